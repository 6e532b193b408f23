/* Stand-in for the press-animation library (not served by Maven Central): scales views down while pressed and forwards clicks to one listener. */
package lib.touch.press;

import android.view.MotionEvent;
import android.view.View;

public class PressAnimationBuilder {
    private float scale = 0.9f;
    private int pressDuration = 100;
    private int releaseDuration = 100;
    private View.OnClickListener listener;

    PressAnimationBuilder(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnTouchListener(this::onTouch);
            // performClick() (from a release inside the view, or from a test) reaches the listener set later.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }

    public PressAnimationBuilder setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public PressAnimationBuilder setPressDuration(int ms) {
        this.pressDuration = ms;
        return this;
    }

    public PressAnimationBuilder setReleaseDuration(int ms) {
        this.releaseDuration = ms;
        return this;
    }

    public PressAnimationBuilder setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                animate(v, scale, pressDuration);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                animate(v, 1f, releaseDuration);
                float x = event.getX();
                float y = event.getY();
                if (x >= 0 && y >= 0 && x <= v.getWidth() && y <= v.getHeight()) {
                    v.performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                animate(v, 1f, releaseDuration);
                return true;
            default:
                return true;
        }
    }

    private static void animate(View v, float to, int duration) {
        v.animate().cancel();
        v.animate().scaleX(to).scaleY(to).setDuration(Math.max(0, duration)).start();
    }
}

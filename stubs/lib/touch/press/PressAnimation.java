/* Stand-in for the press-animation library (not served by Maven Central): entry point that wires PressAnimationBuilder onto views. */
package lib.touch.press;

import android.view.View;

public final class PressAnimation {
    private PressAnimation() {
    }

    /** Installs the press effect and click forwarding on every view; tune it through the returned builder. */
    public static PressAnimationBuilder applyTo(View... views) {
        return new PressAnimationBuilder(views);
    }
}

/*
 * Lists sound categories as single-choice rows, where an underline marks the selected one. A
 * tapped row is reported to a CategoryClickListener if a network is available. Selection lives in
 * each Song's selected flag, and selectedPosition remembers a row drawn as selected so a click can
 * redraw it. A click clears all flags, sets the tapped one, redraws the old and new rows, then
 * either calls the listener or shows a toast.
 */
package com.dorvetec.test.GWESJTRY;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetec.test.data.sound.Song;
import com.dorvetec.test.listener.CategoryClickListener;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

public class AddSoundAdapter extends RecyclerView.Adapter<AddSoundAdapter.Holder> {

    private CategoryClickListener listener;
    private Context context;
    /**
     * Stays 0 until a selected row has been bound.
     */
    private int selectedPosition = 0;
    private List<Song> sounds = new ArrayList<>();

    public AddSoundAdapter(Context context, List<Song> sounds, CategoryClickListener listener) {
        this.context = context;
        // Replaces the empty default with the caller's list itself, so clicks change the caller's
        // Song flags in place.
        this.sounds = sounds;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final Song song = this.sounds.get(position);
        holder.txtName.setText(song.name);

        if (this.sounds.get(position).selected) {
            holder.viweLine.setVisibility(View.VISIBLE);
            // The last bound row with selected set becomes the row the next click redraws. If
            // none is selected, row 0 is used.
            this.selectedPosition = position;
        } else {
            holder.viweLine.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first leaves at most one row selected. For example, with
                // rows 0 to 4 where row 2 was bound as selected, a tap on row 4 leaves only row 4
                // true and redraws rows 2 and 4.
                for (Song each : AddSoundAdapter.this.sounds) {
                    each.selected = false;
                }
                AddSoundAdapter.this.sounds.get(position).selected = true;
                AddSoundAdapter.this.notifyItemChanged(AddSoundAdapter.this.selectedPosition);
                AddSoundAdapter.this.notifyItemChanged(position);
                // The selection changes even offline. Only the listener call depends on the
                // network check.
                if (AddSoundAdapter.this.isNetworkAvailable()) {
                    AddSoundAdapter.this.listener.onCategoryClick(position);
                } else {
                    Toast.makeText(AddSoundAdapter.this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public AddSoundAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_add_sound, parent, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        return this.sounds.size();
    }

    /**
     * Returns true while the active network is still connecting, not only once it is connected.
     */
    public boolean isNetworkAvailable() {
        // A null active network counts as offline.
        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.viwe_line)
        View viweLine;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

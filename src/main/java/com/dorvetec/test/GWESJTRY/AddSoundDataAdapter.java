/*
 * Lists the tracks of one category, taken from a list of Songs, and lets a row play, download or
 * select a track through a SongActionListener. categoryIndex picks whose tracks are counted and
 * bound, so it must be a valid index into the list before any layout pass. Binding checks the
 * music folder on external storage for the track's file and shows the use button only when that
 * file exists. A row tap then reads that visibility to choose between playing the stored file,
 * downloading it when a network is available, or showing a toast.
 */
package com.dorvetec.test.GWESJTRY;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetec.test.data.sound.Song;
import com.dorvetec.test.data.sound.SoundTrack;
import com.dorvetec.test.listener.SongActionListener;
import com.dorvetec.test.util.AppConstants;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddSoundDataAdapter extends RecyclerView.Adapter<AddSoundDataAdapter.Holder> {

    /**
     * Public, and read on every count and bind, so a new value shows another category's tracks
     * once the adapter is notified.
     */
    public int categoryIndex;
    private SongActionListener listener;
    private Context context;
    private List<Song> sounds = new ArrayList<>();

    public AddSoundDataAdapter(Context context, List<Song> sounds, int categoryIndex, SongActionListener selectionListener) {
        this.context = context;
        this.sounds = sounds;
        this.categoryIndex = categoryIndex;
        this.listener = selectionListener;
    }

    @Override
    public int getItemCount() {
        // Throws if categoryIndex is outside the list. Only that category's tracks are counted.
        return this.sounds.get(this.categoryIndex).tracks.size();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SoundTrack sound = this.sounds.get(this.categoryIndex).tracks.get(position);
        holder.txtName.setText(sound.title);
        if (sound.fileName != null) {
            // The use button is shown only for tracks already stored on the device
            File musicFolder = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.MUSIC_FOLDER);
            // For a fileName of "song1" this checks <external storage>/<MUSIC_FOLDER>/song1.mp3,
            // because the ".mp3" suffix is added here.
            if (new File(musicFolder, sound.fileName + ".mp3").exists()) {
                // Otherwise it is INVISIBLE, so the hidden button still keeps its space.
                holder.txtUse.setVisibility(View.VISIBLE);
            } else {
                holder.txtUse.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.txtUse.setVisibility(View.INVISIBLE);
        }
        holder.txtUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the listener the bare fileName, without the folder or the .mp3 suffix.
                AddSoundDataAdapter.this.listener.onSongSelect(sound.fileName);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility set at bind time serves as the stored-file flag, so a file that
                // appeared after the last bind still goes to the download branch. The row's own
                // txtUse is passed along with the download request.
                if (holder.txtUse.getVisibility() == View.VISIBLE) {
                    AddSoundDataAdapter.this.listener.onSongPlay(sound.fileName);
                } else if (AddSoundDataAdapter.this.isNetworkAvailable()) {
                    AddSoundDataAdapter.this.listener.onSongDownload(sound.url, sound.fileName, holder.txtUse);
                } else {
                    Toast.makeText(AddSoundDataAdapter.this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_add_music, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_use)
        TextView txtUse;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

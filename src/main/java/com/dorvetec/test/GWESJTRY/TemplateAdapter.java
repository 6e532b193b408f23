/*
 * Adapter over a list of template names supplied by setTemplates. Each bind asks Templates for the
 * extraction state, the thumbnail source and the favourite flag, so a rebind always reflects the
 * current state. The favourite icon toggles through Templates and rebinds only its own row, while
 * a tap on the row hands the name to Templates.open.
 */
package com.dorvetec.test.GWESJTRY;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvetec.test.util.Templates;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Template list of HomeFragment, FavoritesFragment, TemplatesFragment and SearchActivity. Each row
 * shows the name, a thumbnail from output.mp4 once extracted (else the placeholder) and a
 * favourite toggle; a tap on the row opens the template.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {

    private final Context context;
    /**
     * Starts empty so getItemCount works before setTemplates is first called.
     */
    private List<String> names = new ArrayList<>();

    public TemplateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row; the adapter keeps the caller's list object
     * rather than copying it.
     */
    public void setTemplates(List<String> names) {
        this.names = names;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_template, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final String name = names.get(position);
        holder.txtName.setText(name);
        if (Templates.isExtracted(name)) {
            // Glide is given the template's output.mp4 file, with the icon shown until the load
            // finishes.
            Glide.with(context).load(new File(Templates.folder(name), "output.mp4"))
                    .placeholder(R.drawable.icon).into(holder.imgThumb);
        } else {
            // A recycled row may still have a load running for another template.
            Glide.clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.icon);
        }
        // Set on every bind because a recycled holder still shows the previous row's icon.
        holder.imgFavorite.setImageResource(Templates.isFavorite(context, name)
                ? R.drawable.ic_favorite_on : R.drawable.ic_favorite);
        // The fragments follow the favourites through the preferences and reload themselves.
        holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Templates.toggleFavorite(context, name);
                // Uses the holder's current adapter position rather than the bound one, which can
                // be stale after rows are inserted or removed.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Templates.open(context, name);
            }
        });
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView imgThumb;
        final TextView txtName;
        final ImageView imgFavorite;

        public Holder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.img_thumb);
            txtName = itemView.findViewById(R.id.txt_name);
            imgFavorite = itemView.findViewById(R.id.img_favorite);
        }
    }
}

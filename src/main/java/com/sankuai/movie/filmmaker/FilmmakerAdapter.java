/*
 * Binds filmmaker rank entries to grid cells inflated from filmmaker_rank_item. The type given at
 * construction picks the third line of every cell: for "hot" it shows the movie name, for any
 * other type the publication description. Avatars load through an ImageLoader looked up once from
 * the service loader, and when none is found the avatar is not loaded.
 */
package com.sankuai.movie.filmmaker;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.filmmaker.Filmmaker;
import com.sankuai.movie.R;

/**
 * Grid cells of the filmmaker rank: avatar, rank, name and the work the rank comes from.
 */
public class FilmmakerAdapter extends BaseRecyclerAdapter<Filmmaker, FilmmakerAdapter.Holder> {
    private final String type;
    private final ImageLoader imageLoader;

    public FilmmakerAdapter(Context context, String type) {
        super(context);
        this.type = type;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(this.mInflater.inflate(R.layout.filmmaker_rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Filmmaker filmmaker = getItem(position);
        // A null entry returns before any view is touched.
        if (filmmaker == null) {
            return;
        }
        // The rank is an int, so it is turned into text first: rank 3 shows as "3".
        holder.rank.setText(String.valueOf(filmmaker.rank));
        holder.name.setText(filmmaker.celebrityName);
        // Calling equals on the constant keeps a null type from throwing. A null or any other type
        // falls through to pubDesc.
        holder.work.setText("hot".equals(this.type) ? filmmaker.movieName : filmmaker.pubDesc);
        if (this.imageLoader != null) {
            this.imageLoader.load(holder.avatar, filmmaker.celebrityImg);
        }
    }

    /**
     * Looks up the four views once for each inflated cell, so binding only sets their contents.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView rank;
        final TextView name;
        final TextView work;

        Holder(View itemView) {
            super(itemView);
            this.avatar = (ImageView) itemView.findViewById(R.id.filmmaker_avatar);
            this.rank = (TextView) itemView.findViewById(R.id.filmmaker_rank);
            this.name = (TextView) itemView.findViewById(R.id.filmmaker_name);
            this.work = (TextView) itemView.findViewById(R.id.filmmaker_work);
        }
    }
}

/*
 * Binds a cinema's recommended shows to a RecyclerView. The list is taken once from the
 * MovieCinema, each row is inflated from one layout and filled by its ViewHolder, and a tap on a
 * row goes to whichever listener is set at the moment of the tap. The listener may therefore be
 * set before or after the rows are bound.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.common.view.OnItemClickListener;

import java.util.List;

/**
 * Rows of a cinema's recommended shows (movieCinema.cellShows); a tap goes to the click listener.
 */
public class CellShowAdapter extends RecyclerView.Adapter<CellShowAdapter.ViewHolder> {
    public Context context;
    /**
     * This is the same list object as movieCinema.cellShows, not a copy, and it may be null;
     * getItemCount then reports zero rows.
     */
    public List<MovieCinema.CellShow> data;
    public OnItemClickListener<MovieCinema.CellShow> onItemClickListener;

    /**
     * movieCinema must not be null. Its cellShows field is read only here, so if that field is
     * later given a new list, this adapter does not see it.
     */
    public CellShowAdapter(Context context, MovieCinema movieCinema) {
        this.context = context;
        this.data = movieCinema.cellShows;
    }

    public void setOnItemClickListener(OnItemClickListener<MovieCinema.CellShow> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, but the parent still
        // supplies the row's layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_cinema_favorite_item_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MovieCinema.CellShow cellShow = data.get(position);
        holder.setData(cellShow);
        // The lambda captures cellShow and position at bind time. It reads the listener field when
        // clicked, so a listener set after binding still receives the tap.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, cellShow, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter instead of a NullPointerException.
        return data != null ? data.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTv;
        public TextView languageTv;
        public TextView priceTv;
        public TextView tomorrowTv;

        public ViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.time);
            languageTv = itemView.findViewById(R.id.language);
            priceTv = itemView.findViewById(R.id.price);
            tomorrowTv = itemView.findViewById(R.id.tomorrow);
        }

        public void setData(MovieCinema.CellShow show) {
            // A null show hides the whole row. The VISIBLE call at the end of this method shows a
            // recycled row again once it is bound to a real show.
            if (show == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // ViewUtils.setText hides any of these views whose text is empty. The price is set
            // directly, so its view stays visible even when the price is empty.
            ViewUtils.setText(timeTv, show.showTime);
            ViewUtils.setText(languageTv, show.langAndType);
            priceTv.setText(show.price);
            ViewUtils.setText(tomorrowTv, show.cellTag);
            itemView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Feeds a RecyclerView with movie cover images and reports an effectively endless item count. Each
 * adapter position is mapped back onto the data list by modulo, so the list repeats its movies in
 * a loop. Each row is an UnCmtMovieAdapterHolder, and its image is sized from two dimension
 * resources.
 */
package com.sankuai.movie.movie.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.comment.UnCommentMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.comment.holder.UnCmtMovieAdapterHolder;

import java.util.List;

public class UnCmtMovieAdapter extends RecyclerView.Adapter<UnCmtMovieAdapterHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context ctx;

    public List<UnCommentMovie> data;


    public UnCmtMovieAdapter(Context ctx, List<UnCommentMovie> data) {
        if (PatchProxy.isSupport(new Object[]{ctx, data}, this, changeQuickRedirect, false, "c8a4e6304bddd9037e202f149091a6a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ctx, data}, this, changeQuickRedirect, false, "c8a4e6304bddd9037e202f149091a6a7");
            return;
        }
        // Only the application context is kept, so the adapter holds no reference to the caller's
        // Activity. That context is used both to inflate rows and to look up resources.
        this.ctx = ctx.getApplicationContext();
        this.data = data;
    }

    @Override
    public UnCmtMovieAdapterHolder onCreateViewHolder(ViewGroup parent, int position) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, "7d362327f31042b83555ce95913b7457", 4611686018427387904L)) {
            return (UnCmtMovieAdapterHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, "7d362327f31042b83555ce95913b7457");
        }
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The row is inflated with no parent, so it is not attached here; the RecyclerView
        // attaches it during layout.
        View itemView = inflater.inflate(R.layout.item_uncmt_movie_img, null);
        return new UnCmtMovieAdapterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UnCmtMovieAdapterHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "dba9de4d67917ebebfffb143049462cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "dba9de4d67917ebebfffb143049462cf");
            return;
        }
        // Wraps the position so the endless count repeats the data. With 3 movies, position 7
        // gives 7 % 3 = 1, which is the second movie. The list must not be empty here.
        UnCommentMovie movie = data.get(position % data.size());
        // getDimension returns pixels as a float, which is truncated to int here. These sizes
        // drive the resized image URL that the holder builds.
        holder.setUrl(movie.movieImg, ctx, (int) ctx.getResources().getDimension(R.dimen.cmt_movie_img_width), (int) ctx.getResources().getDimension(R.dimen.cmt_movie_img_height));
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54ad2f4cff16a148a3c87d227c81cbcf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54ad2f4cff16a148a3c87d227c81cbcf")).intValue();
        }
        // Reporting Integer.MAX_VALUE means scrolling practically never reaches an end, while
        // onBindViewHolder folds every position back into the data.
        return Integer.MAX_VALUE;
    }
}

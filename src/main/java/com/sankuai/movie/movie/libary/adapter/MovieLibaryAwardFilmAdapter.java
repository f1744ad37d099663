/*
 * Feeds a RecyclerView with award-winning film rows. The constructor or setData supplies the list,
 * getItemCount sizes it, onCreateViewHolder builds a new MovieLibaryAwardWinningFilmItemView for
 * each holder, and onBindViewHolder fills that row with the film at its position. Binding also
 * stamps each film with its list index, gives the row the listener the adapter holds weakly, and
 * reports a view analytics event carrying the festival id and name. The context and listener are
 * both held through WeakReferences, so the adapter does not keep them alive. Methods first ask
 * PatchProxy whether a patch handles the call, and if so delegate to it instead of running their
 * own body.
 */
package com.sankuai.movie.movie.libary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseManager;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryAwardWinningFilm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.libary.view.MovieLibaryAwardWinningFilmItemView;
import com.sankuai.movie.movie.libary.view.widget.MovieLibraryAwardListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter for award-winning films. Every row is a MovieLibaryAwardWinningFilmItemView bound
 * to one entry of the list.
 */
public class MovieLibaryAwardFilmAdapter extends RecyclerView.Adapter<MovieLibaryAwardFilmAdapter.ViewHolder> {

    /**
     * Static redirect slot that PatchProxy consults at the start of each method to decide whether
     * a patch takes over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the adapter does not keep the hosting context alive; onCreateViewHolder
     * passes whatever get() returns straight to the row view.
     */
    public WeakReference<Context> contextWeakReference;
    /**
     * Backing list, stored by reference. getItemCount and onBindViewHolder both treat null as no
     * rows, and changes made by the caller show up only after notifyDataSetChanged.
     */
    public List<MovieLibaryAwardWinningFilm> data;
    /**
     * Row listener, held weakly; each bind hands its current target to the row view.
     * setiWinningFilmItemView is expected to have been called before rows are bound, because
     * onBindViewHolder reads this reference.
     */
    public WeakReference<MovieLibraryAwardListener> iWinningFilmItemViewWeakReference;

    public MovieLibaryAwardFilmAdapter(Context context, List<MovieLibaryAwardWinningFilm> data) {
        Object[] objArr = {context, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd59b8bf12632b2fcc41a145f56d7d92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd59b8bf12632b2fcc41a145f56d7d92");
            return;
        }
        this.contextWeakReference = new WeakReference<>(context);
        this.data = data;
    }

    public void setiWinningFilmItemView(MovieLibraryAwardListener winningFilmItemView) {
        Object[] objArr = {winningFilmItemView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f94ff5bfd6c0dc943fd8d51c81a8232f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f94ff5bfd6c0dc943fd8d51c81a8232f");
            return;
        }
        this.iWinningFilmItemViewWeakReference = new WeakReference<>(winningFilmItemView);
    }

    public void setData(List<MovieLibaryAwardWinningFilm> data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e0a74146e0272d8e997155bc08ffbf3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e0a74146e0272d8e997155bc08ffbf3f");
            return;
        }
        // Replaces the list reference without diffing, so notifyDataSetChanged rebinds every
        // visible row and each one sends its view event again.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2f9c3a8177fb69837aec3358935f9dc", 4611686018427387904L)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2f9c3a8177fb69837aec3358935f9dc");
        }
        // The view type argument is ignored, so every holder gets the same row view class.
        return new ViewHolder(new MovieLibaryAwardWinningFilmItemView(this.contextWeakReference.get(), null));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "396770956af1dd0a525593eda82b66c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "396770956af1dd0a525593eda82b66c9");
        } else if (this.data != null && this.data.size() > 0 && (viewHolder.itemView instanceof MovieLibaryAwardWinningFilmItemView)) {
            // The guard above makes a null or empty list bind nothing; RecyclerView keeps i below
            // getItemCount, so get(i) stays in range as long as data has not changed behind the
            // adapter.
            MovieLibaryAwardWinningFilm model = this.data.get(i);
            // The model carries its own adapter position into the row view; for example, the third
            // row gets indexOfList 2.
            model.indexOfList = i;
            ((MovieLibaryAwardWinningFilmItemView) viewHolder.itemView).setiWinningFilmItemView(this.iWinningFilmItemViewWeakReference.get());
            ((MovieLibaryAwardWinningFilmItemView) viewHolder.itemView).setData(model);
            // Built on every bind, so a row that scrolls off screen and is bound again reports a
            // new view event.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", model.getFestivalId());
            hashMap.put("name", model.getFestivalName());
            AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_b_wmr8pxvc_mv").setEventType("view").setParams(hashMap));
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3bc4bd9ea431083c0cd3eff9e3293db", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3bc4bd9ea431083c0cd3eff9e3293db")).intValue();
        } else if (this.data == null) {
            return 0;
        } else {
            return this.data.size();
        }
    }

    /**
     * Inner, non-static holder: it keeps a reference to the enclosing adapter and adds nothing
     * beyond itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder(View view) {
            super(view);
            // The enclosing adapter is passed along with the view, so a patch sees both
            // constructor inputs.
            Object[] objArr = {MovieLibaryAwardFilmAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "830ad6bae5a7a72bf1376a22dbb384a4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "830ad6bae5a7a72bf1376a22dbb384a4");
            }
        }
    }
}

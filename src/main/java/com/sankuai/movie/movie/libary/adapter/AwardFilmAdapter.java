package com.sankuai.movie.movie.libary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryAwardWinningFilm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.libary.view.MovieLibaryAwardWinningFilmItemView;
import com.sankuai.movie.movie.libary.view.widget.MovieLibraryAwardListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class AwardFilmAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<Context> contextRef;
    public List<MovieLibaryAwardWinningFilm> films;
    public WeakReference<MovieLibraryAwardListener> itemViewRef;

    public final class FilmViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FilmViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{AwardFilmAdapter.this, view}, this, changeQuickRedirect, 7486908)) {
                PatchProxy.accessDispatch(new Object[]{AwardFilmAdapter.this, view}, this, changeQuickRedirect, 7486908);
            }
        }
    }

    public AwardFilmAdapter(Context context, List<MovieLibaryAwardWinningFilm> list) {
        if (!PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, 71705)) {
            this.contextRef = new WeakReference<>(context);
            this.films = list;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, 71705);
    }

    private FilmViewHolder createHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 8738560)) {
            return (FilmViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 8738560);
        }
        return new FilmViewHolder(new MovieLibaryAwardWinningFilmItemView(this.contextRef.get(), null));
    }

    private void bindHolder(FilmViewHolder filmViewHolder, int i) {
        if (!PatchProxy.isSupport(new Object[]{filmViewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 7025379)) {
            if (this.films != null && this.films.size() > 0 && (filmViewHolder.itemView instanceof MovieLibaryAwardWinningFilmItemView)) {
                MovieLibaryAwardWinningFilm movieLibaryAwardWinningFilm = this.films.get(i);
                movieLibaryAwardWinningFilm.indexOfList = i;
                ((MovieLibaryAwardWinningFilmItemView) filmViewHolder.itemView).setiWinningFilmItemView(this.itemViewRef.get());
                ((MovieLibaryAwardWinningFilmItemView) filmViewHolder.itemView).setData(movieLibaryAwardWinningFilm);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("", movieLibaryAwardWinningFilm.getFestivalId());
                hashMap.put("name", movieLibaryAwardWinningFilm.getFestivalName());
                Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setExtras(hashMap));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{filmViewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 7025379);
        }
    }

    @Override
    public final int getItemCount() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6517109) ? this.films == null ? 0 : this.films.size() : ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6517109)).intValue();
    }

    public final void setFilms(List<MovieLibaryAwardWinningFilm> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 7984660)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 7984660);
            return;
        }
        this.films = list;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((FilmViewHolder) holder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public final void setItemView(MovieLibraryAwardListener movieLibraryAwardListener) {
        if (PatchProxy.isSupport(new Object[]{movieLibraryAwardListener}, this, changeQuickRedirect, 13014816)) {
            PatchProxy.accessDispatch(new Object[]{movieLibraryAwardListener}, this, changeQuickRedirect, 13014816);
            return;
        }
        this.itemViewRef = new WeakReference<>(movieLibraryAwardListener);
    }
}

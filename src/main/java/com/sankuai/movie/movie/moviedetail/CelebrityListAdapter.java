package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieActorListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;

import java.util.List;

public class CelebrityListAdapter extends RecyclerView.Adapter<CelebrityHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Actor> actors;
    public int actorCount;
    public Context context;
    public List<Actor> directors;
    public int directorCount;
    public ImageLoader imageLoader;
    public MovieActorListResult movieActorListResult;
    public OnItemMgeClickListener onItemMgeListener;

    public interface OnItemMgeClickListener {
    }

    public CelebrityListAdapter(MovieActorListResult movieActorListResult, Context context) {
        Object[] args = {movieActorListResult, context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.directorCount = 0;
        this.actorCount = 0;
        this.movieActorListResult = movieActorListResult;
        initData(movieActorListResult);
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public CelebrityHolder onCreateViewHolder(ViewGroup parent, int type) {
        Object[] args = {parent, Integer.valueOf(type)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (CelebrityHolder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        return new CelebrityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_celebrity, parent, false));
    }

    public void setOnItemMgeClickListener(OnItemMgeClickListener onItemMgeListener) {
        this.onItemMgeListener = onItemMgeListener;
    }

    @Override
    public void onBindViewHolder(CelebrityHolder holder, final int position) {
        Object[] args = {holder, Integer.valueOf(position)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        String name;
        final Actor actor;
        // Directors come first, followed by actors
        if (isDirector(position)) {
            actor = this.directors.get(position);
        } else {
            actor = this.actors.get(position - this.directorCount);
        }
        if (!TextUtils.isEmpty(actor.getAvatar())) {
            this.imageLoader.loadWithPlaceHoderAndError(holder.avatar, ImageUrlUtils.getResizedUrl(actor.getAvatar(), ImageConfig.AVATAR_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        } else {
            this.imageLoader.load(holder.avatar, R.drawable.bg_default_cat_gray);
        }
        if (!TextUtils.isEmpty(actor.getCnm())) {
            name = actor.getCnm();
        } else if (TextUtils.isEmpty(actor.getEnm())) {
            name = "";
        } else {
            name = actor.getEnm();
        }
        holder.name.setText(name);
        holder.role.setText(actor.getDesc());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (params != null) {
            if (position == getItemCount() - 1 && position != 0) {
                params.rightMargin = DimensionUtils.dpToPx(4.0f);
                params.leftMargin = DimensionUtils.dpToPx(4.0f);
            } else if (position == 0) {
                params.rightMargin = 0;
                params.leftMargin = DimensionUtils.dpToPx(15.0f);
            } else {
                int i = this.directorCount;
                params.rightMargin = 0;
                params.leftMargin = DimensionUtils.dpToPx(4.0f);
            }
        }
        holder.itemView.setLayoutParams(params);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] clickArgs = {v};
                if (PatchProxy.isSupport(clickArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(clickArgs, this, changeQuickRedirect, false, "");
                    return;
                }
                Intent intent = MovieIntents.openCelebrityMrn(actor.getId(), TextUtils.isEmpty(actor.getEnm()) ? actor.getCnm() : actor.getCnm() + "" + actor.getEnm());
                if (CelebrityListAdapter.this.onItemMgeListener != null) {
                    OnItemMgeClickListener i = CelebrityListAdapter.this.onItemMgeListener;
                    actor.getId();
                }
                MovieIntents.startIntentWithCallback(CelebrityListAdapter.this.context, intent, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.directorCount + this.actorCount;
    }

    private boolean isDirector(int position) {
        Object[] args = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return position < this.directorCount;
    }

    private void initData(MovieActorListResult movieActorListResult) {
        Object[] args = {movieActorListResult};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        if (movieActorListResult.getDirectors() != null) {
            this.directors = movieActorListResult.getDirectors();
            this.directorCount = this.directors.size();
        }
        if (movieActorListResult.getActors() != null) {
            this.actorCount = movieActorListResult.getActors().size();
            this.actors = movieActorListResult.getActors();
        }
    }
}

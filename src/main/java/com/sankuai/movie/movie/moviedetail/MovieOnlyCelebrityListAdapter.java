package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.GifTarget;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieActorListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ScreeningTypeChecker;

import java.util.List;

public class MovieOnlyCelebrityListAdapter extends RecyclerView.Adapter<MovieDetailCelebrityHolder> {
    public static final int MAX_DIRECTORS = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Actor> actors;
    public int actorCount;
    public int actorType;
    public Context context;
    public List<Actor> directors;
    public int directorCount;
    public ImageLoader imageLoader;
    public MovieActorListResult movieActorListResult;
    public OnCelebrityItemListener onItemMgeListener;

    public interface OnCelebrityItemListener {
        void onAvatarClick(long id, String stillUrl);
        void onItemClick(long id, int position);
        void onStillLoaded(long id, String stillUrl);
    }

    public void setOnItemMgeClickListener(OnCelebrityItemListener listener) {
        this.onItemMgeListener = listener;
    }

    public MovieOnlyCelebrityListAdapter(MovieActorListResult result, Context context) {
        if (!PatchProxy.isSupport(new Object[]{result, context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.directorCount = 0;
            this.actorCount = 0;
            this.movieActorListResult = result;
            initData(this.movieActorListResult);
            this.context = context;
            this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{result, context}, this, changeQuickRedirect, false, "");
    }

    @Override
    public MovieDetailCelebrityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (MovieDetailCelebrityHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "");
        }
        return new MovieDetailCelebrityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_detail_list_item_movie_only_celebrity, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieDetailCelebrityHolder holder, int position) {
        if (!PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            Actor actor;
            boolean isDirector = isDirector(position);
            if (ScreeningTypeChecker.INSTANCE.isSpecialType(this.actorType)) {
                if (position < this.actorCount) {
                    actor = this.actors.get(position);
                } else {
                    actor = this.directors.get(position - this.actorCount);
                }
                holder.role.setVisibility(View.GONE);
            } else {
                if (isDirector) {
                    actor = this.directors.get(position);
                } else {
                    actor = this.actors.get(position - this.directorCount);
                }
                holder.role.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(actor.getAvatar())) {
                this.imageLoader.load(holder.avatar, R.drawable.bg_default_cat_gray);
            } else {
                this.imageLoader.advanceLoad(holder.avatar, ImageUrlUtils.getResizedUrl(actor.getAvatar(), 80, 118), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).gifTarget(GifTarget.ALL).build());
            }
            final Actor finalActor = actor;
            if (actor.isShowAvatarDetail()) {
                holder.flRoleActor.setClickable(true);
                holder.flRoleActor.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        } else if (DeviceUtils.isNetworkAvailable(MovieOnlyCelebrityListAdapter.this.context)) {
                            if (MovieOnlyCelebrityListAdapter.this.onItemMgeListener != null) {
                                MovieOnlyCelebrityListAdapter.this.onItemMgeListener.onAvatarClick(finalActor.getId(), TextUtils.isEmpty(finalActor.getStill()) ? "" : finalActor.getStill());
                            }
                            MovieIntents.startIntentWithCallback(MovieOnlyCelebrityListAdapter.this.context, MovieIntents.openRoleImageWithDefault(MovieOnlyCelebrityListAdapter.this.movieActorListResult.getId(), finalActor.getId(), finalActor.getStill()), null);
                        } else {
                            ToastUtils.show(MovieOnlyCelebrityListAdapter.this.context, R.string.drarevel_actor_network_not_available);
                        }
                    }
                });
            } else {
                holder.flRoleActor.setClickable(false);
            }
            if (TextUtils.isEmpty(actor.getStill())) {
                holder.flRoleActor.setVisibility(View.GONE);
            } else {
                holder.flRoleActor.setVisibility(View.VISIBLE);
                this.imageLoader.advanceLoad(holder.roleAvatar, ImageUrlUtils.getResizedUrl(actor.getStill(), 40, 40), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Bitmap resource) {
                        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        if (MovieOnlyCelebrityListAdapter.this.onItemMgeListener != null) {
                            MovieOnlyCelebrityListAdapter.this.onItemMgeListener.onStillLoaded(finalActor.getId(), finalActor.getStill());
                        }
                        holder.roleAvatar.setImageBitmap(resource);
                    }

                    @Override
                    public final void onError(Exception e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
                        } else {
                            holder.flRoleActor.setVisibility(View.GONE);
                        }
                    }
                }).build());
            }
            String celebrityName = "";
            if (!TextUtils.isEmpty(actor.getCnm())) {
                celebrityName = actor.getCnm();
            } else if (!TextUtils.isEmpty(actor.getEnm())) {
                celebrityName = actor.getEnm();
            }
            holder.name.setText(celebrityName);
            String roleName = TextUtils.isEmpty(actor.getDesc()) ? "" : actor.getDesc();
            holder.role.setText(roleName);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                if (position == getItemCount() - 1 && position != 0) {
                    layoutParams.rightMargin = DimensionUtils.dpToPx(4.5f);
                    layoutParams.leftMargin = DimensionUtils.dpToPx(4.5f);
                } else if (position == 0) {
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = DimensionUtils.dpToPx(16.0f);
                } else {
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = DimensionUtils.dpToPx(4.5f);
                }
            }
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    Intent intent = MovieIntents.openCelebrityMrn(finalActor.getId(), TextUtils.isEmpty(finalActor.getEnm()) ? finalActor.getCnm() : finalActor.getCnm() + "" + finalActor.getEnm());
                    if (MovieOnlyCelebrityListAdapter.this.onItemMgeListener != null) {
                        MovieOnlyCelebrityListAdapter.this.onItemMgeListener.onItemClick(finalActor.getId(), position);
                    }
                    MovieIntents.startIntentWithCallback(MovieOnlyCelebrityListAdapter.this.context, intent, null);
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public int getItemCount() {
        return this.directorCount + this.actorCount;
    }

    private boolean isDirector(int position) {
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "")).booleanValue() : position < this.directorCount;
    }

    private void initData(MovieActorListResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "");
            return;
        }
        this.actorType = result.getActorType();
        if (result.getDirectors() != null) {
            this.directors = result.getDirectors();
            this.directorCount = this.directors.size() <= 3 ? this.directors.size() : 3;
        }
        if (result.getActors() != null) {
            this.actorCount = result.getActors().size();
            this.actors = result.getActors();
        }
    }
}

package com.sankuai.movie.movie.moviedetail.celebrity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Actor;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.GifTarget;
import com.drarevel.android.image.service.option.Padding;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.ListActor;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

import java.util.HashMap;

public final class CelebrityAdapter extends RecyclerView.Adapter<CelebrityViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListActor listActor;
    public Context context;
    public ImageLoader imageLoader;
    public boolean useCustomActors;
    public CelebrityAdapterListener listener;
    public int itemCount;
    public RequestOptions imageOptions;

    public CelebrityPulseAnimator playAnimator;

    public CelebrityAdapter(ListActor listActor, Context context, CelebrityPulseAnimator playAnimator, boolean useCustomActors) {
        if (PatchProxy.isSupport(new Object[]{listActor, context, playAnimator, Byte.valueOf(useCustomActors ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5569652)) {
            PatchProxy.accessDispatch(new Object[]{listActor, context, playAnimator, Byte.valueOf(useCustomActors ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5569652);
            return;
        }
        imageOptions = new RequestOptions.Builder().disableMemoryCache().padding(new Padding(80, 118)).gifTarget(GifTarget.ALL).build();
        this.listActor = listActor;
        this.useCustomActors = useCustomActors;
        if (useCustomActors) {
            if (!CollectionUtils2.isEmpty(listActor.customActors)) {
                itemCount = listActor.customActors.size();
            }
        } else {
            if (!CollectionUtils2.isEmpty(listActor.actors)) {
                itemCount = listActor.actors.size();
            }
        }
        this.context = context;
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.playAnimator = playAnimator;
        CelebrityAudioPlayer.stop();
    }

    public final void setListActor(ListActor listActor) {
        if (PatchProxy.isSupport(new Object[]{listActor}, this, changeQuickRedirect, 5846402)) {
            PatchProxy.accessDispatch(new Object[]{listActor}, this, changeQuickRedirect, 5846402);
            return;
        }
        this.listActor = listActor;
        itemCount = 0;
        if (useCustomActors) {
            if (!CollectionUtils2.isEmpty(listActor.customActors)) {
                itemCount = listActor.customActors.size();
            }
        } else {
            if (!CollectionUtils2.isEmpty(listActor.actors)) {
                itemCount = listActor.actors.size();
            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 10562427)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 10562427);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setItemViewCacheSize(50);
    }

    @Override
    public final CelebrityViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createItemViewHolder(viewGroup, position);
    }

    private CelebrityViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, 10528970)) {
            return (CelebrityViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, 10528970);
        }
        int layoutId = R.layout.movie_detail_list_item_movie_only_celebrity;
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new CelebrityViewHolder(layoutView);
    }

    public final void setListener(CelebrityAdapterListener celebrityAdapterListener) {
        listener = celebrityAdapterListener;
    }

    private void bindActor(CelebrityViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 8196541)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 8196541);
            return;
        }
        holder.avatarGif.setVisibility(View.GONE);
        Actor actor;
        if (useCustomActors) {
            actor = listActor.customActors.get(position);
            if (!(actor instanceof ListActor.ActorWithAudio)) {
                holder.roleText.setVisibility(View.GONE);
            } else {
                ListActor.ActorWithAudio actorWithAudio = (ListActor.ActorWithAudio) actor;
                if (!TextUtils.isEmpty(actorWithAudio.customLabel)) {
                    holder.roleText.setVisibility(View.VISIBLE);
                    holder.roleText.setText(actorWithAudio.customLabel);
                } else {
                    holder.roleText.setVisibility(View.GONE);
                }
            }
        } else {
            actor = listActor.actors.get(position);
            holder.roleText.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (actor.isPromotion()) {
            if (!TextUtils.isEmpty(actor.getAvatar())) {
                String avatarImgUrl = ImageUrlUtils.getResizedUrl(actor.getAvatar(), 80, 118);
                imageLoader.loadTarget(avatarImgUrl, new BitmapCallback() {
                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        if (null == bitmap) {
                            return;
                        }
                        holder.avatar.setVisibility(View.VISIBLE);
                        holder.avatar.setImageBitmap(bitmap);
                        if (null != listener) {
                            listener.onPromotionShown(actor.getStatus());
                        }
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.itemView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onError(Exception e) {
                        layoutParams.width = 0;
                        layoutParams.height = 0;
                        holder.itemView.setVisibility(View.GONE);
                    }
                });
            } else {
                layoutParams.width = 0;
                layoutParams.height = 0;
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(actor.getAvatar())) {
                imageLoader.advanceLoad(holder.avatar, ImageUrlUtils.getResizedUrl(actor.getAvatar(), 80, 118), new RequestOptions.Builder().errorResId(R.drawable.bg_default_cat_gray).placeholderResId(R.drawable.bg_default_load_fail).gifTarget(GifTarget.ALL).build());
            } else {
                imageLoader.load(holder.avatar, R.drawable.bg_default_cat_gray);
            }
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setLayoutParams(layoutParams);


        if (actor.isPromotion() && !TextUtils.isEmpty(actor.getAvatarAccessory())) {
            imageLoader.advanceLoad(holder.avatarAccessory, ImageUrlUtils.getResizedUrl(actor.getAvatarAccessory(), 84, 124), new RequestOptions.Builder().gifTarget(GifTarget.ALL).build());
            holder.avatarAccessory.setVisibility(View.VISIBLE);
        } else {
            holder.avatarAccessory.setVisibility(View.GONE);
        }
        if (actor.isShowAvatarDetail()) {
            holder.roleActorLayout.setClickable(true);
            holder.roleActorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (!DeviceUtils.isNetworkAvailable(context)) {
                        SnackbarUtils.showResource(context, R.string.drarevel_actor_network_not_available);
                        return;
                    }
                    if (null != listener) {
                        listener.onActorDetailOpened(actor.getId(), TextUtils.isEmpty(actor.getStill()) ? "" : actor.getStill());
                    }
                    Intent roleImageIntent = MovieIntents.openRoleImageWithDefault(listActor.id, actor.getId(),
                            actor.getStill());
                    MovieIntents.startIntentWithCallback(context, roleImageIntent, null);
                }
            });
        } else {
            holder.roleActorLayout.setClickable(false);
        }
        if (!TextUtils.isEmpty(actor.getStill())) {
            holder.roleActorLayout.setVisibility(View.VISIBLE);
            imageLoader.advanceLoad(holder.roleAvatar, ImageUrlUtils.getResizedUrl(actor.getStill(), 40, 40), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    if (null != listener) {
                        listener.onStillShown(actor.getId(), actor.getStill());
                    }
                    holder.roleAvatar.setImageBitmap(bitmap);
                }

                @Override
                public final void onError(Exception e) {
                    holder.roleActorLayout.setVisibility(View.GONE);
                }
            }).build());
        } else {
            holder.roleActorLayout.setVisibility(View.GONE);
        }

        String name;
        if (!TextUtils.isEmpty(actor.getCnm())) {
            name = actor.getCnm();
        } else if (!TextUtils.isEmpty(actor.getEnm())) {
            name = actor.getEnm();
        } else {
            name = "";
        }
        holder.name.setText(name);
        name = TextUtils.isEmpty(actor.getDesc()) ? "" : actor.getDesc();
        holder.role.setText(name);
        ViewGroup.MarginLayoutParams nameParamsMar = (ViewGroup.MarginLayoutParams) holder.itemLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams avatarAccessoryParamsMar = (ViewGroup.MarginLayoutParams) holder.avatarAccessory.getLayoutParams();
        if (nameParamsMar != null) {
            if (position == getItemCount() - 1 && position != 0) {  //【重要】这里设置itemlayout和avatarAccessory的左右间距
                nameParamsMar.rightMargin = DimensionUtils.dpToPx(4.5f);
                nameParamsMar.leftMargin = DimensionUtils.dpToPx(4.5f);
                if (avatarAccessoryParamsMar != null) {
                    avatarAccessoryParamsMar.leftMargin = DimensionUtils.dpToPx(2.5f);
                }
            } else if (position == 0) {
                nameParamsMar.rightMargin = 0;
                nameParamsMar.leftMargin = DimensionUtils.dpToPx(16f);
                if (avatarAccessoryParamsMar != null) {
                    avatarAccessoryParamsMar.leftMargin = DimensionUtils.dpToPx(14f);
                }
            } else {
                nameParamsMar.rightMargin = DimensionUtils.dpToPx(0f);
                nameParamsMar.leftMargin = DimensionUtils.dpToPx(4.5f);
                if (avatarAccessoryParamsMar != null) {
                    avatarAccessoryParamsMar.leftMargin = DimensionUtils.dpToPx(2.5f);
                }
            }
        }
        holder.itemLayout.setLayoutParams(nameParamsMar);
        holder.avatarAccessory.setLayoutParams(avatarAccessoryParamsMar);

        View.OnClickListener itemClickListener = new View.OnClickListener() {   //onclick实现
            @Override
            public final void onClick(View view) {
                if (!actor.isPromotion()) {
                    Intent intent;
                    Actor actor1 = actor;
                    if (TextUtils.isEmpty(actor1.getEnm())) {
                        intent = MovieIntents.openCelebrityMrn(actor1.getId(), actor1.getCnm());
                    } else {
                        intent = MovieIntents.openCelebrityMrn(actor1.getId(), actor1.getCnm() + "" + actor1.getEnm());
                    }
                    if (null != listener) {
                        listener.onActorClicked(actor1.getId(), position);
                    }
                    MovieIntents.startIntentWithCallback(context, intent, null);
                } else if (!TextUtils.isEmpty(actor.getJumpUrl())) {
                    MovieIntents.openUri(context, actor.getJumpUrl());
                    if (null != listener) {
                        listener.onPromotionClicked(actor.getStatus());
                    }
                }
            }
        };
        holder.itemView.setOnClickListener(itemClickListener);

        bindAudioPlayer(holder, actor, itemClickListener, position);
    }

    @Override
    public final void onBindViewHolder(CelebrityViewHolder holder, int position) {
        bindActor(holder, position);
    }

    private void bindAudioPlayer(CelebrityViewHolder holder, Actor actor, View.OnClickListener itemClickListener, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, actor, itemClickListener, Integer.valueOf(position)}, this, changeQuickRedirect, 16471726)) {
            PatchProxy.accessDispatch(new Object[]{holder, actor, itemClickListener, Integer.valueOf(position)}, this, changeQuickRedirect, 16471726);
            return;
        }
        Context context = holder.audioPlay.getContext();
        if (actor instanceof ListActor.ActorWithAudio && context instanceof AppCompatActivity) {
            final String audio = ((ListActor.ActorWithAudio) actor).voice;

            if (TextUtils.isEmpty(audio)) {
                holder.audioLayout.setOnClickListener(itemClickListener);
                holder.audioIdle.setVisibility(View.GONE);
                holder.audioPlayLayout.setVisibility(View.INVISIBLE);
                return;
            }
            if (isAudioActor(actor)) {
                String avatarGif = ImageUrlUtils.getResizedUrl(((ListActor.ActorWithAudio) actor).extInfo.avatarGif, 80, 118);
                imageLoader.advanceLoad(holder.avatarGif, avatarGif, imageOptions);
            }
            // 增大点击区域
            int dpMargin = DimensionUtils.dpToPx(5.0f);
            MovieUtils.expandClickArea(holder.audioIdle, dpMargin, dpMargin, dpMargin, dpMargin);
            holder.audioIdle.setVisibility(View.VISIBLE);

            // 语音入口曝光埋点
            HashMap<String, Object> mvM = new HashMap<>(1);
            mvM.put("movie_id", listActor.id);
            mvM.put("name", actor.getCnm());
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setExtras(mvM).setAction("view"));

            playAnimator.animateView(holder.audioIdle);
            CelebrityAudioPlayer.PlayerListener playerListener = new CelebrityAudioPlayer.PlayerListener() {
                @Override
                public final void onStart() {
                    holder.duration.setText("");
                    holder.audioPlayLayout.setScaleX((float) holder.audioIdle.getWidth() / holder.audioPlayLayout.getWidth());
                    holder.audioPlayLayout.setScaleY((float) holder.audioIdle.getHeight() / holder.audioPlayLayout.getHeight());
                    holder.audioPlayLayout.setPivotX(holder.audioIdle.getX() / 2);
                    holder.audioPlayLayout.setPivotY(holder.audioIdle.getY() / 2);
                    holder.audioPlayLayout.setVisibility(View.VISIBLE);
                    holder.audioPlayLayout.animate().scaleX(1).scaleY(1).setDuration(300).start();
                    holder.audioPlay.playAnimation();
                }

                @Override
                public final void onStop() {
                    holder.audioPlay.pauseAnimation();
                    holder.audioPlayLayout.setVisibility(View.INVISIBLE);
                    holder.duration.setText("");
                    bindStill(actor, holder, position);
                }

                @Override
                public final void onTimeUpdate(int count) {
                    String durationText;
                    if (count >= 60) {
                        if (count % 60 < 10) {
                            durationText = String.format("", count / 60 ,  count % 60);
                        } else {
                            durationText = String.format("", count / 60,  count % 60);
                        }
                    } else {
                        durationText = String.format("", count);
                    }
                    holder.duration.setText(durationText);
                }
            };
            Activity activity = (Activity) context;
            holder.audioLayout.setOnClickListener(new View.OnClickListener() {
                public long lastClickTime = 0L;

                @Override
                public final void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 300) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    CelebrityAudioPlayer.play(activity, audio, playerListener);

                    // 语音播放点击事件埋点
                    Analyse.sendEvent("", new Object[]{});
                    bindAudioGif(actor, holder, position);
                }
            });
            holder.audioPlayLayout.setOnClickListener(new View.OnClickListener() {
                public long lastClickTime = 0L;

                @Override
                public final void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 300) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // 语音停止点击事件埋点
                    Analyse.sendEvent("", new Object[]{});

                    CelebrityAudioPlayer.stop();

                }
            });
        }
    }

    private void bindAudioGif(Actor actor, CelebrityViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{actor, holder, Integer.valueOf(position)}, this, changeQuickRedirect, 15940710)) {
            PatchProxy.accessDispatch(new Object[]{actor, holder, Integer.valueOf(position)}, this, changeQuickRedirect, 15940710);
            return;
        }
        if (isAudioActor(actor)) {
            // 语音动图曝光埋点
            HashMap<String, Object> lab = new HashMap<>();
            lab.put("movie_id", listActor.id);
            lab.put("type", "1");
            lab.put("index", position);
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setExtras(lab).setAction("view"));

            String avatarGif = ((ListActor.ActorWithAudio) actor).extInfo.avatarGif;
            imageLoader.advanceLoad(holder.avatarGif, ImageUrlUtils.getResizedUrl(avatarGif, 80, 118), new RequestOptions.Builder().disableMemoryCache().listener(new RequestListener() {
                @Override
                public final void onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                    holder.roleActorLayout.setVisibility(View.GONE);
                    holder.avatarGif.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onException(Exception error, Object model, boolean isFirstResource) {
                    holder.avatarGif.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(actor.getStill())) {
                        holder.roleActorLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.roleActorLayout.setVisibility(View.GONE);
                    }
                }
            }).gifTarget(GifTarget.ALL).build());
        }
    }

    private void bindStill(Actor actor, CelebrityViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{actor, holder, Integer.valueOf(position)}, this, changeQuickRedirect, 922308)) {
            PatchProxy.accessDispatch(new Object[]{actor, holder, Integer.valueOf(position)}, this, changeQuickRedirect, 922308);
            return;
        }
        if (!TextUtils.isEmpty(actor.getStill())) {
            holder.roleActorLayout.setVisibility(View.VISIBLE);
        } else {
            holder.roleActorLayout.setVisibility(View.GONE);
        }

        // 剧照恢复曝光埋点
        HashMap<String, Object> lab = new HashMap<>();
        lab.put("movie_id", listActor.id);
        lab.put("type", "0");
        lab.put("index", position);
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setExtras(lab).setAction("view"));

        holder.avatarGif.setVisibility(View.GONE);
    }

    private boolean isAudioActor(Actor actor) {
        if (PatchProxy.isSupport(new Object[]{actor}, this, changeQuickRedirect, 7688399)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{actor}, this, changeQuickRedirect, 7688399);
        }
        ListActor.ActorWithAudio actorWithAudio = (ListActor.ActorWithAudio) actor;
        return !TextUtils.isEmpty(actorWithAudio.voice) && actorWithAudio.extInfo != null && !TextUtils.isEmpty(actorWithAudio.extInfo.avatarGif);
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    public interface CelebrityAdapterListener {
        void onPromotionClicked(int status);

        void onPromotionShown(int status);

        void onActorClicked(long celebrityId, int index);

        void onActorDetailOpened(long celebrityId, String stillUrl);

        void onStillShown(long celebrityId, String stillUrl);
    }
}

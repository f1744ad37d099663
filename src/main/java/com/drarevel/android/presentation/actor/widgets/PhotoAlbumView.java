/*
 * Shows an actor's photo strip with an "all N photos" label, and opens a full-screen gallery when
 * a thumbnail is tapped. setData stores the actor fields, then refreshPhotos either hides the view
 * or does four things: starts a background prefetch of every photo link, fills at most 13
 * thumbnail URLs from the passed data, builds the adapter and shows the view. A tap uses the
 * prefetched photoUrls if there are any, otherwise it fetches first, and the chosen list is placed
 * in SyncDataRegistry.cachedKeys before openGalleryImage runs. One photo request at a time is held
 * in subscription, and it is cancelled when the host lifecycle is destroyed.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.data.actor.model.UGCSubSwitch;
import com.drarevel.android.data.sync.data.SyncDataRegistry;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.actor.ActorDetailDataZip;
import com.drarevel.android.presentation.actor.ActorPicAdapter;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.gallery.ActorGalleryImageActivity;
import com.drarevel.android.presentation.gallery.GalleryImageActivity;
import com.drarevel.android.presentation.gallery.GalleryImageBean;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PhotoAlbumView extends ConstraintLayout implements LifecycleObserver {
    /**
     * Each method first asks PatchProxy whether a patch is registered on this field; if so, the
     * call is dispatched to it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorRepositoryImpl repository;
    /**
     * The pending photo-list request; loadPhotos cancels and replaces it, and unsubscribePhotos
     * cancels and clears it.
     */
    public Subscription subscription;

    public RecyclerView photoList;
    public ActorPicAdapter adapter;
    public TextView photoNumText;
    public MediumRouter router;

    /**
     * Stays -1 until setData runs, and openGalleryImage does nothing while it is -1.
     */
    public long actorId;
    public String actorName;
    public UGCSubSwitch ugcSwitch;
    /**
     * Full list of photo links from the repository, refilled by loadPhotos on the main thread and
     * read by the thumbnail click handler; it is emptied when a fetch returns nothing or fails.
     */
    public List<String> photoUrls;

    public PhotoAlbumView(Context context) {
        // Chains to the three-argument constructor, so all setup happens there, and the patch
        // check below runs only after that setup has finished.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4941169)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4941169);
        }
    }

    public PhotoAlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16443803)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16443803);
        }
    }

    public PhotoAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 16303345)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 16303345);
            return;
        }
        actorId = -1;
        initView(context);
        router = ServiceLoaderFacade.load(context, MediumRouter.class);
        photoUrls = new ArrayList<>();
        repository = ActorRepositoryImpl.getInstance(context);
        // Cancelling on ON_DESTROY stops a pending request from delivering into a view whose
        // screen is gone; without a LifecycleOwner host, nothing here cancels on destroy, so the
        // case is only logged.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(
                    new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                unsubscribePhotos();
                            }
                        }
                    }
            );
        } else {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.ACTOR_DETAIL,
                    "影人相册", "PhotoAlbumView 没有用在 LifecycleOwner 的 Fragment/Activity");
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 705775)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 705775);
            return;
        }
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_photo_album_view, this, true);
        photoNumText = findViewById(R.id.tv_all_photo_num);
        photoList = findViewById(R.id.recycler_photo_list);
    }

    /**
     * The fields must be set before refreshPhotos, because the prefetch and both click handlers
     * read actorId, actorName and ugcSwitch from the fields, not from arguments.
     */
    public final void setData(long actorId, String actorName, UGCSubSwitch ugcSwitch, ActorDetailDataZip data) {
        if (PatchProxy.isSupport(new Object[]{actorId, actorName, ugcSwitch, data}, this, changeQuickRedirect, 7293180)) {
            PatchProxy.accessDispatch(new Object[]{actorId, actorName, ugcSwitch, data}, this, changeQuickRedirect, 7293180);
            return;
        }
        this.actorId = actorId;
        this.actorName = actorName;
        this.ugcSwitch = ugcSwitch;
        refreshPhotos(data);
    }

    private void refreshPhotos(ActorDetailDataZip data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 13420858)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 13420858);
            return;
        }
        // The view is hidden when there is no image data, no actor info, or a photo count of zero
        // or less; a non-null but empty imageBeans still shows the view, and fillPhotoList then
        // hides the count label.
        if (data.imageBeans == null || data.actorInfo == null || data.actorInfo.photoNum <= 0) {
            setVisibility(GONE);
            return;
        }
        // 预先拉取图片链接列表，不打开查看页
        loadPhotos(null, 0, null, true);
        // Thumbnails come from the passed data, not from the prefetch, so the strip can show
        // without waiting for the network result.
        ArrayList<String> photos = new ArrayList<>();
        fillPhotoList(data, photos);
        setupAdapter(data, photos);
        setVisibility(VISIBLE);
    }

    private void fillPhotoList(ActorDetailDataZip data, ArrayList<String> photos) {
        if (PatchProxy.isSupport(new Object[]{data, photos}, this, changeQuickRedirect, 498463)) {
            PatchProxy.accessDispatch(new Object[]{data, photos}, this, changeQuickRedirect, 498463);
            return;
        }
        if (CollectionUtils2.isEmpty(data.imageBeans)) {
            photoNumText.setVisibility(GONE);
        } else {
            for (GalleryImageBean bean : data.imageBeans) {
                // The size check runs before each add, so the loop stops after the 13th URL: at
                // sizes 0 through 12 one more is still added.
                if (photos.size() > 12) {
                    break;
                }
                photos.add(bean.getBigImage());
            }
            // The label shows the actor's total photoNum, which can be larger than the number of
            // thumbnails; for example, 40 photos with 13 thumbnails reads 全部 40 张.
            photoNumText.setText(MessageFormat.format("全部 {0} 张", data.actorInfo.photoNum));
            photoNumText.setVisibility(VISIBLE);
            photoNumText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1、点击统计 2、跳转打开查看页
                    Map<String, Object> params = new HashMap<>();
                    params.put("actorId", actorId);
                    params.put("celebrity_id", actorId);
                    ServiceLoaderFacade.load(getContext(), IAnalyseClient.class)
                            .logMge("b_5tln3ydz", params);
                    // The gallery screen is reached through the router's actor_gallery_type
                    // intent, and the actor id and name are read from the fields at tap time.
                    Intent intent = router.createInnerIntent("actor_gallery_type");
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", actorId);
                    bundle.putString("name", actorName);
                    // ugc_url is added only when the switch exists, is open and has a non-empty
                    // URL; otherwise the bundle carries just id and name.
                    if (ugcSwitch != null && ugcSwitch.isOpen() && !TextUtils.isEmpty(ugcSwitch.getUrl())) {
                        bundle.putString("ugc_url", ugcSwitch.getUrl());
                    }
                    intent.putExtras(bundle);
                    ActivityLauncher.startActivitySafely(v.getContext(), intent);
                }
            });
        }
    }

    private void setupAdapter(ActorDetailDataZip data, ArrayList<String> photos) {
        if (PatchProxy.isSupport(new Object[]{data, photos}, this, changeQuickRedirect, 8079666)) {
            PatchProxy.accessDispatch(new Object[]{data, photos}, this, changeQuickRedirect, 8079666);
            return;
        }
        // A new layout manager and adapter are created on each refresh, replacing any from an
        // earlier setData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        photoList.setLayoutManager(layoutManager);
        // The adapter gets both the thumbnail URL list and the original image beans, and a tap
        // reports the tapped bean and its index.
        adapter = new ActorPicAdapter(getContext(), actorId, photos, data.imageBeans, ugcSwitch);
        adapter.setListener(new ActorPicAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(View anchor, GalleryImageBean bean, int index) {
                // When photoUrls already holds the prefetched list, it is wrapped in a soft
                // reference in SyncDataRegistry.cachedKeys before opening; the garbage collector
                // can clear a soft reference under memory pressure.
                if (CollectionUtils2.isEmpty(photoUrls)) {
                    // 尚未拉取，先拉取再打开
                    loadPhotos(anchor, index, bean, false);
                } else {
                    // 已有，就用之
                    SyncDataRegistry.cachedKeys = new SoftReference<>(photoUrls);
                    openGalleryImage(index, anchor, bean);
                }
            }
        });
        photoList.setAdapter(adapter);
        // A view event for the strip is logged each time the adapter is set up, which means on
        // every setData that passes the visibility check.
        Map<String, Object> params = new HashMap<>();
        params.put("celebrity_id", actorId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_8ta0krrs")
                .setPageId("b_movie_lkkscrzb_mv")
                .setParams(params)
                .setLegacyEventName("view")
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    public RecyclerView getRecyclerView() {
        return photoList;
    }

    // 加载剧照列表
    private void loadPhotos(final View anchor, final int index, final GalleryImageBean selected, final boolean useOne) {
        // With useOne true the call is a prefetch, and the result only refreshes photoUrls; with
        // false, anchor, index and selected are kept so the gallery can open once the result or
        // the error arrives.
        if (PatchProxy.isSupport(new Object[]{anchor, index, selected, (byte) (useOne ? 1 : 0)}, this, changeQuickRedirect, 14018421)) {
            PatchProxy.accessDispatch(new Object[]{anchor, index, selected, (byte) (useOne ? 1 : 0)}, this, changeQuickRedirect, 14018421);
            return;
        }
        ActorRepository.PhotoListQuery query = new ActorRepository.PhotoListQuery(actorId, 0);

        // Each call drops any earlier pending request before storing the new subscription.
        unsubscribePhotos();
        // The fetch runs on the io scheduler and is delivered on the main thread, so photoUrls and
        // the views are touched only on the UI thread.
        subscription = repository.getPhotos(new PageParams<>(query))
                .map(new Func1<List<PhotoInfo>, List<String>>() {
                    @Override
                    public List<String> call(List<PhotoInfo> photoInfos) {
                        // Only each item's olink is kept, and a null or empty result maps to null,
                        // which the subscriber handles like an empty list.
                        if (!CollectionUtils2.isEmpty(photoInfos)) {
                            List<String> photos = new ArrayList<String>(photoInfos.size());
                            for (PhotoInfo info : photoInfos) {
                                photos.add(info.olink);
                            }
                            return photos;
                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<List<String>>() {
                            @Override
                            public void call(List<String> photos) {
                                // photoUrls is refilled in place, not replaced, so a list
                                // published to cachedKeys by an earlier tap is the same object
                                // that changes here.
                                if (!CollectionUtils2.isEmpty(photos)) {
                                    if (!CollectionUtils2.isEmpty(photoUrls)) {
                                        photoUrls.clear();
                                    }
                                    photoUrls.addAll(photos);
                                } else {
                                    photoUrls.clear();
                                }
                                // 自动填充时无跳转动作
                                if (useOne || adapter == null) {
                                    return;
                                }
                                // This point is reached only for a tap that found no prefetched
                                // list: fresh links go to cachedKeys, or the adapter's own items
                                // if the fetch came back empty, and the gallery opens at the
                                // tapped index.
                                if (!CollectionUtils2.isEmpty(photos)) {
                                    SyncDataRegistry.cachedKeys = new SoftReference<>(photos);
                                } else {
                                    // 没有数据时使用适配器中的图片
                                    SyncDataRegistry.cachedKeys = new SoftReference<List<String>>(adapter.getItems());
                                }
                                openGalleryImage(index, anchor, selected);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Emptying the list on error makes the next tap fetch again; a
                                // prefetch stops here.
                                photoUrls.clear();
                                if (useOne || adapter == null) {
                                    return;
                                }
                                // 出错时使用适配器中的图片兜底
                                SyncDataRegistry.cachedKeys = new SoftReference<List<String>>(adapter.getItems());
                                openGalleryImage(index, anchor, selected);
                            }
                        }
                );
    }

    private void openGalleryImage(int index, View anchor, GalleryImageBean selected) {
        if (PatchProxy.isSupport(new Object[]{index, anchor, selected}, this, changeQuickRedirect, 3059112)) {
            PatchProxy.accessDispatch(new Object[]{index, anchor, selected}, this, changeQuickRedirect, 3059112);
            return;
        }
        // Nothing opens until setData has given a real actor id, and the context is cast to
        // Activity, so the view must sit in an Activity context for the transition start.
        if (actorId != -1) {
            Intent intent = ActorGalleryImageActivity.createStartIntent(getContext(), actorId, selected, index, 0);
            GalleryImageActivity.startWithTransition(intent, (Activity) getContext(), anchor);
        }
    }

    private void unsubscribePhotos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9891085)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9891085);
            return;
        }
        // Only a live subscription is cancelled and cleared; one that has already finished stays
        // in the field until the next loadPhotos overwrites it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}

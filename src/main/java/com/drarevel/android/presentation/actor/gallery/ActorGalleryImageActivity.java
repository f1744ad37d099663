/*
 * Shows one actor gallery image on top of the generic gallery screen and shares the current
 * picture to the host app's channels. onCreate reads the actor id from the intent extras and
 * starts an asynchronous load of the actor's info. saveBitmap needs that result, held in
 * actorInfo, and restarts the load when loadFailed was set. loadImages supplies the photo list for
 * a gallery type, getPageParams reports the picture and actor ids, and createStartIntent builds
 * the intent whose extras this screen reads back.
 */
package com.drarevel.android.presentation.actor.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.usecase.ActorInfoUseCase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.provider.ActorRepositoryProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.gallery.GalleryImageActivity;
import com.drarevel.android.presentation.gallery.GalleryImageBean;
import com.drarevel.android.presentation.gallery.GalleryTypeExtP;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.ThemeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;

public class ActorGalleryImageActivity extends GalleryImageActivity {
    public ILoginSession loginSession;
    public long actorId;
    /**
     * This stays null until the subscription delivers, and saveBitmap refuses to share while it is
     * null.
     */
    public ActorInfo actorInfo;
    /**
     * The error callback sets this so that the next share attempt restarts the load.
     */
    public boolean loadFailed;
    public IShareBridge shareBridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginSession = ServiceLoaderFacade.load(this, ILoginSession.class);
        shareBridge = ServiceLoaderFacade.load(this, IShareBridge.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without an id extra no load starts, loadFailed stays false, and every share attempt
            // only shows the not-loaded message.
            if (bundle.containsKey("id")) {
                actorId = bundle.getLong("id");
                loadActor(actorId);
            }
        }
    }

    private void loadActor(long id) {
        // This is cleared before each attempt so that a load still in flight is not started again
        // by another share tap.
        loadFailed = false;
        // The actor is requested by id with the PreferCache policy and the login token, and the
        // subscription either stores the info or flags the failure.
        new ActorInfoUseCase(
                ActorRepositoryProvider.getActorRepository(this),
                SchedulerProvider.INSTANCE).execute2(
                new PageParams<>
                        (CachePolicy2.PreferCache,
                                new ActorRepository.ActorRequest(id, 0, loginSession.getToken()),
                                new PageCursor()))
                .subscribe(new Action1<ActorInfo>() {
            @Override
            public void call(ActorInfo info) {
                actorInfo = info;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                loadFailed = true;
            }
        });

    }

    @Override
    public final void saveBitmap(Bitmap bitmap, int type, String url) {
        // Sharing needs the actor's name and id; until they arrive the user is asked to retry, and
        // only a failed load is restarted.
        if (this.actorInfo == null) {
            SnackbarUtils.show(this, "数据尚未加载完成稍后再试！");
            if (this.loadFailed) {
                loadActor(this.actorId);
            }

            return;
        }

        // An empty set of host image channels ends the share with a message.
        Set<Integer> data = shareBridge.getHostAppImageChannelSet();
        if (CollectionUtils2.isEmpty(data)) {
            SnackbarUtils.show(this, "暂无可用分享渠道！");
            return;
        }
        // A null file means the bitmap could not be written, so nothing is shared.
        File tmpImagePath = saveBitmapToFile(bitmap, null);
        if (tmpImagePath == null) {
            SnackbarUtils.show(this, "图片缓存失败！");
            return;
        }
        // One ShareData is built per channel and keyed by channel number.
        SparseArray<ShareData> shareDataArray = new SparseArray<>(data.size());
        for (int channel : data) {
            ShareData shareData = new ShareData();
            // By default the content is the local file path, imageUrl carries the actor name
            // wrapped in # signs, and url links to the celebrity page for the actor id.
            shareData.content = tmpImagePath.getAbsolutePath();
            shareData.imageUrl = String.format("#%s#", actorInfo.cnm);
            shareData.shareType = 1;
            shareData.url = String.format("http://m.cinema-app.example/movie/celebrity/%s?share=Android", actorInfo.id);
            // Channels 6 and 7 replace the text with a sentence naming the app and the actor, and
            // use an 80 by 80 resized copy of the image url as the link. Channel 3 appends an @
            // handle from the theme, 2 quotes the name, 1 sets the title, and other channels keep
            // the defaults.
            switch (channel) {
                case 6:
                case 7:
                    shareData.imageUrl = String.format("分享%s中%s的照片给你", ThemeUtils.resolveThemeString(ActorGalleryImageActivity.this, R.attr.drarevel_component_share_app, "星光"), actorInfo.cnm);
                    shareData.url = ImageUrlUtils.getResizedUrl(url, 80, 80);
                    break;
                case 3:
                    shareData.imageUrl += ("@" + ThemeUtils.resolveThemeString(ActorGalleryImageActivity.this, R.attr.drarevel_component_share_weibo, "星光影视"));
                    break;
                case 2:
                    shareData.imageUrl = String.format("“%s”", actorInfo.cnm);
                    break;
                case 1:
                    shareData.title = actorInfo.cnm;
                    break;
            }
            shareDataArray.append(channel, shareData);
        }

        shareBridge.share(this, shareDataArray);
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Map<String, Object> params = new HashMap<>();
        // This reads back the bean that createStartIntent stored under data, and pic_id is added
        // only when that bean is present.
        GalleryImageBean bean = (GalleryImageBean) getIntent().getExtras().getSerializable("data");
        if (bean != null) {
            params.put("pic_id", bean.id);
        }
        params.put("celebrity_id", actorId);
        return params;
    }

    @Override
    public final String getPageName() {
        return "c_kgnsoxql";
    }

    @Override
    public final Observable<? extends List<GalleryImageBean>> loadImages(long id, int type, long mventId) {
        GalleryTypeExtP extP = new GalleryTypeExtP(id, type);
        // One page of photos is fetched for the given id and gallery type.
        return new ActorPhotoListUseCase(SchedulerProvider.INSTANCE, ActorRepositoryProvider.getActorRepository(this)).execute2(new PageParams<>(extP));
    }

    public static Intent createStartIntent(Context context, long actorId, GalleryImageBean bean, int index, int type) {
        // A null bean or context yields a null intent, which callers have to handle.
        if (bean == null || context == null) return null;
        Intent intent = ServiceLoaderFacade.load(context, MediumRouter.class).createInnerIntent("actor_gallery_image");
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        // onCreate reads id back to load the actor, and getPageParams reads data.
        bundle.putLong("id", actorId);
        bundle.putInt("type", type);
        bundle.putBoolean("disable_share", false);
        bundle.putSerializable("data", bean);
        intent.putExtras(bundle);
        return intent;
    }
}

/*
 * Shows the image gallery for one celebrity's role in a movie and lets the user share the shown
 * image. newRoleGalleryIntent or a launching URI supplies the ids, and onCreate applies URI
 * overrides before running the base gallery setup and wiring the click and error handlers.
 * loadImages fetches an AvatarDetail through ActorAvatarDetailUseCase, stores it in avatarDetail
 * and fills the role panel via getBundleArgs. saveBitmap later reads that stored share info, so
 * sharing works only after a load has delivered data.
 */
package com.drarevel.android.presentation.actor.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.data.actor.model.AvatarDetail;
import com.drarevel.android.data.actor.model.ShareInfo;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.provider.ActorRepositoryProvider;
import com.drarevel.android.presentation.actor.view.GalleryRoleScrollView;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.gallery.GalleryImageActivity;
import com.drarevel.android.presentation.gallery.GalleryImageBean;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.ThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Func1;

public class ActorRoleGalleryImageActivity extends GalleryImageActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * In this class these ids are set only from the launching URI, and they are also sent as
     * analytics tags.
     */
    public long celebrityId;
    public long movieId;
    public String defaultImage;
    /**
     * Holds the last detail delivered by loadImages and stays null until then, which makes
     * saveBitmap show a not-ready message instead of sharing.
     */
    public AvatarDetail avatarDetail;
    /**
     * The share service is loaded in onCreate, and saveBitmap depends on it.
     */
    public IShareBridge shareBridge;

    /**
     * Builds the launch intent for the role-image route, or returns null when context is null. The
     * extras start at index 0 with type 1 and enable both share and toolbar save; the celebrity id
     * goes under id and the movie under movie_id.
     */
    public static Intent newRoleGalleryIntent(Context context, long celebrityId, long movieId, String defaultImage) {
        if (PatchProxy.isSupport(new Object[]{context, celebrityId, movieId, defaultImage}, null, changeQuickRedirect, 215416)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, celebrityId, movieId, defaultImage}, null, changeQuickRedirect, 215416);
        }
        if (context == null) {
            return null;
        }
        Intent intent = ServiceLoaderFacade.load(context, MediumRouter.class).createInnerIntent("movie/roleimage");
        Bundle bundle = new Bundle();
        bundle.putString("defaultImage", defaultImage);
        bundle.putInt("index", 0);
        bundle.putLong("id", celebrityId);
        bundle.putLong("movie_id", movieId);
        bundle.putInt("type", 1);
        bundle.putBoolean("disable_share", false);
        bundle.putBoolean("disable_tool_bar_save", false);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5779450)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5779450);
            return;
        }
        // Reads celebrityid, id (the movie) and defaultImage from the URI. A non-positive number
        // keeps the current field, so celebrityid=12&id=0 sets celebrityId to 12, leaves movieId
        // at 0 and skips setArguments. A non-numeric value throws NumberFormatException, which is
        // caught below after any earlier field has already changed.
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Read the ids from the launching URI, if present
            try {
                String paramCelebrityId = uri.getQueryParameter("celebrityid");
                String paramMovieId = uri.getQueryParameter("id");
                String paramDefaultImage = uri.getQueryParameter("defaultImage");
                if (!TextUtils.isEmpty(paramCelebrityId)) {
                    celebrityId = Long.valueOf(paramCelebrityId) > 0 ? Long.valueOf(paramCelebrityId) : celebrityId;
                }
                if (!TextUtils.isEmpty(paramMovieId)) {
                    movieId = Long.valueOf(paramMovieId) > 0 ? Long.valueOf(paramMovieId) : movieId;
                }
                defaultImage = paramDefaultImage != null ? paramDefaultImage : defaultImage;

                // Arguments are replaced only when both ids are positive. The existing extras
                // bundle is reused when present, otherwise a new one is made, and it is set before
                // super.onCreate runs.
                if (celebrityId > 0 && movieId > 0) {
                    Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
                    bundle.putLong("id", celebrityId);
                    bundle.putLong("movie_id", movieId);
                    bundle.putBoolean("disable_share", false);
                    bundle.putBoolean("disable_tool_bar_save", false);
                    setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarevel_actor_detail_actor_gallery);
        shareBridge = ServiceLoaderFacade.load(this, IShareBridge.class);
        // A non-empty defaultImage extra overrides the value taken from the URI, because it is
        // read afterwards.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("defaultImage") && !TextUtils.isEmpty(bundle.getString("defaultImage"))) {
                defaultImage = bundle.getString("defaultImage");
            }
        }
        // Tapping hides the role panel when it is visible or invisible, and shows it when it is
        // GONE.
        setClickListener(view -> {
            View listView = ActorRoleGalleryImageActivity.this.findViewById(R.id.sv_gallery_role_parent);
            if (listView.getVisibility() != View.GONE) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        });
        // Any error reported through the action listener closes the screen.
        setActionListener(throwable -> finish());
    }

    /**
     * Uses the bitmap for sharing. When share info is loaded, it builds one ShareData per channel
     * the host app offers and passes them all to shareBridge. It stops with a message when no
     * detail is loaded, when the channel set is empty, or when writing the bitmap to a file
     * returns null.
     */
    @Override
    public final void saveBitmap(Bitmap bitmap, int type, String channel) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Integer(type), channel}, this, changeQuickRedirect, 2418826)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, new Integer(type), channel}, this, changeQuickRedirect, 2418826);
            return;
        }
        if (avatarDetail != null && avatarDetail.shareInfo != null) {
            ShareInfo shareInfo = avatarDetail.shareInfo;
            Set<Integer> channelSet = shareBridge.getHostAppImageChannelSet();
            if (CollectionUtils2.isEmpty(channelSet)) {
                SnackbarUtils.show(this, "暂无可用分享渠道！");
                return;
            }
            File imageFile = saveBitmapToFile(bitmap, null);
            if (imageFile == null) {
                SnackbarUtils.show(this, "图片缓存失败！");
                return;
            }
            // The array is keyed by channel id and sized to the channel count. Every channel
            // starts with linkImage as content plus the share url.
            SparseArray<ShareData> shareDataArray = new SparseArray<>(channelSet.size());
            for (int _channel : channelSet) {
                ShareData shareData = new ShareData();
                shareData.content = shareInfo.linkImage;
                shareData.url = shareInfo.url;
                // Channels 1, 2 and 5 get the title and subtitle, and channels 4, 6 and 7 get only
                // the title. Any other channel keeps just the content and url.
                switch (_channel) {
                    case 1:
                    case 2:
                    case 5:
                        shareData.title = shareInfo.title;
                        shareData.imageUrl = shareInfo.subtitle;
                        break;
                    // Channel 3 replaces the content with a 128 by 128 resized linkImage and
                    // appends "@" plus a theme string to the subtitle. For subtitle S and theme
                    // string X, the imageUrl becomes S@X.
                    case 3: {
                        shareData.title = shareInfo.title;
                        shareData.imageUrl = shareInfo.subtitle;
                        shareData.content = ImageUrlUtils.getResizedUrl(shareInfo.linkImage, 128, 128);

                        StringBuilder builder = new StringBuilder();
                        builder.append(shareData.imageUrl);
                        builder.append("@");
                        builder.append(ThemeUtils.resolveThemeString(this, R.attr.drarevel_component_share_weibo, "示例影城"));
                        shareData.imageUrl = builder.toString();
                        break;
                    }
                    case 4:
                    case 6:
                    case 7:
                        shareData.title = shareInfo.title;
                        break;
                }
                shareDataArray.append(_channel, shareData);
            }

            shareBridge.share(this, shareDataArray);
        } else {
            SnackbarUtils.show(this, "数据尚未加载完成稍后再试！");
        }
    }

    /**
     * Fetches the avatar detail and maps it into gallery beans, building a new use case on every
     * call. The query receives index first and id second, the positions ActorAvatarDetailUseCase
     * copies as celebrityId and otherId.
     */
    @Override
    public final rx.Observable<? extends List<GalleryImageBean>> loadImages(long id, int type, long index) {
        if (PatchProxy.isSupport(new Object[]{id, new Integer(type), index}, this, changeQuickRedirect, 4253572)) {
            return (rx.Observable<? extends List<GalleryImageBean>>) PatchProxy.accessDispatch(new Object[]{id, new Integer(type), index}, this, changeQuickRedirect, 4253572);
        }
        ActorRepository.ActorRelationQuery query = new ActorRepository.ActorRelationQuery(index, id);

        ActorAvatarDetailUseCase useCase = new ActorAvatarDetailUseCase(
                SchedulerProvider.INSTANCE, ActorRepositoryProvider.getActorRepository(this));
        return useCase.execute2(new PageParams<>(query))
                .map(new Func1<AvatarDetail, List<GalleryImageBean>>() {
                    @Override
                    public List<GalleryImageBean> call(AvatarDetail avatarDetail) {
                        // A null detail closes the screen and shows an error message, yet still
                        // returns an empty list so the map emits a value.
                        if (avatarDetail == null) {
                            finish();
                            SnackbarUtils.show(getBaseContext(), "喵~好像哪里出错了唉...");
                            return new ArrayList<>();
                        }
                        // Stored before getBundleArgs, which reads it to fill the role panel, and
                        // kept for later shares.
                        ActorRoleGalleryImageActivity.this.avatarDetail = avatarDetail;
                        getBundleArgs();
                        List<GalleryImageBean> images = new ArrayList<>();
                        // With no images, a single page shows defaultImage, so the list is never
                        // empty. Otherwise each URL becomes a bean with id 0 and an empty second
                        // link; for example, three URLs give three pages.
                        if (CollectionUtils2.isEmpty(avatarDetail.images)) {
                            images.add(new GalleryImageBean(0, defaultImage, ""));
                            return images;
                        }
                        for (String image : avatarDetail.images) {
                            images.add(new GalleryImageBean(0, image, ""));
                        }
                        return images;
                    }
                });
    }

    /**
     * Fills the role panel from avatarDetail and attaches the exposure report, returning at once
     * when no detail is stored. It finds views by id, so it needs the layout set in onCreate.
     */
    private void getBundleArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4008831)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4008831);
            return;
        }
        if (this.avatarDetail == null) {
            return;
        }
        GalleryRoleScrollView galleryRoleScrollView = (GalleryRoleScrollView) findViewById(R.id.sv_gallery_role_parent);
        // The report callback logs a view event for the fixed page id, with the celebrity and
        // movie ids as tags.
        galleryRoleScrollView.setReportLister(() -> {
            Map<String, Object> tags = new HashMap<>();
            tags.put("celebrity_id", celebrityId);
            tags.put("movieId", movieId);

            IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_movie_iezjatf4_mv")
                    .setParams(tags)
                    .setLegacyEventName("view")
                    .build();
            ServiceLoaderFacade.load(getBaseContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
        });

        TextView tvCelebrityName = (TextView) findViewById(R.id.tv_celebrity_name);
        // An empty name blanks the label; otherwise the name and action are joined by a space, so
        // A and plays show "A plays".
        String celebrityName = TextUtils.isEmpty(this.avatarDetail.celebrityName) ? "" : this.avatarDetail.celebrityName + " " + this.avatarDetail.action;
        tvCelebrityName.setText(celebrityName);

        TextView tvCelebrityRole = (TextView) findViewById(R.id.tv_celebrity_roles);
        tvCelebrityRole.setText(this.avatarDetail.celebrityRoles);

        FrameLayout lyHolder = (FrameLayout) findViewById(R.id.ly_holder);
        FrameLayout lyHolder1 = (FrameLayout) findViewById(R.id.ly_holder1);
        TextView tvRoleDetail = (TextView) findViewById(R.id.tv_role_detail);
        // Without role detail, both holder layouts are shown and the text is hidden. With it, the
        // holders are hidden and the text shows the detail.
        if (TextUtils.isEmpty(this.avatarDetail.roleDetail)) {
            lyHolder.setVisibility(View.VISIBLE);
            lyHolder1.setVisibility(View.VISIBLE);
            tvRoleDetail.setVisibility(View.GONE);
        } else {
            lyHolder.setVisibility(View.GONE);
            lyHolder1.setVisibility(View.GONE);
            tvRoleDetail.setVisibility(View.VISIBLE);
            tvRoleDetail.setText(this.avatarDetail.roleDetail);
        }
    }

    /**
     * Returns a fixed analytics page name for this screen.
     */
    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4054966)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4054966);
        }
        return "c_movie_lt64qy8n";
    }

    /**
     * These page tags carry only celebrity_id, while the report callback also sends movieId.
     */
    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2240177)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2240177);
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("celebrity_id", celebrityId);
        return tags;
    }
}

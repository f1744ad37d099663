/*
 * Shows a movie's viewing platforms as up to three icons and, when the block is tapped, opens a
 * dialog listing every platform. bindPlatforms stores the movie id, hides the block for a null or
 * empty list, and otherwise fills the icon slots and logs an exposure event. bindIcons installs
 * the click listener, which logs a click and calls showPlayDialog. showPlayDialog builds the
 * dialog items with buildItems, which decides whether each platform is playable from its first
 * link and from whether an installed app can open that link.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.MoviePlatform;
import com.meituan.movie.model.datarequest.movie.bean.MoviePlatformLink;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.MoviePlatformDialogFragment;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 影片详情页平台容器（支持 3 个平台）。
 */
public class MovieDetailPlatformView extends ConstraintLayout {

    /**
     * Icon slots, filled in list order by bindIcons: the first platform goes to slot one, the
     * second to slot two, the third to slot three.
     */
    private ImageView platformOneView;
    private ImageView platformTwoView;
    private ImageView platformThreeView;

    private ImageLoader imageLoader;
    /**
     * Movie id from the latest bindPlatforms call. The click listener reads this field when the
     * tap happens, so a later bind changes the id that an earlier listener reports.
     */
    private long movieId;

    public MovieDetailPlatformView(Context context) {
        this(context, null);
    }

    public MovieDetailPlatformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieDetailPlatformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded once per view and reused by bindIcons for every icon.
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this view as the parent, so the three ids below are looked up among this
        // view's own children.
        LayoutInflater.from(context).inflate(R.layout.layout_movie_platform_block, this);
        platformOneView = findViewById(R.id.iv_platform_one);
        platformTwoView = findViewById(R.id.iv_platform_two);
        platformThreeView = findViewById(R.id.iv_platform_three);
    }

    /** 绑定平台数据；列表为空时隐藏，最多展示 3 个平台图标。 */
    public final void bindPlatforms(@Nullable List<MoviePlatform> platforms, long movieId) {
        // Stored before the empty check, so even a hidden block keeps the latest id.
        this.movieId = movieId;
        if (CollectionUtils2.isEmpty(platforms)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The slot order given here fixes which platform lands in which icon.
        bindIcons(platforms, Arrays.asList(platformOneView, platformTwoView, platformThreeView));

        // 埋点：平台块曝光
        Analyse.sendMge(Analyse.obtainMge()
                .setAction("view")
                .setEventId("b_movie_dakgofsp_mv")
                .setExtras(AnalyseMapUtils.buildMap("movie_id", movieId)));
    }

    private void bindIcons(List<? extends MoviePlatform> platforms, List<ImageView> views) {
        // The loop runs over the slots, not the platforms. With two platforms, itemAt returns null
        // for slot three and that slot is hidden. With five platforms, only the first three get
        // icons.
        for (int index = 0; index < views.size(); index++) {
            MoviePlatform platform = itemAt(platforms, index);
            ImageView view = views.get(index);
            if (platform != null) {
                imageLoader.load(view, platform.getIconUrl());
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        // 点击整块弹出平台选择 dialog
        setOnClickListener(v -> {
            // 埋点：点击平台块
            Analyse.sendMge(Analyse.obtainMge()
                    .setLabel("c_g42lbw3k")
                    .setEventId("b_movie_qm8pr0ic_mc")
                    .setAction("click")
                    .setExtras(AnalyseMapUtils.buildMap("movie_id", movieId)));

            showPlayDialog(platforms, v);
        });
    }

    /**
     * Does nothing unless the view's context is a FragmentActivity, because the dialog needs that
     * activity's support fragment manager.
     */
    void showPlayDialog(List<? extends MoviePlatform> platforms, View anchor) {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            // Items are rebuilt on every tap, so the app-install checks reflect the device at
            // click time.
            MoviePlatformDialogFragment
                    .newInstance(buildItems(platforms), movieId)
                    .show(((FragmentActivity) context).getSupportFragmentManager(), "movie_detail_play_platforms");
        }
    }

    /** 组装平台 item 列表，可播放的排在前面。 */
    private List<PlatformItem> buildItems(List<? extends MoviePlatform> list) {
        // Splitting into two lists and then joining them puts playable items first while keeping
        // the input order inside each group.
        List<PlatformItem> playableItems = new ArrayList<>();
        List<PlatformItem> otherItems = new ArrayList<>();
        for (MoviePlatform platform : list) {
            // Only the first link of a platform is considered; any further links are ignored.
            List<MoviePlatformLink> links = platform.getLinks();
            if (CollectionUtils2.isEmpty(links)) {
                otherItems.add(new PlatformItem(platform));
                continue;
            }
            MoviePlatformLink link = links.get(0);
            String web = link.getPlayLink();
            String app = link.getAppPlayLink();
            // For example, an empty web link with an app link that some installed app can open is
            // playable. An empty web link with an app link that no app can open goes to
            // otherItems.
            boolean installed = canHandleUri(getContext(), app);
            // This is the same test that PlatformItem uses for playable, so items added to
            // playableItems report isPlayable true. Items in otherItems are built with empty links
            // and report false.
            if (TextUtils.isEmpty(web) && !(installed && !TextUtils.isEmpty(app))) {
                otherItems.add(new PlatformItem(platform));
            } else {
                // The installed flag is passed on even when the web link alone made the platform
                // playable.
                playableItems.add(new PlatformItem(platform, web, app, installed));
            }
        }
        List<PlatformItem> result = new ArrayList<>();
        result.addAll(playableItems);
        result.addAll(otherItems);
        return result;
    }

    @Nullable
    private <T> T itemAt(List<T> list, int index) {
        // Out-of-range indexes give null instead of throwing, and bindIcons treats null as a
        // hidden slot.
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Returns true only when at least one activity matches ACTION_VIEW for this URI under
     * MATCH_DEFAULT_ONLY. A null or empty string returns false before any query is made.
     */
    private boolean canHandleUri(Context context, @Nullable String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uriString));
        return !CollectionUtils2.isEmpty(
                SystemPrivacyProxy.INSTANCE.queryIntentActivities(
                        pm, intent, PackageManager.MATCH_DEFAULT_ONLY));
    }

    /** 平台 item，预计算可播性与 App 态。 */
    public static final class PlatformItem {

        @NonNull
        private final MoviePlatform platform;

        @Nullable
        private final String playLink;

        @Nullable
        private final String appPlayLink;
        private final boolean appInstalled;

        /**
         * 是否可播放（playLink 或 App 态可用）。
         */
        private final boolean playable;

        /**
         * For platforms without a usable link: both links are empty and the app is not installed,
         * so playable is false.
         */
        public PlatformItem(@NonNull MoviePlatform platform) {
            this(platform, "", "", false);
        }

        public PlatformItem(@NonNull MoviePlatform platform, String playLink, String appPlayLink, boolean appInstalled) {
            this.platform = platform;
            this.playLink = playLink;
            this.appPlayLink = appPlayLink;
            this.appInstalled = appInstalled;
            playable = !TextUtils.isEmpty(playLink) || appInstalled && !TextUtils.isEmpty(appPlayLink);
        }

        @NonNull
        public MoviePlatform getPlatform() {
            return platform;
        }

        public boolean isPlayable() {
            return playable;
        }

        @Nullable
        public String getPlayLink() {
            return playLink;
        }

        @Nullable
        public String getAppPlayLink() {
            return appPlayLink;
        }

        public boolean isAppInstalled() {
            return appInstalled;
        }
    }
}

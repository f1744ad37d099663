/*
 * Shows a movie's name, an optional mark, a play count and an optional description, and makes two
 * areas clickable links. The constructor loads a MediumRouter, inflates the layout and caches its
 * child views. bindData fills those views from a PlayInfoModel and a DescModel. It also installs
 * click listeners that build Intents through the router and start them with ActivityLauncher.
 * bindData ends by starting the play count icon's frame animation, which a delayed task stops
 * again. bindData writes to the cached views without null checks, so it depends on the constructor
 * having run its setup.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.domain.repository.onlinemovie.model.DescModel;
import com.drarevel.android.domain.repository.onlinemovie.model.PlayInfoModel;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * The only constructor takes just a Context, and the class sets its own layout params, so it is
 * built in code. Inflating it from XML would need an AttributeSet constructor.
 */
public final class PlayInfoModule extends LinearLayout {
    /**
     * Static hook read by each PatchProxy.isSupport check here. A reported redirect sends the call
     * to accessDispatch instead of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View container;
    public TextView descView;
    public TextView markView;
    public TextView movieNameView;
    public View playCountContainer;
    public View playCountIcon;
    public TextView playCountView;
    /**
     * Used by both click listeners, through routerOf, to turn request objects into Intents.
     */
    public MediumRouter router;

    public PlayInfoModule(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Setup runs only when no redirect is reported. Otherwise every view field stays null.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f812a92d2dd1b8ce4278d1b0d00b493", 4611686018427387904L)) {
            this.router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
            // Inflation must come before the findViewById calls below, which search this view's
            // new children.
            inflate(getContext(), R.layout.drarevel_online_play_info_module, this);
            // Setting params here gives full width and wrapped height even when a parent adds this
            // view without its own params.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOrientation(LinearLayout.VERTICAL);
            this.container = findViewById(R.id.container);
            this.movieNameView = (TextView) findViewById(R.id.tv_movie_name);
            this.markView = (TextView) findViewById(R.id.tv_movie_mark);
            this.playCountContainer = findViewById(R.id.play_count_container);
            this.playCountIcon = findViewById(R.id.play_count_icon);
            this.playCountView = (TextView) findViewById(R.id.tv_play_count);
            this.descView = (TextView) findViewById(R.id.tv_desc);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f812a92d2dd1b8ce4278d1b0d00b493");
    }

    /**
     * Static accessors let the anonymous listeners and the Runnable reach fields of the enclosing
     * module.
     */
    public static MediumRouter routerOf(PlayInfoModule playInfoModule) {
        return playInfoModule.router;
    }

    public static View playCountIconOf(PlayInfoModule playInfoModule) {
        return playInfoModule.playCountIcon;
    }

    /**
     * playInfoModel must be non-null, because it is read directly and captured by both listeners.
     * descModel may be null, which hides the description. Each call replaces both listeners.
     */
    public final void bindData(final PlayInfoModel playInfoModel, DescModel descModel) {
        Object[] objArr = {playInfoModel, descModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ddadf9736c0f4f34571f56524755370e", 4611686018427387904L)) {
            // A tap on the container opens the movie detail screen with the bound movie's id and
            // name, then logs a fixed event id.
            this.container.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "662416c378cb37b2c3179d3819ad2083", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "662416c378cb37b2c3179d3819ad2083");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    MediumRouter.MovieDetailParams movieDetailRequest = new MediumRouter.MovieDetailParams();
                    movieDetailRequest.movieId = playInfoModel.movieId;
                    movieDetailRequest.movieName = playInfoModel.movieName;
                    // The router only builds the Intent. startActivitySafely launches it from this
                    // view's context.
                    Intent movieDetail = PlayInfoModule.routerOf(PlayInfoModule.this).movieDetail(movieDetailRequest);
                    ActivityLauncher.startActivitySafely(PlayInfoModule.this.getContext(), movieDetail);
                    // The analyse client is loaded again on each click rather than kept in a
                    // field.
                    ServiceLoaderFacade.load(PlayInfoModule.this.getContext(), IAnalyseClient.class).logMge("b_m1zzbbi8");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.movieNameView.setText(playInfoModel.movieName);
            // An empty or null mark hides the mark view, so no stale text from an earlier bind
            // stays visible.
            if (TextUtils.isEmpty(playInfoModel.mark)) {
                this.markView.setVisibility(View.GONE);
            } else {
                this.markView.setVisibility(View.VISIBLE);
                this.markView.setText(playInfoModel.mark);
            }
            // A tap on the play count area opens a web page and logs a different fixed event id.
            this.playCountContainer.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "436e4c767a2d7c8eb68b98a51aa34b5d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "436e4c767a2d7c8eb68b98a51aa34b5d");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    MediumRouter.WebParams webRequest = new MediumRouter.WebParams();
                    // The page address is a fixed prefix followed by playInfoModel.id. This link
                    // uses id, while the detail link above uses movieId.
                    webRequest.url = "https://stats.example/open/video-stats/" + playInfoModel.id;
                    Intent web = PlayInfoModule.routerOf(PlayInfoModule.this).web(webRequest);
                    ActivityLauncher.startActivitySafely(PlayInfoModule.this.getContext(), web);
                    ServiceLoaderFacade.load(PlayInfoModule.this.getContext(), IAnalyseClient.class).logMge("b_a26j0zyr");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Counts of ten thousand and more are shown in units of ten thousand
            StringBuilder sb = new StringBuilder();
            Object obj = "万";
            // If count is an integer, 9999 prints as 9999, while 123456 prints as 12 followed by
            // "万", because the division drops the remainder 3456.
            if (playInfoModel.count < 10000) {
                sb.append(playInfoModel.count);
            } else {
                sb.append(playInfoModel.count / 10000);
                sb.append(obj);
            }
            String sb2 = sb.toString();
            TextView textView = this.playCountView;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(sb2);
            // The suffix "次播放" follows the number, so the integer case of 123456 becomes "12万次播放".
            sb3.append("次播放");
            textView.setText(sb3.toString());
            // A missing DescModel and empty content are handled the same way: the description is
            // hidden.
            if (descModel == null || TextUtils.isEmpty(descModel.content)) {
                this.descView.setVisibility(View.GONE);
            } else {
                this.descView.setVisibility(View.VISIBLE);
                this.descView.setText(descModel.content);
            }
            // Runs on every bind. After the delayed task has replaced the icon background, a later
            // call only animates if that new resource is itself an AnimationDrawable.
            startIconAnimation();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ddadf9736c0f4f34571f56524755370e");
    }

    /**
     * Animates the icon only when its background is an AnimationDrawable. Any other background
     * leaves the icon untouched and posts nothing.
     */
    private void startIconAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a4825baba1903dc0d28709622215dba", 4611686018427387904L)) {
            Drawable background = this.playCountIcon.getBackground();
            if (background instanceof AnimationDrawable) {
                final AnimationDrawable animationDrawable = (AnimationDrawable) background;
                animationDrawable.start();
                // Stop after three seconds and leave the last frame as a static background
                this.playCountIcon.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ce2c0cacadce8b2a3df5fc6b1a54cc4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ce2c0cacadce8b2a3df5fc6b1a54cc4");
                            return;
                        }
                        animationDrawable.stop();
                        // Replacing the background drops the AnimationDrawable from the view, and
                        // the icon then shows this resource.
                        PlayInfoModule.playCountIconOf(PlayInfoModule.this).setBackgroundResource(R.drawable.drarevel_online_movie_play_count_20);
                    }
                }, 3000);
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a4825baba1903dc0d28709622215dba");
    }
}

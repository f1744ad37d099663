/*
 * Shows the user's current location as a clickable banner and reports each outcome to statistics.
 * On attach it locates straight away only if both the Android location permission and the privacy
 * scene grant for "scene_show_category_list" are present; otherwise it shows a hint without
 * prompting. A tap sets DeviceInfo.enabled and asks PrivacySceneManager for permission, and a
 * grant leads to locate in REFRESH mode. locate spins the refresh icon until MYLocationHelper
 * calls back, then writes the address or a failure hint. Every path ends in reportLocationResult,
 * which uses firstAttach to choose between two event ids. Each method first asks PatchProxy
 * whether a replacement is registered under its number and, if so, dispatches there instead of
 * running its body.
 */
package com.sankuai.movie.cinema.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.config.DeviceInfo;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.privacy.scene.PermissionChangeListener;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

import java.util.HashMap;

import rx.Subscription;

public class MovieCinemaLocationView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on every attach and cleared by the first reportLocationResult call, so the first outcome
     * after each attach is logged with logView and later ones with logEvent.
     */
    public boolean firstAttach;
    public TextView locationInfoView;
    public RotateAnimation rotateAnimation;
    public ImageView refreshIcon;
    public Subscription subscription;

    public MovieCinemaLocationView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The one- and two-argument constructors check their patch hook only after the chained
        // constructor has already run initView, so they have nothing left to skip and do not
        // return.
        if (PatchProxy.isSupport(objArr, this, redirect, 9158749)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9158749);
        }
    }

    public MovieCinemaLocationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16397940)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16397940);
        }
    }

    public MovieCinemaLocationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15759776)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15759776);
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4871365)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4871365);
            return;
        }
        // Inflates with this view as parent, so findViewById below finds the refresh icon and text
        // among its descendants.
        inflate(context, R.layout.movie_cinema_location_view, this);
        this.refreshIcon = (ImageView) findViewById(R.id.location_refresh);
        this.locationInfoView = (TextView) findViewById(R.id.location_info);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5f on both axes the icon turns
        // about its own center; one full turn takes 300 ms, repeats until cleared, and keeps a
        // constant speed through the linear interpolator.
        this.rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        this.rotateAnimation.setDuration(300);
        this.rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.rotateAnimation.setFillAfter(false);
        // The whole banner, not only the icon, receives taps.
        setOnClickListener(this);
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11412497)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11412497);
            return;
        }
        super.onAttachedToWindow();
        // Resetting here lets each new attach report its first result through the view event
        // again.
        this.firstAttach = true;
        // Both checks must pass: the system permission alone is not enough if the privacy scene
        // has not granted location for this scene. No prompt is shown here; prompting waits for a
        // tap.
        if (PermissionHelper.hasPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") && PrivacySceneManager.INSTANCE.isPermissionGranted("scene_show_category_list", "permission_location")) {
            locate(MYLocationHelper.LocationMode.NORMAL);
            return;
        }
        // Without both grants the view shows hint 1 and reports a failure, so the first attach
        // still logs one result.
        this.locationInfoView.setText(getLocationHint(1));
        reportLocationResult(false);
    }

    private String getLocationHint(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10021882)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 10021882);
        }
        // Maps 1, 2 and 3 to three localized strings through CopyWriterHelper; callers use 1 when
        // permission is missing, 2 when locating fails and 3 while locating, and any other value
        // yields an empty string.
        return i == 1 ? CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_movie_cinema_location_1) : i == 2 ? CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_movie_cinema_location_2) : i == 3 ? CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_movie_cinema_location_3) : "";
    }

    private void requestLocationPermission() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6456132)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6456132);
            return;
        }
        Context context = getContext();
        // DeviceInfo.enabled is set by onClick and cleared after a denial; the request also needs
        // an Activity to show its prompt, so a non-Activity context goes straight to the failure
        // text and a failure report.
        if (!DeviceInfo.enabled || !(context instanceof Activity)) {
            this.locationInfoView.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.text_locate_address_fail));
            reportLocationResult(false);
            return;
        }
        // The listener acts only in onPermissionChanged; onAllChanged is left empty.
        PrivacySceneManager.INSTANCE.requestPermission((Activity) context, "scene_show_category_list", "permission_location", new PermissionChangeListener() {

            @Override // com.sankuai.movie.privacy.scene.PermissionChangeListener
            public void onAllChanged(boolean z) {
            }

            @Override // com.sankuai.movie.privacy.scene.PermissionChangeListener
            public void onPermissionChanged(String str, String str2, boolean z) {
                // A grant starts a REFRESH locate, which reports its own outcome; a denial clears
                // DeviceInfo.enabled, shows the failure text and reports failure, so only another
                // tap retries.
                if (z) {
                    MovieCinemaLocationView.this.locate(MYLocationHelper.LocationMode.REFRESH);
                    return;
                }
                DeviceInfo.enabled = false;
                MovieCinemaLocationView.this.locationInfoView.setText(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.text_locate_address_fail));
                MovieCinemaLocationView.this.reportLocationResult(false);
            }
        });
    }

    private void locate(MYLocationHelper.LocationMode locationMode) {
        Object[] objArr = {locationMode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3790805)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3790805);
            return;
        }
        // The icon spins and hint 3 stays until one of the callbacks below stops the spin and
        // replaces the text.
        startRefreshAnimation();
        this.locationInfoView.setText(getLocationHint(3));
        // Passes this view as the first argument; NORMAL is used from attach and REFRESH after a
        // fresh grant.
        MYLocationHelper.getInstance().requestLocation(this, locationMode, true, new MYLocationHelper.LocationCallback() {

            @Override // com.sankuai.movie.locate.MYLocationHelper.LocationCallback
            public void onLocated(MYLocationHelper.MYLocation location) {
                // The text is built only while locationInfoView is set; otherwise this callback
                // neither stops the spin nor reports.
                if (MovieCinemaLocationView.this.locationInfoView != null) {
                    MovieCinemaLocationView.this.stopRefreshAnimation();
                    // City, district and street are joined with no separator, skipping district or
                    // street when null; e.g. city "X" and street "Y" with no district give "XY",
                    // which is then placed into the address format string.
                    StringBuilder sb = new StringBuilder();
                    sb.append(location.getCity());
                    if (location.getDistrict() != null) {
                        sb.append(location.getDistrict());
                    }
                    if (location.getStreet() != null) {
                        sb.append(location.getStreet());
                    }
                    MovieCinemaLocationView.this.locationInfoView.setText(CopyWriterHelper.getInstance(MovieCinemaLocationView.this.getContext()).getFormattedString(R.string.movie_keep_movie_cinema_address_now, new Object[]{sb.toString()}));
                    MovieCinemaLocationView.this.reportLocationResult(true);
                }
            }

            @Override // com.sankuai.movie.locate.MYLocationHelper.LocationCallback
            public void onFailed(String str) {
                // On failure the spin stops, hint 2 replaces hint 3 and a failure is reported.
                MovieCinemaLocationView.this.stopRefreshAnimation();
                MovieCinemaLocationView.this.locationInfoView.setText(MovieCinemaLocationView.this.getLocationHint(2));
                MovieCinemaLocationView.this.reportLocationResult(false);
            }
        });
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4214206)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4214206);
            return;
        }
        super.onDetachedFromWindow();
        // Cancels the subscription only when one is held and still active, then stops the spin so
        // the infinite rotation does not run on after detach.
        Subscription currentSubscription = this.subscription;
        if (currentSubscription != null && !currentSubscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        stopRefreshAnimation();
    }

    private void startRefreshAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6412427)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6412427);
            return;
        }
        this.refreshIcon.startAnimation(this.rotateAnimation);
    }

    private void stopRefreshAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6911403)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6911403);
        } else if (this.refreshIcon != null && this.refreshIcon.getAnimation() != null) {
            this.refreshIcon.clearAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1780869)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1780869);
            return;
        }
        // Re-enables DeviceInfo.enabled before the request so a tap can retry even after an
        // earlier denial turned it off.
        DeviceInfo.enabled = true;
        requestLocationPermission();
    }

    // The first result after attaching is reported under one event id, later ones under another.
    private void reportLocationResult(boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the patch hook's argument
        // array.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6995701)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6995701);
            return;
        }
        // Type is 1 for success and 2 for failure under both event ids; e.g. a denied first attach
        // logs b_0townaoh as a view with type 2, and a later successful refresh logs b_93thgohx as
        // an event with type 1.
        int i = 1;
        if (this.firstAttach) {
            this.firstAttach = false;
            if (!z) {
                i = 2;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("type", Integer.valueOf(i));
            MovieStatistics.logView(getContext(), "b_0townaoh", hashMap, getContext().getString(R.string.movie_cinema_cid_new));
            return;
        }
        if (!z) {
            i = 2;
        }
        HashMap params = new HashMap();
        params.put("type", Integer.valueOf(i));
        MovieStatistics.logEvent(getContext(), "b_93thgohx", params, getContext().getString(R.string.movie_cinema_cid_new));
    }
}

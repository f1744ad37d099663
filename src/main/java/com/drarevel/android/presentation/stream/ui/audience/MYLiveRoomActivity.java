/*
 * Audience live room page. onCreate sets window flags, inflates the layout, reads roomId from the
 * launch URI and attaches a dispatch fragment; attaching must come last because it needs both
 * live_container and roomId. Back presses go to a live or playback fragment. The page reports
 * roomId and a page name for analytics. onRoomIdChanged swaps in a fragment for another room, and
 * an analytics event is logged on destroy.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间页面
 */

public class MYLiveRoomActivity extends MovieCompatActivity implements AnalyticsRoomPage {

    /**
     * Empty unless the launch URI has a non-empty roomId query value; it is also overwritten by
     * onRoomIdChanged.
     */
    public String roomId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindowFlags();
        setContentView(R.layout.drarevel_liveroom_audience_room);
        initIntent();
        attachDispatchFragment();
    }

    private void initIntent() {
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            // Parsing errors, such as an opaque URI, are swallowed and leave roomId unchanged.
            try {
                String rood = uri.getQueryParameter("roomId");
                if (!TextUtils.isEmpty(rood)) {
                    roomId = rood;
                }
            } catch (Exception e) {
            }
        }
    }

    private void setupWindowFlags() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void attachDispatchFragment() {
        // After recreation the fragment manager has already restored the tagged fragment, so that
        // instance and its arguments are reused. newInstance runs only when no fragment has the
        // tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DISPATCH_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = MYLiveRoomDispatchFragment.newInstance(roomId);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_container, fragment, DISPATCH_FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.live_container);
        // Only these two fragment types handle back themselves; anything else falls through to the
        // default behaviour, which finishes the activity.
        if (fragment instanceof MYLiveRoomFragment) {
            ((MYLiveRoomFragment) fragment).onBackPressed();
        } else if (fragment instanceof MYPlaybackFragment) {
            ((MYPlaybackFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The analytics client is looked up by interface through the service loader each time the
        // page is destroyed.
        ServiceLoaderFacade.load(this, IAnalyseClient.class)
                .logMge("b_movie_fl1uvevc_mc");
    }

    @Override
    public final Map<String, Object> getPageParams() {
        // A fresh map is built per call with the single key roomId, whose value may be the empty
        // string.
        Map<String, Object> data = new HashMap<>();
        data.put("roomId", roomId);
        return data;
    }

    @Override
    public final String getPageName() {
        return "c_movie_euw33dkw";
    }

    @Override
    public final void onRoomIdChanged(String roomId) {
        // The stored roomId is updated and a new fragment for that room replaces the current one.
        this.roomId = roomId;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_container, MYLiveRoomDispatchFragment.newInstance(roomId), DISPATCH_FRAGMENT_TAG)
                .commit();
    }

    /**
     * The same tag is used by attachDispatchFragment and onRoomIdChanged, so the lookup after
     * recreation finds whichever fragment was committed last.
     */
    private static final String DISPATCH_FRAGMENT_TAG = "MYLiveRoomDispatchFragment";
}

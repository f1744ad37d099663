/*
 * Shows a paused, tappable preview of the video chosen in the hosting PublishVideoActivity, and
 * logs each tap through an analysis client. onCreate loads that client, onCreateView inflates the
 * layout, and onViewCreated connects the PlayerView to the selected video's file, attaches a state
 * listener that shows or hides the switcher view, and attaches a tap handler. analyzerClient is
 * set in onCreate and read only by the tap handler, so onCreate has to run before any tap. The
 * PublishPage getters give the host a fixed action label, page id and title, an action that is
 * always enabled, and no value labels.
 */
package com.drarevel.android.vpublish;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.StateListener;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

public class PreviewVideoFragment extends Fragment implements PublishPage {
    /**
     * Static hook shared by every instance: whenever PatchProxy.isSupport reports a redirect for a
     * method, the call goes to PatchProxy.accessDispatch and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate assigns it from ServiceLoaderFacade; the tap handler in onViewCreated
     * dereferences it without a check.
     */
    public IAnalyseClient analyzerClient;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac772cb5ce903dba2c2449aceb2a646e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac772cb5ce903dba2c2449aceb2a646e");
            return;
        }
        super.onCreate(bundle);
        this.analyzerClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class, false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02b316e478933fb3985434ee9b455c82", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02b316e478933fb3985434ee9b455c82");
        }
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself; passing true would attach it twice.
        return layoutInflater.inflate(R.layout.drarevel_vpublish_preview_video_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "838cf530fa17ed52cab47cbc950a71e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "838cf530fa17ed52cab47cbc950a71e3");
            return;
        }
        super.onViewCreated(view, bundle);
        PlayerView playerView = (PlayerView) view.findViewById(R.id.player_view);
        playerView.setResizeMode(1);
        // Declared final because the anonymous state listener below captures it.
        final View playerSwitcher = view.findViewById(R.id.player_switcher);
        // With any other host activity, or with no selected video, the layout is still shown but
        // gets no source, no listeners and no initial seek.
        if (getActivity() instanceof PublishVideoActivity) {
            VideoCursorLoader.VideoItem selectedVideo = ((PublishVideoActivity) getActivity()).getSelectedVideo();
            if (selectedVideo != null) {
                LifecycleDispatcher dispatcher = LifecycleDispatcher.getDispatcher(getChildFragmentManager());
                playerView.getPlayerProxy().setLifecycleDispatcher(dispatcher);
                // The source is always a file: URI built from the selected entry's path, so it has to
                // be usable as a local file path.
                playerView.getPlayerProxy().setUrlWithShared(new Uri.Builder().scheme("file").path(selectedVideo.path).toString(), true);
                playerView.getPlayerProxy().setComponent(StateDispatcher.class, new StateListener() {
                    // Each anonymous class has its own static hook, so it is redirected separately
                    // from the fragment's methods.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onStateChanged(boolean z, int playbackState) {
                        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "220da85a3c40e5bd6b399c6cdad26982", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "220da85a3c40e5bd6b399c6cdad26982");
                            return;
                        }
                        // Hide the play switcher while the video is playing
                        int i = 0;
                        if (z) {
                            i = 4;
                        }
                        playerSwitcher.setVisibility(i);
                    }
                });
                playerView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        // Picks one of three branches in turn: if playing, log "off" and pause;
                        // else if getState() is 4, log "on" and only seekTo(0), without setting
                        // play-when-ready; otherwise log "on" and set play-when-ready to true.
                        // Exactly one "switch" entry is logged per tap.
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07225f5322551bf4ad2c88eb9b9a6d43", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07225f5322551bf4ad2c88eb9b9a6d43");
                            return;
                        }
                        // Capacity 1 fits the single "switch" entry that every branch puts.
                        Map<String, Object> hashMap = new HashMap<>(1);
                        if (playerView.getPlayerProxy().isPlaying()) {
                            hashMap.put("switch", "off");
                            playerView.getPlayerProxy().setPlayWhenReady(false);
                        } else if (playerView.getPlayerProxy().getState() == 4) {
                            hashMap.put("switch", "on");
                            playerView.getPlayerProxy().seekTo(0L);
                        } else {
                            hashMap.put("switch", "on");
                            playerView.getPlayerProxy().setPlayWhenReady(true);
                        }
                        // Sent after the player call, once per tap, with the map built in
                        // whichever branch ran.
                        PreviewVideoFragment.this.analyzerClient.logMge("b_movie_mw5a9fg1_mc", hashMap);
                    }
                });
                // These are the same seekTo(0L) and setPlayWhenReady(false) calls the tap handler uses. They run once
                // here, after both listeners are attached.
                playerView.getPlayerProxy().seekTo(0L);
                playerView.getPlayerProxy().setPlayWhenReady(false);
            }
        }
    }

    @Override
    public boolean getActionEnable() {
        // Returns true with no redirect check, so a patch cannot change it.
        return true;
    }

    @Override
    public CharSequence getActionName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc71d9998f5fb07eed31a72f41d5e9d6", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc71d9998f5fb07eed31a72f41d5e9d6");
        }
        return "下一步";
    }

    @Override
    public String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "edad4d81ce3ee085b972212de7beab76", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "edad4d81ce3ee085b972212de7beab76");
        }
        // Fixed page id given to PublishPage callers.
        return "c_movie_oac68zse";
    }

    @Override
    public Map<String, Object> getValLab() {
        // This page supplies no value labels, so callers must handle a null map.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ddab97eb97e9b0fff8797a5ec4ebf624", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ddab97eb97e9b0fff8797a5ec4ebf624");
        }
        return "预览视频";
    }
}

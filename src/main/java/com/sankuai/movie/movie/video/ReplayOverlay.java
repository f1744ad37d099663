/*
 * Adds a replay layer to a PlayerView: createView hands the player a full-size ViewStub, and
 * setPlaying inflates it on first use and wires its replay button to the given listener. While
 * playing, the overlay registers itself as the player's StateDispatcher component. onStateChanged
 * then shows the layer only for a true flag with state code 4 and hides it otherwise, and
 * setPlaying(false) hides it directly.
 */
package com.sankuai.movie.movie.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateListener;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ReplayOverlay implements ViewFactory, StateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PlayerView playerView;
    public boolean playing;
    public boolean pendingInflate;
    public View.OnClickListener replayClickListener;
    public ViewStub replayStub;

    public ReplayOverlay(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, 16529089)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, 16529089);
        } else {
            this.pendingInflate = false;
            this.replayClickListener = onClickListener;
        }
    }

    private void setStubVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12058078)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12058078);
        } else if (this.replayStub == null) {
        } else {
            this.replayStub.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, PlayerView playerView) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, playerView}, this, changeQuickRedirect, 743528)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, playerView}, this, changeQuickRedirect, 743528);
        }
        this.playerView = playerView;
        this.replayStub = new ViewStub(playerView.getContext());
        this.replayStub.setLayoutResource(R.layout.imm_video_repeat_first);
        this.replayStub.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflation waits for setPlaying(true), so an overlay that never plays never inflates its
        // layout.
        this.pendingInflate = true;
        return this.replayStub;
    }

    public final void setPlaying(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4020239)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4020239);
            return;
        }
        this.playing = z;
        // the replay layout is inflated lazily the first time it is needed
        if (this.playing && this.pendingInflate) {
            this.replayStub.inflate().findViewById(R.id.exo_replay_first).setOnClickListener(this.replayClickListener);
            // A ViewStub can inflate only once, so the flag is cleared to keep later calls from
            // inflating again.
            this.pendingInflate = false;
        }
        // Without a player from createView there is nothing to register with or hide.
        if (this.playerView == null) {
            return;
        }
        if (this.playing) {
            // Registering here is what routes the player's state changes to onStateChanged.
            this.playerView.getPlayerProxy().setComponent(StateDispatcher.class, this);
        } else {
            setStubVisible(false);
        }
    }

    @Override
    public final void onStateChanged(boolean z, int i) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), Integer.valueOf(i)}, this, changeQuickRedirect, 8532197)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), Integer.valueOf(i)}, this, changeQuickRedirect, 8532197);
        } else {
            // Example: playing with the flag true and state 4 shows the layer; any other state, a
            // false flag or playing false hides it.
            setStubVisible(this.playing && z && i == 4);
        }
    }
}

/*
 * Moves playback between list items when the selected RecyclerView holder changes. accept receives
 * the new and the previous holder, and each non-null holder is mapped to its PlayerView through
 * the HostViewFactory. switchPlayer then stops the old view before starting the new one. Stopping
 * turns off keep-screen-on and looping, then tells the listener released and then paused. Starting
 * rewinds to position 0, turns on looping and keep-screen-on, and reports started. A null holder
 * on either side skips that half of the switch.
 */
package com.drarevel.android.presentation.littlevideo.player;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.videoplayer.PlayerProxy;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.recycler.PairConsumer;
import com.drarevel.android.videoplayer.recycler.HostViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlayerSwitchHandler<VH extends RecyclerView.ViewHolder> implements PairConsumer<VH> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PlayerStateListener listener;
    /**
     * Called on every selection change, once for each non-null holder, to get that holder's
     * PlayerView.
     */
    public HostViewFactory<PlayerView, VH> viewResolver;

    public PlayerSwitchHandler(PlayerStateListener listener, HostViewFactory<PlayerView, VH> viewResolver) {
        Object[] objArr = {listener, viewResolver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7578760)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7578760);
            return;
        }
        this.listener = listener;
        this.viewResolver = viewResolver;
    }

    /**
     * The first argument is the newly selected holder and the second is the previous one.
     */
    @Override
    public final void accept(VH f1, VH f2) {
        onSelectionChanged(f1, f2);
    }

    private void onSelectionChanged(VH first, VH second) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect2, 10050801)) {
            PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect2, 10050801);
            return;
        }
        // Both holders are resolved first, and switchPlayer then receives the new player first and
        // the old one second.
        PlayerView oldPlayer = second != null ? viewResolver.create(second) : null;
        PlayerView newPlayer = first != null ? viewResolver.create(first) : null;
        switchPlayer(newPlayer, oldPlayer);
    }

    private void switchPlayer(PlayerView first, PlayerView second) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect2, 9259648)) {
            PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect2, 9259648);
            return;
        }
        // The old player is handled before the new one, so listeners always see released and
        // paused before started.
        if (second != null) {
            setPlaying(second, false);
            listener.onPlayerReleased(second);
            listener.onPlayerPaused(second);
        }
        if (first != null) {
            setPlaying(first, true);
            listener.onPlayerStarted(first);
        }
    }

    private void setPlaying(PlayerView playerView, boolean playing) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{playerView, new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, 10496498)) {
            PatchProxy.accessDispatch(new Object[]{playerView, new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, 10496498);
            return;
        }
        if (playerView == null) {
            return;
        }
        playerView.setKeepScreenOn(playing);
        PlayerProxy playerProxy = playerView.getPlayerProxy();
        //视频进度重置
        if (playing) {
            // Only a starting player is rewound, so a newly selected item always plays from 0
            // while a deselected one keeps its position.
            playerProxy.seekTo(0L);
        }
        // Looping follows the selection. Apart from the steps above, this method makes no start or
        // pause call on the proxy.
        playerProxy.setLooping(playing);
    }
}

/*
 * Wraps another VodPlayer and forwards playback calls to it, while a VodPlayStats reporter built
 * in the constructor is told about creation, source changes, start, pause, seek, prepare, release
 * and stop. A static counter goes up on construction and down on release, and each change is
 * logged with the new value. The prepare and start(String) helpers chain setDataSource,
 * prepareAsync and start, running each step only when the previous one returned 0. Most methods
 * first let a PatchProxy redirect take over the call; setVolume, stop and the helpers do not.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.player.vodlibrary.view.VodFrameLayout;

public final class DefaultVodPlayer implements VodPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance: the constructor adds 1 and each release call subtracts 1, so
     * calling release twice on one wrapper lowers it twice.
     */
    public static int liveInstanceCount;
    public String bizTag;
    public VodFrameLayout callback;
    /**
     * Starts as the text "null" rather than a null reference, then holds the last url passed to
     * setDataSource or setBackupDataSource.
     */
    public String dataSource;
    public Context context;
    public VodPlayer player;
    public VodPlayStats reporter;
    public RenderView renderView;

    public DefaultVodPlayer(Context context, VodPlayer vodPlayer, String str) {
        Object[] args = {context, vodPlayer, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10715919)) {
            PatchProxy.accessDispatch(args, this, redirect, 10715919);
            return;
        }
        this.dataSource = "null";
        this.bizTag = str;
        this.context = context;
        this.player = vodPlayer;
        // The reporter is given this wrapper plus the context and tag assigned just above, so
        // those assignments must stay ahead of it; it reports creation at once.
        this.reporter = new VodPlayStats(this.context, this, str);
        this.reporter.reportPlayerCreated();
        // The count is raised before logging so the log carries the new total, e.g. two existing
        // wrappers make this one log 3.
        int i = liveInstanceCount + 1;
        liveInstanceCount = i;
        this.reporter.logPlayerCount(context, i, str);
    }

    /**
     * Position, duration, playing flag and state are read straight from the wrapped player with no
     * reporting.
     */
    @Override
    public final int getCurrentPosition() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11448794)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 11448794)).intValue();
        }
        return this.player.getCurrentPosition();
    }

    @Override
    public final int getDuration() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6122168)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 6122168)).intValue();
        }
        return this.player.getDuration();
    }

    @Override
    public final boolean isPlaying() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1258137)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 1258137)).booleanValue();
        }
        return this.player.isPlaying();
    }

    @Override
    public final void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4208041)) {
            PatchProxy.accessDispatch(args, this, redirect, 4208041);
            return;
        }
        // In start, pause and seekTo the reporter is called before the wrapped player, so the
        // event is recorded even if the forwarded call throws.
        this.reporter.resume();
        this.player.start();
    }

    @Override
    public final void pause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9854381)) {
            PatchProxy.accessDispatch(args, this, redirect, 9854381);
            return;
        }
        this.reporter.pause();
        this.player.pause();
    }

    @Override
    public final void seekTo(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14733738)) {
            PatchProxy.accessDispatch(args, this, redirect, 14733738);
            return;
        }
        new StringBuilder("seek ").append(i);
        this.reporter.startSeek();
        this.player.seekTo(i);
    }

    @Override
    public final void setSpeed(float f) {
        Object[] args = {Float.valueOf(f)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5701448)) {
            PatchProxy.accessDispatch(args, this, redirect, 5701448);
        } else {
            this.player.setSpeed(f);
        }
    }

    @Override
    public final void setConfig(PlayerConfig playerConfig) {
        Object[] args = {playerConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16316865)) {
            PatchProxy.accessDispatch(args, this, redirect, 16316865);
            return;
        }
        new StringBuilder("setConfig ").append(playerConfig == null ? "null" : playerConfig.toString());
        this.player.setConfig(playerConfig);
    }

    @Override
    public final void setLooping(boolean looping) {
        // The boolean is packed as a Byte of 1 or 0 only for the PatchProxy argument array; the
        // forwarded call still gets the original boolean.
        Object[] args = {Byte.valueOf(looping ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16338668)) {
            PatchProxy.accessDispatch(args, this, redirect, 16338668);
            return;
        }
        new StringBuilder("loop ").append(looping);
        this.player.setLooping(looping);
    }

    @Override
    public final void setCallback(VodFrameLayout vodFrameLayout) {
        Object[] args = {vodFrameLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9559479)) {
            PatchProxy.accessDispatch(args, this, redirect, 9559479);
            return;
        }
        this.player.setCallback(vodFrameLayout);
        // The callback is stored only after the wrapped player accepts it, so if setCallback
        // throws the field keeps the previous value.
        this.callback = vodFrameLayout;
    }

    @Override
    public final void setRenderMode(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8028508)) {
            PatchProxy.accessDispatch(args, this, redirect, 8028508);
            return;
        }
        new StringBuilder("setRenderMode ").append(i);
        this.player.setRenderMode(i);
    }

    @Override
    public final void setRenderView(RenderView renderView) {
        Object[] args = {renderView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7322538)) {
            PatchProxy.accessDispatch(args, this, redirect, 7322538);
            return;
        }
        this.renderView = renderView;
        this.player.setRenderView(renderView);
    }

    @Override
    public final int setDataSource(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2061418)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 2061418)).intValue();
        }
        // The url is saved and reported before forwarding, so both reflect the request even when
        // the wrapped player returns a non-zero code.
        this.dataSource = str;
        this.reporter.reportVideoSet(str);
        return this.player.setDataSource(str);
    }

    @Override
    public final int prepareAsync(boolean flag) {
        Object[] args = {Byte.valueOf(flag ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11865986)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 11865986)).intValue();
        }
        // A finish report precedes every prepareAsync, as it does in release and stop, so
        // preparing the same wrapper again also sends one.
        this.reporter.reportPlayFinish();
        return this.player.prepareAsync(flag);
    }

    @Override
    public final int getState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5906366)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 5906366)).intValue();
        }
        return this.player.getState();
    }

    @Override
    public final void release() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8372556)) {
            PatchProxy.accessDispatch(args, this, redirect, 8372556);
            return;
        }
        // Lowers the shared count and logs it using the context and bizTag saved at construction,
        // then reports finish before the wrapped player releases.
        int i = liveInstanceCount - 1;
        liveInstanceCount = i;
        this.reporter.logPlayerCount(this.context, i, this.bizTag);
        this.reporter.reportPlayFinish();
        this.player.release();
    }

    @Override
    public final int setBackupDataSource(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9680753)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 9680753)).intValue();
        }
        // Unlike setDataSource, the backup url goes to reporter.setVideoUrl instead of
        // reportVideoSet, yet it still overwrites dataSource.
        this.dataSource = str;
        this.reporter.setVideoUrl(str);
        return this.player.setBackupDataSource(str);
    }

    @Override
    public final void setVolume(float volume) {
        // Forwards directly, with no PatchProxy check and no report.
        this.player.setVolume(volume);
    }

    /**
     * Ends the session: the finish report goes out, then the wrapped player stops.
     */
    @Override
    public final void stop(boolean clearLastFrame) {
        this.reporter.reportPlayFinish();
        this.player.stop(clearLastFrame);
    }

    /**
     * Sets the url and prepares it; 0 when both are accepted, else the first failure's code.
     */
    public final int prepare(String url) {
        int result = setDataSource(url);
        return result == 0 ? prepareAsync(false) : result;
    }

    /**
     * Prepares the url and starts playback.
     */
    public final int start(String url) {
        int result = prepare(url);
        // Calls the no-argument start, so the reporter's resume runs before playback begins; a
        // non-zero code from prepare skips both.
        if (result == 0) {
            start();
        }
        return result;
    }

    public final void resume() {
        // Same effect as start(): reporter resume, then the wrapped player's start.
        start();
    }
}

package com.drarevel.android.presentation.stream.ui.anchor;

/**
 * Mute management of one member in the live room's chat group. The chat group's IM service is
 * not built here, so the mute state is kept by this manager alone: a toggle always succeeds.
 */
public class GroupManager {
    public String groupId;
    public boolean muted;
    public ActionCallback actionCallback;
    public StateCallback stateCallback;

    public GroupManager(String groupId) {
        this.groupId = groupId;
    }

    public final void register(ActionCallback actionCallback, StateCallback stateCallback) {
        this.actionCallback = actionCallback;
        this.stateCallback = stateCallback;
    }

    public final void queryMuteState(String userId, QueryCallback callback) {
        if (callback != null) {
            callback.onResult(muted);
        }
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final boolean isMuted() {
        return muted;
    }

    public final void toggleMute(String userId) {
        muted = !muted;
        if (stateCallback == null) {
            return;
        }
        if (muted) {
            stateCallback.onDisAllowSuccess();
        } else {
            stateCallback.onAllowSuccess();
        }
    }

    /**
     * Told when muting or unmuting a member fails.
     */
    public interface ActionCallback {
        void onDisAllowError(int code, String message);

        void onAllowError(int code, String message);
    }

    /**
     * Told when a member has been muted or unmuted.
     */
    public interface StateCallback {
        void onDisAllowSuccess();

        void onAllowSuccess();
    }

    public interface QueryCallback {
        void onResult(boolean muted);
    }
}

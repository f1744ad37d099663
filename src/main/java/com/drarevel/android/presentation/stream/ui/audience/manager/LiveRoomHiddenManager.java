package com.drarevel.android.presentation.stream.ui.audience.manager;

import android.content.Context;
import android.content.res.Configuration;

import com.drarevel.android.presentation.stream.bean.AudienceHiddenMode;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Tracks whether the room's controls are shown or hidden, in the current orientation, and emits
 * each mode it switches to.
 */
public class LiveRoomHiddenManager {
    public Context context;
    public AudienceHiddenMode hiddenMode;
    public BehaviorSubject<AudienceHiddenMode> hiddenModeSubject;

    public LiveRoomHiddenManager(Context context, AudienceHiddenMode hiddenMode) {
        this.context = context;
        this.hiddenMode = hiddenMode;
        this.hiddenModeSubject = BehaviorSubject.create(hiddenMode);
    }

    public final Observable<AudienceHiddenMode> getHiddenModeObservable() {
        return hiddenModeSubject;
    }

    /**
     * Shows hidden controls, or hides shown ones, keeping the orientation.
     */
    public final void switchHiddenMode() {
        setHiddenMode(modeFor(isLandscape(), !isHidden()));
    }

    /**
     * Keeps the shown or hidden state and moves it to the orientation the screen now has.
     */
    public final void onOrientationChanged() {
        setHiddenMode(modeFor(isLandscape(), isHidden()));
    }

    /**
     * Hides the controls, keeping the orientation.
     */
    public final void hide() {
        setHiddenMode(modeFor(isLandscape(), true));
    }

    private void setHiddenMode(AudienceHiddenMode hiddenMode) {
        this.hiddenMode = hiddenMode;
        hiddenModeSubject.onNext(hiddenMode);
    }

    private boolean isHidden() {
        return hiddenMode == AudienceHiddenMode.PORTRAIT_HIDDEN || hiddenMode == AudienceHiddenMode.LANDSCAPE_HIDDEN;
    }

    private boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static AudienceHiddenMode modeFor(boolean landscape, boolean hidden) {
        if (landscape) {
            return hidden ? AudienceHiddenMode.LANDSCAPE_HIDDEN : AudienceHiddenMode.LANDSCAPE_NORMAL;
        }
        return hidden ? AudienceHiddenMode.PORTRAIT_HIDDEN : AudienceHiddenMode.PORTRAIT_NORMAL;
    }
}

/*
 * Contract each overlay follows: it names its layout, is attached to a player and its inflated
 * view, then publishes actions.
 */
package com.drarevel.android.video.layer;

import android.view.View;

import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;

import rx.Observable;

public interface Layer {
    int getLayoutId();

    void attach(PlayerView player, View view);

    Observable<VideoAction> getActions();
}

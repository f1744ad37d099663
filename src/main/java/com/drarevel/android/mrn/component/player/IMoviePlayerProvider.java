/*
 * Provider interface, extending IProvider, whose one method builds a MoviePlayer from a
 * ThemedReactContext.
 */
package com.drarevel.android.mrn.component.player;

import com.facebook.react.uimanager.ThemedReactContext;
import com.drarevel.android.serviceloader.IProvider;

public interface IMoviePlayerProvider extends IProvider {

    /**
     * 根据ReactContext创建Player实例
     */
    MoviePlayer createPlayer(ThemedReactContext reactContext);
}

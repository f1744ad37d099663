/*
 * Supplies the React Native player component with its player: each createPlayer call builds a new
 * MoviePlayerView on the given themed context, unless a PatchProxy patch returns its own instance.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;

import com.facebook.react.uimanager.ThemedReactContext;
import com.drarevel.android.mrn.component.player.IMoviePlayerProvider;
import com.drarevel.android.mrn.component.player.MoviePlayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMyPlayerViewProvider implements IMoviePlayerProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Needs no setup, because every player is created from the React context passed to
     * createPlayer.
     */
    @Override // com.drarevel.android.mrn.component.player.IMoviePlayerProvider
    public void init(Context context) {
    }

    @Override // com.drarevel.android.mrn.component.player.IMoviePlayerProvider
    public MoviePlayer createPlayer(ThemedReactContext reactContext) {
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10997120)) {
            return (MoviePlayer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10997120);
        }
        return new MoviePlayerView(reactContext);
    }
}

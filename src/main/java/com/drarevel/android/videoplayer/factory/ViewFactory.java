/*
 * Creates the View shown inside a PlayerView, inflated with the given LayoutInflater.
 */
package com.drarevel.android.videoplayer.factory;

import android.view.LayoutInflater;
import android.view.View;

import com.drarevel.android.videoplayer.PlayerView;

public interface ViewFactory {
    View createView(LayoutInflater inflater, PlayerView parent);
}

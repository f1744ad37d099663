/*
 * The view of a lifecycle host passed to dispatcher listeners: its activity, context, foreground
 * flag, current configuration and shared NetworkState.
 */
package com.drarevel.android.videoplayer.lifecycle;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public interface LifecycleHost {

    FragmentActivity getActivity();

    Context getContext();

    boolean isForeground();

    Configuration getConfiguration2();

    NetworkState getNetworkState(boolean create);
}

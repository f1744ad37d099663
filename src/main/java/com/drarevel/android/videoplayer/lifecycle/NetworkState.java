/*
 * Holds the latest connectivity code, which is 0 until the first setState. Every setState notifies
 * all registered listeners, even when the value is unchanged. dispatch and notifyListener let the
 * base class deliver the current state to a single listener.
 */
package com.drarevel.android.videoplayer.lifecycle;

import com.drarevel.android.videoplayer.FeatureBase;

public final class NetworkState extends FeatureBase<NetworkState.NetworkStateListener> {

    public interface NetworkStateListener {

        void onStateChanged(int state);

    }

    public int state;

    public NetworkState() {
        state = 0;
    }

    public final void setState(int s) {
        state = s;
        notifyListeners();
    }

    @Override
    public final void dispatch(Object l) {
        notifyListener((NetworkStateListener) l);
    }

    @Override
    public final void notifyListener(NetworkStateListener l) {
        l.onStateChanged(state);
    }

    public final int getState() {
        return state;
    }

}

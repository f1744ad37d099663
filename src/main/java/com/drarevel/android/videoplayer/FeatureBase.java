package com.drarevel.android.videoplayer;

/**
 * A player feature that hosts listeners: a host is accepted as a listener, and each change is
 * dispatched to every listener.
 */
public class FeatureBase<L> extends ListenerBase<L> {

    @SuppressWarnings("unchecked")
    public boolean acceptHost(Object host) {
        return addListener((L) host);
    }

    @SuppressWarnings("unchecked")
    public void dispatch(Object listener) {
        notifyListener((L) listener);
    }

    @Override
    public void notifyListeners() {
        for (L listener : getListeners()) {
            dispatch(listener);
        }
    }
}

/*
 * Enables this toggle while the notification is hidden and disables it while shown, inverting each
 * VisibilityNotifier visibility callback.
 */
package com.drarevel.android.videoplayer.control;

import com.drarevel.android.videoplayer.AbstractToggle;

public final class InvertedStateDelegate extends AbstractToggle implements VisibilityNotifier.VisibilityListener {
    public InvertedStateDelegate(boolean initialState) {
        super(initialState);
    }

    @Override
    public void onVisibilityChanged(boolean notificationVisible) {
        setEnabled(!notificationVisible);
    }
}

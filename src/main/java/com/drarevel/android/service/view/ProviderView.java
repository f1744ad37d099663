package com.drarevel.android.service.view;

import android.view.View;

/**
 * A view that a provider builds for a host screen; the host adds getView() to its layout.
 */
public interface ProviderView {
    View getView();
}

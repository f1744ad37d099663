/*
 * Shared stateless click listener for the panel root that forwards each click to
 * CastPanel.handleClick.
 */
package com.drarevel.android.mrn.cast;

import android.view.View;

public final class CastPanelClickListener implements View.OnClickListener {

    public static final CastPanelClickListener INSTANCE = new CastPanelClickListener();

    @Override
    public void onClick(View v) {
        CastPanel.handleClick(v);
    }
}

package com.drarevel.android.component.refresh;

import com.drarevel.android.presentation.base.state.LoadState;

/**
 * A view that shows its content or the loading, error or empty view for a state.
 */
public interface RefreshContainer {
    void setStatus(LoadState status);
}

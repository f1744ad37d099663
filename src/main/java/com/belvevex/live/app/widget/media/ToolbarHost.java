package com.belvevex.live.app.widget.media;

import androidx.appcompat.app.ActionBar;

/**
 * A media controller that shows and hides an action bar together with itself.
 */
public interface ToolbarHost {

    void setSupportActionBar(ActionBar actionBar);
}

package com.sankuai.movie.movie.actor;

import android.view.View;

/**
 * Told when an item of the actor data page asks to be shared.
 */
public interface ShareListener {
    void onShareClick(View view, String title, String sectionTitle, String content);
}

package com.sankuai.common.views.tagView;

import android.widget.TextView;

/**
 * Told which tag of a TagLayout was clicked: the tag, its view and its position.
 */
public interface TagClickListener {
    void onTagClick(TagItem item, TextView view, int position);
}

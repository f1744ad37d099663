/*
 * Page of Feed entries read from the feeds field. getData returns that list as the page's data, or
 * null if the key was absent.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

public class VideoDataWrap extends PageBase<Feed> {

    public List<Feed> feeds;

    @Override
    public List<Feed> getData() {
        return feeds;
    }
}

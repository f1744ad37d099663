/*
 * Groups TagItem entries under a title, with an originFromNet flag and a MovieSoundtrackTag; only
 * items and title have getters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import java.util.List;

public class TagView {
    public List<TagItem> items;
    public String title;
    public boolean originFromNet;
    public MovieSoundtrackTag musicPlatformTag;

    public List<TagItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}

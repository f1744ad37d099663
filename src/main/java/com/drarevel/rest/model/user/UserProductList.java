/*
 * Paged list of UserProduct whose items sit one level down, in data.videos.
 */
package com.drarevel.rest.model.user;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UserProductList extends PageBase<UserProduct> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoList data;

    @Override
    public List<UserProduct> getData() {
        // Returns null when data is missing; otherwise returns the videos list, which may itself
        // be null.
        return data != null ? data.videos : null;
    }

    public static class VideoList {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<UserProduct> videos;
    }
}

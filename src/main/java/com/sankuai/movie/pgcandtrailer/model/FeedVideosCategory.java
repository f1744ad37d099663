/*
 * Page model for video categories: getData hands the page base the category list, swapping a
 * missing or empty list for a new empty ArrayList so the unpatched body never returns null.
 */
package com.sankuai.movie.pgcandtrailer.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedVideosCategory extends PageBase<FeedVideosCategory.VideoCategory> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A separate list of feeds that getData does not return.
     */
    public List<Feed> feeds;
    /**
     * Gson fills this field from the JSON key videoCommendModuleVOList rather than from the field
     * name.
     */
    @SerializedName("videoCommendModuleVOList")
    public List<VideoCategory> videoCategories;

    /**
     * One category entry, Serializable like the outer class so a whole page with its entries can
     * go through Java serialization.
     */
    public static class VideoCategory implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int moduleId;
        public String moduleName;
        public String schema;
        public int videoCount;
        public String videoImage;
    }

    @Override
    public List<VideoCategory> getData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7285724)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 7285724);
        }
        // Same empty-to-new-list rule as the feed page, so callers can iterate the result without
        // a null check.
        if (CollectionUtils2.isEmpty(this.videoCategories)) {
            this.videoCategories = new ArrayList();
        }
        return this.videoCategories;
    }
}

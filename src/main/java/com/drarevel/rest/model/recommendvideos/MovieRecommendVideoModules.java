/*
 * Paged feed result that also carries the list of video modules, with modules filled from the JSON
 * key "videoCommendModuleVOList". getData hands out the feed list for the PageBase paging
 * machinery. getVideosTotalNum and getVideoAllScheme both look up the first module whose id is
 * MODULE_ALL_ID (12). They read its count and its schema. When no such module is usable, the count
 * falls back to the paging total and the schema to an empty string.
 */
package com.drarevel.rest.model.recommendvideos;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieRecommendVideoModules extends PageBase<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("videoCommendModuleVOList")
    public List<MovieRecommendVideoModule> modules;

    /**
     * Feed items of the current page. getData swaps this field for a new list when it is empty.
     */
    public List<Feed> feeds;

    public List<MovieRecommendVideoModule> getModules() {
        return modules;
    }


    @Override
    public List<Feed> getData() {
        // If PatchProxy.isSupport reports a replacement for this method under its id, the call
        // goes through accessDispatch and that result is returned without running the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10647124)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10647124);
        }
        // When CollectionUtils2.isEmpty rejects feeds, a fresh ArrayList is stored in the field
        // and returned. Later calls then hand out that same list.
        if (CollectionUtils2.isEmpty(feeds)) {
            feeds = new ArrayList<>();
        }
        return feeds;
    }

    public int getVideosTotalNum() {
        int num = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15089738)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15089738)).intValue();
        }
        // Only the first module with id 12 counts, because the loop breaks at it. For example,
        // modules [id 3 count 5, id 12 count 40] give 40.
        if (!CollectionUtils2.isEmpty(modules)) {
            for (MovieRecommendVideoModule module : modules) {
                if (module.getModuleId() == MovieRecommendVideoModule.MODULE_ALL_ID) {
                    num = module.getVideoCount();
                    break;
                }
            }
        }
        // A zero or negative count, or no id-12 module at all, falls back to getPagingTotal() from
        // PageBase. For example, an id-12 module with count 0 returns the paging total.
        return num <= 0 ? getPagingTotal() : num;
    }

    public String getVideoAllScheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 227173)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 227173);
        }
        if (!CollectionUtils2.isEmpty(modules)) {
            for (MovieRecommendVideoModule module : modules) {
                if (module.getModuleId() == MovieRecommendVideoModule.MODULE_ALL_ID) {
                    return module.getSchema();
                }
            }
        }
        // Returned when modules is empty or has no id-12 module, so callers get "" rather than
        // null in those cases.
        return "";
    }
}

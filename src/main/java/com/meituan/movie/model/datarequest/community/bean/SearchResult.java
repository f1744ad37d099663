/*
 * Holds one page of community search results and merges successive pages into a single growing
 * list. Gson fills communityList from the "data" member; postList is carried alongside but does
 * not count toward size() and is not merged by append(). As a Pageable, append() folds the next
 * page's communities into this object and returns this, so one instance accumulates every page
 * loaded so far.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.movie.model.dao.Community;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.pager.Pageable;

import java.util.List;

public class SearchResult implements Pageable<List<Community>> {
    /**
     * When set, and PatchProxy.isSupport reports support for a method, that method hands its
     * arguments to PatchProxy and returns its result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("data")
    private List<Community> communityList;
    private List<Post> postList;

    public List<Community> getCommunityList() {
        return this.communityList;
    }

    public void setCommunityList(List<Community> communityList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{communityList}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{communityList}, this, changeQuickRedirect, false);
            return;
        }
        this.communityList = communityList;
    }

    public List<Post> getPostList() {
        return this.postList;
    }

    public void setPostList(List<Post> postList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{postList}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{postList}, this, changeQuickRedirect, false);
            return;
        }
        this.postList = postList;
    }

    public int size() {
        // Counts only communities: a null or empty list both give 0, so an instance with posts but
        // no communities reports size 0.
        return CollectionUtils.isEmpty(this.communityList) ? 0 : this.communityList.size();
    }

    public Pageable<List<Community>> append(Pageable<List<Community>> other) {
        Pageable accessDispatch;
        // Normal path, taken when no redirect is installed for append.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false)) {
            // The cast throws ClassCastException if other is some other Pageable, and a null other
            // fails on the next line, so callers must pass a SearchResult.
            SearchResult that = (SearchResult) other;
            if (!CollectionUtils.isEmpty(that.getCommunityList())) {
                if (this.communityList == null) {
                    // Adopts other's list object rather than copying it, so later addAll calls on
                    // this result also change other's list.
                    this.communityList = that.getCommunityList();
                } else {
                    // Example: this holds 3 communities and other holds 2, so after this line this
                    // holds 5 and size() returns 5.
                    this.communityList.addAll(that.getCommunityList());
                }
            }
            // Returns this, not a new object, so the caller keeps using the same accumulating
            // instance.
            accessDispatch = this;
        } else {
            accessDispatch = (Pageable) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false);
        }
        return accessDispatch;
    }
}

/*
 * Serializable wrapper for a list of TopItemInfo entries. getTopItemInfo picks the first entry, so
 * callers can show a single item without indexing the list themselves.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class HotTopicInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<TopItemInfo> actionList;

    /**
     * One entry of actionList, with plain public fields and no logic.
     */
    @SuppressWarnings("unused")
    public static class TopItemInfo implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public long commentCount;
        public String guideText;
        public String iconUrl;
        public String jumpUrl;
        public String newIconUrl;
        public int tag;
        public String title;
        public long topicId;
        public int type;

        public TopItemInfo() {
        }
    }

    /**
     * Returns element 0 of actionList, or null when ListUtils.isListEmpty reports the list empty.
     * A null element at index 0 is returned as is.
     */
    public TopItemInfo getTopItemInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 5368273)) {
            return (TopItemInfo) PatchProxy.accessDispatch(objArr, this, patchRedirect, 5368273);
        }
        if (ListUtils.isListEmpty(this.actionList)) {
            return null;
        }
        return this.actionList.get(0);
    }
}

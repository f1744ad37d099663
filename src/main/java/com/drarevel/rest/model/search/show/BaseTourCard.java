/*
 * Shared base for tour cards in show search results. It merges on-sale projectInfos and pre-sale
 * inPreProjectInfos into one list. processShowStyle picks a layout type from LayoutFactory and
 * sets a display limit. getDisplayedProjectInfos then appends a MoreProjectInfo placeholder and
 * cuts the merged list to that limit. layoutType, limit and hasHideItem are computed state, marked
 * not to be serialized or deserialized by Gson through @Expose. Because processShowStyle reads the
 * displayed size before it resets limit, the result depends on the limit left by any earlier call.
 */
package com.drarevel.rest.model.search.show;

import com.google.gson.annotations.Expose;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.search.adapter.layout.LayoutFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTourCard implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose(deserialize = false, serialize = false)
    public int layoutType;
    /**
     * Maximum number of displayed entries. Any value of 0 or below means no cap; the constructor
     * and layout 0 both use -1.
     */
    @Expose(deserialize = false, serialize = false)
    public int limit;
    /**
     * Set only in layout 2 with a positive limit, and never cleared here, so it keeps any earlier
     * true value.
     */
    @Expose(deserialize = false, serialize = false)
    public boolean hasHideItem;
    public String tourName;
    public int cityNum;
    public String imageUrl;
    public int saleTourNum;
    public int inPreCityNum;
    public List<ProjectInfo> projectInfos;
    public List<InPreProjectInfo> inPreProjectInfos;

    public BaseTourCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1402995)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1402995);
        } else {
            this.limit = -1;
        }
    }

    /**
     * The displayed size passed to LayoutFactory is computed with the limit currently stored,
     * which is -1 on a fresh card. A non-zero layout then stores totalNum as the new limit.
     */
    public void processShowStyle(boolean limited, int totalNum) {
        if (PatchProxy.isSupport(new Object[]{(byte) (limited ? 1 : 0), Integer.valueOf(totalNum)}, this, changeQuickRedirect, 4939058)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (limited ? 1 : 0), Integer.valueOf(totalNum)}, this, changeQuickRedirect, 4939058);
            return;
        }
        this.layoutType = LayoutFactory.getBackgroundType(limited, this.saleTourNum, getDisplayedProjectInfos().size());
        if (this.layoutType == 0) {
            this.limit = -1;
        } else {
            this.limit = totalNum;
        }
        if (this.layoutType == 2 && this.limit > 0) {
            // The placeholder is not counted in getAllProjectInfo. For example, with limit 4, five
            // projects give 5 > 3 and so true, while three projects give false.
            this.hasHideItem = getAllProjectInfo().size() > this.limit - 1;
        }
    }

    /**
     * Returns 1 for layout type 2 and 0 for every other layout.
     */
    public int getMgePageType() {
        if (this.layoutType == 2) {
            return 1;
        }
        return 0;
    }

    /**
     * Counts only entries in projectInfos whose showStatusButton.status is 1 or 2. Null entries,
     * null buttons and inPreProjectInfos are skipped.
     */
    private int getRedCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11019419)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11019419)).intValue();
        }
        int count = 0;
        if (!CollectionUtils2.isEmpty(this.projectInfos)) {
            for (ProjectInfo projectInfo : this.projectInfos) {
                if (!(projectInfo == null || projectInfo.showStatusButton == null || (projectInfo.showStatusButton.status != 1 && projectInfo.showStatusButton.status != 2))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Builds a new list on each call, with projectInfos first and then inPreProjectInfos. Edits to
     * the result never reach the card's own lists.
     */
    public List<ProjectInfoBase> getAllProjectInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7432279)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7432279);
        }
        List<ProjectInfoBase> allProjectInfos = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(this.projectInfos)) {
            allProjectInfos.addAll(this.projectInfos);
        }
        if (!CollectionUtils2.isEmpty(this.inPreProjectInfos)) {
            allProjectInfos.addAll(this.inPreProjectInfos);
        }
        return allProjectInfos;
    }

    /**
     * Calls getAllProjectInfo twice, so the merged list is built twice. The returned list comes
     * from subList when a positive limit applies, which makes it a view backed by the local list.
     */
    public List<ProjectInfoBase> getDisplayedProjectInfos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7256074)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7256074);
        }
        List<ProjectInfoBase> infoBaseList = new ArrayList<>();
        if (CollectionUtils2.isEmpty(getAllProjectInfo())) {
            return infoBaseList;
        }
        infoBaseList.addAll(getAllProjectInfo());
        addPlaceholderProjectInfo(infoBaseList);
        // The placeholder counts toward the limit. For example, three projects plus the
        // placeholder make four; limit 2 returns only the first two projects, while limit -1
        // returns all four.
        if (this.limit <= 0) {
            return infoBaseList;
        }
        return infoBaseList.subList(0, Math.min(this.limit, infoBaseList.size()));
    }

    /**
     * Appends a MoreProjectInfo unless the list is empty or already ends with one, so repeated
     * calls on the same list never stack placeholders.
     */
    private void addPlaceholderProjectInfo(List<ProjectInfoBase> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 4454211)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 4454211);
        } else if (!CollectionUtils2.isEmpty(list) && !(list.get(list.size() - 1) instanceof MoreProjectInfo)) {
            list.add(new MoreProjectInfo());
        }
    }
}

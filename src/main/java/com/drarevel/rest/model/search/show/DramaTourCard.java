/*
 * Holds one drama tour card and merges wish-status broadcasts into its per-city entries, which
 * live in the inherited inPreProjectInfos list. checkToUpdateDramaWishState changes the matching
 * entries in place and reports whether any status actually changed.
 */
package com.drarevel.rest.model.search.show;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class DramaTourCard extends BaseTourCard implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long dramaId;
    public String dramaUrl;
    public String categoryDesc;

    /**
     * 根据入参更新剧目巡演
     */
    public boolean checkToUpdateDramaWishState(List<DramaWishBroadCastBean> dramaWishBroadcastBeans) {
        // When PatchProxy reports support for this method id, its dispatched result replaces the
        // whole body below.
        if (PatchProxy.isSupport(new Object[]{dramaWishBroadcastBeans}, this, changeQuickRedirect, 2612499)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{dramaWishBroadcastBeans}, this, changeQuickRedirect, 2612499);
        }
        if (CollectionUtils2.isEmpty(dramaWishBroadcastBeans)) {
            return false;
        }
        // inPreProjectInfos is inherited, and with no entries there is nothing to update, so false
        // is returned even when broadcasts match this drama.
        if (CollectionUtils2.isEmpty(inPreProjectInfos)) {
            return false;
        }

        boolean hasChange = false;
        // Every broadcast for this dramaId is applied to every entry with the same cityId, and the
        // last one in list order wins; statuses 1 then 0 for a city that started at 0 leave 0 yet
        // still return true.
        for (DramaWishBroadCastBean dramaWishBroadcastBean : dramaWishBroadcastBeans) {
            if (dramaWishBroadcastBean != null
                    && dramaWishBroadcastBean.dramaId == dramaId) {
                for (InPreProjectInfo inPreProjectInfo : inPreProjectInfos) {
                    if (inPreProjectInfo != null
                            && inPreProjectInfo.cityId == dramaWishBroadcastBean.cityId) {
                        // Only a differing status counts as a change, so a list that repeats the
                        // current states returns false.
                        if (inPreProjectInfo.wishStatus != dramaWishBroadcastBean.wishStatus) {
                            inPreProjectInfo.wishStatus = dramaWishBroadcastBean.wishStatus;
                            hasChange = true;
                        }
                    }
                }
            }
        }
        return hasChange;
    }
}

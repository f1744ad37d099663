/*
 * Drama entry in show search results: category, name, city counts, description, header image,
 * per-city info, id, style and page URL. checkToUpdateDramaWishState syncs per-city wish states
 * from drama broadcast beans.
 */
package com.drarevel.rest.model.search.show;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class DramaCardItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String categoryDesc;
    public String dramaName;
    public int cityNum;
    public int inPreCityNum;
    public String desc;
    public String headUrl;
    public List<CityInfo> cityInfos;
    public long dramaId;
    public int style;
    public String dramaUrl;

    /**
     * Returns false when either list is empty. Otherwise beans are matched on dramaId, not
     * celebrityId, and each CityInfo with the bean's cityId and a different wishStatus takes the
     * new status. For example, bean (drama 5, city 2, status 1) on drama 5 with city 2 at 0
     * returns true.
     */
    public boolean checkToUpdateDramaWishState(List<DramaWishBroadCastBean> dramaWishBroadCastBeanList){
        boolean updated;
        if (PatchProxy.isSupport(new Object[]{dramaWishBroadCastBeanList}, this, changeQuickRedirect, 10281171)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{dramaWishBroadCastBeanList}, this, changeQuickRedirect, 10281171)).booleanValue();
        }
        if (CollectionUtils2.isEmpty(dramaWishBroadCastBeanList)) {
            return false;
        }
        if (CollectionUtils2.isEmpty(this.cityInfos)) {
            return false;
        }
        updated = false;
        for (DramaWishBroadCastBean bean : dramaWishBroadCastBeanList) {
            if (bean != null && bean.dramaId == this.dramaId) {
                for (CityInfo info : this.cityInfos) {
                    if (info != null && info.cityId == bean.cityId && info.wishStatus != bean.wishStatus) {
                        updated = true;
                        info.wishStatus = bean.wishStatus;
                    }
                }
            }
        }
        return updated;
    }

}

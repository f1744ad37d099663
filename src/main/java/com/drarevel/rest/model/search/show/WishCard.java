/*
 * Holds a celebrity's wish list of cities and applies wish broadcasts to it.
 * checkToUpdateWishState keeps only the beans for this celebrityId and copies each bean's
 * wishStatus onto every cityInfos entry with the same cityId.
 */
package com.drarevel.rest.model.search.show;

import com.drarevel.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.List;

public class WishCard implements Serializable {

    public long celebrityId;
    public String wishTips;   //愿望单title
    public List<CityInfo> cityInfos;  //城市数据

    /**
     * 检查是否需要刷新愿望单状态
     *
     * @return true:表示有城市的想去状态已更新，可以刷新城市状态
     */
    public boolean checkToUpdateWishState(List<WishBroadCastBean> beans) {
        if (CollectionUtils2.isEmpty(beans)) {
            return false;
        }

        if (CollectionUtils2.isEmpty(cityInfos)) {
            return false;
        }

        // Stays false unless some entry's status really differs from a matching bean's status.
        // Null beans and null city entries are skipped.
        boolean result = false;

        for (WishBroadCastBean bean : beans) {
            if (bean == null) {
                continue;
            }

            if (bean.celebrityId != celebrityId) {
                continue;
            }

            for (CityInfo info : cityInfos) {
                if (info == null) {
                    continue;
                }

                if (info.cityId != bean.cityId) {
                    continue;
                }

                // Every matching city entry is updated, not just the first. When several beans
                // target one city, the last bean's status remains.
                if (info.wishStatus != bean.wishStatus) {
                    info.wishStatus = bean.wishStatus;
                    result = true;
                }
            }
        }
        return result;
    }
}

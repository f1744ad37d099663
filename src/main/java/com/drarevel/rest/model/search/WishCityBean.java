/*
 * Holds a show id, a city id and a source, with value equality over all three fields.
 */
package com.drarevel.rest.model.search;

import java.io.Serializable;

public class WishCityBean implements Serializable {

    //wish状态已更新的演出id
    public long celebrityId;

    //wish状态已更新的城市id
    public long cityId;

    //source 来源
    public int source;

    public WishCityBean(long celebrityId, long cityId, int source) {
        this.celebrityId = celebrityId;
        this.cityId = cityId;
        this.source = source;
    }

    @Override
    public int hashCode() {
        // The source is widened to long before hashing. With celebrityId 5, cityId 1 and source 2
        // the result is 156+2 = 158.
        return ((Long) celebrityId).hashCode() * 31 + ((Long) cityId).hashCode() + Long.hashCode(source);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WishCityBean wishCityBean = (WishCityBean) o;
        return celebrityId == wishCityBean.celebrityId && cityId == wishCityBean.cityId && source == wishCityBean.source;
    }

}

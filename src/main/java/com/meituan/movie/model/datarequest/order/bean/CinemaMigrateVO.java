/*
 * Serializable holder for a cinema's show-change rules: whether a change is allowed, the minimum
 * lead value, a prompt tag and a notice text. Each field is public and has a plain getter and
 * setter, so direct field access and the accessors read and write the same state.
 */
package com.meituan.movie.model.datarequest.order.bean;

import java.io.Serializable;

public class CinemaMigrateVO implements Serializable {

    //if true, 此影院支持换场
    public boolean allow;

    //如果支持换场，换场时间需要大于此参数
    public int aheadMin;

    //换场的提示文案
    public String tag;

    //广播信息
    public String notice;

    public boolean isAllow() {
        return allow;
    }

    public void setAllow(final boolean allow) {
        this.allow = allow;
    }

    /**
     * Returns the stored value as is, with no unit conversion or range check.
     */
    public int getAheadMin() {
        return aheadMin;
    }

    public void setAheadMin(final int aheadMin) {
        this.aheadMin = aheadMin;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(final String notice) {
        this.notice = notice;
    }
}

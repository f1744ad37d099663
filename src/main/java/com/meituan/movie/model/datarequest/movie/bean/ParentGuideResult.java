/*
 * Holds two lists of ParentGuideBean, gov and user, whose getters and setters return and replace
 * the list references directly.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import java.util.List;

public class ParentGuideResult {

    public List<ParentGuideBean> gov;
    public List<ParentGuideBean> user;

    public List<ParentGuideBean> getGov() {
        return gov;
    }

    public void setGov(List<ParentGuideBean> gov) {
        this.gov = gov;
    }

    public List<ParentGuideBean> getUser() {
        return user;
    }

    public void setUser(List<ParentGuideBean> user) {
        this.user = user;
    }

}

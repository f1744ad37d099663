/*
 * Holds one description string, read through getDesc or the field.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class ParentGuideBean {
    public String desc;

    public String getDesc() {
        return desc;
    }
}

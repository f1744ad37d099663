/*
 * One node of a cinema filter tree: a named entry with an id, a count and child entries, plus
 * integer codes for the five filter categories.
 */
package com.meituan.movie.model.rxrequest.bean.cinema;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.JsonBean;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class SubItem implements Serializable {
    public static final int BRAND = 1;
    public static final int DISTRICT = 2;
    public static final int HALL_TYPE = 4;
    public static final int SERVICE = 5;
    public static final int SUBWAY = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public int id;
    public String name;
    public List<SubItem> subItems;

    /**
     * True only when name equals the fixed literal; a null name gives false.
     */
    public boolean isAll() {
        return TextUtils.equals(this.name, "全部");
    }

    /**
     * True for a null or an empty child list.
     */
    public boolean noSubItems() {
        return CollectionUtils.isEmpty(this.subItems);
    }
}

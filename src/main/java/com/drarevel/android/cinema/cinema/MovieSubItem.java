/*
 * A serializable option node with an id, labels, a count and optional child options; it serves
 * both as a filter section and as an item.
 */
package com.drarevel.android.cinema.cinema;

import android.text.TextUtils;

import com.drarevel.android.cinema.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class MovieSubItem implements Serializable {

    public int id;
    public String name;
    public String tabName;
    public int count;
    public List<MovieSubItem> subItems;

    public boolean isAll() {
        return TextUtils.equals(name, "全部");
    }

    public boolean noSubItems() {
        return ListUtils.isEmpty(subItems);
    }
}

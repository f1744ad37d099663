/*
 * Serializable tree node for one filter option; subItems nests child options, so a category root
 * holds its choices.
 */
package com.sankuai.movie.trade.cinema;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class MovieSubItem implements Serializable{

    public String tabName;
    public int id;

    public String code;
    public String name;
    public int count;

    public List<MovieSubItem> subItems;

    public boolean isAll() {
        // Matches the name exactly, so only an item named 全部 counts as the all option.
        return TextUtils.equals(name, "全部");
    }

    public boolean noSubItems() {
        return ListUtils.isListEmpty(subItems);
    }
}

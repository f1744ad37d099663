package com.sankuai.movie.base.holder;

/**
 * One row of a list that mixes row kinds: the kind's number and the data the row shows (null for
 * rows that show none, such as dividers).
 */
public class ListItem {
    public final int type;
    public final Object data;

    public ListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}

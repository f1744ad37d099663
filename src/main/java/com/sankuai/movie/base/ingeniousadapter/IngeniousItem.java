package com.sankuai.movie.base.ingeniousadapter;

/**
 * One row of a list whose rows are of several kinds: the kind (the adapter's view type) and the
 * value that the row shows.
 */
public class IngeniousItem {
    public final int type;
    public final Object data;

    public IngeniousItem(int type, Object data) {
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

package com.sankuai.movie.movie.search;

/**
 * One row of the mixed search result lists: its type (which is also the adapter's view type), the
 * value it shows, its position within its own section, the keyword that found it, its index in the
 * whole result and the id of what it shows (-1 for headers, "more" rows and lines).
 */
public class SearchItem {
    public final int type;
    public final Object data;
    public final int position;
    public final String keyword;
    public final int index;
    public final long id;

    public SearchItem(int type, Object data) {
        this(type, data, -1, null, -1, -1);
    }

    public SearchItem(int type, Object data, int position) {
        this(type, data, position, null, -1, -1);
    }

    public SearchItem(int type, Object data, int position, String keyword) {
        this(type, data, position, keyword, -1, -1);
    }

    public SearchItem(int type, Object data, int position, String keyword, int index, long id) {
        this.type = type;
        this.data = data;
        this.position = position;
        this.keyword = keyword;
        this.index = index;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}

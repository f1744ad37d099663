package com.meituan.android.wallet.base.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Paging of a wallet list answer: the offset the next page starts at, and whether there is one
 * (hasMore greater than 0).
 */
@JsonBean
public class PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private long offset;
    private int hasMore;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}

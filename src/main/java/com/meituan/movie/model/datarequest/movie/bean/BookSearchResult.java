/*
 * Pageable search result with a total and a list of BookInfo read from the JSON key list. Pages
 * are merged by appending one page's list onto another's.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.sankuai.model.pager.Pageable;

import java.util.List;

public class BookSearchResult implements  Pageable<BookSearchResult> {

    public int total;
    @SerializedName("list")
    public List<BookInfo> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BookInfo> getData() {
        return data;
    }

    public void setData(List<BookInfo> data) {
        this.data = data;
    }

    @Override
    public int size() {
        // A null list reports size 0 rather than throwing.
        if (data  == null){
            return  0;
        }else {
            return  data.size();
        }
    }

    @Override
    public Pageable<BookSearchResult> append(Pageable<BookSearchResult> pageable) {
        // With no list yet, this page adopts the other page's list object itself, so later appends
        // modify that list. A null incoming list is ignored. The argument is cast to
        // BookSearchResult, and total is never changed by appending.
        if (data == null){
            this.data = ((BookSearchResult) pageable).getData();
        }else if (((BookSearchResult) pageable).getData() != null) {
            data.addAll(((BookSearchResult) pageable).getData());
        }
        return this;
    }
}

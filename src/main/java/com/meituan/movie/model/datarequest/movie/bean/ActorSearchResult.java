/*
 * Holds a list of ActorInfo and a total, each with a getter and setter; total is set separately,
 * so nothing keeps it equal to data.size().
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.movie.model.dao.ActorInfo;
import java.util.List;

public class ActorSearchResult {
    public List<ActorInfo> data;
    public int total;

    public List<ActorInfo> getData() {
        return data;
    }

    public void setData(List<ActorInfo> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

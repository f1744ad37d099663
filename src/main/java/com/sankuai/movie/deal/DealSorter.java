package com.sankuai.movie.deal;

import com.meituan.movie.model.datarequest.cinema.bean.Deal;

import java.util.Collections;
import java.util.List;

/**
 * Orders a cinema's deals by their type (dt), so deals of one kind stand together: group deals
 * (52) before dishes (260). The order within one type is kept.
 */
public class DealSorter {

    public void sort(List<Deal> deals) {
        Collections.sort(deals, (a, b) -> Integer.compare(a.getDt(), b.getDt()));
    }
}

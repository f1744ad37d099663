/*
 * Page whose items sit inside a nested Data wrapper, returned by getData.
 */
package com.meituan.movie.model.vo.page.base;

import java.util.List;

public class PageBaseList<T> extends PageBase<T> {

    public Data<T> data;

    @Override
    public List<T> getData() {
        return data.data;
    }
}

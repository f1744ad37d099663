/*
 * Holds a generic list of items in its public data field.
 */
package com.meituan.movie.model.vo.page.base;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class Data<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<T> data;
}

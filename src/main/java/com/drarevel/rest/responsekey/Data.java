/*
 * Generic wrapper whose public list field holds a response's payload items.
 */
package com.drarevel.rest.responsekey;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class Data<T>{
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<T> data;

}

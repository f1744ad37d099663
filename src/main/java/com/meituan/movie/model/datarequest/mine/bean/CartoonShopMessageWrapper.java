/*
 * Wraps a single nested Data object holding a picture string. Both classes are Serializable, so
 * the whole wrapper can be serialized together.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CartoonShopMessageWrapper implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Data data;

    /**
     * A static nested class, so it can be created without an outer wrapper instance.
     */
    public static class Data implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String pic;
    }
}

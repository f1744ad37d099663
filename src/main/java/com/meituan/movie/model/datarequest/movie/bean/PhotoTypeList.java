/*
 * A list of photo types, each pairing an integer type with a description string.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PhotoTypeList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<TypeInfo> types;

    /**
     * This static nested class holds no reference to an outer PhotoTypeList, so it can be created
     * on its own.
     */
    public static class TypeInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public int type;
    }
}

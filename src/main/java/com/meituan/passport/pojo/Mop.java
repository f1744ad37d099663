/*
 * Plain response holder: an int status and a resourcesMap typed as Object, with two nested holders
 * where MopModuleContent pairs a resourceId with a MaterialMap that carries an imgUrl.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;

public class Mop {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Object resourcesMap;

    public int status;

    public static class MaterialMap {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String imgUrl;
    }

    public static class MopModuleContent {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MaterialMap materialMap;

        public String resourceId;
    }
}

/*
 * Holds the face-open apply response: a string code, message and type, plus nested data carrying
 * an action, a jump URL and a request code.
 */
package com.meituan.passport.pojo.response;

import com.meituan.robust.ChangeQuickRedirect;

public class FaceOpenApplyResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String code;

    public RealData data;

    public String msg;

    public String type;

    public class RealData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String action;

        public String jumpUrl;

        public String requestCode;
    }
}

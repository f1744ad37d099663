/*
 * An unchecked exception that pairs a message with an int errorCode, which getErrorCode reads
 * back. The constructors use none of the code or message constants except -1; the rest are values
 * callers may pass in.
 */
package com.meituan.mtmap.mtsdk.core.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTMapException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 is the default set by the message-only constructor; -3 and -2 appear only when passed to
     * the two-argument constructor.
     */
    public static final int ERROR_CODE_NETWORK = -3;
    public static final int JSON_ERROR_CODE = -2;
    public static final int OTHER_ERROR_CODE = -1;
    public static final String ERROR_CREATE_LAYER = "Map 图层创建失败";
    public static final String MAP_KEY_ERROR = "地图 key 设置异常";
    public static final String MAP_INITIALIZATION_ERROR = "地图初始化异常";
    public static final String ERROR_MSG_JSON = "json解析异常";
    public static final String NETWORK_ERROR = "网路异常";
    /**
     * Public and mutable, so it can change after construction.
     */
    public int errorCode;

    public MTMapException(String msg) {
        super(msg);
        if (!PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "2706c20241dd7130c6259de52cbf161c", 4611686018427387904L)) {
            // With no explicit code, the exception reports OTHER_ERROR_CODE, -1.
            this.errorCode = -1;
        } else {
            // On this path errorCode is not assigned here and starts at Java's default 0.
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "2706c20241dd7130c6259de52cbf161c");
        }
    }

    public MTMapException(int errorCode, String msg) {
        super(msg);
        if (!PatchProxy.isSupport(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, "db43e93b163c66080f7118a8e0807d4e", 4611686018427387904L)) {
            // Any int is stored unchecked, including values other than the three constants.
            this.errorCode = errorCode;
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, "db43e93b163c66080f7118a8e0807d4e");
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}

/*
 * Serializable record with no methods, holding a response code, an error message, the response
 * size in bytes and the response time; it is marked deprecated.
 */
package com.meituan.android.mrn.update;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Deprecated
public class MRNUrlModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String errorMsg;
    public int responseBytes;
    public int responseTime;
}

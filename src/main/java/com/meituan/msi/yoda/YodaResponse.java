package com.meituan.msi.yoda;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The verification's outcome: its request code and, on success, the response code; on failure the
 * verification service's error code and message.
 */
@MsiSupport
public class YodaResponse {
    public String requestCode;
    public String responseCode;
    public int businessErrorCode;
    public String businessErrorMsg;
}

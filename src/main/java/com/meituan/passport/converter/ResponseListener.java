package com.meituan.passport.converter;

import com.meituan.passport.exception.ApiException;

/**
 * Told first when a passport request fails (a refusal of the server, or null for a failed
 * connection); answers true when it dealt with the failure, so that the request shows nothing of its own.
 */
public interface ResponseListener {
    boolean onSendError(ApiException exception, boolean handled);
}

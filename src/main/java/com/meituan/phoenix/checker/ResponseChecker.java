package com.meituan.phoenix.checker;

import java.util.List;

/**
 * Decides whether a response status lets Phoenix take the request over; failedStatus holds the
 * further status codes that the configuration names, as decimal strings.
 */
public interface ResponseChecker {
    boolean isAllowed(int status, List<String> failedStatus);
}

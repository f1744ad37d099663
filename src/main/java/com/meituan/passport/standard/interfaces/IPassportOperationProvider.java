package com.meituan.passport.standard.interfaces;

import java.util.HashMap;

/**
 * Reports each operation's result, or its failure, along with tags.
 */
public interface IPassportOperationProvider {
    void reportOperation(String action, String msg, int resultCode, HashMap<String, String> tags);

    void reportOperationFailed(String uri, String action, int errorCode, HashMap<String, String> tags);

    String getOperationName();
}

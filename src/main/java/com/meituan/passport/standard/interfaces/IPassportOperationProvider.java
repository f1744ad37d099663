package com.meituan.passport.standard.interfaces;

import java.util.HashMap;

/**
 * What the standard network plugin asks of the account: to log out after a request of its token
 * failed authorization, to tell the user so, and its token.
 */
public interface IPassportOperationProvider {
    void logout(String action, String url, int statusCode, HashMap<String, String> tags);

    void popLoginTips(String action, String url, int statusCode, HashMap<String, String> tags);

    String getToken();
}

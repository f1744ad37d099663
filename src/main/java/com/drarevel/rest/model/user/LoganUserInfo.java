/*
 * Groups a numeric user id, a mobile string and a list of push-token strings.
 */
package com.drarevel.rest.model.user;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LoganUserInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long userId;
    public String mobile;
    public List<String> pushTokens;
}

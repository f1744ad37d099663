/*
 * Result of a user info call: type, uuid and unionId strings plus a nested user record that
 * extends UserInfo with numeric and string user ids.
 */
package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiSupport;

/**
 * 获取getMTUserInfo的返回
 */

@MsiSupport
public class MtUserInfoResponse {

    public String type;

    public String uuid;

    public String unionId;

    public MTUserInfo userInfo;

    @MsiSupport
    public static class MTUserInfo extends UserInfo {

        public long userId;

        public String userIdString;
    }
}

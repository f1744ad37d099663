package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The user part of a login result, extended by the Meituan account's {@link MtUserInfoResponse.MTUserInfo}.
 */
@MsiSupport
public class UserInfo {
}

package com.meituan.msi.adapter.wxauthinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The result of getWXAuthInfo / bindWXAccount, filled by the business implementation.
 */
@MsiSupport
public class WXAuthInfoResult {
}

package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiSupport;

/**
 * mtLogout's request, read by the business implementation.
 */
@MsiSupport
public class MtLogoutParam {
}

package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The answer of mtCheckSessionSync, filled by the business implementation.
 */
@MsiSupport
public class MtCheckSessionResponse {
}

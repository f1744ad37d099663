/*
 * Exception that carries a required error code and message, Field-annotated with orders 1 and 2,
 * defaulting to 0 and empty.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import com.meituan.firefly.annotations.Field;
import com.meituan.robust.ChangeQuickRedirect;

public class ResException extends Exception {
	public static ChangeQuickRedirect changeQuickRedirect;
	/** 异常code */
	@Field(required = true, order = 1)
	public Integer errorCode = 0;
	/** 异常信息 */
	@Field(required = true, order = 2)
	public String message = "";

}

/*
 * Plain holder for one quick action: an int type, a long value and an optional payload that
 * callers read back as a type they choose.
 */
package com.sankuai.common.receivers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class QuickActionEvent {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Source-only and empty, so it marks ACTIONTYPE ints for readers and tools but lists no
	 * allowed values and is gone after compilation.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ACTIONTYPE {
	}

	@ACTIONTYPE
	public int type;
	public long value;

	public Object data;

	@SuppressWarnings("unchecked")
	public final <T> T getData() {
		return (T) data;
	}

	public QuickActionEvent(@ACTIONTYPE int type, long value) {
		this(type, value, null);
		// Java requires this() first, so the three-argument body, including its own patch check,
		// has already run when this check happens.
		if (PatchProxy.isSupport(new Object[]{type, new Long(value)}, this, changeQuickRedirect, false, "218a4f4bee3a6088634113f813220350", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{type, new Long(value)}, this, changeQuickRedirect, false, "218a4f4bee3a6088634113f813220350");
		}
	}

	public QuickActionEvent(@ACTIONTYPE int type, long value, Object data) {
		if (PatchProxy.isSupport(new Object[]{type, new Long(value), data}, this, changeQuickRedirect, false, "3b8a9b29d85b57791283f7907f1e5eb0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{type, new Long(value), data}, this, changeQuickRedirect, false, "3b8a9b29d85b57791283f7907f1e5eb0");
			return;
		}
		this.type = type;
		this.value = value;
		this.data = data;
	}

}

/*
 * Accepts replies that use several JSON layouts: data, errMsg and resultCode are each read from
 * one of several key names. A nested error object, when present, marks the reply as failed and
 * supplies the error code and message in place of the top-level fields. getData returns the
 * payload only when there is no error object and data is non-null; otherwise it throws
 * MovieResponseFailureException carrying this reply.
 */
package com.meituan.android.movie.tradebase.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class MovieResponseAdapter<E extends Serializable> implements ApiResponse2<E>, Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	@SerializedName(value = "data", alternate = {"info", "vlist"})
	public E data;
	@SerializedName(value = "errMsg", alternate = {"message", "msg"})
	public String errMsg;

	@SerializedName(value = "resultCode", alternate = {"code"})
	public int resultCode;

	public boolean success;
	public Error error;

	@Override
	public E getData() throws MovieResponseFailureException {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12248563)) {
			return (E) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12248563);
		}
		if (!isSuccessful()) {
			throw new MovieResponseFailureException(this);
		}
		return data;
	}

	public final E getRawData() {
		return data;
	}

	@Override
	public boolean isSuccessful() {
		// Example: with no error object but null data this gives false, so getData throws.
		return this.error == null && getRawData() != null;
	}

	@Override
	public int getErrorCode() {
		// Example: with error code 5 and top-level code 1 this returns 5; without the error object
		// it returns 1.
		if (this.error == null) {
			return resultCode;
		} else {
			return this.error.code;
		}
	}

	@Override
	public String getErrorMessage() {
		if (this.error == null) {
			return errMsg;
		} else {
			return this.error.message;
		}
	}

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11358640)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11358640);
		}
		String dataStr = new Gson().toJson(this.data);
		return "MovieResponseAdapter{data=" + dataStr + ", error=" + this.error + '}';
	}

	/**
	 * Filled from a nested error object; its toString formats code and message for use in the
	 * adapter's own toString.
	 */
	static final class Error implements Serializable {
		public static ChangeQuickRedirect changeQuickRedirect;
		public int code;
		public String message;

		public Error() {
		}

		@Override
		public final String toString() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 576001)) {
				return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 576001);
			}
			return "Error{code=" + this.code + ", message='" + this.message + '\'' + '}';
		}
	}
}

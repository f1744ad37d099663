/*
 * Wraps a server reply whose payload is data, for callers that go through ApiResponse2. getData
 * returns the payload only when isSuccessful holds, meaning the success flag is true and data is
 * non-null. Otherwise it throws MovieResponseFailureException carrying this response, whose error
 * code and message come from code and errMsg.
 */
package com.meituan.android.movie.tradebase.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class MovieMmcsResponse<T extends Serializable> implements ApiResponse2<T>, Serializable {
	/**
	 * Static hook that PatchProxy checks first in getData and toString; when it reports a patch,
	 * the patched result replaces the method body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public T data;
	public boolean success;
	public int code;
	public int resultCode;
	@SerializedName(value = "errMsg")
	public String errorMessage;

	@Override
	public T getData() throws MovieResponseFailureException {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10268425)) {
			return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10268425);
		}
		if (!isSuccessful()) {
			throw new MovieResponseFailureException(this);
		}
		return data;
	}

	public final T getRawData() {
		return data;
	}

	@Override
	public boolean isSuccessful() {
		// Both conditions are needed: a reply with success true but null data still fails, so
		// getData throws.
		return success && getRawData() != null;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public int getErrorCode() {
		return code;
	}

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11127988)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11127988);
		}
		String dataStr = new Gson().toJson(data);
		return "MovieMmcsResponse{" +
				"success=" + success +
				", code=" + code +
				", data=" + dataStr +
				", errorMessage='" + errorMessage + '\'' +
				'}';
	}
}

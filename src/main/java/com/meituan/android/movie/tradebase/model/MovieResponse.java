/*
 * Generic ApiResponse2 reply whose success depends only on the success flag, so getData can return
 * null data when success is true. When success is false it throws MovieResponseFailureException
 * with this response, whose code and message describe the failure.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("ALL")
public class MovieResponse<T> implements ApiResponse2<T> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public T data;
	public boolean success;
	public int code;
	public String message;

	@Override
	public T getData() throws MovieResponseFailureException {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8144044)) {
			return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8144044);
		}
		if (!isSuccessful()) {
			throw new MovieResponseFailureException(this);
		}
		return data;
	}

	@Override
	public boolean isSuccessful() {
		return success;
	}

	@Override
	public int getErrorCode() {
		return code;
	}

	@Override
	public String getErrorMessage() {
		return message;
	}
}

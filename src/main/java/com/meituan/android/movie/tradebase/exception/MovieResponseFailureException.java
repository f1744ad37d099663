/*
 * Server failure carrying an error code, a description and the object it came from, built either
 * from an ApiResponse2 or from explicit values. The code given to the superclass is also kept in
 * errorCode. getMessage joins all three fields for logs, and getMessageForDisplay returns only the
 * description.
 */
package com.meituan.android.movie.tradebase.exception;

import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieResponseFailureException extends MovieServerException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int errorCode;
    public String errorDescription;
    public Object errorObject;

    public MovieResponseFailureException(ApiResponse2 apiResponse2) {
        super(apiResponse2.getErrorMessage(), apiResponse2.getErrorCode());
        Object[] objArr = {apiResponse2};
        ChangeQuickRedirect changeQuickRedirect = MovieResponseFailureException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15502327)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15502327);
            return;
        }
        this.errorCode = apiResponse2.getErrorCode();
        this.errorDescription = apiResponse2.getErrorMessage();
        // The whole response is kept, and getMessage adds its toString output.
        this.errorObject = apiResponse2;
    }

    @Override
    public int getCode() {
        return this.errorCode;
    }

    public Object getErrorObject() {
        return this.errorObject;
    }

    @Override
    public String getMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieResponseFailureException.changeQuickRedirect;
        // For example, code 1001, description "busy" and a response r give "errorCode: 1001,
        // errorDescription: busy, errorObject: " followed by r's toString.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7242574) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7242574) : "errorCode: " + this.errorCode + ", errorDescription: " + this.errorDescription + ", errorObject: " + this.errorObject;
    }

    public String getMessageForDisplay() {
        return this.errorDescription;
    }

    /**
     * This constructor takes (code, description, object), while the superclass takes (message,
     * code).
     */
    public MovieResponseFailureException(int i, String str, Object obj) {
        super(str, i);
        Object[] objArr = {Integer.valueOf(i), str, obj};
        ChangeQuickRedirect changeQuickRedirect = MovieResponseFailureException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1563794)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1563794);
            return;
        }
        this.errorCode = i;
        this.errorDescription = str;
        this.errorObject = obj;
    }
}

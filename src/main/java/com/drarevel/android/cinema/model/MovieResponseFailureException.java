/*
 * Carries a failed server reply as a MovieServerException, holding a numeric code, a description
 * and the object that caused it. It is built either from explicit values or from an ApiResponse2.
 * In the second case the response's code and message feed both the superclass and the fields, and
 * the response itself becomes errorObject. getMessage joins all three into one diagnostic line,
 * while getMessageForDisplay returns only the description.
 */
package com.drarevel.android.cinema.model;

import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.drarevel.android.cinema.MovieServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieResponseFailureException extends MovieServerException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int errorCode;
    public String errorDescription;
    public Object errorObject;

    public MovieResponseFailureException(int errorCode, String errorDescription, Object errorObject) {
        // super must run first, so the description and code are passed up before the PatchProxy
        // check. If that check dispatches, the return skips the field assignments below.
        super(errorDescription, errorCode);
        Object[] params = {errorCode, errorDescription, errorObject};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d53c6929cd4125faf5957504eaccdde9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "d53c6929cd4125faf5957504eaccdde9");
            return;
        }
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorObject = errorObject;
    }

    public MovieResponseFailureException(ApiResponse2 customActionBarEvent) {
        // The response supplies the code and message and is also kept as errorObject, so
        // getErrorObject hands back the original reply.
        super(customActionBarEvent.getErrorMessage(), customActionBarEvent.getErrorCode());
        Object[] params = {customActionBarEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "dfc5ec6836c702687cb3f3d51de60bd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "dfc5ec6836c702687cb3f3d51de60bd1");
            return;
        }
        this.errorCode = customActionBarEvent.getErrorCode();
        this.errorDescription = customActionBarEvent.getErrorMessage();
        this.errorObject = customActionBarEvent;
    }

    @Override
    public int getCode() {
        return this.errorCode;
    }

    public String getMessageForDisplay() {
        return this.errorDescription;
    }

    public Object getErrorObject() {
        return this.errorObject;
    }

    @Override
    public String getMessage() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Example: code 500, description "busy" and a response object give "errorCode: 500,
        // errorDescription: busy, errorObject: " followed by that object's string form.
        return (PatchProxy.isSupport(params, this, redirect, false, "3081a8dc3ee29968a6aadb57385265af", 4611686018427387904L)) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "3081a8dc3ee29968a6aadb57385265af") : "errorCode: " + this.errorCode + ", errorDescription: " + this.errorDescription + ", errorObject: " + this.errorObject;
    }
}

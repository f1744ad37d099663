/*
 * Represents a failed API response as a MovieServerException, keeping the error code, the
 * description and an attached error object in its own fields. It can be built from these three
 * values or from an ApiResponse2. getCode and getMessage are overridden to read those fields, and
 * getMessageForDisplay returns the bare description.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.android.movie.tradebase.MovieServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieResponseFailureException extends MovieServerException {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Duplicates the superclass code; getCode reads this copy, so if a patch handler takes over
     * construction it stays zero even though the superclass constructor already received the code.
     */
    private int errorCode;
    private String errorDescription;
    private Object errorObject;

    public MovieResponseFailureException(int errorCode, String errorDescription, Object errorObject) {
        super(errorDescription, errorCode);
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorDescription, errorObject}, this, changeQuickRedirect, false, "10b2939f455f81a7767e7d763284e0ef", 4611686018427387904L, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorDescription, errorObject}, this, changeQuickRedirect, false, "10b2939f455f81a7767e7d763284e0ef", new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }

        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorObject = errorObject;
    }

    /**
     * errorObject keeps the whole response, which getErrorObject returns.
     */
    public MovieResponseFailureException(ApiResponse2<?> errorObject) {
        // Message and code are passed up so the superclass holds them as well; the fields set
        // below are what this class's overrides actually read.
        super(errorObject.getErrorMessage(), errorObject.getErrorCode());
        if (PatchProxy.isSupport(new Object[]{errorObject}, this, changeQuickRedirect, false, "39fb41b42cc79a90af693941e6247720", 4611686018427387904L, new Class[]{ApiResponse2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorObject}, this, changeQuickRedirect, false, "39fb41b42cc79a90af693941e6247720", new Class[]{ApiResponse2.class}, Void.TYPE);
            return;
        }

        this.errorCode = errorObject.getErrorCode();
        this.errorDescription = errorObject.getErrorMessage();
        this.errorObject = errorObject;
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    public String getMessageForDisplay() {
        return errorDescription;
    }

    public Object getErrorObject() {
        return errorObject;
    }

    /**
     * Replaces the superclass message with a summary of all three fields, for example "errorCode:
     * 404, errorDescription: not found, errorObject: null"; a null description or object prints as
     * null.
     */
    @Override
    public String getMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8a698f6471bd146ed22c24f8784597c", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8a698f6471bd146ed22c24f8784597c", new Class[0], String.class);
        }


        return "errorCode: " + errorCode + ", errorDescription: " + errorDescription + ", errorObject: " + errorObject;
    }
}

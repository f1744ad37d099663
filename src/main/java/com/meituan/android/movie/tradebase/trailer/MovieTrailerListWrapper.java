/*
 * Exposes the trailer list parsed from the vlist key through the ApiResponse2 contract. Success
 * depends only on whether that list was present, while the error code and message are fixed.
 * Callers that check isSuccessful first therefore get a non-null list from getData.
 */
package com.meituan.android.movie.tradebase.trailer;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Adapts the trailer payload, which carries no status fields, to ApiResponse2.
 */
@Keep
public final class MovieTrailerListWrapper implements ApiResponse2<ArrayList<MovieTrailer>>, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("vlist")
    private ArrayList<MovieTrailer> movieTrailers;

    public MovieTrailerListWrapper() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "1d7d6c1de8095ab96465fda7382e8e24", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d7d6c1de8095ab96465fda7382e8e24", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final ArrayList<MovieTrailer> getData() throws MovieResponseFailureException {
        return movieTrailers;
    }

    @Override
    public final boolean isSuccessful() {
        // A JSON body without vlist leaves the field null and reads as a failure, yet getErrorCode
        // still reports 0. An empty array still counts as success.
        return movieTrailers != null;
    }

    @Override
    public final int getErrorCode() {
        return 0;
    }

    @Override
    public final String getErrorMessage() {
        return "";
    }
}

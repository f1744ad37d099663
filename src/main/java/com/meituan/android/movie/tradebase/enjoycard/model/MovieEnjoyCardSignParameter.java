/*
 * Response of the bind-parameter POST sent by getSignParameter2. The fields success, message and
 * reason describe the outcome, error holds a nested MovieError, and data holds the
 * MovieEnjoyCardSignParameterInn payload. Both nested types are static, so a Gson parser can
 * create them without an outer instance.
 */
package com.meituan.android.movie.tradebase.enjoycard.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class MovieEnjoyCardSignParameter implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public String message;
    public String reason;
    public MovieError error;
    public MovieEnjoyCardSignParameterInn data;

    @Keep
    public static class MovieEnjoyCardSignParameterInn implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String data;
        public String bindCardJumpUrl;
        public int type;
        public String keyPass;
        public String merchantID;
        public String sign;
    }

    @Keep
    public static class MovieError implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String code;
        public String type;
        public String request;
        public String message;
    }
}

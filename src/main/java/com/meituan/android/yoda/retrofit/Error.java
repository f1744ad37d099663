package com.meituan.android.yoda.retrofit;

import java.util.List;

/**
 * Why a verification failed: its code and message.
 */
public class Error {
    public int code;
    public String message;
    /** The request code of a further verification the server asks for (set with the protected code). */
    public String requestCode;
    /** Masked name and ID number that a face verification failure names. */
    public String realName;
    public String identityNum;
    /** Tip icons to show with a face verification failure. */
    public List<String> icons;
    /** 1 once the user has been shown this error and acted on it. */
    public int YODErrorUserInteractionKey;

    public Error() {
    }

    public Error(int code) {
        this.code = code;
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

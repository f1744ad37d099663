package com.meituan.android.movie.tradebase;

/**
 * The server refused a request because the user's account is locked; code tells the lock kind.
 */
public class MovieUserLockException extends Exception {
    private final int code;

    public MovieUserLockException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

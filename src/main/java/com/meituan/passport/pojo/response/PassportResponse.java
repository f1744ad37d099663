package com.meituan.passport.pojo.response;

/** The answer of a passport user request: its data, or the error that refused it. */
public class PassportResponse<T> {
    public boolean success;
    public T data;
    public Error error;

    public static class Error {
        /** Passport's numeric code, or the account service's named one (C_USER_LOGIN_PASSWORD_ERR). */
        public String code;
        public String message;
        public String type;

        /** The numeric code, -1 for a named one. */
        public int codeValue() {
            try {
                return Integer.parseInt(code);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}

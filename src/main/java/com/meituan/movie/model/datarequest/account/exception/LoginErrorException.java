/*
 * An HTTP response exception for login errors. On top of the status code and message passed to
 * HttpResponseException, it carries an info string and a url, both set once in the constructor.
 */
package com.meituan.movie.model.datarequest.account.exception;

import com.meituan.robust.ChangeQuickRedirect;

import org.apache.http.client.HttpResponseException;

public class LoginErrorException extends HttpResponseException {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String info;
    private String url;

    public LoginErrorException(int statusCode, String message, String info, String url) {
        super(statusCode, message);
        this.info = info;
        this.url = url;
    }

    public String getInfo() {
        return this.info;
    }

    public String getUrl() {
        return this.url;
    }
}

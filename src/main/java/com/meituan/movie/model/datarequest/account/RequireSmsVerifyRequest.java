package com.meituan.movie.model.datarequest.account;

import com.meituan.movie.model.datarequest.DrareVelRequestBaseAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asks the server to send a payment verification code by SMS to the mobile number bound to the
 * account given by token. The reply's message is "SUCCESS" when the code went out.
 */
public class RequireSmsVerifyRequest extends DrareVelRequestBaseAdapter<RequireSmsVerifyRequest.Result> {

    private static final String PATH = "/user/requiresmsverify";

    private String token;

    public RequireSmsVerifyRequest(String token) {
        this.token = token;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        HttpPost request = new HttpPost(apiProvider.get("open").concat(PATH));
        List<NameValuePair> values = new ArrayList<NameValuePair>(1);
        values.add(new BasicNameValuePair("token", token));
        try {
            request.setEntity(new UrlEncodedFormEntity(values, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return request;
    }

    public static class Result {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}

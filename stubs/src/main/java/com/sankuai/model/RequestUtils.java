// Stand-in for the maker's request SDK (com.sankuai.model): builds form and string POST requests.
package com.sankuai.model;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

public class RequestUtils {
    public static HttpUriRequest buildFormEntityRequest(String url, List<? extends NameValuePair> params) {
        HttpPost post = new HttpPost(url);
        try {
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return post;
    }

    public static HttpUriRequest buildStringEntityRequest(String url, String body) {
        HttpPost post = new HttpPost(url);
        try {
            post.setEntity(new StringEntity(body, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return post;
    }
}

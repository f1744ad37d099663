/*
 * Reports the user as online with a token-authenticated POST to the sns API and maps the JSON
 * reply to a Boolean. Nothing is stored locally.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelRequestBase;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

public class UploadOnlineStatusRequest extends DrareVelRequestBase<Boolean>{

    private static final String URL_PATH = "/user/online";

    @Override
    public HttpUriRequest getHttpUriRequest() {
	String url = apiProvider.get("drarevel_sns").concat(URL_PATH);
	HttpPost request = new HttpPost(url);
	// The token travels only as a header, and the body is an empty UTF-8 string.
	request.addHeader("token", accountProvider.getToken());
	try {
	    request.setEntity(new StringEntity("", "UTF-8"));
	} catch (UnsupportedEncodingException e) {
	    e.printStackTrace();
	}
	return request;
    }
    
    @Override
    protected Boolean convertDataElement( JsonElement e ){
        // Only a JSON object whose result field reads "success" gives true. For example
        // {"result":"fail"}, an array, or an object without a result field all give false.
        boolean result = false ;
        if(e.isJsonObject() && e.getAsJsonObject().has( "result" )){
            String r = e.getAsJsonObject().get( "result" ).getAsString();
            if("success".equals( r )){
                result = true ;
            }
        }
        return result ;
    }

    @Override
    public Uri getDataUri() {
	return null;
    }

    @Override
    protected Boolean local() throws IOException {
	return null;
    }

    @Override
    protected void store(Boolean object) {
    }

    @Override
    public boolean isLocalValid() {
	return false;
    }

}

/*
 * Wraps a caller-supplied URL in a plain GET typed as String and keeps nothing locally: local
 * returns null, store drops its argument and isLocalValid is false.
 */
package com.meituan.movie.model.datarequest;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CommonStringRequest extends DrareVelRequestBase<String> {
	String requestUrl;
    public CommonStringRequest(String string){
    	requestUrl = string;
    }
	@Override
	public Uri getDataUri() {
		return null;
	}

	@Override
	protected String local() throws IOException {
		return null;
	}

	@Override
	protected void store(String object) {

	}

	@Override
	public boolean isLocalValid() {
		return false;
	}

	@Override
	public HttpUriRequest getHttpUriRequest() {
		// The URL reaches HttpGet unchanged; a malformed one fails here with
		// IllegalArgumentException.
		return new HttpGet(requestUrl);
	}
}

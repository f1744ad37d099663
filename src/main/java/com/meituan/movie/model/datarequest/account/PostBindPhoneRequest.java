/*
 * Posts a phone-binding verification to the open API as a UTF-8 form, with a Boolean result.
 * Unlike the other account requests here, it extends DrareVelRequestBaseAdapter and overrides only
 * getHttpUriRequest.
 */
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

public class PostBindPhoneRequest extends DrareVelRequestBaseAdapter<Boolean> {

	private static final String PATH = "/user/verifynew2";
	
	private String mobile ;
	private String verifycode ;
	private String token ;
	private String uuid ;
	
	
	/**
	 * The caller passes the token in instead of this class reading it from accountProvider, so it
	 * must be current when the object is built.
	 */
	public PostBindPhoneRequest(String mobile, String verifycode, String token, String uuid) {
		this.mobile = mobile;
		this.verifycode = verifycode;
		this.token = token;
		this.uuid = uuid;
	}

	@Override
	public HttpUriRequest getHttpUriRequest() {
		// PATH is appended with concat, so a base URL ending in a slash gives a double slash. A
		// null base throws NullPointerException.
		String url = apiProvider.get("open").concat(PATH) ;
		HttpPost request = new HttpPost( url);
		List<NameValuePair> values = new ArrayList<NameValuePair>(4);
		values.add(new BasicNameValuePair("mobile", mobile ));
		values.add(new BasicNameValuePair("verifycode", verifycode));
		values.add(new BasicNameValuePair("token", token));
		values.add(new BasicNameValuePair("uuid", uuid));
		
		try {
			request.setEntity(new UrlEncodedFormEntity(values,
					"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return request;
	}

}

/*
 * Sends a mobile sign-up as a form-encoded POST to a fixed HTTPS passport endpoint, with the
 * result typed as AccountBean. The constructor only stores its six strings, and getHttpUriRequest
 * turns them into a new form body on each call. Nothing is cached: local returns null, store
 * ignores its input and isLocalValid is false.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.account.bean.AccountBean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class MobileSignupRequest extends DrareVelRequestBase<AccountBean> {

	private String mobile;
	private String code;
	private String password;
	private String cityid;
	private String uuid;
	private String fingerprint;

	/**
	 * The argument order differs from the field order: uuid, city, fingerprint, password, phone,
	 * then code. Swapping two of these strings still compiles but sends the wrong values.
	 */
	public MobileSignupRequest(String uuid, String cityId, String fp,
			String passwd, String phoneNum, String verifyCode) {
		this.mobile = phoneNum;
		this.code = verifyCode;
		this.uuid = uuid;
		this.cityid = cityId;
		this.fingerprint = fp;
		this.password = passwd;
	}

	@Override
	protected AccountBean local() throws IOException {
		return null;
	}

	@Override
	protected void store(AccountBean object) {

	}

	@Override
	public HttpUriRequest getHttpUriRequest() {

		HttpUriRequest request = new HttpPost(
				"https://passport.service.example/api/v1/account/mobilesignup");
		List<NameValuePair> values = new ArrayList<NameValuePair>(3);
		values.add(new BasicNameValuePair("mobile", mobile));
		values.add(new BasicNameValuePair("code", code));
		values.add(new BasicNameValuePair("uuid", uuid));
		values.add(new BasicNameValuePair("cityid", cityid));
		values.add(new BasicNameValuePair("password", password));
		values.add(new BasicNameValuePair("fingerprint", this.fingerprint));
		// The six pairs are encoded in insertion order, from mobile to fingerprint. Every Java
		// platform must support UTF-8, so this catch is not expected to run.
		try {
			((HttpPost) request).setEntity(new UrlEncodedFormEntity(values,
					"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return request;
	}

	@Override
	public Uri getDataUri() {
		return null;
	}

	@Override
	public boolean isLocalValid() {
		return false;
	}

	@Override
	protected String dataElementName() {
		return "user";
	}

}

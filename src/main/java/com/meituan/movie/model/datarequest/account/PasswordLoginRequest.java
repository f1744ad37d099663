/*
 * Supplies the form fields and URL for a password login carried out by LoginRequestBase, with the
 * result typed as LoginInfo. The three-argument constructor delegates with a null captcha, so the
 * captcha field is sent only when a non-empty one is passed. The URL comes from the login entry of
 * apiProvider.
 */
package com.meituan.movie.model.datarequest.account;

import android.text.TextUtils;

import com.meituan.movie.model.datarequest.account.bean.LoginInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PasswordLoginRequest extends LoginRequestBase<LoginInfo> {
    private String userName;
    private String passWord;
    private String fingerprint;
    private String captcha;
    
    public PasswordLoginRequest(String name, String passwd, String fingerprint) {
        this( name, passwd, fingerprint, null );
    }

    public PasswordLoginRequest(String name, String passwd, String fingerprint, String captcha) {
        this.userName = name;
        this.passWord = passwd;
        this.fingerprint = fingerprint;
        this.captcha = captcha;
    }

    @Override
    public List<BasicNameValuePair> genParams() {

        List<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        // the user name is sent under the "email" key
        values.add(new BasicNameValuePair("email", userName)); 
        values.add(new BasicNameValuePair("password", passWord));
        // TextUtils.isEmpty is true for both null and "", so either value leaves the captcha pair
        // out instead of sending an empty one.
        if( !TextUtils.isEmpty( captcha ) ){
            values.add(new BasicNameValuePair("captcha", captcha));
        }
        // Fixed flags follow the credentials, and fingerprint is added last even when it is null.
        values.add(new BasicNameValuePair("auto_login", "1"));
        values.add(new BasicNameValuePair("os", "android"));
        values.add(new BasicNameValuePair("needmsg", "1"));
        values.add(new BasicNameValuePair("fingerprint", fingerprint));
        return values;
    }

	@Override
	protected String dataElementName() {
		return "user";
	}

	@Override
	public String getUrl() {
		return apiProvider.get("login");
	}

}

/*
 * Lets YodaResumeHandler2 resubmit through the service. submit passes its two Strings, with the
 * shared map and third type, to createVerifyObservable, which wraps a VerifyObservable in
 * combinePrelogin.
 */
package com.meituan.passport.cyberidentity.service;

import com.meituan.passport.handler.resume.YodaResumeHandler2;

import java.util.Map;

import rx.Observable;

public final class VerifyCallback implements YodaResumeHandler2.ResumeRequester {
    public final Map params;
    public final String thirdType;

    public VerifyCallback(Map map, String str) {
        this.params = map;
        this.thirdType = str;
    }

    @Override
    public final Observable submit(String str, String str2) {
        return CyberIdentityLoginService.callCreateVerifyObservable(this.params, this.thirdType, str, str2);
    }
}

/*
 * Declares two HTTP calls for the retrofit2 client, each returning an rx Observable. One fetches
 * user info records for a mobiles query from a fixed absolute URL and sends a token header. The
 * other fetches a TestBean from a URL the caller supplies whole.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.user.LoganUserInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.List;

import rx.Observable;

public interface TestService {
    @GET("https://api.staging.example/api/mc/user/pushToken/mobile.json")
    Observable<List<LoganUserInfo>> getUserInfoByMobile(@Query("mobiles") String mobiles, @Header("token") String token);

    @GET
    Observable<TestBean> getTestResult(@Url String url);

    class TestBean {
        public String encryptToBase64String;
        public String plainText;
        /**
         * Copies both string fields from another TestBean; a null argument throws
         * NullPointerException.
         */
        public TestBean(TestBean testBean) {
            this.encryptToBase64String = testBean.encryptToBase64String;
            this.plainText = testBean.plainText;
        }
        public TestBean() {
        }
        @Override
        public String toString() {
            return "encryptToBase64String: " + encryptToBase64String
                    + ";\nplainText: " + plainText
                    + ";";
        }
    }
}

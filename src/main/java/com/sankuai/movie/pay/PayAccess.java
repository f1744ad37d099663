package com.sankuai.movie.pay;

import com.meituan.movie.model.datarequest.DrareVelRequestBaseAdapter;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.model.Request;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.pay.bean.PayInfo;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Asks the server for the pay info of a deal that a user wants to buy.
 */
public class PayAccess {

    public PayRequest getPayRequest(String dealId, long userId) {
        return new PayRequest(dealId, userId);
    }

    /**
     * One run of the request; the callback hears it on the main thread.
     */
    public static final class PayRequest {
        private final String dealId;
        private final long userId;
        private RequestCallback<PayInfo> callback;

        PayRequest(String dealId, long userId) {
            this.dealId = dealId;
            this.userId = userId;
        }

        public PayRequest setCallback(RequestCallback<PayInfo> callback) {
            this.callback = callback;
            return this;
        }

        public void execute() {
            new BaseAsyncTask<PayInfo>() {
                @Override
                public PayInfo loadData() throws Exception {
                    return new PayInfoRequest(dealId, userId).execute(Request.Origin.NET);
                }

                @Override
                public void onStart() {
                    if (callback != null) {
                        callback.start();
                    }
                }

                @Override
                public void onSuccess(PayInfo result) {
                    if (callback != null) {
                        callback.done(result);
                    }
                }

                @Override
                public void onException(Exception exception) {
                    if (callback != null) {
                        callback.error(exception, false);
                    }
                }
            }.execute();
        }
    }

    static final class PayInfoRequest extends DrareVelRequestBaseAdapter<PayInfo> {
        private static final String PATH = "/group/v1/deal/%s/payinfo?userid=%d";
        private final String dealId;
        private final long userId;

        PayInfoRequest(String dealId, long userId) {
            this.dealId = dealId;
            this.userId = userId;
        }

        @Override
        public HttpUriRequest getHttpUriRequest() {
            return new HttpGet(apiProvider.get("open").concat(String.format(PATH, dealId, userId)));
        }
    }
}

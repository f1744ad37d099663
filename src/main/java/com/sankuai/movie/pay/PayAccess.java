package com.sankuai.movie.pay;

import com.google.gson.JsonParser;
import com.sankuai.common.net.GetRequest;
import com.sankuai.common.net.HttpRequest;
import com.sankuai.common.net.ResponseParser;
import com.sankuai.movie.pay.bean.PayInfo;
import com.sankuai.movie.provider.GsonProvider;

import java.io.InputStream;

/**
 * Asks the group-buy API for the pay info of a deal that a user wants to buy: the server makes
 * the order and answers it with the deal and the buyer's bound mobile. The callback hears the run
 * on the main thread.
 */
public class PayAccess {
    private static final String URL = "http://api.mobile.groupapp.example/group/v1/deal/%s/payinfo?userid=%d";

    public HttpRequest<PayInfo> getPayRequest(String dealId, long userId) {
        return new GetRequest<PayInfo>().setUrl(String.format(URL, dealId, userId)).setParser(new ResponseParser<PayInfo>() {
            @Override
            public PayInfo parse(InputStream inputStream) throws Exception {
                return GsonProvider.getInstance().get().fromJson(
                        new JsonParser().parse(HttpRequest.readString(inputStream)).getAsJsonObject().get("data"), PayInfo.class);
            }
        });
    }
}

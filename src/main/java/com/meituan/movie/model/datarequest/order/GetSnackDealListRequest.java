/*
 * Fetches the snack deals for one cinema. getHttpUriRequest builds an authenticated GET with the
 * cinema id as a query parameter, and convert turns the JSON reply into a SnackDealListResult,
 * marking regular deals with type 0 and derivatives with type 1. Nothing is cached: isLocalValid
 * is false, local returns null, store does nothing, and getUrl and getDataUri return null, so the
 * HTTP request comes from getHttpUriRequest.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.order.bean.SnackDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.RequestBase;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetSnackDealListRequest extends RequestBase<SnackDealListResult> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Appended directly to the "trade" base URL by string concatenation.
     */
    private static final String PATH = "/getDealListByCId.json";
    private long cinemaId;

    public GetSnackDealListRequest(long cinemaId) {
        this.cinemaId = cinemaId;
    }

    @Override
    public String getUrl() {
        // Returns null because getHttpUriRequest builds the full request itself.
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // When PatchProxy.isSupport accepts these arguments, accessDispatch supplies the request
        // and the URL below is not built.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1053, new Class[0], HttpUriRequest.class)){
            return (HttpUriRequest)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1053, new Class[0], HttpUriRequest.class);
        } else {
            // For example, with cinemaId 42 this gives <trade
            // base>/getDealListByCId.json?cinemaId=42.
            android.net.Uri.Builder builder = android.net.Uri.parse(apiProvider.get("trade").concat(PATH)).buildUpon();
            builder.appendQueryParameter("cinemaId", Long.toString(cinemaId));
            HttpGet httpGet = new HttpGet(builder.toString());
            // Headers come from the current account token, an empty extra-parameter list and the
            // method "GET".
            ApiUtils.addHeaders(httpGet, ApiUtils.getHeaderPairs(accountProvider.getToken(), Collections.emptyList(), "GET"));
            return httpGet;
        }
    }

    @Override
    public boolean isLocalValid() {
        // Always false, so cached data is never treated as valid for this request.
        return false;
    }

    @Override
    public SnackDealListResult local() throws IOException {
        return null;
    }

    @Override
    public void store(SnackDealListResult object) {

    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public SnackDealListResult convert(JsonElement json) throws IOException {

        // When PatchProxy.isSupport accepts this JSON, accessDispatch supplies the result and the
        // parsing below is skipped.
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 1054, new Class[]{JsonElement.class}, SnackDealListResult.class)) {
            return (SnackDealListResult) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 1054, new Class[]{JsonElement.class}, SnackDealListResult.class);
        } else {

            SnackDealListResult requestResult = new SnackDealListResult();

            JsonObject jsonObject = json.getAsJsonObject();
            // The reply must carry a boolean "success" member. Its value is stored on
            // requestLogicResult and chooses between the data branch and the error branch.
            Boolean isSuccess = jsonObject.get("success").getAsBoolean();
            requestResult.requestLogicResult.setSuccess(isSuccess);
            if (isSuccess) {

                JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                // The key is "DealList" with a capital D. Regular deals are then marked with type
                // 0.
                List<SnackDeal> snackDeals = gson.fromJson(dataObj.get("DealList"), new TypeToken<List<SnackDeal>>() {
                }.getType());
                // When the parsed list is null or empty the loop is skipped, and the list is
                // stored as parsed.
                if (!CollectionUtils.isEmpty(snackDeals)) {
                    for (SnackDeal deal : snackDeals) {
                        deal.setType(0);
                    }
                }
                requestResult.setSnackDeals(snackDeals);

                // Gift deals are stored as parsed, and their type is not overwritten.
                List<SnackDeal> giftDeal = gson.fromJson(dataObj.get("giftList"), new TypeToken<List<SnackDeal>>() {
                }.getType());
                requestResult.setGiftSnacks(giftDeal);

                // Derivative items are marked with type 1, which sets them apart from the type-0
                // regular deals.
                List<SnackDeal> derivatives = gson.fromJson(dataObj.get("deriList"), new TypeToken<List<SnackDeal>>() {
                }.getType());
                if (!CollectionUtils.isEmpty(derivatives)) {
                    for (SnackDeal deal : derivatives) {
                        deal.setType(1);
                    }
                }
                requestResult.setDerivatives(derivatives);

                // The "userInfo" object is parsed into a GiftDeal rather than into a list.
                GiftDeal giftDealObj = gson.fromJson(dataObj.get("userInfo"), new TypeToken<GiftDeal>() {
                }.getType());
                requestResult.setGiftDeal(giftDealObj);

            } else {
                // On failure the reply must carry an integer errCode and a string errMsg. The deal
                // lists are then left unset.
                requestResult.requestLogicResult.setErrCode(jsonObject.get("errCode").getAsInt());
                requestResult.requestLogicResult.setErrMsg(jsonObject.get("errMsg").getAsString());
            }
            return requestResult;
        }
    }


}

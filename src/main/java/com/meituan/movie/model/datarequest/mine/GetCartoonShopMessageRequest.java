/*
 * Builds a request that takes no parameters: getHttpUriRequest concatenates the "drarevel_mallpro"
 * base from apiProvider with the path. local() returns null and store() discards its argument.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.mine.bean.CartoonShopMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Authenticated GET of "/deal/arrival.json" on the "drarevel_mallpro" host. There is no local cache,
 * so every load goes to the network.
 */
public class GetCartoonShopMessageRequest extends DrareVelRequestBase<CartoonShopMessage> {
   public static ChangeQuickRedirect changeQuickRedirect;

   protected CartoonShopMessage local() throws IOException {
      return null;
   }

   protected void store(CartoonShopMessage message) {
   }

   public HttpUriRequest getHttpUriRequest() {
      // When changeQuickRedirect is set and PatchProxy.isSupport accepts this call,
      // PatchProxy.accessDispatch returns the request instead of the body below.
      if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11865)) {
         return (HttpUriRequest)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11865);
      } else {
         StringBuilder urlBuilder = new StringBuilder();
         String url = urlBuilder.append(this.apiProvider.get("drarevel_mallpro")).append("/deal/arrival.json").toString();
         // Headers come from ApiUtils.getHeaderPairs on the account token, which is read again
         // each time a request is built.
         return ApiUtils.addHeaders(new HttpGet(url), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
      }
   }

   public Uri getDataUri() {
      return null;
   }

   public boolean isLocalValid() {
      return false;
   }
}

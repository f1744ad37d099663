/*
 * Builds the GET for one city's member profile. The constructor keeps the city id.
 * getHttpUriRequest joins the "drarevel_member" base from apiProvider with "/v2/profile.json",
 * adds the city id as the cityId query parameter and attaches headers built from the account
 * token.
 */
package com.meituan.movie.model.datarequest.emember;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.EmemberCardUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Fetches the member profile from the "drarevel_member" host. Nothing is cached: local() returns
 * null, store() keeps nothing and isLocalValid() is always false, so every load goes to the
 * network.
 */
public class EMemberUserRequest extends DrareVelRequestBase<EmemberCardUser> {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final String PATH = "/v2/profile.json";
   private String cityId = "";

   public EMemberUserRequest(String cityId) {
      this.cityId = cityId;
   }

   protected EmemberCardUser local() throws IOException {
      return null;
   }

   protected void store(EmemberCardUser user) {
   }

   public HttpUriRequest getHttpUriRequest() {
      // When changeQuickRedirect is set and PatchProxy.isSupport accepts this call,
      // PatchProxy.accessDispatch supplies the request and the body below is skipped.
      if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11680)) {
         return (HttpUriRequest)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11680);
      } else {
         StringBuilder urlBuilder = new StringBuilder();
         Uri.Builder uriBuilder = Uri.parse(urlBuilder.append(this.apiProvider.get("drarevel_member")).append("/v2/profile.json").toString()).buildUpon();
         // Uri.Builder encodes the value, so with base B and city id "10" the URL becomes
         // B/v2/profile.json?cityId=10.
         uriBuilder.appendQueryParameter("cityId", this.cityId);
         return ApiUtils.addHeaders(new HttpGet(uriBuilder.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
      }
   }

   public Uri getDataUri() {
      return null;
   }

   public boolean isLocalValid() {
      return false;
   }
}

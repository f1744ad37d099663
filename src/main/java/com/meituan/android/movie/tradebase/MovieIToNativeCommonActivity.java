/*
 * Routes a deep link without showing a screen of its own. It reads orderId and poiId from the
 * launching intent's data URI and opens one of three pages: the order pay result, the page from
 * getPoiIntent, or the member card pay result. It then finishes at once. A nonzero orderId wins
 * over poiId, and the member card page is the fallback when both are 0 or absent.
 */
package com.meituan.android.movie.tradebase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.movie.tradebase.route.MovieRouteIntents;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint("Registered")
public class MovieIToNativeCommonActivity extends Activity {

    public static ChangeQuickRedirect sPatchRedirect;

    public MovieIToNativeCommonActivity() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "1fe7be9c4a602442ead59651265b55df",
                   4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false,
                  "1fe7be9c4a602442ead59651265b55df", new Class[0], Void.TYPE);
         }
    }


    @Override
    public void onCreate(Bundle infoBundle) {
        // A registered patch replaces the whole body, including super.onCreate and the finish
        // call.
        if (PatchProxy.isSupport(new Object[]{infoBundle}, this, sPatchRedirect, false,
               "507cf6b00f5629ec223008be0b678a43", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{infoBundle}, this, sPatchRedirect, false,
                  "507cf6b00f5629ec223008be0b678a43", new Class[]{Bundle.class}, Void.TYPE);
         } else {
            super.onCreate(infoBundle);
            Uri routeUri = this.getIntent().getData();
            // Missing parameters default to 0, which the checks below treat as absent.
            long orderId = UriParams.getLongParam(routeUri, "orderId", 0L);
            long poiId = UriParams.getLongParam(routeUri, "poiId", 0L);
            // orderId is tested first, so a URI carrying orderId=5 and poiId=9 opens the pay
            // result for order 5.
            if (orderId != 0L) {
               Intent intent = MovieRouteIntents.getOrderPayResultIntent(this, orderId);
               intent.putExtra("fromSuperVipCardPayResultPage", "fromSuperVipCardPayResultPage");
               // With both flags, an instance of the target already in the task is brought forward
               // with the activities above it cleared, and that instance receives this intent
               // instead of a new one being created.
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
               this.startActivity(intent);
            } else if (poiId != 0L) {
               Intent intent = MovieRouteIntents.getPoiIntent(this, poiId);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
               this.startActivity(intent);
            } else {
               // Reached only when both ids are 0; the extras tell the target page which caller
               // launched it.
               Intent intent = MovieRouteIntents.getMemberCardPayResultIntent(this);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
               intent.putExtra("fromPage", "MovieEmemberCardPayResultActivity");
               intent.putExtra("fromDiscountCardPayResultPage", true);
               this.startActivity(intent);
            }
            // Every branch ends here, so this activity does not stay in the back stack.
            this.finish();
         }
    }
}

/*
 * Holds one process-wide LocationHelper whose pluggable LocationRequester does the actual location
 * lookup. Callers get the instance, install a requester with setListener and then call
 * requestLocation, which only forwards the activity and callback to that requester. Results come
 * back through the LocationCallback methods, on whatever thread the requester uses.
 */
package com.sankuai.movie.map;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationHelper {
     public static ChangeQuickRedirect changeQuickRedirect;
     /**
      * volatile, so the double-checked locking in getInstance hands other threads a fully built
      * object.
      */
     public volatile static LocationHelper instance;
     public LocationRequester listener;

     public interface LocationCallback {
     public abstract void onLocationChanged(double latitude, double longitude);
         void onLocationFailed(String message);
     }
     public interface LocationRequester {
         void request(Activity activity, LocationCallback locationCallback);
     }
     public static LocationHelper getInstance() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7815252)) {
             return (LocationHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7815252);
         }
         // Checked once without the lock and again inside it, so two threads racing here still
         // create only one instance.
         if (instance == null) {
             synchronized (LocationHelper.class) {
                 if (instance == null) {
                     instance = new LocationHelper();
                 }
             }
         }
         return instance;
     }

     /**
      * With no requester installed the request is silently dropped, and neither onLocationChanged
      * nor onLocationFailed is ever called for it.
      */
     public final void requestLocation(Activity activity, LocationCallback locationCallback) {
         Object[] objArr = {activity, locationCallback};
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9462346)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9462346);
             return;
         }
         LocationRequester locationRequester = this.listener;
         if (locationRequester != null) {
             locationRequester.request(activity, locationCallback);
         }
     }

     public final void setListener(LocationRequester locationRequester) {
         this.listener = locationRequester;
     }
 }

/*
 * Abstract map screen that ties a MapView to the activity lifecycle and centres the map on the
 * device position. setup finds and configures the MapView, then runs the subclass hooks initViews,
 * initData and bindEvents. From then on the lifecycle overrides forward each event to the view,
 * and onDestroy drops both map references. locateCurrentPosition asks LocationHelper for a fix; on
 * success moveToLocation moves the camera, redraws a single position marker and calls the
 * onPositionChanged hook. Most methods first check PatchProxy and, when it reports a redirect,
 * dispatch the call there and skip their own body.
 */
package com.sankuai.movie.map.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.movie.map.LocationHelper;
import com.sankuai.movie.map.R;
import com.sankuai.movie.map.toast.SnackbarHelper;

public abstract class DrareVelMapActivity extends DrareVelMapBaseActivty {
     public static ChangeQuickRedirect changeQuickRedirect;
     /**
      * Set by initMapView and cleared in onDestroy; location results are ignored while it is null.
      */
     public MTMap map;
     public MapView mapView;
     public View progressView;
     private Marker currentPositionMarker;

     public abstract void bindEvents();

     public abstract void initData();

     public abstract void initViews();

     public DrareVelMapActivity() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14885553)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14885553);
         } else {
             this.mapView = null;
         }
     }

     /**
      * mapView being non-null is the only readiness test. It holds from initMapView until
      * onDestroy, so lifecycle events before setup or after destroy are not forwarded.
      */
     private boolean isMapViewReady() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12811984)) {
             return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12811984)).booleanValue();
         }
         if (this.mapView != null) {
             return true;
         }
         return false;
     }

     @Override
     public void onCreate(Bundle bundle) {
         Object[] objArr = {bundle};
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5839551)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5839551);
             return;
         }
         super.onCreate(bundle);
         // Nothing in this class calls setup before this point, so mapView is normally still null
         // here and the forwarding is skipped; initMapView calls mapView.onCreate itself with the
         // bundle it receives.
         if (isMapViewReady()) {
             this.mapView.onCreate(bundle);
         }
     }

     @Override
     public void onStart() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10155912)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10155912);
             return;
         }
         super.onStart();
         if (isMapViewReady()) {
             this.mapView.onStart();
         }
     }

     @Override
     public void onResume() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14945656)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14945656);
             return;
         }
         super.onResume();
         if (isMapViewReady()) {
             this.mapView.onResume();
         }
     }

     @Override
     public void onPause() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9660068)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9660068);
             return;
         }
         super.onPause();
         if (isMapViewReady()) {
             this.mapView.onPause();
         }
     }

     @Override
     public void onStop() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6941520)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6941520);
             return;
         }
         super.onStop();
         if (isMapViewReady()) {
             this.mapView.onStop();
         }
     }

     @Override
     public void onDestroy() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12443367)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12443367);
             return;
         }
         // The view is destroyed first, then both references are cleared. Later lifecycle calls
         // therefore skip forwarding, and a late location result finds map null and does nothing.
         super.onDestroy();
         if (isMapViewReady()) {
             this.mapView.onDestroy();
         }
         this.mapView = null;
         this.map = null;
     }

     @Override
     public void onSaveInstanceState(Bundle bundle) {
         Object[] objArr = {bundle};
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1201922)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1201922);
             return;
         }
         super.onSaveInstanceState(bundle);
         if (isMapViewReady()) {
             this.mapView.onSaveInstanceState(bundle);
         }
     }

     public final void setup(Bundle bundle) {
         Object[] objArr = {bundle};
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3957349)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3957349);
             return;
         }
         // Order matters: the map and progressView are set before initViews, initData and
         // bindEvents run. Any Throwable, including one from these hooks or from a layout without
         // R.id.map_view, is logged and then finishes the activity.
         try {
             initMapView(bundle);
             initViews();
             initData();
             bindEvents();
         } catch (Throwable th) {
             Log.e("DrareVelMapActivity", "setup failed", th);
             finish();
         }
     }

     private void initMapView(Bundle bundle) {
         Object[] objArr = {bundle};
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10808088)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10808088);
             return;
         }
         MapView mapView2 = (MapView) findViewById(R.id.map_view);
         this.mapView = mapView2;
         mapView2.setMapType(1);
         // onCreate is called here because mapView was null when the activity's own onCreate ran;
         // the bundle passed to setup carries any state the view saved through
         // onSaveInstanceState.
         this.mapView.onCreate(bundle);
         this.map = this.mapView.getMap();
         this.map.setMapType(4);
         this.map.show3dBuilding(false);
         // Only the scale bar and compass are switched on; other UI settings keep the map SDK
         // defaults.
         UiSettings uiSettings = this.map.getUiSettings();
         uiSettings.setScaleControlsEnabled(true);
         uiSettings.setCompassEnabled(true);
         // progressView is null if the layout has no R.id.map_progress; nothing in this class
         // reads it.
         this.progressView = findViewById(R.id.map_progress);
     }

     @Override
     public void onLowMemory() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14373835)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14373835);
             return;
         }
         // On low memory the activity shows an exit notice through the application context, which
         // outlives the activity, and then finishes itself.
         SnackbarHelper.showMessage(getApplicationContext(), getString(R.string.meituan_exit_notif));
         finish();
     }

     public final void locateCurrentPosition() {
         Object[] objArr = new Object[0];
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15162463)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15162463);
         } else {
             // The message appears before the request is made. If LocationHelper has no requester
             // installed, no follow-up message or camera move ever comes.
             SnackbarHelper.showMessage(this, "正在为您定位");
             LocationHelper.getInstance().requestLocation(this, new LocationHelper.LocationCallback() {

                 @Override
                 public final void onLocationFailed(String str) {
                     // The application context is used because the activity may already be
                     // finishing when the failure arrives.
                     SnackbarHelper.showMessage(DrareVelMapActivity.this.getApplicationContext(), "定位失败");
                 }

                 @Override
                 public final void onLocationChanged(double d, double d2) {
                     // A fix that arrives after finish, or after onDestroy cleared map, is
                     // dropped, so this path never calls moveToLocation on a null map.
                     if (!DrareVelMapActivity.this.isFinishing() && DrareVelMapActivity.this.map != null) {
                         DrareVelMapActivity.this.moveToLocation(d, d2);
                     }
                 }
             });
         }
     }

     /**
      * Hook for subclasses, called at the end of each moveToLocation with the new point; the
      * default does nothing.
      */
     public void onPositionChanged(LatLng latLng) {
     }

     public final void moveToLocation(double d, double d2) {
         Object[] objArr = {d, d2};
         ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
         if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14151881)) {
             PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14151881);
             return;
         }
         // map must be set by setup first, or the next line throws. Example: moveToLocation(39.9,
         // 116.4) puts the camera on that point at zoom 17 and places the marker there.
         LatLng latLng = new LatLng(d, d2);
         this.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 17.0f)));
         // Each call replaces the previous current-position marker, so only one is shown.
         // Anchor 0.5, 0.5 centres the icon on the point.
         if (this.currentPositionMarker != null) {
             this.currentPositionMarker.remove();
         }
         this.currentPositionMarker = this.map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_maps_indicator_current_position)).anchor(0.5f, 0.5f).position(latLng));
         this.currentPositionMarker.showInfoWindow();
         // Runs last, so an override sees the camera already moved and the new marker in place.
         onPositionChanged(latLng);
     }
 }

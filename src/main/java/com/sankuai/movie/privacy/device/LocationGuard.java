/*
 * Wraps LocationManager reads, update requests and listener registrations behind null and
 * permission checks, so a refusal yields null, false or a silent no-op instead of a platform call.
 * Every method first offers the call to a Robust patch via PatchProxy and uses the patch's result
 * when one applies. Last-known location and all update requests accept fine or coarse location.
 * GPS status, GNSS and NMEA registrations need fine location, and the GNSS and NMEA ones also need
 * API 24. In the reading, requesting and registering methods, exceptions from the platform call
 * are printed and swallowed, while the removal methods only guard against a null manager.
 */
package com.sankuai.movie.privacy.device;

import android.Manifest;
import android.app.PendingIntent;
import android.location.Criteria;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.PrivacyApiHelper;

public final class LocationGuard {

  // Robust hot-patch hook
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * A single shared instance, since the methods read no instance fields.
   */
  public static final LocationGuard INSTANCE = new LocationGuard();

  public Location getLastKnownLocation(LocationManager locationManager, String provider) {
    Object[] args = {locationManager, provider};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2531479)) {
      return (Location) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2531479);
    }
    if (locationManager == null) {
      return null;
    }
    // Either permission is enough: the coarse check runs only when fine location is missing, and
    // null comes back only when both are missing.
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return null;
    }
    try {
      // A null from the manager passes through unchanged, so callers get the same null for a
      // refusal, a failure and an empty result.
      return locationManager.getLastKnownLocation(provider);
    } catch (Exception e) {
      // Any exception from the platform call is printed and falls through to the null return
      // below.
      e.printStackTrace();
    }
    return null;
  }

  public GpsStatus getGpsStatus(LocationManager locationManager, GpsStatus status) {
    Object[] args = {locationManager, status};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16396405)) {
      return (GpsStatus) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16396405);
    }
    if (locationManager == null) {
      return null;
    }
    // Only fine location is accepted here, so coarse location alone returns null, unlike
    // getLastKnownLocation.
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      return null;
    }
    try {
      return locationManager.getGpsStatus(status);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The method returns nothing, so a refusal, a null manager and a platform failure all look the
   * same to the caller.
   */
  public void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener listener) {
    // minTime and minDistance are boxed into the argument array, so a patch receives them as Long
    // and Float.
    Object[] args = {locationManager, provider, minTime, minDistance, listener};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3285377)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3285377);
      // This return keeps the guarded body from also running after a patch has handled the call.
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Applies the same checks as requestLocationUpdates, and the listener's callbacks are delivered
   * on the given looper.
   */
  public void requestLocationUpdatesWithLooper(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
    Object[] args = {locationManager, provider, minTime, minDistance, listener, looper};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9899004)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9899004);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The platform picks the provider from the criteria, and the permission rule is unchanged: fine
   * or coarse location.
   */
  public void requestLocationUpdatesByCriteria(LocationManager locationManager, long minTime, float minDistance, Criteria criteria, LocationListener listener, Looper looper) {
    Object[] args = {locationManager, minTime, minDistance, criteria, listener, looper};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2776269)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2776269);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestLocationUpdates(minTime, minDistance, criteria, listener, looper);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Updates are delivered by firing the PendingIntent instead of calling a listener, behind the
   * same gate.
   */
  public void requestLocationUpdatesPending(LocationManager locationManager, String provider, long minTime, float minDistance, PendingIntent intent) {
    Object[] args = {locationManager, provider, minTime, minDistance, intent};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8359493)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8359493);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestLocationUpdates(provider, minTime, minDistance, intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Combines provider choice by criteria with delivery through the PendingIntent, and the
   * permission rule is the same.
   */
  public void requestLocationUpdatesByCriteriaPending(LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent intent) {
    Object[] args = {locationManager, minTime, minDistance, criteria, intent};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16368477)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16368477);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestLocationUpdates(minTime, minDistance, criteria, intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A one-shot request with the same fine-or-coarse gate as the repeating requests.
   */
  public void requestSingleUpdate(LocationManager locationManager, String provider, LocationListener listener, Looper looper) {
    Object[] args = {locationManager, provider, listener, looper};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12988712)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12988712);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestSingleUpdate(provider, listener, looper);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A one-shot request with the provider chosen from the criteria, and a listener called on the
   * looper.
   */
  public void requestSingleUpdateByCriteria(LocationManager locationManager, Criteria criteria, LocationListener listener, Looper looper) {
    Object[] args = {locationManager, criteria, listener, looper};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8604349)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8604349);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestSingleUpdate(criteria, listener, looper);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A one-shot request delivered through the PendingIntent for the named provider.
   */
  public void requestSingleUpdatePending(LocationManager locationManager, String provider, PendingIntent intent) {
    Object[] args = {locationManager, provider, intent};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3668868)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3668868);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestSingleUpdate(provider, intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A one-shot request delivered through the PendingIntent, with the provider chosen from the
   * criteria.
   */
  public void requestSingleUpdateByCriteriaPending(LocationManager locationManager, Criteria criteria, PendingIntent intent) {
    Object[] args = {locationManager, criteria, intent};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14310248)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14310248);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
        && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
      return;
    }
    try {
      locationManager.requestSingleUpdate(criteria, intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only fine location counts here, and false covers a null manager, a refusal and a failed or
   * thrown platform add alike.
   */
  public boolean addGpsStatusListener(LocationManager locationManager, GpsStatus.Listener listener) {
    Object[] args = {locationManager, listener};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2244119)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2244119);
    }
    if (locationManager == null) {
      return false;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      return false;
    }
    try {
      return locationManager.addGpsStatusListener(listener);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public boolean registerGnssStatusCallback(LocationManager locationManager, GnssStatus.Callback callback) {
    Object[] args = {locationManager, callback};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11996110)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11996110);
    }
    // Delegating through the public handler variant means a patch installed on that variant also
    // applies to this call, with a null handler.
    return registerGnssStatusCallbackWithHandler(locationManager, callback, null);
  }

  public boolean registerGnssStatusCallbackWithHandler(LocationManager locationManager, GnssStatus.Callback callback, Handler handler) {
    Object[] args = {locationManager, callback, handler};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14612593)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14612593);
    }
    if (locationManager == null) {
      return false;
    }
    // Below API 24 this returns false without touching the manager, because GnssStatus callbacks
    // only exist from that level.
    if (Build.VERSION.SDK_INT < 24) {
      return false;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      return false;
    }
    try {
      return locationManager.registerGnssStatusCallback(callback, handler);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public boolean addNmeaListener(LocationManager locationManager, OnNmeaMessageListener listener) {
    Object[] args = {locationManager, listener};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12692915)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12692915);
    }
    // Delegates with a null handler, so a patch on addNmeaListenerWithHandler also covers this
    // path.
    return addNmeaListenerWithHandler(locationManager, listener, null);
  }

  public boolean addNmeaListenerWithHandler(LocationManager locationManager, OnNmeaMessageListener listener, Handler handler) {
    Object[] args = {locationManager, listener, handler};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7274505)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7274505);
    }
    if (locationManager == null) {
      return false;
    }
    // OnNmeaMessageListener only exists from API 24, so older devices get false.
    if (Build.VERSION.SDK_INT < 24) {
      return false;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      return false;
    }
    try {
      // The platform's boolean is returned as-is when every check passes.
      return locationManager.addNmeaListener(listener, handler);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Requires API 24 and fine location; a refusal or a platform exception is silent, as in the
   * other registrations.
   */
  public void registerGnssMeasurementsCallback(LocationManager locationManager, GnssMeasurementsEvent.Callback callback) {
    // Because nothing is returned, callers cannot tell whether the measurements callback was
    // registered.
    Object[] args = {locationManager, callback};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13102856)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13102856);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (Build.VERSION.SDK_INT < 24) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      return;
    }
    try {
      locationManager.registerGnssMeasurementsCallback(callback);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Applies the same checks as registerGnssMeasurementsCallback, and the handler is passed through
   * to the platform.
   */
  public void registerGnssMeasurementsCallbackWithHandler(LocationManager locationManager, GnssMeasurementsEvent.Callback callback, Handler handler) {
    Object[] args = {locationManager, callback, handler};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15853223)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15853223);
      return;
    }
    if (locationManager == null) {
      return;
    }
    if (Build.VERSION.SDK_INT < 24) {
      return;
    }
    if (!PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      return;
    }
    try {
      locationManager.registerGnssMeasurementsCallback(callback, handler);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unregistering skips the permission and version checks and has no try/catch, so any exception
   * from the platform reaches the caller.
   */
  public void unregisterGnssStatusCallback(LocationManager locationManager, GnssStatus.Callback callback) {
    Object[] args = {locationManager, callback};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3677190)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3677190);
      return;
    }
    if (locationManager == null) {
      return;
    }
    locationManager.unregisterGnssStatusCallback(callback);
  }

  /**
   * Runs even after the permission has been revoked, since no permission check precedes the
   * removal.
   */
  public void removeGpsStatusListener(LocationManager locationManager, GpsStatus.Listener listener) {
    Object[] args = {locationManager, listener};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11473089)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11473089);
      return;
    }
    if (locationManager == null) {
      return;
    }
    locationManager.removeGpsStatusListener(listener);
  }

  public void removeNmeaListener(LocationManager locationManager, OnNmeaMessageListener listener) {
    Object[] args = {locationManager, listener};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12980618)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12980618);
      return;
    }
    if (locationManager == null) {
      return;
    }
    locationManager.removeNmeaListener(listener);
  }

  /**
   * Takes the older GpsStatus.NmeaListener type, so this call resolves to the manager's overload
   * for that type.
   */
  public void removeLegacyNmeaListener(LocationManager locationManager, GpsStatus.NmeaListener listener) {
    Object[] args = {locationManager, listener};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4217014)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4217014);
      return;
    }
    if (locationManager == null) {
      return;
    }
    locationManager.removeNmeaListener(listener);
  }

  public void unregisterGnssMeasurementsCallback(LocationManager locationManager, GnssMeasurementsEvent.Callback callback) {
    Object[] args = {locationManager, callback};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2968748)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2968748);
      return;
    }
    if (locationManager == null) {
      return;
    }
    locationManager.unregisterGnssMeasurementsCallback(callback);
  }

  /**
   * Stops listener-based updates with no permission check, so cleanup still works once location
   * access is gone.
   */
  public void removeUpdates(LocationManager locationManager, LocationListener listener) {
    Object[] args = {locationManager, listener};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2319800)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2319800);
      return;
    }
    if (locationManager == null) {
      return;
    }
    locationManager.removeUpdates(listener);
  }
}

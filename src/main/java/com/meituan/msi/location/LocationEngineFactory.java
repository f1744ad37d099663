/*
 * Contract for building a LocationLoader from an Activity and LocationParams.
 */
package com.meituan.msi.location;

import android.app.Activity;

import com.meituan.msi.provider.LocationParams;

public interface LocationEngineFactory {
  LocationLoader createEngine(Activity activity, LocationParams options);
}

/*
 * Factory contract that builds a LocationLoader for an activity and given location parameters.
 */
package com.meituan.msi.api.location;

import android.app.Activity;

import com.meituan.msi.location.LocationLoader;
import com.meituan.msi.provider.LocationParams;

public interface MsiLocationLoaderCreator {

    LocationLoader createLoader(Activity activity, LocationParams params);
}

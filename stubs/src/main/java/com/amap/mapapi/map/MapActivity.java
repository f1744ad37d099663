// Plain stand-in for the old AMap 2D map SDK's host activity (com.amap.mapapi, which no registry serves): the activity that a map view is made in; it adds nothing to Activity here.
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}

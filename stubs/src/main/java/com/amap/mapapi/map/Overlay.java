// Plain stand-in for the old AMap 2D map SDK (com.amap.mapapi), which no registry serves (the served map2d SDK has only com.amap.api.maps2d): only the members the app calls; the map draws nothing.
package com.amap.mapapi.map;

public abstract class Overlay {
}

// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

/** A camera move of the Tencent map. */
public final class CameraUpdate {
}

// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

/** The Tencent map a heat-map tile provider is built for. */
public interface TencentMap {
}

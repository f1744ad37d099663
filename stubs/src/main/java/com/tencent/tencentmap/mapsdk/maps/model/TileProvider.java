// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

/** What a tile overlay draws its tiles from. */
public interface TileProvider {
}

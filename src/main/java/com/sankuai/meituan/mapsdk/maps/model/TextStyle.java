package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Base of the text settings that map labels take (the aggregate icon's centre text).
 */
public class TextStyle {
}

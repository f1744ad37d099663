/*
 * Creates and returns a Text object built from the given TextOptions.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;

/**
 * 支持添加文本的接口
 */
public interface TextAddable {

    Text addText(TextOptions options);

}

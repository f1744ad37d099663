/*
 * Response types implementing this parse their own JSON; ResponseBodyConverter calls
 * customJsonParse on a fresh instance.
 */
package com.drarevel.android.net.convert;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

/**
 * 自定义Json解析器
 */
public interface CustomJsonParser<T> {
     T customJsonParse(Gson gson, JsonElement jsonElement) throws IOException;
}

/*
 * Contract for turning a Gson JsonElement into a T; parsing may throw IOException.
 */
package com.drarevel.rest.responsekey;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

public interface CustomParseBase<T> {
    T customJsonParse(Gson gson, JsonElement jsonElement) throws IOException;
}

/*
 * Parses a report response with Gson into a new OcpxReportResult. It holds a success flag and a
 * nested data object with its own result flag.
 */
package com.drarevel.rest.model.spread;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.drarevel.android.net.convert.CustomJsonParser;

import java.io.IOException;
import java.io.Serializable;

public class OcpxReportResult implements CustomJsonParser<OcpxReportResult>{

    public boolean success;

    public OcpxData data;

    public static class OcpxData implements Serializable{
        public boolean result;
    }

    @Override
    public OcpxReportResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        try {
            // The element is turned back into a string and parsed again. A JsonSyntaxException is
            // printed and yields null, so callers get null instead of an exception.
            return gson.fromJson(jsonElement.toString(), OcpxReportResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}

// Stand-in for the maker's dynamic-resource server and the web kit's update server, which can't be had: the newest version of each resource a business asks for, its file, and the newest web core for a device, computed from ddresources.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * ddresources.json holds, by business, its resources, each with its versions ("major.minor.patch",
 * the lowest Android SDK version each runs on, and the file's text).
 */
final class DDApi {
    private final JsonObject businesses;

    DDApi(JsonObject data) {
        businesses = data.getAsJsonObject("businesses");
    }

    /**
     * GET dd/resources?business=B&names=A,B[&androidSdkVersion=N]: for each name the business has,
     * its newest version that runs on the device's SDK (all when none is given), as name and version.
     */
    void resources(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonObject resources = businesses.getAsJsonObject(String.valueOf(query.get("business")));
        JsonArray result = new JsonArray();
        String names = query.get("names");
        if (resources != null && names != null) {
            int sdk = query.containsKey("androidSdkVersion") ? Integer.parseInt(query.get("androidSdkVersion")) : Integer.MAX_VALUE;
            for (String name : names.split(",")) {
                JsonObject newest = newest(resources.getAsJsonArray(name), sdk);
                if (newest != null) {
                    JsonObject one = new JsonObject();
                    one.addProperty("name", name);
                    one.addProperty("version", newest.get("version").getAsString());
                    result.add(one);
                }
            }
        }
        ApiServer.answer(exchange, result);
    }

    /**
     * GET mtwebview/version?arch=64|32&sdk=N (the web kit's update server): the newest web core of
     * the architecture that runs on the SDK, as {currentVersion: major*100000+minor*100+patch, name,
     * version}; 404 when none does.
     */
    void webCoreVersion(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String name = "mtwebview_" + query.get("arch");
        JsonObject cores = businesses.getAsJsonObject("mtwebview");
        JsonObject newest = newest(cores.getAsJsonArray(name), Integer.parseInt(String.valueOf(query.get("sdk"))));
        if (newest == null) {
            ApiServer.notFound(exchange);
            return;
        }
        String[] parts = newest.get("version").getAsString().split("\\.");
        JsonObject info = new JsonObject();
        info.addProperty("currentVersion", Integer.parseInt(parts[0]) * 100000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]));
        info.addProperty("name", name);
        info.addProperty("version", newest.get("version").getAsString());
        byte[] bytes = info.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET dd/file?business=B&name=N&version=V: the version's file; 404 for one the server lacks. */
    void file(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonObject resources = businesses.getAsJsonObject(String.valueOf(query.get("business")));
        JsonArray versions = resources == null ? null : resources.getAsJsonArray(String.valueOf(query.get("name")));
        if (versions != null) {
            for (JsonElement element : versions) {
                JsonObject version = element.getAsJsonObject();
                if (version.get("version").getAsString().equals(query.get("version"))) {
                    byte[] bytes = version.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                    return;
                }
            }
        }
        ApiServer.notFound(exchange);
    }

    private static JsonObject newest(JsonArray versions, int sdk) {
        JsonObject newest = null;
        if (versions == null) {
            return null;
        }
        for (JsonElement element : versions) {
            JsonObject version = element.getAsJsonObject();
            if (version.get("minSdk").getAsInt() <= sdk && (newest == null || compare(version, newest) > 0)) {
                newest = version;
            }
        }
        return newest;
    }

    private static int compare(JsonObject a, JsonObject b) {
        String[] x = a.get("version").getAsString().split("\\.");
        String[] y = b.get("version").getAsString().split("\\.");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int c = Integer.compare(Integer.parseInt(x[i]), Integer.parseInt(y[i]));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(x.length, y.length);
    }
}

// Stand-in for the location server, which can't be had: a device's position from the Wi-Fi networks and cells it sees, computed from locate.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * locate.json holds access points (by BSSID) and cells (by mcc, mnc and lac/cid or tac/ci) with
 * their places (GCJ-02 lat/lng, WGS-84 gpslat/gpslng, accuracy in m), and districts with their
 * address, centre and radius.
 */
final class LocateApi {
    private final JsonArray wifis;
    private final JsonArray cells;
    private final JsonArray areas;

    LocateApi(JsonObject data) {
        wifis = data.getAsJsonArray("wifis");
        cells = data.getAsJsonArray("cells");
        areas = data.getAsJsonArray("areas");
    }

    /**
     * locate/v3/sdk/loc, posted the request's JSON (gzipped when Content-Encoding says so): the
     * known access points of "wifi_towers", weighted by their signal (rssi + 110), else the known
     * cells of "cell_towers"; answers {"code": 200, "data": {"location": ..., "address": ...}}, or
     * code 404 when no network of the request is known, 400 for a body that is not JSON.
     */
    void locate(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        JsonObject request;
        try {
            InputStream in = new ByteArrayInputStream(raw);
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            send(exchange, error(400, "request is not JSON"));
            return;
        }
        double[] sum = new double[6];
        if (request.has("wifi_towers")) {
            for (JsonElement tower : request.getAsJsonArray("wifi_towers")) {
                String bssid = tower.getAsJsonObject().get("bssid").getAsString();
                for (JsonElement known : wifis) {
                    if (known.getAsJsonObject().get("bssid").getAsString().equalsIgnoreCase(bssid)) {
                        int rssi = tower.getAsJsonObject().has("rssi") ? tower.getAsJsonObject().get("rssi").getAsInt() : -80;
                        add(sum, known.getAsJsonObject(), Math.max(1, rssi + 110));
                    }
                }
            }
        }
        if (sum[4] == 0 && request.has("cell_towers")) {
            for (JsonElement tower : request.getAsJsonArray("cell_towers")) {
                for (JsonElement known : cells) {
                    if (sameCell(tower.getAsJsonObject(), known.getAsJsonObject())) {
                        add(sum, known.getAsJsonObject(), 1);
                    }
                }
            }
        }
        if (sum[4] == 0) {
            send(exchange, error(404, "no known network"));
            return;
        }
        JsonObject location = new JsonObject();
        double lat = sum[0] / sum[4];
        double lng = sum[1] / sum[4];
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        location.addProperty("gpslat", sum[2] / sum[4]);
        location.addProperty("gpslng", sum[3] / sum[4]);
        location.addProperty("acc", sum[5]);
        JsonObject data = new JsonObject();
        data.add("location", location);
        JsonObject address = address(lat, lng);
        if (address != null) {
            data.add("address", address);
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.add("data", data);
        send(exchange, body);
    }

    /** Adds a known network's place with its weight; sum[5] keeps the largest accuracy radius. */
    private static void add(double[] sum, JsonObject known, double weight) {
        sum[5] = Math.max(sum[5], known.get("acc").getAsDouble());
        sum[0] += known.get("lat").getAsDouble() * weight;
        sum[1] += known.get("lng").getAsDouble() * weight;
        sum[2] += known.get("gpslat").getAsDouble() * weight;
        sum[3] += known.get("gpslng").getAsDouble() * weight;
        sum[4] += weight;
    }

    private static boolean sameCell(JsonObject tower, JsonObject known) {
        for (String key : new String[]{"mcc", "mnc", "lac", "cid", "tac", "ci"}) {
            if (known.has(key) && (!tower.has(key) || tower.get(key).getAsLong() != known.get(key).getAsLong())) {
                return false;
            }
        }
        return true;
    }

    private JsonObject address(double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement item : areas) {
            JsonObject area = item.getAsJsonObject();
            double distance = meters(lat, lng, area.get("lat").getAsDouble(), area.get("lng").getAsDouble());
            if (distance <= area.get("radius").getAsDouble() && distance < bestDistance) {
                best = area;
                bestDistance = distance;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject address = new JsonObject();
        for (String key : new String[]{"country", "province", "city", "district", "adcode"}) {
            address.add(key, best.get(key));
        }
        return address;
    }

    static double meters(double latA, double lngA, double latB, double lngB) {
        double dLat = Math.toRadians(latB - latA);
        double dLng = Math.toRadians(lngB - lngA);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latA))
                * Math.cos(Math.toRadians(latB)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", message);
        return body;
    }

    private static void send(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

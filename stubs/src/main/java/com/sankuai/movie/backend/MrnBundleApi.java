// Stand-in for the maker's MRN bundle host and update server, which can't be had: the bundles that mrnbundles.json lists, each version served as a zip made from its meta and script.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * mrnbundles.json holds the bundles, each with its name, biz, bundle type, versions and script. A
 * version's zip holds one folder "<name>_<version>" with the bundle's meta.json and index.js.
 */
final class MrnBundleApi {
    private static final long FIXED_TIME = 946684800000L; // 2000-01-01
    private final JsonArray bundles;

    MrnBundleApi(JsonObject data) {
        bundles = data.getAsJsonArray("bundles");
    }

    /** api/mrn/new/listHost : {"body": [{"name": ...}]}, every bundle the host serves. */
    void listHost(HttpExchange exchange) throws IOException {
        JsonArray items = new JsonArray();
        for (JsonElement bundle : bundles) {
            JsonObject item = new JsonObject();
            item.add("name", bundle.getAsJsonObject().get("name"));
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("body", items);
        send(exchange, body);
    }

    /**
     * appupdate/mrn/bundle?bundleName= (POST, the asking app in the body) : {"body": {"bundles":
     * [...]}}, each version of the bundle with its zip's url on this server and the zip's md5; none
     * for an unknown bundle.
     */
    void bundle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String name = ApiServer.query(exchange).get("bundleName");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonArray versions = new JsonArray();
        JsonObject bundle = find(name);
        if (bundle != null) {
            for (JsonElement version : bundle.getAsJsonArray("versions")) {
                JsonObject item = new JsonObject();
                item.addProperty("bundleName", name);
                item.addProperty("bundleVersion", version.getAsString());
                item.addProperty("url", base + "/appupdate/mrn/zip/" + name + "_" + version.getAsString() + ".zip");
                item.addProperty("md5", md5(zip(bundle, version.getAsString())));
                versions.add(item);
            }
        }
        JsonObject list = new JsonObject();
        list.add("bundles", versions);
        JsonObject body = new JsonObject();
        body.add("body", list);
        send(exchange, body);
    }

    /**
     * appupdate/mrn/checkUpdateV2?ci= (POST, the asking app in the body) : {"code": 0, "body":
     * {"bundles": [...]}}, each bundle the host serves at its newest version, with its zip's url on
     * this server and the zip's md5.
     */
    void checkUpdate(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonArray served = new JsonArray();
        for (JsonElement element : bundles) {
            JsonObject bundle = element.getAsJsonObject();
            JsonArray versions = bundle.getAsJsonArray("versions");
            String name = bundle.get("name").getAsString();
            String version = versions.get(versions.size() - 1).getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("bundleName", name);
            item.addProperty("bundleVersion", version);
            item.addProperty("url", base + "/appupdate/mrn/zip/" + name + "_" + version + ".zip");
            item.addProperty("md5", md5(zip(bundle, version)));
            served.add(item);
        }
        JsonObject list = new JsonObject();
        list.add("bundles", served);
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.add("body", list);
        send(exchange, body);
    }

    /** appupdate/mrn/zip/<name>_<version>.zip : the version's zip; 404 for an unknown one. */
    void zip(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/appupdate/mrn/zip/".length());
        for (JsonElement one : bundles) {
            JsonObject bundle = one.getAsJsonObject();
            for (JsonElement version : bundle.getAsJsonArray("versions")) {
                if (file.equals(bundle.get("name").getAsString() + "_" + version.getAsString() + ".zip")) {
                    byte[] bytes = zip(bundle, version.getAsString());
                    exchange.getResponseHeaders().set("Content-Type", "application/zip");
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

    private JsonObject find(String name) {
        for (JsonElement bundle : bundles) {
            if (bundle.getAsJsonObject().get("name").getAsString().equals(name)) {
                return bundle.getAsJsonObject();
            }
        }
        return null;
    }

    private static byte[] zip(JsonObject bundle, String version) throws IOException {
        String name = bundle.get("name").getAsString();
        JsonObject meta = new JsonObject();
        meta.addProperty("name", name);
        meta.add("biz", bundle.get("biz"));
        meta.addProperty("version", version);
        meta.add("bundleType", bundle.get("bundleType"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String folder = name + "_" + version + "/";
            zip.putNextEntry(entry(folder + "meta.json"));
            zip.write(meta.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(entry(folder + "index.js"));
            zip.write(bundle.get("script").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // Entries carry a fixed time, so a version's zip is the same bytes each time it is made (its
    // md5 in the version list matches the zip downloaded later)
    private static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(FIXED_TIME);
        return entry;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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

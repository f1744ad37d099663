// Stand-in for the app's HTTP API server, which can't be had: the media host's photo upload, kept in memory and served back.
package com.sankuai.movie.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Photos uploaded to the media host (UploadImageService.uploadPic), each kept under a new link on
 * this server beside the id of the user who sent it.
 */
final class MediaApi {
    private final List<byte[]> photos = new ArrayList<>();
    private final Map<String, Long> owners = new HashMap<>();

    /**
     * POST media/open/photos/upload.json?user_id=&timestamp=&source=&encrypt_token= (multipart,
     * its file in a part named "file"): the photo kept, answered with its link as UploadResultModelWrap
     * reads it (success, data.url) in the envelope's data, which the app's converter unwraps.
     * Refused with no user (1001) or no file (1002).
     */
    synchronized void upload(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("user_id", "0"));
        // The body's first line is its parts' delimiter.
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part) + 4;
        int end = start < 4 || !text.startsWith("--") ? -1 : text.indexOf("\r\n" + text.substring(0, text.indexOf("\r\n")), start);
        if (userId <= 0) {
            UserApi.refusePassport(exchange, 1001, "Not signed in");
        } else if (end <= start) {
            UserApi.refusePassport(exchange, 1002, "No file");
        } else {
            photos.add(text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/photos/" + photos.size() + ".jpg";
            owners.put(url, userId);
            JsonObject photo = new JsonObject();
            photo.addProperty("url", url);
            JsonObject wrap = new JsonObject();
            wrap.addProperty("success", true);
            wrap.add("data", photo);
            ApiServer.answer(exchange, wrap);
        }
    }

    /** GET media/photos/{n}.jpg : an uploaded photo. */
    synchronized void photo(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/photos/".length());
        int index = name.matches("\\d+\\.jpg") ? Integer.parseInt(name.substring(0, name.length() - 4)) : 0;
        if (index < 1 || index > photos.size()) {
            ApiServer.notFound(exchange);
            return;
        }
        byte[] bytes = photos.get(index - 1);
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The id of the user who uploaded the photo of this link; 0 for a link that names none. */
    synchronized long ownerOf(String url) {
        return url == null ? 0 : owners.getOrDefault(url, 0L);
    }
}

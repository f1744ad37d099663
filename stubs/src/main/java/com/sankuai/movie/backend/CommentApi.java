// Stand-in for the app's HTTP API server, which can't be had: the replies to a movie comment, computed from comments.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * comments.json holds movie comments, each with its replies.
 */
final class CommentApi {
    private final JsonArray comments;

    CommentApi(JsonObject data) {
        comments = data.getAsJsonArray("comments");
    }

    /**
     * mmdb/replies/comment/v2/{commentId}.json?offset=&limit=&startId= : the comment ("ocm", with
     * its reply count) and one page of its replies ("cmts"), newest first, counted from the reply
     * startId when one is given. The older request layer reads these from the answer's root, so
     * they aren't wrapped in the envelope. An unknown comment answers 404.
     */
    void replies(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String commentId = path[path.length - 1].replace(".json", "");
        JsonObject comment = null;
        for (JsonElement item : comments) {
            if (item.getAsJsonObject().get("id").getAsString().equals(commentId)) {
                comment = item.getAsJsonObject();
            }
        }
        if (comment == null) {
            ApiServer.notFound(exchange);
            return;
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement reply : comment.getAsJsonArray("replies")) {
            replies.add(reply.getAsJsonObject());
        }
        replies.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        Map<String, String> query = ApiServer.query(exchange);
        long startId = query.containsKey("startId") ? Long.parseLong(query.get("startId")) : 0;
        int first = 0;
        while (startId > 0 && first < replies.size() && replies.get(first).get("id").getAsLong() != startId) {
            first++;
        }
        if (first == replies.size()) {
            first = 0;
        }
        int offset = first + (query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0);
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : replies.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < replies.size() && i < offset + limit; i++) {
            page.add(replies.get(i));
        }
        JsonObject ocm = comment.deepCopy();
        ocm.remove("replies");
        ocm.addProperty("reply", replies.size());
        JsonObject paging = new JsonObject();
        paging.addProperty("hasMore", offset + limit < replies.size());
        paging.addProperty("offset", offset - first);
        paging.addProperty("limit", limit);
        paging.addProperty("total", replies.size() - first);
        JsonObject body = new JsonObject();
        body.add("ocm", ocm);
        body.add("cmts", page);
        body.add("paging", paging);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

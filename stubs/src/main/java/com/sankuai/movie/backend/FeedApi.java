// Stand-in for the app's HTTP API server, which can't be had: the feed channels' lists and a user's videos, computed from feeds.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * feeds.json holds the feeds (articles and videos) of the feed channels: each names the channels
 * that list it, its style and type as the feed lists lay them out, its time, author, counts, images,
 * its video if any (play link a path on this server) and its movie (named from movies.json); a
 * ranking feed's board lists the movies of movies.json most wished. Special channels have a config.
 */
final class FeedApi {
    private final JsonObject data;
    private final JsonObject movies;

    FeedApi(JsonObject data, JsonObject movies) {
        this.data = data;
        this.movies = movies;
    }

    /**
     * sns/common/feed/channel/v2/list.json and sns/common/feed/channel/list.json?feedChannelId=&offset=&limit= :
     * the channel's feeds, newest first, paged, under feeds with the paging and the newest feed's
     * time as timestamp in the data, and a special channel's config (its name and title, its head
     * image, a path on this server, and the link that image opens; specials in feeds.json), as the
     * feed lists (FeedListV1, TvFeedList) read them.
     */
    void channelList(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonPrimitive channel = new JsonPrimitive(Integer.parseInt(query.getOrDefault("feedChannelId", "0")));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("feeds")) {
            JsonObject feed = element.getAsJsonObject();
            if (feed.getAsJsonArray("channels").contains(channel)) {
                found.add(feed(feed, base));
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonObject page = ApiServer.page(found, query, "feeds");
        page.addProperty("timestamp", found.isEmpty() ? 0 : found.get(0).get("time").getAsLong());
        if (data.getAsJsonObject("specials").has(channel.getAsString())) {
            JsonObject config = data.getAsJsonObject("specials").getAsJsonObject(channel.getAsString()).deepCopy();
            config.addProperty("headImgUrl", base + config.get("headImgUrl").getAsString());
            page.add("config", config);
        }
        ApiServer.answer(exchange, page);
    }

    /**
     * sns/user/videos.json?userId=&offset=&limit= : the videos that the user posted (the user's feeds
     * that hold one), newest first, paged, as the profile's works grid reads them: the video's id,
     * image (pic), the feed's up count (assistNum) and the link that plays it (schema), under data's
     * videos beside the paging.
     */
    void userVideos(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("feeds")) {
            JsonObject feed = element.getAsJsonObject();
            if (feed.has("video") && feed.has("user") && feed.getAsJsonObject("user").get("id").getAsLong() == userId) {
                feeds.add(feed(feed, "http://" + exchange.getRequestHeaders().getFirst("Host")));
            }
        }
        feeds.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject feed : feeds) {
            JsonObject product = new JsonObject();
            product.add("id", feed.getAsJsonObject("video").get("id"));
            product.add("pic", feed.getAsJsonObject("video").get("imgUrl"));
            product.add("assistNum", feed.get("upCount"));
            product.add("schema", feed.get("url"));
            found.add(product);
        }
        JsonObject page = ApiServer.page(found, query, "videos");
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("paging", page.remove("paging"));
        body.add("data", page);
        ApiServer.send(exchange, body);
    }

    private JsonObject feed(JsonObject stored, String base) {
        JsonObject feed = stored.deepCopy();
        feed.remove("channels");
        JsonElement productId = feed.remove("productId");
        long movieId = productId == null ? 0 : productId.getAsLong();
        for (JsonElement element : movies.getAsJsonArray("movies")) {
            if (element.getAsJsonObject().get("id").getAsLong() == movieId) {
                JsonObject product = new JsonObject();
                product.addProperty("productId", movieId);
                product.add("name", element.getAsJsonObject().get("nm"));
                product.addProperty("type", 1);
                feed.add("product", product);
            }
        }
        if (feed.has("mediaBoard")) {
            feed.getAsJsonObject("mediaBoard").add("objects", mostWished(3));
        }
        if (feed.has("video")) {
            JsonObject video = feed.getAsJsonObject("video");
            video.addProperty("url", base + video.get("url").getAsString());
            feed.addProperty("url", "filmapp://filmapp.example/movie/trailer?movieId=" + movieId + "&videoId=" + video.get("id").getAsString());
        }
        return feed;
    }

    /** The count movies of movies.json most wished, as a ranking board lists them: name, poster, wish count. */
    private JsonArray mostWished(int count) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : movies.getAsJsonArray("movies")) {
            found.add(element.getAsJsonObject());
        }
        found.sort((a, b) -> Long.compare(b.get("wish").getAsLong(), a.get("wish").getAsLong()));
        JsonArray objects = new JsonArray();
        for (JsonObject movie : found.subList(0, Math.min(count, found.size()))) {
            JsonObject object = new JsonObject();
            object.add("nm", movie.get("nm"));
            object.addProperty("img", "");
            JsonObject label = new JsonObject();
            label.addProperty("text", "想看");
            label.addProperty("number", movie.get("wish").getAsString());
            object.add("label", label);
            objects.add(object);
        }
        return objects;
    }
}

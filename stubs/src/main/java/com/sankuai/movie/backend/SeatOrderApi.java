// Stand-in for the app's HTTP API server, which can't be had: a seat order's detail and customer-service questions, computed from the paid orders of shows.json, and the places near its cinema, from cinemas.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * queryorder/v1/detail.json?orderId= : one of shows.json's "seatOrders" as the order detail page
 * reads it, with its movie, cinema, show time, hall and seat count, pay node (paid, the user's phone
 * from users.json's first user), price (the show's price times the seats), migrate node (not
 * allowed) and refund node (allowed while the show is to come), the cinema offering both, and its
 * unique status (0 unpaid, 9 paid with the show to come, 3 paid with the show begun); 404 for
 * another id.
 */
final class SeatOrderApi {
    private final JsonObject shows;
    private final JsonObject cinemas;
    private final JsonObject movies;
    private final JsonObject users;

    SeatOrderApi(JsonObject shows, JsonObject cinemas, JsonObject movies, JsonObject users) {
        this.shows = shows;
        this.cinemas = cinemas;
        this.movies = movies;
        this.users = users;
    }

    synchronized void detail(HttpExchange exchange) throws IOException {
        String orderId = ApiServer.query(exchange).get("orderId");
        JsonObject source = orderId == null ? null : find(shows.getAsJsonArray("seatOrders"), "id", orderId);
        if (source == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject show = find(shows.getAsJsonArray("shows"), "seqNo", source.get("seqNo").getAsString());
        JsonObject movie = find(movies.getAsJsonArray("movies"), "id", show.get("movieId").getAsString());
        JsonObject cinema = find(cinemas.getAsJsonArray("cinemas"), "id", show.get("cinemaId").getAsString());
        JsonObject hall = null;
        for (JsonElement element : shows.getAsJsonArray("halls")) {
            if (element.getAsJsonObject().get("cinemaId").equals(show.get("cinemaId")) && element.getAsJsonObject().get("hallId").equals(show.get("hallId"))) {
                hall = element.getAsJsonObject();
            }
        }
        int count = source.get("count").getAsInt();
        JsonObject order = new JsonObject();
        order.add("id", source.get("id"));
        JsonObject movieNode = new JsonObject();
        movieNode.add("id", show.get("movieId"));
        movieNode.add("name", movie.get("nm"));
        order.add("movie", movieNode);
        JsonObject cinemaNode = new JsonObject();
        cinemaNode.add("id", show.get("cinemaId"));
        cinemaNode.add("name", cinema.get("nm"));
        cinemaNode.add("address", cinema.get("addr"));
        order.add("cinema", cinemaNode);
        JsonObject showNode = new JsonObject();
        showNode.add("seqNo", show.get("seqNo"));
        showNode.addProperty("startTime", ShowApi.startTime(show));
        showNode.add("language", show.get("lang"));
        showNode.add("dim", show.get("dim"));
        order.add("show", showNode);
        JsonObject payNode = new JsonObject();
        boolean paid = source.get("paid").getAsBoolean();
        payNode.add("orderTime", source.get("orderTime"));
        payNode.addProperty("payStatus", paid ? 1 : 0);
        payNode.add("userPhone", users.getAsJsonArray("users").get(0).getAsJsonObject().get("mobile"));
        order.add("order", payNode);
        JsonObject section = new JsonObject();
        section.add("hallName", hall.get("hallName"));
        section.addProperty("count", count);
        JsonArray sections = new JsonArray();
        sections.add(section);
        order.add("sectionSeats", sections);
        JsonObject price = new JsonObject();
        price.addProperty("payMoney", String.valueOf(show.get("price").getAsInt() * count));
        order.add("priceDetail", price);
        // the orders of shows.json can't move to another show
        JsonObject migrate = new JsonObject();
        migrate.addProperty("allow", false);
        order.add("migrate", migrate);
        // refund and change of show: the cinema offers both; a paid order may be refunded until
        // its show begins, after which the refund is refused with a note
        boolean begun = showNode.get("startTime").getAsLong() <= System.currentTimeMillis();
        cinemaNode.addProperty("allowRefund", 1);
        JsonObject cinemaMigrate = new JsonObject();
        cinemaMigrate.addProperty("allow", true);
        cinemaNode.add("migrate", cinemaMigrate);
        migrate.addProperty("display", paid);
        migrate.addProperty("note", "The order can't change to another show");
        JsonObject refund = new JsonObject();
        refund.addProperty("allow", paid && !begun ? 1 : 0);
        refund.addProperty("refundProgress", 0);
        refund.addProperty("shouldDisplayRefund", paid ? 1 : 0);
        if (!(paid && !begun)) {
            refund.addProperty("note", "The show has begun: no refund");
        }
        order.add("refund", refund);
        // the order's state as the page reads it: 0 unpaid, 9 paid with its show to come, 3 paid
        // and its show begun (no order of shows.json is used or refunded)
        payNode.addProperty("uniqueStatus", !paid ? 0 : begun ? 3 : 9);
        ApiServer.answer(exchange, order);
    }

    /**
     * createorder/v1/cscenter/{orderId}/questions.json?count= : the customer-service questions of
     * one of shows.json's "seatOrders", the first count (3 without it) of its "serviceQuestions"
     * that fit the order's state (unpaid; paid, its show to come; paid, its show begun), each with
     * its answer page for that order, beside the page of all of them; 404 for another id.
     */
    synchronized void questions(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String orderId = path.substring("/createorder/v1/cscenter/".length(), path.length() - "/questions.json".length());
        JsonObject source = find(shows.getAsJsonArray("seatOrders"), "id", orderId);
        if (source == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject show = find(shows.getAsJsonArray("shows"), "seqNo", source.get("seqNo").getAsString());
        JsonPrimitive state = new JsonPrimitive(!source.get("paid").getAsBoolean() ? "unpaid"
                : ShowApi.startTime(show) > System.currentTimeMillis() ? "toCome" : "begun");
        int count = Integer.parseInt(ApiServer.query(exchange).getOrDefault("count", "3"));
        JsonObject service = shows.getAsJsonObject("serviceQuestions");
        String page = service.get("page").getAsString() + "?orderId=" + orderId;
        JsonArray questions = new JsonArray();
        for (JsonElement element : service.getAsJsonArray("list")) {
            JsonObject question = element.getAsJsonObject();
            if (questions.size() < count && question.getAsJsonArray("states").contains(state)) {
                JsonObject item = new JsonObject();
                item.add("id", question.get("id"));
                item.add("question", question.get("question"));
                item.addProperty("questionURL", page + "&questionId=" + question.get("id").getAsString());
                questions.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("allQuestionURL", page);
        data.add("questions", questions);
        ApiServer.answer(exchange, data);
    }

    /**
     * queryorder/v1/recommend.json?cinemaId= : the food (type 2) and play (type 1) places of
     * cinemas.json near that cinema, one tab a type with its title from "placeTypes", each place
     * with its category, average price, score and distance from the cinema; no tab for a type
     * without places; 404 for another cinema.
     */
    synchronized void recommend(HttpExchange exchange) throws IOException {
        JsonObject cinema = find(cinemas.getAsJsonArray("cinemas"), "id", ApiServer.query(exchange).getOrDefault("cinemaId", ""));
        if (cinema == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray tabs = new JsonArray();
        for (JsonElement element : cinemas.getAsJsonArray("placeTypes")) {
            JsonArray rows = new JsonArray();
            for (JsonElement candidate : cinemas.getAsJsonArray("places")) {
                JsonObject place = candidate.getAsJsonObject();
                if (place.get("cinemaId").equals(cinema.get("id")) && place.get("type").equals(element.getAsJsonObject().get("type"))) {
                    double meters = LocateApi.meters(cinema.get("lat").getAsDouble(), cinema.get("lng").getAsDouble(), place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
                    JsonObject row = new JsonObject();
                    row.add("poiId", place.get("id"));
                    row.add("poiName", place.get("name"));
                    row.add("categoryName", place.get("category"));
                    row.addProperty("avgPrice", "¥" + place.get("avgPrice").getAsInt() + "/人");
                    row.add("score", place.get("score"));
                    row.addProperty("distance", meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000));
                    rows.add(row);
                }
            }
            if (rows.size() > 0) {
                JsonObject tab = element.getAsJsonObject().deepCopy();
                tab.add("poiDetailList", rows);
                tabs.add(tab);
            }
        }
        JsonObject data = new JsonObject();
        data.add("recommendPoiList", tabs);
        ApiServer.answer(exchange, data);
    }

    /** The element of the list whose key holds that value. */
    private static JsonObject find(JsonArray list, String key, String value) {
        if (list == null) {
            return null;
        }
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}

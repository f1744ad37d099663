// Stand-in for the app's HTTP API server, which can't be had: a movie's box office, honours, related data, related films, merchandise and fan certification entrance, computed from movies.json and companies.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The movie's box office comes from the box board of movies.json (the board whose movies carry
 * their daily and summed box, in its unit), its honours from the honors of movies.json by movie id,
 * its related data from the companies of companies.json that have a work on it, and its related
 * films are the other movies of movies.json that share one of its categories (cat), in their order.
 */
final class MovieFeatureApi {
    private final JsonArray boards;
    private final JsonObject onshow;
    private final JsonObject honors;
    private final JsonArray types;
    private final JsonArray companies;
    private final JsonArray movies;
    private final JsonObject deals;
    private final JsonObject certificates;

    MovieFeatureApi(JsonObject movieData, JsonObject companyData) {
        boards = movieData.getAsJsonArray("boards");
        onshow = movieData.getAsJsonObject("onshow");
        honors = movieData.getAsJsonObject("honors");
        types = companyData.getAsJsonArray("types");
        companies = companyData.getAsJsonArray("companies");
        movies = movieData.getAsJsonArray("movies");
        deals = movieData.getAsJsonObject("deals");
        certificates = movieData.getAsJsonObject("certificates");
    }

    /**
     * mallpro/v2/movie/{id}/deals.json: the movie's merchandise of deals (each deal's id, title,
     * notes, prices, picture and link) and the link to all of them (redirectUrl), with its id; no
     * deals for a movie that deals lacks.
     */
    void movieDeals(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject answer = deals.has(path[4]) ? deals.getAsJsonObject(path[4]).deepCopy() : new JsonObject();
        answer.addProperty("movieId", Long.parseLong(path[4]));
        ApiServer.answer(exchange, answer);
    }

    /**
     * media/activity/movie/certificate/entrance.json?movieId=: the entrance (its id, title, icon and
     * link) of the movie's fan certification of certificates, with entrance true; entrance false
     * for a movie without one.
     */
    void certificateEntrance(HttpExchange exchange) throws IOException {
        String id = String.valueOf(ApiServer.query(exchange).get("movieId"));
        JsonObject answer = certificates.has(id) ? certificates.getAsJsonObject(id).deepCopy() : new JsonObject();
        answer.addProperty("entrance", certificates.has(id));
        ApiServer.answer(exchange, answer);
    }

    /**
     * mmdb/movie/{id}/feature/v1/mbox.json, mmdb/movie/{id}/feature/honors.json and
     * mmdb/movie/{id}/feature/v2/list.json and mmdb/movie/{id}/feature/relatedFilm.json; another path goes on to otherwise.
     */
    void feature(HttpExchange exchange, HttpHandler otherwise) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length < 6 || !"feature".equals(path[4])) {
            otherwise.handle(exchange);
        } else if (path.length == 7 && "v1".equals(path[5]) && "mbox.json".equals(path[6])) {
            ApiServer.answer(exchange, box(path[3]));
        } else if (path.length == 6 && "honors.json".equals(path[5])) {
            ApiServer.answer(exchange, honors.has(path[3]) ? honors.get(path[3]) : new JsonObject());
        } else if (path.length == 7 && "v2".equals(path[5]) && "list.json".equals(path[6])) {
            ApiServer.answer(exchange, related(path[3]));
        } else if (path.length == 6 && "relatedFilm.json".equals(path[5])) {
            ApiServer.answer(exchange, relatedFilms(path[3]));
        } else {
            otherwise.handle(exchange);
        }
    }

    /**
     * mmdb/support/boxOffice/boxDaily.json : the day's total box, the sum of yesterday's box
     * (dailyBoxOffice) of the movies on the box board, one decimal, as the data string.
     */
    void boxDaily(HttpExchange exchange) throws IOException {
        double total = 0;
        for (JsonElement board : boards) {
            for (JsonElement movie : board.getAsJsonObject().getAsJsonArray("movies")) {
                if (movie.getAsJsonObject().has("dailyBoxOffice")) {
                    total += movie.getAsJsonObject().get("dailyBoxOffice").getAsDouble();
                }
            }
        }
        ApiServer.answer(exchange, new JsonPrimitive(String.format(Locale.ROOT, "%.1f", total)));
    }

    /**
     * The movie's box (mbox): its place by yesterday's box (lastDayRank) and its summed box
     * (sumBox, rounded), and whether it is on show in a city (globalRelease); no mbox for a movie
     * that the box board lacks.
     */
    private JsonObject box(String id) {
        JsonObject answer = new JsonObject();
        for (JsonElement board : boards) {
            JsonArray ranked = board.getAsJsonObject().getAsJsonArray("movies");
            for (JsonElement each : ranked) {
                JsonObject movie = each.getAsJsonObject();
                if (!movie.has("sumBoxOffice") || !movie.get("id").getAsString().equals(id)) {
                    continue;
                }
                int rank = 1;
                for (JsonElement other : ranked) {
                    if (other.getAsJsonObject().get("dailyBoxOffice").getAsDouble() > movie.get("dailyBoxOffice").getAsDouble()) {
                        rank++;
                    }
                }
                JsonObject mbox = new JsonObject();
                mbox.addProperty("lastDayRank", rank);
                mbox.addProperty("sumBox", Math.round(movie.get("sumBoxOffice").getAsDouble()));
                answer.add("mbox", mbox);
                boolean onShow = false;
                for (String city : onshow.keySet()) {
                    for (JsonElement shown : onshow.getAsJsonArray(city)) {
                        onShow |= shown.getAsString().equals(id);
                    }
                }
                answer.addProperty("globalRelease", onShow);
                return answer;
            }
        }
        return answer;
    }

    /**
     * The movie's related data: for a movie that companies work on, one feature (relatedCompanies)
     * titled by the kinds of their work (types, in their order) with the companies' names as its
     * content; none otherwise.
     */
    private JsonArray related(String id) {
        StringBuilder title = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (JsonElement type : types) {
            for (JsonElement company : companies) {
                for (JsonElement work : company.getAsJsonObject().getAsJsonArray("works")) {
                    if (work.getAsJsonObject().get("movieId").getAsString().equals(id)
                            && work.getAsJsonObject().get("cmpTypeId").getAsInt() == type.getAsJsonObject().get("cmpTypeId").getAsInt()) {
                        String kind = type.getAsJsonObject().get("cmpTypeName").getAsString();
                        String name = company.getAsJsonObject().get("name").getAsString();
                        if (title.indexOf(kind) < 0) {
                            title.append(kind);
                        }
                        if (names.indexOf(name) < 0) {
                            names.append(names.length() == 0 ? "" : "、").append(name);
                        }
                    }
                }
            }
        }
        JsonArray features = new JsonArray();
        if (names.length() > 0) {
            JsonObject feature = new JsonObject();
            feature.addProperty("name", "relatedCompanies");
            feature.addProperty("title", title.toString());
            feature.addProperty("content", names.toString());
            features.add(feature);
        }
        return features;
    }

    /**
     * mmdb/movie/{id}/feature/relatedFilm.json: one tag view whose items are the related films,
     * each with its name (title), its id (desc), its score (sc) and wish count (wishNum); no tag
     * view for an unknown movie or one with no related film.
     */
    private JsonArray relatedFilms(String id) {
        List<String> cats = null;
        for (JsonElement each : movies) {
            JsonObject movie = each.getAsJsonObject();
            if (movie.get("id").getAsString().equals(id) && movie.has("cat")) {
                cats = Arrays.asList(movie.get("cat").getAsString().split(","));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement each : movies) {
            JsonObject movie = each.getAsJsonObject();
            if (cats == null || movie.get("id").getAsString().equals(id) || !movie.has("cat")) {
                continue;
            }
            boolean shared = false;
            for (String cat : movie.get("cat").getAsString().split(",")) {
                shared |= cats.contains(cat);
            }
            if (shared) {
                JsonObject item = new JsonObject();
                item.add("title", movie.get("nm"));
                item.addProperty("desc", movie.get("id").getAsString());
                if (movie.has("sc")) {
                    item.add("sc", movie.get("sc"));
                }
                item.add("wishNum", movie.get("wish"));
                items.add(item);
            }
        }
        JsonArray views = new JsonArray();
        if (items.size() > 0) {
            JsonObject view = new JsonObject();
            view.add("items", items);
            views.add(view);
        }
        return views;
    }
}

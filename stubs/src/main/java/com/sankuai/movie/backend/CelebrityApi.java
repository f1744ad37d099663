// Stand-in for the app's HTTP API server, which can't be had: the filmmaker ranks, computed from filmmakers.json and movies.json, and the celebrities' assists from assists.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * filmmakers.json holds, for each rank kind (hot, fresh), the filmmakers in rank order, each with
 * the movie it is ranked for, its rank of the week before (0: new to the rank) and whether it is new.
 * The filmmaker's name is the one of the movie's cast and crew (casts in movies.json), the movie's
 * name, release and showing state come from movies.json. assists.json holds the celebrities'
 * assists, each with its celebrity's id, its type and, for some, its
 * description (details).
 */
final class CelebrityApi {
    private final JsonObject ranks;
    private final JsonObject casts;
    private final JsonArray movies;
    private final JsonArray assists;
    private final JsonObject assembleEntrance;
    private final JsonArray terms;
    private final JsonArray hotCelebrities;

    CelebrityApi(JsonObject ranks, JsonObject movieData, JsonObject assistData) {
        this.ranks = ranks;
        this.casts = movieData.getAsJsonObject("casts");
        this.movies = movieData.getAsJsonArray("movies");
        this.assists = assistData.getAsJsonArray("assists");
        this.assembleEntrance = assistData.getAsJsonObject("assembleEntrance");
        this.terms = assistData.getAsJsonArray("terms");
        this.hotCelebrities = assistData.getAsJsonArray("hotCelebrities");
    }

    /**
     * mmdb/celebrity/{id}/assists.json?type=&offset=&limit= : one page of that celebrity's assists
     * (of that type; type 0 or none: all) under "assistList", beside their count (assistCount).
     */
    void assists(HttpExchange exchange, String id) throws IOException {
        String type = ApiServer.query(exchange).getOrDefault("type", "0");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : assists) {
            JsonObject assist = each.getAsJsonObject();
            if (assist.get("celebrityId").getAsString().equals(id) && ("0".equals(type) || assist.get("type").getAsString().equals(type))) {
                found.add(assist);
            }
        }
        JsonObject page = ApiServer.page(found, ApiServer.query(exchange), "assistList");
        page.addProperty("assistCount", found.size());
        ApiServer.answer(exchange, page);
    }

    /**
     * mmdb/celebrity/assist/list.json?offset=&limit= : one page of all the assists under
     * "assistInfoList"; mmdb/celebrity/assist/lists.json : the hot assists (hot 1) under
     * "assistHotList", those under way (status 2) under "assistOnList" and those in preparation
     * (status 1) under "assistPreList". Each assist with its celebrity's name (celebrityName) from the
     * casts of movies.json. mmdb/celebrity/assist/assemble/entrance.json : the assembly's entrance
     * (its homeUrl), as assists.json has it. mmdb/celebrity/assist/terms.json?listType= : the terms of
     * that kind of rank (their type), under "termList"; mmdb/celebrity/assist/rank.json?term=
     * &listType=&offset=&limit= : one page of the rank of that term under "celebrityList": the
     * celebrities with assists, by the count their assists reached (popularValue), most first, each
     * with its rank and its name (cname); 404 for a term that is not there.
     * mmdb/celebrity/assist/celebrities.json?listType= : the celebrities that list features (3: the
     * home's search hint, 4: the search page's hint and tags), in their order, under "celebrityList",
     * each with its hot level and its names (cname, ename) from the casts of movies.json. 404 for
     * another path.
     */
    void assistHome(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/mmdb/celebrity/assist/assemble/entrance.json")) {
            ApiServer.answer(exchange, assembleEntrance);
            return;
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement each : assists) {
            JsonObject assist = each.getAsJsonObject().deepCopy();
            assist.add("celebrityName", castName(assist.get("celebrityId")));
            all.add(assist);
        }
        if (path.equals("/mmdb/celebrity/assist/terms.json")) {
            JsonArray found = new JsonArray();
            for (JsonElement term : terms) {
                if (term.getAsJsonObject().get("type").getAsString().equals(ApiServer.query(exchange).get("listType"))) {
                    found.add(term);
                }
            }
            JsonObject wrap = new JsonObject();
            wrap.add("termList", found);
            ApiServer.answer(exchange, wrap);
        } else if (path.equals("/mmdb/celebrity/assist/rank.json")) {
            Map<String, String> query = ApiServer.query(exchange);
            boolean known = false;
            for (JsonElement term : terms) {
                known |= term.getAsJsonObject().get("term").getAsString().equals(query.get("term"))
                        && term.getAsJsonObject().get("type").getAsString().equals(query.get("listType"));
            }
            if (!known) {
                ApiServer.notFound(exchange);
                return;
            }
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject assist : all) {
                JsonObject celebrity = null;
                for (JsonObject each : rank) {
                    if (each.get("celebrityId").equals(assist.get("celebrityId"))) {
                        celebrity = each;
                    }
                }
                if (celebrity == null) {
                    celebrity = new JsonObject();
                    celebrity.add("id", assist.get("celebrityId"));
                    celebrity.add("celebrityId", assist.get("celebrityId"));
                    celebrity.add("cname", assist.get("celebrityName"));
                    celebrity.addProperty("popularValue", 0L);
                    rank.add(celebrity);
                }
                celebrity.addProperty("popularValue", celebrity.get("popularValue").getAsLong() + assist.get("assistNum").getAsLong());
            }
            rank.sort((a, b) -> Long.compare(b.get("popularValue").getAsLong(), a.get("popularValue").getAsLong()));
            for (int i = 0; i < rank.size(); i++) {
                rank.get(i).addProperty("rank", i + 1);
            }
            ApiServer.answer(exchange, ApiServer.page(rank, query, "celebrityList"));
        } else if (path.equals("/mmdb/celebrity/assist/celebrities.json")) {
            JsonArray found = new JsonArray();
            for (JsonElement each : hotCelebrities) {
                JsonObject entry = each.getAsJsonObject();
                if (entry.get("listType").getAsString().equals(ApiServer.query(exchange).get("listType"))) {
                    JsonObject celebrity = new JsonObject();
                    celebrity.add("id", entry.get("celebrityId"));
                    celebrity.add("celebrityId", entry.get("celebrityId"));
                    celebrity.add("hotLevel", entry.get("hotLevel"));
                    for (Map.Entry<String, JsonElement> cast : casts.entrySet()) {
                        for (JsonElement person : cast.getValue().getAsJsonArray()) {
                            if (person.getAsJsonObject().get("id").equals(entry.get("celebrityId"))) {
                                celebrity.add("cname", person.getAsJsonObject().get("cnm"));
                                celebrity.add("ename", person.getAsJsonObject().get("enm"));
                            }
                        }
                    }
                    found.add(celebrity);
                }
            }
            JsonObject wrap = new JsonObject();
            wrap.add("celebrityList", found);
            ApiServer.answer(exchange, wrap);
        } else if (path.equals("/mmdb/celebrity/assist/list.json")) {
            ApiServer.answer(exchange, ApiServer.page(all, ApiServer.query(exchange), "assistInfoList"));
        } else if (path.equals("/mmdb/celebrity/assist/lists.json")) {
            JsonObject lists = new JsonObject();
            lists.add("assistHotList", new JsonArray());
            lists.add("assistOnList", new JsonArray());
            lists.add("assistPreList", new JsonArray());
            for (JsonObject assist : all) {
                if (assist.get("hot").getAsInt() == 1) {
                    lists.getAsJsonArray("assistHotList").add(assist);
                }
                if (assist.get("status").getAsInt() == 2) {
                    lists.getAsJsonArray("assistOnList").add(assist);
                } else if (assist.get("status").getAsInt() == 1) {
                    lists.getAsJsonArray("assistPreList").add(assist);
                }
            }
            ApiServer.answer(exchange, lists);
        } else {
            ApiServer.notFound(exchange);
        }
    }

    /**
     * mmdb/celebrity/crowdfunding/{id}.json?shareUserId= : the assist of that id under "assistInfo",
     * with its celebrity's name (celebrityName) and its description (details, the page's HTML); its
     * extraCount is 1 (one may support it) while it is under way (status 2), else 0. 404 for an id
     * that assists.json lacks and for another path.
     */
    void crowdfunding(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        for (JsonElement each : assists) {
            JsonObject assist = each.getAsJsonObject().deepCopy();
            if (path.length == 5 && path[4].equals(assist.get("id").getAsString() + ".json")) {
                assist.add("celebrityName", castName(assist.get("celebrityId")));
                assist.addProperty("extraCount", assist.get("status").getAsInt() == 2 ? 1 : 0);
                JsonObject detail = new JsonObject();
                detail.add("assistInfo", assist);
                ApiServer.answer(exchange, detail);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    /** That celebrity's name (cnm) in the casts of movies.json; null if no cast holds it. */
    private JsonElement castName(JsonElement celebrityId) {
        for (Map.Entry<String, JsonElement> cast : casts.entrySet()) {
            for (JsonElement person : cast.getValue().getAsJsonArray()) {
                if (person.getAsJsonObject().get("id").equals(celebrityId)) {
                    return person.getAsJsonObject().get("cnm");
                }
            }
        }
        return null;
    }

    /**
     * mmdb/celebrity/recommend/{kind}/list.json?offset=&limit= : one page of that rank's filmmakers
     * under "celebrityList", each with its rank (its place in the rank), name and movie; 404 for
     * another kind.
     */
    void recommend(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !"list.json".equals(path[5]) || !ranks.has(path[4])) {
            ApiServer.notFound(exchange);
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : ranks.getAsJsonArray(path[4])) {
            JsonObject entry = each.getAsJsonObject();
            String movieId = entry.get("movieId").getAsString();
            JsonObject filmmaker = new JsonObject();
            filmmaker.add("celebrityId", entry.get("celebrityId"));
            for (JsonElement person : casts.has(movieId) ? casts.getAsJsonArray(movieId) : new JsonArray()) {
                if (person.getAsJsonObject().get("id").equals(entry.get("celebrityId"))) {
                    filmmaker.add("celebrityName", person.getAsJsonObject().get("cnm"));
                }
            }
            for (JsonElement movie : movies) {
                if (movie.getAsJsonObject().get("id").getAsString().equals(movieId)) {
                    filmmaker.add("movieId", movie.getAsJsonObject().get("id"));
                    filmmaker.add("movieName", movie.getAsJsonObject().get("nm"));
                    filmmaker.addProperty("pubDesc", movie.getAsJsonObject().get("rt").getAsString() + "上映");
                    filmmaker.add("showst", movie.getAsJsonObject().get("showst"));
                }
            }
            filmmaker.addProperty("rank", found.size() + 1);
            filmmaker.add("lastRank", entry.get("lastRank"));
            filmmaker.addProperty("isNew", entry.get("lastRank").getAsInt() == 0);
            found.add(filmmaker);
        }
        ApiServer.answer(exchange, ApiServer.page(found, ApiServer.query(exchange), "celebrityList"));
    }
}

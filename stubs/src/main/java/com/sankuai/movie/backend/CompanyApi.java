// Stand-in for the app's HTTP API server, which can't be had: a company's page and works, computed from companies.json and movies.json.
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
 * companies.json holds the kinds of work a company can have on a movie (types: producing,
 * distributing, ...) and the companies, each with its works: a movie of movies.json and the kind
 * of work.
 */
final class CompanyApi {
    private final JsonArray types;
    private final JsonArray companies;
    private final JsonArray movies;
    private final JsonObject movieData;

    CompanyApi(JsonObject data, JsonObject movieData) {
        types = data.getAsJsonArray("types");
        companies = data.getAsJsonArray("companies");
        movies = movieData.getAsJsonArray("movies");
        this.movieData = movieData;
    }

    /**
     * mmdb/movie/feature/company/{id}/type.json : the kinds of work the company has, in the order
     * of types, each with its count of movies (total); mmdb/movie/feature/company/{id}/relatedMovie.json
     * ?cmpTypeId=&offset=&limit= : one page of the company's movies of that kind, under "movies".
     * 404 for another path or an unknown company.
     */
    void company(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 6 && path[5].endsWith(".json")) {
            detail(exchange, path[5].substring(0, path[5].length() - ".json".length()));
            return;
        }
        JsonObject company = null;
        for (JsonElement each : companies) {
            if (path.length == 7 && each.getAsJsonObject().get("id").getAsString().equals(path[5])) {
                company = each.getAsJsonObject();
            }
        }
        if (company == null) {
            ApiServer.notFound(exchange);
            return;
        }
        if ("type.json".equals(path[6])) {
            JsonArray found = new JsonArray();
            for (JsonElement each : types) {
                JsonObject type = each.getAsJsonObject().deepCopy();
                int total = worksOf(company, type.get("cmpTypeId").getAsString()).size();
                if (total > 0) {
                    type.addProperty("total", total);
                    found.add(type);
                }
            }
            ApiServer.answer(exchange, found);
        } else if ("relatedMovie.json".equals(path[6])) {
            Map<String, String> query = ApiServer.query(exchange);
            ApiServer.answer(exchange, ApiServer.page(worksOf(company, query.get("cmpTypeId")), query, "movies"));
        } else {
            ApiServer.notFound(exchange);
        }
    }

    /**
     * mmdb/movie/feature/company/{id}.json : the company's page, its fields as companies.json has
     * them (name, enm, nature, scope, shortIntro, intro, summary) and its movies (relatedMovies), each
     * once, in the order of its works, with the kind of its first work on it as pubDesc; 404 for an
     * unknown company. Its members (relatedCelebrities) are the casts of those movies in movies.json,
     * each person once, with the duty of the cast as position and the avatar of celebrities.
     */
    private void detail(HttpExchange exchange, String id) throws IOException {
        for (JsonElement each : companies) {
            JsonObject company = each.getAsJsonObject();
            if (company.get("id").getAsString().equals(id)) {
                JsonObject detail = company.deepCopy();
                detail.remove("works");
                JsonArray related = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonElement work : company.getAsJsonArray("works")) {
                    JsonObject movie = worksOf(company, work.getAsJsonObject().get("cmpTypeId").getAsString()).stream()
                            .filter(it -> it.get("id").equals(work.getAsJsonObject().get("movieId"))).findFirst().get();
                    if (!seen.contains(movie.get("id").getAsString())) {
                        seen.add(movie.get("id").getAsString());
                        for (JsonElement type : types) {
                            if (type.getAsJsonObject().get("cmpTypeId").equals(work.getAsJsonObject().get("cmpTypeId"))) {
                                movie.add("pubDesc", type.getAsJsonObject().get("cmpTypeName"));
                            }
                        }
                        related.add(movie);
                    }
                }
                detail.add("relatedMovies", related);
                detail.add("relatedCelebrities", members(seen));
                ApiServer.answer(exchange, detail);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    private JsonArray members(List<String> movieIds) {
        JsonArray members = new JsonArray();
        List<JsonElement> seen = new ArrayList<>();
        for (String movieId : movieIds) {
            JsonArray cast = movieData.getAsJsonObject("casts").getAsJsonArray(movieId);
            for (JsonElement each : cast == null ? new JsonArray() : cast) {
                JsonObject person = each.getAsJsonObject().deepCopy();
                if (!seen.contains(person.get("id"))) {
                    seen.add(person.get("id"));
                    person.add("position", movieData.getAsJsonObject("duties").get(person.get("cr").getAsString()));
                    for (JsonElement celebrity : movieData.getAsJsonArray("celebrities")) {
                        if (celebrity.getAsJsonObject().get("id").equals(person.get("id"))) {
                            person.add("avatar", celebrity.getAsJsonObject().get("avatar"));
                        }
                    }
                    members.add(person);
                }
            }
        }
        return members;
    }

    private List<JsonObject> worksOf(JsonObject company, String typeId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement work : company.getAsJsonArray("works")) {
            if (work.getAsJsonObject().get("cmpTypeId").getAsString().equals(typeId)) {
                for (JsonElement movie : movies) {
                    if (movie.getAsJsonObject().get("id").equals(work.getAsJsonObject().get("movieId"))) {
                        found.add(movie.getAsJsonObject().deepCopy());
                    }
                }
            }
        }
        return found;
    }
}

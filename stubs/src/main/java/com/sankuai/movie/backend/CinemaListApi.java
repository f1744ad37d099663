// Stand-in for the app's HTTP API server, which can't be had: the cinema list paths, computed from cinemas.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * cinemas.json holds the brands, the districts of each city and the cinemas, each with its cityId,
 * brandId and districtId. A filter id that is missing, empty or not positive ("全部") filters nothing.
 */
final class CinemaListApi {
    private final JsonObject data;

    CinemaListApi(JsonObject data) {
        this.data = data;
    }

    /**
     * mmcs/cinema/v1/select/cinemas.json?cityId=&offset=&limit=[&brandId=&districtId=&sort=price] :
     * one page of the city's cinemas and its paging.
     */
    void cinemas(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("cinemas")) {
            JsonObject cinema = element.getAsJsonObject();
            if (matches(cinema, "cityId", query.get("cityId")) && matches(cinema, "brandId", query.get("brandId"))
                    && matches(cinema, "districtId", query.get("districtId"))) {
                found.add(cinema);
            }
        }
        if ("price".equals(query.get("sort"))) {
            found.sort(Comparator.comparingDouble(cinema -> cinema.get("sellPrice").getAsDouble()));
        }
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : found.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            page.add(found.get(i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("hasMore", offset + page.size() < found.size());
        paging.addProperty("limit", limit);
        paging.addProperty("offset", offset);
        paging.addProperty("total", found.size());
        JsonObject answer = new JsonObject();
        answer.add("cinemas", page);
        answer.add("paging", paging);
        ApiServer.answer(exchange, answer);
    }

    /** mmcs/cinema/v1/cinema.json?cinemaId= : the cinema's own details (name, address, phone, position); an unknown cinema is 404. */
    void cinema(HttpExchange exchange) throws IOException {
        String id = ApiServer.query(exchange).get("cinemaId");
        for (JsonElement element : data.getAsJsonArray("cinemas")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                ApiServer.answer(exchange, element);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    /** mmcs/cinema/v1/select/items.json?cityId= : the brand and district choices, counted over the city's cinemas. */
    void items(HttpExchange exchange) throws IOException {
        String city = ApiServer.query(exchange).get("cityId");
        JsonArray cinemas = new JsonArray();
        for (JsonElement cinema : data.getAsJsonArray("cinemas")) {
            if (matches(cinema.getAsJsonObject(), "cityId", city)) {
                cinemas.add(cinema);
            }
        }
        ApiServer.answer(exchange, choices(data, cinemas, city));
    }

    /**
     * The city's brand choices (those of the cinemas given) and district choices, each counted over
     * the cinemas given ("全部" over all of them); each district holds its "全部" area.
     */
    static JsonObject choices(JsonObject data, JsonArray cinemas, String city) {
        JsonArray brands = new JsonArray();
        brands.add(item(-1, "全部", cinemas.size()));
        for (JsonElement brand : data.getAsJsonArray("brands")) {
            int count = count(cinemas, "brandId", brand);
            if (count > 0) {
                brands.add(item(brand.getAsJsonObject().get("id").getAsInt(), brand.getAsJsonObject().get("name").getAsString(), count));
            }
        }
        JsonArray districts = new JsonArray();
        districts.add(item(-1, "全部", cinemas.size()));
        for (JsonElement district : data.getAsJsonArray("districts")) {
            if (matches(district.getAsJsonObject(), "cityId", city)) {
                int count = count(cinemas, "districtId", district);
                JsonObject item = item(district.getAsJsonObject().get("id").getAsInt(), district.getAsJsonObject().get("name").getAsString(), count);
                JsonArray all = new JsonArray();
                all.add(item(-1, "全部", count));
                item.add("subItems", all);
                districts.add(item);
            }
        }
        JsonObject brand = item(0, "品牌", cinemas.size());
        brand.add("subItems", brands);
        JsonObject district = item(0, "商区", cinemas.size());
        district.add("subItems", districts);
        JsonObject answer = new JsonObject();
        answer.add("brand", brand);
        answer.add("district", district);
        return answer;
    }

    static boolean matches(JsonObject object, String key, String id) {
        return id == null || id.isEmpty() || Long.parseLong(id) <= 0 || object.get(key).getAsLong() == Long.parseLong(id);
    }

    private static int count(JsonArray cinemas, String key, JsonElement choice) {
        int count = 0;
        for (JsonElement cinema : cinemas) {
            if (cinema.getAsJsonObject().get(key).getAsLong() == choice.getAsJsonObject().get("id").getAsLong()) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject item(int id, String name, int count) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("count", count);
        return item;
    }
}

// Stand-in for the app's HTTP API server, which can't be had: a cinema's shows, a show's seat map and orders, computed from shows.json (with the deals of dealorders.json sold beside them and the users' seat coupons of mine.json).
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * shows.json holds the halls, each with its rows drawn as one letter a place (N a seat, L and R the
 * two halves of a lovers' seat, _ an aisle), and the shows by seqNo, each with its cinema, hall,
 * movie and the seats already sold ("rowId:columnId"). A row's seats are numbered from 1, aisles
 * skipped. Cinema and movie names come from cinemas.json and movies.json. An order made here marks
 * its seats sold for the rest of the server's run, and the user's seat order list holds it (unpaid)
 * beside the paid orders of shows.json's "seatOrders" (each with its user).
 */
final class ShowApi {
    private final JsonObject data;
    private final JsonObject cinemas;
    private final JsonObject movies;
    private final JsonArray deals;
    private final JsonArray seatCoupons;
    private long lastOrderId = 880000;
    private final List<JsonObject> createdOrders = new ArrayList<>();

    ShowApi(JsonObject data, JsonObject cinemas, JsonObject movies, JsonObject dealData, JsonObject mine) {
        this.data = data;
        this.cinemas = cinemas;
        this.movies = movies;
        this.deals = dealData.getAsJsonArray("deals");
        this.seatCoupons = mine.getAsJsonArray("seatCoupons");
    }

    /**
     * mmcs/show/v2/cinema/shows.json?cinemaId=&movieId= : the cinema and the movies it shows, each with
     * its shows by day (time, hall, language, type, price, seqNo), in the order of shows.json, and
     * the place of the movie asked for.
     */
    synchronized void cinemaShows(HttpExchange exchange) throws IOException {
        JsonElement cinemaId = new JsonPrimitive(Long.parseLong(ApiServer.query(exchange).get("cinemaId")));
        JsonObject cinema = find(cinemas.getAsJsonArray("cinemas"), cinemaId);
        if (cinema == null) {
            ApiServer.notFound(exchange);
            return;
        }
        Map<JsonElement, JsonObject> byMovie = new LinkedHashMap<>();
        for (JsonElement element : data.getAsJsonArray("shows")) {
            JsonObject show = element.getAsJsonObject();
            if (!show.get("cinemaId").equals(cinemaId)) {
                continue;
            }
            JsonObject movie = byMovie.get(show.get("movieId"));
            if (movie == null) {
                movie = part(find(movies.getAsJsonArray("movies"), show.get("movieId")), "id", "nm", "dur");
                movie.add("shows", new JsonArray());
                byMovie.put(show.get("movieId"), movie);
            }
            JsonObject day = null;
            for (JsonElement shown : movie.getAsJsonArray("shows")) {
                if (shown.getAsJsonObject().get("showDate").equals(show.get("showDate"))) {
                    day = shown.getAsJsonObject();
                }
            }
            if (day == null) {
                day = new JsonObject();
                day.add("showDate", show.get("showDate"));
                day.addProperty("hasShow", 1);
                day.add("plist", new JsonArray());
                movie.getAsJsonArray("shows").add(day);
            }
            JsonObject plan = new JsonObject();
            plan.add("dt", show.get("showDate"));
            plan.add("tm", show.get("showTime"));
            plan.add("th", hall(show).get("hallName"));
            plan.add("lang", show.get("lang"));
            plan.add("tp", show.get("dim"));
            plan.add("sellPr", show.get("price"));
            plan.add("seqNo", show.get("seqNo"));
            day.getAsJsonArray("plist").add(plan);
        }
        JsonArray list = new JsonArray();
        byMovie.values().forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("cinemaId", cinemaId);
        answer.add("cinemaName", cinema.get("nm"));
        answer.addProperty("sell", true);
        answer.add("movies", list);
        // The 1-based place of the movie asked for (movieId), else the first.
        JsonElement asked = new JsonPrimitive(Long.parseLong(ApiServer.query(exchange).getOrDefault("movieId", "0")));
        answer.addProperty("selectedMovieSeq", Math.max(1, new ArrayList<>(byMovie.keySet()).indexOf(asked) + 1));
        ApiServer.answer(exchange, answer);
    }

    /**
     * mmcs/show/v1/movie/showdays.json?movieId=&cityId= : the days on which the movie shows in the
     * city's cinemas, in date order.
     */
    synchronized void showDays(HttpExchange exchange) throws IOException {
        Set<String> days = new TreeSet<>();
        for (JsonObject show : cityShows(ApiServer.query(exchange))) {
            days.add(show.get("showDate").getAsString());
        }
        JsonArray dates = new JsonArray();
        for (String day : days) {
            JsonObject date = new JsonObject();
            date.addProperty("date", day);
            date.addProperty("isPredate", 0);
            dates.add(date);
        }
        JsonObject answer = new JsonObject();
        answer.add("dates", dates);
        ApiServer.answer(exchange, answer);
    }

    /** The shows of movieId in the cinemas of cityId, in the order of shows.json. */
    private List<JsonObject> cityShows(Map<String, String> query) {
        JsonElement movieId = new JsonPrimitive(Long.parseLong(query.get("movieId")));
        long cityId = Long.parseLong(query.get("cityId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("shows")) {
            JsonObject show = element.getAsJsonObject();
            JsonObject cinema = find(cinemas.getAsJsonArray("cinemas"), show.get("cinemaId"));
            if (show.get("movieId").equals(movieId) && cinema != null && cinema.get("cityId").getAsLong() == cityId) {
                found.add(show);
            }
        }
        return found;
    }

    /**
     * mmcs/cinema/item/movie/area.json?cityId=&movieId=&showDate= : the cinema list's brand and
     * business district choices (the items.json choices), counted over the city's cinemas that show
     * the movie that day.
     */
    synchronized void filterArea(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonArray found = new JsonArray();
        showing(query).forEach(found::add);
        JsonObject choices = CinemaListApi.choices(cinemas, found, query.get("cityId"));
        choices.add("businessDistrict", choices.remove("district"));
        ApiServer.answer(exchange, choices);
    }

    /**
     * mmcs/cinema/item/movie/select.json?cityId=&movieId= : the cinema list's sorts (default, price)
     * and its other filter, the dimensions ("dim") of the movie's shows in the city, by code.
     */
    synchronized void filterSelect(HttpExchange exchange) throws IOException {
        Set<String> dims = new TreeSet<>();
        for (JsonObject show : cityShows(ApiServer.query(exchange))) {
            dims.add(show.get("dim").getAsString());
        }
        JsonObject dim = new JsonObject();
        dim.addProperty("type", "dim");
        dim.addProperty("name", "放映版本");
        dim.add("subItems", new JsonArray());
        dims.forEach(code -> dim.getAsJsonArray("subItems").add(selectItem(code, code)));
        JsonObject sort = new JsonObject();
        sort.addProperty("name", "排序");
        sort.add("subItems", new JsonArray());
        sort.getAsJsonArray("subItems").add(selectItem("default", "综合排序"));
        sort.getAsJsonArray("subItems").add(selectItem("price", "价格最低"));
        JsonObject answer = new JsonObject();
        answer.add("sort", sort);
        answer.add("selectItems", new JsonArray());
        answer.getAsJsonArray("selectItems").add(dim);
        ApiServer.answer(exchange, answer);
    }

    private static JsonObject selectItem(String code, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("name", name);
        return item;
    }

    /**
     * mmcs/cinema/v1/select/movie/cinemas.json?cityId=&movieId=&showDate=&offset=&limit= : one page
     * of the city's cinemas that show the movie on that day, in the order of cinemas.json.
     */
    synchronized void movieCinemas(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        ApiServer.answer(exchange, ApiServer.page(showing(query), query, "cinemas"));
    }

    /**
     * mmcs/cinema/movie/cinemas.json?cityId=&movieId=&showDate=&offset=&limit=, and the filter bar's
     * districtId, brandId ("全部" is -1), sort (price: cheapest first), showStartTime, showEndTime and
     * dim: one page of the city's cinemas that show the movie on that day, each with its name,
     * address and price (priceDesc); the cinema is its own poi.
     */
    synchronized void cinemasOfMovie(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject cinema : showing(query)) {
            if (CinemaListApi.matches(cinema, "districtId", query.get("districtId")) && CinemaListApi.matches(cinema, "brandId", query.get("brandId"))) {
                JsonObject row = part(cinema, "id", "cityId", "addr");
                row.add("poiId", cinema.get("id"));
                row.add("name", cinema.get("nm"));
                row.add("priceDesc", cinema.get("sellPrice"));
                found.add(row);
            }
        }
        if ("price".equals(query.get("sort"))) {
            found.sort(Comparator.comparingDouble(row -> row.get("priceDesc").getAsDouble()));
        }
        ApiServer.answer(exchange, ApiServer.page(found, query, "cinemas"));
    }

    /**
     * The cinemas of cinemas.json in cityId that show movieId on showDate, in their order; when sent,
     * only at a time from showStartTime to showEndTime and in one of the dims of dim (a JSON array).
     */
    private List<JsonObject> showing(Map<String, String> query) {
        long cityId = Long.parseLong(query.get("cityId"));
        JsonElement movieId = new JsonPrimitive(Long.parseLong(query.get("movieId")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : cinemas.getAsJsonArray("cinemas")) {
            JsonObject cinema = element.getAsJsonObject();
            if (cinema.get("cityId").getAsLong() != cityId) {
                continue;
            }
            for (JsonElement shown : data.getAsJsonArray("shows")) {
                JsonObject show = shown.getAsJsonObject();
                String time = show.get("showTime").getAsString();
                if (show.get("cinemaId").equals(cinema.get("id")) && show.get("movieId").equals(movieId)
                        && show.get("showDate").getAsString().equals(query.get("showDate"))
                        && time.compareTo(query.getOrDefault("showStartTime", "00:00")) >= 0
                        && time.compareTo(query.getOrDefault("showEndTime", "24:00")) <= 0
                        && (!query.containsKey("dim") || JsonParser.parseString(query.get("dim")).getAsJsonArray().contains(show.get("dim")))) {
                    found.add(cinema);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * show/v6/collect/cinema/movieshows/{movieId}.json?cinema_id=a,b&dt= : for each cinema asked,
     * its shows of the movie on that day (time, hall, language, type, price, seqNo).
     */
    synchronized void movieShows(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonElement movieId = new JsonPrimitive(Long.parseLong(path.substring(path.lastIndexOf('/') + 1, path.length() - ".json".length())));
        Map<String, String> query = ApiServer.query(exchange);
        String day = query.get("dt");
        JsonArray tables = new JsonArray();
        for (String id : query.get("cinema_id").split(",")) {
            JsonElement cinemaId = new JsonPrimitive(Long.parseLong(id.trim()));
            JsonArray plist = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("shows")) {
                JsonObject show = element.getAsJsonObject();
                if (show.get("cinemaId").equals(cinemaId) && show.get("movieId").equals(movieId)
                        && show.get("showDate").getAsString().equals(day)) {
                    JsonObject plan = new JsonObject();
                    plan.add("dt", show.get("showDate"));
                    plan.add("tm", show.get("showTime"));
                    plan.add("th", hall(show).get("hallName"));
                    plan.add("lang", show.get("lang"));
                    plan.add("tp", show.get("dim"));
                    plan.add("sellPr", show.get("price"));
                    plan.add("seqNo", show.get("seqNo"));
                    plist.add(plan);
                }
            }
            JsonObject table = new JsonObject();
            table.add("cinema_id", cinemaId);
            table.add("plist", plist);
            tables.add(table);
        }
        ApiServer.answer(exchange, tables);
    }

    /**
     * mmcs/show/v1/movie/cinemashows.json?movieId=&cityId=&date= : the city's cinemas that show the
     * movie that day, each with its area (the district's name), its district (bizArea) and its shows.
     */
    synchronized void movieCinemaShows(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long cityId = Long.parseLong(query.get("cityId"));
        JsonElement movieId = new JsonPrimitive(Long.parseLong(query.get("movieId")));
        String day = query.get("date");
        JsonArray found = new JsonArray();
        for (JsonElement element : cinemas.getAsJsonArray("cinemas")) {
            JsonObject cinema = element.getAsJsonObject();
            if (cinema.get("cityId").getAsLong() != cityId) {
                continue;
            }
            JsonArray plist = new JsonArray();
            for (JsonElement shown : data.getAsJsonArray("shows")) {
                JsonObject show = shown.getAsJsonObject();
                if (show.get("cinemaId").equals(cinema.get("id")) && show.get("movieId").equals(movieId)
                        && show.get("showDate").getAsString().equals(day)) {
                    JsonObject plan = part(show, "seqNo", "lang");
                    plan.add("dt", show.get("showDate"));
                    plan.add("tm", show.get("showTime"));
                    plan.add("th", hall(show).get("hallName"));
                    plan.add("tp", show.get("dim"));
                    plan.add("sellPr", show.get("price"));
                    plist.add(plan);
                }
            }
            if (plist.size() == 0) {
                continue;
            }
            JsonObject answered = part(cinema, "id", "nm", "addr", "lat", "lng", "sellPrice");
            answered.add("area", find(cinemas.getAsJsonArray("districts"), cinema.get("districtId")).get("name"));
            answered.add("dis", cinema.get("bizArea"));
            answered.add("shows", plist);
            found.add(answered);
        }
        JsonObject answer = new JsonObject();
        answer.add("cinemas", found);
        ApiServer.answer(exchange, answer);
    }

    /** seat/v8/show/seats.json, form seqNo= : the hall of the show, its seats sold (2) or free (1), each of its regions one section at the show's price. */
    synchronized void seats(HttpExchange exchange) throws IOException {
        JsonObject show = show(ApiServer.form(exchange).get("seqNo"));
        if (show == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject hall = hall(show);
        Set<String> sold = new HashSet<>();
        for (JsonElement seat : show.getAsJsonArray("sold")) {
            sold.add(seat.getAsString());
        }
        // The hall's own rows are its first region; each of its further "regions" follows, rows numbered on.
        List<JsonObject> areas = new ArrayList<>();
        areas.add(hall);
        for (JsonElement further : hall.has("regions") ? hall.getAsJsonArray("regions") : new JsonArray()) {
            areas.add(further.getAsJsonObject());
        }
        JsonArray regions = new JsonArray();
        JsonObject sections = new JsonObject();
        JsonObject prices = new JsonObject();
        int rowCount = 0;
        for (JsonObject area : areas) {
            JsonArray rows = new JsonArray();
            int columns = 0;
            String regionId = hall.get("hallId").getAsString() + (regions.size() == 0 ? "" : "-" + (regions.size() + 1));
            for (JsonElement line : area.getAsJsonArray("rows")) {
                String places = line.getAsString();
                String rowId = String.valueOf(++rowCount);
                JsonArray seats = new JsonArray();
                int number = 0;
                for (char place : places.toCharArray()) {
                    JsonObject seat = new JsonObject();
                    seat.addProperty("rowId", rowId);
                    seat.addProperty("rowNum", rowCount);
                    seat.addProperty("regionId", regionId);
                    if (place == '_') {
                        seat.addProperty("columnId", "");
                        seat.addProperty("seatType", "E");
                        seat.addProperty("seatStatus", 0);
                    } else {
                        String columnId = String.valueOf(++number);
                        seat.addProperty("columnId", columnId);
                        seat.addProperty("seatNo", rowId + "排" + columnId + "座");
                        seat.addProperty("seatType", String.valueOf(place));
                        seat.addProperty("sectionId", regionId);
                        seat.addProperty("seatStatus", sold.contains(rowId + ":" + columnId) ? 2 : 1);
                    }
                    seats.add(seat);
                }
                columns = Math.max(columns, places.length());
                JsonObject row = new JsonObject();
                row.addProperty("rowId", rowId);
                row.addProperty("rowNum", rowCount);
                row.add("seats", seats);
                rows.add(row);
            }
            JsonObject region = new JsonObject();
            region.addProperty("regionId", regionId);
            region.addProperty("regionName", area.get("regionName").getAsString());
            region.addProperty("canSell", true);
            region.addProperty("rowSize", rows.size());
            region.addProperty("columnSize", columns);
            region.add("rows", rows);
            regions.add(region);
            // Each region is one section at the show's price.
            JsonObject section = new JsonObject();
            section.add("sectionName", area.get("regionName"));
            section.add("sectionPrice", show.get("price"));
            sections.add(regionId, section);
            prices.add(regionId, seatsPrice(show));
        }
        JsonObject seat = new JsonObject();
        seat.add("regions", regions);
        seat.add("section", sections);

        JsonObject answer = new JsonObject();
        answer.add("seat", seat);
        answer.add("show", part(show, "seqNo", "showDate", "showTime", "endTime", "lang", "dim", "buyNumLimit"));
        answer.add("hall", part(hall, "hallId", "hallName"));
        JsonObject cinema = find(cinemas.getAsJsonArray("cinemas"), show.get("cinemaId"));
        answer.add("cinema", named("cinemaId", show.get("cinemaId"), "cinemaName", cinema.get("nm")));
        JsonObject movie = find(movies.getAsJsonArray("movies"), show.get("movieId"));
        answer.add("movie", named("movieId", show.get("movieId"), "movieName", movie.get("nm")));
        answer.add("price", prices);
        ApiServer.answer(exchange, answer);
    }

    /** A section's prices of 1 to buyNumLimit seats at the show's price: the total and each seat's price. */
    private static JsonObject seatsPrice(JsonObject show) {
        java.math.BigDecimal each = new java.math.BigDecimal(show.get("price").getAsString()).stripTrailingZeros();
        JsonObject forCounts = new JsonObject();
        for (int count = 1; count <= show.get("buyNumLimit").getAsInt(); count++) {
            JsonArray desc = new JsonArray();
            for (int i = 0; i < count; i++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("price", each.toPlainString());
                desc.add(seat);
            }
            JsonObject forCount = new JsonObject();
            forCount.addProperty("totalPrice", each.multiply(java.math.BigDecimal.valueOf(count)).toPlainString());
            forCount.add("desc", desc);
            forCounts.add(String.valueOf(count), forCount);
        }
        JsonObject holder = new JsonObject();
        holder.add("seatsPrice", forCounts);
        return holder;
    }

    /**
     * seat/v5/show/seats.json, form cinemaId= and showId= (the show's seqNo), the older seat map:
     * the show's hall as one section of rows of seats ("N" free, "L"/"R" a lovers' pair, "LK"
     * sold, "E" an aisle), the price of 1 to buyNumLimit seats, and for each count the free
     * adjacent seats nearest the middle of the hall; 404 if the cinema has no such show.
     */
    synchronized void showSeats(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject show = show(form.get("showId"));
        if (show == null || !show.get("cinemaId").getAsString().equals(form.get("cinemaId"))) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject hall = hall(show);
        String sectionId = hall.get("hallId").getAsString();
        Set<String> sold = new HashSet<>();
        for (JsonElement seat : show.getAsJsonArray("sold")) {
            sold.add(seat.getAsString());
        }
        JsonArray rows = new JsonArray();
        int columns = 0;
        for (JsonElement line : hall.getAsJsonArray("rows")) {
            String places = line.getAsString();
            String rowId = String.valueOf(rows.size() + 1);
            JsonArray seats = new JsonArray();
            int number = 0;
            for (char place : places.toCharArray()) {
                JsonObject seat = new JsonObject();
                seat.addProperty("rowId", rowId);
                seat.addProperty("rowNum", rows.size() + 1);
                seat.addProperty("sectionId", sectionId);
                if (place == '_') {
                    seat.addProperty("st", "E");
                    seat.addProperty("columnId", "");
                } else {
                    String columnId = String.valueOf(++number);
                    seat.addProperty("columnId", columnId);
                    seat.addProperty("seatNo", rowId + "排" + columnId + "座");
                    seat.addProperty("st", sold.contains(rowId + ":" + columnId) ? "LK" : String.valueOf(place));
                }
                seats.add(seat);
            }
            columns = Math.max(columns, places.length());
            JsonObject row = new JsonObject();
            row.addProperty("rowId", rowId);
            row.addProperty("rowNum", rows.size() + 1);
            row.add("columns", seats);
            rows.add(row);
        }
        JsonObject section = new JsonObject();
        section.addProperty("sectionId", sectionId);
        section.add("sectionName", hall.get("regionName"));
        section.addProperty("rows", rows.size());
        section.addProperty("cols", columns);
        section.add("seats", rows);
        JsonArray sections = new JsonArray();
        sections.add(section);

        int limit = show.get("buyNumLimit").getAsInt();
        java.math.BigDecimal price = new java.math.BigDecimal(show.get("price").getAsString());
        JsonObject prices = new JsonObject();
        JsonObject best = new JsonObject();
        String[] bestNames = {"bestOne", "bestTwo", "bestThree", "bestFour", "bestFive", "bestSix"};
        for (int count = 1; count <= limit; count++) {
            JsonObject forCount = new JsonObject();
            forCount.addProperty("price", price.multiply(java.math.BigDecimal.valueOf(count)).stripTrailingZeros().toPlainString());
            forCount.addProperty("expression", price.stripTrailingZeros().toPlainString() + "×" + count);
            prices.add(String.valueOf(count), forCount);
            if (count <= bestNames.length) {
                JsonObject recommended = new JsonObject();
                recommended.add("seats", bestSeats(rows, count));
                best.add(bestNames[count - 1], recommended);
            }
        }

        JsonObject answer = part(show, "seqNo", "showDate", "showTime", "lang", "buyNumLimit");
        answer.add("tp", show.get("dim"));
        answer.addProperty("price", price);
        answer.add("cinemaId", show.get("cinemaId"));
        answer.add("cinemaName", find(cinemas.getAsJsonArray("cinemas"), show.get("cinemaId")).get("nm"));
        answer.add("movieId", show.get("movieId"));
        answer.add("movieName", find(movies.getAsJsonArray("movies"), show.get("movieId")).get("nm"));
        answer.addProperty("hallId", sectionId);
        answer.add("hallName", hall.get("hallName"));
        answer.add("section", sections);
        answer.add("seatsPrice", prices);
        answer.addProperty("isShowRecommendation", 1);
        answer.add("bestRecommendation", best);
        ApiServer.answer(exchange, answer);
    }

    /**
     * The first run of count free single seats ("N") side by side, rows taken from the middle row
     * outwards, and in a row the run whose middle is nearest the row's middle; none if no row has one.
     */
    private static JsonArray bestSeats(JsonArray rows, int count) {
        JsonArray found = new JsonArray();
        int middle = (rows.size() - 1) / 2;
        for (int step = 0; step < 2 * rows.size() && found.size() == 0; step++) {
            int index = middle + (step % 2 == 0 ? step / 2 : -(step + 1) / 2);
            if (index < 0 || index >= rows.size()) {
                continue;
            }
            JsonArray places = rows.get(index).getAsJsonObject().getAsJsonArray("columns");
            int bestStart = -1;
            for (int start = 0; start + count <= places.size(); start++) {
                boolean free = true;
                for (int i = start; i < start + count; i++) {
                    free &= "N".equals(places.get(i).getAsJsonObject().get("st").getAsString());
                }
                if (free && (bestStart < 0 || Math.abs(2 * start + count - places.size()) < Math.abs(2 * bestStart + count - places.size()))) {
                    bestStart = start;
                }
            }
            for (int i = bestStart; bestStart >= 0 && i < bestStart + count; i++) {
                found.add(part(places.get(i).getAsJsonObject(), "rowId", "columnId", "sectionId", "rowNum"));
            }
        }
        return found;
    }

    /**
     * nexus/createorder/create.json, form seqNo= and seats={"count":n,"list":[{"rowId","columnId"},...]} :
     * an unpaid order for those seats, which are then sold, of the user whose token the "token"
     * header holds (none without a known token); 404 if the show is unknown or a seat taken.
     */
    synchronized void createOrder(HttpExchange exchange, UserApi users) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject show = show(form.get("seqNo"));
        JsonArray chosen = form.containsKey("seats") ? JsonParser.parseString(form.get("seats")).getAsJsonObject().getAsJsonArray("list") : new JsonArray();
        JsonArray sold = show == null ? null : show.getAsJsonArray("sold");
        JsonArray positions = new JsonArray();
        for (JsonElement seat : chosen) {
            String key = seat.getAsJsonObject().get("rowId").getAsString() + ":" + seat.getAsJsonObject().get("columnId").getAsString();
            if (sold == null || sold.contains(new JsonPrimitive(key))) {
                ApiServer.notFound(exchange);
                return;
            }
            positions.add(part(seat.getAsJsonObject(), "rowId", "columnId"));
        }
        if (positions.size() == 0) {
            ApiServer.notFound(exchange);
            return;
        }
        for (JsonElement position : positions) {
            sold.add(position.getAsJsonObject().get("rowId").getAsString() + ":" + position.getAsJsonObject().get("columnId").getAsString());
        }
        JsonObject created = new JsonObject();
        created.addProperty("id", ++lastOrderId);
        created.addProperty("seqNo", show.get("seqNo").getAsString());
        created.addProperty("count", positions.size());
        created.add("seats", positions);
        created.addProperty("orderTime", System.currentTimeMillis());
        created.addProperty("paid", false);
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        if (userId != 0) {
            created.addProperty("userId", userId);
        }
        createdOrders.add(created);
        ApiServer.answer(exchange, toPay(created, new HashMap<>()));
    }

    /**
     * nexus/createorder/unpaid.json, form orderId= : an order made here and not yet paid, as made,
     * with its show's time, language and dimension and the seconds left of its 15 minutes to pay;
     * 404 for any other order.
     */
    synchronized void unpaidOrder(HttpExchange exchange) throws IOException {
        String orderId = ApiServer.form(exchange).get("orderId");
        for (JsonObject created : createdOrders) {
            if (!created.get("id").getAsString().equals(orderId) || created.get("paid").getAsBoolean()) {
                continue;
            }
            ApiServer.answer(exchange, toPay(created, new HashMap<>()));
            return;
        }
        ApiServer.notFound(exchange);
    }

    /**
     * nexus/createorder/price.json, form orderId= and chosenDeal=[{"dealId","count"},...] : the
     * order made here priced again with the deals chosen, answered as unpaid.json answers it, each
     * deal of its cinema with the count chosen of it; 404 for any other order.
     */
    synchronized void priceOrder(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        Map<String, Integer> counts = new HashMap<>();
        for (JsonElement chosen : form.containsKey("chosenDeal") ? JsonParser.parseString(form.get("chosenDeal")).getAsJsonArray() : new JsonArray()) {
            counts.put(chosen.getAsJsonObject().get("dealId").getAsString(), chosen.getAsJsonObject().get("count").getAsInt());
        }
        for (JsonObject created : createdOrders) {
            if (created.get("id").getAsString().equals(form.get("orderId")) && !created.get("paid").getAsBoolean()) {
                ApiServer.answer(exchange, toPay(created, counts));
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    /**
     * An order made here as create.json, unpaid.json and price.json answer it: the order to pay,
     * its price cells and, when its cinema sells deals, the pay page's deal block, one group of
     * those deals, each with the count chosen of it (keyed by deal id).
     */
    private JsonObject toPay(JsonObject created, Map<String, Integer> counts) {
        JsonObject answer = new JsonObject();
        answer.add("id", created.get("id"));
        answer.add("order", orderToPay(created));
        answer.add("priceCells", couponCells(created));
        JsonArray list = new JsonArray();
        for (JsonObject deal : cinemaDeals(show(created.get("seqNo").getAsString()).get("cinemaId"))) {
            JsonObject item = part(deal, "dealId", "title");
            item.addProperty("sellPrice", deal.get("price").getAsString());
            item.add("maxNum", deal.get("usermax"));
            item.addProperty("count", counts.getOrDefault(deal.get("dealId").getAsString(), 0));
            list.add(item);
        }
        if (list.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("title", "套餐");
            group.add("dealList", list);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject block = new JsonObject();
            block.add("divideDealList", groups);
            block.add("derivativeList", new JsonArray());
            block.addProperty("dealTotalCount", list.size());
            block.addProperty("headShowCount", list.size());
            answer.add("deal", block);
        }
        return answer;
    }

    /**
     * The price cells of an order made here: when its user holds seat coupons of mine.json not yet
     * used (status 0), one "activityAndCoupon" cell listing them, each usable when the order's
     * price reaches its least spend; none otherwise.
     */
    private JsonArray couponCells(JsonObject created) {
        int price = show(created.get("seqNo").getAsString()).get("price").getAsInt() * created.get("count").getAsInt();
        JsonArray available = new JsonArray();
        int usable = 0;
        List<JsonObject> unused = created.has("userId") ? MineApi.unusedSeatCoupons(seatCoupons, created.get("userId").getAsLong()) : new ArrayList<>();
        for (JsonObject coupon : unused) {
            JsonObject item = part(coupon, "code", "title", "endTime");
            item.addProperty("codeValueDesc", coupon.get("value").getAsString());
            item.add("priceLimitDesc", coupon.get("limitDesc"));
            boolean useful = price >= coupon.get("minMoney").getAsDouble();
            item.addProperty("showUseful", useful);
            item.add("unUsefulReason", coupon.get("limitDesc"));
            usable += useful ? 1 : 0;
            available.add(item);
        }
        JsonArray cells = new JsonArray();
        if (available.size() > 0) {
            JsonObject ext = new JsonObject();
            ext.add("availableCouponList", available);
            ext.add("chosenCoupon", new JsonArray());
            JsonObject cell = new JsonObject();
            cell.addProperty("name", "activityAndCoupon");
            cell.addProperty("display", "优惠券");
            cell.addProperty("type", 0);
            cell.addProperty("desc", usable + "张可用");
            cell.add("ext", ext);
            cells.add(cell);
        }
        return cells;
    }

    /** An order made here as the pay page reads it: its show's time, language and dimension and the seconds left of its 15 minutes to pay. */
    private JsonObject orderToPay(JsonObject created) {
        JsonObject show = show(created.get("seqNo").getAsString());
        JsonObject order = payOrder(show, created.getAsJsonArray("seats"));
        order.addProperty("showTime", startTime(show));
        order.add("showEndTime", show.get("endTime"));
        order.add("language", show.get("lang"));
        order.add("dimension", show.get("dim"));
        order.addProperty("payLeftSecond", Math.max(0, 15 * 60 - (System.currentTimeMillis() - created.get("orderTime").getAsLong()) / 1000));
        return order;
    }

    /** An order's movie, cinema, hall, show and price for those seats of the show. */
    private JsonObject payOrder(JsonObject show, JsonArray positions) {
        JsonObject hall = hall(show);
        JsonObject section = new JsonObject();
        section.add("hallName", hall.get("hallName"));
        section.addProperty("count", positions.size());
        section.add("list", positions);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject order = part(show, "movieId", "cinemaId");
        order.addProperty("showSeqNo", show.get("seqNo").getAsString());
        order.add("movieName", find(movies.getAsJsonArray("movies"), show.get("movieId")).get("nm"));
        order.add("cinemaName", find(cinemas.getAsJsonArray("cinemas"), show.get("cinemaId")).get("nm"));
        order.add("hallName", hall.get("hallName"));
        order.addProperty("originalPrice", String.valueOf(show.get("price").getAsInt() * positions.size()));
        order.add("sectionSeats", sections);
        return order;
    }

    /**
     * ordercenter/v2/orderCard.json (header token) : the mine page's order card, the movie entrance
     * counting the token's user's seat orders whose show is still to come (paid or not).
     */
    synchronized void orderCard(HttpExchange exchange, UserApi users) throws IOException {
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        int coming = 0;
        for (JsonObject source : seatOrders()) {
            if (source.has("userId") && source.get("userId").getAsLong() == userId
                    && startTime(show(source.get("seqNo").getAsString())) > System.currentTimeMillis()) {
                coming++;
            }
        }
        JsonObject movie = new JsonObject();
        movie.addProperty("unOverCount", coming);
        JsonObject entrances = new JsonObject();
        entrances.add("movie", movie);
        JsonObject card = new JsonObject();
        card.addProperty("seatUnOverCount", coming);
        card.add("orderEntrances", entrances);
        ApiServer.answer(exchange, card);
    }

    /**
     * orderquery/v7/user/orders.json?cate= : the user's seat orders (shows.json's paid "seatOrders",
     * then the orders made here, unpaid) with their movie, cinema, show time, pay node and seats. The
     * category picks them by state: 10 all, 200 unpaid, 100 paid with the show still to come, 300
     * paid with the show begun (to rate).
     */
    synchronized void userSeatOrders(HttpExchange exchange) throws IOException {
        int cate = Integer.parseInt(ApiServer.query(exchange).getOrDefault("cate", "10"));
        List<JsonObject> all = seatOrders();
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject source : all) {
            JsonObject show = show(source.get("seqNo").getAsString());
            long startTime = startTime(show);
            boolean paid = source.get("paid").getAsBoolean();
            int state = !paid ? 200 : startTime > now ? 100 : 300;
            if (cate != 10 && cate != state) {
                continue;
            }
            JsonObject parts = orderParts(source, show);
            JsonObject order = new JsonObject();
            order.add("id", source.get("id"));
            order.add("movie", parts.get("movie"));
            order.add("cinema", parts.get("cinema"));
            order.add("cinemaName", parts.getAsJsonObject("cinema").get("name"));
            order.add("show", parts.get("show"));
            parts.getAsJsonObject("order").addProperty("payLimitMin", 15);
            order.add("order", parts.get("order"));
            JsonArray sections = new JsonArray();
            sections.add(parts.get("seats"));
            order.add("sectionSeats", sections);
            list.add(order);
        }
        // the seat list model reads its orders from a "data" array inside the envelope's data
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        ApiServer.answer(exchange, answer);
    }

    /**
     * ordercenter/allOrders.json?filterStatus=&orderTypes=&pageNo=&pageSize= : the order center's
     * list, the same seat orders as orders.json (type 1, so only when orderTypes holds 1), newest
     * first, paged from pageNo 1. filterStatus 0 all, 1 paid with the show to come, 2 unpaid, 3 paid
     * with the show begun, 4 refunded (none). An unpaid order has 15 minutes (validTime 900) and
     * the seconds left of them; once its show has begun a paid order may be deleted.
     */
    synchronized void allOrders(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        int filter = Integer.parseInt(query.getOrDefault("filterStatus", "0"));
        int pageNo = Integer.parseInt(query.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        List<JsonObject> all = ("," + query.getOrDefault("orderTypes", "") + ",").contains(",1,") ? seatOrders() : new ArrayList<>();
        all.sort((a, b) -> Long.compare(b.get("orderTime").getAsLong(), a.get("orderTime").getAsLong()));
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject source : all) {
            JsonObject show = show(source.get("seqNo").getAsString());
            long startTime = startTime(show);
            boolean paid = source.get("paid").getAsBoolean();
            int state = !paid ? 2 : startTime > now ? 1 : 3;
            if (filter != 0 && filter != state) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("orderId", source.get("id"));
            item.addProperty("orderType", 1);
            item.add("orderTime", source.get("orderTime"));
            item.addProperty("payStatus", paid ? 1 : 0);
            if (!paid) {
                item.addProperty("validTime", 15 * 60);
                item.addProperty("remainingPayTime", Math.max(0, 15 * 60 - (now - source.get("orderTime").getAsLong()) / 1000));
            }
            item.addProperty("orderStatus", !paid ? "Unpaid" : state == 1 ? "Paid" : "Shown");
            item.addProperty("canDelete", state == 3);
            JsonObject title = new JsonObject();
            title.add("text", find(cinemas.getAsJsonArray("cinemas"), show.get("cinemaId")).get("nm"));
            item.add("title", title);
            JsonArray infos = new JsonArray();
            infos.add(find(movies.getAsJsonArray("movies"), show.get("movieId")).get("nm"));
            infos.add(show.get("showDate").getAsString() + " " + show.get("showTime").getAsString());
            infos.add(hall(show).get("hallName").getAsString() + " " + source.get("count").getAsInt());
            item.add("infos", infos);
            list.add(item);
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < list.size() && i < pageNo * pageSize; i++) {
            page.add(list.get(i));
        }
        ApiServer.answer(exchange, page);
    }

    /**
     * ordercenter/deleteOrderV2.json?orderId=&orderType= : deletes the order of the user whose token
     * the "token" header holds, so no list holds it again; only a seat order (type 1) that
     * allOrders.json marks deletable (paid, its show begun) may go. Else success false with the
     * reason: no such order of the user's, or one that may not be deleted (an order made here is
     * unpaid).
     */
    synchronized void deleteOrder(HttpExchange exchange, UserApi users) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        for (JsonObject source : seatOrders()) {
            if (!source.get("id").getAsString().equals(query.get("orderId")) || !"1".equals(query.get("orderType"))
                    || !source.has("userId") || source.get("userId").getAsLong() != userId) {
                continue;
            }
            if (!source.get("paid").getAsBoolean() || startTime(show(source.get("seqNo").getAsString())) > System.currentTimeMillis()) {
                ApiServer.fail(exchange, 1002, "Only an order whose show has begun may be deleted");
                return;
            }
            data.getAsJsonArray("seatOrders").remove(source);
            ApiServer.answer(exchange, JsonNull.INSTANCE);
            return;
        }
        ApiServer.fail(exchange, 1001, "No such order");
    }

    /**
     * DELETE order/v5/order/{orderId}.json?scene= : cancels the unpaid order made here by the user
     * whose token the "token" header holds: it is dropped and its seats are free again; the answer
     * holds its id. Else success false with the reason: no such order of the user's (1001), or one
     * that is paid (1002).
     */
    synchronized void cancelOrder(HttpExchange exchange, UserApi users) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String orderId = path.substring("/order/v5/order/".length(), path.length() - ".json".length());
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        for (JsonObject source : seatOrders()) {
            if (!"DELETE".equals(exchange.getRequestMethod()) || !source.get("id").getAsString().equals(orderId)
                    || !source.has("userId") || source.get("userId").getAsLong() != userId) {
                continue;
            }
            if (source.get("paid").getAsBoolean()) {
                ApiServer.fail(exchange, 1002, "Only an unpaid order may be cancelled");
                return;
            }
            createdOrders.remove(source);
            JsonArray sold = show(source.get("seqNo").getAsString()).getAsJsonArray("sold");
            for (JsonElement seat : source.getAsJsonArray("seats")) {
                sold.remove(new JsonPrimitive(seat.getAsJsonObject().get("rowId").getAsString() + ":" + seat.getAsJsonObject().get("columnId").getAsString()));
            }
            ApiServer.answer(exchange, part(source, "id"));
            return;
        }
        ApiServer.fail(exchange, 1001, "No such order");
    }

    /**
     * orderquery/v6/order/{orderId}.json?orderId= : the seat order of the user whose token the
     * "token" header holds, as the seat order page reads it (each part a JSON text): its movie,
     * cinema, show time, hall and seat count, and its pay node with its unique status (0 unpaid, 9
     * paid with the show to come, 3 paid with the show begun), and its refund node (what may be refunded:
     * the seats' price once paid, else 0). Else success false with an error: no
     * such order of the user's (1001).
     */
    synchronized void seatDetail(HttpExchange exchange, UserApi users) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String orderId = path.substring("/orderquery/v6/order/".length(), path.length() - ".json".length());
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        for (JsonObject source : seatOrders()) {
            if (!source.get("id").getAsString().equals(orderId) || !source.has("userId") || source.get("userId").getAsLong() != userId) {
                continue;
            }
            JsonObject show = show(source.get("seqNo").getAsString());
            boolean paid = source.get("paid").getAsBoolean();
            JsonObject parts = orderParts(source, show);
            parts.getAsJsonObject("cinema").add("address", find(cinemas.getAsJsonArray("cinemas"), show.get("cinemaId")).get("addr"));
            parts.getAsJsonObject("order").addProperty("uniqueStatus", !paid ? 0 : startTime(show) > System.currentTimeMillis() ? 9 : 3);
            JsonObject refund = new JsonObject();
            refund.addProperty("canRefundMoney", paid ? new java.math.BigDecimal(show.get("price").getAsString()).multiply(source.get("count").getAsBigDecimal()) : java.math.BigDecimal.ZERO);
            parts.add("refund", refund);
            JsonObject order = new JsonObject();
            order.add("id", source.get("id"));
            for (String part : new String[] {"movie", "cinema", "show", "seats", "order", "refund"}) {
                order.addProperty(part, parts.get(part).toString());
            }
            ApiServer.answer(exchange, order);
            return;
        }
        UserApi.refusePassport(exchange, 1001, "No such order");
    }

    /**
     * createorder/v6/submitpay.json, form orderId= : the pay start of an unpaid order made here by
     * the user whose token the "token" header holds, without the envelope: it is to be paid
     * (payCode 2) through its trade; when the user already holds a paid order of the same show, a
     * notify asks first. Else success false with an error: no such order of the user's (1001).
     */
    synchronized void submitPay(HttpExchange exchange, UserApi users) throws IOException {
        JsonObject created = userOrder(ApiServer.form(exchange).get("orderId"), users.userIdOfToken(exchange.getRequestHeaders().getFirst("token")));
        if (created != null) {
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.add("data", payStart(created, "seat-"));
            ApiServer.send(exchange, body);
            return;
        }
        UserApi.refusePassport(exchange, 1001, "No such order");
    }

    /**
     * trade/submitNewUnionPayV6.json, form orderId= and dealList=[{"dealId","quantity"},...] : the
     * pay start of an unpaid order made here with the deals chosen beside it, answered as
     * submitpay.json answers (to be paid through its trade, the notify) in the union pay's form:
     * success, data and allNeedPay, the seats' price and each deal's price times its quantity. Else
     * success false with errCode 1001 (no such order of the user's) or 1002 (a deal that the
     * order's cinema doesn't sell).
     */
    synchronized void unionPay(HttpExchange exchange, UserApi users) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject created = userOrder(form.get("orderId"), users.userIdOfToken(exchange.getRequestHeaders().getFirst("token")));
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        if (created == null) {
            unionFail(exchange, body, 1001, "No such order");
            return;
        }
        JsonObject show = show(created.get("seqNo").getAsString());
        double price = show.get("price").getAsDouble() * created.get("count").getAsInt();
        for (JsonElement chosen : form.containsKey("dealList") ? JsonParser.parseString(form.get("dealList")).getAsJsonArray() : new JsonArray()) {
            JsonObject deal = null;
            for (JsonObject sold : cinemaDeals(show.get("cinemaId"))) {
                if (sold.get("dealId").equals(chosen.getAsJsonObject().get("dealId"))) {
                    deal = sold;
                }
            }
            if (deal == null) {
                unionFail(exchange, body, 1002, "The cinema doesn't sell this deal");
                return;
            }
            price += deal.get("price").getAsDouble() * chosen.getAsJsonObject().get("quantity").getAsInt();
        }
        body.addProperty("success", true);
        body.add("data", payStart(created, "union-"));
        body.addProperty("allNeedPay", price);
        ApiServer.send(exchange, body);
    }

    /** The deals of dealorders.json that the cinema sells, in their order. */
    private List<JsonObject> cinemaDeals(JsonElement cinemaId) {
        List<JsonObject> sold = new ArrayList<>();
        for (JsonElement element : deals) {
            if (element.getAsJsonObject().get("cinemaId").equals(cinemaId)) {
                sold.add(element.getAsJsonObject());
            }
        }
        return sold;
    }

    private static void unionFail(HttpExchange exchange, JsonObject body, int code, String message) throws IOException {
        body.addProperty("errCode", code);
        body.addProperty("resultCode", code);
        body.addProperty("errMsg", message);
        ApiServer.send(exchange, body);
    }

    /**
     * A seat order's parts that the order list and the seat order page both read: its movie and
     * cinema (id, name), show (startTime), pay node (orderTime, payStatus) and seats (hallName, count).
     */
    private JsonObject orderParts(JsonObject source, JsonObject show) {
        JsonObject parts = new JsonObject();
        parts.add("movie", named("id", show.get("movieId"), "name", find(movies.getAsJsonArray("movies"), show.get("movieId")).get("nm")));
        parts.add("cinema", named("id", show.get("cinemaId"), "name", find(cinemas.getAsJsonArray("cinemas"), show.get("cinemaId")).get("nm")));
        JsonObject showNode = new JsonObject();
        showNode.addProperty("startTime", startTime(show));
        parts.add("show", showNode);
        JsonObject payNode = new JsonObject();
        payNode.add("orderTime", source.get("orderTime"));
        payNode.addProperty("payStatus", source.get("paid").getAsBoolean() ? 1 : 0);
        parts.add("order", payNode);
        JsonObject seats = new JsonObject();
        seats.add("hallName", hall(show).get("hallName"));
        seats.add("count", source.get("count"));
        parts.add("seats", seats);
        return parts;
    }

    /** The unpaid order made here with that id by that user, or null. */
    private JsonObject userOrder(String orderId, long userId) {
        for (JsonObject created : createdOrders) {
            if (created.get("id").getAsString().equals(orderId) && created.has("userId") && created.get("userId").getAsLong() == userId && !created.get("paid").getAsBoolean()) {
                return created;
            }
        }
        return null;
    }

    /**
     * A pay start of an order made here: to be paid (payCode 2) through its trade, and a notify
     * when its user already holds a paid order of the same show.
     */
    private JsonObject payStart(JsonObject created, String tradePrefix) {
        String orderId = created.get("id").getAsString();
        long userId = created.get("userId").getAsLong();
        JsonObject data = new JsonObject();
        data.addProperty("payCode", 2);
        data.addProperty("tradeNo", tradePrefix + orderId);
        data.addProperty("payToken", "pt-" + userId + "-" + orderId);
        for (JsonObject held : seatOrders()) {
            if (held.get("paid").getAsBoolean() && held.get("seqNo").equals(created.get("seqNo")) && held.get("userId").getAsLong() == userId) {
                JsonObject notify = new JsonObject();
                notify.addProperty("title", "You hold tickets of this show");
                notify.addProperty("content", "Order " + held.get("id").getAsString() + " holds " + held.get("count").getAsString() + " seats of it. Pay for these too?");
                data.add("notify", notify);
            }
        }
        return data;
    }

    /**
     * order/v6/{orderId}/migrate.json : whether the seat order may move to another show. Only a
     * paid order whose show is still to come may; another is refused with the reason. 404 for an
     * unknown order.
     */
    synchronized void endorseDesc(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String orderId = path.substring("/order/v6/".length(), path.length() - "/migrate.json".length());
        List<JsonObject> all = seatOrders();
        for (JsonObject source : all) {
            if (!source.get("id").getAsString().equals(orderId)) {
                continue;
            }
            JsonObject show = show(source.get("seqNo").getAsString());
            long startTime = startTime(show);
            JsonObject desc = new JsonObject();
            if (!source.get("paid").getAsBoolean()) {
                desc.addProperty("allow", false);
                desc.addProperty("denyReason", "The order is not paid");
            } else if (startTime <= System.currentTimeMillis()) {
                desc.addProperty("allow", false);
                desc.addProperty("denyReason", "The show has begun");
            } else {
                desc.addProperty("allow", true);
                desc.addProperty("explain1", "One change, to another show of the movie in this cinema, before the show begins");
            }
            ApiServer.answer(exchange, desc);
            return;
        }
        ApiServer.notFound(exchange);
    }

    /** shows.json's paid "seatOrders", then the orders made here. */
    private List<JsonObject> seatOrders() {
        List<JsonObject> all = new ArrayList<>();
        if (data.has("seatOrders")) {
            for (JsonElement element : data.getAsJsonArray("seatOrders")) {
                all.add(element.getAsJsonObject());
            }
        }
        all.addAll(createdOrders);
        return all;
    }

    /** A show's start, its date and time in the cinemas' zone, in epoch milliseconds. */
    static long startTime(JsonObject show) {
        return LocalDateTime.parse(show.get("showDate").getAsString() + "T" + show.get("showTime").getAsString())
                .atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
    }

    private JsonObject show(String seqNo) {
        for (JsonElement show : data.getAsJsonArray("shows")) {
            if (show.getAsJsonObject().get("seqNo").getAsString().equals(seqNo)) {
                return show.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject hall(JsonObject show) {
        for (JsonElement hall : data.getAsJsonArray("halls")) {
            if (hall.getAsJsonObject().get("cinemaId").equals(show.get("cinemaId")) && hall.getAsJsonObject().get("hallId").equals(show.get("hallId"))) {
                return hall.getAsJsonObject();
            }
        }
        return null;
    }

    /** The element of the list with that id. */
    private static JsonObject find(JsonArray list, JsonElement id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject part(JsonObject from, String... keys) {
        JsonObject part = new JsonObject();
        for (String key : keys) {
            part.add(key, from.get(key));
        }
        return part;
    }

    private static JsonObject named(String idKey, JsonElement id, String nameKey, JsonElement name) {
        JsonObject named = new JsonObject();
        named.add(idKey, id);
        named.add(nameKey, name);
        return named;
    }
}

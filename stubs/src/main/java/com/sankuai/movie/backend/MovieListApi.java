// Stand-in for the app's HTTP API server, which can't be had: the movie list and movie search paths, computed from movies.json and cinemas.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * movies.json holds the movies by id and, per city id, the ids on show there in list order and the
 * ids coming there in order of release, with the coming movies' trailers; and
 * the stage shows (performances) that the search finds too; the fixed boards (rankings); the movies on show and coming by overseas area; and the
 * movies' cast and crew by movie id, with the titles of their duties; the movies' photos by movie
 * id, with the names of their types; and the celebrities' profiles (their works are the movies
 * whose casts hold them) and their photos by celebrity id, with the names of their types; and the
 * movies' viewing tips by movie id; their boards and play platforms by movie id, and the correction entries that each movie offers. The search finds cinemas.json's
 * cinemas and videos.json's videos as well.
 */
final class MovieListApi {
    private final JsonObject movies = new JsonObject();
    private final JsonObject onshow;
    private final JsonObject coming;
    private final JsonArray trailers;
    private final JsonArray stageShows;
    private final JsonArray cinemas;
    private final JsonArray videos;
    private final JsonArray boards;
    private final JsonObject oversea;
    private final JsonObject casts;
    private final JsonObject dutyTitles;
    private final JsonObject photos;
    private final JsonObject photoTypes;
    private final JsonObject celebrities = new JsonObject();
    private final JsonObject celebrityPhotos;
    private final JsonObject celebrityPhotoTypes;
    private final JsonObject tips;
    private final JsonObject reputations;
    private final JsonObject playPlatforms;
    private final JsonArray correctionEntries;

    MovieListApi(JsonObject data, JsonObject cinemaData, JsonObject videoData) {
        for (JsonElement movie : data.getAsJsonArray("movies")) {
            movies.add(movie.getAsJsonObject().get("id").getAsString(), movie);
        }
        onshow = data.getAsJsonObject("onshow");
        coming = data.getAsJsonObject("coming");
        trailers = data.getAsJsonArray("trailers");
        stageShows = data.getAsJsonArray("stageShows");
        cinemas = cinemaData.getAsJsonArray("cinemas");
        videos = videoData.getAsJsonArray("videos");
        boards = data.getAsJsonArray("boards");
        oversea = data.getAsJsonObject("oversea");
        casts = data.getAsJsonObject("casts");
        dutyTitles = data.getAsJsonObject("duties");
        photos = data.getAsJsonObject("photos");
        photoTypes = data.getAsJsonObject("photoTypes");
        for (JsonElement celebrity : data.getAsJsonArray("celebrities")) {
            celebrities.add(celebrity.getAsJsonObject().get("id").getAsString(), celebrity);
        }
        celebrityPhotos = data.getAsJsonObject("celebrityPhotos");
        celebrityPhotoTypes = data.getAsJsonObject("celebrityPhotoTypes");
        tips = data.getAsJsonObject("tips");
        reputations = data.getAsJsonObject("reputations");
        playPlatforms = data.getAsJsonObject("playPlatforms");
        correctionEntries = data.getAsJsonArray("correctionEntries");
    }

    /** mmdb/movie/v5/list/hot.json?limit=&ci= : the first limit movies on show in the city, and all their ids. */
    void hot(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonArray ids = onshow.has(String.valueOf(query.get("ci"))) ? onshow.getAsJsonArray(query.get("ci")) : new JsonArray();
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : ids.size();
        JsonArray hot = new JsonArray();
        for (int i = 0; i < ids.size() && i < limit; i++) {
            hot.add(movies.get(ids.get(i).getAsString()));
        }
        JsonObject data = new JsonObject();
        data.add("hot", hot);
        data.add("movieIds", ids);
        ApiServer.answer(exchange, data);
    }

    /** mmdb/movie/v2/list/rt/order/coming.json?limit=&ci= : the first limit movies coming in the city, under "coming", and all their ids. */
    void coming(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonArray ids = coming.has(String.valueOf(query.get("ci"))) ? coming.getAsJsonArray(query.get("ci")) : new JsonArray();
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : ids.size();
        JsonArray list = new JsonArray();
        for (int i = 0; i < ids.size() && i < limit; i++) {
            list.add(movies.get(ids.get(i).getAsString()));
        }
        JsonObject data = new JsonObject();
        data.add("coming", list);
        data.add("movieIds", ids);
        ApiServer.answer(exchange, data);
    }

    /** mmdb/movie/v1/list/wish/order/coming.json?offset=&limit=&ci= : the movies coming in the city, most wished first, paged under "coming". */
    void mostWished(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonArray ids = coming.has(String.valueOf(query.get("ci"))) ? coming.getAsJsonArray(query.get("ci")) : new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            found.add(movies.get(id.getAsString()).getAsJsonObject());
        }
        found.sort(Comparator.comparingInt((JsonObject movie) -> movie.get("wish").getAsInt()).reversed());
        ApiServer.answer(exchange, ApiServer.page(found, query, "coming"));
    }

    /** mmdb/movie/lp/list.json : the coming movies' trailers, each with its movie's name. */
    void trailers(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement each : trailers) {
            JsonObject trailer = each.getAsJsonObject().deepCopy();
            trailer.add("movieName", movies.getAsJsonObject(trailer.get("movieId").getAsString()).get("nm"));
            list.add(trailer);
        }
        ApiServer.answer(exchange, list);
    }

    /**
     * mmdb/movie/v5/{id}.json : that movie's detail, under "movie", with the seen state (viewedSt 1)
     * and rating (mysc) of the seen mark that seenMark finds for the request's user.
     */
    void detail(HttpExchange exchange, BiFunction<HttpExchange, Long, JsonObject> seenMark) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String id = path[path.length - 1].replace(".json", "");
        if (path.length != 5 || !movies.has(id)) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject movie = movies.getAsJsonObject(id).deepCopy();
        JsonObject mark = seenMark.apply(exchange, Long.parseLong(id));
        movie.addProperty("viewedSt", mark == null ? 0 : 1);
        if (mark != null && mark.has("comment")) {
            movie.add("mysc", mark.getAsJsonObject("comment").get("score"));
        }
        JsonObject data = new JsonObject();
        data.add("movie", movie);
        ApiServer.answer(exchange, data);
    }

    /** mmdb/movie/v2/list/info.json?movieIds=1,2 : those movies, in the order asked. */
    void info(HttpExchange exchange) throws IOException {
        String asked = ApiServer.query(exchange).get("movieIds");
        JsonArray list = new JsonArray();
        if (asked != null) {
            for (String id : asked.split(",")) {
                if (movies.has(id.trim())) {
                    list.add(movies.get(id.trim()));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("movies", list);
        ApiServer.answer(exchange, data);
    }

    /**
     * mmdb/search/integrated/keyword/v1/list.json?keyword=&offset=&limit= : the integrated search's movie
     * section (type 0): the movies whose name holds the keyword (any case), paged by offset and limit;
     * then the show section (type 6, its one block the list, as sortKey names it): the stage shows
     * whose name holds it; then the actor section (type 1), the city's cinema section (type 2) and the
     * video section (type 8).
     */
    void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
        JsonArray found = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : movies.entrySet()) {
            JsonObject movie = entry.getValue().getAsJsonObject();
            if (!keyword.isEmpty() && movie.get("nm").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "nm", "enm", "sc", "cat"}) {
                    item.add(field, movie.get(field));
                }
                found.add(item);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            page.add(found.get(i));
        }
        JsonObject section = new JsonObject();
        section.addProperty("type", 0);
        section.addProperty("total", found.size());
        section.add("list", page);
        JsonArray sections = new JsonArray();
        if (found.size() > 0) {
            sections.add(section);
        }
        JsonArray shows = new JsonArray();
        for (JsonElement show : stageShows) {
            if (!keyword.isEmpty() && show.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                shows.add(show);
            }
        }
        JsonObject showSection = addSection(sections, 6, shows);
        if (showSection != null) {
            JsonArray sortKey = new JsonArray();
            sortKey.add("list");
            showSection.add("sortKey", sortKey);
        }
        // The celebrities whose name or English name holds the keyword, in section type 1, as the
        // actor search reads them.
        JsonArray foundCelebrities = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : celebrities.entrySet()) {
            JsonObject celebrity = entry.getValue().getAsJsonObject();
            if (!keyword.isEmpty() && (celebrity.get("cnm").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    || celebrity.get("enm").getAsString().toLowerCase(Locale.ROOT).contains(keyword))) {
                foundCelebrities.add(celebrity);
            }
        }
        addSection(sections, 1, foundCelebrities);
        // The cinemas of the city (ci; none or not positive is every city) whose name holds the
        // keyword, in section type 2, as the cinema search reads them.
        String city = query.get("ci");
        JsonArray foundCinemas = new JsonArray();
        for (JsonElement cinema : cinemas) {
            JsonObject object = cinema.getAsJsonObject();
            if (!keyword.isEmpty() && object.get("nm").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    && (city == null || !city.matches("\\d+") || Long.parseLong(city) <= 0 || object.get("cityId").getAsLong() == Long.parseLong(city))) {
                foundCinemas.add(object);
            }
        }
        addSection(sections, 2, foundCinemas);
        // The videos of videos.json whose title holds the keyword, in section type 8, as the video
        // search reads them (title, imgUrl, videoUrl, playCount, duration: the video's tm in seconds).
        JsonArray foundVideos = new JsonArray();
        for (JsonElement video : videos) {
            JsonObject object = video.getAsJsonObject();
            if (!keyword.isEmpty() && object.get("tl").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                JsonObject item = new JsonObject();
                item.add("id", object.get("id"));
                item.add("title", object.get("tl"));
                item.add("imgUrl", object.get("img"));
                item.addProperty("videoUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + object.get("url").getAsString());
                item.add("playCount", object.get("count"));
                item.add("duration", object.get("tm"));
                foundVideos.add(item);
            }
        }
        addSection(sections, 8, foundVideos);
        ApiServer.answer(exchange, sections);
    }

    /** A search section of that type holding the whole list, added to the sections; none (null) for an empty list. */
    private static JsonObject addSection(JsonArray sections, int type, JsonArray list) {
        if (list.size() == 0) {
            return null;
        }
        JsonObject section = new JsonObject();
        section.addProperty("type", type);
        section.addProperty("total", list.size());
        section.add("list", list);
        sections.add(section);
        return section;
    }

    /**
     * mmdb/movieboard/fixedboard/{id}.json?offset=&limit= : a fixed board (boards in movies.json): its
     * header fields and one page of its movies, each the movie of movies.json with the board's own
     * figures (box office, ...) laid over it, and the paging inside the data.
     */
    void board(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String id = path[path.length - 1].replace(".json", "");
        JsonObject board = null;
        for (JsonElement each : boards) {
            if (each.getAsJsonObject().get("id").getAsString().equals(id)) {
                board = each.getAsJsonObject();
            }
        }
        if (board == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject data = ApiServer.page(overlaid(board.getAsJsonArray("movies")), ApiServer.query(exchange), "movies");
        for (Map.Entry<String, JsonElement> field : board.entrySet()) {
            if (!"movies".equals(field.getKey())) {
                data.add(field.getKey(), field.getValue());
            }
        }
        ApiServer.answer(exchange, data);
    }

    /**
     * mmdb/movie/oversea/hot.json and coming.json?area=&offset=&limit= : one page of the movies on
     * show in the overseas area or coming there (oversea in movies.json, by area), each the movie of
     * movies.json with the area's own figures (its release date there, overseaTime) laid over it,
     * under hot or coming beside the paging.
     */
    void oversea(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String list = exchange.getRequestURI().getPath().endsWith("/hot.json") ? "hot" : "coming";
        JsonObject area = oversea.getAsJsonObject(query.getOrDefault("area", ""));
        List<JsonObject> entries = overlaid(area == null ? new JsonArray() : area.getAsJsonArray(list));
        ApiServer.answer(exchange, ApiServer.page(entries, query, list));
    }

    /** mmdb/movie/oversea/areas.json : the overseas areas of movies.json's oversea, each with its name, its key as area and its value. */
    void overseaAreas(HttpExchange exchange) throws IOException {
        JsonArray areas = new JsonArray();
        for (Map.Entry<String, JsonElement> each : oversea.entrySet()) {
            JsonObject area = new JsonObject();
            area.add("name", each.getValue().getAsJsonObject().get("name"));
            area.addProperty("area", each.getKey());
            area.add("value", each.getValue().getAsJsonObject().get("value"));
            areas.add(area);
        }
        JsonObject answer = new JsonObject();
        answer.add("areas", areas);
        ApiServer.answer(exchange, answer);
    }

    /** mmdb/movie/oversea/recommend.json?area= : the area's movies on show that have a score, the best first, under recommend. */
    void overseaRecommend(HttpExchange exchange) throws IOException {
        JsonObject area = oversea.getAsJsonObject(ApiServer.query(exchange).getOrDefault("area", ""));
        List<JsonObject> found = overlaid(area == null ? new JsonArray() : area.getAsJsonArray("hot"));
        found.removeIf(movie -> !movie.has("sc"));
        found.sort((a, b) -> Double.compare(b.get("sc").getAsDouble(), a.get("sc").getAsDouble()));
        JsonArray recommend = new JsonArray();
        found.forEach(recommend::add);
        JsonObject answer = new JsonObject();
        answer.add("recommend", recommend);
        ApiServer.answer(exchange, answer);
    }

    /** Each entry's movie of movies.json (by id) with the entry's own fields laid over it. */
    private List<JsonObject> overlaid(JsonArray entries) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : entries) {
            JsonObject movie = movies.get(each.getAsJsonObject().get("id").getAsString()).getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> figure : each.getAsJsonObject().entrySet()) {
                movie.add(figure.getKey(), figure.getValue());
            }
            found.add(movie);
        }
        return found;
    }

    /**
     * mmdb/movie/{id}/videos/movieInfo.json : the movie of a video page, as MovieVO reads it (its
     * name, score, wishes, show state, released flag, and its release day as pubdesc); other paths
     * go on to otherwise.
     */
    void videoMovie(HttpExchange exchange, HttpHandler otherwise) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !"videos".equals(path[4]) || !"movieInfo.json".equals(path[5]) || !movies.has(path[3])) {
            otherwise.handle(exchange);
            return;
        }
        JsonObject movie = movies.getAsJsonObject(path[3]);
        JsonObject info = new JsonObject();
        info.add("name", movie.get("nm"));
        info.add("score", movie.get("sc"));
        info.add("wishNum", movie.get("wish"));
        info.add("showSt", movie.get("showst"));
        info.addProperty("globalReleased", movie.has("globalReleased") && movie.get("globalReleased").getAsBoolean());
        info.addProperty("pubdesc", movie.get("rt").getAsString() + "上映");
        ApiServer.answer(exchange, info);
    }

    /**
     * mmdb/movie/publish/list.json?movieId= : the movie's release days: its own (rt, in the
     * mainland), then each overseas area's that names a day for it (overseaTime), as loc and pubDesc.
     */
    void releaseDates(HttpExchange exchange) throws IOException {
        String id = ApiServer.query(exchange).getOrDefault("movieId", "0");
        JsonArray list = new JsonArray();
        if (movies.has(id)) {
            list.add(release("中国大陆", movies.getAsJsonObject(id).get("rt").getAsString()));
        }
        for (String key : oversea.keySet()) {
            JsonObject area = oversea.getAsJsonObject(key);
            for (JsonElement each : area.getAsJsonArray("coming")) {
                JsonObject entry = each.getAsJsonObject();
                if (entry.get("id").getAsString().equals(id) && entry.has("overseaTime")) {
                    list.add(release(area.get("name").getAsString(), entry.get("overseaTime").getAsString()));
                }
            }
        }
        ApiServer.answer(exchange, list);
    }

    private static JsonObject release(String loc, String day) {
        JsonObject release = new JsonObject();
        release.addProperty("loc", loc);
        release.addProperty("pubDesc", day + "上映");
        return release;
    }

    /**
     * mmdb/movie/{id}/celebrityTitles.json : the duties of the movie's cast and crew (casts in
     * movies.json), each with its title (duties) and how many hold it, in the order of first
     * appearance; mmdb/movie/{id}/titleDetails.json?cr= : the people of that duty. Another path
     * under mmdb/movie/ goes on to the soundtrack's.
     */
    void cast(HttpExchange exchange, HttpHandler otherwise) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String last = path[path.length - 1];
        if (path.length != 5 || !("celebrityTitles.json".equals(last) || "titleDetails.json".equals(last))) {
            otherwise.handle(exchange);
            return;
        }
        JsonArray people = casts.has(path[3]) ? casts.getAsJsonArray(path[3]) : new JsonArray();
        JsonArray answer = new JsonArray();
        if ("titleDetails.json".equals(last)) {
            String cr = ApiServer.query(exchange).get("cr");
            for (JsonElement person : people) {
                if (person.getAsJsonObject().get("cr").getAsString().equals(cr)) {
                    answer.add(person);
                }
            }
            ApiServer.answer(exchange, answer);
            return;
        }
        Map<String, JsonObject> duties = new LinkedHashMap<>();
        for (JsonElement person : people) {
            String cr = person.getAsJsonObject().get("cr").getAsString();
            JsonObject duty = duties.get(cr);
            if (duty == null) {
                duty = new JsonObject();
                duty.addProperty("cr", Integer.parseInt(cr));
                duty.add("title", dutyTitles.get(cr));
                duty.addProperty("count", 0);
                duties.put(cr, duty);
                answer.add(duty);
            }
            duty.addProperty("count", duty.get("count").getAsInt() + 1);
        }
        ApiServer.answer(exchange, answer);
    }

    /**
     * mmdb/movie/photos/{id}/types.json : the types of the movie's photos, each with its name
     * (photoTypes), in the order of first appearance, under "types"; mmdb/movie/photos/{id}/list.json?type= :
     * the movie's photos of that type, under "photos".
     */
    void photos(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !("types.json".equals(path[5]) || "list.json".equals(path[5]))) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray all = photos.has(path[4]) ? photos.getAsJsonArray(path[4]) : new JsonArray();
        JsonArray list = new JsonArray();
        JsonObject data = new JsonObject();
        if ("types.json".equals(path[5])) {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonElement photo : all) {
                String type = photo.getAsJsonObject().get("type").getAsString();
                if (!types.containsKey(type)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("type", Integer.parseInt(type));
                    info.add("desc", photoTypes.get(type));
                    types.put(type, info);
                    list.add(info);
                }
            }
            data.add("types", list);
        } else {
            String type = ApiServer.query(exchange).get("type");
            for (JsonElement photo : all) {
                if (photo.getAsJsonObject().get("type").getAsString().equals(type)) {
                    list.add(photo);
                }
            }
            data.add("photos", list);
        }
        ApiServer.answer(exchange, data);
    }

    /** mmdb/v6/celebrity/{id}.json : that celebrity's profile (celebrities in movies.json). */
    void celebrity(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String id = path[path.length - 1].replace(".json", "");
        if (path.length != 5 || !celebrities.has(id)) {
            ApiServer.notFound(exchange);
            return;
        }
        ApiServer.answer(exchange, celebrities.get(id));
    }

    /** Answers the assists of the celebrity of that id (CelebrityApi.assists). */
    interface Assists {
        void handle(HttpExchange exchange, String celebrityId) throws IOException;
    }

    /**
     * mmdb/celebrity/{id}/rank/movies.json?offset=&limit= : the movies whose cast and crew (casts)
     * hold that celebrity, each with the movie's name, release and score, the celebrity's roles
     * (multiroles) and duty (mutlidutys), paged under "movies". mmdb/celebrity/{id}/photos/types.json
     * goes on to celebrityPhotoTypes, mmdb/celebrity/{id}/assists.json to assists.
     */
    void celebrityWorks(HttpExchange exchange, Assists assists) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 6 && "photos".equals(path[4]) && "types.json".equals(path[5])) {
            celebrityPhotoTypes(exchange, path[3]);
            return;
        }
        if (path.length == 5 && "assists.json".equals(path[4])) {
            assists.handle(exchange, path[3]);
            return;
        }
        if (path.length != 6 || !"rank".equals(path[4]) || !"movies.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        List<JsonObject> works = new ArrayList<>();
        for (Map.Entry<String, JsonElement> cast : casts.entrySet()) {
            for (JsonElement person : cast.getValue().getAsJsonArray()) {
                if (person.getAsJsonObject().get("id").getAsString().equals(path[3])) {
                    JsonObject movie = movies.getAsJsonObject(cast.getKey());
                    JsonObject work = new JsonObject();
                    work.add("id", movie.get("id"));
                    work.add("name", movie.get("nm"));
                    work.add("rt", movie.get("rt"));
                    work.add("sc", movie.get("sc"));
                    work.add("multiroles", person.getAsJsonObject().get("roles"));
                    work.add("mutlidutys", dutyTitles.get(person.getAsJsonObject().get("cr").getAsString()));
                    works.add(work);
                }
            }
        }
        ApiServer.answer(exchange, ApiServer.page(works, ApiServer.query(exchange), "movies"));
    }

    /**
     * mmdb/movieboard/v1/moreboard/list.json?offset=&limit= : one page of the boards (boards in
     * movies.json), each with its id (boardid), title and type and its movies, under "data".
     */
    void moreBoards(HttpExchange exchange) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement each : boards) {
            JsonObject board = each.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("boardid", board.get("id"));
            row.add("title", board.get("title"));
            row.add("boardtype", board.get("boardtype"));
            JsonArray boardMovies = new JsonArray();
            for (JsonElement movie : board.getAsJsonArray("movies")) {
                boardMovies.add(movies.get(movie.getAsJsonObject().get("id").getAsString()));
            }
            row.add("movies", boardMovies);
            list.add(row);
        }
        ApiServer.answer(exchange, ApiServer.page(list, ApiServer.query(exchange), "data"));
    }

    /**
     * mmdb/v9/movie/{id}/celebrities.json : the movie's cast and crew (casts), one list per duty in
     * the order of first appearance, each person with the title of the duty (duties) as its
     * description and the avatar of its profile (celebrities) when it has one, under "list", and
     * how many they are under "total".
     */
    void movieCelebrities(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !"celebrities.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray people = casts.has(path[4]) ? casts.getAsJsonArray(path[4]) : new JsonArray();
        Map<String, JsonArray> byDuty = new LinkedHashMap<>();
        for (JsonElement each : people) {
            JsonObject person = each.getAsJsonObject().deepCopy();
            String cr = person.get("cr").getAsString();
            person.add("desc", dutyTitles.get(cr));
            if (celebrities.has(person.get("id").getAsString())) {
                person.add("avatar", celebrities.getAsJsonObject(person.get("id").getAsString()).get("avatar"));
            }
            byDuty.computeIfAbsent(cr, key -> new JsonArray()).add(person);
        }
        JsonArray list = new JsonArray();
        byDuty.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", people.size());
        data.add("list", list);
        ApiServer.answer(exchange, data);
    }

    /**
     * mmdb/celebrity/{id}/photos/types.json : the types of the celebrity's photos (celebrityPhotos),
     * each with its name (celebrityPhotoTypes), in the order of first appearance, under "types".
     */
    private void celebrityPhotoTypes(HttpExchange exchange, String id) throws IOException {
        JsonArray list = new JsonArray();
        Map<String, Boolean> seen = new LinkedHashMap<>();
        for (JsonElement photo : celebrityPhotos.has(id) ? celebrityPhotos.getAsJsonArray(id) : new JsonArray()) {
            String type = photo.getAsJsonObject().get("type").getAsString();
            if (seen.put(type, true) == null) {
                JsonObject info = new JsonObject();
                info.addProperty("type", Integer.parseInt(type));
                info.add("desc", celebrityPhotoTypes.get(type));
                list.add(info);
            }
        }
        JsonObject data = new JsonObject();
        data.add("types", list);
        ApiServer.answer(exchange, data);
    }

    /** mmdb/v7/celebrity/{id}/photos.json?type= : the celebrity's photos of that type (celebrityPhotos), under "photos". */
    void celebrityPhotos(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !"photos.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        String type = ApiServer.query(exchange).get("type");
        JsonArray list = new JsonArray();
        for (JsonElement photo : celebrityPhotos.has(path[4]) ? celebrityPhotos.getAsJsonArray(path[4]) : new JsonArray()) {
            if (photo.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(photo);
            }
        }
        JsonObject data = new JsonObject();
        data.add("photos", list);
        ApiServer.answer(exchange, data);
    }

    /**
     * mmdb/movie/tips/{id}/list.json : the movie's viewing tips (tips in movies.json: a title and
     * its items), or an empty list of tips for a movie without any.
     */
    void movieTips(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !"list.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("tips", new JsonArray());
        ApiServer.answer(exchange, tips.has(path[4]) ? tips.get(path[4]) : data);
    }

    /**
     * mmdb/movie/v2/reputation.json?movieId= : the movie's place on a board (reputations in
     * movies.json: the board's words, the rank and its link), or no board for a movie without one.
     */
    void reputation(HttpExchange exchange) throws IOException {
        String id = String.valueOf(ApiServer.query(exchange).get("movieId"));
        ApiServer.answer(exchange, reputations.has(id) ? reputations.get(id) : new JsonObject());
    }

    /**
     * mmdb/movie/playplatform/{id}.json : the platforms that play the movie (playPlatforms in
     * movies.json), each with the movie's id; none for a movie without any.
     */
    void playPlatforms(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 5) {
            ApiServer.notFound(exchange);
            return;
        }
        String id = path[4].replace(".json", "");
        JsonArray list = new JsonArray();
        if (playPlatforms.has(id)) {
            for (JsonElement each : playPlatforms.getAsJsonArray(id)) {
                JsonObject platform = each.getAsJsonObject().deepCopy();
                platform.addProperty("movieId", Integer.parseInt(id));
                list.add(platform);
            }
        }
        ApiServer.answer(exchange, list);
    }

    /**
     * mmdb/error/correct/ugc/{id}/entry.json?type= : the correction entries of a movie (type 1)
     * that movies.json holds, open, each (correctionEntries: its type and link) with the movie's id
     * in its link; closed and empty for anything else.
     */
    void correctionEntries(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 7 || !"entry.json".equals(path[6])) {
            ApiServer.notFound(exchange);
            return;
        }
        boolean open = "1".equals(ApiServer.query(exchange).get("type")) && movies.has(path[5]);
        JsonArray entries = new JsonArray();
        if (open) {
            for (JsonElement each : correctionEntries) {
                JsonObject entry = each.getAsJsonObject().deepCopy();
                entry.addProperty("open", true);
                entry.addProperty("url", entry.get("url").getAsString().replace("{id}", path[5]));
                entries.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("open", open);
        data.add("entryUrlVOs", entries);
        ApiServer.answer(exchange, data);
    }
}

// Stand-in for the live server, which can't be had: a user's guardians, the anchors a user guards, following, a user's black list, a user's game records, an anchor's live records, a user's shipping addresses, the diamond packs on sale and their orders (never paid here), confirming a withdrawal, a user's withdrawal records, the user search and its keyword prompts, the sensitive word list, whom a user follows and who follows a user, a room's administrators, whether a user follows another, a user's push setting and switching it, saving a user's profile, a user's contribution ranking, a finished live's audience and income, the guard options on sale, a user's coins and wealth and buying a guard with them, the recharge banner, the room's gift list, PK applies between anchors and the anchors recommended for one, black listing a user, a user's topics, the anchors who have a room, signing in with the host's access token, a user's gifts sent and received, a room's chat messages and its managers' operations on its users, a room's viewers as users enter it and paged, a gift sent in a room, the live room page's content, chat account and audience, a room's start time and reserving its show, and the recommended item shown to a viewer, from live.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * live.json holds the live users (id and nick name), who guards whom, and who follows whom. Lists
 * come in pages of {@link #PAGE_SIZE}, each user marked followed when the asking user follows it;
 * follows made through the server are kept while it runs.
 */
final class LiveApi {
    static final int PAGE_SIZE = 20;
    static final int RECORD_PAGE = 10;
    private static final String LIVE_HOST = "https://live.company.example/";

    private final Map<Long, String> names = new java.util.concurrent.ConcurrentHashMap<>();
    private final JsonArray guards;
    private final Set<String> follows = new HashSet<>();
    private final Map<Long, JsonObject> withdrawals = new HashMap<>();
    private final Map<Long, JsonArray> blackLists = new HashMap<>();
    private final JsonArray gameRecords;
    private final JsonArray liveShows;
    private final Map<Long, java.util.List<JsonObject>> addresses = new HashMap<>();
    private final JsonArray packs;
    private final JsonObject sensitive;
    private final JsonArray gifts;
    private final JsonObject guardItems;
    private final JsonArray giftList;
    private final JsonArray topics;
    private final JsonArray stickerLabels;
    private final String rechargeBanner;
    private final JsonArray withdrawRecords;
    private final Map<Long, Long> coins = new HashMap<>();
    private final Map<Long, Set<Long>> controls = new HashMap<>();
    private final Map<Long, Long> roomAnchors = new HashMap<>();
    /** The viewers in each room, in the order they entered. */
    private final Map<Long, java.util.List<Long>> viewers = new HashMap<>();
    private final Set<Long> pushOff = java.util.Collections.synchronizedSet(new HashSet<Long>());
    private final Map<Long, Map<String, String>> profiles = new HashMap<>();
    private final java.util.List<JsonObject> orders = new java.util.ArrayList<>();
    private long nextAddressId = 1;
    private final Map<Long, Long> pkApplies = new HashMap<>();
    /** The PKs running: their id and the two anchors. */
    private final Map<Long, long[]> pks = new HashMap<>();
    private long nextPkId = 1;
    private long nextLiveId = 1;
    /** The lives started here, by live id: their anchor and how many gifts had been given before. */
    private final Map<Long, long[]> startedLives = new HashMap<>();
    /** The players of each room's dice round being prepared, besides its anchor. */
    private final Map<Long, java.util.Set<Long>> dicePlayers = new HashMap<>();
    static final int DICE_SEATS = 7;
    private final Map<String, Long> accounts = new HashMap<>();
    private final Map<String, JsonObject> roomContents = new HashMap<>();
    /** The users who reserved each room's show, by room id. */
    private final Map<String, Set<String>> reserves = new HashMap<>();
    /** The viewers shown each room's recommended item, by room id and item id. */
    private final Map<String, Set<String>> recommendViewers = new HashMap<>();
    static final int PK_APPLIES_MAX = 3;

    LiveApi(JsonObject data) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            names.put(user.get("userId").getAsLong(), user.get("nickName").getAsString());
        }
        guards = data.getAsJsonArray("guards");
        gameRecords = data.getAsJsonArray("gameRecords");
        liveShows = data.getAsJsonArray("liveShows");
        packs = data.getAsJsonArray("packs");
        sensitive = data.getAsJsonObject("sensitive");
        gifts = data.getAsJsonArray("gifts");
        guardItems = data.getAsJsonObject("guardItems");
        giftList = data.getAsJsonArray("giftList");
        topics = data.getAsJsonArray("topics");
        stickerLabels = data.getAsJsonArray("stickerLabels");
        rechargeBanner = data.get("rechargeBanner").getAsString();
        withdrawRecords = data.getAsJsonArray("withdrawRecords");
        for (JsonElement element : data.getAsJsonArray("coins")) {
            coins.put(element.getAsJsonObject().get("userId").getAsLong(), element.getAsJsonObject().get("coin").getAsLong());
        }
        for (JsonElement element : data.getAsJsonArray("controls")) {
            JsonObject control = element.getAsJsonObject();
            Set<Long> uids = new HashSet<>();
            for (JsonElement uid : control.getAsJsonArray("uids")) {
                uids.add(uid.getAsLong());
            }
            controls.put(control.get("roomId").getAsLong(), uids);
            roomAnchors.put(control.get("roomId").getAsLong(), control.get("anchorId").getAsLong());
            java.util.List<Long> present = new java.util.ArrayList<>();
            for (JsonElement uid : control.getAsJsonArray("viewers")) {
                present.add(uid.getAsLong());
            }
            viewers.put(control.get("roomId").getAsLong(), present);
        }
        for (JsonElement element : data.getAsJsonArray("follows")) {
            JsonObject follow = element.getAsJsonObject();
            follows.add(follow.get("userId").getAsLong() + ">" + follow.get("targetId").getAsLong());
        }
        for (JsonElement element : data.getAsJsonArray("blackLists")) {
            JsonObject blackList = element.getAsJsonObject();
            blackLists.put(blackList.get("userId").getAsLong(), blackList.getAsJsonArray("blocked"));
        }
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            accounts.put(element.getAsJsonObject().get("accessToken").getAsString(), element.getAsJsonObject().get("userId").getAsLong());
        }
        for (JsonElement element : data.getAsJsonArray("roomContents")) {
            roomContents.put(element.getAsJsonObject().get("roomId").getAsString(), element.getAsJsonObject());
            // A room with "liveStartsIn" (seconds) begins that long after the backend starts.
            if (element.getAsJsonObject().has("liveStartsIn")) {
                element.getAsJsonObject().addProperty("liveStartTime", System.currentTimeMillis() + element.getAsJsonObject().get("liveStartsIn").getAsLong() * 1000);
            }
        }
        for (JsonElement element : data.getAsJsonArray("withdrawals")) {
            JsonObject withdrawal = element.getAsJsonObject();
            withdrawals.put(withdrawal.get("userId").getAsLong(), withdrawal);
        }
    }

    /**
     * live/guardian/list.json?userId=&viewerId=&page= : the users who guard userId, paged, marked
     * followed by viewerId.
     */
    void guardians(HttpExchange exchange) throws IOException {
        list(exchange, "anchor", "guardian", "viewerId");
    }

    /** live/guardian/others.json?userId=&page= : the anchors that userId guards, paged. */
    void guarded(HttpExchange exchange) throws IOException {
        list(exchange, "guardian", "anchor", "userId");
    }

    private void list(HttpExchange exchange, String byKey, String listKey, String viewerKey) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        long viewerId = Long.parseLong(query.getOrDefault(viewerKey, "0"));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        JsonArray all = new JsonArray();
        synchronized (follows) {
            for (JsonElement element : guards) {
                JsonObject guard = element.getAsJsonObject();
                if (guard.get(byKey).getAsLong() == userId) {
                    long id = guard.get(listKey).getAsLong();
                    JsonObject user = new JsonObject();
                    user.addProperty("userId", id);
                    user.addProperty("nickName", names.get(id));
                    user.addProperty("followed", follows.contains(viewerId + ">" + id));
                    all.add(user);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.addProperty("page", page);
        answer.add("list", list);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/user/follow.json (userId, targetId): userId follows targetId, or unfollows it when
     * it follows it already; an unknown user answers 404.
     */
    void follow(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long targetId = Long.parseLong(form.getOrDefault("targetId", "0"));
        if (!names.containsKey(userId) || !names.containsKey(targetId)) {
            ApiServer.notFound(exchange);
            return;
        }
        boolean followed;
        synchronized (follows) {
            String key = userId + ">" + targetId;
            followed = follows.add(key);
            if (!followed) {
                follows.remove(key);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("targetId", targetId);
        answer.addProperty("followed", followed);
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/user/recommend.json?userId= : up to six users whom userId does not follow yet (nor
     * userId itself), by id, to follow.
     */
    void recommend(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        JsonArray list = new JsonArray();
        for (Long uid : new java.util.TreeSet<>(names.keySet())) {
            synchronized (follows) {
                if (list.size() >= 6 || uid == userId || follows.contains(userId + ">" + uid)) {
                    continue;
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("nickname", names.get(uid));
            user.addProperty("headIcon", "");
            list.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/user/follow/batch.json (userId, targetIds): userId follows each user of targetIds
     * (joined by commas), those it follows already staying followed; an unknown user answers 404.
     */
    void followAll(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        java.util.List<Long> targets = new java.util.ArrayList<>();
        for (String id : form.getOrDefault("targetIds", "").split(",")) {
            targets.add(Long.parseLong(id.trim()));
        }
        if (!names.containsKey(userId) || !names.keySet().containsAll(targets)) {
            ApiServer.notFound(exchange);
            return;
        }
        synchronized (follows) {
            for (Long targetId : targets) {
                follows.add(userId + ">" + targetId);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", targets.size());
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/withdraw/confirm.json (userId): confirms the user's pending withdrawal and answers
     * its account and amount; a user with none pending (or confirmed already) answers success
     * false with code 300 and a message.
     */
    void confirmWithdraw(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.form(exchange).getOrDefault("userId", "0"));
        JsonObject answer = new JsonObject();
        synchronized (withdrawals) {
            JsonObject withdrawal = withdrawals.get(userId);
            if (withdrawal != null && "pending".equals(withdrawal.get("state").getAsString())) {
                withdrawal.addProperty("state", "confirmed");
                answer.add("account", withdrawal.get("account"));
                answer.add("rmb", withdrawal.get("rmb"));
                ApiServer.answer(exchange, answer);
                return;
            }
        }
        ApiServer.fail(exchange, 300, "no pending withdrawal");
    }

    /**
     * live/withdraw/records.json?userId=&page= : the withdrawals of userId, newest first, in pages of
     * {@link #RECORD_PAGE} counted from 1, whether more follow, and the total paid out (state 3).
     */
    void withdrawRecords(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonElement element : withdrawRecords) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsLong() == userId) {
                mine.add(record);
                if (record.get("state").getAsInt() == 3) {
                    total = total.add(new java.math.BigDecimal(record.get("amount").getAsString()));
                }
            }
        }
        mine.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray records = new JsonArray();
        int from = (page - 1) * RECORD_PAGE;
        for (int i = from; i < Math.min(mine.size(), from + RECORD_PAGE); i++) {
            JsonObject item = new JsonObject();
            item.add("amount", mine.get(i).get("amount"));
            item.add("date", mine.get(i).get("date"));
            item.add("state", mine.get(i).get("state"));
            records.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("more", from + RECORD_PAGE < mine.size());
        answer.addProperty("total", total);
        answer.add("records", records);
        ApiServer.answer(exchange, answer);
    }

    /** live/user/blacklist.json?userId= : the users that userId has blocked (none for most). */
    void blackList(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        JsonArray list = new JsonArray();
        JsonArray blocked = blackLists.get(userId);
        if (blocked != null) {
            for (JsonElement id : blocked) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", id.getAsLong());
                user.addProperty("nickName", names.get(id.getAsLong()));
                list.add(user);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        ApiServer.answer(exchange, answer);
    }

    /** live/game/records.json?userId= : the games userId played, newest first. */
    void gameRecords(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement element : gameRecords) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsLong() == userId) {
                JsonObject item = new JsonObject();
                item.add("gameName", record.get("gameName"));
                item.add("result", record.get("result"));
                item.add("time", record.get("time"));
                mine.add(item);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray records = new JsonArray();
        for (JsonObject item : mine) {
            records.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/mic/records.json?userId=&page= : the live shows of anchor userId, newest first, in pages
     * of {@link #RECORD_PAGE} counted from 0, with the diamonds and seconds of all shows; a show's
     * duration reads hours:minutes:seconds.
     */
    void micRecords(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        int page = Math.max(0, Integer.parseInt(query.getOrDefault("page", "0")));
        java.util.List<JsonObject> shows = new java.util.ArrayList<>();
        long diamonds = 0;
        long seconds = 0;
        for (JsonElement element : liveShows) {
            JsonObject show = element.getAsJsonObject();
            if (show.get("userId").getAsLong() == userId) {
                shows.add(show);
                diamonds += show.get("diamonds").getAsLong();
                seconds += show.get("seconds").getAsLong();
            }
        }
        shows.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray records = new JsonArray();
        for (int i = page * RECORD_PAGE; i < Math.min(shows.size(), (page + 1) * RECORD_PAGE); i++) {
            long s = shows.get(i).get("seconds").getAsLong();
            JsonObject record = new JsonObject();
            record.add("date", shows.get(i).get("date"));
            record.addProperty("duration", String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60));
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("pageCount", (shows.size() + RECORD_PAGE - 1) / RECORD_PAGE);
        answer.addProperty("diamondCount", diamonds);
        answer.addProperty("liveDuration", seconds);
        answer.add("records", records);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/address/create.json (userId, name, phone, address, isDefault): adds the address
     * with the next id; a default address makes the user's others not default, and a user's first
     * address is the default. A signed-out user (0) or an empty field answers code 301.
     */
    void createAddress(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        if (userId <= 0 || form.getOrDefault("name", "").isEmpty() || form.getOrDefault("phone", "").isEmpty()
                || form.getOrDefault("address", "").isEmpty()) {
            ApiServer.fail(exchange, 301, "incomplete address");
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (addresses) {
            java.util.List<JsonObject> mine = addresses.computeIfAbsent(userId, k -> new java.util.ArrayList<>());
            JsonObject address = new JsonObject();
            address.addProperty("id", nextAddressId++);
            fill(address, form, mine.isEmpty() || "1".equals(form.get("isDefault")), mine);
            mine.add(address);
            answer.add("id", address.get("id"));
        }
        ApiServer.answer(exchange, answer);
    }

    /** POST live/address/update.json (userId, id, ...): changes that address of the user, else code 302. */
    void updateAddress(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long id = Long.parseLong(form.getOrDefault("id", "0"));
        synchronized (addresses) {
            for (JsonObject address : addresses.getOrDefault(userId, java.util.Collections.emptyList())) {
                if (address.get("id").getAsLong() == id) {
                    fill(address, form, "1".equals(form.get("isDefault")) || address.get("defaultFlag").getAsInt() == 1,
                            addresses.get(userId));
                    ApiServer.answer(exchange, new JsonObject());
                    return;
                }
            }
        }
        ApiServer.fail(exchange, 302, "no such address");
    }

    private static void fill(JsonObject address, Map<String, String> form, boolean isDefault, java.util.List<JsonObject> others) {
        if (isDefault) {
            for (JsonObject other : others) {
                other.addProperty("defaultFlag", 0);
            }
        }
        address.addProperty("receiverName", form.get("name"));
        address.addProperty("phone", Long.parseLong(form.get("phone")));
        address.addProperty("detailAddress", form.get("address"));
        address.addProperty("defaultFlag", isDefault ? 1 : 0);
    }

    /** live/pay/packs.json : the diamond packs on sale. */
    void packs(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("packs", packs);
        ApiServer.answer(exchange, answer);
    }

    /** live/pay/banner.json : the recharge page's banner picture. */
    void rechargeBanner(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("bannerUrl", rechargeBanner);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/pay/order.json (userId, productId): an unpaid order for that pack, numbered in
     * turn; an unknown pack or a signed-out user (0) answers code 303.
     */
    void order(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        String productId = form.getOrDefault("productId", "");
        JsonObject pack = null;
        for (JsonElement element : packs) {
            if (element.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                pack = element.getAsJsonObject();
            }
        }
        if (pack == null || userId <= 0) {
            ApiServer.fail(exchange, 303, "no such pack");
            return;
        }
        JsonObject order = new JsonObject();
        synchronized (orders) {
            order.addProperty("orderId", "LO" + (orders.size() + 1));
            order.addProperty("userId", userId);
            order.addProperty("productId", productId);
            order.addProperty("paid", false);
            orders.add(order);
        }
        JsonObject answer = new JsonObject();
        answer.add("orderId", order.get("orderId"));
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/sensitive/words.json?since= : the sensitive words. A list held from before the list's
     * last reset (or none, since 0) gets the whole list (fullUpdate), else the words added after
     * since; updateTime is the time of the newest word, since when none is newer.
     */
    void sensitiveWords(HttpExchange exchange) throws IOException {
        long since = Long.parseLong(ApiServer.query(exchange).getOrDefault("since", "0"));
        boolean full = since < sensitive.get("resetTime").getAsLong();
        long updateTime = full ? 0 : since;
        JsonArray words = new JsonArray();
        for (JsonElement element : sensitive.getAsJsonArray("words")) {
            JsonObject word = element.getAsJsonObject();
            long time = word.get("time").getAsLong();
            if (full || time > since) {
                words.add(word.get("word"));
                updateTime = Math.max(updateTime, time);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("fullUpdate", full);
        answer.addProperty("updateTime", updateTime);
        answer.add("words", words);
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/user/follows.json?userId=&viewerId=&pageIndex=&pageSize= : the users that userId follows,
     * by id, page pageIndex (from 0) of pageSize, each marked followed by viewerId.
     */
    void followList(HttpExchange exchange) throws IOException {
        followPage(exchange, true);
    }

    /** live/user/followers.json, the same for the users who follow userId. */
    void followerList(HttpExchange exchange) throws IOException {
        followPage(exchange, false);
    }

    private void followPage(HttpExchange exchange, boolean following) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        long viewerId = Long.parseLong(query.getOrDefault("viewerId", "0"));
        int pageIndex = Math.max(0, Integer.parseInt(query.getOrDefault("pageIndex", "0")));
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", String.valueOf(PAGE_SIZE))));
        java.util.List<Long> ids = new java.util.ArrayList<>(names.keySet());
        java.util.Collections.sort(ids);
        JsonArray all = new JsonArray();
        synchronized (follows) {
            for (long id : ids) {
                if (follows.contains(following ? userId + ">" + id : id + ">" + userId)) {
                    JsonObject user = new JsonObject();
                    user.addProperty("userId", id);
                    user.addProperty("nickName", names.get(id));
                    user.addProperty("followed", follows.contains(viewerId + ">" + id));
                    all.add(user);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(all.size(), (pageIndex + 1) * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.addProperty("pageIndex", pageIndex);
        answer.add("list", list);
        ApiServer.answer(exchange, answer);
    }

    /** The ids of the users whose name holds the keyword (any case) or whose id it is, in id order. */
    private java.util.List<Long> usersMatching(String keyword) {
        String key = keyword.toLowerCase(java.util.Locale.ROOT);
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (Map.Entry<Long, String> user : names.entrySet()) {
            if (!key.isEmpty() && (user.getValue().toLowerCase(java.util.Locale.ROOT).contains(key) || String.valueOf(user.getKey()).equals(key))) {
                ids.add(user.getKey());
            }
        }
        java.util.Collections.sort(ids);
        return ids;
    }

    /** live/search/prompt.json?keyword= : the names of up to 10 users found for the keyword. */
    void searchPrompt(HttpExchange exchange) throws IOException {
        JsonArray keywords = new JsonArray();
        for (long id : usersMatching(ApiServer.query(exchange).getOrDefault("keyword", ""))) {
            if (keywords.size() < 10) {
                keywords.add(names.get(id));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("keywords", keywords);
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/search/users.json?keyword=&viewerId=&page= : the users found for the keyword, in pages of
     * {@link #PAGE_SIZE} from 0, each marked followed by viewerId, with the count of pages.
     */
    void searchUsers(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long viewerId = Long.parseLong(query.getOrDefault("viewerId", "0"));
        int page = Math.max(0, Integer.parseInt(query.getOrDefault("page", "0")));
        java.util.List<Long> ids = usersMatching(query.getOrDefault("keyword", ""));
        JsonArray list = new JsonArray();
        synchronized (follows) {
            for (int i = page * PAGE_SIZE; i < Math.min(ids.size(), (page + 1) * PAGE_SIZE); i++) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", ids.get(i));
                user.addProperty("nickName", names.get(ids.get(i)));
                user.addProperty("followed", follows.contains(viewerId + ">" + ids.get(i)));
                list.add(user);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("pageCount", (ids.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.add("list", list);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/room/control.json (userId, roomId, targetId, set): anchor userId makes targetId an
     * administrator of the room (set 1) or takes that away (set 0); result 1 when that changed
     * anything, else 0. Only the room's anchor may; others, and an unknown room or user, answer
     * success false.
     */
    void setControl(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long roomId = Long.parseLong(form.getOrDefault("roomId", "0"));
        long targetId = Long.parseLong(form.getOrDefault("targetId", "0"));
        if (!Long.valueOf(userId).equals(roomAnchors.get(roomId)) || !names.containsKey(targetId)) {
            ApiServer.fail(exchange, 401, "not the room's anchor or no such user");
            return;
        }
        boolean changed;
        synchronized (controls) {
            Set<Long> uids = controls.get(roomId);
            changed = "1".equals(form.get("set")) ? uids.add(targetId) : uids.remove(targetId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", changed ? 1 : 0);
        ApiServer.answer(exchange, answer);
    }

    /** live/user/relation.json?userId=&targetId= : whether userId follows targetId. */
    void relation(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        long targetId = Long.parseLong(query.getOrDefault("targetId", "0"));
        boolean following;
        synchronized (follows) {
            following = follows.contains(userId + ">" + targetId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("targetId", targetId);
        answer.addProperty("following", following);
        ApiServer.answer(exchange, answer);
    }

    /** live/user/money.json?userId= : the beans userId gave in gifts (diamondSend) and was given (beanReceived). */
    void money(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        JsonObject answer = new JsonObject();
        answer.addProperty("diamondSend", beans("from", userId, 0));
        answer.addProperty("beanReceived", beans("to", userId, 0));
        ApiServer.answer(exchange, answer);
    }

    /** The beans of the gifts from the index {@code first} on whose {@code side} ("from" or "to") is userId. */
    private long beans(String side, long userId, int first) {
        long sum = 0;
        synchronized (follows) {
            for (int i = first; i < gifts.size(); i++) {
                JsonObject gift = gifts.get(i).getAsJsonObject();
                sum += gift.get(side).getAsLong() == userId ? gift.get("beans").getAsLong() : 0;
            }
        }
        return sum;
    }

    /**
     * POST live/user/login.json (accessToken): signs in the live user of the host's access token,
     * answering its id, a token made from it, its nick name and its room (0 for none); a token
     * that no account holds answers code 200224.
     */
    void login(HttpExchange exchange) throws IOException {
        Long userId = accounts.get(ApiServer.form(exchange).getOrDefault("accessToken", ""));
        if (userId == null) {
            ApiServer.fail(exchange, 200224, "access token invalid");
            return;
        }
        long roomId = 0;
        for (Map.Entry<Long, Long> room : roomAnchors.entrySet()) {
            if (room.getValue().equals(userId)) {
                roomId = room.getKey();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", userId);
        answer.addProperty("token", "live-" + userId);
        answer.addProperty("nickname", names.get(userId));
        answer.addProperty("roomId", roomId);
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/room/anchors.json?page= : the anchors who have a room, by room, in pages (from 0) of
     * {@link #PAGE_SIZE}, laid out as a plain list (layoutStyle 1), with no banners.
     */
    void liveAnchors(HttpExchange exchange) throws IOException {
        int page = Math.max(0, Integer.parseInt(ApiServer.query(exchange).getOrDefault("page", "0")));
        java.util.List<Long> rooms = new java.util.ArrayList<>(roomAnchors.keySet());
        java.util.Collections.sort(rooms);
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(rooms.size(), (page + 1) * PAGE_SIZE); i++) {
            long anchorId = roomAnchors.get(rooms.get(i));
            JsonObject anchor = new JsonObject();
            anchor.addProperty("userId", anchorId);
            anchor.addProperty("anchorId", anchorId);
            anchor.addProperty("nickName", names.get(anchorId));
            anchor.addProperty("roomId", rooms.get(i));
            list.add(anchor);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("layoutStyle", 1);
        answer.add("banners", new JsonArray());
        answer.add("list", list);
        ApiServer.answer(exchange, answer);
    }

    /** live/room/controls.json?roomId= : the administrators of the room (none for an unknown room). */
    void roomControls(HttpExchange exchange) throws IOException {
        long roomId = Long.parseLong(ApiServer.query(exchange).getOrDefault("roomId", "0"));
        JsonArray list = new JsonArray();
        synchronized (controls) {
            Set<Long> uids = controls.get(roomId);
            if (uids != null) {
                for (Long uid : new java.util.TreeSet<>(uids)) {
                    JsonObject user = new JsonObject();
                    user.addProperty("uid", uid);
                    user.addProperty("nickName", names.get(uid));
                    list.add(user);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        ApiServer.answer(exchange, answer);
    }

    /** live/user/push.json?userId= : whether notices are pushed to userId (on until turned off); unknown users answer success false. */
    void pushState(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        pushAnswer(exchange, userId);
    }

    /** POST live/user/push/set.json (userId, state): turns userId's pushed notices on (state 1) or off, and answers the new state. */
    void setPushState(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        if (names.containsKey(userId)) {
            if ("1".equals(form.get("state"))) {
                pushOff.remove(userId);
            } else {
                pushOff.add(userId);
            }
        }
        pushAnswer(exchange, userId);
    }

    private void pushAnswer(HttpExchange exchange, long userId) throws IOException {
        if (!names.containsKey(userId)) {
            ApiServer.fail(exchange, 200300, "no such user");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("state", !pushOff.contains(userId));
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/user/save.json (userId, nickname, signature, portrait, gender): saves the non-empty
     * fields of userId's profile. No signed-in user (userId 0 or unknown) answers code 200300; a
     * nickname another user has answers code 200200 with a message.
     */
    void saveUser(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        String nickname = form.getOrDefault("nickname", "");
        synchronized (names) {
            if (!names.containsKey(userId)) {
                ApiServer.fail(exchange, 200300, "login required");
                return;
            }
            for (Map.Entry<Long, String> entry : names.entrySet()) {
                if (!nickname.isEmpty() && entry.getKey() != userId && entry.getValue().equals(nickname)) {
                    ApiServer.fail(exchange, 200200, "nickname taken: " + nickname);
                    return;
                }
            }
            if (!nickname.isEmpty()) {
                names.put(userId, nickname);
            }
            Map<String, String> profile = profiles.computeIfAbsent(userId, k -> new HashMap<>());
            for (String field : new String[] {"signature", "portrait", "gender"}) {
                String value = form.getOrDefault(field, "");
                if (!value.isEmpty()) {
                    profile.put(field, value);
                }
            }
        }
        ApiServer.answer(exchange, new JsonObject());
    }

    /**
     * POST live/user/upload.json?userId=&type= (the picture's bytes): keeps the picture as userId's
     * picture of that type (e.g. liveCover) and answers in the upload form, {"retcode": 0,
     * "result": {type: its address}}; an unknown user answers retcode 200300, an empty picture 1.
     */
    void upload(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        String type = query.getOrDefault("type", "head");
        byte[] picture = exchange.getRequestBody().readAllBytes();
        JsonObject answer = new JsonObject();
        if (!names.containsKey(userId)) {
            answer.addProperty("retcode", 200300);
        } else if (picture.length == 0) {
            answer.addProperty("retcode", 1);
        } else {
            String address = LIVE_HOST + "live/picture/" + userId + "/" + type + "/"
                    + Integer.toHexString(java.util.Arrays.hashCode(picture)) + ".png";
            synchronized (names) {
                profiles.computeIfAbsent(userId, k -> new HashMap<>()).put(type, address);
            }
            JsonObject result = new JsonObject();
            result.addProperty(type, address);
            answer.addProperty("retcode", 0);
            answer.add("result", result);
        }
        ApiServer.send(exchange, answer);
    }

    /** live/user/info.json?userId= : userId's nickname, the counts of whom it follows and who follow it, and live cover (when one was uploaded); unknown users answer code 200300. */
    void userInfo(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        if (!names.containsKey(userId)) {
            ApiServer.fail(exchange, 200300, "no such user");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", userId);
        answer.addProperty("nickname", names.get(userId));
        int followCount = 0;
        int fansCount = 0;
        synchronized (follows) {
            for (String follow : follows) {
                followCount += follow.startsWith(userId + ">") ? 1 : 0;
                fansCount += follow.endsWith(">" + userId) ? 1 : 0;
            }
        }
        answer.addProperty("followCount", followCount);
        answer.addProperty("fansCount", fansCount);
        synchronized (names) {
            Map<String, String> profile = profiles.get(userId);
            if (profile != null && profile.containsKey("liveCover")) {
                answer.addProperty("liveCover", profile.get("liveCover"));
            }
        }
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/contribution/rank.json?userId= : the users who gave userId beans, each with the beans given
     * in all, the most first.
     */
    void contributionRank(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        Map<Long, Long> beans = new java.util.LinkedHashMap<>();
        for (JsonElement element : gifts) {
            JsonObject gift = element.getAsJsonObject();
            if (gift.get("to").getAsLong() == userId) {
                beans.merge(gift.get("from").getAsLong(), gift.get("beans").getAsLong(), Long::sum);
            }
        }
        java.util.List<Map.Entry<Long, Long>> ranked = new java.util.ArrayList<>(beans.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, Long> entry : ranked) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", entry.getKey());
            item.addProperty("nickName", names.get(entry.getKey()));
            item.addProperty("avatarUrl", LIVE_HOST + "avatar/" + entry.getKey() + ".png");
            item.addProperty("beanCount", entry.getValue());
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/room/last.json?liveId= : the finished live's audience count (as text) and its income in
     * diamonds (without a liveId, those of anchor userId's newest live in live.json); a live started
     * here answers from the room's viewers and the gifts given since; an unknown live answers
     * success false with code 404.
     */
    void lastLive(HttpExchange exchange) throws IOException {
        long liveId = Long.parseLong(ApiServer.query(exchange).getOrDefault("liveId", "0"));
        long anchorId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        if (liveId == 0) {
            String newest = "";
            for (JsonElement element : liveShows) {
                JsonObject show = element.getAsJsonObject();
                if (show.has("liveId") && show.get("userId").getAsLong() == anchorId && show.get("date").getAsString().compareTo(newest) > 0) {
                    newest = show.get("date").getAsString();
                    liveId = show.get("liveId").getAsLong();
                }
            }
        }
        long[] started;
        synchronized (pkApplies) {
            started = startedLives.get(liveId);
        }
        if (started != null) {
            // A live started here: the viewers in its anchor's room, and the beans given to the anchor since it began.
            long income = beans("to", started[0], (int) started[1]);
            int audience = 0;
            synchronized (viewers) {
                for (Map.Entry<Long, Long> room : roomAnchors.entrySet()) {
                    audience += room.getValue() == started[0] ? viewers.get(room.getKey()).size() : 0;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("audienceNum", String.valueOf(audience));
            answer.addProperty("income", income);
            ApiServer.answer(exchange, answer);
            return;
        }
        for (JsonElement element : liveShows) {
            JsonObject show = element.getAsJsonObject();
            if (show.has("liveId") && show.get("liveId").getAsLong() == liveId) {
                JsonObject answer = new JsonObject();
                answer.addProperty("audienceNum", show.get("audience").getAsString());
                answer.addProperty("income", show.get("diamonds").getAsLong());
                ApiServer.answer(exchange, answer);
                return;
            }
        }
        ApiServer.fail(exchange, 404, "no such live");
    }

    /** live/guard/items.json?anchorId= : the guard options on sale, primary and secondary. */
    void guardItems(HttpExchange exchange) throws IOException {
        ApiServer.answer(exchange, guardItems);
    }

    /** live/gift/list.json : the gifts that can be sent in a room ({@code gifts}). */
    void giftList(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("gifts", giftList);
        ApiServer.answer(exchange, answer);
    }

    /**
     * live/user/balance.json?userId= : the user's coins (none for a user live.json gives none) and
     * wealth, the beans of the gifts the user was given.
     */
    void balance(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        JsonObject answer = new JsonObject();
        synchronized (coins) {
            answer.addProperty("coin", String.valueOf(coins.getOrDefault(userId, 0L)));
        }
        answer.addProperty("wealth", String.valueOf(beans("to", userId, 0)));
        answer.addProperty("sent", String.valueOf(beans("from", userId, 0)));
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/guard/buy.json (userId, anchorId, name): pays the primary option of that name from the
     * user's coins and makes the user a guard of the anchor; too few coins answer code 401, an
     * unknown option 404.
     */
    void buyGuard(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long anchorId = Long.parseLong(form.getOrDefault("anchorId", "0"));
        long price = -1;
        for (JsonElement element : guardItems.getAsJsonArray("primary")) {
            if (element.getAsJsonObject().get("name").getAsString().equals(form.get("name"))) {
                price = element.getAsJsonObject().get("price").getAsLong();
            }
        }
        if (price < 0) {
            ApiServer.fail(exchange, 404, "no such guard option");
            return;
        }
        synchronized (coins) {
            long coin = coins.getOrDefault(userId, 0L);
            if (coin < price) {
                ApiServer.fail(exchange, 401, "balance too small");
                return;
            }
            coins.put(userId, coin - price);
        }
        JsonObject guard = new JsonObject();
        guard.addProperty("guardian", userId);
        guard.addProperty("anchor", anchorId);
        synchronized (follows) {
            guards.add(guard);
        }
        ApiServer.answer(exchange, new JsonObject());
    }

    /**
     * POST live/gift/send.json (roomId, userId, receiverId, giftId, count): userId sends count of
     * the gift to receiverId (0 the room's anchor), paid at the gift's price from userId's coins; the
     * receiver gets as many beans. Fails 404 for no such gift or room, 401 when the coins are short.
     */
    void sendGift(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long receiverId = Long.parseLong(form.getOrDefault("receiverId", "0"));
        int count = Math.max(1, Integer.parseInt(form.getOrDefault("count", "1")));
        if (receiverId == 0) {
            Long anchorId = roomAnchors.get(Long.parseLong(form.getOrDefault("roomId", "0")));
            receiverId = anchorId == null ? 0 : anchorId;
        }
        long price = -1;
        for (JsonElement element : giftList) {
            if (element.getAsJsonObject().get("giftId").getAsString().equals(form.get("giftId"))) {
                price = element.getAsJsonObject().get("price").getAsLong() * count;
            }
        }
        if (price < 0 || receiverId == 0) {
            ApiServer.fail(exchange, 404, "no such gift or room");
            return;
        }
        synchronized (coins) {
            long coin = coins.getOrDefault(userId, 0L);
            if (coin < price) {
                ApiServer.fail(exchange, 401, "balance too small");
                return;
            }
            coins.put(userId, coin - price);
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("from", userId);
        gift.addProperty("to", receiverId);
        gift.addProperty("beans", price);
        synchronized (follows) {
            gifts.add(gift);
        }
        ApiServer.answer(exchange, new JsonObject());
    }

    /**
     * media/activity/zhibo/getRoomContent.json?roomId=&ci=&userId= : a live room's content (live.json
     * roomContents): its anchor's id and nick name, its title, its live status (a room not begun
     * whose start time has passed answers 5), its start time, its replay's URL, how many reserved its
     * show and whether userId did, whether userId follows the anchor, its items (a film, a celebrity or a custom entry each) and, as "recommendItem", the one
     * being recommended (recommendStatus 1). An unknown room answers 404.
     */
    void roomContent(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonObject room = roomContents.get(query.getOrDefault("roomId", ""));
        if (room == null) {
            ApiServer.notFound(exchange);
            return;
        }
        long anchorId = room.get("anchorId").getAsLong();
        JsonObject base = new JsonObject();
        base.addProperty("liveUserId", anchorId);
        base.addProperty("userName", names.get(anchorId));
        int status = room.get("liveStatus").getAsInt();
        if (status == 1 && System.currentTimeMillis() >= room.get("liveStartTime").getAsLong()) {
            status = 5;
        }
        base.addProperty("liveStatus", status);
        for (String[] key : new String[][] {{"liveTitle", "liveTitle"}, {"liveStartTime", "liveStartTime"}, {"replayUrl", "liveMediaUrl"}}) {
            if (room.has(key[0])) {
                base.add(key[1], room.get(key[0]));
            }
        }
        JsonObject answer = new JsonObject();
        synchronized (reserves) {
            Set<String> reserved = reserves.computeIfAbsent(room.get("roomId").getAsString(), k -> reservers(room));
            base.addProperty("liveReserveNum", reserved.size());
            answer.addProperty("reserveActivity", reserved.contains(query.get("userId")));
        }
        answer.add("roomId", room.get("roomId"));
        answer.add("baseInfoVO", base);
        answer.add("itemInfoVOList", room.get("items"));
        for (JsonElement item : room.getAsJsonArray("items")) {
            if (recommendedPart(item) != null) {
                answer.add("recommendItem", item);
            }
        }
        synchronized (follows) {
            answer.addProperty("attentionLiveUser", follows.contains(query.get("userId") + ">" + anchorId));
        }
        ApiServer.answer(exchange, answer);
    }

    /** The item's entry (its film, celebrity or custom entry) when the room recommends it (recommendStatus 1), else null. */
    private static JsonObject recommendedPart(JsonElement item) {
        for (Map.Entry<String, JsonElement> part : item.getAsJsonObject().entrySet()) {
            if (part.getValue().getAsJsonObject().get("recommendStatus").getAsInt() == 1) {
                return part.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private static Set<String> reservers(JsonObject room) {
        Set<String> reserved = new HashSet<>();
        if (room.has("reserves")) {
            for (JsonElement uid : room.getAsJsonArray("reserves")) {
                reserved.add(uid.getAsString());
            }
        }
        return reserved;
    }

    /**
     * media/activity/zhibo/getRoomCountDownTime.json?roomId= : the start time of a room not begun
     * yet, as "playStartTime" (milliseconds, as text). Any other room answers 404.
     */
    void roomCountDown(HttpExchange exchange) throws IOException {
        JsonObject room = roomContents.get(ApiServer.query(exchange).getOrDefault("roomId", ""));
        if (room == null || !room.has("liveStartTime")) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("roomId", room.get("roomId"));
        answer.addProperty("playStartTime", room.get("liveStartTime").getAsString());
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST media/activity/zhibo/reserveActivity.json?userId=&roomId= : userId reserves the show of a
     * room not begun yet; "result" is false when it had reserved it already. Any other room answers 404.
     */
    void reserveRoom(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonObject room = roomContents.get(query.getOrDefault("roomId", ""));
        if (room == null || !room.has("liveStartTime")) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (reserves) {
            answer.addProperty("result", reserves.computeIfAbsent(room.get("roomId").getAsString(), k -> reservers(room))
                    .add(query.getOrDefault("userId", "")));
        }
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST media/activity/zhibo/setItemRecommend.json (roomId, itemPKId, userId): the viewer userId
     * was shown the room's recommended item (its "id"), counted once a viewer; answered with the
     * count as "shown". An item that the room doesn't recommend answers success false.
     */
    void itemRecommendShown(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject room = roomContents.get(form.getOrDefault("roomId", ""));
        String itemId = form.getOrDefault("itemPKId", "");
        boolean recommended = false;
        for (JsonElement item : room == null ? new JsonArray() : room.getAsJsonArray("items")) {
            JsonObject info = recommendedPart(item);
            recommended |= info != null && info.get("id").getAsString().equals(itemId);
        }
        if (!recommended) {
            ApiServer.fail(exchange, 200300, "not the room's recommended item");
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (recommendViewers) {
            Set<String> viewersShown = recommendViewers.computeIfAbsent(form.get("roomId") + "/" + itemId, k -> new HashSet<>());
            viewersShown.add(form.getOrDefault("userId", ""));
            answer.addProperty("shown", viewersShown.size());
        }
        ApiServer.answer(exchange, answer);
    }

    /** How many viewers were shown this item that the room recommends. */
    int recommendShown(String roomId, String itemId) {
        synchronized (recommendViewers) {
            return recommendViewers.getOrDefault(roomId + "/" + itemId, java.util.Collections.emptySet()).size();
        }
    }

    /**
     * media/activity/zhibo/getRoomDatas.json?roomId= : a live room's audience, as "liveShowNum" the
     * viewers present in it (live.json controls), and the seconds the app waits before asking again.
     * An unknown room answers 404.
     */
    void roomShowNum(HttpExchange exchange) throws IOException {
        String roomId = ApiServer.query(exchange).getOrDefault("roomId", "");
        if (!roomContents.containsKey(roomId)) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (viewers) {
            answer.addProperty("liveShowNum", viewers.getOrDefault(Long.parseLong(roomId), java.util.Collections.emptyList()).size());
        }
        answer.addProperty("clientDataPeriod", 5);
        ApiServer.answer(exchange, answer);
    }

    /**
     * media/activity/zhibo/getUserSig.json?roomId=&userId= : the account that userId enters a live
     * room's chat with (the live SDK is a stand-in, so the signature only names the room and the
     * user). An unknown room answers 404.
     */
    void userSign(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String roomId = query.getOrDefault("roomId", "");
        if (!roomContents.containsKey(roomId)) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", query.getOrDefault("userId", ""));
        answer.addProperty("userSig", roomId + ":" + query.getOrDefault("userId", ""));
        ApiServer.answer(exchange, answer);
    }

    private JsonObject pkUser(long userId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickName", names.get(userId));
        user.addProperty("nickname", names.get(userId));
        return user;
    }

    /**
     * POST live/pk/apply.json (userId, targetId, apply): anchor userId applies for a PK with
     * targetId (apply 1; it replaces an earlier apply) or withdraws its apply (apply 0). Result 0
     * applied, with the anchor applied to as "apply"; 1 when targetId already has
     * {@link #PK_APPLIES_MAX} applies; 5 when no such anchor; -1 withdrawn. An apply to oneself
     * answers success false.
     */
    void pkApply(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long targetId = Long.parseLong(form.getOrDefault("targetId", "0"));
        JsonObject answer = new JsonObject();
        synchronized (pkApplies) {
            if (!"1".equals(form.get("apply"))) {
                pkApplies.remove(userId);
                answer.addProperty("result", -1);
            } else if (userId == targetId) {
                ApiServer.fail(exchange, 400, "no PK with oneself");
                return;
            } else if (!names.containsKey(targetId)) {
                answer.addProperty("result", 5);
            } else if (java.util.Collections.frequency(pkApplies.values(), targetId) >= PK_APPLIES_MAX
                    && !Long.valueOf(targetId).equals(pkApplies.get(userId))) {
                answer.addProperty("result", 1);
            } else {
                pkApplies.put(userId, targetId);
                answer.addProperty("result", 0);
                answer.add("apply", pkUser(targetId));
            }
        }
        ApiServer.answer(exchange, answer);
    }

    /** live/pk/applies.json?userId= : the anchor userId's pending PK apply, as a list of none or one. */
    void pkApplies(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        JsonArray applies = new JsonArray();
        synchronized (pkApplies) {
            Long targetId = pkApplies.get(userId);
            if (targetId != null) {
                applies.add(pkUser(targetId));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("applies", applies);
        ApiServer.answer(exchange, answer);
    }

    /** live/pk/recommend.json?userId= : the live users other than userId to PK with, by id, at most 10. */
    void pkRecommend(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        java.util.List<Long> ids = new java.util.ArrayList<>(names.keySet());
        java.util.Collections.sort(ids);
        JsonArray users = new JsonArray();
        for (long id : ids) {
            if (id != userId && users.size() < 10) {
                users.add(pkUser(id));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", users);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/user/blacklist/set.json (userId, targetId, black): puts targetId on userId's black
     * list (black 1) or takes it off (black 0); an unknown user answers code 200300.
     */
    void setBlack(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long targetId = Long.parseLong(form.getOrDefault("targetId", "0"));
        if (!names.containsKey(userId) || !names.containsKey(targetId)) {
            ApiServer.fail(exchange, 200300, "no such user");
            return;
        }
        synchronized (blackLists) {
            JsonArray blocked = blackLists.get(userId);
            if (blocked == null) {
                blocked = new JsonArray();
                blackLists.put(userId, blocked);
            }
            blocked.remove(new com.google.gson.JsonPrimitive(targetId));
            if ("1".equals(form.get("black"))) {
                blocked.add(targetId);
            }
        }
        ApiServer.answer(exchange, new JsonObject());
    }

    /** live/user/topics.json?userId=&page= : the topics userId posted, newest first, in pages of 10 from 0. */
    void userTopics(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        int page = Math.max(0, Integer.parseInt(query.getOrDefault("page", "0")));
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement element : topics) {
            if (element.getAsJsonObject().get("userId").getAsLong() == userId) {
                mine.add(element.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        JsonArray list = new JsonArray();
        for (int i = page * RECORD_PAGE; i < Math.min(mine.size(), (page + 1) * RECORD_PAGE); i++) {
            list.add(mine.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("topics", list);
        ApiServer.answer(exchange, answer);
    }

    /** live/sticker/label.json?userId= : the sticker that the user placed on its lives (null data for none). */
    void stickerLabel(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        for (JsonElement element : stickerLabels) {
            if (element.getAsJsonObject().get("userId").getAsLong() == userId) {
                ApiServer.answer(exchange, element);
                return;
            }
        }
        ApiServer.answer(exchange, com.google.gson.JsonNull.INSTANCE);
    }

    /**
     * POST live/room/chat.json (roomId, userId, content): userId's chat message in the room, as the
     * room's group hands it to its members: the sender (id, nick name, head) and the text. Unknown
     * users and empty messages answer success false.
     */
    void roomChat(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        String content = form.getOrDefault("content", "");
        if (!names.containsKey(userId) || content.trim().isEmpty()) {
            ApiServer.fail(exchange, 200300, "no such user or empty message");
            return;
        }
        JsonObject sender = new JsonObject();
        sender.addProperty("userId", userId);
        sender.addProperty("nickName", names.get(userId));
        sender.addProperty("headUrl", LIVE_HOST + "avatar/" + userId + ".png");
        JsonObject answer = new JsonObject();
        answer.add("sender", sender);
        answer.addProperty("content", content);
        answer.addProperty("chatType", 0);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/room/admin.json (userId, roomId, targetId, op): userId removes targetId from the
     * room (op 0) or silences it (op 1). Only the room's anchor and its administrators may, and not
     * on the anchor; others answer success false.
     */
    void roomAdmin(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long roomId = Long.parseLong(form.getOrDefault("roomId", "0"));
        long targetId = Long.parseLong(form.getOrDefault("targetId", "0"));
        Long anchorId = roomAnchors.get(roomId);
        boolean manager;
        synchronized (controls) {
            manager = anchorId != null && (anchorId == userId || controls.get(roomId).contains(userId));
        }
        if (!manager || !names.containsKey(targetId) || anchorId == targetId) {
            ApiServer.fail(exchange, 200201, "not a manager of the room");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("targetId", targetId);
        answer.addProperty("op", Integer.parseInt(form.getOrDefault("op", "0")));
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/room/enter.json (roomId, userId): userId enters the room (its anchor is no viewer of
     * it); answers the room's viewers in the order they entered (id, nick name, picture) and their
     * count. An unknown room or user answers success false.
     */
    void roomEnter(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long roomId = Long.parseLong(form.getOrDefault("roomId", "0"));
        if (!roomAnchors.containsKey(roomId) || !names.containsKey(userId)) {
            ApiServer.fail(exchange, 200300, "no such room or user");
            return;
        }
        JsonArray users = new JsonArray();
        synchronized (viewers) {
            java.util.List<Long> present = viewers.get(roomId);
            if (!isRoomAnchor(roomId, userId) && !present.contains(userId)) {
                present.add(userId);
            }
            for (long id : present) {
                users.add(viewer(id));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", users);
        answer.addProperty("count", users.size());
        ApiServer.answer(exchange, answer);
    }

    /** A viewer as the room's lists give one: id, nick name, picture. */
    private JsonObject viewer(long id) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("nickName", names.get(id));
        user.addProperty("avatarUrl", LIVE_HOST + "avatar/" + id + ".png");
        return user;
    }

    /**
     * live/room/users.json?roomId=&start=&end= : the room's viewers from index start (inclusive) to
     * end (exclusive) in the order they entered (id, nick name, picture), and their count. An
     * unknown room answers success false.
     */
    void roomUsers(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long roomId = Long.parseLong(query.getOrDefault("roomId", "0"));
        if (!roomAnchors.containsKey(roomId)) {
            ApiServer.fail(exchange, 200300, "no such room");
            return;
        }
        JsonArray users = new JsonArray();
        int count;
        synchronized (viewers) {
            java.util.List<Long> present = viewers.get(roomId);
            count = present.size();
            int start = Math.max(0, Integer.parseInt(query.getOrDefault("start", "0")));
            int end = Math.min(count, Integer.parseInt(query.getOrDefault("end", String.valueOf(count))));
            for (int i = start; i < end; i++) {
                users.add(viewer(present.get(i)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", users);
        answer.addProperty("count", count);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/room/ban.json (userId, targetId, byNumber): bans targetId's client. No account here
     * holds the live server's administrator role that this takes, so every ban answers success false.
     */
    void roomBan(HttpExchange exchange) throws IOException {
        ApiServer.form(exchange);
        ApiServer.fail(exchange, 200202, "not an administrator");
    }

    private boolean isRoomAnchor(long roomId, long userId) {
        Long anchorId = roomAnchors.get(roomId);
        return anchorId != null && anchorId == userId;
    }

    /**
     * live/room/applies.json?roomId=&userId=&roomType= : the applications to the room's anchor
     * userId: no guest applies to a seat or a link here, and the PK applies of the other anchors.
     * Anyone but the room's anchor answers success false.
     */
    void roomApplies(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long roomId = Long.parseLong(query.getOrDefault("roomId", "0"));
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        if (!isRoomAnchor(roomId, userId)) {
            ApiServer.fail(exchange, 200201, "not the room's anchor");
            return;
        }
        JsonArray applies = new JsonArray();
        synchronized (pkApplies) {
            for (Map.Entry<Long, Long> apply : pkApplies.entrySet()) {
                if (apply.getValue() == userId) {
                    applies.add(pkUser(apply.getKey()));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("seatApplies", new JsonArray());
        answer.add("linkApplies", new JsonArray());
        answer.add("pkApplies", applies);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/room/reply.json (roomId, userId, targetId, code, roomType): the room's anchor userId
     * answers targetId's application, code 0 accepting. For a PK (room type 2) the application must
     * be pending with userId; it is taken off, and an accepted one starts a PK, answered as "pkId".
     */
    void roomReply(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long roomId = Long.parseLong(form.getOrDefault("roomId", "0"));
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long targetId = Long.parseLong(form.getOrDefault("targetId", "0"));
        if (!isRoomAnchor(roomId, userId)) {
            ApiServer.fail(exchange, 200201, "not the room's anchor");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("targetId", targetId);
        if ("2".equals(form.get("roomType"))) {
            synchronized (pkApplies) {
                if (!Long.valueOf(userId).equals(pkApplies.get(targetId))) {
                    ApiServer.fail(exchange, 200203, "no such PK application");
                    return;
                }
                pkApplies.remove(targetId);
                if ("0".equals(form.get("code"))) {
                    long pkId = nextPkId++;
                    pks.put(pkId, new long[] {userId, targetId});
                    answer.addProperty("pkId", pkId);
                }
            }
        }
        ApiServer.answer(exchange, answer);
    }

    /** POST live/pk/close.json (userId, pkId): one of the PK's anchors ends it; others answer success false. */
    void closePk(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long pkId = Long.parseLong(form.getOrDefault("pkId", "0"));
        synchronized (pkApplies) {
            long[] anchors = pks.get(pkId);
            if (anchors == null || (anchors[0] != userId && anchors[1] != userId)) {
                ApiServer.fail(exchange, 200204, "no such PK");
                return;
            }
            pks.remove(pkId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pkId", pkId);
        ApiServer.answer(exchange, answer);
    }

    /** POST live/room/seat.json (roomId, userId, targetId, op, micState): the room's anchor sets a seat's mic state. */
    void roomSeat(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        if (!isRoomAnchor(Long.parseLong(form.getOrDefault("roomId", "0")), Long.parseLong(form.getOrDefault("userId", "0")))) {
            ApiServer.fail(exchange, 200201, "not the room's anchor");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("targetId", Long.parseLong(form.getOrDefault("targetId", "0")));
        answer.addProperty("micState", Integer.parseInt(form.getOrDefault("micState", "0")));
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/room/state.json (roomId, userId, state): the room's anchor tells the live's state
     * (0 started, 1 in the background, 2 back in front).
     */
    void roomState(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        if (!isRoomAnchor(Long.parseLong(form.getOrDefault("roomId", "0")), Long.parseLong(form.getOrDefault("userId", "0")))) {
            ApiServer.fail(exchange, 200201, "not the room's anchor");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("state", Integer.parseInt(form.getOrDefault("state", "0")));
        ApiServer.answer(exchange, answer);
    }

    /** POST live/room/start.json (userId): the anchor of a room starts a live, answered as "liveId"; others answer success false. */
    void startLive(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.form(exchange).getOrDefault("userId", "0"));
        if (!roomAnchors.containsValue(userId)) {
            ApiServer.fail(exchange, 200201, "no room of this anchor");
            return;
        }
        JsonObject answer = new JsonObject();
        int given;
        synchronized (follows) {
            given = gifts.size();
        }
        synchronized (pkApplies) {
            startedLives.put(nextLiveId, new long[] {userId, given});
            answer.addProperty("liveId", nextLiveId++);
        }
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/game/join.json (roomId, userId): userId asks to play the room's dice round. Result
     * 0 joined, with the player as "player"; 2 already playing; 1 when the {@link #DICE_SEATS}
     * seats are taken. An unknown user or the room's anchor answers success false.
     */
    void joinGame(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long roomId = Long.parseLong(form.getOrDefault("roomId", "0"));
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        if (!names.containsKey(userId) || isRoomAnchor(roomId, userId)) {
            ApiServer.fail(exchange, 200300, "no such player");
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (dicePlayers) {
            java.util.Set<Long> players = dicePlayers.computeIfAbsent(roomId, k -> new java.util.HashSet<>());
            if (players.contains(userId)) {
                answer.addProperty("result", 2);
            } else if (players.size() >= DICE_SEATS) {
                answer.addProperty("result", 1);
            } else {
                players.add(userId);
                answer.addProperty("result", 0);
                answer.add("player", pkUser(userId));
            }
        }
        ApiServer.answer(exchange, answer);
    }
}

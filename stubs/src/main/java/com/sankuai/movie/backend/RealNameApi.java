// Stand-in for the app's HTTP API server, which can't be had: the signed-in user's real-name record, its submission and its verify result, computed from realname.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * realname.json holds the ID types that a real name can be given with, the nations to choose
 * from, the page's tip and agreement, the face check's app settings and the records on file (whose,
 * name, ID type and number, when bound). No identity is checked here: a submission is kept as it
 * is given, and becomes the user's record when its verify result is asked for. Refusals answer
 * {"success": false, "error": {"code", "message"}}.
 */
final class RealNameApi {
    private final JsonObject data;
    private final UserApi users;
    private final Map<Long, JsonObject> records = new HashMap<>();
    private final Map<String, JsonObject> submissions = new HashMap<>();
    private final Map<Long, JsonObject> lastSubmissions = new HashMap<>();

    RealNameApi(JsonObject data, UserApi users) {
        this.data = data;
        this.users = users;
        for (JsonElement record : data.getAsJsonArray("records")) {
            records.put(record.getAsJsonObject().get("userId").getAsLong(), record.getAsJsonObject());
        }
    }

    /**
     * verify/user/realname/queryStatus?userId= (header token): the token's user's record as
     * realNameInfo; without one, the tip, the ID types (list), the agreement and both nation lists.
     */
    synchronized void status(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        if (userId == 0) {
            UserApi.refusePassport(exchange, 401, "Not signed in");
            return;
        }
        JsonObject status = new JsonObject();
        if (records.containsKey(userId)) {
            status.add("realNameInfo", info(records.get(userId)));
        } else {
            status.add("tip", data.get("tip"));
            status.add("list", data.get("idTypes"));
            status.add("agreementUrl", data.get("agreementUrl"));
            status.add("nationGroupList", data.get("nationGroupList"));
            status.add("foreignerNationGroupList", data.get("foreignerNationGroupList"));
        }
        ApiServer.answer(exchange, status);
    }

    /**
     * POST verify/user/realname/submit, name, idNo, idType, verifyType, nationCode (header token):
     * the submission kept under a new verifyId, answered with what the face check starts from
     * (appId, version and licence of the file, a nonce, the user, the sign: SHA-1 of those values
     * sorted). Refused for an unknown ID type (1002) or a missing nation that it asks for (1003).
     */
    synchronized void submit(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject type = find(data.getAsJsonArray("idTypes"), "code", form.get("idType"));
        if (userId == 0) {
            UserApi.refusePassport(exchange, 401, "Not signed in");
        } else if (type == null) {
            UserApi.refusePassport(exchange, 1002, "Unknown ID type");
        } else if (type.get("requireNationCode").getAsBoolean() && nation(form.get("nationCode")) == null) {
            UserApi.refusePassport(exchange, 1003, "Choose a nation");
        } else {
            JsonObject submission = new JsonObject();
            submission.addProperty("userId", userId);
            submission.addProperty("realName", form.get("name"));
            submission.addProperty("idType", type.get("code").getAsInt());
            submission.addProperty("idNo", form.get("idNo"));
            submission.addProperty("nationCode", form.get("nationCode"));
            String verifyId = UUID.randomUUID().toString();
            submissions.put(verifyId, submission);
            lastSubmissions.put(userId, submission);
            JsonObject face = data.getAsJsonObject("face");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String[] signed = {face.get("appId").getAsString(), face.get("version").getAsString(), nonce, String.valueOf(userId)};
            Arrays.sort(signed);
            JsonObject started = new JsonObject();
            started.add("appId", face.get("appId"));
            started.add("version", face.get("version"));
            started.add("licence", face.get("licence"));
            started.addProperty("nonce", nonce);
            started.addProperty("userId", String.valueOf(userId));
            started.addProperty("sign", sha1(String.join("", signed)));
            started.addProperty("verifyId", verifyId);
            started.addProperty("faceId", "face-" + verifyId);
            ApiServer.answer(exchange, started);
        }
    }

    /**
     * POST verify/user/realname/queryVerifyResult, verifyId, isReplaceBind, verifyType (header
     * token): the user's submission of that verifyId bound as their record, answered as
     * realNameInfo. Refused for another's or an unknown verifyId (1001), and for an ID bound to
     * another user unless isReplaceBind moves it (10012027).
     */
    synchronized void verifyResult(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject submission = submissions.get(form.get("verifyId"));
        if (submission == null || submission.get("userId").getAsLong() != userId) {
            UserApi.refusePassport(exchange, 1001, "No such verification");
            return;
        }
        for (JsonObject record : records.values()) {
            if (record.get("userId").getAsLong() != userId && record.get("idType").equals(submission.get("idType"))
                    && record.get("idNo").equals(submission.get("idNo"))) {
                if (!Boolean.parseBoolean(form.get("isReplaceBind"))) {
                    UserApi.refusePassport(exchange, 10012027, "The ID is bound to another account");
                    return;
                }
                records.remove(record.get("userId").getAsLong());
                break;
            }
        }
        JsonObject record = submission.deepCopy();
        record.addProperty("bindTime", LocalDate.now().toString());
        records.put(userId, record);
        JsonObject result = new JsonObject();
        result.add("realNameInfo", info(record));
        ApiServer.answer(exchange, result);
    }

    /** The last real name that this user submitted (userId, realName, idType, idNo, nationCode), or null. */
    synchronized JsonObject lastSubmission(long userId) {
        return lastSubmissions.get(userId);
    }

    /** A record as realNameInfo: its ID type's desc, its nation's name, the ID number masked but its first and last. */
    private JsonObject info(JsonObject record) {
        JsonObject info = new JsonObject();
        String idNo = record.get("idNo").getAsString();
        info.add("realName", record.get("realName"));
        info.add("idType", record.get("idType"));
        info.add("idTypeDesc", find(data.getAsJsonArray("idTypes"), "code", record.get("idType").getAsString()).get("desc"));
        info.addProperty("idNo", idNo.length() < 3 ? idNo : idNo.charAt(0) + "*".repeat(idNo.length() - 2) + idNo.charAt(idNo.length() - 1));
        info.add("bindTime", record.get("bindTime"));
        JsonObject nation = record.has("nationCode") && !record.get("nationCode").isJsonNull() ? nation(record.get("nationCode").getAsString()) : null;
        if (nation != null) {
            info.add("nationCode", nation.get("code"));
            info.add("nationDesc", nation.get("name"));
        }
        return info;
    }

    private JsonObject nation(String code) {
        for (String list : new String[]{"nationGroupList", "foreignerNationGroupList"}) {
            for (JsonElement group : data.getAsJsonArray(list)) {
                JsonObject nation = find(group.getAsJsonObject().getAsJsonArray("list"), "code", code);
                if (nation != null) {
                    return nation;
                }
            }
        }
        return null;
    }

    private static JsonObject find(Iterable<JsonElement> items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

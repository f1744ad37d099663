// Stand-in for the pay server's bar code paths, which can't be had: the signed-in user's pay code, made from the request and the account's wallet and pay settings; no code is ever paid here.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The pay code request comes packed in the field "request": its form (query_token, pay_type,
 * bank_card, installed_apps, bindcard_success), URL-encoded, in URL-safe Base64. The user is the
 * one whose token the request carries; barcode.json holds the pages' texts.
 */
final class BarcodeApi {
    private final JsonObject texts;
    private final WalletApi wallets;
    private final CashierApi cashier;
    private final Random random = new Random();
    private final Map<String, Long> sessions = new HashMap<>();

    BarcodeApi(JsonObject texts, WalletApi wallets, CashierApi cashier) {
        this.texts = texts;
        this.wallets = wallets;
        this.cashier = cashier;
    }

    /**
     * POST /api/barcode/info (request, pay_password): a user with no bank card, who hasn't just
     * bound one, gets the bind-card guide (page_action "cardbin"); a user whose pay code is off
     * must give the pay password first ("paypassword", with a new query token); a wrong password is
     * refused as the pay password check refuses it; else the pay code, new each time (18 digits),
     * with the code session's query token and steps and the pay ways: the balance, each card, and
     * adding a card; the one asked for is selected when it can pay, else the first that can.
     * Nobody signed in: 404.
     */
    synchronized void info(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallets.walletOf(exchange);
        JsonObject account = wallet == null ? null : cashier.accountOf(wallet.get("userId").getAsLong());
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = wallet.get("userId").getAsLong();
        Map<String, String> request = decode(form.get("request"));
        JsonArray cards = wallet.has("bankcards") ? wallet.getAsJsonArray("bankcards") : new JsonArray();
        JsonObject answer = new JsonObject();
        answer.add("top_title", texts.get("topTitle"));
        answer.add("bottom_title", texts.get("bottomTitle"));
        answer.add("help_url", texts.get("helpUrl"));
        String password = form.get("pay_password");
        if (cards.size() == 0 && !"1".equals(request.get("bindcard_success"))) {
            JsonObject guide = texts.getAsJsonObject("bindCard");
            answer.addProperty("page_action", "cardbin");
            answer.add("page_title", guide.get("pageTitle"));
            answer.add("guide_first_text", guide.get("guideFirstText"));
            answer.add("guide_second_text", guide.get("guideSecondText"));
            answer.add("button_text", guide.get("buttonText"));
            bare(exchange, answer);
            return;
        }
        boolean on = account.has("payCodeOn") && account.get("payCodeOn").getAsBoolean();
        if (!on && (password == null || password.isEmpty())) {
            JsonObject check = texts.getAsJsonObject("checkPassword");
            JsonObject checkPassword = new JsonObject();
            checkPassword.add("page_title", check.get("pageTitle"));
            checkPassword.add("page_tip", check.get("pageTip"));
            checkPassword.add("page_subtip", check.get("pageSubtip"));
            answer.addProperty("page_action", "paypassword");
            answer.add("page_title", check.get("pageTitle"));
            answer.add("check_pay_password", checkPassword);
            answer.addProperty("query_token", newSession(userId));
            bare(exchange, answer);
            return;
        }
        if (password != null && !password.isEmpty()) {
            if (!cashier.checkPassword(exchange, account, password)) {
                return;
            }
            account.addProperty("payCodeOn", true);
        }
        String token = request.get("query_token");
        if (token == null || !Long.valueOf(userId).equals(sessions.get(token))) {
            token = newSession(userId);
        }
        answer.addProperty("query_token", token);
        answer.add("query_steps", texts.get("querySteps"));
        JsonArray codes = new JsonArray();
        codes.add(String.format("62%06d%010d", userId % 1000000, (long) (random.nextDouble() * 1e10)));
        answer.add("paycode_tokens", codes);
        answer.add("pay_info", payWays(wallet, cards, request.get("pay_type"), request.get("bank_card")));
        answer.addProperty("show_close_btn", true);
        answer.addProperty("show_wxnp_pay_setting", wallet.has("wxNoPassOn") && wallet.get("wxNoPassOn").getAsBoolean());
        bare(exchange, answer);
    }

    /**
     * POST /api/barcode/query (query_token): the order a merchant made with the code of this
     * session; none ever is here, so the answer holds no order ({}).
     */
    void query(HttpExchange exchange) throws IOException {
        ApiServer.form(exchange);
        bare(exchange, new JsonObject());
    }

    /** POST /api/barcode/close: the signed-in user's pay code is off until the password is given again. */
    synchronized void close(HttpExchange exchange) throws IOException {
        ApiServer.form(exchange);
        JsonObject wallet = wallets.walletOf(exchange);
        JsonObject account = wallet == null ? null : cashier.accountOf(wallet.get("userId").getAsLong());
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        account.addProperty("payCodeOn", false);
        bare(exchange, new JsonObject());
    }

    private JsonArray payWays(JsonObject wallet, JsonArray cards, String payType, String bankCard) {
        JsonArray ways = new JsonArray();
        boolean hasBalance = wallet.has("balance") && Double.parseDouble(wallet.get("balance").getAsString()) > 0;
        ways.add(payWay("balancepay", texts.get("balanceName").getAsString(), null, null, hasBalance));
        for (JsonElement element : cards) {
            JsonObject card = element.getAsJsonObject();
            ways.add(payWay("bankpay", card.get("bankName").getAsString() + card.get("cardType").getAsString(),
                    card.get("bankcardId").getAsString(), "(" + card.get("tailNo").getAsString() + ")", true));
        }
        ways.add(payWay("cardpay", texts.get("addCardName").getAsString(), null, null, true));
        JsonObject chosen = null;
        for (JsonElement element : ways) {
            JsonObject way = element.getAsJsonObject();
            String card = way.has("card_info") ? way.getAsJsonObject("card_info").get("bank_card").getAsString() : "";
            if (way.get("enable").getAsBoolean() && way.get("pay_type").getAsString().equals(payType)
                    && card.equals(bankCard == null ? "" : bankCard)) {
                chosen = way;
            }
        }
        for (JsonElement element : ways) {
            JsonObject way = element.getAsJsonObject();
            if (chosen == null && way.get("enable").getAsBoolean() && !"cardpay".equals(way.get("pay_type").getAsString())) {
                chosen = way;
            }
        }
        if (chosen != null) {
            chosen.addProperty("selected", true);
        }
        return ways;
    }

    private static JsonObject payWay(String payType, String name, String bankCard, String nameExt, boolean enable) {
        JsonObject way = new JsonObject();
        way.addProperty("pay_type", payType);
        way.addProperty("name", name);
        if (bankCard != null) {
            JsonObject card = new JsonObject();
            card.addProperty("bank_card", bankCard);
            card.addProperty("name_ext", nameExt);
            way.add("card_info", card);
        }
        way.addProperty("enable", enable);
        way.addProperty("selected", false);
        return way;
    }

    private String newSession(long userId) {
        String token = "q-" + userId + "-" + (sessions.size() + 1);
        sessions.put(token, userId);
        return token;
    }

    /** The request's fields, as BarcodeRequestEncoder packs them. */
    private static Map<String, String> decode(String packed) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (packed == null || packed.isEmpty()) {
            return fields;
        }
        String form = new String(Base64.getUrlDecoder().decode(packed), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void bare(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

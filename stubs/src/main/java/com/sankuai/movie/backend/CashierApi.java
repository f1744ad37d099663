// Stand-in for the pay server's cashier paths, which can't be had: which cashier a trade is paid in, from cashier.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * cashier.json holds the trades (number, pay token, whose, how much) and each account's pay
 * settings. The pay client reads its answers bare, with no envelope. Nothing is ever paid here.
 */
final class CashierApi {
    private final JsonObject data;

    CashierApi(JsonObject data) {
        this.data = data;
    }

    /**
     * POST /cashier/route (trade_number, pay_token, extra_param {"userid","token"}): flash pay, with
     * its guide page, when the trade is the signed-in user's and that account has flash pay on;
     * else the traditional cashier. An unknown trade or a wrong pay token answers 404.
     */
    void route(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject trade = trade(form.get("trade_number"), form.get("pay_token"));
        if (trade == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject account = signedIn(form.get("extra_param"), trade.get("userId").getAsLong());
        JsonObject answer = new JsonObject();
        JsonObject cashierInfo = new JsonObject();
        if (account != null && account.get("flashPay").getAsBoolean()) {
            JsonObject guide = new JsonObject();
            guide.add("ab_test", account.get("guide"));
            guide.add("title", account.get("guideTitle"));
            guide.add("tip", account.get("guideTip"));
            guide.add("total_fee", trade.get("totalFee"));
            JsonObject flashPay = new JsonObject();
            flashPay.add("guide_page", guide);
            flashPay.addProperty("is_payed", false);
            cashierInfo.add("flash_pay", flashPay);
            answer.addProperty("cashier_type", "flashpay");
        } else {
            JsonObject tradition = new JsonObject();
            tradition.add("total_fee", trade.get("totalFee"));
            tradition.add("subject", trade.get("subject"));
            cashierInfo.add("tradition_pay", tradition);
            answer.addProperty("cashier_type", "traditionpay");
        }
        answer.add("cashier_info", cashierInfo);
        bare(exchange, answer);
    }

    /** POST /cashier/flashpay/close: the trade stays unpaid; answers {} for a known trade. */
    void closeFlashPay(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        if (trade(form.get("trade_number"), form.get("pay_token")) == null) {
            ApiServer.notFound(exchange);
            return;
        }
        bare(exchange, new JsonObject());
    }

    private JsonObject trade(String number, String payToken) {
        for (JsonElement element : data.getAsJsonArray("trades")) {
            JsonObject trade = element.getAsJsonObject();
            if (trade.get("tradeNumber").getAsString().equals(number) && trade.get("payToken").getAsString().equals(payToken)) {
                return trade;
            }
        }
        return null;
    }

    /** The pay settings of the account that extra_param names, when that is the trade's owner. */
    private JsonObject signedIn(String extraParam, long owner) {
        if (extraParam == null || extraParam.isEmpty()) {
            return null;
        }
        JsonObject param = JsonParser.parseString(extraParam).getAsJsonObject();
        if (!param.has("userid") || param.get("userid").getAsLong() != owner) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("userId").getAsLong() == owner) {
                return account;
            }
        }
        return null;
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

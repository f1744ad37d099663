// Stand-in for the pay server's cashier and pay password paths, which can't be had: which cashier a trade is paid in, the cash tickets it may use, and each account's pay password, from cashier.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

/**
 * cashier.json holds the trades (number, pay token, whose, how much) and each account's pay
 * settings. The pay client reads its answers bare, with no envelope. Nothing is ever paid here.
 */
final class CashierApi {
    private final JsonObject data;
    private final Random random = new Random();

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

    /**
     * POST /cashier/cashtickets (trade_number, pay_token, offset, limit): a page of the cash
     * tickets of the trade's owner, from offset, at most limit of them; the page info gives the
     * next offset and the count of all; the page's title and help line. An unknown trade or a
     * wrong pay token answers 404.
     */
    void cashTickets(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject trade = trade(form.get("trade_number"), form.get("pay_token"));
        if (trade == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray tickets = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("userId").getAsLong() == trade.get("userId").getAsLong() && account.has("cashTickets")) {
                tickets = account.getAsJsonArray("cashTickets");
            }
        }
        int offset = form.get("offset") == null ? 0 : Integer.parseInt(form.get("offset"));
        int limit = form.get("limit") == null ? 20 : Integer.parseInt(form.get("limit"));
        int end = Math.min(tickets.size(), offset + limit);
        JsonArray page = new JsonArray();
        for (int i = offset; i < end; i++) {
            page.add(tickets.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("offset", end);
        pageInfo.addProperty("total", tickets.size());
        JsonObject texts = data.getAsJsonObject("cashTicketPage");
        JsonObject answer = new JsonObject();
        answer.add("page_info", pageInfo);
        answer.add("cash_tickets", page);
        answer.add("page_title", texts.get("title"));
        answer.add("help_info", texts.get("helpInfo"));
        answer.add("help_url", texts.get("helpUrl"));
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

    /**
     * POST /api/password/sendsms (scene, extra_param): a new six-digit code is "sent" to the
     * signed-in account's phone, kept on the account until it is checked. Nobody signed in: 404.
     */
    void sendSms(HttpExchange exchange) throws IOException {
        JsonObject account = account(ApiServer.form(exchange).get("extra_param"));
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        account.addProperty("smsCode", String.format("%06d", random.nextInt(1000000)));
        bare(exchange, new JsonObject());
    }

    /**
     * POST /api/password/verifysms (verifycode, scene, extra_param): the last code sent, once; a
     * different or no code is refused. Nobody signed in: 404.
     */
    void verifySms(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject account = account(form.get("extra_param"));
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        if (!account.has("smsCode") || !account.get("smsCode").getAsString().equals(form.get("verifycode"))) {
            error(exchange, 118010, "验证码错误，请重新输入");
            return;
        }
        account.remove("smsCode");
        bare(exchange, new JsonObject());
    }

    /**
     * POST /cashier/smscode (extra_param): a new six-digit code that confirms a payment is "sent"
     * to the signed-in account's phone, kept on the account until a payment checks it; answers
     * the message SUCCESS. Nobody signed in: 404.
     */
    void payCode(HttpExchange exchange) throws IOException {
        JsonObject account = account(ApiServer.form(exchange).get("extra_param"));
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        account.addProperty("payCode", String.format("%06d", random.nextInt(1000000)));
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "SUCCESS");
        bare(exchange, answer);
    }

    /**
     * POST /cashier/cardbin (trade_number, pay_token, pay_money): the card number page of a trade:
     * its title, the tip with the trade's amount, one factor, the card number (bankcard_no), and
     * the card camera allowed. An unknown trade or a wrong pay token answers 404.
     */
    void cardBinPage(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject trade = trade(form.get("trade_number"), form.get("pay_token"));
        if (trade == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject display = new JsonObject();
        display.addProperty("factorName", "卡号");
        display.addProperty("factorTip", "请输入本人银行卡号");
        JsonObject factor = new JsonObject();
        factor.addProperty("factorKey", "bankcard_no");
        factor.add("factorDisplay", display);
        JsonArray group = new JsonArray();
        group.add(factor);
        JsonArray factors = new JsonArray();
        factors.add(group);
        JsonObject answer = new JsonObject();
        answer.addProperty("page_title", "添加银行卡");
        answer.addProperty("page_tip", "支付" + trade.get("totalFee").getAsString() + "元，请输入本人银行卡号");
        answer.add("factors", factors);
        answer.addProperty("is_scancard_available", true);
        bare(exchange, answer);
    }

    /**
     * POST /cashier/pay (sms_code, context_info, extra_param): a code other than the last one sent
     * is refused at level 5 (118010), for the page to show by the code field; the right code is
     * used up, and the payment is still refused: nothing is ever paid here. Nobody signed in: 404.
     */
    void pay(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject account = account(form.get("extra_param"));
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        if (!account.has("payCode") || !account.get("payCode").getAsString().equals(form.get("sms_code"))) {
            error(exchange, 118010, "验证码错误，请重新输入", 5);
            return;
        }
        account.remove("payCode");
        error(exchange, 117000, "支付未完成", 0);
    }

    /**
     * POST /api/password/premodify (extra_param): the tips for entering the signed-in account's
     * pay password before it is changed; after wrong entries the sub-tip tells how many are left.
     * Nobody signed in: 404.
     */
    void preModifyPassword(HttpExchange exchange) throws IOException {
        JsonObject account = account(ApiServer.form(exchange).get("extra_param"));
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject tips = data.getAsJsonObject("passwordTips");
        JsonObject answer = new JsonObject();
        answer.add("page_tip", tips.get("old"));
        int wrong = account.has("wrongTries") ? account.get("wrongTries").getAsInt() : 0;
        if (wrong > 0) {
            answer.addProperty("sub_page_tip", left(tips, wrong));
        }
        bare(exchange, answer);
    }

    /**
     * POST /api/password/confirm (pay_password, extra_param): the account's pay password, right:
     * the tips for the new one; wrong: error 118003 with the tries left, and once none are left
     * every entry is refused (118004, locked).
     */
    void confirmPassword(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject account = account(form.get("extra_param"));
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject tips = data.getAsJsonObject("passwordTips");
        if (checkPassword(exchange, account, form.get("pay_password"))) {
            JsonObject answer = new JsonObject();
            answer.add("page_tip", tips.get("set"));
            answer.add("next_page_tip", tips.get("again"));
            bare(exchange, answer);
        }
    }

    /**
     * POST /api/password/modify (new_password, confirm_password, old_password, extra_param): the old
     * password is checked as in confirm; the new one, six digits given twice alike, becomes the
     * account's pay password (error 118005 otherwise).
     */
    void modifyPassword(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject account = account(form.get("extra_param"));
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        if (!checkPassword(exchange, account, form.get("old_password"))) {
            return;
        }
        String password = form.get("new_password");
        if (password == null || !password.matches("[0-9]{6}") || !password.equals(form.get("confirm_password"))) {
            error(exchange, 118005, "两次输入的新密码不一致");
            return;
        }
        account.addProperty("payPassword", password);
        bare(exchange, new JsonObject());
    }

    /**
     * POST /api/password/set (pay_password1, pay_password2, extra_param): the pay step that sets a
     * new pay password. Six digits given twice alike become the account's pay password (else 118005
     * at level 5, to be typed again); the answer is the step's next state: done (isBinded), nothing
     * paid.
     */
    void setPassword(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject account = account(form.get("extra_param"));
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        String password = form.get("pay_password1");
        if (password == null || !password.matches("[0-9]{6}") || !password.equals(form.get("pay_password2"))) {
            error(exchange, 118005, "两次输入的密码不一致", 5);
            return;
        }
        account.addProperty("payPassword", password);
        JsonObject answer = new JsonObject();
        answer.addProperty("isPayed", false);
        answer.addProperty("isBinded", true);
        bare(exchange, answer);
    }

    /** True when the password is the account's; else answers the error and counts the wrong try. */
    boolean checkPassword(HttpExchange exchange, JsonObject account, String password) throws IOException {
        JsonObject tips = data.getAsJsonObject("passwordTips");
        int wrong = account.has("wrongTries") ? account.get("wrongTries").getAsInt() : 0;
        if (wrong >= tips.get("tries").getAsInt()) {
            error(exchange, 118004, tips.get("locked").getAsString());
            return false;
        }
        if (account.get("payPassword").getAsString().equals(password)) {
            account.addProperty("wrongTries", 0);
            return true;
        }
        account.addProperty("wrongTries", ++wrong);
        if (wrong >= tips.get("tries").getAsInt()) {
            error(exchange, 118004, tips.get("locked").getAsString());
        } else {
            error(exchange, 118003, left(tips, wrong));
        }
        return false;
    }

    /**
     * As checkPassword, with the codes of a withdrawal's password pad: a wrong one 118012 (level
     * 5, the pad stays with the tip), a locked account 118013 (find the password again).
     */
    boolean checkWithdrawPassword(HttpExchange exchange, JsonObject account, String password) throws IOException {
        JsonObject tips = data.getAsJsonObject("passwordTips");
        int wrong = account.has("wrongTries") ? account.get("wrongTries").getAsInt() : 0;
        if (wrong < tips.get("tries").getAsInt() && account.get("payPassword").getAsString().equals(password)) {
            account.addProperty("wrongTries", 0);
            return true;
        }
        if (wrong < tips.get("tries").getAsInt()) {
            account.addProperty("wrongTries", ++wrong);
        }
        if (wrong >= tips.get("tries").getAsInt()) {
            error(exchange, 118013, tips.get("locked").getAsString());
        } else {
            error(exchange, 118012, left(tips, wrong), 5);
        }
        return false;
    }

    /** A new trade of the user's, unpaid, with its number and pay token. */
    synchronized JsonObject newTrade(long userId, String totalFee, String subject) {
        JsonArray trades = data.getAsJsonArray("trades");
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeNumber", "T" + userId + String.format("%04d", trades.size() + 1));
        trade.addProperty("payToken", "pt-" + userId + "-" + (trades.size() + 1));
        trade.addProperty("userId", userId);
        trade.addProperty("totalFee", Double.parseDouble(totalFee));
        trade.addProperty("subject", subject);
        trades.add(trade);
        return trade;
    }

    private static String left(JsonObject tips, int wrong) {
        return String.format(tips.get("wrong").getAsString(), tips.get("tries").getAsInt() - wrong);
    }

    /** The pay settings of the user's account, or null. */
    JsonObject accountOf(long userId) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("userId").getAsLong() == userId) {
                return account;
            }
        }
        return null;
    }

    /** The pay settings of the account that extra_param names. */
    private JsonObject account(String extraParam) {
        if (extraParam == null || extraParam.isEmpty()) {
            return null;
        }
        JsonObject param = JsonParser.parseString(extraParam).getAsJsonObject();
        if (!param.has("userid")) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("userId").getAsLong() == param.get("userid").getAsLong()) {
                return account;
            }
        }
        return null;
    }

    /** A refusal as the pay client reads it: {"error": {code, message}}. */
    static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        bare(exchange, answer);
    }

    /** A refusal with the level that tells the pay client how to show it. */
    static void error(HttpExchange exchange, int code, String message, int level) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("level", level);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        bare(exchange, answer);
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

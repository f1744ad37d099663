// Stand-in for the app's HTTP API server, which can't be had: the group-buy pay info and the RPC calls of the pay and buy screens, computed from dealorders.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * dealorders.json holds the deals with their price and purchase limits, the pay types offered,
 * the users with their token, bound mobile and balance, their vouchers, their delivery addresses
 * and the group-buy orders. Orders made and codes
 * sent here last for the server's run.
 */
final class MobileRpcApi {
    private final JsonObject data;
    private final Map<String, String> codesByMobile = new HashMap<>();
    private final Random random = new Random();
    private long lastOrderId = 70100;

    MobileRpcApi(JsonObject data) {
        this.data = data;
    }

    /** The last check code sent to this mobile, as its owner would read it. */
    synchronized String lastCode(String mobile) {
        return codesByMobile.get(mobile);
    }

    /**
     * group/v1/deal/{dealId}/payinfo?userid= : an order of one of the deal for the user, answered
     * with the deal, the order (amount, balance, pay types) and the user's bound mobile; 404 for
     * an unknown deal.
     */
    synchronized void payInfo(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject deal = find(data.getAsJsonArray("deals"), "dealId", JsonParser.parseString(path[path.length - 2]));
        if (deal == null) {
            ApiServer.notFound(exchange);
            return;
        }
        String userId = ApiServer.query(exchange).get("userid");
        JsonObject user = userId == null ? null : find(data.getAsJsonArray("users"), "userid", JsonParser.parseString(userId));
        JsonObject order = new JsonObject();
        order.addProperty("orderid", ++lastOrderId);
        order.add("dealId", deal.get("dealId"));
        order.addProperty("userid", user == null ? 0 : user.get("userid").getAsLong());
        order.addProperty("quantity", 1);
        data.getAsJsonArray("orders").add(order);

        double credit = user == null ? 0 : user.get("credit").getAsDouble();
        JsonObject orderInfo = new JsonObject();
        orderInfo.add("orderid", order.get("orderid"));
        orderInfo.addProperty("quantity", 1);
        orderInfo.add("totalfee", deal.get("price"));
        orderInfo.addProperty("credit", credit);
        orderInfo.addProperty("usecredit", credit > 0);
        orderInfo.add("nocredit", deal.get("nocredit"));
        orderInfo.addProperty("cardcode", "");
        orderInfo.addProperty("cardvalue", 0);
        orderInfo.addProperty("defaultpaytype", 0);
        orderInfo.add("paylist", data.getAsJsonArray("paytypes").deepCopy());
        JsonObject dealInfo = new JsonObject();
        dealInfo.add("dealId", deal.get("dealId"));
        dealInfo.add("title", deal.get("title"));
        dealInfo.add("price", deal.get("price"));
        JsonObject payInfo = new JsonObject();
        payInfo.add("dealInfo", dealInfo);
        payInfo.add("orderInfo", orderInfo);
        payInfo.addProperty("mobile", user == null ? "" : user.get("mobile").getAsString());
        ApiServer.answer(exchange, payInfo);
    }

    /**
     * group/v1/user/{userId}/ordercenternew/id?token=&orderIds=: the user's orders of those ids, each
     * with its deal (an object: id, title, price) and its coupons (an array: once paid, one code per
     * unit); an unknown user or token answers 404.
     */
    synchronized void userOrders(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject user = find(data.getAsJsonArray("users"), "userid", JsonParser.parseString(path[4]));
        Map<String, String> query = ApiServer.query(exchange);
        if (user == null || !user.get("token").getAsString().equals(query.get("token"))) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray list = new JsonArray();
        for (String id : query.getOrDefault("orderIds", "").split(",")) {
            JsonObject order = id.isEmpty() ? null : find(data.getAsJsonArray("orders"), "orderid", JsonParser.parseString(id));
            if (order == null || !order.get("userid").equals(user.get("userid"))) {
                continue;
            }
            JsonObject deal = find(data.getAsJsonArray("deals"), "dealId", order.get("dealId"));
            int quantity = order.get("quantity").getAsInt();
            boolean paid = order.has("paid") && order.get("paid").getAsBoolean();
            JsonArray coupons = new JsonArray();
            for (int i = 1; paid && i <= quantity; i++) {
                JsonObject coupon = new JsonObject();
                coupon.addProperty("code", String.format("%d%04d", order.get("orderid").getAsLong(), i));
                coupons.add(coupon);
            }
            JsonObject dealInOrder = new JsonObject();
            dealInOrder.add("id", deal.get("dealId"));
            dealInOrder.add("smstitle", deal.get("title"));
            dealInOrder.add("price", deal.get("price"));
            JsonObject item = new JsonObject();
            item.add("id", order.get("orderid"));
            item.addProperty("type", 0);
            item.addProperty("count", quantity);
            item.addProperty("amount", String.format("%.1f", deal.get("price").getAsDouble() * quantity));
            item.add("coupons", coupons);
            item.add("deal", dealInOrder);
            list.add(item);
        }
        ApiServer.answer(exchange, list);
    }

    /**
     * orderquery/v1/sale/movie/user/{userId}/orders.json (header token): the user's paid orders, each
     * with its deal's title, the count and the amount, under "data" beside "paging"; a user that the
     * token doesn't name answers 404.
     */
    synchronized void goodsOrders(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject user = path.length == 8 ? find(data.getAsJsonArray("users"), "userid", JsonParser.parseString(path[6])) : null;
        if (user == null || !user.get("token").getAsString().equals(exchange.getRequestHeaders().getFirst("token"))) {
            ApiServer.notFound(exchange);
            return;
        }
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userid").equals(user.get("userid")) && order.has("paid") && order.get("paid").getAsBoolean()) {
                JsonObject deal = find(data.getAsJsonArray("deals"), "dealId", order.get("dealId"));
                JsonObject item = new JsonObject();
                item.addProperty("id", order.get("orderid").getAsString());
                item.add("dealName", deal.get("title"));
                item.add("count", order.get("quantity"));
                item.addProperty("amount", String.format("%.1f", deal.get("price").getAsDouble() * order.get("quantity").getAsInt()));
                found.add(item);
            }
        }
        ApiServer.answerPage(exchange, found, ApiServer.query(exchange));
    }

    /**
     * group/v2/user/{userId}/vouchers/payment?token=&dealid=&ordertotal=: the user's unused vouchers
     * that an order of the deal at that total allows; an unknown user, token or deal answers 404.
     */
    synchronized void paymentVouchers(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject user = find(data.getAsJsonArray("users"), "userid", JsonParser.parseString(path[4]));
        Map<String, String> query = ApiServer.query(exchange);
        if (user == null || !user.get("token").getAsString().equals(query.get("token"))
                || !dealIds(query.getOrDefault("dealid", ""))) {
            ApiServer.notFound(exchange);
            return;
        }
        ApiServer.answer(exchange, vouchersOf(user, false, Double.parseDouble(query.getOrDefault("ordertotal", "0")), 0));
    }

    /**
     * api/mobilerpc?token=, form json=[{"method": ..., "params": {...}}, ...]: a JSON array with one
     * result for each call, in order.
     */
    synchronized void rpc(HttpExchange exchange) throws IOException {
        String token = ApiServer.query(exchange).get("token");
        String json = ApiServer.form(exchange).get("json");
        if (json == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray results = new JsonArray();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject call = element.getAsJsonObject();
            JsonObject params = call.has("params") ? call.getAsJsonObject("params") : new JsonObject();
            String method = call.get("method").getAsString();
            if ("checkmobile".equals(method)) {
                results.add(checkMobile(params));
            } else if ("buynow".equals(method)) {
                results.add(buyNow(params, exchange));
            } else if ("verifycode".equals(method)) {
                results.add(verifyCode(params));
            } else if ("vouchers".equals(method)) {
                results.add(vouchers(params, token));
            } else if ("verifymobile".equals(method)) {
                results.add(verifyMobile(params, token));
            } else if ("bindmobile".equals(method)) {
                results.add(bindMobile(params, token));
            } else if ("buyinfo".equals(method)) {
                results.add(buyInfo(params, token));
            } else if ("userbindphone".equals(method)) {
                results.add(userBindPhone(token));
            } else if ("addresslist".equals(method)) {
                results.add(addressList(token));
            } else if ("saveaddress".equals(method)) {
                results.add(saveAddress(params, token));
            } else if ("verifyCodeV2".equals(method)) {
                results.add(verifyCodeV2(params, token));
            } else if ("createorderv2".equals(method)) {
                results.add(createOrder(params, token));
            } else {
                results.add(failure("unknown method " + method));
            }
        }
        byte[] bytes = results.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** checkmobile {orderid}: a new check code goes to the mobile that the order's user has bound. */
    private JsonObject checkMobile(JsonObject params) {
        JsonObject order = find(data.getAsJsonArray("orders"), "orderid", params.get("orderid"));
        if (order == null) {
            return failure("订单不存在");
        }
        String mobile = mobileOf(order);
        if (mobile.isEmpty()) {
            return failure("未绑定手机号");
        }
        sendCode(mobile);
        JsonObject result = new JsonObject();
        result.addProperty("ok", true);
        return result;
    }

    /**
     * buynow {orderid, payid, check, checkcode, cardcode?}: with check 1 an order needs the code
     * sent to its user's mobile (asked for and, where a mobile is bound, sent when none is given);
     * then the voucher is spent and what balance and voucher leave is paid on the web.
     */
    private JsonObject buyNow(JsonObject params, HttpExchange exchange) {
        JsonObject order = find(data.getAsJsonArray("orders"), "orderid", params.get("orderid"));
        if (order == null) {
            return error("订单不存在");
        }
        String mobile = mobileOf(order);
        String code = params.has("checkcode") ? params.get("checkcode").getAsString() : "";
        if (params.has("check") && params.get("check").getAsInt() == 1) {
            if (code.isEmpty()) {
                JsonObject result = new JsonObject();
                result.addProperty("needcheck", true);
                result.addProperty("codesent", !mobile.isEmpty());
                if (!mobile.isEmpty()) {
                    sendCode(mobile);
                }
                return result;
            }
            if (!code.equals(codesByMobile.get(mobile))) {
                return error("验证码错误");
            }
        }
        JsonObject deal = find(data.getAsJsonArray("deals"), "dealId", order.get("dealId"));
        double due = deal.get("price").getAsDouble() * order.get("quantity").getAsInt();
        if (params.has("cardcode")) {
            JsonObject voucher = usableVoucher(params.get("cardcode").getAsString(), due);
            if (voucher == null) {
                return error("代金券不可用");
            }
            voucher.addProperty("used", true);
            due -= voucher.get("value").getAsDouble();
        }
        JsonObject user = find(data.getAsJsonArray("users"), "userid", order.get("userid"));
        if (user != null && !deal.get("nocredit").getAsBoolean()) {
            double credit = user.get("credit").getAsDouble();
            double spent = Math.min(credit, Math.max(due, 0));
            user.addProperty("credit", credit - spent);
            due -= spent;
        }
        JsonObject result = new JsonObject();
        if (due <= 0) {
            order.addProperty("paid", true);
            result.addProperty("paid", true);
        } else {
            String host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
            result.addProperty("payurl", "http://" + host + "/pay/web?orderid=" + order.get("orderid").getAsLong()
                    + "&payid=" + params.get("payid").getAsInt() + "&amount=" + String.format("%.2f", due));
        }
        return result;
    }

    /** verifycode {orderid?, cardcode}: the value of an unused voucher that the order's price allows. */
    private JsonObject verifyCode(JsonObject params) {
        double price = Double.MAX_VALUE;
        if (params.has("orderid")) {
            JsonObject order = find(data.getAsJsonArray("orders"), "orderid", params.get("orderid"));
            if (order == null) {
                return failure("订单不存在");
            }
            price = find(data.getAsJsonArray("deals"), "dealId", order.get("dealId")).get("price").getAsDouble()
                    * order.get("quantity").getAsInt();
        }
        JsonObject voucher = usableVoucher(params.get("cardcode").getAsString(), price);
        if (voucher == null) {
            return failure("代金券不可用");
        }
        JsonObject result = new JsonObject();
        result.add("code", voucher.get("code"));
        result.add("value", voucher.get("value"));
        return result;
    }

    /** vouchers {price, offset, status}: the token's user's vouchers (status 0: unused) that an order of that price allows. */
    private JsonArray vouchers(JsonObject params, String token) {
        JsonObject user = userByToken(token);
        if (user == null) {
            return new JsonArray();
        }
        return vouchersOf(user, params.get("status").getAsInt() != 0, params.get("price").getAsDouble(), params.get("offset").getAsInt());
    }

    /** The user's vouchers, used or not, that an order of that price allows (code and value), but the first skip of them. */
    private JsonArray vouchersOf(JsonObject user, boolean used, double price, int skip) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            if (voucher.get("userid").equals(user.get("userid")) && voucher.get("used").getAsBoolean() == used
                    && voucher.get("minprice").getAsDouble() <= price && skip-- <= 0) {
                JsonObject item = new JsonObject();
                item.add("code", voucher.get("code"));
                item.add("value", voucher.get("value"));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * verifymobile {mobile, oldmobile?, confirm?}: a code goes to the new mobile of the token's
     * user; the old mobile, where given, must be the bound one, and a mobile bound to another
     * user needs confirm 1.
     */
    private JsonObject verifyMobile(JsonObject params, String token) {
        JsonObject user = userByToken(token);
        if (user == null) {
            return failure("请先登录");
        }
        if (params.has("oldmobile") && !params.get("oldmobile").getAsString().equals(user.get("mobile").getAsString())) {
            return failure("当前绑定的手机号不正确");
        }
        String mobile = params.get("mobile").getAsString();
        boolean confirmed = params.has("confirm") && params.get("confirm").getAsInt() == 1;
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject other = element.getAsJsonObject();
            if (other != user && other.get("mobile").getAsString().equals(mobile) && !confirmed) {
                JsonObject result = new JsonObject();
                result.addProperty("confirm", true);
                result.addProperty("msg", "该手机号已绑定其他账号，确定改绑到当前账号吗？");
                return result;
            }
        }
        sendCode(mobile);
        JsonObject result = new JsonObject();
        result.addProperty("ok", true);
        return result;
    }

    /** bindmobile {mobile, code}: with the code last sent to it, the mobile becomes the token's user's. */
    private JsonObject bindMobile(JsonObject params, String token) {
        JsonObject user = userByToken(token);
        if (user == null) {
            return failure("请先登录");
        }
        String mobile = params.get("mobile").getAsString();
        if (!params.get("code").getAsString().equals(codesByMobile.get(mobile))) {
            return failure("验证码错误");
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                element.getAsJsonObject().addProperty("mobile", "");
            }
        }
        user.addProperty("mobile", mobile);
        JsonObject result = new JsonObject();
        result.addProperty("ok", true);
        return result;
    }

    /**
     * buyinfo {dealid}: the deal (id, title, price), an order not yet made (id 0, one unit) and
     * the token's user's mobile; an unknown token answers code 401, an unknown deal an errorMsg.
     */
    private JsonObject buyInfo(JsonObject params, String token) {
        JsonObject user = userByToken(token);
        JsonObject deal = find(data.getAsJsonArray("deals"), "dealId", params.get("dealid"));
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("code", 401);
        } else if (deal == null) {
            result.addProperty("errorMsg", "团购不存在");
        } else {
            JsonObject dealInfo = new JsonObject();
            dealInfo.add("dealId", deal.get("dealId"));
            dealInfo.add("title", deal.get("title"));
            dealInfo.add("price", deal.get("price"));
            dealInfo.add("usermin", deal.get("usermin"));
            dealInfo.add("usermax", deal.get("usermax"));
            dealInfo.add("totalremain", deal.get("totalremain"));
            dealInfo.addProperty("remain", Math.max(0, deal.get("usermax").getAsInt() - paidUnits(user, deal)));
            JsonObject order = new JsonObject();
            order.addProperty("orderId", 0);
            order.addProperty("count", 1);
            result.add("deal", dealInfo);
            result.add("order", order);
            result.add("orderMobile", user.get("mobile"));
        }
        return result;
    }

    /**
     * verifyCodeV2 {cardcode, dealids, totalfee}: ok with the value of the token's user's unused
     * voucher of that code that a deal's order of that total allows, else not ok with the reason.
     */
    private JsonObject verifyCodeV2(JsonObject params, String token) {
        JsonObject user = userByToken(token);
        JsonObject result = new JsonObject();
        JsonObject voucher = usableVoucher(params.get("cardcode").getAsString(), params.get("totalfee").getAsDouble());
        if (user == null) {
            result.addProperty("errorMsg", "请先登录");
        } else if (!dealIds(params.get("dealids").getAsString())) {
            result.addProperty("errorMsg", "团购不存在");
        } else if (voucher == null || !voucher.get("userid").equals(user.get("userid"))) {
            result.addProperty("errorMsg", "代金券不可用");
        } else {
            result.addProperty("ok", true);
            result.add("value", voucher.get("value"));
            return result;
        }
        result.addProperty("ok", false);
        return result;
    }

    /** Whether the ids (comma-separated) are all deals. */
    private boolean dealIds(String ids) {
        for (String id : ids.split(",")) {
            boolean known = false;
            for (JsonElement deal : data.getAsJsonArray("deals")) {
                known |= deal.getAsJsonObject().get("dealId").getAsString().equals(id.trim());
            }
            if (!known) {
                return false;
            }
        }
        return true;
    }

    /** The units of the deal in the user's paid orders. */
    private int paidUnits(JsonObject user, JsonObject deal) {
        int units = 0;
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userid").equals(user.get("userid")) && order.get("dealId").equals(deal.get("dealId"))
                    && order.has("paid") && order.get("paid").getAsBoolean()) {
                units += order.get("quantity").getAsInt();
            }
        }
        return units;
    }

    /**
     * addresslist: the token's user's addresses under addresses, the default one (default 0)
     * first; an unknown token answers code 401.
     */
    private JsonObject addressList(String token) {
        JsonObject user = userByToken(token);
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("code", 401);
            return result;
        }
        JsonArray list = new JsonArray();
        for (boolean defaults : new boolean[]{true, false}) {
            for (JsonElement element : data.getAsJsonArray("addresses")) {
                JsonObject address = element.getAsJsonObject();
                boolean isDefault = address.has("default") && address.get("default").getAsInt() == 0;
                if (address.get("userid").equals(user.get("userid")) && isDefault == defaults) {
                    JsonObject item = address.deepCopy();
                    item.remove("userid");
                    list.add(item);
                }
            }
        }
        result.add("addresses", list);
        return result;
    }

    /**
     * saveaddress {id, name, phone, province, city, district, address, zipcode, default}: id 0
     * adds an address for the token's user, another id replaces that address of the user; a
     * default one (default 0) makes the user's others not default. Answers the id saved; an
     * unknown token code 401, an address of another user an errorMsg.
     */
    private JsonObject saveAddress(JsonObject params, String token) {
        JsonObject user = userByToken(token);
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("code", 401);
            return result;
        }
        JsonArray addresses = data.getAsJsonArray("addresses");
        long id = params.get("id").getAsLong();
        JsonObject address = find(addresses, "id", params.get("id"));
        if (id > 0 && (address == null || !address.get("userid").equals(user.get("userid")))) {
            result.addProperty("errorMsg", "地址不存在");
            return result;
        }
        if (address == null) {
            long last = 8100;
            for (JsonElement element : addresses) {
                last = Math.max(last, element.getAsJsonObject().get("id").getAsLong());
            }
            address = new JsonObject();
            address.addProperty("id", last + 1);
            address.add("userid", user.get("userid"));
            addresses.add(address);
        }
        for (String key : new String[]{"name", "phone", "province", "city", "district", "address", "zipcode", "default"}) {
            if (params.has(key)) {
                address.add(key, params.get(key));
            }
        }
        if (address.has("default") && address.get("default").getAsInt() == 0) {
            for (JsonElement element : addresses) {
                JsonObject other = element.getAsJsonObject();
                if (other != address && other.get("userid").equals(user.get("userid"))) {
                    other.addProperty("default", 1);
                }
            }
        }
        result.add("id", address.get("id"));
        return result;
    }

    /**
     * createorderv2 {dealid, quantity, orderid?, ...}: an unpaid order of the deal for the token's
     * user (the user's order of that id updated, else a new one), with its trade number and pay
     * token for the cashier; an unknown token answers code 401, an unknown deal or more than the
     * deal leaves the user an errorMsg.
     */
    private JsonObject createOrder(JsonObject params, String token) {
        JsonObject user = userByToken(token);
        JsonObject deal = find(data.getAsJsonArray("deals"), "dealId", params.get("dealid"));
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("code", 401);
            return result;
        }
        if (deal == null) {
            result.addProperty("errorMsg", "团购不存在");
            return result;
        }
        int quantity = params.get("quantity").getAsInt();
        if (quantity <= 0 || quantity > deal.get("usermax").getAsInt() - paidUnits(user, deal) || quantity > deal.get("totalremain").getAsInt()) {
            result.addProperty("errorMsg", "购买数量超出限制");
            return result;
        }
        JsonObject order = find(data.getAsJsonArray("orders"), "orderid", params.get("orderid"));
        if (order == null || !order.get("userid").equals(user.get("userid")) || order.has("paid")) {
            order = new JsonObject();
            order.addProperty("orderid", ++lastOrderId);
            order.add("dealId", deal.get("dealId"));
            order.add("userid", user.get("userid"));
            data.getAsJsonArray("orders").add(order);
        }
        order.addProperty("quantity", quantity);
        long orderId = order.get("orderid").getAsLong();
        result.addProperty("orderid", orderId);
        result.addProperty("ispayed", false);
        result.addProperty("tradeno", "deal-" + orderId);
        result.addProperty("pay_token", "pt-" + user.get("userid").getAsLong() + "-" + orderId);
        return result;
    }

    /** userbindphone: whether the token's user has bound a mobile, and which; an unknown token answers code 401. */
    private JsonObject userBindPhone(String token) {
        JsonObject user = userByToken(token);
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("code", 401);
        } else {
            result.addProperty("bindUser", !user.get("mobile").getAsString().isEmpty());
            result.add("mobile", user.get("mobile"));
        }
        return result;
    }

    private JsonObject userByToken(String token) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("token").getAsString().equals(token)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject usableVoucher(String code, double price) {
        for (JsonElement element : data.getAsJsonArray("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            if (voucher.get("code").getAsString().equalsIgnoreCase(code.trim()) && !voucher.get("used").getAsBoolean()
                    && voucher.get("minprice").getAsDouble() <= price) {
                return voucher;
            }
        }
        return null;
    }

    private String mobileOf(JsonObject order) {
        JsonObject user = find(data.getAsJsonArray("users"), "userid", order.get("userid"));
        return user == null ? "" : user.get("mobile").getAsString();
    }

    private void sendCode(String mobile) {
        codesByMobile.put(mobile, String.format("%06d", random.nextInt(1000000)));
    }

    private static JsonObject failure(String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("ok", false);
        result.addProperty("msg", msg);
        return result;
    }

    private static JsonObject error(String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("error", msg);
        return result;
    }

    private static JsonObject find(JsonArray items, String key, JsonElement value) {
        if (value == null) {
            return null;
        }
        for (JsonElement item : items) {
            JsonElement id = item.getAsJsonObject().get(key);
            if (id != null && id.getAsLong() == value.getAsLong()) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}

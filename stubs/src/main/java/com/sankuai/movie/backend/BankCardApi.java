// Stand-in for the pay server's bank paths, which can't be had: the banks a new card may be of, from banks.json, and the card photos that the card camera uploads.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * banks.json holds the banks of debit and of credit cards, each with its letter, whether it is hot,
 * its per-payment limit and whether it is out of service. The pay client reads the answers bare.
 */
final class BankCardApi {
    private final JsonObject data;
    private int photos;

    BankCardApi(JsonObject data) {
        this.data = data;
    }

    /**
     * POST /api/bankcard/banklist (extra_params, the flow's reported parameters as JSON): the debit
     * and credit banks, and the amount a bank must cover: the flow's pay_money, 0 when it has none.
     */
    void bankList(HttpExchange exchange) throws IOException {
        String params = ApiServer.form(exchange).get("extra_params");
        JsonObject reported = params == null ? new JsonObject() : JsonParser.parseString(params).getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.add("debit", data.get("debit"));
        answer.add("credit", data.get("credit"));
        answer.addProperty("pay_money", reported.has("pay_money") ? reported.get("pay_money").getAsDouble() : 0);
        bare(exchange, answer);
    }

    /**
     * POST /api/bankcard/uploadpic (image: a JPEG in Base64; trans_id, pay_token, userid): the photo
     * is counted and the answer gives its number; an image that is no JPEG answers 400.
     */
    synchronized void uploadPic(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(String.valueOf(form.get("image")));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length < 2 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("photo", ++photos);
        bare(exchange, answer);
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

// Stand-in for the verification server's ext_api paths, which can't be had: what a verify page shows and whether its answer is right, from verify.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * verify.json holds the open verify requests (request code, action) with what their account has on
 * file: name, mobile, ID number, bound bank card, pay password, and the response code that a passed
 * check hands back. The verify client posts forms to v2/ext_api/{action}/info and
 * v2/ext_api/{action}/verify with the verify type as "id" and answers {status, data, error}.
 * Typed secrets come AES/CBC/PKCS5-encrypted as Base64, keyed with the request code (its first 16
 * bytes) and the client's fixed IV.
 */
final class VerifyApi {
    private static final byte[] IV = hex("15161718191a1b1c1d1e1f2021222324");
    private final JsonObject data;

    VerifyApi(JsonObject data) {
        this.data = data;
    }

    /** POST v2/ext_api/{action}/info or .../verify; an unknown request code or action is 404. */
    void extApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring(path.indexOf("/ext_api/") + "/ext_api/".length()).split("/");
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject request = request(form.get("request_code"));
        if (parts.length != 2 || request == null || !request.get("action").getAsString().equals(parts[0])) {
            ApiServer.notFound(exchange);
            return;
        }
        if ("info".equals(parts[1])) {
            info(exchange, request, form.get("id"));
        } else if ("verify".equals(parts[1])) {
            verify(exchange, request, form);
        } else {
            ApiServer.notFound(exchange);
        }
    }

    /** The prompt of a verify type: the name and mobile on file masked, the bank the card is of. */
    private void info(HttpExchange exchange, JsonObject request, String type) throws IOException {
        JsonObject prompt = new JsonObject();
        String name = request.get("name").getAsString();
        prompt.addProperty("name", mask(name, 0, 1));
        prompt.addProperty("mobile", mask(request.get("mobile").getAsString(), 3, 4));
        if ("111".equals(type)) {
            prompt.addProperty("bankName", request.get("bankName").getAsString());
            prompt.addProperty("bankNameShorthand", request.get("bankNameShorthand").getAsString());
        }
        prompt.addProperty("message", "Complete the details of " + mask(name, 0, 1));
        JsonObject result = new JsonObject();
        result.add("prompt", prompt);
        send(exchange, 1, result, null);
    }

    /**
     * Checks the typed answer of a verify type against the file: name (100, filledName), mobile
     * (87, filledMobile, plain), ID number (110, identity), bank card (111, bankCardNumber), pay
     * password (18, payhash). Right: the request's response code; wrong: error 121000.
     */
    private void verify(HttpExchange exchange, JsonObject request, Map<String, String> form) throws IOException {
        String code = request.get("requestCode").getAsString();
        String type = String.valueOf(form.get("id"));
        String expected;
        String given;
        switch (type) {
            case "100":
                expected = request.get("name").getAsString();
                given = decrypt(form.get("filledName"), code);
                break;
            case "87":
                expected = request.get("mobile").getAsString();
                given = form.get("filledMobile");
                break;
            case "110":
                expected = request.get("identity").getAsString();
                given = decrypt(form.get("identity"), code);
                break;
            case "111":
                expected = request.get("bankCardNumber").getAsString();
                given = decrypt(form.get("bankCardNumber"), code);
                break;
            case "18":
                expected = request.get("payPassword").getAsString();
                given = decrypt(form.get("payhash"), code);
                break;
            default:
                ApiServer.notFound(exchange);
                return;
        }
        if (expected.equals(given)) {
            JsonObject result = new JsonObject();
            result.add("response_code", request.get("responseCode"));
            send(exchange, 1, result, null);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("code", 121000);
            error.addProperty("message", "The details do not match");
            send(exchange, 0, null, error);
        }
    }

    private JsonObject request(String code) {
        for (JsonElement element : data.getAsJsonArray("requests")) {
            JsonObject request = element.getAsJsonObject();
            if (request.get("requestCode").getAsString().equals(code)) {
                return request;
            }
        }
        return null;
    }

    private static String mask(String value, int head, int tail) {
        StringBuilder masked = new StringBuilder(value.substring(0, head));
        for (int i = head; i < value.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - tail)).toString();
    }

    private static String decrypt(String cipherText, String requestCode) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(requestCode.getBytes(StandardCharsets.UTF_8), 16), "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static void send(HttpExchange exchange, int status, JsonObject data, JsonObject error) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        if (data != null) {
            body.add("data", data);
        }
        if (error != null) {
            body.add("error", error);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

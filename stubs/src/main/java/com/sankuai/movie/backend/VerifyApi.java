// Stand-in for the verification server's ext_api paths, which can't be had: what a verify page shows and whether its answer is right, from verify.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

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

    /**
     * The prompt of a verify type: the name and mobile on file masked, the bank the card is of, the
     * pay record's type, date and number (97), the face check's action and liveness actions (108),
     * the nine-diagram's captions, picture, colour tip and hint (103), the picture selection's title,
     * picture, caption and tap count (130).
     */
    private void info(HttpExchange exchange, JsonObject request, String type) throws IOException {
        JsonObject prompt = new JsonObject();
        String name = request.get("name").getAsString();
        prompt.addProperty("name", mask(name, 0, 1));
        prompt.addProperty("mobile", mask(request.get("mobile").getAsString(), 3, 4));
        prompt.addProperty("message", "请补全" + mask(name, 0, 1) + "的信息");
        if ("111".equals(type)) {
            prompt.addProperty("bankName", request.get("bankName").getAsString());
            prompt.addProperty("bankNameShorthand", request.get("bankNameShorthand").getAsString());
            prompt.addProperty("bankCard", mask(request.get("bankCardNumber").getAsString(), 6, 4));
        } else if ("69".equals(type)) {
            prompt.add("purchaseddeal", choices(request.getAsJsonArray("purchasedDeals"), "bought", "选出你买过的团购"));
        } else if ("79".equals(type)) {
            prompt.add("geolocation", choices(request.getAsJsonArray("places"), "visited", "选出你去过的地方"));
        } else if ("97".equals(type)) {
            JsonObject trade = request.getAsJsonObject("merchantTrade");
            prompt.add("paytype", trade.get("paytype"));
            prompt.add("paydate", trade.get("paydate"));
            prompt.add("payno", trade.get("payNo"));
            prompt.addProperty("remaincount", 0);
            prompt.add("guideDesc", trade.get("guideDesc"));
        } else if ("108".equals(type) && request.has("face")) {
            // The face check's plain settings: the action asked for and the liveness actions.
            JsonObject face = request.getAsJsonObject("face");
            prompt.add("specified", face.get("specified"));
            prompt.add("livenessAction", face.get("livenessAction"));
        } else if ("103".equals(type) && request.has("nineDiagram")) {
            nineDiagram(prompt, request.getAsJsonObject("nineDiagram"), request.get("requestCode").getAsString());
        } else if ("130".equals(type) && request.has("imgSelection")) {
            imgSelection(prompt, request.getAsJsonObject("imgSelection"));
        }
        JsonObject result = new JsonObject();
        result.add("prompt", prompt);
        send(exchange, 1, result, null);
    }

    /**
     * Checks the typed answer of a verify type against the file: name (100, filledName), mobile
     * (87, filledMobile, plain), the birth date that the ID number carries, yyyyMMdd (89, birthday),
     * the ID number's last six (110, identity), the six hidden digits of the
     * bank card shown with its first six and last four (111, bankCardNumber), the code the voice call told
     * (40, voicecode), the SMS code
     * (4, smscode), the last six of the merchant's order number of the pay record shown (97, payOrderId), the
     * whole order number (90, orderId), pay
     * password (18, payhash), the deals bought (69, purchaseddeal) or places been to (79,
     * geolocation) among those shown, as a JSON array of their ids, the nine-diagram's stroke (103,
     * behavior) and the picture selection's taps (130, bv) in their sealed traces. Right: the request's response
     * code; wrong: error 121000.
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
            case "89":
                expected = request.get("identity").getAsString().substring(6, 14);
                given = decrypt(form.get("birthday"), code);
                break;
            case "110":
                String identity = request.get("identity").getAsString();
                expected = identity.substring(identity.length() - 6);
                given = decrypt(form.get("identity"), code);
                break;
            case "111":
                String card = request.get("bankCardNumber").getAsString();
                expected = card.substring(6, card.length() - 4);
                given = decrypt(form.get("bankCardNumber"), code);
                break;
            case "4":
                expected = request.get("smsCode").getAsString();
                given = form.get("smscode");
                break;
            case "97":
                String order = request.getAsJsonObject("merchantTrade").get("merchantOrderNo").getAsString();
                expected = order.substring(order.length() - 6);
                given = form.get("payOrderId");
                break;
            case "90":
                expected = request.getAsJsonObject("merchantTrade").get("merchantOrderNo").getAsString();
                given = form.get("orderId");
                break;
            case "40":
                expected = request.get("voiceCode").getAsString();
                given = form.get("voicecode");
                break;
            case "18":
                expected = request.get("payPassword").getAsString();
                given = decrypt(form.get("payhash"), code);
                break;
            case "69":
                expected = chosen(request.getAsJsonArray("purchasedDeals"), "bought", "dealid");
                given = sorted(form.get("purchaseddeal"));
                break;
            case "79":
                expected = chosen(request.getAsJsonArray("places"), "visited", "geohash");
                given = sorted(form.get("geolocation"));
                break;
            case "103":
                expected = "true";
                given = String.valueOf(request.has("nineDiagram") && drawn(request.getAsJsonObject("nineDiagram"), unseal(form.get("behavior"), code)));
                break;
            case "130":
                expected = "true";
                given = String.valueOf(request.has("imgSelection") && tapped(request.getAsJsonObject("imgSelection"), unseal(form.get("bv"), code)));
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

    /**
     * The nine-diagram's captions, its picture (a horizontal strip of each colour, served out of
     * order: strip i belongs at slots[i]), the hint that lays the strips back ("1", the strip count,
     * the slots, '_'-joined, sealed under the request code as the client reads it) and its colour
     * tip (the colours in order).
     */
    private static void nineDiagram(JsonObject prompt, JsonObject diagram, String code) throws IOException {
        JsonArray colors = diagram.getAsJsonArray("colors");
        JsonArray slots = diagram.getAsJsonArray("slots");
        int count = colors.size();
        BufferedImage picture = new BufferedImage(90, 30 * count, BufferedImage.TYPE_INT_RGB);
        BufferedImage tip = new BufferedImage(30 * count, 30, BufferedImage.TYPE_INT_RGB);
        StringBuilder hint = new StringBuilder("1_" + count);
        for (int i = 0; i < count; i++) {
            int slot = slots.get(i).getAsInt();
            fill(picture, 0, 30 * i, 90, colors.get(slot - 1).getAsString());
            fill(tip, 30 * i, 0, 30, colors.get(i).getAsString());
            hint.append('_').append(slot);
        }
        JsonArray items = new JsonArray();
        items.add(png(picture));
        items.add(png(tip));
        prompt.add("message", diagram.get("message"));
        prompt.add("items", items);
        prompt.addProperty("hint", seal(hint.toString(), code));
    }

    /**
     * The picture selection (type 1: tap the squares in the caption's order): a picture of its size
     * with a 30 px square of each colour at its spot (top left), the caption the colours in order
     * and cn the taps asked for.
     */
    private static void imgSelection(JsonObject prompt, JsonObject selection) throws IOException {
        JsonArray colors = selection.getAsJsonArray("colors");
        JsonArray size = selection.getAsJsonArray("size");
        BufferedImage picture = new BufferedImage(size.get(0).getAsInt(), size.get(1).getAsInt(), BufferedImage.TYPE_INT_RGB);
        BufferedImage caption = new BufferedImage(30 * colors.size(), 30, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < colors.size(); i++) {
            JsonArray spot = selection.getAsJsonArray("spots").get(i).getAsJsonArray();
            fill(picture, spot.get(0).getAsInt(), spot.get(1).getAsInt(), 30, colors.get(i).getAsString());
            fill(caption, 30 * i, 0, 30, colors.get(i).getAsString());
        }
        JsonArray items = new JsonArray();
        items.add(png(picture));
        items.add(png(caption));
        prompt.add("message", selection.get("message"));
        prompt.add("type", selection.get("type"));
        prompt.addProperty("cn", colors.size());
        prompt.add("items", items);
    }

    /**
     * Whether the trace's stroke (trajectory[0].point, [0, x, y, ...] in the picture view's pixels)
     * passes the laid-back strips, each as tall as the view's height, env.zone[1], parts, once each
     * from the top: the tip's colour order.
     */
    private static boolean drawn(JsonObject diagram, String trace) {
        try {
            JsonObject behavior = JsonParser.parseString(trace).getAsJsonObject();
            int count = diagram.getAsJsonArray("colors").size();
            double height = behavior.getAsJsonObject("env").getAsJsonArray("zone").get(1).getAsDouble();
            int next = 0;
            for (JsonElement point : behavior.getAsJsonArray("trajectory").get(0).getAsJsonObject().getAsJsonArray("point")) {
                int strip = (int) (point.getAsJsonArray().get(2).getAsDouble() * count / height);
                if (strip == next) {
                    next++;
                } else if (strip != next - 1) {
                    return false;
                }
            }
            return next == count;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Whether the trace's taps (trajectory.point1, [x, y, ...] in the pick view's pixels, scaled to
     * the picture by the view's width, env.zone[1][0]) hit each square in the caption's order.
     */
    private static boolean tapped(JsonObject selection, String trace) {
        try {
            JsonObject behavior = JsonParser.parseString(trace).getAsJsonObject();
            double scale = selection.getAsJsonArray("size").get(0).getAsDouble()
                    / behavior.getAsJsonObject("env").getAsJsonArray("zone").get(1).getAsJsonArray().get(0).getAsDouble();
            JsonArray taps = behavior.getAsJsonObject("trajectory").getAsJsonArray("point1");
            JsonArray spots = selection.getAsJsonArray("spots");
            boolean hit = taps.size() == spots.size();
            for (int i = 0; hit && i < taps.size(); i++) {
                double x = taps.get(i).getAsJsonArray().get(0).getAsDouble() * scale - spots.get(i).getAsJsonArray().get(0).getAsInt();
                double y = taps.get(i).getAsJsonArray().get(1).getAsDouble() * scale - spots.get(i).getAsJsonArray().get(1).getAsInt();
                hit = x >= 0 && x < 30 && y >= 0 && y < 30;
            }
            return hit;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void fill(BufferedImage image, int x, int y, int width, String color) {
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(color));
        graphics.fillRect(x, y, width, 30);
        graphics.dispose();
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** AES/CBC/PKCS5 keyed with the request code's MD5, a fresh IV in front, URL-safe Base64 unpadded. */
    private static String seal(String text, String requestCode) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = MessageDigest.getInstance("MD5").digest(requestCode.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What {@link #seal} sealed; null for none or another form. */
    private static String unseal(String sealed, String requestCode) {
        try {
            byte[] in = Base64.getUrlDecoder().decode(sealed);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = MessageDigest.getInstance("MD5").digest(requestCode.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A pick-the-right-ones prompt: the hint, the items (without their answer) and how many are right. */
    private static JsonObject choices(JsonArray all, String right, String hint) {
        JsonObject choices = new JsonObject();
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonElement element : all) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (item.remove(right).getAsBoolean()) {
                count++;
            }
            items.add(item);
        }
        choices.addProperty("hint", hint);
        choices.addProperty("selectcnt", count);
        choices.add("items", items);
        return choices;
    }

    /** The ids of the right items, sorted and joined with ','. */
    private static String chosen(JsonArray all, String right, String id) {
        List<String> ids = new ArrayList<>();
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get(right).getAsBoolean()) {
                ids.add(element.getAsJsonObject().get(id).getAsString());
            }
        }
        Collections.sort(ids);
        return String.join(",", ids);
    }

    /** A JSON array of ids, sorted and joined with ','; null when it is no array. */
    private static String sorted(String jsonArray) {
        try {
            List<String> ids = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(jsonArray).getAsJsonArray()) {
                ids.add(element.getAsString());
            }
            Collections.sort(ids);
            return String.join(",", ids);
        } catch (RuntimeException e) {
            return null;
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

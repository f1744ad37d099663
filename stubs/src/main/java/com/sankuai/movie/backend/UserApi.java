// Stand-in for the app's HTTP API server, which can't be had: the password sign-in, the nickname sign-up and their captcha, computed from users.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * users.json holds the accounts with their password and token. A device (its uuid) that failed
 * to sign in three times must send the captcha last drawn for it; a captcha counts once. Accounts
 * made here last for the server's run. Refusals answer {"success": false, "error": {"code",
 * "message"}}.
 */
final class UserApi {
    private final JsonObject data;
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Random random = new Random();
    private long lastUserId = 3100;

    UserApi(JsonObject data) {
        this.data = data;
    }

    /** The id of the account that holds this token, or 0 when none does. */
    synchronized long userIdOfToken(String token) {
        for (com.google.gson.JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(token)) {
                return user.getAsJsonObject().get("id").getAsLong();
            }
        }
        return 0;
    }

    /** The captcha last drawn for this device, as the user would read it off the image. */
    synchronized String lastCaptcha(String uuid) {
        return captchas.get(uuid);
    }

    /** captcha?uuid= : a new four-digit captcha for the device, as a PNG image. */
    synchronized void captcha(HttpExchange exchange) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(String.valueOf(ApiServer.query(exchange).get("uuid")), code);
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 80, 30);
        graphics.setColor(Color.BLACK);
        graphics.drawString(code, 20, 20);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /**
     * user/login?uuid= , posted username, password and captcha: the account without its password;
     * a wrong name or password counts as a failure of the device.
     */
    synchronized void login(HttpExchange exchange) throws IOException {
        String uuid = String.valueOf(ApiServer.query(exchange).get("uuid"));
        Map<String, String> form = ApiServer.form(exchange);
        if (failures.getOrDefault(uuid, 0) >= 3) {
            String captcha = form.get("captcha");
            if (captcha == null) {
                refuse(exchange, "C_USER_LOGIN_NEED_CAPTCHA", "Enter the captcha");
                return;
            }
            if (!captcha.equals(captchas.remove(uuid))) {
                refuse(exchange, "C_USER_LOGIN_CAPTCHA_ERR", "Wrong captcha");
                return;
            }
        }
        JsonObject user = find(form.get("username"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            failures.merge(uuid, 1, Integer::sum);
            refuse(exchange, "C_USER_LOGIN_PASSWORD_ERR", "Wrong username or password");
            return;
        }
        failures.remove(uuid);
        ApiServer.answer(exchange, account(user));
    }

    /** user/checkusername, posted username: whether the name is still free. */
    synchronized void checkUsername(HttpExchange exchange) throws IOException {
        boolean free = find(ApiServer.form(exchange).get("username")) == null;
        JsonObject verdict = new JsonObject();
        verdict.addProperty("available", free);
        verdict.addProperty("message", free ? "" : "The username is taken");
        ApiServer.answer(exchange, verdict);
    }

    /**
     * user/signupnick?uuid= , posted username, password and captcha: a new account, signed in;
     * refused for a wrong captcha or a taken name.
     */
    synchronized void signUp(HttpExchange exchange) throws IOException {
        String uuid = String.valueOf(ApiServer.query(exchange).get("uuid"));
        Map<String, String> form = ApiServer.form(exchange);
        String captcha = captchas.remove(uuid);
        if (captcha == null || !captcha.equals(form.get("captcha"))) {
            refuse(exchange, "C_USER_SIGNUP_CAPTCHA_ERR", "Wrong captcha");
            return;
        }
        if (form.get("username") == null || find(form.get("username")) != null) {
            refuse(exchange, "C_USER_SIGNUP_NAME_TAKEN", "The username is taken");
            return;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", ++lastUserId);
        user.addProperty("username", form.get("username"));
        user.addProperty("password", form.get("password"));
        user.addProperty("mobile", "");
        user.addProperty("token", "tk-" + lastUserId);
        user.addProperty("avatartype", 0);
        user.addProperty("avatarurl", "");
        data.getAsJsonArray("users").add(user);
        ApiServer.answer(exchange, account(user));
    }

    private JsonObject find(String username) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("username").getAsString().equals(username)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject account(JsonObject user) {
        JsonObject account = user.deepCopy();
        account.remove("password");
        return account;
    }

    private static void refuse(HttpExchange exchange, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("error", error);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

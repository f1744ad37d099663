// Stand-in for the app's HTTP API server, which can't be had: the password sign-in, the nickname sign-up and their captcha, passport's renaming of an account, changing its password, its shipping addresses and its WeChat/QQ bindings, the older account pages' sign-in and SMS sign-up, computed from users.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
    private final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, String> upSmsCodes = new HashMap<>();
    private final Map<String, String> signUpCodes = new HashMap<>();
    private final Map<String, String> rebindTickets = new HashMap<>();
    private final Map<String, String> rebindMobiles = new HashMap<>();
    private final Map<String, String> rebindCodes = new HashMap<>();
    private final Map<String, String> rebindResponses = new HashMap<>();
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

    /** The name of the account that holds this token, or null when none does. */
    synchronized String usernameOfToken(String token) {
        JsonObject user = findByToken(token);
        return user == null ? null : user.get("username").getAsString();
    }

    /** The mobile bound to the account that holds this token ("" when none), or null when no account does. */
    synchronized String mobileOfToken(String token) {
        JsonObject user = findByToken(token);
        return user == null ? null : user.has("mobile") ? user.get("mobile").getAsString() : "";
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
     * user/login?uuid= , posted username (an account's name or its mobile), password and captcha:
     * the account without its password; a wrong name or password counts as a failure of the device.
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
        if (user == null) {
            user = findByMobile(form.get("username"));
        }
        if (user == null || user.get("password").getAsString().isEmpty()
                || !user.get("password").getAsString().equals(form.get("password"))) {
            failures.merge(uuid, 1, Integer::sum);
            refuse(exchange, "C_USER_LOGIN_PASSWORD_ERR", "Wrong username or password");
            return;
        }
        failures.remove(uuid);
        ApiServer.answer(exchange, account(user));
    }

    /**
     * account/login, posted email (a username or mobile) and password: the account, as user/login
     * answers it; a wrong password, or a name that no account has, is refused.
     */
    synchronized void accountLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject user = find(form.get("email"));
        if (user == null) {
            user = findByMobile(form.get("email"));
        }
        if (user == null || user.get("password").getAsString().isEmpty()
                || !user.get("password").getAsString().equals(form.get("password"))) {
            refuse(exchange, "C_USER_LOGIN_PASSWORD_ERR", "Wrong username or password");
            return;
        }
        ApiServer.answer(exchange, account(user));
    }

    /**
     * sns/user/mobile/code.json, posted mobile (and type signup, or a binding's token): a code
     * texted to a mobile that no account has yet. These sign-up paths answer their object bare; a refusal is {"code",
     * "message"}.
     */
    synchronized void signUpCode(HttpExchange exchange) throws IOException {
        String mobile = ApiServer.form(exchange).getOrDefault("mobile", "");
        if (!mobile.matches("1[0-9]{10}")) {
            refuseBare(exchange, "Enter a valid mobile number");
        } else if (findByMobile(mobile) != null) {
            refuseBare(exchange, "The mobile has an account");
        } else {
            signUpCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            JsonObject answer = new JsonObject();
            answer.addProperty("mobile", mobile);
            ApiServer.send(exchange, answer);
        }
    }

    synchronized String lastSignUpCode(String mobile) {
        return signUpCodes.get(mobile);
    }

    /** sns/user/mobile/verify.json, posted mobile and code: whether it is the code last texted. */
    synchronized void verifySignUpCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String code = signUpCodes.get(form.getOrDefault("mobile", ""));
        if (code == null || !code.equals(form.get("code"))) {
            refuseBare(exchange, "Wrong code");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("mobile", form.get("mobile"));
        ApiServer.send(exchange, answer);
    }

    /**
     * sns/user/mobile/signup.json, posted mobile, password and code: a new account of that mobile
     * (its username), signed in; the code counts once.
     */
    synchronized void mobileSignUp(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String mobile = form.getOrDefault("mobile", "");
        String code = signUpCodes.get(mobile);
        if (code == null || !code.equals(form.get("code"))) {
            refuseBare(exchange, "Wrong code");
            return;
        }
        if (form.getOrDefault("password", "").isEmpty() || findByMobile(mobile) != null) {
            refuseBare(exchange, form.getOrDefault("password", "").isEmpty() ? "Enter a password" : "The mobile has an account");
            return;
        }
        signUpCodes.remove(mobile);
        JsonObject user = new JsonObject();
        user.addProperty("id", ++lastUserId);
        user.addProperty("username", mobile);
        user.addProperty("password", form.get("password"));
        user.addProperty("mobile", mobile);
        user.addProperty("token", "tk-" + lastUserId);
        user.addProperty("avatartype", 0);
        user.addProperty("avatarurl", "");
        data.getAsJsonArray("users").add(user);
        ApiServer.send(exchange, account(user));
    }

    /**
     * A refusal that RegisterService reads by its top-level code. The app's network chain takes a
     * body's top-level code as the answer's status (MonitorInterceptor), so the code is 2xx: a
     * 4xx one would fail the call before the refusal's message is read.
     */
    private static void refuseBare(HttpExchange exchange, String message) throws IOException {
        JsonObject refusal = new JsonObject();
        refusal.addProperty("code", 200);
        refusal.addProperty("message", message);
        ApiServer.send(exchange, refusal);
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

    /**
     * user/sharelogin, posted token (of the account another app shares), pwkey and uuid: the
     * account of that token; refused for a token that no account has.
     */
    synchronized void shareLogin(HttpExchange exchange) throws IOException {
        JsonObject user = findByToken(ApiServer.form(exchange).get("token"));
        if (user == null) {
            refusePassport(exchange, PASSPORT_NO_SUCH_ACCOUNT, "The shared account has signed out");
            return;
        }
        answerPassport(exchange, account(user));
    }

    /**
     * user/connect, posted type, token, openid, connect, pwkey and uuid: a third-party sign-in,
     * whose access token no third party here can vouch for, so it is refused.
     */
    synchronized void connect(HttpExchange exchange) throws IOException {
        ApiServer.form(exchange);
        refusePassport(exchange, PASSPORT_BAD_OAUTH, "The third-party sign-in can't be checked");
    }

    /**
     * user/serverlogincode, posted mobile, key and uuid: for a mobile that no account has, the
     * up-SMS sign-up's code and the number the phone sends it to (needsmsmo); a mobile an account
     * has signs in on the tabs instead. Refused for a number that is no mainland mobile.
     */
    synchronized void serverLoginCode(HttpExchange exchange) throws IOException {
        String mobile = ApiServer.form(exchange).getOrDefault("mobile", "");
        if (!mobile.matches("1[0-9]{10}")) {
            refusePassport(exchange, PASSPORT_INVALID_MOBILE, "Enter a valid mobile number");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        boolean known = findByMobile(mobile) != null;
        answer.addProperty("needsmsmo", !known);
        if (!known) {
            String code = String.valueOf(1000 + random.nextInt(9000));
            upSmsCodes.put(mobile, code);
            answer.addProperty("damobile", UP_SMS_NUMBER);
            answer.addProperty("code", Integer.parseInt(code));
        }
        answerPassport(exchange, answer);
    }

    /**
     * user/serverlogin, posted mobile, code, key and uuid: the check that the phone's SMS with the
     * code reached the server's number. No SMS reaches this machine, so it is refused: for a code
     * that was never handed out as a wrong code, else as an SMS not yet received.
     */
    synchronized void serverLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String code = upSmsCodes.get(form.getOrDefault("mobile", ""));
        if (code == null || !code.equals(form.get("code"))) {
            refusePassport(exchange, PASSPORT_WRONG_CODE, "The code is wrong");
            return;
        }
        refusePassport(exchange, PASSPORT_SMS_NOT_RECEIVED, "The SMS has not arrived yet");
    }

    /**
     * api/v1/user/username/modify, posted token and username: the account of the token renamed;
     * refused (passport's numeric codes) for an unknown token or a taken name.
     */
    synchronized void modifyUserName(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject user = findByToken(form.get("token"));
        String username = form.get("username");
        if (user == null) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        JsonObject holder = find(username);
        if (username == null || username.isEmpty() || (holder != null && holder != user)) {
            refusePassport(exchange, PASSPORT_USERNAME_TAKEN, "The username is taken");
            return;
        }
        user.addProperty("username", username);
        answerPassport(exchange, passportAccount(user));
    }

    /**
     * api/v1/user/password/modify, posted token, oldPassword, newPassword and confirmPassword: the
     * account with its new password levels; an account without a password sends an empty old one.
     * Refused for an unknown token, a wrong old password, or a repetition that differs.
     */
    synchronized void modifyPassword(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject user = findByToken(form.get("token"));
        if (user == null) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        String oldPassword = form.getOrDefault("oldPassword", "");
        if (!user.get("password").getAsString().equals(oldPassword)) {
            refusePassport(exchange, PASSPORT_WRONG_PASSWORD, "Wrong password");
            return;
        }
        String newPassword = form.get("newPassword");
        if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(form.get("confirmPassword"))) {
            refusePassport(exchange, PASSPORT_PASSWORD_MISMATCH, "The two passwords differ");
            return;
        }
        user.addProperty("password", newPassword);
        answerPassport(exchange, passportAccount(user));
    }

    /**
     * api/v1/user/password/reset, posted user (the account's name or mobile that the retrieval page
     * named), password and confirmPassword: the account with its new password; refused for an
     * unknown account or a repetition that differs.
     */
    synchronized void resetPassword(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject user = find(form.get("user"));
        if (user == null) {
            user = findByMobile(form.get("user"));
        }
        if (user == null) {
            refusePassport(exchange, PASSPORT_NO_SUCH_ACCOUNT, "No such account");
            return;
        }
        String password = form.get("password");
        if (password == null || password.isEmpty() || !password.equals(form.get("confirmPassword"))) {
            refusePassport(exchange, PASSPORT_PASSWORD_MISMATCH, "The two passwords differ");
            return;
        }
        user.addProperty("password", password);
        answerPassport(exchange, passportAccount(user));
    }

    /** api/v1/user/address/list, posted token: the account's addresses, its default first. */
    synchronized void addressList(HttpExchange exchange) throws IOException {
        JsonObject user = findByToken(ApiServer.form(exchange).get("token"));
        if (user == null) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        JsonArray list = new JsonArray();
        for (boolean isDefault : new boolean[]{true, false}) {
            for (JsonElement element : data.getAsJsonArray("addresses")) {
                JsonObject address = element.getAsJsonObject();
                if (address.get("userId").getAsLong() == user.get("id").getAsLong()
                        && address.get("isDefault").getAsBoolean() == isDefault) {
                    list.add(address);
                }
            }
        }
        answerPassport(exchange, list);
    }

    /**
     * api/v1/user/address/delete, posted token and id: the id of the address deleted; refused when
     * the account has no address of that id.
     */
    synchronized void deleteAddress(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject user = findByToken(form.get("token"));
        if (user == null) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        JsonArray addresses = data.getAsJsonArray("addresses");
        for (int i = 0; i < addresses.size(); i++) {
            JsonObject address = addresses.get(i).getAsJsonObject();
            if (address.get("id").getAsString().equals(form.get("id"))
                    && address.get("userId").getAsLong() == user.get("id").getAsLong()) {
                addresses.remove(i);
                answerPassport(exchange, address.get("id"));
                return;
            }
        }
        refusePassport(exchange, PASSPORT_NO_SUCH_ADDRESS, "No such address");
    }

    /**
     * api/v1/user/address/save, posted token, id (-1 for a new one), name, phoneNumber, province,
     * city, district, address, zipCode and isDefault: the address as saved, the region's names taken
     * from the regions; an address made default takes the mark from the account's other ones.
     * Refused when the account has no address of that id or the region is unknown.
     */
    synchronized void saveAddress(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject user = findByToken(form.get("token"));
        if (user == null) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        long userId = user.get("id").getAsLong();
        JsonObject address = null;
        long id = Long.parseLong(form.getOrDefault("id", "-1"));
        if (id != -1) {
            for (JsonElement element : data.getAsJsonArray("addresses")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("id").getAsLong() == id && item.get("userId").getAsLong() == userId) {
                    address = item;
                }
            }
            if (address == null) {
                refusePassport(exchange, PASSPORT_NO_SUCH_ADDRESS, "No such address");
                return;
            }
        }
        String[] levels = {"province", "city", "district"};
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = regionName(form.get(levels[i]));
            if (names[i] == null) {
                refusePassport(exchange, PASSPORT_NO_SUCH_REGION, "Pick the region");
                return;
            }
        }
        if (address == null) {
            long newId = 0;
            for (JsonElement element : data.getAsJsonArray("addresses")) {
                newId = Math.max(newId, element.getAsJsonObject().get("id").getAsLong());
            }
            address = new JsonObject();
            address.addProperty("id", newId + 1);
            address.addProperty("userId", userId);
            data.getAsJsonArray("addresses").add(address);
        }
        boolean isDefault = Boolean.parseBoolean(form.get("isDefault"));
        if (isDefault) {
            for (JsonElement element : data.getAsJsonArray("addresses")) {
                if (element.getAsJsonObject().get("userId").getAsLong() == userId) {
                    element.getAsJsonObject().addProperty("isDefault", false);
                }
            }
        }
        address.addProperty("name", form.get("name"));
        address.addProperty("phoneNumber", form.get("phoneNumber"));
        for (int i = 0; i < 3; i++) {
            address.addProperty(levels[i], Long.parseLong(form.get(levels[i])));
            address.addProperty(levels[i] + "Name", names[i]);
        }
        address.addProperty("address", form.get("address"));
        address.addProperty("zipCode", form.get("zipCode"));
        address.addProperty("isDefault", isDefault);
        answerPassport(exchange, address);
    }

    /**
     * api/v1/user/mobile/riskcheck, posted token: the check that opens a change of the account's
     * mobile; answers a ticket for the change and an empty request code (no verification asked
     * first). Refused for an unknown token.
     */
    synchronized void riskCheck(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String token = form.get("token");
        if (findByToken(token) == null) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        String ticket = Long.toHexString(random.nextLong());
        rebindTickets.put(ticket, token);
        JsonObject answer = new JsonObject();
        answer.addProperty("ticket", ticket);
        answer.addProperty("requestCode", "");
        answerPassport(exchange, answer);
    }

    /**
     * api/v1/user/mobile/checknew, posted token, mobile, countryCode and the change's ticket: the
     * request code that the new mobile's codes go under. Refused for an unknown token or a ticket
     * of another account, a number that is no mobile, or one that another account has.
     */
    synchronized void checkNewMobile(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String token = form.get("token");
        JsonObject user = findByToken(token);
        if (user == null || token == null || !token.equals(rebindTickets.get(form.get("ticket")))) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        String mobile = form.getOrDefault("mobile", "");
        String countryCode = form.getOrDefault("countryCode", "86");
        boolean mainland = countryCode.isEmpty() || countryCode.equals("86");
        JsonObject holder = findByMobile(mobile);
        if (!mobile.matches(mainland ? "1[0-9]{10}" : "[0-9]{4,15}") || (holder != null && holder != user)) {
            refusePassport(exchange, PASSPORT_INVALID_MOBILE, "Enter a mobile number that no other account has");
            return;
        }
        String requestCode = Long.toHexString(random.nextLong());
        rebindMobiles.put(requestCode, mobile);
        answerPassport(exchange, new JsonPrimitive(requestCode));
    }

    /**
     * api/v1/user/mobile/sendcode, posted mobile, countryCode, requestCode: a new six-digit code
     * goes to the mobile of that request; refused for a request of another mobile.
     */
    synchronized void sendMobileCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String requestCode = form.get("requestCode");
        String mobile = rebindMobiles.get(requestCode);
        if (mobile == null || !mobile.equals(form.get("mobile"))) {
            refusePassport(exchange, PASSPORT_INVALID_MOBILE, "Enter the mobile number again");
            return;
        }
        rebindCodes.put(requestCode, String.format("%06d", random.nextInt(1000000)));
        JsonObject answer = new JsonObject();
        answer.addProperty("requestCode", requestCode);
        answerPassport(exchange, answer);
    }

    /** The code last sent to this mobile for a change of an account's mobile, as its owner reads it. */
    synchronized String lastMobileCode(String mobile) {
        String code = null;
        for (Map.Entry<String, String> request : rebindMobiles.entrySet()) {
            if (request.getValue().equals(mobile) && rebindCodes.containsKey(request.getKey())) {
                code = rebindCodes.get(request.getKey());
            }
        }
        return code;
    }

    /**
     * api/v1/user/mobile/checkcode, posted mobile, countryCode, requestCode, code: the response code
     * that proves the code sent for that request; refused for another code.
     */
    synchronized void checkMobileCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String requestCode = form.get("requestCode");
        String code = rebindCodes.get(requestCode);
        if (code == null || !code.equals(form.get("code")) || !form.getOrDefault("mobile", "").equals(rebindMobiles.get(requestCode))) {
            refusePassport(exchange, PASSPORT_WRONG_CODE, "Wrong code");
            return;
        }
        String responseCode = Long.toHexString(random.nextLong());
        rebindResponses.put(responseCode, requestCode);
        JsonObject answer = new JsonObject();
        answer.addProperty("response_code", responseCode);
        answerPassport(exchange, answer);
    }

    /**
     * api/v1/user/mobile/rebind, posted token, mobile, countryCode, requestCode, responseCode and
     * ticket: the account of the token with the mobile whose code passed; the ticket is spent.
     * Refused for an unknown token or ticket, or codes that don't prove that mobile.
     */
    synchronized void rebindMobile(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String token = form.get("token");
        JsonObject user = findByToken(token);
        if (user == null || token == null || !token.equals(rebindTickets.get(form.get("ticket")))) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        String requestCode = form.get("requestCode");
        String mobile = rebindMobiles.get(requestCode);
        if (requestCode == null || !requestCode.equals(rebindResponses.get(form.get("responseCode"))) || mobile == null || !mobile.equals(form.get("mobile"))) {
            refusePassport(exchange, PASSPORT_WRONG_CODE, "Wrong code");
            return;
        }
        rebindTickets.remove(form.get("ticket"));
        user.addProperty("mobile", mobile);
        answerPassport(exchange, passportAccount(user));
    }

    /** The sign-in code last sent to this mobile, as its owner reads it. */
    synchronized String lastLoginCode(String mobile) {
        return loginCodes.get(mobile);
    }

    /**
     * api/v1/user/mobilelogin/code, posted mobile, countryCode, poiid: a new sign-in code goes to
     * the mobile (a mainland one has 11 digits and starts with 1); the answer's request code names
     * it, its action is 1 when an account has that mobile (sign in) and 2 when none has (sign up).
     */
    synchronized void requestLoginCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String mobile = form.getOrDefault("mobile", "");
        String countryCode = form.getOrDefault("countryCode", "86");
        boolean mainland = countryCode.isEmpty() || countryCode.equals("86");
        if (!mobile.matches(mainland ? "1[0-9]{10}" : "[0-9]{4,15}")) {
            refusePassport(exchange, PASSPORT_INVALID_MOBILE, "Enter a valid mobile number");
            return;
        }
        loginCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        JsonObject answer = new JsonObject();
        answer.addProperty("requestCode", Long.toHexString(random.nextLong()));
        answer.addProperty("action", findByMobile(mobile) != null ? 1 : 2);
        answer.addProperty("confirmType", 0);
        answerPassport(exchange, answer);
    }

    /**
     * api/v1/user/mobilelogin, posted mobile, countryCode, requestCode, smsCode: the account of that
     * mobile when the code is the one last sent to it (the code counts once); another code is
     * refused (121008), and so is a mobile that no account has.
     */
    synchronized void mobileLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String mobile = form.getOrDefault("mobile", "");
        String code = loginCodes.get(mobile);
        if (code == null || !code.equals(form.get("smsCode"))) {
            refusePassport(exchange, PASSPORT_WRONG_LOGIN_CODE, "Wrong code");
            return;
        }
        JsonObject user = findByMobile(mobile);
        if (user == null) {
            refusePassport(exchange, PASSPORT_NO_SUCH_ACCOUNT, "No account has this mobile");
            return;
        }
        loginCodes.remove(mobile);
        answerPassport(exchange, passportAccount(user));
    }

    /**
     * api/v1/user/oauth/bind, posted token, type (weixin or tencent), accessToken and openid: the
     * account of the token bound to that third-party account; answers the binding, with the
     * nickname kept for that openid when the account had it bound before. Refused for an unknown
     * token, another type or a missing openid.
     */
    synchronized void bindOauth(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject user = findByToken(form.get("token"));
        if (user == null) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        String type = form.get("type");
        String openid = form.get("openid");
        if (!("weixin".equals(type) || "tencent".equals(type)) || openid == null || openid.isEmpty()) {
            refusePassport(exchange, PASSPORT_BAD_OAUTH, "Sign in with WeChat or QQ first");
            return;
        }
        if (!user.has("oauth")) {
            user.add("oauth", new JsonObject());
        }
        JsonObject bindings = user.getAsJsonObject("oauth");
        JsonObject before = bindings.has(type) ? bindings.getAsJsonObject(type) : null;
        JsonObject binding = new JsonObject();
        binding.addProperty("openid", openid);
        binding.addProperty("nickName", before != null && openid.equals(before.get("openid").getAsString())
                ? before.get("nickName").getAsString() : "");
        bindings.add(type, binding);
        JsonObject status = new JsonObject();
        status.addProperty("isBinded", 1);
        status.addProperty("nickName", binding.get("nickName").getAsString());
        answerPassport(exchange, status);
    }

    /**
     * api/v1/user/oauth/unbind, posted token and type: the account's binding to that third-party
     * sign-in taken away; answers the account's id and token. Refused for an unknown token or a
     * type the account is not bound to.
     */
    synchronized void unbindOauth(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject user = findByToken(form.get("token"));
        if (user == null) {
            refusePassport(exchange, PASSPORT_TOKEN_INVALID, "Please sign in again");
            return;
        }
        String type = form.get("type");
        if (type == null || !user.has("oauth") || user.getAsJsonObject("oauth").remove(type) == null) {
            refusePassport(exchange, PASSPORT_BAD_OAUTH, "The account is not bound to it");
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("userid", user.get("id").getAsLong());
        result.addProperty("token", user.get("token").getAsString());
        answerPassport(exchange, result);
    }

    /** api/v1/user/address/regions, posted parentId: the regions directly under it (0: the provinces). */
    synchronized void regions(HttpExchange exchange) throws IOException {
        String parentId = ApiServer.form(exchange).getOrDefault("parentId", "0");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("regions")) {
            if (element.getAsJsonObject().get("parentId").getAsString().equals(parentId)) {
                list.add(element);
            }
        }
        answerPassport(exchange, list);
    }

    private String regionName(String id) {
        for (JsonElement element : data.getAsJsonArray("regions")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private static final int PASSPORT_NO_SUCH_REGION = 400;
    private static final int PASSPORT_NO_SUCH_ADDRESS = 404;
    private static final int PASSPORT_TOKEN_INVALID = 401;
    private static final int PASSPORT_WRONG_PASSWORD = 101005;
    private static final int PASSPORT_PASSWORD_MISMATCH = 101006;
    private static final int PASSPORT_NO_SUCH_ACCOUNT = 101300;
    private static final int PASSPORT_USERNAME_TAKEN = 101016;
    private static final int PASSPORT_INVALID_MOBILE = 101012;
    private static final int PASSPORT_WRONG_CODE = 400;
    private static final int PASSPORT_BAD_OAUTH = 400;
    private static final int PASSPORT_SMS_NOT_RECEIVED = 101013;
    private static final int PASSPORT_WRONG_LOGIN_CODE = 121008;
    /** The backend's number that up-SMS sign-ups send their code to. */
    private static final String UP_SMS_NUMBER = "10690000";

    /**
     * api/v1/user/info?token=&fields=: the account of the token as passport reads it, with the
     * fields named (comma-separated; its id always), as the bare account; an unknown token is
     * refused with HTTP 401 and passport's code.
     */
    synchronized void userInfo(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonObject user = findByToken(query.get("token"));
        if (user == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 401);
            error.addProperty("message", "Sign in again");
            byte[] bytes = error.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(401, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        JsonObject account = passportAccount(user);
        String fields = query.get("fields");
        if (fields != null && !fields.isEmpty()) {
            java.util.Set<String> named = new java.util.HashSet<>(java.util.Arrays.asList(fields.split(",")));
            named.add("id");
            for (String key : new java.util.ArrayList<>(account.keySet())) {
                if (!named.contains(key)) {
                    account.remove(key);
                }
            }
        }
        ApiServer.send(exchange, account);
    }

    /**
     * footprint/getRecent, with the account's token in the standard header mtcp-token: the
     * account's recently viewed items (users.json keeps none, so an empty list). A request marked
     * standard (mtcp-version 1) whose token no account holds is refused with HTTP 401 and the
     * standard headers: the failed authorization (mtcp-status, mtcp-error-code 401) and that the
     * app is to log out and say so (mtcp-reaction 1).
     */
    synchronized void recentFootprints(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("mtcp-token");
        JsonObject user = token == null ? null : findByToken(token);
        if (user == null) {
            if ("1".equals(exchange.getRequestHeaders().getFirst("mtcp-version"))) {
                exchange.getResponseHeaders().set("mtcp-status", "1");
                exchange.getResponseHeaders().set("mtcp-error-code", "401");
                exchange.getResponseHeaders().set("mtcp-reaction", "1");
            }
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        JsonArray footprints = user.has("footprints") ? user.getAsJsonArray("footprints") : new JsonArray();
        answerPassport(exchange, footprints);
    }

    private JsonObject findByToken(String token) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("token").getAsString().equals(token)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The account as passport reads it: whether it has a password, the password's level (how many
     * of digits, letters and other characters it mixes) and the account's safety level (that,
     * plus one for a bound mobile).
     */
    private static JsonObject passportAccount(JsonObject user) {
        JsonObject account = account(user);
        String password = user.get("password").getAsString();
        int level = (password.matches(".*[0-9].*") ? 1 : 0) + (password.matches(".*[A-Za-z].*") ? 1 : 0)
                + (password.matches(".*[^0-9A-Za-z].*") ? 1 : 0);
        account.addProperty("hasPassword", password.isEmpty() ? 0 : 1);
        account.addProperty("passwordLevel", level);
        account.addProperty("safetyLevel", level + (user.get("mobile").getAsString().isEmpty() ? 0 : 1));
        return account;
    }

    private static void answerPassport(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        ApiServer.send(exchange, body);
    }

    static void refusePassport(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("error", error);
        ApiServer.send(exchange, body);
    }

    private JsonObject find(String username) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("username").getAsString().equals(username)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findByMobile(String mobile) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("mobile") && user.get("mobile").getAsString().equals(mobile)) {
                return user;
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
        ApiServer.send(exchange, body);
    }
}

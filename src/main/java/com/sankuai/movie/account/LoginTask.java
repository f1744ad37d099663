/*
 * Runs one password sign-in off the main thread and reports to the Login screen by calling its
 * onEventMainThread directly. The request fields go into a flat list of names and values. A
 * network or parse failure is returned rather than thrown. onPostExecute sorts the result by type:
 * a LoginInfo is a success, and anything else is a failure.
 */
package com.sankuai.movie.account;

import android.os.AsyncTask;

import com.drarevel.utils.MovieIntents;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.movie.model.datarequest.account.bean.LoginInfo;
import com.meituan.movie.model.datarequest.account.exception.LoginErrorException;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.eventbus.event.LoginEvent;
import com.sankuai.movie.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The password sign-in: posts the name, password, device fingerprint and, when one was asked for,
 * the captcha to the API's user/login. The screen hears the start (LoginEvent 0), then the
 * account (1, a LoginInfo) or the failure (2): a refusal comes as a LoginErrorException with the
 * answer's code, message and verification url.
 */
final class LoginTask extends AsyncTask<Void, Void, Object> {
    private static final String LOGIN_PATH = "/user/login?uuid=";
    private final Login login;
    private final String userName;
    private final String password;
    private final String fingerprint;
    private final String captcha;

    LoginTask(Login login, String userName, String password, String fingerprint, String captcha) {
        this.login = login;
        this.userName = userName;
        this.password = password;
        this.fingerprint = fingerprint;
        this.captcha = captcha;
    }

    @Override
    protected void onPreExecute() {
        login.onEventMainThread(new LoginEvent(0, null));
    }

    @Override
    protected Object doInBackground(Void... params) {
        List<String> fields = new ArrayList<>();
        fields.add("username");
        fields.add(userName);
        fields.add("password");
        fields.add(password);
        fields.add("fingerprint");
        fields.add(fingerprint);
        // With no captcha, the name and value are both left out rather than sent empty.
        if (captcha != null) {
            fields.add("captcha");
            fields.add(captcha);
        }
        try {
            ApiRequest<String> request = new ApiRequest<>(MovieIntents.buildUrl(LOGIN_PATH + DeviceInfo2.getUuid()));
            // The list alternates names and values, each name followed by its value, and goes to
            // setParams in that order, e.g. username, u, password, p, fingerprint, f.
            request.setParams(fields.toArray(new String[0]));
            JsonObject answer = JsonParser.parseString(request.fetch()).getAsJsonObject();
            if (answer.has("error")) {
                JsonObject error = answer.getAsJsonObject("error");
                // The refusal is built with 200 as its first argument; text gives null for a
                // member that is missing or JSON null.
                return new LoginErrorException(200, text(error, "code"), text(error, "message"), text(error, "url"));
            }
            return new Gson().fromJson(answer.get("data"), LoginInfo.class);
        } catch (Exception e) {
            // Any exception, including a malformed answer or one without data, becomes the result,
            // so it reaches the screen as a failure.
            return e;
        }
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // A screen that is already closing gets no event.
        if (login.isFinishing()) {
            return;
        }
        login.onEventMainThread(new LoginEvent(result instanceof LoginInfo ? 1 : 2, result));
    }
}

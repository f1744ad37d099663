package com.sankuai.movie.account.register;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.common.net.RequestListener;

/**
 * The answer of the username check: a name that is taken shows the answer's message under the
 * field, which keeps the sign-up from being sent; a free one hides it.
 */
final class UsernameCheckCallback implements RequestListener<String> {
    private final NoSmsRegister activity;

    UsernameCheckCallback(NoSmsRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JsonObject data = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data");
        if (data.get("available").getAsBoolean()) {
            activity.usernameError.setVisibility(View.GONE);
        } else {
            activity.usernameError.setText(data.get("message").getAsString());
            activity.usernameError.setVisibility(View.VISIBLE);
        }
    }
}

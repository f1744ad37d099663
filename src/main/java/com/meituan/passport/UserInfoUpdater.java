package com.meituan.passport;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

/**
 * Refreshes the signed-in account from the account service (what a page changed about it): the
 * account of the token, with all its fields, replaces the one kept, under the same token. Nothing
 * is asked while no one is signed in, and an answer for a token that is no longer signed in is
 * dropped.
 */
public final class UserInfoUpdater {
    private static volatile UserInfoUpdater instance;
    private final Context context;

    private UserInfoUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UserInfoUpdater getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoUpdater.class) {
                if (instance == null) {
                    instance = new UserInfoUpdater(context);
                }
            }
        }
        return instance;
    }

    public void updateUserInfo(Activity activity) {
        final UserCenter userCenter = UserCenter.getInstance(context);
        final String token = userCenter.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ApiServiceFactory.getUserService().updateUser(token, User.ALL_USER_FIELDS_KEYS, 1).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                final User user = response.body();
                user.token = token;
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(token, userCenter.getToken())) {
                            userCenter.updateUser(user);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                PassportLogger.logWarn("UserInfoUpdater.updateUserInfo", "failed", t == null ? "" : String.valueOf(t.getMessage()));
            }
        });
    }
}

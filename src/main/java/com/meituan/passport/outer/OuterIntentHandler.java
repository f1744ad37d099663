/*
 * Keeps outer-login state, a keyword string and a global flag, in one lazily created instance.
 * parseIntent fills them from an Intent's extras or data Uri and turns PassportConfig outer mode
 * on. refreshLoginState turns outer mode off when the user is logged in, or when no one is logged
 * in and global is false.
 */
package com.meituan.passport.outer;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.UserCenter;
import com.sankuai.common.utils.SafeParser;

public class OuterIntentHandler {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile OuterIntentHandler instance;
    public String keywords;
    public boolean global;

    public static OuterIntentHandler getInstance() {
        if (instance == null) {
            synchronized (OuterIntentHandler.class) {
                if (instance == null) {
                    instance = new OuterIntentHandler();
                }
            }
        }
        return instance;
    }

    public final void refreshLoginState() {
        if (!PassportConfig.isOuterMode()) {
            return;
        }

        if (UserCenter.getInstance(AppContextHolder.getContext()).isLogin()) {//已登录，置为非全局模式
            global = false;
            PassportConfig.setOuterMode(false);
        } else {
            // With no login, outer mode stays on only for a global state.
            if (!global) {
                PassportConfig.setOuterMode(false);
            }
        }
    }

    /**
     * @return 关键字
     */
    public final String getKeywords() {
        return keywords;
    }

    public final boolean isKeywordsEmpty() {
        return TextUtils.isEmpty(keywords);
    }


    public final void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // While global is set, later intents cannot replace the stored keywords.
        if (global) {
            return;
        }
        Uri data = intent.getData();
        String outer_keywords = "";
        int isGlobal = -1;
        // An extra wins over the Uri query parameter of the same name. Either may yield null,
        // which TextUtils.isEmpty below treats as empty.
        if (intent.hasExtra("outer_keywords")) {
            outer_keywords = intent.getStringExtra("outer_keywords");
        } else {
            if (data != null) {
                outer_keywords = data.getQueryParameter("outer_keywords");
            }
        }

        if (intent.hasExtra("outer_is_global")) {
            isGlobal = intent.getIntExtra("outer_is_global", -1);
        } else {
            if (data != null) {
                isGlobal = SafeParser.parseIntOrDefault(data.getQueryParameter("outer_is_global"), -1);
            }
        }


        // Example: outer_is_global=0 with no keywords still turns outer mode on, with empty
        // keywords and global false.
        if (TextUtils.isEmpty(outer_keywords) && isGlobal == -1) {
            return;
        }
        this.keywords = outer_keywords;
        this.global = (isGlobal == 1);
        PassportConfig.setOuterMode(true);
    }
}

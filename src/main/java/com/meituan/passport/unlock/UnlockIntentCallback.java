package com.meituan.passport.unlock;

import android.content.Intent;

import com.meituan.passport.AccountHub;

public interface UnlockIntentCallback extends AccountHub.AccountListener {
    void onIntent(Intent intent);
}

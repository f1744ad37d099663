package com.belvevex.live.app.ui.home;

import android.os.Bundle;

import com.belvevex.live.app.sdk.ui.web.WebViewActivity;
import com.belvevex.live.core.data.LiveConfig;

/**
 * The user's treasure hunt, a live web page at {@link LiveConfig#TREASURE_URL}.
 */
public class MyLostArkActivity extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", LiveConfig.TREASURE_URL);
        super.onCreate(savedInstanceState);
    }
}

package com.sankuai.movie.welcome;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * A splash that stands in for the launcher while the application is not set up yet: it sets the
 * application up and opens the real welcome screen, then closes itself.
 */
public abstract class BaseSplashActivity extends Activity {

    public abstract boolean needsWelcome();

    protected void initApplication(Application application) {
    }

    protected abstract void startWelcome();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needsWelcome()) {
            initApplication(getApplication());
            startWelcome();
        }
        finish();
    }
}

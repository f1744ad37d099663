package com.sankuai.common.utils;

import android.os.CountDownTimer;
import android.view.MenuItem;

/**
 * Holds a menu item off for a minute after it was used, counting the seconds down in its title,
 * then gives it back its own title.
 */
public class MenuItemLoader extends CountDownTimer {
    private final MenuItem item;
    private final CharSequence title;

    public MenuItemLoader(MenuItem item) {
        super(60000, 1000);
        this.item = item;
        this.title = item.getTitle();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.item.setEnabled(false);
        this.item.setTitle(String.valueOf(millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        this.item.setTitle(this.title);
        this.item.setEnabled(true);
    }
}

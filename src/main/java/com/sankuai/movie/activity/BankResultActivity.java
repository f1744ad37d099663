/*
 * Hosts a BankResultFragment built from the intent's "type" and "search" extras. The search text
 * also becomes the title.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;

import com.sankuai.movie.R;

public class BankResultActivity extends BaseFragmentActivity {

    private TitleBarHelper titleHelper;

    private int type;

    private String search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleHelper = new TitleBarHelper(this);
        titleHelper.requestFeatures();
        setContentView(R.layout.activity_empty);
        // The extras must be present; a missing type becomes 0, and a missing search leaves the
        // fragment argument and the title null.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type", 0);
        search = bundle.getString("search");
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, BankResultFragment.newInstance(type, search)).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleHelper.setup();
        titleHelper.showBackButton();
        titleHelper.setTitle(search);
    }

}

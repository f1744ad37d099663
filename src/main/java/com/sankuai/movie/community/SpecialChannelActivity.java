package com.sankuai.movie.community;

import android.os.Bundle;

import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.main.MainMediaPageFragment;

/**
 * Hosts one feed column as a special channel page; the fragment sets the title once the channel
 * config has loaded. The extras carry the same keys as the fragment's arguments.
 */
public class SpecialChannelActivity extends DrareVelBaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        if (bundle == null) {
            MainMediaPageFragment fragment = MainMediaPageFragment.newInstance(
                    getIntent().getIntExtra("columnId", 0), getIntent().getStringExtra("channel"), true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
        }
    }
}

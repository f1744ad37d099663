package com.sankuai.movie.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sankuai.movie.R;

import unnamed.CinemaDetailFragment;
import unnamed.CinemaTitleBarHelper;

public class CinemaDetailActivity extends BaseFragmentActivity {

    private CinemaTitleBarHelper titleHelper;

    private CinemaDetailFragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleHelper = new CinemaTitleBarHelper(this);
        titleHelper.prepare();
        setContentView(R.layout.activity_empty);
        Bundle bundle = getIntent().getExtras();
        // The extras must be present. The cinema and dealIds go straight to the fragment.
        detailFragment = CinemaDetailFragment.newInstance(bundle.getSerializable("cinema"), bundle
                .getString("dealIds"));
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
                detailFragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the refresh entry matched in onOptionsItemSelected.
        menu.add(0, 0, 0, R.string.menu_refresh).setIcon(R.drawable.ic_menu_refresh);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Refresh is left to the fragment; the call still goes on to super.
                detailFragment.refresh();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleHelper.attach();
        titleHelper.showBack();
        titleHelper.setTitle("影院详情");
    }

}

/*
 * Shows a cinema passed as the "cinema" extra by giving its id and poi id to a
 * CinemaDetailFragment. An options-menu refresh item calls the fragment's refreshComments, and the
 * title bar has a back button and a fixed title.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.meituan.movie.model.dao.Cinema;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.fragment.CinemaDetailFragment;

public class CinemaDetailActivity extends BaseFragmentActivity {

    private TitleBarHelper titleHelper;

    private CinemaDetailFragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleHelper = new TitleBarHelper(this);
        titleHelper.requestFeatures();
        setContentView(R.layout.activity_empty);
        Bundle bundle = getIntent().getExtras();
        // The extras must be present and hold the cinema; its id and poi id go to the fragment.
        Cinema cinema = (Cinema) bundle.getSerializable("cinema");
        Bundle args = new Bundle();
        args.putLong("cinemaId", cinema.getId());
        args.putLong("poiId", cinema.getPoiid());
        // Kept in a field so that the menu handler can reach it.
        detailFragment = new CinemaDetailFragment();
        detailFragment.setArguments(args);
        // replace is used, so any fragment already in the container gives way to this new
        // instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
                detailFragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id 0 matches case 0 in onOptionsItemSelected.
        menu.add(0, 0, 0, R.string.menu_refresh).setIcon(R.drawable.ic_menu_refresh);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                detailFragment.refreshComments();
                break;
            default:
                break;
        }
        // The superclass still sees every item, including the handled refresh item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleHelper.setup();
        titleHelper.showBackButton();
        titleHelper.setTitle("影院详情");
    }

}

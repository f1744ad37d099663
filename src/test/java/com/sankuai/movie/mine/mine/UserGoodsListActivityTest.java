package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserGoodsListActivityTest {

    @Test
    public void showsOneGoodsListAlsoAfterRecreation() {
        ActivityController<UserGoodsListActivity> controller = Robolectric.buildActivity(UserGoodsListActivity.class).setup();
        assertEquals(UserGoodsListFragment.class, controller.get().getSupportFragmentManager().findFragmentById(R.id.container).getClass());

        controller.recreate();

        List<Fragment> lists = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserGoodsListFragment) {
                lists.add(f);
            }
        }
        assertEquals(1, lists.size());
    }
}

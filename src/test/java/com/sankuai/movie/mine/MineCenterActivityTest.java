package com.sankuai.movie.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineCenterActivityTest {

    @Test
    public void showsTheMinePageWithABackButtonThatCloses() {
        MineCenterActivity activity = Robolectric.buildActivity(MineCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCenterActivity.class)).setup().get();
        MineFragment mine = (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(mine.fromMineCenter);
        View back = activity.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();

        assertTrue(activity.isFinishing());
    }
}

package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserMovieListWishActivityTest {

    @Test
    public void showsTheSignedInUsersWishesAndTheComingTabListsThemAnew() {
        AccountService.getInstance().saveUserId(42L);
        UserMovieListWishActivity activity = Robolectric.buildActivity(UserMovieListWishActivity.class).setup().get();
        Fragment all = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42L, all.getArguments().getLong("userId"));

        activity.findViewById(R.id.action_three).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment coming = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertNotSame(all, coming);
        assertEquals(42L, coming.getArguments().getLong("userId"));
        assertTrue(activity.findViewById(R.id.action_three).isSelected());
        assertFalse(activity.findViewById(R.id.action_one).isSelected());
    }
}

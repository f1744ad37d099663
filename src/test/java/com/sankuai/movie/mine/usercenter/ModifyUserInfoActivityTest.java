/*
 * Opens the profile-editing activity with type 2 and checks that it shows the login-name editor:
 * its title, its hint and an empty tips line. The second test saves a 22-character login name,
 * longer than the 16-character limit, redraws with refresh, and expects the full name in the
 * input. Afterwards it resets the saved name to an empty string.
 */
package com.sankuai.movie.mine.usercenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoActivityTest {

    @Test
    public void theLoginNameRowOpensTheLoginNameEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("type", 2);
        ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();

        // The type extra is read into modifyType; 2 selects the login-name mode.
        assertEquals(2, activity.modifyType);
        assertEquals(activity.getString(R.string.text_modify_login_name), activity.getSupportActionBar().getTitle());
        assertEquals(activity.getString(R.string.text_modify_nick_hint), activity.nameInput.getHint().toString());
        assertEquals("", activity.tipsView.getText().toString());
    }

    // The screen is drawn again once the profile has loaded; a login name over the 16-character
    // limit is drawn the same the second time.
    @Test
    public void aLongLoginNameIsShownAgainWhenTheProfileHasLoaded() {
        AccountService.getInstance().saveUsername("movie_fan_from_beijing");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("type", 2);
            ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();

            // refresh triggers the second drawing, the one the profile load would cause.
            ModifyUserInfoActivity.refresh(activity);

            assertEquals("movie_fan_from_beijing", activity.nameInput.getText().toString());
        } finally {
            // Resets the name saved in the account service so later tests don't see it.
            AccountService.getInstance().saveUsername("");
        }
    }
}

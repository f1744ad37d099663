/*
 * Checks that the spring-festival entrance activity, opened by deep link for a signed-in user,
 * hands the link's id and type to its fragment. The test writes a user into both the account
 * service and the user centre before launching. The @After hook logs out, so the signed-in state
 * does not carry over into later tests.
 */
package com.sankuai.movie.springfestival;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntranceActivityTest {

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void aSignedInUserSeesTheActivityTheLinkNames() {
        User user = new User();
        user.id = 42L;
        user.token = "T-42";
        // The account service's user id and the user centre's stored user are both set, with the
        // same id 42, before the activity is built.
        AccountService.getInstance().saveUserId(42L);
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/springfestival/entrance?id=sf88&type=2"))
                .setClass(RuntimeEnvironment.getApplication(), EntranceActivity.class);

        EntranceActivity activity = Robolectric.buildActivity(EntranceActivity.class, intent).setup().get();

        EntranceFragment fragment = (EntranceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The string id arrives unchanged, and the type query value "2" arrives as the int 2.
        assertEquals("sf88", fragment.param.activityId);
        assertEquals(2, fragment.param.activityType);
    }
}

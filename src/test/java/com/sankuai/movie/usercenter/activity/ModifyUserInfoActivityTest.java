/*
 * Saves a username through the account service and opens ModifyUserInfoActivity with type 2, then
 * checks that this type brings the login-name title and fills the editor with the saved name.
 */
package com.sankuai.movie.usercenter.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ServiceProviderKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoActivityTest {

    @Test
    public void theLoginNameEditorShowsTheCurrentName() {
        // The name is saved before the activity is built, since the editor is checked right after
        // setup.
        ServiceProviderKt.getAccountService().saveUsername("moviefan");
        // As the account page opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("type", 2);
        ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.text_modify_login_name), activity.getSupportActionBar().getTitle().toString());
        EditText field = activity.findViewById(R.id.edit_content);
        assertEquals("moviefan", field.getText().toString());
    }
}

/*
 * Checks the user-center activity's navigation. The first test adds an instrumentation hook that
 * records each started intent, so launches routed through it can be inspected. For a guest, the
 * first launch must be the login activity, and a tap on the signature row must open
 * ModifyUserInfoActivity with type 3. The second test taps the avatar and picks the chooser's
 * second item, expecting an image pick intent on external storage.
 */
package com.sankuai.movie.mine.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void aGuestIsAskedToLogInAndTheSignatureRowOpensTheSignatureEditor() {
        final List<Intent> started = new ArrayList<>();
        // The hook adds each intent to started before passing it on to the normal start, so the
        // list's order is launch order.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)).setup().get();

        // If the hook saw nothing, the launch went through Robolectric's shadow, so the intent is
        // read from there instead. Either source gives the first started activity.
        Intent login = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(DrarevelLoginActivity.class.getName(), login.getComponent().getClassName());

        activity.signatureLayout.performClick();

        // Same fallback for the second launch: fewer than two recorded intents means it went
        // through the shadow.
        Intent next = started.size() < 2 ? shadowOf(activity).getNextStartedActivity() : started.get(1);
        assertEquals(ModifyUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
    }

    // The avatar row's chooser offers the camera, then the album, which picks from the phone's images.
    @Test
    public void theAvatarsAlbumEntryPicksFromThePhonesImages() {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)).setup().get();
        // Pops the login launch made for a guest so the next read returns the album's pick intent.
        shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.user_img_l).performClick();
        // Item 1 is the second entry, the album; item 0 would be the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());
    }
}

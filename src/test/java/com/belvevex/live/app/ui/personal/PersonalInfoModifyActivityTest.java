/*
 * The single test fixes the login before building the page: uid 5001, a name, an empty signature,
 * sex 1, and a phone set on the holder after setLogin. It reads the shown fields, picks the first
 * gender in the dialog, types an over-long signature and taps the toolbar's right text. It then
 * waits until the page finishes and checks that the account holds gender 0, the cut signature and
 * the unchanged name. Fresco is started first and shut down last, so the avatar view has a
 * pipeline for the whole run.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.lib.widget.ui.GGToolbar;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

// The profile edit page, opened as the personal info page opens it, over the loopback stand-in of
// the live server: it shows the signed-in user's name, gender and phone with its middle four digits
// masked; the gender chosen in its list shows at once, the signature is kept within 30 (a Chinese
// character counts 2), and saving sends all three, keeps them in the account and closes the page.
// Its SimpleDraweeView needs Fresco's image pipeline (started here without its native loader).
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoModifyActivityTest {

    @Test
    public void showsTheProfileAndSavesTheGenderAndASignatureWithinItsLimit() throws Exception {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        me.nickname = "晚星主播";
        me.signature = "";
        me.headIcon = "https://live.company.example/avatar/5001.png";
        me.sex = 1;
        UserInfoHolder.setLogin(me);
        // The phone is set on the holder itself after setLogin, not on the UserInfo passed in.
        UserInfoHolder.getInstance().phone = "13800001234";
        ActivityController<PersonalInfoModifyActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoModifyActivity.class);
            controller = Robolectric.buildActivity(PersonalInfoModifyActivity.class, intent).setup();
            PersonalInfoModifyActivity activity = controller.get();
            assertEquals("晚星主播", ((TextView) activity.findViewById(R.id.tv_personal_modify_name)).getText().toString());
            // From 13800001234 the first three and last four digits stay and the middle four
            // become ****.
            assertEquals("138****1234", ((TextView) activity.findViewById(R.id.tv_personal_phone_num)).getText().toString());
            TextView genderView = activity.findViewById(R.id.tv_personal_modify_sex);
            // A sex of 1 shows as female.
            assertEquals(activity.getString(R.string.qiju_li_room_personal_gender_female), genderView.getText().toString());

            activity.findViewById(R.id.rl_gender).performClick();
            Dialog genders = ShadowDialog.getLatestDialog();
            ViewGroup list = (ViewGroup) genders.findViewById(android.R.id.content);
            ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
            assertEquals(activity.getString(R.string.qiju_li_room_personal_gender_male), genderView.getText().toString());

            EditText sign = activity.findViewById(R.id.tv_sign_change);
            // Worked limit: the ten letters count 10 and each 星 counts 2, so ten 星 bring it to 30
            // and the last two typed are dropped.
            sign.setText("abcdefghij星星星星星星星星星星星星");
            assertEquals("abcdefghij星星星星星星星星星星", sign.getText().toString());

            ((GGToolbar) activity.findViewById(R.id.toolbar)).setRightText(activity.getString(R.string.qiju_li_room_topic_save)).performClick();
            // The page finishes only after the server answers, so the loop waits on isFinishing
            // rather than on a toast.
            for (int i = 0; i < 1500 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertTrue(activity.isFinishing());
            assertEquals(0, UserInfoHolder.getInstance().gender);
            assertEquals("abcdefghij星星星星星星星星星星", UserInfoHolder.getInstance().signature);
            // The name was not edited, so saving leaves it as it was.
            assertEquals("晚星主播", UserInfoHolder.getNickname());
        } finally {
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }
}

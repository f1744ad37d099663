package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// The nickname edit page, opened as the personal info page opens it (req_id 1000), over the loopback
// stand-in of the live server: the counter shows what is left of the limit (a Chinese character
// counts 2); an empty name is refused on the page, a name another user has by the server; a free
// name is saved and the page closes.
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoEditActivityTest {

    private static void save(PersonalInfoEditActivity activity, String name, String toast) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_personal_info_edit)).setText(name);
        ShadowToast.reset();
        activity.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 1500 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAnEmptyOrTakenNicknameAndSavesAFreeOne() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        me.nickname = "晚星主播";
        UserInfoHolder.setLogin(me);
        ActivityController<PersonalInfoEditActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoEditActivity.class).putExtra("req_id", 1000);
            controller = Robolectric.buildActivity(PersonalInfoEditActivity.class, intent).setup();
            PersonalInfoEditActivity activity = controller.get();
            assertEquals("12", ((TextView) activity.findViewById(R.id.tv_personal_edit_text_count)).getText().toString());

            save(activity, "  ", activity.getString(R.string.qiju_li_app_nickname_is_empty));
            // live.json: 5002 is 守夜人.
            save(activity, "守夜人", "nickname taken: 守夜人");
            assertFalse(activity.isFinishing());

            save(activity, "晚星", activity.getString(R.string.qiju_li_app_modify_user_head_success));
            assertEquals("晚星", UserInfoHolder.getNickname());
            assertTrue(activity.isFinishing());
        } finally {
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}

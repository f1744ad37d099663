/*
 * Each test signs in uid 5001, points the live host at a fresh ApiServer and opens
 * PersonalInfoEditActivity with an int "req_id" that picks nickname (1000) or signature (1001)
 * editing. save() types a value, taps tv_save and waits for a given toast, so each step is checked
 * by the exact message it ends on, either a string resource or the server's own text. The
 * signature test writes a one-word sensitive-word file and reloads the filter before opening the
 * page, then deletes the file and reloads again so later tests run without that word.
 */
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
import com.belvevex.live.core.util.SensitiveWordFilter;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

// The nickname edit page, opened as the personal info page opens it (req_id 1000), over the loopback
// stand-in of the live server: the counter shows what is left of the limit (a Chinese character
// counts 2); an empty name is refused on the page, a name another user has by the server; a free
// name is saved and the page closes.
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoEditActivityTest {

    /**
     * Resets the toast record first so an earlier identical toast cannot satisfy the wait, then
     * idles the main looper 50 ms and sleeps 20 ms per pass, up to 1500 passes, until the latest
     * toast equals the expected text; the last assert shows both texts if it never appears.
     */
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
            // The preset name is four Chinese characters, counting 4 × 2 = 8, so 12 left means a
            // limit of 20.
            assertEquals("12", ((TextView) activity.findViewById(R.id.tv_personal_edit_text_count)).getText().toString());

            // A name of only spaces gets the empty-name toast, so blank input counts as empty and
            // never reaches the server.
            save(activity, "  ", activity.getString(R.string.qiju_li_app_nickname_is_empty));
            // live.json: 5002 is 守夜人.
            save(activity, "守夜人", "nickname taken: 守夜人");
            // A refused save leaves the page open for another try.
            assertFalse(activity.isFinishing());

            // A saved nickname shows the same success string the head image page shows.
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

    // A name the server refuses is not kept: the account keeps the name it had.
    @Test
    public void aNicknameTheServerRefusesLeavesTheOldOne() throws Exception {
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
            // live.json: 5002 is 守夜人.
            save(controller.get(), "守夜人", "nickname taken: 守夜人");
            assertEquals("晚星主播", UserInfoHolder.getNickname());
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

    // The signature page (req_id 1001): a signature holding a sensitive word is refused on the page
    // and the old one kept; a clean one is saved and the page closes.
    @Test
    public void refusesASignatureWithASensitiveWordAndSavesAClearOne() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        me.signature = "每晚八点开播";
        UserInfoHolder.setLogin(me);
        // The filter's word file lives in the app's files folder under the name
        // SensitiveWordFilter gives it.
        File words = new File(RuntimeEnvironment.getApplication().getFilesDir(), SensitiveWordFilter.WORD_FILE);
        ActivityController<PersonalInfoEditActivity> controller = null;
        try {
            // Written and reloaded before the page opens, so the filter already holds the word
            // when the page checks the signature.
            Files.write(words.toPath(), "私下交易".getBytes(StandardCharsets.UTF_8));
            SensitiveWordFilter.getInstance().reload();
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoEditActivity.class).putExtra("req_id", 1001);
            controller = Robolectric.buildActivity(PersonalInfoEditActivity.class, intent).setup();
            PersonalInfoEditActivity activity = controller.get();

            // The word sits inside a longer signature, so the filter matches it as a part of the
            // text, not only as the whole of it.
            save(activity, "欢迎私下交易", activity.getString(R.string.qiju_li_app_sign_illegal_char));
            assertEquals("每晚八点开播", UserInfoHolder.getInstance().signature);
            assertFalse(activity.isFinishing());

            save(activity, "每晚九点开播", activity.getString(R.string.qiju_li_app_modify_user_head_success));
            assertEquals("每晚九点开播", UserInfoHolder.getInstance().signature);
            assertTrue(activity.isFinishing());
        } finally {
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            // Deleting the file and reloading leaves the filter without the word for later tests.
            words.delete();
            SensitiveWordFilter.getInstance().reload();
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}

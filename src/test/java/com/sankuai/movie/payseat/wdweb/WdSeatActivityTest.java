/*
 * Checks the seat web page when no one is signed in. The action bar must show the cinema's name,
 * the Login screen must start for a result with request code 100, and the not-logged-in toast must
 * show. The cinema and show travel as Gson JSON strings in the intent. Starts are captured by an
 * added instrumentation hook when the hook chain is live in this process, and otherwise read from
 * Robolectric's shadow.
 */
package com.sankuai.movie.payseat.wdweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.gson.Gson;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.account.Login;
import com.sankuai.movie.account.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WdSeatActivityTest {

    @Test
    public void aSignedOutUserIsSentToSignInUnderTheCinemasTitle() {
        // Logging out first makes the activity take its signed-out path.
        AccountService.getInstance().logout();
        final List<Intent> started = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        // Records each intent and its request code in two parallel lists at the same index, then
        // calls the default behaviour.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                codes.add(requestCode);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // Only the id and name are set, and the name is what the title assertion checks.
        Cinema cinema = new Cinema();
        cinema.setId(7L);
        cinema.setNm("Harbour Cinema");
        Show show = new Show();
        show.setSeqNo("2026121501");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WdSeatActivity.class)
                .putExtra("cinema", new Gson().toJson(cinema))
                .putExtra("show", new Gson().toJson(show))
                .putExtra("date", "2026-12-15");
        WdSeatActivity activity = Robolectric.buildActivity(WdSeatActivity.class, intent).setup().get();

        assertEquals("Harbour Cinema", activity.getSupportActionBar().getTitle().toString());
        // Starts pass the app's instrumentation chain when it is hooked in this process; otherwise
        // Robolectric's shadow records them.
        if (started.isEmpty()) {
            // Reads only the first for-result start and puts it into the same lists, so one set of
            // assertions covers both capture paths.
            ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
            started.add(login.intent);
            codes.add(login.requestCode);
        }
        assertEquals(Login.class.getName(), started.get(0).getComponent().getClassName());
        // Integer.valueOf makes both arguments Integer, so assertEquals(Object, Object) is chosen.
        // A plain int literal next to an Integer would be ambiguous between the long and Object
        // overloads.
        assertEquals(Integer.valueOf(100), codes.get(0));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.not_login)));
    }
}

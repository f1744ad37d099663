/*
 * Builds the options page with no user signed in and checks the logout button is invisible and the
 * account block is gone. It then taps the diagnostic row and checks that the diagnostic activity
 * was started. Started intents are captured through an instrumentation hook, with Robolectric's
 * recorded next activity as a fallback.
 */
package com.sankuai.movie.mine.options;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.setting.diagnostic.DiagnosticActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    @Test
    public void aGuestSeesNoAccountRowsAndTheDiagnosticRowOpensDiagnosis() {
        final List<Intent> started = new ArrayList<>();
        // The hook records each intent passed to execStartActivity and still calls super, so
        // starts go on as before.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        OptionsActivity activity = Robolectric.buildActivity(OptionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OptionsActivity.class)).setup().get();
        // The two rows are checked with different states: INVISIBLE keeps the button's space in
        // the layout, while GONE removes the account block entirely.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnUserLogout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_account).getVisibility());

        activity.findViewById(R.id.txt_diagnostic).performClick();

        // Uses the hook's first intent if it saw one, else Robolectric's record of the next
        // started activity.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(DiagnosticActivity.class.getName(), next.getComponent().getClassName());
    }
}

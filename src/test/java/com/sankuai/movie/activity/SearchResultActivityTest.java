/*
 * Opens the search result screen with "from" 1 and checks that it takes the bank title. It then
 * types a keyword and presses search, expecting a start of BankResultActivity that carries type 1
 * and the keyword under "search". Started intents are captured by a link added to the app's
 * instrumentation chain, with the shadow's own record as the fallback.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import android.widget.EditText;

import com.sankuai.movie.R;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void theSearchButtonOpensTheBankResultsForTheTypedKeyword() {
        // Starts pass the app's instrumentation chain (hooked once per process), so a link records them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // The value 1 for "from" selects the bank mode, which shows both in the title and in the
        // type extra of the started intent.
        Intent intent = new Intent().putExtra("from", 1);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.bank_title), activity.getTitle().toString());

        ((EditText) activity.findViewById(R.id.search_content)).setText("Alien");
        activity.findViewById(R.id.search_btn).performClick();

        // If the link saw no start, the shadow's queue of started activities holds it instead;
        // either way the latest start is the one checked.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(BankResultActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 in getIntExtra makes a missing type fail the test instead of passing as
        // 1.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("Alien", next.getStringExtra("search"));
    }
}

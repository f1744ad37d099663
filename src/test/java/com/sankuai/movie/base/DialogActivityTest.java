/*
 * Tests DialogActivity driven by its intent. It reads title, message, consumeType and
 * consumeContext from the query of its data link and shows a dialog with that title and message.
 * Its first button dismisses the dialog and finishes the activity, or opens the consume link when
 * the activity is opened through MovieIntents.openDialog. A consumeType that is not a number reads
 * as 0 and the dialog still shows. Tests that inspect the dialog idle the main looper after setup
 * before looking for it.
 */
package com.sankuai.movie.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.R;
import com.sankuai.movie.order.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void readsTheDialogFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .setData(Uri.parse("acmemovie://www.acme.example/dialog?title=Notice&message=Seats%20changed&consumeType=2&consumeContext=ctx"));
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();

        assertEquals("Notice", activity.title);
        assertEquals("Seats changed", activity.message);
        assertEquals(2, activity.consumeType);
        assertEquals("ctx", activity.consumeContext);
    }

    @Test
    public void showsTheTitleAndMessageAndItsButtonDismissesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .setData(Uri.parse("acmemovie://www.acme.example/dialog?title=Notice&message=Seats%20changed&consumeType=1&consumeContext=acmemovie%3A%2F%2Fwww.acme.example%2Forders"));
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowDialog.getLatestDialog returns the last dialog shown, here the one the activity
        // opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals("Notice", ((TextView) content.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Seats changed", ((TextView) content.findViewById(R.id.dialog_msg)).getText().toString());

        // After the click and one more idle, the dialog must be gone and the activity finishing.
        content.findViewById(R.id.dialog_button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    // The app opens the dialog through MovieIntents.openDialog (consume type 1): its button opens
    // the consume link, here the order list's.
    @Test
    public void itsButtonOpensTheConsumeLink() {
        Intent intent = MovieIntents.openDialog("Notice", "m", "acmemovie://www.acme.example/orderlist", 1, 1);
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Recording starts after setup, and the empty loop drains every start already recorded, so
        // the next one read is the one the click causes.
        StartedActivities starts = StartedActivities.record();
        while (starts.next(activity) != null) {
        }

        // The click needs no idle before the check; the start is read at once.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.dialog_button1).performClick();
        // The started intent is resolved through the package manager rather than read from its
        // component, so a link-style intent counts if it resolves to the order list.
        assertEquals(OrderListActivity.class.getName(),
                starts.next(activity).resolveActivity(activity.getPackageManager()).getClassName());
    }

    // A link whose consumeType is a word, not a number, still shows its dialog, with no consume link.
    @Test
    public void aLinkWithAWordForItsTypeStillShowsTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .setData(Uri.parse("acmemovie://www.acme.example/dialog?title=Notice&message=Seats%20changed&consumeType=web&consumeContext=ctx"));
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // "web" cannot be read as a number, so consumeType keeps 0 and no consume link is set.
        assertEquals(0, activity.consumeType);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

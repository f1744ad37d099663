/*
 * Puts ProviderPage onto a LoginActivity; the page supplies three sign-in ways and a listener that
 * records each tapped view's tag. MoreLoginDialog is then shown through the page's child fragment
 * manager, which makes the page its parent fragment. With three ways and a divider between each
 * pair, the row container holds five children, and the rows sit at the even positions.
 */
package com.meituan.passport.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.KeyValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The "more ways to sign in" sheet over a sign-in page that provides the ways (nothing built opens
// it; its page is put on the sign-in screen): one row per way, titled by the item's value, with
// dividers between rows; a tapped row closes the sheet and reaches the page's listener with its key.
@RunWith(RobolectricTestRunner.class)
public class MoreLoginDialogTest {

    /**
     * Page used by the test; its tapped list stays on the instance, so the test can read it after
     * the click.
     */
    public static class ProviderPage extends Fragment implements MoreLoginDialog.OtherLoginProvider {
        final List<Object> tapped = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // An empty FrameLayout is enough, since the page only needs a view to be added and to
            // host child fragments.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public List<KeyValue> getOAuthItems() {
            // Values go in through ParamEncoder.encode, yet the second row reads QQ, so the title
            // shown matches the text before encoding.
            return Arrays.asList(new KeyValue("weixin", ParamEncoder.encode("WeChat")),
                    new KeyValue("qq", ParamEncoder.encode("QQ")),
                    new KeyValue("meituan", ParamEncoder.encode("Password")));
        }

        @Override
        public View.OnClickListener getClickListener() {
            // Records the clicked view's tag, which carries the item's key, as the qq result below
            // shows.
            return view -> tapped.add(view.getTag());
        }
    }

    @Test
    public void rowsAreTheProvidedWaysAndATappedRowReachesThePage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ProviderPage page = new ProviderPage();
        // commitNow attaches the page at once, so its child fragment manager is usable on the next
        // lines.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, page).commitNow();
        MoreLoginDialog sheet = new MoreLoginDialog();
        sheet.showDialog(page.getChildFragmentManager(), "more");
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout rows = sheet.getView().findViewById(R.id.passport_more_other);
        // Three rows and two dividers: rows at 0, 2 and 4, dividers at 1 and 3.
        assertEquals(5, rows.getChildCount());
        // Index 2 is the second way, the one keyed qq.
        assertEquals("QQ", ((TextView) rows.getChildAt(2)).getText().toString());
        rows.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("qq"), page.tapped);
        // The tap dismissed the sheet, while the page beneath it stays added.
        assertNull(page.getChildFragmentManager().findFragmentByTag("more"));
        assertTrue(page.isAdded());
    }
}

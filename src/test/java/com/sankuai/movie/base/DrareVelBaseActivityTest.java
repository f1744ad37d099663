/*
 * Tests the shared base activity. handleError shows a 500 server error's message as a toast and
 * opens a dialog for a 401. Page names recorded in SearchHistory become the "refer" parameter that
 * UrlBuilder adds to request URLs, along with the other standard parameters. Destroying a page
 * clears its view models and closes its progress dialog. The second and third tests both read the
 * page order SearchHistory keeps, which page setup fills.
 */
package com.sankuai.movie.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.sankuai.common.history.SearchHistory;
import com.sankuai.movie.net.shark.interceptor.UrlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrareVelBaseActivityTest {

    @Test
    public void anExpiredLoginAsksToSignInAgainAndOtherServerErrorsShowTheirMessage() {
        DrareVelBaseActivity activity = Robolectric.buildActivity(DrareVelBaseActivity.class).setup().get();

        // A 500 goes the toast route, which is checked only after the main looper is idled.
        activity.handleError(new ServerLogicException(500, "seats are gone"));
        ShadowLooper.idleMainLooper();
        assertEquals("seats are gone", ShadowToast.getTextOfLatestToast());
        // No dialog must exist yet, so the dialog read after the 401 can only come from that
        // second call.
        assertNull(ShadowDialog.getLatestDialog());

        activity.handleError(new ServerLogicException(401, "token expired"));
        // The 401 dialog is read straight after the call, without idling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    // Each page records its name as it is created and started; requests carry the page before the
    // one open as "refer" (UrlBuilder), so a page recorded twice over still counts once.
    @Test
    public void requestsNameThePageOpenedBeforeTheCurrentOne() {
        // Two pages are set up in order, and getPrevious is expected to name the first, the page
        // before the one now open.
        Robolectric.buildActivity(DrareVelBaseActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExceptionActivity.class).putExtra("exceptionStr", "x");
        Robolectric.buildActivity(ExceptionActivity.class, intent).setup();

        assertEquals(DrareVelBaseActivity.class.getName(), SearchHistory.getInstance().getPrevious());
    }

    // The app's requests (SharkCallFactory) get its standard parameters added: a value the caller
    // set stays, and only combo.json requests go without the referring page.
    @Test
    public void requestsKeepTheCallersValuesAndOnlyComboGoesWithoutTheReferrer() {
        Robolectric.buildActivity(DrareVelBaseActivity.class).setup();
        // The list URL already carries utm_medium=ios while the combo URL carries none. The first
        // keeps "ios" and the second gets "android" added.
        Uri list = Uri.parse(UrlBuilder.buildUrl(RuntimeEnvironment.getApplication(), "https://api.movieapp.example/mmdb/list.json?utm_medium=ios"));
        Uri combo = Uri.parse(UrlBuilder.buildUrl(RuntimeEnvironment.getApplication(), "https://api.movieapp.example/mmdb/combo.json"));

        assertEquals("ios", list.getQueryParameter("utm_medium"));
        // refer must equal whatever SearchHistory gives as the previous page when the URL is
        // built.
        assertEquals(SearchHistory.getInstance().getPrevious(), list.getQueryParameter("refer"));
        assertEquals("android", combo.getQueryParameter("utm_medium"));
        assertNull(combo.getQueryParameter("refer"));
    }

    /**
     * A minimal ViewModel that only records that onCleared ran, so the test can see the clearing.
     */
    public static class PageModel extends ViewModel {
        boolean cleared;

        @Override
        protected void onCleared() {
            cleared = true;
        }
    }

    // A page closed for good clears the view models it held and takes down its progress dialog.
    @Test
    public void aClosedPageClearsItsViewModelsAndItsProgressDialog() {
        ActivityController<DrareVelBaseActivity> controller = Robolectric.buildActivity(DrareVelBaseActivity.class).setup();
        // Getting the model through a provider on the activity puts it in the activity's store,
        // which the destroy below must clear.
        PageModel model = new ViewModelProvider(controller.get()).get(PageModel.class);
        controller.get().showProgress("loading");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // A plain pause, stop and destroy with no configuration change is the "closed for good"
        // case in which models are cleared.
        controller.pause().stop().destroy();

        assertTrue(model.cleared);
        assertFalse(progress.isShowing());
    }
}

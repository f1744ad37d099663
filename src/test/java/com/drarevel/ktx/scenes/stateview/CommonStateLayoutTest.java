/*
 * Drives a CommonStateLayout that holds one TextView through the error, retry and content states.
 * A listener records each load request the layout makes, so the test can check that a retry click
 * asks for exactly one refresh.
 */
package com.drarevel.ktx.scenes.stateview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.ktx.scenes.R;
import com.drarevel.ktx.scenes.paging.LoadDataListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonStateLayoutTest {

    @Test
    public void errorStateHidesContentAndRetryReloadsThroughLoading() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonStateLayout layout = new CommonStateLayout(activity);
        TextView content = new TextView(activity);
        layout.addView(content);
        activity.setContentView(layout);
        // Each onLoadData call appends its isRefresh flag, so the list's size counts the calls and
        // its entries record their kind.
        List<Boolean> loads = new ArrayList<>();
        layout.setOnLoadListener(new LoadDataListener() {
            @Override
            public void onLoadData(boolean isRefresh) {
                loads.add(isRefresh);
            }
        });

        layout.setState(StatefulView.ViewState.ERROR);
        // Visibility is read from the content's parent, so the test expects the error state to
        // hide whatever holds the added child.
        assertEquals(View.GONE, ((View) content.getParent()).getVisibility());
        View retry = layout.getErrorView().getRetryView();
        assertTrue(retry.isShown());

        // This one click must switch the state to LOADING and call the listener exactly once with
        // true; a second call or a false flag fails the next asserts.
        retry.performClick();
        assertEquals(StatefulView.ViewState.LOADING, layout.getState());
        assertEquals(1, loads.size());
        assertTrue(loads.get(0));

        layout.setState(StatefulView.ViewState.CONTENT);
        // isShown checks every ancestor, so it passes only once the holder hidden by the error
        // state is visible again.
        assertTrue(content.isShown());
    }
}

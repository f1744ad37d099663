/*
 * Adds a retained engine to the shared EngineHolder list and opens the engine activity, checking
 * the row's name, USED status and reference count 1. Clicking recycle then must show the in-use
 * toast and leave the engine's bundle set. After release, a freshly bound row's recycle click must
 * show the success toast and clear the bundle. The engine is always taken out of the shared list
 * at the end.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.EngineHolder;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The dev panel's engine screen: one row per live engine; an engine a container holds is not destroyed.
@RunWith(RobolectricTestRunner.class)
public class MRNDevEngineActivityTest {

    @Test
    public void refusesToDestroyAnEngineInUse() {
        MRNBundle bundle = new MRNBundle();
        bundle.name = "rn_movie_detail";
        bundle.version = "1.2.0";
        // The engine is added to the holder's live list by hand, which is enough for the activity
        // to show it as a row.
        MRNEngine engine = new MRNEngine();
        engine.bundle = bundle;
        // One retain gives a reference count of 1, which the row shows as USED with reference "1".
        engine.retain();
        EngineHolder.getInstance().getEngines().add(engine);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // As the dev panel opens it
            MRNDevEngineActivity activity = Robolectric.buildActivity(MRNDevEngineActivity.class,
                    new Intent(context, MRNDevEngineActivity.class)).setup().get();
            ListView list = activity.findViewById(R.id.mrn_engine_list);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("rn_movie_detail", ((TextView) row.findViewById(R.id.mrn_engine_name)).getText().toString());
            assertEquals("USED", ((TextView) row.findViewById(R.id.mrn_engine_status)).getText().toString());
            assertEquals("1", ((TextView) row.findViewById(R.id.mrn_engine_reference)).getText().toString());

            // Recycling a held engine is refused with the toast 引擎正在使用，不可销毁 ("engine in use,
            // cannot be destroyed"), and the engine keeps its bundle.
            row.findViewById(R.id.mrn_engine_recycle).performClick();
            assertEquals("引擎正在使用，不可销毁", ShadowToast.getTextOfLatestToast());
            assertNotNull(engine.bundle);

            // Release brings the count back to 0; the bundle is set again so the later null check
            // shows the destroy itself cleared it.
            engine.release();
            engine.bundle = bundle;
            // A new row is bound so its recycle button acts on the engine as it stands after
            // release.
            row = list.getAdapter().getView(0, null, list);
            row.findViewById(R.id.mrn_engine_recycle).performClick();
            // 销毁成功 ("destroyed successfully") is the toast for an engine with no holders.
            assertEquals("销毁成功", ShadowToast.getTextOfLatestToast());
            assertNull(engine.bundle);
        } finally {
            // The engine list is shared across tests, so the engine is removed even when an
            // assertion fails.
            EngineHolder.getInstance().getEngines().remove(engine);
        }
    }
}

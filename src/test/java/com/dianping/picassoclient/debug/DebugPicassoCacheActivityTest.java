/*
 * Fills the singleton PicassoCache with two scripts and one group, then builds the list activity
 * and drives it through its adapter, its filter field and an item click. StartedActivities is
 * recorded when the test object is created, so it captures the intent that the click starts. That
 * intent is then used to build the detail activity. The @After hook clears the cache so its
 * entries do not leak into other tests.
 */
package com.dianping.picassoclient.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dianping.picassocache.JsCacheEntry;
import com.dianping.picassocache.PicassoCache;
import com.dianping.picassoclient.R;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The Picasso cache debug pages, opened as the manifest registers them: the cached scripts and groups are listed
// by section and filtered as one types; a script opens its detail page, whose delete removes it from the cache
// and from the list.
@RunWith(RobolectricTestRunner.class)
public class DebugPicassoCacheActivityTest {

    /**
     * Recording starts at field initialisation, before any activity is built, so every later start
     * is captured.
     */
    private final StartedActivities starts = StartedActivities.record();

    @After
    public void clearCache() {
        PicassoCache.instance.clear();
    }

    @Test
    public void listsFiltersOpensAndDeletesCachedScripts() {
        PicassoCache.instance.putJs(new JsCacheEntry("home.js", "3", "render()"));
        PicassoCache.instance.putJs(new JsCacheEntry("detail.js", "1", "show()"));
        PicassoCache.instance.putGroup("movie", new String[]{"home.js", "detail.js"});

        DebugPicassoCacheActivity list = Robolectric.buildActivity(DebugPicassoCacheActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.picassocache_js_list_view);
        PicassoCacheAdapter adapter = (PicassoCacheAdapter) listView.getAdapter();
        // Five rows: the "JS" section header, the two scripts, a second section header and the
        // group "movie" last.
        assertEquals(5, adapter.getCount());
        assertEquals("JS", adapter.getItem(0));
        assertEquals("movie", adapter.getItem(4));
        // The clear button wraps (as a plain view it filled the page, so the list stood 0 high).
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listView.getChildCount() > 1 && listView.getChildAt(1).getHeight() > 0);

        ((EditText) list.findViewById(R.id.picassocache_js_file_et)).setText("home");
        assertEquals(3, adapter.getCount());
        assertEquals("home.js", adapter.getItem(1));

        // Clicking position 1 of the filtered list opens that script's detail page, with type
        // "file" and the script's name as extras.
        listView.performItemClick(null, 1, 1);
        Intent opened = starts.next(list);
        assertEquals("file", opened.getStringExtra("type"));
        assertEquals("home.js", opened.getStringExtra("name"));

        DebugPicassoJSDetailActivity detail = Robolectric.buildActivity(DebugPicassoJSDetailActivity.class, opened).setup().get();
        String info = ((TextView) detail.findViewById(R.id.picassocache_js_info_tv)).getText().toString();
        assertTrue(info.contains("Version:3"));
        assertTrue(info.contains("Content:render()"));
        // Delete removes the entry from the cache and finishes the page. Idling the main looper
        // lets any posted update of the list run before the checks.
        detail.findViewById(R.id.picassocache_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PicassoCache.instance.getJs("home.js"));
        assertTrue(detail.isFinishing());
        // The list still has three rows, but detail.js now sits in the row home.js held.
        assertEquals(3, adapter.getCount());
        assertEquals("detail.js", adapter.getItem(1));
    }
}

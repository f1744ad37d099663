/*
 * Opens the bundle list activity with the app-update host mapped to a local ApiServer, and waits
 * up to 30 seconds for its three bundle names. It checks their sorted order, then types in the
 * search box and checks the filtered list. Tapping the remaining name must start the version
 * activity for that name in the test environment. The finally block clears the host mapping and
 * stops the server.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.mrn.R;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The dev panel's bundle list of the test environment's bundle host (served by the loopback
// stand-in): the names, sorted, filtered by the search box; a tapped name opens its versions.
@RunWith(RobolectricTestRunner.class)
public class MRNDevListBundleActivityTest {

    @Test
    public void listsTheHostsBundlesAndOpensTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        ServerHostMapping mapping = new ServerHostMapping();
        try {
            // Maps the app-update host to the local server, and save() persists the mapping for
            // the activity's request.
            mapping.map("http://api.appupdate.test.example", server.url()).save();
            // As the dev panel opens it (the manifest registers it)
            MRNDevListBundleActivity activity = Robolectric.buildActivity(MRNDevListBundleActivity.class,
                    new Intent(app, MRNDevListBundleActivity.class)).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv);
            // The names load off the main thread, so the loop idles the main looper and sleeps
            // until three rows appear or 30 seconds pass.
            for (long end = System.currentTimeMillis() + 30000; list.getAdapter().getItemCount() < 3 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // mrnbundles.json: three bundles, listed by name
            assertEquals(3, list.getAdapter().getItemCount());
            // Sorted by name, celebrity-news comes first, celebrity-products second (n before p)
            // and moviechannel-answersdetail last.
            assertEquals("rn_movie_celebrity-news", name(list, 0).getText().toString());
            assertEquals("rn_movie_moviechannel-answersdetail", name(list, 2).getText().toString());

            ((EditText) activity.findViewById(R.id.search)).setText("products");
            // "products" matches only rn_movie_celebrity-products, leaving one row.
            assertEquals(1, list.getAdapter().getItemCount());
            TextView products = name(list, 0);
            assertEquals("rn_movie_celebrity-products", products.getText().toString());

            // Recording has to start before the click, so the startActivity call it makes is
            // captured.
            StartedActivities started = StartedActivities.record();
            products.performClick();
            Intent next = started.next(activity);
            assertEquals(MRNDevDownloadSpecBundleActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("rn_movie_celebrity-products", next.getStringExtra("INTENT_BUNDLE_NAME"));
            // The default passed here is true, so this passes only if the activity set the extra
            // to false.
            assertFalse(next.getBooleanExtra("INTENT_PRODUCTION_ENV", true));
        } finally {
            // The mapping is persisted, so it is cleared and saved again to keep it from reaching
            // later tests.
            mapping.clear().save();
            server.stop();
        }
    }

    // The name view of the row as the list binds it at that position.
    private static TextView name(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Holders are created and bound by hand, so rows can be read at any position without the
        // RecyclerView laying them out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.mrn_download_bundle_item_name);
    }
}

/*
 * Opens RefundDetailActivity with and without a refund link and checks what it hands to its detail
 * fragment. With a link, the decoded url parameter and the id extra end up in the fragment's
 * arguments, and the fragment sits in content_layout. With a bare intent, no fragment is created.
 */
package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefundDetailActivityTest {

    @Test
    public void opensTheRefundPageThatTheLinkNames() {
        // The url query value is percent-encoded; the assertion below expects it decoded, with its
        // own id=7 query left intact.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/refund?url=http%3A%2F%2F127.0.0.1%3A8080%2Frefundinfo%3Fid%3D7"))
                .setClass(RuntimeEnvironment.getApplication(), RefundDetailActivity.class)
                .putExtra("id", 7L);
        RefundDetailActivity activity = Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();

        assertEquals("http://127.0.0.1:8080/refundinfo?id=7", activity.detailFragment.getArguments().getString("url"));
        // The id extra is put in as a long and must come back out through getLong.
        assertEquals(7L, activity.detailFragment.getArguments().getLong("id"));
        assertEquals(activity.detailFragment, activity.getSupportFragmentManager().findFragmentById(com.sankuai.movie.R.id.content_layout));
    }

    @Test
    public void showsNothingWithoutAPage() {
        RefundDetailActivity activity = Robolectric.buildActivity(RefundDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class)).setup().get();

        // An intent without data leaves detailFragment null.
        assertNull(activity.detailFragment);
    }
}

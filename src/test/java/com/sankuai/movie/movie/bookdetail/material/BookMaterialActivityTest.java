/*
 * Builds the materials intent BookRouter makes for book 42 and gives it BookMaterialActivity as
 * its target. It checks that the activity shows a BookMaterialFragment in content_layout whose
 * bookId is 42.
 */
package com.sankuai.movie.movie.bookdetail.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookMaterialActivityTest {

    @Test
    public void theMaterialLinkShowsThatBooksMaterials() {
        Intent intent = BookRouter.createMaterialIntent(42L, "Some book");
        // The router's intent carries the extras; setClass makes it explicit so Robolectric can
        // launch it.
        intent.setClass(RuntimeEnvironment.getApplication(), BookMaterialActivity.class);

        BookMaterialActivity activity = Robolectric.buildActivity(BookMaterialActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof BookMaterialFragment);
        assertEquals(42L, ((BookMaterialFragment) fragment).bookId);
    }
}

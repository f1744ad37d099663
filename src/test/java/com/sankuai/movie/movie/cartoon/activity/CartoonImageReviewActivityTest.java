/*
 * Opens the image review page on three pictures at position 1. It checks that the ViewPager holds
 * all three and starts on the second, and that a tap reported by a photo page's tap listener
 * finishes the activity.
 */
package com.sankuai.movie.movie.cartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.movie.model.datarequest.cartoon.bean.PicInfoBean;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class CartoonImageReviewActivityTest {

    @Test
    public void opensAtTheTappedImageAndATapCloses() {
        ArrayList<PicInfoBean> pics = new ArrayList<>();
        // Three pictures with distinct URLs, so the pos extra and the imgUrl extra both point at
        // index 1.
        for (int i = 0; i < 3; i++) {
            PicInfoBean pic = new PicInfoBean();
            pic.url = "http://img.example/cartoon/" + i + ".jpg";
            pics.add(pic);
        }
        // The extras that start() puts on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonImageReviewActivity.class)
                .putParcelableArrayListExtra("pics", pics).putExtra("pos", 1).putExtra("imgUrl", pics.get(1).url);
        CartoonImageReviewActivity activity = Robolectric.buildActivity(CartoonImageReviewActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Child 0 is taken rather than the current item: the pager also keeps neighbouring pages
        // as children, so child 0 need not be the page shown, and the test only needs a PhotoView
        // with a tap listener.
        PhotoView page = (PhotoView) pager.getChildAt(0);
        // The listener is called directly with a tap at (10, 10), so no touch gesture is needed; a
        // missing listener would throw and fail the test.
        page.getOnViewTapListener().onViewTap(page, 10f, 10f);
        assertTrue(activity.isFinishing());
    }
}

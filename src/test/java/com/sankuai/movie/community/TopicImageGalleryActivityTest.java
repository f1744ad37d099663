/*
 * Checks that the image gallery opened through TopicImageGalleryActivity.getIntent pages through
 * all three images passed in, opens on the given index and titles its action bar with the share
 * bean's title.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.model.CommunityImage;
import com.sankuai.movie.share.member.ShareMemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicImageGalleryActivityTest {

    @Test
    public void pagesTheCommentImagesFromTheTappedOneUnderTheTopicTitle() {
        ShareMemberHelper.TopicImageShareBean bean = new ShareMemberHelper.TopicImageShareBean();
        bean.title = "Best sequels";
        List<CommunityImage> images = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            CommunityImage image = new CommunityImage();
            image.url = "http://img.example/" + name + ".jpg";
            images.add(image);
        }
        // Index 2 is the third of the three images, so the pager should report a count of 3 and
        // open on its last page.
        Intent intent = TopicImageGalleryActivity.getIntent(RuntimeEnvironment.getApplication(), bean, 2, images);
        TopicImageGalleryActivity activity = Robolectric.buildActivity(TopicImageGalleryActivity.class, intent).setup().get();

        // The pager is taken as the first child of the content view, so this test depends on the
        // activity putting it there.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Best sequels", String.valueOf(activity.getSupportActionBar().getTitle()));
    }
}

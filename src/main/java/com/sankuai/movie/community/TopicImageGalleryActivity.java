/*
 * getIntent flattens the CommunityImage list to URL strings and packs them into extras with the
 * share bean and the start index. onCreate unpacks these, titles the action bar from the bean, and
 * builds a black ViewPager of FIT_CENTER ImageViews as the content view. The image loader comes
 * from ServiceLoaderFacade, and when it is absent the pages stay blank.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.share.member.ShareMemberHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images of a topic comment, full screen, starting at the one tapped. The topic
 * titles the page.
 */
public class TopicImageGalleryActivity extends DrareVelBaseActivity {

    /**
     * images must not be null, because the loop would throw. Only the URLs travel in the intent;
     * the other fields of CommunityImage are dropped.
     */
    public static Intent getIntent(Context context, ShareMemberHelper.TopicImageShareBean bean, int index, List<CommunityImage> images) {
        ArrayList<String> urls = new ArrayList<>();
        for (CommunityImage image : images) {
            urls.add(image.getUrl());
        }
        Intent intent = new Intent(context, TopicImageGalleryActivity.class);
        // The bean is read back with getSerializableExtra under the same key.
        intent.putExtra("share", bean);
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("urls", urls);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareMemberHelper.TopicImageShareBean bean = (ShareMemberHelper.TopicImageShareBean) getIntent().getSerializableExtra("share");
        final List<String> urls = getIntent().getStringArrayListExtra("urls");
        final ImageLoader imageLoader = ServiceLoaderFacade.load(this, ImageLoader.class);
        // The title is set only when both the bean and an action bar exist; otherwise the default
        // title stays.
        if (bean != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(bean.title);
        }
        ViewPager pager = new ViewPager(this);
        // An ARGB value with full alpha, so the background is opaque black.
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Missing URLs give an empty pager instead of a crash.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Without a loader the page view is still added, so the page count still matches
                // the URL list.
                if (imageLoader != null) {
                    imageLoader.load(imageView, urls.get(position));
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // A missing index extra defaults to 0. The pager clamps an out-of-range index to its first
        // or last page.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}

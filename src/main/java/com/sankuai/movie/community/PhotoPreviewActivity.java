/*
 * Parses the JSON extra into BridgeOpenPreviewParams and closes at once when there is nothing to
 * show. Otherwise it builds a black ViewPager in code as the whole content view. Each page is a
 * PhotoView that loads one image through the inherited imageLoader; the adapter adds and removes
 * these views as the user swipes. The adapter reads the params field on every call, so that field
 * must be set before the pager is built.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.ugchybrid.bridge.BridgeOpenPreviewParams;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen preview of the images a hybrid page hands over as JSON in the shape of
 * BridgeOpenPreviewParams. The images are paged from index on, and a tap on an image closes the
 * preview.
 */
public class PhotoPreviewActivity extends DrareVelBaseActivity {
    public static final String EXTRA_DATA = "data";
    /**
     * Set once in onCreate and read by the pager adapter for both the count and each page's image.
     */
    public BridgeOpenPreviewParams params;

    public static Intent createIntent(Context context, String data) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives a null string, and Gson then returns null; the check below handles
        // that case.
        this.params = new Gson().fromJson(getIntent().getStringExtra(EXTRA_DATA), BridgeOpenPreviewParams.class);
        // Returning right after finish skips building the pager, so getCount never sees a null or
        // empty list.
        if (this.params == null || this.params.images == null || this.params.images.isEmpty()) {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PhotoPreviewActivity.this.params.images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                PhotoPreviewActivity.this.imageLoader.load(photoView, PhotoPreviewActivity.this.params.images.get(position));
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // A tap anywhere on the image closes the whole preview, not just the
                        // current page.
                        finish();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index to the adapter's range. For example, index 5 with 3 images
        // opens the third image, and a negative index opens the first.
        pager.setCurrentItem(this.params.index);
        setContentView(pager);
    }
}

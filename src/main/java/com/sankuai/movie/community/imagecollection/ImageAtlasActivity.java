/*
 * Inflates activity_image_atlas and looks up its parts into public fields for subclasses to fill.
 * Subclasses load the item, call showImages with the image list and the start page, and then call
 * onLoadCompleted. The class implements onPageScrolled and onPageScrollStateChanged but not
 * onPageSelected, so a concrete subclass supplies the page-selection logic. The only click it
 * handles itself is the back arrow.
 */
package com.sankuai.movie.community.imagecollection;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.passport.UserCenter;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The base of the full-screen image pages: the images in a pager over a dark frame, a title bar
 * (back, title, share), a text panel and a footer (views, praise, likes, comments, collect), and
 * an empty view. Subclasses load the item and fill them.
 */
public abstract class ImageAtlasActivity extends DrareVelBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public long newsId;
    public UserCenter userCenter;
    public FrameLayout contentFrame;
    public ViewPager viewPager;
    public View titleBar;
    public View noInfoView;
    public View headerView;
    public TextView titleText;
    public View shareButton;
    public View contentLayout;
    public TextView contentText;
    public View footerView;
    public TextView viewCountText;
    public ImageView praiseIcon;
    public View likeAnimTarget;
    public TextView likeCountText;
    public TextView commentCountText;
    public View likeButton;
    public View loadingView;
    // Touches on these pass through the text panel and header to the views under them.
    public View passThroughView;
    public View extraPassThroughView;
    public LikeAnimation animHelper;
    /**
     * A 1-based page number, set in onLoadCompleted.
     */
    public int currentPage;

    public abstract int getContentType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_atlas);
        // All view fields are null until this point, so subclasses must call super.onCreate before
        // touching them.
        this.userCenter = UserCenter.getInstance(this);
        this.contentFrame = (FrameLayout) findViewById(R.id.atlas_content_frame);
        this.viewPager = (ViewPager) findViewById(R.id.atlas_pager);
        this.titleBar = findViewById(R.id.atlas_title_bar);
        this.noInfoView = findViewById(R.id.atlas_no_info);
        this.headerView = findViewById(R.id.atlas_header);
        this.titleText = (TextView) findViewById(R.id.atlas_title);
        this.shareButton = findViewById(R.id.atlas_share);
        this.contentLayout = findViewById(R.id.atlas_content_layout);
        this.contentText = (TextView) findViewById(R.id.atlas_content_text);
        this.footerView = findViewById(R.id.atlas_footer);
        this.viewCountText = (TextView) findViewById(R.id.atlas_view_count);
        this.praiseIcon = (ImageView) findViewById(R.id.atlas_praise);
        this.likeAnimTarget = findViewById(R.id.atlas_like_anim);
        this.likeCountText = (TextView) findViewById(R.id.atlas_like_count);
        this.commentCountText = (TextView) findViewById(R.id.atlas_comment_count);
        this.likeButton = findViewById(R.id.atlas_collect);
        this.loadingView = findViewById(R.id.atlas_collect_loading);
        // This is the same view as shareButton, because both are looked up from atlas_share.
        this.passThroughView = findViewById(R.id.atlas_share);
        this.extraPassThroughView = findViewById(R.id.atlas_collect_area);
        this.animHelper = new LikeAnimation();
        // Only the back arrow is wired to this activity here, and onClick ignores every other id.
        findViewById(R.id.atlas_back).setOnClickListener(this);
        // addOnPageChangeListener adds rather than replaces, so other page listeners can coexist
        // with this one.
        this.viewPager.addOnPageChangeListener(this);
    }

    // The back arrow closes the page.
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.atlas_back) {
            finish();
        }
    }

    // The link named no item to show.
    public void handleNewsIdCallback() {
        finish();
    }

    // The item is loaded: the page count starts at the page shown.
    public void onLoadCompleted() {
        // Converts the 0-based pager index to a 1-based count; for example, current item 2 gives
        // currentPage 3.
        this.currentPage = this.viewPager.getCurrentItem() + 1;
    }

    /**
     * Each call installs a new adapter, which replaces any earlier pages. A null list gives an
     * empty pager.
     */
    public void showImages(int start, final List<ImageInfo> images) {
        this.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                imageLoader.load(photoView, images.get(position).imageUrl);
                // No layout params are passed, so the pager supplies its own defaults for the
                // page.
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after the adapter is set, so the start index is clamped against the new page
        // count.
        this.viewPager.setCurrentItem(start);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The like pulse: the target shows, grows and fades.
     */
    public static final class LikeAnimation {
        /**
         * Resetting visibility, alpha and scale first makes a repeated tap restart the pulse from
         * full size. Over 600 ms the target grows to 1.5 times its size and fades to alpha 0. It
         * then becomes INVISIBLE, so it keeps its layout space.
         */
        public void start(final View target) {
            target.setVisibility(View.VISIBLE);
            target.setAlpha(1f);
            target.setScaleX(1f);
            target.setScaleY(1f);
            target.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600L)
                    .withEndAction(() -> target.setVisibility(View.INVISIBLE)).start();
        }
    }
}

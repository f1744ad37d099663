/*
 * Shows the daily movie recommendations passed in through the launching intent as swipeable cards,
 * puts a blurred or plain background behind the current card, and lets the user close the screen,
 * save the card as an image or share it. onCreate binds the views, reads the list and start
 * position from the intent, then installs PicPagerAdapter on the pager. Each time the pager calls
 * the adapter's setPrimaryItem, reloadBackground loads the current card's background image and
 * either reuses a drawable cached in backgroundDrawables or hands the bitmap to PickImageUtils
 * together with ShareHandler. ShareHandler stores any Drawable it receives through cacheBackground
 * under the position carried in message.what. currentPosition, kept in step with swipes, picks the
 * item used for the background, the cache slot and the share panel.
 */
package com.sankuai.movie.share;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.utils.MovieIntents;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryRecommend;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so the close, save and share buttons are all routed
 * through onClick and told apart by view id.
 */
public class ShareDailyCheckActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Passed to the PatchProxy.isSupport check that opens every method and constructor below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View closeView;
    public LinearLayout activityContainer;
    public ViewPager imgContainer;
    public View saveView;
    public View shareView;
    public PicPagerAdapter pagerAdapter;
    /**
     * Holds a color resource id, not a color value; it is resolved through getResources().getColor
     * each time a plain background is built.
     */
    public int backgroundColorRes;
    /**
     * Index into dailyList of the card on screen: seeded from the intent, then updated by
     * onPageSelected.
     */
    public int currentPosition;
    public ArrayList<MovieLibaryRecommend> dailyList;
    public ShareHandler shareHandler;
    /**
     * Once true it stays true, so adjustImageHeight resizes the pager a single time and ignores
     * every later layout pass, including the one its own setLayoutParams call triggers.
     */
    public boolean layoutAdjusted;
    public com.sankuai.movie.share.member.DailySharePanel shareMember;
    /**
     * Allocated on first use with one slot per dailyList entry; a null slot means no background
     * has been cached for that page yet.
     */
    public Drawable[] backgroundDrawables;

    public ShareDailyCheckActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        // When PatchProxy reports support, the call is forwarded through accessDispatch and the
        // defaults below are not set; every method in this file starts with the same guard and
        // skips its own body in that case.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "499b75f1a0718737e944491f1a9cca98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "499b75f1a0718737e944491f1a9cca98");
            return;
        }
        this.currentPosition = 0;
        // The adapter and the background cache start empty and are created later, in
        // setupViewPager and cacheBackground.
        this.pagerAdapter = null;
        this.backgroundDrawables = null;
        this.backgroundColorRes = R.color.hex_e5e5e5;
        this.layoutAdjusted = false;
        this.shareMember = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbdc13f5bb05277c2394afeadd52cfce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbdc13f5bb05277c2394afeadd52cfce");
            return;
        }
        // setContentView must run before the findViewById lookups below, or they would find no
        // views.
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_daily);
        this.activityContainer = (LinearLayout) findViewById(R.id.activity_container);
        this.imgContainer = (ViewPager) findViewById(R.id.img_container);
        this.closeView = findViewById(R.id.close);
        this.saveView = findViewById(R.id.save);
        this.shareView = findViewById(R.id.share);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.closeView.setOnClickListener(this);
        this.saveView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        // The handler is created before setupViewPager because attaching the adapter can lead to
        // setPrimaryItem and reloadBackground, which pass shareHandler on to PickImageUtils.
        this.shareHandler = new ShareHandler(this);
        // readIntent has to come first: setupViewPager reads dailyList and currentPosition.
        readIntent();
        setupViewPager();
        // The window's own background is cleared; what shows behind the cards is the background
        // set on activityContainer.
        getWindow().setBackgroundDrawable(null);
    }

    private void readIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3178ef3ede6633d1c53c4cfd09b7a5ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3178ef3ede6633d1c53c4cfd09b7a5ac");
            return;
        }
        Intent intent = getIntent();
        // Defaults to the first card when the launching intent carries no position.
        this.currentPosition = intent.getIntExtra("position", 0);
        // Stays null if the extra is missing; setupViewPager then attaches nothing and onClick
        // ignores every tap.
        this.dailyList = intent.getParcelableArrayListExtra("dailyInfo");
    }

    private void setupViewPager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2acb327f18bee5396c9c8d337cdbd3f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2acb327f18bee5396c9c8d337cdbd3f7");
        } else if (this.dailyList != null) {
            if (this.pagerAdapter == null) {
                this.pagerAdapter = new PicPagerAdapter(this);
            }
            // The same list object is shared by the adapter and this activity, so indexes into
            // dailyList match pager positions.
            this.pagerAdapter.setData(this.dailyList);
            this.imgContainer.setAdapter(this.pagerAdapter);
            // Only onPageSelected does work; it keeps currentPosition equal to the page the user
            // swiped to.
            this.imgContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPageSelected(int i) {
                    ShareDailyCheckActivity.this.currentPosition = i;
                }

                @Override
                public final void onPageScrollStateChanged(int i) {
                }

                @Override
                public final void onPageScrolled(int i, float f, int i2) {
                }
            });
            // The pager's first real layout pass is forwarded to adjustImageHeight, which needs
            // the measured bounds.
            this.imgContainer.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    adjustImageHeight(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            // A position from the intent that is not below the page count is not applied, and the
            // pager opens on its first page.
            if (this.currentPosition < this.pagerAdapter.getCount()) {
                this.imgContainer.setCurrentItem(this.currentPosition);
            }
        }
    }

    // Sizes the pager once to a 9:16 aspect ratio based on its laid-out height.
    private void adjustImageHeight(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object[] objArr = {view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)};
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff8762c76d8668dcd5cd4a523e3bab63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ff8762c76d8668dcd5cd4a523e3bab63");
        } else if (!this.layoutAdjusted && right - left != 0 && bottom - top != 0) {
            this.layoutAdjusted = true;
            float f = bottom - top;
            // Width is 9/16 of the laid-out height: a height of 1600 gives 900, and a height of
            // 1000 gives 562.5, truncated to 562 below.
            float f2 = (f / 16.0f) * 9.0f;
            // The cast expects the pager's parent to be a LinearLayout; new params are built only
            // when the view has none.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams((int) f2, (int) f);
            }
            layoutParams.width = (int) f2;
            // The height is kept as laid out; only the width changes.
            layoutParams.height = (int) f;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called from PicPagerAdapter.setPrimaryItem; reads dailyList at currentPosition, so that
     * index must be valid when it runs.
     */
    private void reloadBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd05055f5194625d6109fdb46b723b0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd05055f5194625d6109fdb46b723b0a");
            return;
        }
        com.drarevel.android.image.service.BitmapCallback callback = new com.drarevel.android.image.service.BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(Exception exc) {
                Object[] objArr2 = {exc};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "95f601f1fdf30314a895c858baa303eb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "95f601f1fdf30314a895c858baa303eb");
                    return;
                }
                // A failed load falls back to the plain color and makes save and share not
                // clickable.
                ShareDailyCheckActivity.this.resetBackground();
                ShareDailyCheckActivity.this.setButtonsClickable(false);
            }

            @Override
            public final void onSuccess(Bitmap bitmap) {
                Object[] objArr2 = {bitmap};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "94ad81d499045092f9ec83d22f1a98cd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "94ad81d499045092f9ec83d22f1a98cd");
                } else if (ShareDailyCheckActivity.this.currentPosition == ShareDailyCheckActivity.this.imgContainer.getCurrentItem()) {
                    // With no cached drawable for this position, the bitmap goes to PickImageUtils
                    // with an overlay color, the value 120, the handler, the position and a key
                    // made from the image URL plus a fixed suffix.
                    if (ShareDailyCheckActivity.this.backgroundDrawables == null || ShareDailyCheckActivity.this.backgroundDrawables[ShareDailyCheckActivity.this.currentPosition] == null) {
                        ShareDailyCheckActivity shareDailyCheckActivity = ShareDailyCheckActivity.this;
                        PickImageUtils.setBlurredBackground(shareDailyCheckActivity, shareDailyCheckActivity.activityContainer, bitmap, R.color.hex_4c000000, 120, ShareDailyCheckActivity.this.shareHandler, ShareDailyCheckActivity.this.currentPosition, ShareDailyCheckActivity.this.dailyList.get(ShareDailyCheckActivity.this.currentPosition).getBgImg() + "_trick_url");
                    } else {
                        // A cached drawable is reused for the container, so the blur step is
                        // skipped for a page already seen.
                        ShareDailyCheckActivity.this.activityContainer.setBackgroundDrawable(ShareDailyCheckActivity.this.backgroundDrawables[ShareDailyCheckActivity.this.currentPosition]);
                    }
                    // The unblurred bitmap also becomes the background of the current card, found
                    // through the Integer position tag that instantiateItem sets.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    ShareDailyCheckActivity.this.imgContainer.findViewWithTag(Integer.valueOf(ShareDailyCheckActivity.this.imgContainer.getCurrentItem())).setBackgroundDrawable(bitmapDrawable);
                    // Save and share are made clickable once a loaded image has been applied.
                    ShareDailyCheckActivity.this.setButtonsClickable(true);
                }
            }
        };
        String bgImg = this.dailyList.get(this.currentPosition).getBgImg();
        // A page with no background image gets the plain color: it is cached for its position and
        // applied directly. Save and share are enabled on this path.
        if (TextUtils.isEmpty(bgImg)) {
            cacheBackground(new ColorDrawable(getResources().getColor(this.backgroundColorRes)), this.currentPosition);
            resetBackground();
            setButtonsClickable(true);
            return;
        }
        // The image is requested at the size given by SHARE_IMAGE_SIZE rather than the raw
        // URL.
        String imageUrl = com.drarevel.android.image.service.quality.ImageUrlUtils.getResizedUrl(bgImg, com.sankuai.movie.ImageConfig.SHARE_IMAGE_SIZE);
        // The load reports back through the callback above, either onSuccess with the bitmap or
        // onError.
        imageLoader.loadTarget(imageUrl, callback);
    }

    /**
     * Toggles clickability of save and share together; a button whose view is null is skipped.
     */
    private void setButtonsClickable(boolean z) {
        // The boolean is packed into the argument array as a byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1adfcac49fd2bdf41415f5f90af11c58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1adfcac49fd2bdf41415f5f90af11c58");
            return;
        }
        View view = this.saveView;
        if (view != null) {
            view.setClickable(z);
        }
        View view2 = this.shareView;
        if (view2 != null) {
            view2.setClickable(z);
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c458f62b23bca5a3a4824d84374adeae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c458f62b23bca5a3a4824d84374adeae");
        } else if (this.imgContainer != null && !CollectionUtils2.isEmpty(this.dailyList)) {
            int id = view.getId();
            if (id == R.id.close) {
                // Close behaves like the back key.
                onBackPressed();
            } else if (id == R.id.save) {
                saveImage();
            } else if (id == R.id.share) {
                // The panel is created on each share tap from the current page view and item.
                this.shareMember = new com.sankuai.movie.share.member.DailySharePanel(this, this.imgContainer.findViewWithTag(Integer.valueOf(this.currentPosition)), this.dailyList.get(this.currentPosition));
                this.shareMember.show();
            }
        }
    }

    /**
     * The page view is captured inside the Runnable, so it is looked up only when
     * runWithPermission runs it with the storage write permission.
     */
    private void saveImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ebc5affba004de3969f1d150ed94a594", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ebc5affba004de3969f1d150ed94a594");
        } else {
            com.sankuai.movie.permission.PermissionHelper.runWithPermission(this, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f98338ad1dc08e303bf4068f2b93fdff", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f98338ad1dc08e303bf4068f2b93fdff");
                        return;
                    }
                    ShareDailyCheckActivity shareDailyCheckActivity = ShareDailyCheckActivity.this;
                    // The card is found by the pager's current item rather than currentPosition,
                    // through the same Integer tag lookup.
                    PickImageUtils.saveViewAsImage(shareDailyCheckActivity, shareDailyCheckActivity.imgContainer.findViewWithTag(Integer.valueOf(ShareDailyCheckActivity.this.imgContainer.getCurrentItem())), ShareDailyCheckActivity.this.buildFileName());
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Builds the saved image's name as the SntpClock time in milliseconds followed by ".jpg".
     */
    private String buildFileName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31873e2cb9044901f0ee06c7acf94156", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31873e2cb9044901f0ee06c7acf94156");
        }
        return SntpClock.currentTimeMillis() + ".jpg";
    }

    /**
     * Replaces the container background with a new ColorDrawable of backgroundColorRes; nothing is
     * cached here.
     */
    private void resetBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abc662f8dc5d43c09baec7a486c7e1aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abc662f8dc5d43c09baec7a486c7e1aa");
        } else {
            this.activityContainer.setBackgroundDrawable(new ColorDrawable(getResources().getColor(this.backgroundColorRes)));
        }
    }

    /**
     * Called with a position from ShareHandler's message.what and from reloadBackground's no-image
     * path. Nothing is stored while dailyList is null or empty; otherwise the array is sized to
     * the list on first call, so a list of 4 gives slots 0 to 3.
     */
    public final void cacheBackground(Drawable drawable, int i) {
        Object[] objArr = {drawable, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ShareDailyCheckActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18d59d885828583a24bda9b6ce3b31fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18d59d885828583a24bda9b6ce3b31fa");
        } else if (this.dailyList != null && !this.dailyList.isEmpty()) {
            if (this.backgroundDrawables == null) {
                this.backgroundDrawables = new Drawable[this.dailyList.size()];
            }
            this.backgroundDrawables[i] = drawable;
        }
    }

    /**
     * Builds one card per movie and tags each card view with Integer.valueOf(position); the
     * activity's findViewWithTag lookups rely on that tag.
     */
    static final class PicPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Back-reference used for inflating, string resources, starting detail intents and
         * reloadBackground.
         */
        public ShareDailyCheckActivity activity;
        public List<MovieLibaryRecommend> movies;

        public PicPagerAdapter(ShareDailyCheckActivity shareDailyCheckActivity) {
            Object[] objArr = {shareDailyCheckActivity};
            ChangeQuickRedirect changeQuickRedirect = PicPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6db4a0e7926f3565a713197d23df2cde", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6db4a0e7926f3565a713197d23df2cde");
            } else {
                this.activity = shareDailyCheckActivity;
            }
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = PicPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d3374bc0bc1b83a870c1e0495fcc7da", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d3374bc0bc1b83a870c1e0495fcc7da")).intValue();
            }
            // Reports zero pages until setData has supplied a list.
            if (this.movies != null) {
                return this.movies.size();
            }
            return 0;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Object[] objArr = {viewGroup, Integer.valueOf(i), obj};
            ChangeQuickRedirect changeQuickRedirect = PicPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "114a40d6c60ddb52ad086cdf0f887acb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "114a40d6c60ddb52ad086cdf0f887acb");
            } else {
                // The object being destroyed is the card view that instantiateItem returned, so it
                // is removed straight from the container.
                viewGroup.removeView((View) obj);
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            Object obj;
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = PicPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8ed445f63f7c8e456677926daebe2ab", 4611686018427387904L)) {
                obj = PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8ed445f63f7c8e456677926daebe2ab");
            } else {
                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.share_daily_pic_item, viewGroup, false);
                TextView textView = (TextView) inflate.findViewById(R.id.time_day);
                TextView textView2 = (TextView) inflate.findViewById(R.id.time_ym);
                TextView textView3 = (TextView) inflate.findViewById(R.id.detail);
                TextView textView4 = (TextView) inflate.findViewById(R.id.desc);
                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.share_container);
                // Fills the day and year-month labels from the item's date, the detail text from
                // its content and the description from its name and pubDate.
                MovieLibaryRecommend movieLibaryRecommend = this.movies.get(i);
                textView.setText(TimeFormatUtils.formatDay(movieLibaryRecommend.getDate()));
                textView2.setText(TimeFormatUtils.formatYearMonth(movieLibaryRecommend.getDate()));
                textView3.setText(movieLibaryRecommend.getContent());
                // A pubDate of 0 is passed to the format string as an empty string rather than
                // "0".
                textView4.setText(this.activity.getString(R.string.share_daily_movie_title, movieLibaryRecommend.getObjectName(), movieLibaryRecommend.getPubDate() == 0 ? "" : String.valueOf(movieLibaryRecommend.getPubDate())));
                // Tapping the card's share_container opens the item's detail via openDetail.
                relativeLayout.setOnClickListener(view -> openDetail(movieLibaryRecommend, view));
                // The tag must be an Integer equal to the position, because every lookup in the
                // activity searches with Integer.valueOf of a position.
                inflate.setTag(Integer.valueOf(i));
                viewGroup.addView(inflate);
                obj = inflate;
            }
            return obj;
        }

        /**
         * Stores the list reference as given and tells the pager to rebuild its pages.
         */
        public final void setData(List<MovieLibaryRecommend> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect = PicPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2bb2453d7ce401338c81915b09dffca8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2bb2453d7ce401338c81915b09dffca8");
                return;
            }
            this.movies = list;
            notifyDataSetChanged();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            boolean booleanValue;
            Object[] objArr = {view, obj};
            ChangeQuickRedirect changeQuickRedirect = PicPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "467b7625cfca57a498727b090956ef2b", 4611686018427387904L)) {
                booleanValue = ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "467b7625cfca57a498727b090956ef2b")).booleanValue();
            } else {
                // instantiateItem returns the card view itself, so identity comparison is enough
                // to match a view to its object.
                booleanValue = view == obj;
            }
            return booleanValue;
        }

        @Override
        public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            Object[] objArr = {viewGroup, Integer.valueOf(i), obj};
            ChangeQuickRedirect changeQuickRedirect = PicPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25015926c0ff714f8763ed158fb141d7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25015926c0ff714f8763ed158fb141d7");
            } else {
                this.activity.reloadBackground();
            }
        }

        /**
         * With an empty URL the movie is opened by id and name; otherwise the intent is resolved
         * from the URL.
         */
        private void openDetail(MovieLibaryRecommend movieLibaryRecommend, View view) {
            Object[] objArr = {movieLibaryRecommend, view};
            ChangeQuickRedirect changeQuickRedirect = PicPagerAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "584ba06278ef5a26ad3883c19cecd100", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "584ba06278ef5a26ad3883c19cecd100");
                return;
            }
            Intent intent = TextUtils.isEmpty(movieLibaryRecommend.getUrl()) ? MovieIntents.openMovie(movieLibaryRecommend.getObjectId(), movieLibaryRecommend.getObjectName(), null) : MovieIntents.resolveIntent(movieLibaryRecommend.getUrl());
            MovieIntents.startIntentWithCallback(this.activity, intent, null);
        }
    }

    // Receives generated background drawables and caches them by page position.
    static final class ShareHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly so a pending message does not keep the activity alive; handleMessage drops
         * the message once the activity is gone.
         */
        public WeakReference<ShareDailyCheckActivity> activityRef;

        public ShareHandler(ShareDailyCheckActivity shareDailyCheckActivity) {
            Object[] objArr = {shareDailyCheckActivity};
            ChangeQuickRedirect changeQuickRedirect = ShareHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0fb18284545b05744b076cf696ed94f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0fb18284545b05744b076cf696ed94f0");
            } else {
                this.activityRef = new WeakReference<>(shareDailyCheckActivity);
            }
        }

        @Override
        public final void handleMessage(Message message) {
            Object[] objArr = {message};
            ChangeQuickRedirect changeQuickRedirect = ShareHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c93532ace4bde5234ef637e50cbe92d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c93532ace4bde5234ef637e50cbe92d");
                return;
            }
            ShareDailyCheckActivity shareDailyCheckActivity = this.activityRef.get();
            // Only a non-null Drawable in message.obj is accepted, and message.what is taken as
            // the page position for cacheBackground.
            if (shareDailyCheckActivity != null && message.obj != null && (message.obj instanceof Drawable)) {
                shareDailyCheckActivity.cacheBackground((Drawable) message.obj, message.what);
            }
        }
    }
}

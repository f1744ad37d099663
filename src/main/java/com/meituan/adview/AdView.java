/*
 * Shows a list of adverts as swipeable image pages in a ViewPager, with an optional dot indicator
 * and a close button layered on top inside this FrameLayout. success() installs a new
 * AdviewPagerAdapter over the given list and builds the indicator and close button. When more than
 * one advert is shown and looping is on, it posts viewerPagerLoopRunnable, which moves the pager
 * forward by incrementing the shared position field. Each page change arrives in onPageSelected,
 * which updates the indicator and close button, reports the page to the listeners, re-posts the
 * runnable and sets position so the next step either continues or wraps to page 0. The adapter
 * folds any pager position onto the list with a modulo, which lets the unidirectional style expose
 * Integer.MAX_VALUE pages over a short list. destroySelf() cancels the pending step and releases
 * the pager; after that the public getters return their empty results.
 */
package com.meituan.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.adview.bean.Advert;
import com.meituan.adview.bean.AdvertConfig;
import com.meituan.adview.loader.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AdView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * When PatchProxy.isSupport accepts this redirect for a call, each guarded method passes its
     * arguments to PatchProxy.accessDispatch and returns that result instead of running its own
     * body. The nested classes declare their own redirect field for the same check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in the constructor and set to null by destroySelf, which is the state the null
     * checks elsewhere guard against.
     */
    private CustomViewPager viewPager; //广告页，广告切换页

    /**
     * Built anew by each success() call when closeDrawable is set. Its visibility follows the
     * closable flag of the advert on screen.
     */
    private ImageView closeImageView; //关闭广告按钮

    private Drawable closeDrawable; //关闭广告按钮图片

    private static final int HANDLE_LOOP = 0x0002;

    /**
     * Posted on the pager with a delay of loopTime. Each run moves to page position + 1, so the
     * value onPageSelected left in position decides whether the next step continues or wraps.
     */
    private Runnable viewerPagerLoopRunnable;

    // 0:到最后一个广告页后回到第一页 1：单向无限轮播
    public static final int DEFAULT_CHANGE_STYLE = 0x00;
    public static final int UNIDIRECTIONAL_STYLE = 0x01;
    /**
     * Read by the adapter's getCount on each call and by onPageSelected when it moves the loop
     * cursor.
     */
    private int changeStyle = DEFAULT_CHANGE_STYLE;

    /**
     * Seconds. success() uses it only when loopTime is -1 and the cached config gives no positive
     * interval.
     */
    private final static int DEFAULT_LOOP_INTERVAL = 8;// 8s

    /**
     * Checked by the public getters and close methods, which return -1, 0L, null or nothing once
     * it is false.
     */
    public boolean alive = true; // destroySelf 之后为 false

    private boolean autoScale = false;

    private boolean autoLoop;// 如果有多个广告，是否需要自动轮播
    /**
     * Milliseconds. A value of -1 asks success() to choose a default, which then replaces it for
     * later calls. It stays 0 if setLoop is never called, but autoLoop is then false, so no loop
     * is scheduled.
     */
    private long loopTime;// 循环间隔时间

    private OnAdViewLoadListener onAdViewLoadListener; //广告轮播加载监听器

    private OnAdViewDisplayListener onAdViewDisplayListener;

    /**
     * Not always the visible page: in the default style onPageSelected sets it to -1 after the
     * last page, so the runnable's pre-increment lands on page 0.
     */
    private int position; // viewPager 当前页

    /**
     * True only while the current list has more than one advert and autoLoop is set; computed in
     * success().
     */
    private boolean ifLoop;

    /**
     * Count passed to the last success() call. The close methods do not update it.
     */
    private int advertSize;//广告数量

    private Indicator indicator = null; //页面指示器

    private boolean needIndicator = true; //是否需要小圆点

    private AdImageDownloader adImageDownloader;

    private ImageLoader imageLoader;

    private int placeHolder;

    private int errorHolder;

    private View.OnClickListener onItemClickListener; // click

    private View.OnClickListener onCloseClickListener;

    private boolean isTestAction = false;

    /**
     * Tracks window visibility. displayAdvert reports adverts only while it is true.
     */
    private boolean isVisible = false;

    /**
     * Ids already reported to the display listener, so each advert is reported once until
     * displayAdvert empties the set.
     */
    private HashSet<Long> advertDisplaySet = new HashSet<Long>(); //显示过的广告set

    /**
     * Stores the close drawable and the downloader and creates the pager with the given layout
     * params; adverts arrive later through success().
     */
    public AdView(Context context, ViewGroup.LayoutParams layoutParams,
                  Drawable closeDrawable, AdImageDownloader imageDownloader) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, layoutParams, closeDrawable, imageDownloader}, this, changeQuickRedirect, false, "a7ff800267fa03e64149a6d3db5eedb9", 4611686018427387904L, new Class[]{Context.class, ViewGroup.LayoutParams.class, Drawable.class, AdImageDownloader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, layoutParams, closeDrawable, imageDownloader}, this, changeQuickRedirect, false, "a7ff800267fa03e64149a6d3db5eedb9", new Class[]{Context.class, ViewGroup.LayoutParams.class, Drawable.class, AdImageDownloader.class}, Void.TYPE);
            return;
        }
        viewPager = new CustomViewPager(context);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setOnPageChangeListener(this);
        this.closeDrawable = closeDrawable;
        this.adImageDownloader = imageDownloader;
        viewerPagerLoopRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cd52f4929c68b3993edb35123f3df9a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cd52f4929c68b3993edb35123f3df9a", new Class[0], Void.TYPE);
                    return;
                }
                if (viewPager != null) {

                    // Pre-increment: in the default style a position of -1, left after the last
                    // page, becomes 0 and scrolls back to the first advert. In the unidirectional
                    // style it keeps counting up through the virtual pages. Example with three
                    // adverts in the default style: after page 2 is selected, position is -1, so
                    // this run selects page 0.
                    viewPager.setCurrentItem(++position, true);
                }
            }
        };
    }

    public AdView(Context context, ViewGroup.LayoutParams layoutParams,
                  Drawable closeDrawable, AdImageDownloader imageDownloader,
                  ImageLoader imageLoader, int placeHolder, int errorHolder) {
        // The other constructor runs fully first, so the pager and the loop runnable exist before
        // the loader fields are set.
        this(context, layoutParams, closeDrawable, imageDownloader);
        if (PatchProxy.isSupport(new Object[]{context, layoutParams, closeDrawable, imageDownloader, imageLoader, new Integer(placeHolder), new Integer(errorHolder)}, this, changeQuickRedirect, false, "a06115bf3e230814afc46c914e43eba1", 4611686018427387904L, new Class[]{Context.class, ViewGroup.LayoutParams.class, Drawable.class, AdImageDownloader.class, ImageLoader.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, layoutParams, closeDrawable, imageDownloader, imageLoader, new Integer(placeHolder), new Integer(errorHolder)}, this, changeQuickRedirect, false, "a06115bf3e230814afc46c914e43eba1", new Class[]{Context.class, ViewGroup.LayoutParams.class, Drawable.class, AdImageDownloader.class, ImageLoader.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Used by instantiateItem only for adverts that carry no bitmap; placeHolder and
        // errorHolder go to ImageLoader.load unchanged.
        this.imageLoader = imageLoader;
        this.placeHolder = placeHolder;
        this.errorHolder = errorHolder;
    }

    /**
     * true 时图片拉伸铺满，默认轮播间隔 5s，触摸时暂停轮播
     */
    public void setTestAction(boolean isTestAction) {
        // Read when pages are created (scale type), in success() when loopTime is -1, and on each
        // touch. It must therefore be set before success() to affect the first pages.
        this.isTestAction = isTestAction;
    }

    /**
     * Takes effect on the next success() call, which derives ifLoop from autoLoop. Passing -1 for
     * loopTime lets success() pick the interval.
     */
    public void setLoop(boolean autoLoop, long loopTime) {
        if (PatchProxy.isSupport(new Object[]{new Byte(autoLoop ? (byte) 1 : (byte) 0), new Long(loopTime)}, this, changeQuickRedirect, false, "0cb46f47e0c4e3e52539da04888b3f31", 4611686018427387904L, new Class[]{boolean.class, long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(autoLoop ? (byte) 1 : (byte) 0), new Long(loopTime)}, this, changeQuickRedirect, false, "0cb46f47e0c4e3e52539da04888b3f31", new Class[]{boolean.class, long.class}, Void.TYPE);
            return;
        }
        this.autoLoop = autoLoop;
        this.loopTime = loopTime;
    }


    public void setOnAdViewLoadListener(OnAdViewLoadListener onAdViewLoadListener) {
        this.onAdViewLoadListener = onAdViewLoadListener;
    }

    public void setOnAdViewDisplayListener(OnAdViewDisplayListener onAdViewDisplayListener) {
        this.onAdViewDisplayListener = onAdViewDisplayListener;
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    public void setChangeStyle(int changeStyle) {
        this.changeStyle = changeStyle;

    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    /**
     * 获取指定广告索引position
     */
    public int getAdvertIndex(Advert advert) {
        if (PatchProxy.isSupport(new Object[]{advert}, this, changeQuickRedirect, false, "3e3769033a01b1a57516aefbf5904584", 4611686018427387904L, new Class[]{Advert.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{advert}, this, changeQuickRedirect, false, "3e3769033a01b1a57516aefbf5904584", new Class[]{Advert.class}, Integer.TYPE)).intValue();
        }
        // Short-circuits before touching viewPager, which is null after destroySelf.
        if (!alive || viewPager.getAdapter() == null) return -1;
        // Matches through List.indexOf, so the result is an index in the advert list rather than a
        // pager position, and -1 when the advert is absent.
        return ((AdviewPagerAdapter) viewPager.getAdapter()).getAdvertIndex(advert);
    }

    /**
     * Returns the adapter's page count, which is Integer.MAX_VALUE in the unidirectional style
     * with two or more adverts, not the number of adverts.
     */
    public int getCurrentAdvertCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df1953358f28a0278a98c9824b8d4b83", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df1953358f28a0278a98c9824b8d4b83", new Class[0], Integer.TYPE)).intValue();
        }
        if (viewPager == null || viewPager.getAdapter() == null)
            return 0;

        return viewPager.getAdapter().getCount();
    }

    public Long getCurrentAdvertId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07ee4893deb726c5489f096b900b73f5", 4611686018427387904L, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07ee4893deb726c5489f096b900b73f5", new Class[0], Long.class);
        }
        if (!alive || viewPager.getAdapter() == null) return 0L;
        // The adapter folds the current pager position onto the list; for example, item 7 with
        // three adverts gives the id at index 1.
        return ((AdviewPagerAdapter) viewPager.getAdapter()).getAdvertId(viewPager.getCurrentItem());
    }

    /**
     * 关闭当前广告
     */
    public void closeCurrentAdvert() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8053a271d5ec507ca8e5a18a0c3a844", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8053a271d5ec507ca8e5a18a0c3a844", new Class[0], Void.TYPE);
            return;
        }
        // The count check also keeps removeItem from taking a modulo by zero.
        if (!alive || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0)
            return;

        ((AdviewPagerAdapter) viewPager.getAdapter()).removeItem(viewPager.getCurrentItem());
        // The indicator receives the adapter's own list, the same List instance success() was
        // given, so the removal shows up in that list too.
        if (indicator != null) {
            indicator.notifyDataSetChanged(((AdviewPagerAdapter) viewPager.getAdapter()).adverts);
        }
    }

    /**
     * 关闭所有可关闭的广告
     */
    public void closeAllAdvert() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a65387d3d9bfd07977ec337a79e06aa4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a65387d3d9bfd07977ec337a79e06aa4", new Class[0], Void.TYPE);
            return;
        }
        if (!alive || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0)
            return;
        // Removing through the iterator lets the list change while it is being scanned. An advert
        // is dropped only when getClosable() returns 1.
        for (Iterator<Advert> iterator = ((AdviewPagerAdapter) viewPager.getAdapter())
                .adverts.iterator(); iterator.hasNext(); ) {

            Advert advert = iterator.next();
            if (advert.getClosable() == 1) {
                iterator.remove();
            }
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page
        // from the shortened list.
        viewPager.getAdapter().notifyDataSetChanged();
        if (indicator != null) {
            indicator.notifyDataSetChanged(((AdviewPagerAdapter) viewPager.getAdapter()).adverts);
        }
    }

    /**
     * 获取指定位置的广告数据
     */
    public Advert getAdvert(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "fabfc26a52e59b364f31c493f453df9e", 4611686018427387904L, new Class[]{Integer.TYPE}, Advert.class)) {
            return (Advert) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "fabfc26a52e59b364f31c493f453df9e", new Class[]{Integer.TYPE}, Advert.class);
        }
        if (!alive || viewPager.getAdapter() == null) return null;
        // Positions beyond the list wrap by modulo; positions outside the adapter's page count
        // give null.
        return ((AdviewPagerAdapter) viewPager.getAdapter()).getAdvert(position);
    }

    /**
     * Replaces the shown adverts; calling it again rebuilds the whole view from the new list. It
     * returns without change for a null or empty list, or after destroySelf.
     */
    public void success(List<Advert> adverts) {
        if (PatchProxy.isSupport(new Object[]{adverts}, this, changeQuickRedirect, false, "48cb6639901697db1ee3b6bc05182e87", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adverts}, this, changeQuickRedirect, false, "48cb6639901697db1ee3b6bc05182e87", new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (adverts == null || adverts.isEmpty() || null == viewPager) return;

        //刷新的时候清空AdView下的所有子控件
        removeAllViews();

        // Sizes the pager from the first advert's bitmap only.
        if (autoScale) {
            setViewPagerScale(adverts.get(0).getImage());
        }

        // A single advert never loops, whatever setLoop asked for.
        ifLoop = adverts.size() > 1 && autoLoop;
        this.advertSize = adverts.size();

        AdvertConfig config = AdvertCached.getInstance(getContext()).getConfig();
        // Interval choice when loopTime is -1: test mode gives 5000 ms; otherwise a positive
        // config interval in seconds wins over DEFAULT_LOOP_INTERVAL. Example: a config interval
        // of 3 gives 3000 ms, and a missing or zero interval gives 8000 ms.
        if (loopTime == -1L) {
            int seconds = DEFAULT_LOOP_INTERVAL;
            if (isTestAction) {
                loopTime = 5000;
            } else {
                if (config != null && config.getLoopInterval() > 0) {
                    seconds = config.getLoopInterval();
                }
                loopTime = seconds * 1000;
            }
        }

        // A new adapter on each call. It keeps a reference to the passed list rather than a copy,
        // so the close methods edit that list.
        viewPager.setAdapter(new AdviewPagerAdapter(adverts));
        // Must follow the removeAllViews call above, since Android rejects adding a child that
        // still has a parent.
        addView(viewPager);

        // The indicator is created once and reused by later calls. removeAllViews detached its
        // layout, so it is added again here.
        if (adverts.size() > 1 && needIndicator) {
            if (indicator == null) generateDefaultIndicator(adverts);

            addView(indicator.getmIndicatorLayout());
            indicator.notifyDataSetChanged(adverts);
            // Marks dot 0 as selected to match the page set below.
            indicator.setCurrentPos(0, adverts.get(0));
        }

        // 创建广告右侧关闭按钮
        if (closeDrawable != null) {
            // The list from AdUtils.getClosableAdvertIds is stored as the button's tag, where the
            // close click listener can read it from the clicked view.
            List<Long> closableAdvertIds = AdUtils.getClosableAdvertIds(adverts);
            closeImageView = new ImageView(getContext());
            closeImageView.setTag(closableAdvertIds);
            closeImageView.setBackgroundDrawable(closeDrawable);
            closeImageView.setOnClickListener(onCloseClickListener);
            closeImageView.setPadding(10, 10, 10, 10);
            // Pinned to the right edge, vertically centred, 15 px from the edge; the padding and
            // margin are raw pixels, not dp.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            lp.setMargins(0, 0, 15, 0);
            addView(closeImageView, lp);
        }

        // Resets both the loop cursor and the page, so a new list always starts at its first
        // advert.
        position = 0;
        viewPager.setCurrentItem(position);
        // Reports the first advert to the display listener if the window is visible.
        displayAdvert(position, adverts.size());

        // Calling removeCallbacks first means repeated success() calls never leave two loop steps
        // pending.
        if (ifLoop) {
            if (onAdViewLoadListener != null)
                onAdViewLoadListener.onAdViewLoaded(adverts.get(position).getId(), 0);
            viewPager.removeCallbacks(viewerPagerLoopRunnable);
            viewPager.postDelayed(viewerPagerLoopRunnable, loopTime);
        }
    }

    /**
     * 设置广告图片控件按比例缩放规则
     */
    private void setViewPagerScale(Bitmap image) {
        if (PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false, "fa61ececc24076991b53eedaed9f571a", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{image}, this, changeQuickRedirect, false, "fa61ececc24076991b53eedaed9f571a", new Class[]{Bitmap.class}, Void.TYPE);
            return;
        }
        // The height scales the bitmap's aspect ratio to the screen width. Example: a 640 x 200
        // image on a 1080 px wide screen gives 200 / 640 * 1080 = 337.5, truncated to 337 px.
        int notLayShow = (int) ((float) image.getHeight() / (float) image.getWidth() * getResources().getDisplayMetrics().widthPixels);
        ViewGroup.LayoutParams vlp = viewPager.getLayoutParams();
        // Without existing params a new full-width set is built; otherwise the existing object is
        // edited in place.
        if (vlp == null) {
            vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notLayShow);
        } else {
            vlp.height = notLayShow;
            vlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        viewPager.setLayoutParams(vlp);
    }

    /**
     * The pager calls this for both swipes and automatic steps, so every page change resets the
     * loop timer.
     */
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "38eedf0e2937a10a939d27b9a552c89a", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "38eedf0e2937a10a939d27b9a552c89a", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        int advertsCount = ((AdviewPagerAdapter) viewPager.getAdapter()).getAdvertsCount();
        if (indicator != null && advertsCount > 0) {
            // The dot index folds the pager position onto the real list; for example, page 5 with
            // three adverts selects dot 2.
            indicator.setCurrentPos(position % advertsCount, ((AdviewPagerAdapter) viewPager.getAdapter()).getAdvert(position));
        }
        displayAdvert(position, advertsCount);

        if (this.ifLoop) {
            // Reports the newly selected advert's id and its index within the list.
            if (onAdViewLoadListener != null)
                onAdViewLoadListener.onAdViewLoaded(getAdvert(position).getId(), position % advertsCount);
            // Re-posting here is what keeps the loop going: each selected page schedules the next
            // step after loopTime, and a swipe restarts the full delay.
            viewPager.removeCallbacks(viewerPagerLoopRunnable);
            viewPager.postDelayed(viewerPagerLoopRunnable, loopTime);
        }

        Advert ad = getAdvert(position);
        // Hides the button for adverts whose closable flag is not 1, and when no advert maps to
        // this position.
        if (closeImageView != null) {
            if (ad != null && ad.getClosable() == 1)
                closeImageView.setVisibility(View.VISIBLE);
            else
                closeImageView.setVisibility(View.GONE);
        }

        // In the unidirectional style the cursor simply follows the page, because the virtual page
        // count is large enough that no wrap is needed.
        if (changeStyle != DEFAULT_CHANGE_STYLE) {
            this.position = position;
            return;
        }

        int count = viewPager.getAdapter().getCount();
        // In the default style, reaching the last page sets the cursor to -1 so that the
        // runnable's ++position selects page 0 next. Example: with three pages and page 2
        // selected, position becomes -1 and the next step goes to page 0.
        if (position >= (count - 1)) {
            // 已经是到最后的广告页了
            this.position = -1;
        } else {
            this.position = position;
        }

    }

    /**
     * Reports an advert to the display listener at most once per id while every precondition
     * holds. Whenever one fails, such as a page change while the window is hidden or no listener
     * being set, the reported set is emptied so those adverts are reported again later. Hiding the
     * window alone does not empty it; only a call to this method does.
     */
    private void displayAdvert(int position, int advertsCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(advertsCount)}, this, changeQuickRedirect, false, "c95f69be173b02649d86793d30877f37", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Integer(advertsCount)}, this, changeQuickRedirect, false, "c95f69be173b02649d86793d30877f37", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (isVisible && onAdViewDisplayListener != null && viewPager != null && viewPager.getAdapter() != null && position >= 0 && advertsCount > 0) {
            Advert ad = ((AdviewPagerAdapter) viewPager.getAdapter()).getAdvert(position);
            // HashSet.add returns false for an id already reported, which skips the callback.
            // Example with adverts A and B while visible: page 0 reports A, page 1 reports B, and
            // returning to page 0 reports nothing.
            if (ad != null && advertDisplaySet.add(ad.getId())) {
                // The index passed is the position modulo the advert count, not the raw pager
                // position.
                onAdViewDisplayListener.onAdViewDisplay(position % advertsCount, ad);
            }
        } else {
            advertDisplaySet.clear();
        }
    }

    /**
     * Scroll progress is not used; only page selection drives the view.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Tracks window visibility for displayAdvert. On becoming visible it reports the page
     * currently shown, using the count from the last success() call.
     */
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "ed75a373a18f46d4a4e09d17492d5187", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "ed75a373a18f46d4a4e09d17492d5187", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (visibility == View.VISIBLE) {
            isVisible = true;
            if (viewPager != null && viewPager.getCurrentItem() >= 0 && advertSize > 0) {
                displayAdvert(viewPager.getCurrentItem(), advertSize);
            }
        } else {
            isVisible = false;
        }

        // The framework's own handling runs after the local state is updated.
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * 销毁View，主动释放ViewPager
     */
    public void destroySelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "305e41769b7ace371ca748331d044f9b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "305e41769b7ace371ca748331d044f9b", new Class[0], Void.TYPE);
            return;
        }
        if (viewPager != null) {
            // Cancelling the pending step first keeps the runnable from running against a pager
            // that is about to be released.
            viewPager.removeCallbacks(viewerPagerLoopRunnable);

            // Detaching the adapter lets the pager drop its pages before the reference is cleared.
            viewPager.setAdapter(null);
            viewPager = null;
        }

        adImageDownloader = null;

        onItemClickListener = null;

        onCloseClickListener = null;
        // From here on the public getters return defaults, and success() returns early because
        // viewPager is null.
        alive = false;
    }

    /**
     * An indicator set here before success() replaces the default one, because success() builds
     * the default only when this field is null.
     */
    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
    }

    /**
     * False stops success() from adding any indicator, even for several adverts.
     */
    public void setNeedIndicator(boolean needIndicator) {
        this.needIndicator = needIndicator;
    }

    /**
     * Builds the built-in dot indicator: a horizontal row at the bottom centre, with callbacks
     * that rebuild the dots when the list changes and repaint them when the page changes. It also
     * assigns the result to the indicator field.
     */
    private Indicator generateDefaultIndicator(List<Advert> adverts) {
        if (PatchProxy.isSupport(new Object[]{adverts}, this, changeQuickRedirect, false, "3d6bcab6024bb4cf5a57dd45ea26b300", 4611686018427387904L, new Class[]{List.class}, Indicator.class)) {
            return (Indicator) PatchProxy.accessDispatch(new Object[]{adverts}, this, changeQuickRedirect, false, "3d6bcab6024bb4cf5a57dd45ea26b300", new Class[]{List.class}, Indicator.class);
        }
        // Two drawables shared by every dot: one for the selected page and one for the rest.
        final Drawable selectedIndicatorDrawable = getContext().getResources().getDrawable(R.drawable.mtadvert_indicator_selected);
        final Drawable normalIndicatorDrawable = getContext().getResources().getDrawable(R.drawable.mtadvert_indicator_normal);
        LinearLayout indicatorLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);

        Indicator.IndicatorStateChanged stateChanged = new Indicator.IndicatorStateChanged() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPositionChanged(View indicatorContainerView, int pos, Advert advert) {
                if (PatchProxy.isSupport(new Object[]{indicatorContainerView, new Integer(pos), advert}, this, changeQuickRedirect, false, "f7bb7773042d495912903a6c30d04c30", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Advert.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{indicatorContainerView, new Integer(pos), advert}, this, changeQuickRedirect, false, "f7bb7773042d495912903a6c30d04c30", new Class[]{View.class, Integer.TYPE, Advert.class}, Void.TYPE);
                    return;
                }
                // Paints each child of the row, giving only the child at pos the selected
                // drawable; a pos beyond the child count leaves every dot normal.
                for (int i = 0; i < ((ViewGroup) indicatorContainerView).getChildCount(); i++) {
                    if (i == pos) {
                        ((ViewGroup) indicatorContainerView).getChildAt(i).setBackgroundDrawable(selectedIndicatorDrawable);
                    } else {
                        ((ViewGroup) indicatorContainerView).getChildAt(i).setBackgroundDrawable(normalIndicatorDrawable);
                    }
                }
            }

            @Override
            public void onAdvertDataChanged(View indicatorContainerView, List<Advert> adverts) {
                if (PatchProxy.isSupport(new Object[]{indicatorContainerView, adverts}, this, changeQuickRedirect, false, "807bf878eeba23026bb1efe49d831e76", 4611686018427387904L, new Class[]{View.class, List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{indicatorContainerView, adverts}, this, changeQuickRedirect, false, "807bf878eeba23026bb1efe49d831e76", new Class[]{View.class, List.class}, Void.TYPE);
                    return;
                }
                LinearLayout linerLayout = (LinearLayout) indicatorContainerView;
                // With one advert or none the row is emptied and hidden, since a single dot
                // carries no information.
                if (adverts.size() <= 1) {
                    linerLayout.removeAllViews();
                    linerLayout.setVisibility(GONE);
                    return;
                }
                linerLayout.setVisibility(VISIBLE);
                // Otherwise the dots are rebuilt to match the size of the list.
                createDefaultIndicatorView(linerLayout, adverts);
            }
        };

        // Stored in the field as well as returned, which is how success() picks it up.
        this.indicator = new Indicator(indicatorLayout, stateChanged);
        return indicator;
    }

    /**
     * Replaces all children of the row with one blank ImageView per advert; onPositionChanged sets
     * their backgrounds later.
     */
    private View createDefaultIndicatorView(LinearLayout linerLayout, List<Advert> adList) {
        if (PatchProxy.isSupport(new Object[]{linerLayout, adList}, this, changeQuickRedirect, false, "545c5651e14e5b75f5c297046da2ce65", 4611686018427387904L, new Class[]{LinearLayout.class, List.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{linerLayout, adList}, this, changeQuickRedirect, false, "545c5651e14e5b75f5c297046da2ce65", new Class[]{LinearLayout.class, List.class}, View.class);
        }
        linerLayout.removeAllViews();
        // Margins in dp converted to pixels: 4 dp on each side and 5 dp below. Example: at density
        // 3.0 that is 12 px and 15 px.
        int indicatorMargin = (int) (getResources().getDisplayMetrics().density * 4.0F);
        int indicatorBottomMargin = (int) (getResources().getDisplayMetrics().density * 5.0F);
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(indicatorMargin, 0, indicatorMargin, indicatorBottomMargin);
            linerLayout.addView(imageView, params);
        }
        // Returns the same layout it was given.
        return linerLayout;
    }

    /**
     * 广告轮播加载监听
     */
    public interface OnAdViewLoadListener {
        /**
         * Called from success() and onPageSelected only while looping: nextLoadAdId is the id of
         * the advert just shown, and advertPosition is its index within the list.
         */
        void onAdViewLoaded(long nextLoadAdId, int advertPosition);
    }

    public interface OnAdViewDisplayListener {
        /**
         * index is the advert's list index, reported once per id as described in displayAdvert.
         */
        void onAdViewDisplay(int index, Advert advert);
    }

    /**
     * Serves advert images to the pager. Every pager position is folded onto the list by modulo,
     * so the same list can back either a finite or an effectively endless run of pages.
     */
    private class AdviewPagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The list passed to success(), held by reference; removeItem and closeAllAdvert change it
         * in place.
         */
        private List<Advert> adverts;

        public AdviewPagerAdapter(List<Advert> adList) {
            if (PatchProxy.isSupport(new Object[]{AdView.this, adList}, this, changeQuickRedirect, false, "28a7d92be5b37d0a91482af0c0bc05d9", 4611686018427387904L, new Class[]{AdView.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AdView.this, adList}, this, changeQuickRedirect, false, "28a7d92be5b37d0a91482af0c0bc05d9", new Class[]{AdView.class, List.class}, Void.TYPE);
                return;
            }
            this.adverts = adList;
        }

        public void removeItem(int currentPosition) {
            if (PatchProxy.isSupport(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, "81ebebf8429a8f49b2441fa6d5227602", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, "81ebebf8429a8f49b2441fa6d5227602", new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            int position = currentPosition;
            // Folds a virtual position onto the list before removing. Example: with three adverts
            // and current item 7, index 1 is removed. The caller must make sure the list is not
            // empty.
            if (currentPosition >= adverts.size()) position = currentPosition % adverts.size();
            adverts.remove(position);
            // Combined with POSITION_NONE from getItemPosition, this forces every page to be
            // recreated.
            notifyDataSetChanged();
        }

        /**
         * Always POSITION_NONE, so notifyDataSetChanged rebuilds all pages instead of keeping
         * stale views of removed adverts.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public Long getAdvertId(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "146e8f37fd66df7dc42011d596704da9", 4611686018427387904L, new Class[]{Integer.TYPE}, Long.class)) {
                return (Long) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "146e8f37fd66df7dc42011d596704da9", new Class[]{Integer.TYPE}, Long.class);
            }
            // The range is checked against the page count, not the list size, so virtual positions
            // pass; out-of-range positions give 0L.
            if (position < 0 || position >= getCount()) return 0L;

            int index = position;
            if (position >= adverts.size()) {
                index = position % adverts.size();
            }
            return adverts.get(index).getId();
        }

        /**
         * 获取指定位置的广告数据
         */
        public Advert getAdvert(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8b5cae3a121df012d67a9381101c5c1c", 4611686018427387904L, new Class[]{Integer.TYPE}, Advert.class)) {
                return (Advert) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8b5cae3a121df012d67a9381101c5c1c", new Class[]{Integer.TYPE}, Advert.class);
            }
            // Same mapping as getAdvertId; out-of-range positions give null.
            if (position < 0 || position >= getCount()) return null;
            int index = position;
            if (position >= adverts.size()) {
                index = position % adverts.size();
            }
            return adverts.get(index);
        }

        /**
         * Pages are the ImageViews that instantiateItem returns, so they are removed from the
         * container directly.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "3c56911ed87ed2b64c893bc4d6ebfb40", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, "3c56911ed87ed2b64c893bc4d6ebfb40", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "328055ac2dbc7ed6ac962390713a96de", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "328055ac2dbc7ed6ac962390713a96de", new Class[0], Integer.TYPE)).intValue();
            }
            int count = adverts.size();
            // An empty or single-advert list reports its own size, so a single advert never
            // scrolls in either style.
            if (count == 1 || count == 0) return count;
            switch (changeStyle) {
                case 0x00:
                    return count;
                case 0x01:
                    // Integer.MAX_VALUE pages let the unidirectional style keep moving forward,
                    // with the modulo mapping repeating the list across them.
                    return Integer.MAX_VALUE;
                // Unknown styles give zero pages when there are two or more adverts.
                default:
                    return 0;
            }
        }

        /**
         * The real list size, as opposed to the page count from getCount.
         */
        public int getAdvertsCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0a5f0729b9db0a294e457bdc2b1a5fc", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0a5f0729b9db0a294e457bdc2b1a5fc", new Class[0], Integer.TYPE)).intValue();
            }
            if (adverts == null) return 0;
            return adverts.size();
        }

        /**
         * instantiateItem returns the page view itself as the key object, so an identity
         * comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "efc1a0b6801272c090be45f4ce000335", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "efc1a0b6801272c090be45f4ce000335", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
            }
            Advert advert;
            int advertsSize = adverts.size();
            if (advertsSize == 1) {
                advert = adverts.get(0);
            } else {
                // Maps the pager position onto the list; for example, position 4 with three
                // adverts shows index 1.
                advert = adverts.get(position % advertsSize);
            }

            ImageView view = new ImageView(getContext());
            // Test mode stretches the image to fill the page; otherwise it is centre-cropped.
            if (isTestAction) {
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The advert is stored as the view's tag only when a click listener exists, so the
            // listener can read which advert was tapped.
            if (onItemClickListener != null) {
                view.setTag(advert);
                view.setOnClickListener(onItemClickListener);
            }

            // A bitmap already on the advert wins. Without one, the image URL goes to the loader,
            // and with neither the page stays blank.
            if (advert.getImage() != null) {
                view.setImageBitmap(advert.getImage());
            } else if (imageLoader != null) {
                imageLoader.load(view, advert.getImgUrl(), placeHolder, errorHolder);
            }

            container.addView(view);

            // Sets the close button for the first page when that page is created, using the first
            // advert's closable flag.
            if (position == 0 && closeImageView != null) {
                closeImageView.setVisibility(adverts.get(0).getClosable() == 1 ? View.VISIBLE : View.GONE);
            }

            return view;
        }

        public int getAdvertIndex(Advert advert) {
            if (PatchProxy.isSupport(new Object[]{advert}, this, changeQuickRedirect, false, "6f4dfba787cb37a5e5e519a759dbe820", 4611686018427387904L, new Class[]{Advert.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{advert}, this, changeQuickRedirect, false, "6f4dfba787cb37a5e5e519a759dbe820", new Class[]{Advert.class}, Integer.TYPE)).intValue();
            }
            // indexOf compares with equals and gives -1 when the advert is not in the list.
            if (adverts == null) return -1;
            return adverts.indexOf(advert);
        }

    }

    /**
     * Passes the event on first and returns the children's result unchanged. In test mode it also
     * pauses looping while a finger is down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        if (PatchProxy.isSupport(new Object[]{paramMotionEvent}, this, changeQuickRedirect, false, "71d39da799388a42cfd4ce49d5df8a8d", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{paramMotionEvent}, this, changeQuickRedirect, false, "71d39da799388a42cfd4ce49d5df8a8d", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }

        boolean mRet = super.dispatchTouchEvent(paramMotionEvent);
        if (isTestAction) {
            switch (paramMotionEvent.getAction()) {
                // A press cancels the pending step, so the pager does not move under the finger.
                case MotionEvent.ACTION_DOWN:
                    if (viewPager != null) {
                        viewPager.removeCallbacks(viewerPagerLoopRunnable);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (viewPager != null) {
                        viewPager.removeCallbacks(viewerPagerLoopRunnable);
                        // On release the step is rescheduled with the full loopTime, but only if
                        // looping is active for the current list.
                        if (ifLoop) viewPager.postDelayed(viewerPagerLoopRunnable, loopTime);
                    }
                    break;
                default:
                    break;
            }
        }

        return mRet;
    }
}

/*
 * Shows a horizontally paged banner of image items with a row of radio-button indicators and
 * optional timed auto-advance. The constructor reads four margin attributes, onFinishInflate
 * inflates the child layout and applies them, and only then can setData or setDataWithIndicator
 * install an adapter, build the indicators and start the timer. A single Handler posts
 * autoPlayRunnable, which advances the pager and reposts itself until stopAutoPlay removes it.
 * Touch drags pause that loop and release or cancel restarts it, while page selection keeps the
 * checked indicator and the listener in step with the shown item.
 */
package com.meituan.android.paybase.widgets.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.utils.CollectionUtils2;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.List;

public class BannerView<T extends BannerView.BannerItem> extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private BannerAdapter<T> adapter;
    private List<T> items;
    /**
     * Number of items from the last non-empty setData call; auto-play only runs while this is at
     * least 2.
     */
    private int itemCount;
    /**
     * Delay between automatic page advances, in milliseconds; the constructor sets 4000 and
     * setData replaces it only with a positive value.
     */
    private long intervalMillis;
    private Runnable autoPlayRunnable;
    /**
     * Created lazily by startAutoPlay, so it stays null until auto-play first starts; stopAutoPlay
     * checks for that.
     */
    private Handler handler;
    private BannerListener<T> listener;
    /**
     * Pixel margins read from XML in the constructor and applied to the pager in initViews once
     * the child views exist.
     */
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;

    public interface BannerItem {
        String getImgUrl();
    }

    public interface BannerListener<T> {
        void onItemClick(T item, int position);

        void onItemSelected(T item, int position);

        void onItemShown(T item, int position);

        void loadImage(ImageView imageView, String imgUrl);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports support for this call, it is handed to PatchProxy.accessDispatch
        // and the rest of the body is skipped; the same guard opens every method below.
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, changeQuickRedirect, false, "29fad3c49c60d5bc03a871f3ce1884c3", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "29fad3c49c60d5bc03a871f3ce1884c3", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.intervalMillis = 4000L;
        this.autoPlayRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fc4de769bc7210692a21d0b8ffa399b", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fc4de769bc7210692a21d0b8ffa399b", new Class[0], Void.TYPE);
                    return;
                }
                // With fewer than two items the loop ends here without reposting itself, so
                // auto-play stops on its own.
                if (itemCount < 2) {
                    return;
                }
                ViewPager viewPager = BannerView.this.viewPager;
                if (viewPager != null && viewPager.getAdapter() != null) {
                    // Advances one page and wraps to page 0 from the last adapter page; with an
                    // adapter count of 5 and current page 4 the next page is 0.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() == viewPager.getAdapter().getCount() + -1 ? 0 : viewPager.getCurrentItem() + 1);
                }
                // Reposting itself makes the advance repeat every intervalMillis; handler is
                // non-null here because only startAutoPlay posts this runnable and it creates the
                // handler first.
                handler.postDelayed(autoPlayRunnable, intervalMillis);
            }
        };
        // Every margin defaults to 0 px when the attribute is absent, and the TypedArray is
        // recycled once all four are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.paybase__Banner);
        this.marginTop = typedArray.getDimensionPixelSize(R.styleable.paybase__Banner_bannerMarginTop, 0);
        this.marginBottom = typedArray.getDimensionPixelSize(R.styleable.paybase__Banner_bannerMarginBottom, 0);
        this.marginLeft = typedArray.getDimensionPixelSize(R.styleable.paybase__Banner_bannerMarginLeft, 0);
        this.marginRight = typedArray.getDimensionPixelSize(R.styleable.paybase__Banner_bannerMarginRight, 0);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7ebb0ef4dfe2f4ed55ef587b1f55b7b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7ebb0ef4dfe2f4ed55ef587b1f55b7b", new Class[0], Void.TYPE);
            return;
        }
        super.onFinishInflate();
        // Child views are attached to this layout here, so viewPager and indicatorGroup stay null,
        // and isReady false, until inflation finishes.
        LayoutInflater.from(getContext()).inflate(R.layout.paybase__banner_view, this, true);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "329b9cbd519eac39980db145af773444", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "329b9cbd519eac39980db145af773444", new Class[0], Void.TYPE);
            return;
        }
        this.viewPager = (ViewPager) findViewById(R.id.vp_banner_item_container);
        this.indicatorGroup = (RadioGroup) findViewById(R.id.rg_banner_indicator);
        // Layout params can be null before the children are laid out; in that case the XML margins
        // are not applied.
        if (this.viewPager.getLayoutParams() != null) {
            LayoutParams vpLayoutParams = (LayoutParams) this.viewPager.getLayoutParams();
            vpLayoutParams.topMargin = this.marginTop;
            vpLayoutParams.bottomMargin = this.marginBottom;
            vpLayoutParams.leftMargin = this.marginLeft;
            vpLayoutParams.rightMargin = this.marginRight;
        }
        // The indicator row sits 6 dp above the pager's bottom margin, so with a bottom margin of
        // 10 px it ends at 10 px plus 6 dp from the bottom.
        if (this.indicatorGroup.getLayoutParams() != null) {
            ((LayoutParams) this.indicatorGroup.getLayoutParams()).bottomMargin = this.marginBottom + DensityUtils.dp2px(getContext(), 6.0f);
        }
    }

    private boolean isReady() {
        // True only after onFinishInflate has found both children; setDataWithIndicator and
        // startAutoPlay do nothing before then.
        return (this.viewPager == null || this.indicatorGroup == null) ? false : true;
    }

    private void setAdapter(BannerAdapter<T> bannerAdapter) {
        if (PatchProxy.isSupport(new Object[]{bannerAdapter}, this, changeQuickRedirect, false, "b2748f649cce5543ba6f890e47a51ef7", new Class[]{BannerAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bannerAdapter}, this, changeQuickRedirect, false, "b2748f649cce5543ba6f890e47a51ef7", new Class[]{BannerAdapter.class}, Void.TYPE);
            return;
        }
        this.adapter = bannerAdapter;
        ViewPager viewPager = this.viewPager;
        viewPager.setAdapter(bannerAdapter);
        // The listener is reattached on every adapter change; setViewPagerListener clears old
        // listeners first so repeated setData calls do not stack them.
        setViewPagerListener(viewPager);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * i is a drawable resource drawn under each indicator button and i2 is how many indicators to
     * build, one per item.
     */
    private void setupIndicators(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "eef8076259745849a9dc73d852e242f0", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "eef8076259745849a9dc73d852e242f0", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        RadioGroup radioGroup = this.indicatorGroup;
        // With zero or one item no indicator row is shown at all.
        if (i2 <= 1) {
            radioGroup.removeAllViews();
            return;
        }
        radioGroup.removeAllViewsInLayout();
        for (int i3 = 0; i3 < i2; i3++) {
            RadioButton radioButton = (RadioButton) View.inflate(getContext(), R.layout.paybase__banner_indicator_item, null);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, i);
            radioGroup.addView(radioButton);
        }
    }

    private void setViewPagerListener(ViewPager viewPager) {
        if (PatchProxy.isSupport(new Object[]{viewPager}, this, changeQuickRedirect, false, "cd7266e8d959af50cb790aea995b076c", new Class[]{ViewPager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewPager}, this, changeQuickRedirect, false, "cd7266e8d959af50cb790aea995b076c", new Class[]{ViewPager.class}, Void.TYPE);
            return;
        }
        // Removing earlier listeners means each selection fires onItemSelected once, not once per
        // setData call.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageSelected(int i) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "1b1b428fbe99f780b05fa1b1f484d3bf", new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "1b1b428fbe99f780b05fa1b1f484d3bf", new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Maps the pager position back to an item index; with 3 items, page 120 gives 120
                // % 3 = 0, so indicator 0 is checked and item 0 is reported.
                int realPosition = i % adapter.getRealCount();
                // Relies on indicator child i matching item i, which setupIndicators gives by
                // adding one button per item in list order.
                indicatorGroup.check(indicatorGroup.getChildAt(realPosition).getId());
                if (listener != null) {
                    listener.onItemSelected(items.get(realPosition), realPosition);
                }
            }
        });
        viewPager.setOnTouchListener((v, event) -> onTouch(v, event));
    }

    private boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "7c1791d85e53084c1c22e5f0b6bd3058", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "7c1791d85e53084c1c22e5f0b6bd3058", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // 2 is ACTION_MOVE, 1 is ACTION_UP and 3 is ACTION_CANCEL. Auto-play pauses while the user
        // drags and restarts on release or cancel.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            stopAutoPlay();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe
        // itself.
        return false;
    }

    private void startAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "459080d9bdf3c879da3af47930d21dc6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "459080d9bdf3c879da3af47930d21dc6", new Class[0], Void.TYPE);
        } else if (isReady() && this.itemCount >= 2) {
            // Clearing any pending runnable first means repeated starts, such as one per
            // ACTION_UP, keep a single scheduled advance instead of several.
            stopAutoPlay();
            if (this.handler == null) {
                // The no-argument Handler binds to the looper of the thread that first starts
                // auto-play.
                this.handler = new Handler();
            }
            this.handler.postDelayed(this.autoPlayRunnable, this.intervalMillis);
        }
    }

    public final void stopAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc78046af0ad3dfa087b7b994a505500", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc78046af0ad3dfa087b7b994a505500", new Class[0], Void.TYPE);
        } else if (this.handler != null) {
            this.handler.removeCallbacks(this.autoPlayRunnable);
        }
    }

    public final void setData(List<T> list, long j, BannerListener<T> bannerListener) {
        if (PatchProxy.isSupport(new Object[]{list, new Long(j), bannerListener}, this, changeQuickRedirect, false, "2d38b39b21ed1353d00619165349e8f7", new Class[]{List.class, Long.TYPE, BannerListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, new Long(j), bannerListener}, this, changeQuickRedirect, false, "2d38b39b21ed1353d00619165349e8f7", new Class[]{List.class, Long.TYPE, BannerListener.class}, Void.TYPE);
        } else {
            // Same as setDataWithIndicator with the default light rectangle indicator drawable.
            setDataWithIndicator(list, R.drawable.paybase__banner_indicator_rect_light, j, bannerListener);
        }
    }

    public final void setDataWithIndicator(List<T> list, int i, long j, BannerListener<T> bannerListener) {
        if (PatchProxy.isSupport(new Object[]{list, Integer.valueOf(i), new Long(j), bannerListener}, this, changeQuickRedirect, false, "7844354361ef4e1105d83fc12e1c9d18", new Class[]{List.class, Integer.TYPE, Long.TYPE, BannerListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, Integer.valueOf(i), new Long(j), bannerListener}, this, changeQuickRedirect, false, "7844354361ef4e1105d83fc12e1c9d18", new Class[]{List.class, Integer.TYPE, Long.TYPE, BannerListener.class}, Void.TYPE);
        } else if (isReady()) {
            CollectionUtils2.removeNulls(list);
            // An empty list hides the whole banner and cancels any running timer, leaving earlier
            // items and adapter in place.
            if (CollectionUtils2.isEmpty((Collection) list)) {
                stopAutoPlay();
                setVisibility(View.GONE);
                return;
            }
            // Items, count and listener are stored before the adapter is set, since the page
            // listener and autoPlayRunnable read them.
            this.items = list;
            this.itemCount = list.size();
            this.listener = bannerListener;
            // A zero or negative j keeps the current interval, which is 4000 ms unless an earlier
            // call changed it.
            if (j > 0) {
                this.intervalMillis = j;
            }
            setVisibility(View.VISIBLE);
            setAdapter(new BannerAdapter<T>(getContext(), list, bannerListener));
            setupIndicators(i, list.size());
            if (list.size() > 1) {
                // Starts far from page 0; with 3 items the pager opens on page 120, which the page
                // listener maps to item 0 and its indicator.
                this.viewPager.setCurrentItem(this.adapter.getRealCount() * 40);
            } else if (bannerListener != null) {
                // A single item never triggers a page change, so the listener is told directly
                // that item 0 is selected.
                bannerListener.onItemSelected(list.get(0), 0);
            }
            // Runs last so the timer starts only after the adapter, indicators and start page are
            // in place; with one item it does nothing.
            startAutoPlay();
        }
    }

}

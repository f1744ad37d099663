/*
 * Shows a looping image banner of exhibition items with an optional row of indicator dots, and
 * collects the globalType of each item displayed. bindItems installs a BannerPagerAdapter on a
 * LoopViewPager, re-adds the pager and, for more than one item, a lazily created indicator, then
 * records the first item. A page listener registered once in the constructor keeps the dot in step
 * and records each selected item, wrapping positions past the list size by modulo. Page clicks go
 * through BannerItemClickListener to the adapter and on to the OnItemClickListener. Most methods
 * start with a PatchProxy redirect check that can replace their body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.List;

public final class ExhibitionBannerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Item count of the current bind and the modulus for dot positions. It is 0 after reset, which
     * makes page selections skip the indicator and clear exposedTypes.
     */
    public int adCount;
    public LoopViewPager bannerPager;
    /**
     * Created on the first bind with more than one item and reused by every later bind.
     */
    public ExhibitionsDispatcher indicatorView;
    public OnItemClickListener itemClickListener;
    /**
     * globalType values of items selected while the view is shown with a display listener set.
     * Duplicates collapse, and the set is emptied whenever trackExposure's visibility, listener,
     * adapter or range checks fail.
     */
    public HashSet<String> exposedTypes;

    public OnAdViewDisplayListener adViewDisplayListener;

    public ExhibitionBannerView(final Context context, final ViewGroup.LayoutParams layoutParams) {
        super(context);
        Object[] objArr = {context, layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9493788)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9493788);
        } else {
            this.indicatorView = null;
            this.exposedTypes = new HashSet<>();
            // The pager is built once with the caller's layout params and gets its page listener
            // once; it becomes a child only in bindItems.
            this.bannerPager = new LoopViewPager(context);
            this.bannerPager.setLayoutParams(layoutParams);
            this.bindPageListener();
        }
    }

    public final void setOnAdViewDisplayListener(final OnAdViewDisplayListener adViewDisplayListener) {
        this.adViewDisplayListener = adViewDisplayListener;
    }

    public final void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final boolean bindItems(final List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16215496)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16215496);
        }
        // An empty list, or no pager, falls through to reset and returns false.
        if (list.size() != 0 && this.bannerPager != null) {
            if (this.exposedTypes != null) {
                // Starts a fresh exposure set for the new list.
                this.exposedTypes.clear();
            }
            this.adCount = list.size();
            // Detaches the pager and any old indicator first, because both are re-added below and
            // addView throws if a view still has a parent. The indicator is added after the pager
            // so it draws on top in this FrameLayout.
            this.removeAllViews();
            this.bannerPager.setAdapter(new BannerPagerAdapter(list));
            // Each loop that LoopViewPager reports records item 0 again.
            this.bannerPager.setLoopListener(new LoopViewPager.LoopListener() {
                public final void onLoop(final int n) {
                    trackExposure(0, 1);
                }
            });
            this.addView((View) this.bannerPager);
            this.addIndicator(list);
            // Starts on page 0 and records it directly; the count passed to trackExposure only has
            // to be positive.
            this.bannerPager.setCurrentItem(0);
            this.trackExposure(0, list.size());
            return true;
        }
        this.reset();
        return false;
    }

    private void addIndicator(final List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
        final Object[] array = {list};
        final ChangeQuickRedirect changeQuickRedirect = ExhibitionBannerView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, (Object) this, changeQuickRedirect, 15674466)) {
            PatchProxy.accessDispatch(array, (Object) this, changeQuickRedirect, 15674466);
            return;
        }
        // Single-item lists get no indicator; any indicator left from an earlier bind was already
        // detached by removeAllViews.
        if (list.size() > 1) {
            if (this.indicatorView == null) {
                this.indicatorView = this.createIndicator(list);
            }
            // The dispatcher gets the new list, then position 0 with the first item, matching
            // setCurrentItem(0) in bindItems.
            this.addView(this.indicatorView.getView());
            this.indicatorView.dispatchContentList(list);
            this.indicatorView.dispatchContentClick(0, list.get(0));
            return;
        }
    }

    private void bindPageListener() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = ExhibitionBannerView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12502179)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12502179);
            return;
        }
        // Only onPageSelected does work: it moves the indicator and records the selected item,
        // passing adCount as the count.
        this.bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int n) {
                ExhibitionBannerView.this.notifyIndicator(n);
                ExhibitionBannerView.this.trackExposure(n, adCount);
            }

            @Override
            public void onPageScrolled(final int n, final float n2, final int n3) {
            }

            @Override
            public void onPageScrollStateChanged(final int n) {
            }
        });
    }

    private void trackExposure(final int n, final int n2) {
        final Object[] array = {n, n2};
        final ChangeQuickRedirect changeQuickRedirect = ExhibitionBannerView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, (Object) this, changeQuickRedirect, 7976420)) {
            PatchProxy.accessDispatch(array, (Object) this, changeQuickRedirect, 7976420);
            return;
        }
        // Recording needs the view on screen and a display listener set; the listener is only
        // tested for null.
        if (this.isShown() && this.adViewDisplayListener != null) {
            final LoopViewPager bannerPager = this.bannerPager;
            // A negative position or a zero count fails here and falls through to clear the set;
            // large positions wrap inside getItem.
            if (bannerPager != null && bannerPager.getAdapter() != null && n >= 0 && n2 > 0) {
                final MovieExhibitionsBean.DataBean.ContentListBean contentListBean = ((BannerPagerAdapter) bannerPager.getAdapter()).getItem(n);
                // A null item leaves the set unchanged instead of clearing it.
                if (contentListBean != null) {
                    this.exposedTypes.add(contentListBean.globalType);
                }
                return;
            }
        }
        this.exposedTypes.clear();
    }

    private void notifyIndicator(final int n) {
        final Object[] array = {n};
        final ChangeQuickRedirect changeQuickRedirect = ExhibitionBannerView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, (Object) this, changeQuickRedirect, 12739986)) {
            PatchProxy.accessDispatch(array, (Object) this, changeQuickRedirect, 12739986);
            return;
        }
        // Skipped when there is no indicator or no items. n % adCount maps a looping page to its
        // dot: with 3 items, page 4 selects dot 1, and getItem(4) wraps to the same item 1.
        if (this.indicatorView != null && this.adCount > 0) {
            this.indicatorView.dispatchContentClick(n % this.adCount, ((BannerPagerAdapter) this.bannerPager.getAdapter()).getItem(n));
        }
    }

    private void reset() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = ExhibitionBannerView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 13134141)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 13134141);
            return;
        }
        // Only the count and the click listener are cleared and the pager and indicator are
        // detached; exposedTypes and the indicator are kept for the next bind.
        this.adCount = 0;
        this.removeAllViews();
        this.itemClickListener = null;
    }

    private ExhibitionsDispatcher createIndicator(final List<MovieExhibitionsBean.DataBean.ContentListBean> contentList) {

        final Object[] array = {contentList};
        final ChangeQuickRedirect changeQuickRedirect = ExhibitionBannerView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 7363199)) {
            return (ExhibitionsDispatcher) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 7363199);
        }
        // Both dot drawables are loaded once and captured by the listener below.
        final Drawable drawable = getContext().getResources().getDrawable(R.drawable.movie_banner_indicator_selected);
        final Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.movie_banner_indicator_unselected);
        final LinearLayout view = new LinearLayout(getContext());
        // A wrap-size row pinned to the bottom centre of this FrameLayout, drawn over the pager.
        view.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        view.setOrientation(LinearLayout.HORIZONTAL);
        final ExhibitionsDispatcher.ExhibitionsListener exhibitionsListener = new ExhibitionsDispatcher.ExhibitionsListener() {
            @Override
            public void onContentListChanged(final View o, final List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
                LinearLayout linearLayout = (LinearLayout) o;
                // the visibility check uses the list the indicator was created with
                if (contentList.size() > 1) {
                    populateDots(linearLayout, list);
                } else {
                    linearLayout.removeAllViews();
                    linearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onContentClick(final View o, final int n, final MovieExhibitionsBean.DataBean.ContentListBean contentListBean) {
                // Highlights the dot at n and resets the rest: with 3 dots and n = 1, dot 1 gets
                // the selected drawable and dots 0 and 2 the unselected one. An n outside the row
                // leaves every dot unselected.
                final ViewGroup viewGroup = (ViewGroup) o;
                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    if (i == n) {
                        viewGroup.getChildAt(i).setBackgroundDrawable(drawable);
                    } else {
                        viewGroup.getChildAt(i).setBackgroundDrawable(drawable2);
                    }
                }
            }
        };
        return new ExhibitionsDispatcher(view, exhibitionsListener);
    }

    private View populateDots(final LinearLayout linearLayout, final List<MovieExhibitionsBean.DataBean.ContentListBean> list) {
        final Object[] array = {linearLayout, list};
        final ChangeQuickRedirect changeQuickRedirect = ExhibitionBannerView.changeQuickRedirect;
        if (PatchProxy
                .isSupport(array, (Object) this, changeQuickRedirect, 6198563)) {
            return (View) PatchProxy.accessDispatch(array, (Object) this, changeQuickRedirect,
                    6198563);
        }
        // Rebuilt from scratch so the dot count always equals list.size().
        linearLayout.removeAllViews();

        int n;
        int n2;
        for (int i = 0; i < list.size(); ++i) {
            final ImageView imageView = new ImageView(this.getContext());

            // Margins are dp scaled by density and truncated: at density 2.0 that is 16 px left
            // and right and 10 px below, and at 1.5 it is 12 px and 7 px. The dots get no drawable
            // here; onContentClick sets their backgrounds.
            n = (int) (8.0f * this.getResources().getDisplayMetrics().density);
            n2 = (int) (5.0f * this.getResources().getDisplayMetrics().density);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(n, 0, n, n2);
            linearLayout.addView(imageView, layoutParams);
        }
        return linearLayout;
    }

    public interface OnItemClickListener {
        void onItemClick(int index, MovieExhibitionsBean.DataBean.ContentListBean item);
    }

    /**
     * Only checked for null by trackExposure; it declares no callbacks.
     */
    public interface OnAdViewDisplayListener {}

    final class BannerPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the list passed to bindItems by reference.
         */
        public List<MovieExhibitionsBean.DataBean.ContentListBean> items;

        public BannerPagerAdapter(final List<MovieExhibitionsBean.DataBean.ContentListBean> items) {
            Object[] objArr = {ExhibitionBannerView.this, items};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14143014)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14143014);
            } else {
                this.items = items;
            }
        }

        /**
         * Returns null for a negative n and wraps an n at or past the size: with 3 items, n = 7
         * gives item 1. bindItems only installs this adapter for a non-empty list, so the modulo
         * divisor is positive there.
         */
        public final MovieExhibitionsBean.DataBean.ContentListBean getItem(final int n) {
            Object[] objArr = {n};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2257579)) {
                return (MovieExhibitionsBean.DataBean.ContentListBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2257579);
            }
            if (n < 0) {
                return null;
            }
            int n2 = n;
            if (n >= this.items.size()) {
                n2 = n % this.items.size();
            }
            return this.items.get(n2);
        }

        public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
            Object[] objArr = {viewGroup, Integer.valueOf(n), o};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7141948)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7141948);
            } else {
                // instantiateItem returns the page itself, so the key object is the view to
                // remove.
                viewGroup.removeView((View) o);
            }
        }

        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2453583) ? (int) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect2, 2453583) : this.items.size();
        }

        // POSITION_NONE: pages are always rebuilt when the data set changes
        public int getItemPosition(final Object o) {
            return -2;
        }

        private View createPage(final ViewGroup viewGroup, final int index) {
            Object[] objArr = {viewGroup, Integer.valueOf(index)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4548157)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4548157);
            }

            // items.get(index) does not wrap, so the index the pager passes must already be inside
            // the list.
            final MovieExhibitionsBean.DataBean.ContentListBean item = this.items.get(index);
            final FrameLayout frameLayout = new FrameLayout(ExhibitionBannerView.this.getContext());

            final ImageView imageView = new ImageView(ExhibitionBannerView.this.getContext());
            // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            frameLayout.addView(imageView);

            // The click listener is attached only if one was set when the page was built. Pages
            // built before setOnItemClickListener stay unclickable until they are rebuilt, and
            // reset clears the listener, so it must be set again before the next bind.
            if (ExhibitionBannerView.this.itemClickListener != null) {
                frameLayout.setOnClickListener(new BannerItemClickListener(this, index, item));
            }

            // A null item or an empty URL leaves the ImageView blank; otherwise the ImageLoader
            // service found through ServiceLoaderFacade loads the URL into it.
            if (item != null && !TextUtils.isEmpty(item.imgUrl)) {
                ServiceLoaderFacade.load(ExhibitionBannerView.this.getContext(), ImageLoader.class).load(imageView, item.imgUrl);

            }
            viewGroup.addView(frameLayout);
            return frameLayout;
        }

        private void dispatchItemClick(final int n, final MovieExhibitionsBean.DataBean.ContentListBean contentListBean, final View view) {
            Object[] objArr = {n, contentListBean, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5590380)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5590380);
            } else {
                // Reads itemClickListener at click time; the view argument is not used.
                ExhibitionBannerView.this.itemClickListener.onItemClick(n, contentListBean);
            }
        }

        /**
         * Static bridge used by BannerItemClickListener to reach the private dispatchItemClick.
         */
        public static void dispatchClick(final BannerPagerAdapter adapter, final int n, final MovieExhibitionsBean.DataBean.ContentListBean contentListBean, final View view) {
            adapter.dispatchItemClick(n, contentListBean, view);
        }

        public boolean isViewFromObject(final View view, final Object o) {
            Object[] objArr = {view, o};
            final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Matches because instantiateItem returns the page view itself as the key.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8882530) ? (boolean) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect2, 8882530) : (view == o);
        }

        public Object instantiateItem(final ViewGroup viewGroup, final int n) {
            return createPage(viewGroup, n);
        }

    }

}

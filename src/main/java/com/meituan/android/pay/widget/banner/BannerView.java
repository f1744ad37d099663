package com.meituan.android.pay.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.pay.R;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.task.BaseAsyncTask;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.DensityUtils;
import com.meituan.android.paycommon.lib.utils.ParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BannerView<T extends BannerView.BannerItem> extends FrameLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<T> banners;
    private int bannerHeight = 65;
    private int autoPlayInterval = 4000;
    private int backgroundResourceId = R.drawable.cashier__bg_banner;
    private OnBannerClickListener<T> clickListener;
    private int currentPosition;
    private String viewEventCode;
    private String clickEventCode;
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void handleMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4689, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4689, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            super.handleMessage(message);
            if (message.what == 0) {
                BannerView.this.viewPager.setCurrentItem(BannerView.this.currentPosition + 1, true);
            }
        }
    };
    private PageIndicator indicator;
    private ViewPager viewPager;

    public interface BannerItem {
        String getImgUrl();
    }

    protected class BannerPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        protected List<Bitmap> bitmaps;

        private void onItemClick(int i, View view) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), view}, this, changeQuickRedirect, false, 4704, new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(i), view}, this, changeQuickRedirect, false, 4704, new Class[]{Integer.TYPE, View.class}, Void.TYPE);
                return;
            }
            if (BannerView.this.clickListener != null) {
                BannerView.this.clickListener.onClick(BannerView.this.banners.get(i));
            }
            BannerView.this.trackClick(i);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            return createImageView(viewGroup, i);
        }

        public BannerPagerAdapter(List<Bitmap> list) {
            this.bitmaps = new ArrayList(list);
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4701, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4701, new Class[0], Integer.TYPE)).intValue();
            }
            // With more than one banner the pager pages endlessly; positions wrap by modulo.
            return this.bitmaps.size() <= 1 ? this.bitmaps.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        private View createImageView(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 4702, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 4702, new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
            }
            int position = i % this.bitmaps.size();
            ImageView imageView = new ImageView(BannerView.this.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(this.bitmaps.get(position));
            viewGroup.addView(imageView);
            imageView.setOnClickListener(view -> onItemClick(position, view));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 4703, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 4703, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            } else {
                viewGroup.removeView((View) obj);
            }
        }
    }

    public interface BitmapLoader {
        Bitmap loadBitmap(String str);
    }

    protected final class ImageLoadTask extends BaseAsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<T> banners;
        private BitmapLoader bitmapLoader;

        @Override
        public final Object doInBackground(Object[] params) {
            return loadBitmaps((Void[]) params);
        }

        @Override
        public final void onPostExecute(Object result) {
            onPostExecute((List) result);
        }

        public ImageLoadTask(List<T> list, BitmapLoader bitmapLoader) {
            this.banners = list;
            this.bitmapLoader = bitmapLoader;
        }

        private List<Bitmap> loadBitmaps(Void... voidArr) {
            if (PatchProxy.isSupport(new Object[]{voidArr}, this, changeQuickRedirect, false, 4691, new Class[]{Void[].class}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{voidArr}, this, changeQuickRedirect, false, 4691, new Class[]{Void[].class}, List.class);
            }
            List<Bitmap> arrayList = new ArrayList();
            if (!CollectionUtils.isEmpty(this.banners)) {
                for (BannerItem banner : this.banners) {
                    Bitmap loadBitmap = this.bitmapLoader.loadBitmap(banner.getImgUrl());
                    if (loadBitmap != null) {
                        arrayList.add(loadBitmap);
                    }
                }
            }
            return arrayList;
        }

        private void onPostExecute(List<Bitmap> list) {
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4692, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4692, new Class[]{List.class}, Void.TYPE);
                return;
            }
            super.onPostExecute(list);
            BannerView.this.showBitmaps(list);
        }
    }

    public interface OnBannerClickListener<T> {
        void onClick(T t);
    }

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BannerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setHeight(int i) {
        this.bannerHeight = i;
    }

    public int getBackgroundResourceId() {
        return this.backgroundResourceId;
    }

    public void setBackgroundResourceId(int i) {
        this.backgroundResourceId = i;
    }

    public final void bind(List<T> list, BitmapLoader bitmapLoader, OnBannerClickListener<T> onBannerClickListener, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{list, bitmapLoader, onBannerClickListener, str, str2}, this, changeQuickRedirect, false, 4678, new Class[]{List.class, BitmapLoader.class, OnBannerClickListener.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, bitmapLoader, onBannerClickListener, str, str2}, this, changeQuickRedirect, false, 4678, new Class[]{List.class, BitmapLoader.class, OnBannerClickListener.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(View.GONE);
        } else {
            setBackgroundResource(getBackgroundResourceId());
            setVisibility(View.VISIBLE);
            this.banners = list;
            this.clickListener = onBannerClickListener;
            new ImageLoadTask(list, bitmapLoader).execute(new Void[0]);
        }
        this.viewEventCode = str;
        this.clickEventCode = str2;
    }

    public final void showBitmaps(List<Bitmap> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4680, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4680, new Class[]{List.class}, Void.TYPE);
        } else if (CollectionUtils.isEmpty(list) || this.handler == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setBackgroundResource(0);
            this.viewPager = createViewPager(list);
            addView(this.viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), this.bannerHeight)));
            if (list.size() > 1) {
                this.indicator = new PageIndicator(getContext());
                this.indicator.setCount(list.size());
                this.indicator.setPosition(0);
                addView(this.indicator);
                this.handler.sendEmptyMessageDelayed(0, this.autoPlayInterval);
            }
        }
    }

    public final void stopAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4681, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4681, new Class[0], Void.TYPE);
        } else if (this.handler != null) {
            this.currentPosition = 0;
            this.handler.removeMessages(0);
        }
    }

    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4682, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4682, new Class[0], Void.TYPE);
        } else if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler = null;
        }
    }

    private ViewPager createViewPager(List<Bitmap> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4683, new Class[]{List.class}, ViewPager.class)) {
            return (ViewPager) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4683, new Class[]{List.class}, ViewPager.class);
        }
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setAdapter(createAdapter(list));
        viewPager.setOnPageChangeListener(this);
        return viewPager;
    }

    private BannerPagerAdapter createAdapter(List<Bitmap> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4684, new Class[]{List.class}, BannerPagerAdapter.class)) {
            return (BannerPagerAdapter) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4684, new Class[]{List.class}, BannerPagerAdapter.class);
        }
        return new BannerPagerAdapter(list);
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4685, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4685, new Class[0], Integer.TYPE)).intValue();
        }
        return this.banners.size();
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4686, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4686, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.currentPosition = i;
        int count = getCount();
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, this.autoPlayInterval);
        int i2 = i % count;
        if (this.indicator != null) {
            this.indicator.setPosition(i2);
        }
        trackView(i2);
    }

    private void trackView(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4687, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4687, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.viewEventCode)) {
            BannerItem bannerItem = this.banners.get(i);
            ParamsBuilder builder = new ParamsBuilder();
            builder.add(bannerItem.getImgUrl());
            AnalyticsTracker.track(this.viewEventCode, "", builder.build(), AnalyticsTracker.EventType.VIEW, String.valueOf(i));
        }
    }

    private void trackClick(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4688, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4688, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.clickEventCode)) {
            BannerItem bannerItem = this.banners.get(i);
            ParamsBuilder builder = new ParamsBuilder();
            builder.add(bannerItem.getImgUrl());
            AnalyticsTracker.track(this.clickEventCode, "", builder.build(), AnalyticsTracker.EventType.CLICK, String.valueOf(i));
        }
    }
}

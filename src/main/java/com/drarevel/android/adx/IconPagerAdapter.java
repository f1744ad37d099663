/*
 * Lays out icon ads over two ViewPager pages, each a five-column RecyclerView grid with its own
 * DiamondAdapter2. Page 0 holds the first row of up to five items, and page 1 holds up to the next
 * ten. The first page is made narrower so that the second one shows at its edge. setItems copies
 * the list and notifies, and because getItemPosition returns POSITION_NONE, every page is rebuilt
 * from the new items. Built pages stay in pageViews by position until they are destroyed, and
 * getPageView looks them up there.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter for icon pages.
 */
public final class IconPagerAdapter extends PagerAdapter {

    private static final int ICON_ITEMS_PER_ROW = 5;
    private static final int MAX_ITEMS_PER_PAGE = 10;
    private static final int PAGE_WIDTH_RATIO = 10;

    public SparseArray<View> pageViews = new SparseArray<>(); // 存储每个页面的 View
    public List<CustomizeMaterialAdVO> items;
    public Context context;
    public long timestamp;

    public IconPagerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    // 数据集合
    public void setItems(List<CustomizeMaterialAdVO> items, long timestamp) {
        // The list is copied, so later changes to the caller's list do not reach the pages until
        // setItems is called again.
        this.items = new ArrayList<>(items);
        this.timestamp = timestamp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        boolean hasItems = !CollectionUtils2.isEmpty(items);
        if (hasItems) {
            // There are two pages whenever at least one item exists, even if all items fit on page
            // 0; with 3 items, page 1 gets an empty list.
            return 2;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 创建当前页面的 View
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.drarevel_adx_page_icon_grid, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, ICON_ITEMS_PER_ROW));
        int totalCount = items.size();
        if (position == 0) {
            // Page 0 takes indices from 0 up to min(5, size), so with 12 items it gets indices 0
            // to 4.
            int end = Math.min(ICON_ITEMS_PER_ROW, totalCount);
            List<CustomizeMaterialAdVO> pageItems = new ArrayList<>(items.subList(0, end));
            DiamondAdapter2 adapter = new DiamondAdapter2(context, pageItems, 0, timestamp);
            recyclerView.setAdapter(adapter);
        } else {
            int currentRowItemCount = Math.min(ICON_ITEMS_PER_ROW, totalCount);
            // Page 1 starts where page 0 ends and takes at most ten more items. With 12 items it
            // gets indices 5 to 11; with 20 items it gets 5 to 14.
            int end = Math.min(currentRowItemCount + MAX_ITEMS_PER_PAGE, totalCount);
            List<CustomizeMaterialAdVO> pageItems = new ArrayList<>(items.subList(currentRowItemCount, end));
            // The page index (0 or 1) and the timestamp from setItems are passed to
            // DiamondAdapter2.
            DiamondAdapter2 adapter = new DiamondAdapter2(context, pageItems, 1, timestamp);
            recyclerView.setAdapter(adapter);
        }

        // 将 View 缓存起来
        pageViews.put(position, recyclerView);

        // 绑定到容器
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 移除缓存
        pageViews.remove(position);
        // The object is the RecyclerView returned by instantiateItem, which isViewFromObject
        // compares by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        if (position == 0) {
            // 第一页宽度稍小
            int width = DimensionUtils.getScreenWidth();
            // Page 0 takes nine tenths of the screen width: at 1080 px that is (1080 - 108) / 1080
            // = 0.9. The integer division rounds the subtracted tenth down when the width is not a
            // multiple of ten.
            return (float) (width - width / PAGE_WIDTH_RATIO) / width;
        } else {
            return 1.0f;
        }
    }

    // 获取某个位置的 View
    public View getPageView(int position) {
        // Returns null for a position that is not instantiated or has already been destroyed.
        return pageViews.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 当调用 notifyDataSetChanged() 时，强制重新实例化所有页面，这样 instantiateItem 方法就会被再次调用，实时生成新的 View
        return POSITION_NONE;
    }
}

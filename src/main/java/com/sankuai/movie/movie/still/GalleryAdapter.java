/*
 * Backs a ViewPager that pages through a list of image URLs, showing each in a GalleryView. Each
 * constructor stores the URL list and context, then calls updateData, which builds one GalleryView
 * per URL up front and installs that list with setGalleryViewList. The pager then asks
 * instantiateItem for a position, which takes the prebuilt view at the same index, gives it its
 * URL and attaches it. setPrimaryItem records the view on screen for getCurView. onPageSelected
 * must be forwarded by the caller to start preloading nearby images. Every method first asks
 * PatchProxy whether a replacement is registered in changeQuickRedirect, and if so dispatches to
 * it and skips its own body.
 */
package com.sankuai.movie.movie.still;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.adapter2.ImagePreloader;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends PagerAdapter {

    /**
     * Static hook shared by all instances; each method passes it to PatchProxy.isSupport to decide
     * whether to run a registered replacement instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied into every GalleryView when updateData builds them, so changing it later does not
     * affect views that already exist.
     */
    public boolean canDrag;
    /**
     * Passed to each GalleryView constructor; only the constructor that takes an id sets it, so
     * the other two leave it at 0.
     */
    public long id;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public GalleryView mCurView;
    /**
     * Parallel to mImageUrlList: the view at index i shows the URL at index i, e.g. 3 URLs yield 3
     * views, with view 1 showing URL 1.
     */
    public ArrayList<GalleryView> mGalleryViewArrayList;
    public Context mContext;
    public ImagePreloader mViewPagerImagePreLoader;
    public List<String> mImageUrlList;

    public GalleryAdapter(List<String> imageUrlList, Context context) {
        Object[] objArr = {imageUrlList, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec917ffe2777db374e6dbe8f2d4628ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec917ffe2777db374e6dbe8f2d4628ee");
            return;
        }
        this.canDrag = true;
        this.mImageUrlList = imageUrlList;
        this.mContext = context;
        this.mViewPagerImagePreLoader = new ImagePreloader<>(this.mContext, ImagePreloader.PRELOAD_CONFIG);
        updateData();
    }

    /**
     * Assigns id before updateData so the views built there receive it rather than 0.
     */
    public GalleryAdapter(Context mContext, List<String> mImageUrlList, long id) {
        Object[] args = {mContext, mImageUrlList, new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = GalleryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "96a9dbc16fa41de67cb413a3a41ce400", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "96a9dbc16fa41de67cb413a3a41ce400");
            return;
        }
        this.canDrag = true;
        this.mImageUrlList = mImageUrlList;
        this.id = id;
        this.mContext = mContext;
        this.mViewPagerImagePreLoader = new ImagePreloader<>(this.mContext, ImagePreloader.PRELOAD_CONFIG);
        updateData();
    }

    public GalleryAdapter(List<String> imageUrlList, Context context, boolean canDrag) {
        Object[] objArr = {imageUrlList, context, new Byte(canDrag ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8fa53e9905087cc1d8985b0b48d0d589", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8fa53e9905087cc1d8985b0b48d0d589");
            return;
        }
        // Set to true and then overwritten with the argument below; the argument must be in place
        // before updateData runs, because updateData copies canDrag into each view.
        this.canDrag = true;
        this.mImageUrlList = imageUrlList;
        this.mContext = context;
        this.mViewPagerImagePreLoader = new ImagePreloader<>(this.mContext, ImagePreloader.PRELOAD_CONFIG);
        this.canDrag = canDrag;
        updateData();
    }

    /**
     * Builds a fresh view for every URL, which means the number of views always matches the URL
     * list when this finishes.
     */
    private void updateData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e19cb048a651674a9a6ffbfa6102997", 4611686018427387904L)) {
            ArrayList<GalleryView> arrayList = new ArrayList<>();
            for (int i2 = 0; i2 < this.mImageUrlList.size(); i2++) {
                GalleryView galleryView = new GalleryView(this.mContext, this.id);
                galleryView.setCanDrag(this.canDrag);
                arrayList.add(galleryView);
            }
            setGalleryViewList(arrayList);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e19cb048a651674a9a6ffbfa6102997");
    }

    /**
     * Empties the previous list before replacing it, so any other holder of that list object sees
     * it become empty, then tells the pager that the data changed.
     */
    private void setGalleryViewList(ArrayList<GalleryView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8880cf7420562f2b9ade6aac3f8b9742", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8880cf7420562f2b9ade6aac3f8b9742");
            return;
        }
        ArrayList<GalleryView> arrayList = this.mGalleryViewArrayList;
        if (arrayList != null) {
            arrayList.clear();
        }
        this.mGalleryViewArrayList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fa054b323d9ad139987f42ba475098a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fa054b323d9ad139987f42ba475098a")).intValue();
        }
        // A null list reports zero pages; otherwise the page count follows the URL list, which
        // updateData keeps equal in size to the view list.
        List<String> list = this.mImageUrlList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i2, Object obj) {
        Object[] objArr = {viewGroup, Integer.valueOf(i2), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f165dd90da2ee8573f1d86840ae47e13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f165dd90da2ee8573f1d86840ae47e13");
            return;
        }
        View view = (View) obj;
        viewGroup.removeView(view);
        com.bumptech.glide.Glide.clear(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "84664c5ef95cba6f489bfbf75fc9d391", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "84664c5ef95cba6f489bfbf75fc9d391")).booleanValue();
        }
        // instantiateItem returns the view itself as the page key, so matching is a plain identity
        // check.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i2) {
        Object[] objArr = {viewGroup, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c37be05fdea49854b2004a28b89add4d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c37be05fdea49854b2004a28b89add4d");
        }
        // Reuses the prebuilt view for this position instead of inflating a new one; the URL is
        // set again each time, since destroyItem cleared the view's image requests.
        GalleryView item = getItem(i2);
        if (i2 < this.mImageUrlList.size()) {
            item.setImageUrl(this.mImageUrlList.get(i2));
        }
        // Fills the pager in both directions so each image page takes the whole visible area.
        viewGroup.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return item;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        Object[] objArr = {viewGroup, Integer.valueOf(position), object};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11727ad29c912d288fc74c4c18c1e7f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11727ad29c912d288fc74c4c18c1e7f4");
            return;
        }
        super.setPrimaryItem(viewGroup, position, object);
        // Cast is valid because every key handed out by instantiateItem is a GalleryView.
        this.mCurView = (GalleryView) object;
    }

    /**
     * Not a PagerAdapter callback; the pager's page-change listener has to call it with the newly
     * selected index so ImagePreloader can fetch the images around it.
     */
    public void onPageSelected(int i2) {
        Object[] objArr = {new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8744e030fb288b659799fa6e47ee42fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8744e030fb288b659799fa6e47ee42fb");
        } else {
            this.mViewPagerImagePreLoader.preloadAround(this.mImageUrlList, i2);
        }
    }

    /**
     * Returns whichever view the pager last marked as primary, which can be null before the first
     * layout.
     */
    public GalleryView getCurView() {
        return this.mCurView;
    }

    public GalleryView getItem(int i2) {
        Object[] objArr = {new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Indexes the prebuilt view list directly, so the position must be below the number of
        // URLs that updateData saw.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf459e32c5d6050b8162e31f56d79906", 4611686018427387904L) ? (GalleryView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf459e32c5d6050b8162e31f56d79906") : this.mGalleryViewArrayList.get(i2);
    }

    @Override
    public CharSequence getPageTitle(int i2) {
        Object[] objArr = {new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Pages have no titles; an empty string is returned for every position.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4e7698ef241a24db709b7c76db0877c", 4611686018427387904L) ? (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4e7698ef241a24db709b7c76db0877c") : "";
    }
}

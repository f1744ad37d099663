/*
 * Shows a horizontal list of related series entries, each with an image and a title, and reports
 * item taps to a registered listener. The bound data is a list of TagView objects, and only its
 * first element is used. createAdapter turns that element's TagItem list into a
 * HomologousSeriesAdapter, and onDataBound copies its title into titleView. The adapter inflates
 * one HomologousSeriesHolder per row, loads the item image through the shared ImageLoader service,
 * and forwards a tapped item's desc and title to the view's itemClickListener.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;

import java.util.List;

public class HomologousSeriesView extends AbstractTitleHorizontalView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setOnItemClickListener and read by each row's click handler only when a tap
     * happens, so it may be set or replaced after the adapter is bound; while it is null, taps are
     * ignored.
     */
    public ItemClickListener itemClickListener;

    /**
     * The untyped data is cast to a List of TagView, so the data passed in must be that type. A
     * wrong type fails with a ClassCastException here.
     */
    @Override
    public final RecyclerView.Adapter createAdapter(Object obj) {
        return buildAdapter((List) obj);
    }

    /**
     * Receives the same list as createAdapter and uses it only to set the title.
     */
    @Override
    public final void onDataBound(Object obj) {
        bindTitle((List) obj);
    }

    public HomologousSeriesView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // In this and every other method, PatchProxy is asked first whether a replacement is
        // registered for this method. If one is, the call is sent there, and in methods that
        // return after the dispatch, the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ead30e19468b00e181daa2810c8beb7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ead30e19468b00e181daa2810c8beb7c");
        }
    }

    public HomologousSeriesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "729031d43c84fa44e454bc3e0ce4780d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "729031d43c84fa44e454bc3e0ce4780d");
        }
    }

    public HomologousSeriesView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c78b347b6b6f73b551ab7b59761d07a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c78b347b6b6f73b551ab7b59761d07a8");
        }
    }

    /**
     * Needs at least one element, because list.get(0) is read without a size check; an empty list
     * throws IndexOutOfBoundsException.
     */
    private void bindTitle(List<TagView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "858c0e58ee6f5738cdd31dd111f6efda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "858c0e58ee6f5738cdd31dd111f6efda");
            return;
        }
        TagView tagView = list.get(0);
        // The title is written only when the first TagView is non-null and has items. Otherwise
        // titleView keeps whatever text it already had, matching the case where buildAdapter
        // returns no adapter.
        if (tagView != null && !CollectionUtils.isEmpty(tagView.getItems())) {
            this.titleView.setText(tagView.getTitle());
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener2) {
        this.itemClickListener = itemClickListener2;
    }

    /**
     * Builds an adapter over the first TagView's items only; any later TagView in the list is
     * ignored. For example, a list of two TagViews, the first holding three items, yields an
     * adapter with three rows.
     */
    private RecyclerView.Adapter buildAdapter(List<TagView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09dffc968a7ed604e1b8a0c9c0b2c07e", 4611686018427387904L)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09dffc968a7ed604e1b8a0c9c0b2c07e");
        }
        TagView tagView = list.get(0);
        // Returns null instead of an empty adapter when the first TagView is null or has no items.
        if (tagView == null || CollectionUtils.isEmpty(tagView.getItems())) {
            return null;
        }
        return new HomologousSeriesAdapter(tagView.getItems());
    }

    /**
     * Holds the TagItem list it was given, with one row per item, and uses one ImageLoader
     * obtained when it is constructed.
     */
    class HomologousSeriesAdapter extends RecyclerView.Adapter<HomologousSeriesHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<TagItem> list;
        public ImageLoader imageLoader;

        @Override
        public HomologousSeriesHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb2801f381b5167f8d297e3c66d662e0", 4611686018427387904L)) {
                return (HomologousSeriesHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb2801f381b5167f8d297e3c66d662e0");
            }
            // The row layout is inflated against the parent so it gets the parent's layout params.
            // It is passed false for attachToRoot because RecyclerView attaches the row itself.
            return new HomologousSeriesHolder(LayoutInflater.from(HomologousSeriesView.this.getContext()).inflate(R.layout.component_item_homologousseries, viewGroup, false));
        }

        public HomologousSeriesAdapter(List<TagItem> list2) {
            Object[] objArr = {HomologousSeriesView.this, list2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "053eee7c39e3851c5ac83a27d1f1b839", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "053eee7c39e3851c5ac83a27d1f1b839");
                return;
            }
            this.list = list2;
            // The loader is looked up with the application context, not the view's context.
            this.imageLoader = ServiceLoaderFacade.load(HomologousSeriesView.this.getContext().getApplicationContext(), ImageLoader.class);
        }

        @Override
        public void onBindViewHolder(HomologousSeriesHolder homologousSeriesHolder, int i) {
            Object[] objArr = {homologousSeriesHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a87e77262bc5f1a57618c19f109d5c13", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a87e77262bc5f1a57618c19f109d5c13");
                return;
            }
            final TagItem tagItem = this.list.get(i);
            // Only a non-empty image URL is resized and loaded. The gray drawable shows while
            // loading, and the load-fail drawable shows if the load fails.
            if (!TextUtils.isEmpty(tagItem.getImg())) {
                this.imageLoader.loadWithPlaceHoderAndError(homologousSeriesHolder.avatar, ImageUrlUtils.getResizedUrl(tagItem.getImg()), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                // With no image, the placeholder is set directly. This also replaces any image
                // left on a recycled holder from an earlier row.
                homologousSeriesHolder.avatar.setImageResource(R.drawable.bg_default_cat_gray);
            }
            homologousSeriesHolder.name.setText(tagItem.getTitle());
            // A new listener is attached on every bind, capturing this row's tagItem. A recycled
            // row view therefore reports the item it currently shows, not the one it was first
            // bound to.
            homologousSeriesHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7ccc77700704515a811131c7afe8436", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7ccc77700704515a811131c7afe8436");
                    } else if (HomologousSeriesView.this.itemClickListener != null) {
                        // The arguments are passed as desc first, then title, which is the order
                        // ItemClickListener.onClick receives them.
                        HomologousSeriesView.this.itemClickListener.onClick(tagItem.getDesc(), tagItem.getTitle());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a64ecec12e23a934804d60d9b43ee62c", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a64ecec12e23a934804d60d9b43ee62c")).intValue();
            }
            // One row per TagItem.
            return this.list.size();
        }
    }

    /**
     * Looks up the avatar and name views once, when the row is created, so binding does not search
     * the view tree again.
     */
    public class HomologousSeriesHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView avatar;
        public TextView name;

        public HomologousSeriesHolder(View view) {
            super(view);
            Object[] objArr = {HomologousSeriesView.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8572d1e12063f96de5526ac745c16dd8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8572d1e12063f96de5526ac745c16dd8");
                return;
            }
            this.avatar = (ImageView) view.findViewById(R.id.avatar);
            this.name = (TextView) view.findViewById(R.id.name);
        }
    }

    /**
     * Called with the tapped item's desc as the first argument and its title as the second.
     */
    public interface ItemClickListener {
        void onClick(String str, String str2);
    }
}

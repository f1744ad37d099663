/*
 * Shows a list of CartoonBean entries as item views. For each item it inflates a layout, loads a
 * resized poster with a gray placeholder, and fills in the original price, current price and
 * title. Clicks go to an optional OnEntryClickListener. Horizontal padding depends on the item's
 * position, so the list gets edge spacing at both ends. Each method and the click handler first
 * ask PatchProxy whether a redirect handles the call, and skip their own body if it does.
 */
package com.sankuai.movie.movie.cartoon.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.recyclerview.DrareVelAdapter;
import com.sankuai.movie.base.ui.recyclerview.DrareVelViewHolder;

import java.util.List;

public class CartoonEntryListAdapter extends DrareVelAdapter<CartoonBean> {
    /**
     * Static hook checked by PatchProxy at the start of each method here; when it claims a call,
     * the local body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel value after construction, from 10 dp; used as the left inset of every item except the
     * first.
     */
    public int leftPadding;
    public int rightPadding;
    public OnEntryClickListener callBack;

    /**
     * Both paddings start as dp and are converted to pixels in place. If the patch path handles
     * construction, both stay at zero.
     */
    public CartoonEntryListAdapter(Context context, List<CartoonBean> list) {
        super(context, list);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91630f05738de413ab1b1f29ff4c50c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91630f05738de413ab1b1f29ff4c50c2");
            return;
        }
        this.leftPadding = 10;
        this.rightPadding = 15;
        this.leftPadding = DimensionUtils.dpToPx(this.leftPadding);
        this.rightPadding = DimensionUtils.dpToPx(this.rightPadding);
    }

    @Override
    public View inflaterItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2756e2288891d1dd6b1ecd9f6ea65cee", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2756e2288891d1dd6b1ecd9f6ea65cee");
        }
        // The parent supplies layout params only; passing false leaves attaching the view to the
        // caller.
        return this.mInflater.inflate(R.layout.cartoon_view_entry_item, viewGroup, false);
    }

    @Override
    public void bindViewHolder(DrareVelViewHolder drareVelViewHolder, int i) {
        Object[] objArr = {drareVelViewHolder, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df1e43a405dda590405a8d34bc901f6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df1e43a405dda590405a8d34bc901f6b");
            return;
        }
        final CartoonBean item = getItem(i);
        // The URL is resized to ImageConfig.POSTER_SIZE before loading, and bg_default_cat_gray
        // shows until the image arrives.
        this.imageLoader.loadWithPlaceHolder((ImageView) drareVelViewHolder.getView(R.id.movie_detail_cartoon_image), ImageUrlUtils.getResizedUrl(item.getDealImgUrl(), ImageConfig.POSTER_SIZE), R.drawable.bg_default_cat_gray);
        // The original price is formatted through a string resource that takes one argument.
        drareVelViewHolder.setText(R.id.movie_detail_cartoon_origin_money, this.mContext.getString(R.string.cartoon_cinema_price, item.getOriginPrice()));
        drareVelViewHolder.setText(R.id.movie_detail_cartoon_money, item.getPrice());
        drareVelViewHolder.setText(R.id.movie_detail_cartoon_title, item.getTitle());
        // Tagging the root view with the bean lets code holding only the view recover the bound
        // item.
        drareVelViewHolder.getItemView().setTag(item);
        drareVelViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9e8ba0e2b34a9d0b3af5a35d10469214", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "9e8ba0e2b34a9d0b3af5a35d10469214");
                } else if (CartoonEntryListAdapter.this.callBack != null) {
                    CartoonEntryListAdapter.this.callBack.onEntryClick(item, i);
                }
            }
        });
        // Padding is reset on every bind because recycled views keep the last one. With three
        // items: position 0 gets 15 dp left, 1 gets 10 dp left, and 2 gets 10 dp left plus 15 dp
        // right. With a single item only the first branch runs, so it gets no right inset.
        if (i == 0) {
            drareVelViewHolder.getItemView().setPadding(this.rightPadding, 0, 0, 0);
        } else if (i == getItemCount() - 1) {
            drareVelViewHolder.getItemView().setPadding(this.leftPadding, 0, this.rightPadding, 0);
        } else {
            drareVelViewHolder.getItemView().setPadding(this.leftPadding, 0, 0, 0);
        }
    }

    public void setCallBack(OnEntryClickListener onEntryClickListener) {
        this.callBack = onEntryClickListener;
    }

    /**
     * Implemented by the host to receive the clicked bean and its position.
     */
    public interface OnEntryClickListener {
        void onEntryClick(CartoonBean cartoonBean, int i);
    }
}

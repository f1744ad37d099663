/*
 * Lays out a horizontal row of ad cells in a RecyclerView, each cell filled from one
 * CustomizeMaterialAdVO's material items: an icon image, a main title and an optional tag label.
 * Callers supply data through setData and the slot id through setPositionId. onBindViewHolder
 * recomputes the shared width field from the screen width and the item count before each
 * Holder.bind reads it, so every cell gets the same width. Binding also reports an exposure and
 * installs a click handler that opens the ad, both keyed by positionId. Each method first asks
 * PatchProxy.isSupport; when it reports a redirect, the call goes to accessDispatch and the rest
 * of the body is skipped.
 */
package com.drarevel.android.adx.diamondAd;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.click.AdClickHandler;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieHomeDiamondAdapter extends RecyclerView.Adapter<MovieHomeDiamondAdapter.Holder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the adapter and created in the constructor; setData replaces its contents in place
     * instead of reassigning it.
     */
    public List<CustomizeMaterialAdVO> list;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Written by onBindViewHolder just before each bind and read by Holder.bind, so all holders
     * share the latest value.
     */
    public int width;
    /**
     * Total horizontal inset in pixels, subtracted from the screen width before the width is split
     * among cells.
     */
    public int marginStartAndEnd;
    public ImageLoader imageLoader;
    /**
     * Stays 0 until setPositionId is called; it is read both when exposure is reported and at
     * click time.
     */
    public long positionId;

    public MovieHomeDiamondAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "444a24699a1ab522c60a1731bb74ab9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "444a24699a1ab522c60a1731bb74ab9c");
            return;
        }
        list = new ArrayList<>();
        marginStartAndEnd = DimensionUtils.dpToPx(24.0F);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "2933f335b45545ca029aa95766f76a65", 4611686018427387904L)) {
            return (Holder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "2933f335b45545ca029aa95766f76a65");
        }
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.drarevel_home_diamond_item_view, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "fe343a19e23c600cdf0acc9a26b38c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "fe343a19e23c600cdf0acc9a26b38c6c");
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
//        少于5个,平分,5个或者多于5个的情况均分5等份
        if (list.size() < 5) {
            // Example: on a 1080px screen where 24dp converts to 72px, 3 items give (1080-72)/3 =
            // 336px each, and 7 items give 1008/5 = 201px, with integer division dropping the .6,
            // so only five cells fit and the rest scroll.
            width = (DimensionUtils.getScreenWidth() - marginStartAndEnd) / list.size();
        } else {
            width = (DimensionUtils.getScreenWidth() - marginStartAndEnd) / 5;
        }
        holder.bind(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fc1129e079affe95b065bd9dff14647", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fc1129e079affe95b065bd9dff14647");
        }
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView iconIv;
        public TextView titleTv;
        public TextView labTv;
        public RelativeLayout itemLayout;

        public Holder(RelativeLayout itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{MovieHomeDiamondAdapter.this, itemView}, this, changeQuickRedirect, false, "cafc0c1285567d1bedef65624659e427", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieHomeDiamondAdapter.this, itemView}, this, changeQuickRedirect, false, "cafc0c1285567d1bedef65624659e427");
                return;
            }
            this.itemLayout = itemView;
            iconIv = itemView.findViewById(R.id.iv_icon);
            titleTv = itemView.findViewById(R.id.tv_icon_title);
            labTv = itemView.findViewById(R.id.tv_icon_tag);
        }

        public void bind(final CustomizeMaterialAdVO vo, int position) {
            if (PatchProxy.isSupport(new Object[]{vo, new Integer(position)}, this, changeQuickRedirect, false, "6be678e034b55bab69f9631787274699", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{vo, new Integer(position)}, this, changeQuickRedirect, false, "6be678e034b55bab69f9631787274699");
                return;
            }
            // An ad with no material items is not resized, reported or given a click listener.
            if (vo == null || vo.materialItems == null || vo.materialItems.size() == 0) {
                return;
            }
            // The cast holds because onCreateViewHolder inflates with the RecyclerView as parent
            // and attachToRoot false, which gives the root RecyclerView layout params.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
            layoutParams.width = width;
            itemLayout.setLayoutParams(layoutParams);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // Codes other than the three below are ignored; if a code appears twice, the later
            // item overwrites the earlier one.
            for (CustomizeMaterialItemVO itemVO : vo.materialItems) {
                switch (itemVO.code) {
                    case "icon":
//                        图片
                        imageLoader.advanceLoad(iconIv, ImageUrlUtils.getResizedUrl(itemVO.value, new int[]{42, 42}),
                                new RequestOptions.Builder().centerCrop().placeholderResId(R.color.drarevel_adx_hex_f5f5f5).errorResId(R.color.drarevel_adx_hex_f5f5f5).build());
                        break;
                    case "mainTitle":
//                        主标题
                        titleTv.setText(itemVO.value);
                        break;
                    case "tagTitle":
//                        附标题
                        if (TextUtils.isEmpty(itemVO.value)) {
                            labTv.setVisibility(View.GONE);
                        } else {
                            labTv.setText(itemVO.value);
                            labTv.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
            // Runs on every bind, so a cell that scrolls out and back into view is reported again.
            AdEventReporter.reportAdExposure(context, positionId, vo);
            itemLayout.setTag(vo);
            // The listener reads positionId from the adapter field when clicked, so a later
            // setPositionId affects cells that are already bound.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9115cc619c04cc0e96d415d4d99b3dbc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9115cc619c04cc0e96d415d4d99b3dbc");
                        return;
                    }
                    AdClickHandler.openAd(context, vo, positionId, false);

                }
            });
        }

    }

    /**
     * A null list is ignored and the current items are kept, while an empty list clears the row;
     * elements are copied into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setData(List<CustomizeMaterialAdVO> listVos) {
        if (PatchProxy.isSupport(new Object[]{listVos}, this, changeQuickRedirect, false, "7b17ca34e2f06c64f6af92d3794de1bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listVos}, this, changeQuickRedirect, false, "7b17ca34e2f06c64f6af92d3794de1bd");
            return;
        }
        if (listVos == null) {
            return;
        }
        list.clear();
        list.addAll(listVos);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the row; the new value is used by later binds and clicks.
     */
    public void setPositionId(long positionId) {
        if (PatchProxy.isSupport(new Object[]{new Long(positionId)}, this, changeQuickRedirect, false, "e6c1b067548d05f170fdb8f30b2314e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(positionId)}, this, changeQuickRedirect, false, "e6c1b067548d05f170fdb8f30b2314e0");
            return;
        }
        this.positionId = positionId;
    }
}

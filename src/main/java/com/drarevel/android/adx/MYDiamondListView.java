/*
 * Renders a horizontal row of four or five ad icons from a list of material ads and passes clicks
 * and exposure reports for them to listeners. fillItems rebuilds the children from scratch. It
 * inflates one item layout per ad and fills its icon, title and corner tag from the ad's material
 * items. It then spaces the items evenly across the screen width and stores each ad on its item as
 * the view tag. Each item takes the click listener at fill time, so listeners must be set before
 * fillItems; reportChildrenPv walks the current children, and reset clears listeners, tag state
 * and children.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MYDiamondListView extends LinearLayout{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true once an item in the current fill shows its corner tag, so at most one tag is
     * shown per row; cleared at the start of each fill and by reset.
     */
    public boolean tagShown;
    public Context context;
    public OnClickListener itemClickListener;
    public OnItemExposedListener pvListener;
    public ImageLoader imageLoader;

    public MYDiamondListView(Context context) {
        super(context);
        // When PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // the setup below is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d95d681ca108609c8e79c93ab20b4f72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d95d681ca108609c8e79c93ab20b4f72");
            return;
        }
        // Starts hidden; only a successful fillItems makes the row visible.
        this.setVisibility(GONE);
        this.setPadding(DimensionUtils.dpToPx(20.0f), 0, DimensionUtils.dpToPx(20.0f), 0);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    }

    public void setOnItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDiamondListViewPVListener(OnItemExposedListener listener) {
        pvListener = listener;
    }

    /**
     * Returns false for a null list or fewer than four ads, and keeps only the first five ads of a
     * longer list.
     */
    public final boolean fillItems(List<CustomizeMaterialAdVO> materials) {
        if (PatchProxy.isSupport(new Object[]{materials}, this, changeQuickRedirect, false, "bf40db451859479fd02fde7a391ddfc2", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{materials}, this, changeQuickRedirect, false, "bf40db451859479fd02fde7a391ddfc2");
        }
        // Children are cleared before the size check, so a rejected list still empties the row
        // while its visibility stays as it was.
        removeAllViews();
        if (materials == null || materials.size() < 4) {
            return false;
        }
        List<CustomizeMaterialAdVO> displayList = new ArrayList<>();
        if (materials.size() > 5) {
            displayList.addAll(materials.subList(0, 5));
        } else {
            displayList.addAll(materials);
        }
        // Splits the width left after padding and item widths into size-1 gaps; the divisor is at
        // least 3 here. With a 1080 px screen, dpToPx(20) = 40 and dpToPx(70) = 140, five items
        // give (1080 - 40 - 40 - 700) / 4 = 75 px.
        int margin =
                (DimensionUtils.getScreenWidth() - getPaddingRight() - getPaddingLeft() - DimensionUtils.dpToPx(70.0f) * displayList.size()) / (displayList.size() - 1);
        tagShown = false;
        for (int i = 0; i < displayList.size(); i++) {
            RelativeLayout item =
                    (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.drarevel_adx_icon_list_item, this, false);
            TextView textView = (TextView) item.findViewById(R.id.tv_icon_title);
            TextView tagTv = (TextView) item.findViewById(R.id.tv_icon_tag);
            ImageView imageView = (ImageView) item.findViewById(R.id.icon);
            // A later material item with the same code overwrites the earlier one's text or image
            // on this item.
            for (CustomizeMaterialItemVO material : displayList.get(i).materialItems) {
                switch (material.code) {
                    //icon
                    case "icon":
                        // Asks for a 40x40 resized image URL and center-crops it, using the same
                        // color while loading and on error.
                        imageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(material.value, new int[]{40, 40}), new RequestOptions.Builder().centerCrop()
                                .placeholderResId(R.color.drarevel_adx_hex_03f5f5f5).errorResId(R.color.drarevel_adx_hex_03f5f5f5).build());
                        break;
                    //主标题
                    case "mainTitle":
                        textView.setText(material.value);
                        break;
                    //角标
                    case "tagTitle":
                        if (TextUtils.isEmpty(material.value)) {
                            tagTv.setVisibility(GONE);
                            break;
                        }
                        // Only the first non-empty tag across the whole row is shown; later items
                        // keep the tag view as inflated.
                        if (!tagShown) {
                            tagTv.setText(material.value);
                            tagTv.setVisibility(VISIBLE);
                            tagShown = true;
                        }
                        break;
                    default:
                        break;
                }
            }
            //设置间距
            if (i != displayList.size() - 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
                params.rightMargin = margin;
                item.setLayoutParams(params);
            }
            // The ad is stored as the tag so the click listener and the exposure listener can read
            // it back from the view.
            item.setTag(displayList.get(i));
            item.setOnClickListener(itemClickListener);
            addView(item);
        }
        setVisibility(VISIBLE);
        return true;
    }

    public final void reportChildrenPv() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d83f42511d8d0ad2d62aebff6693b95a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d83f42511d8d0ad2d62aebff6693b95a");
            return;
        }
        // Reports each current child in order; nothing is reported before a successful fill or
        // after reset.
        if (getChildCount() > 0 && pvListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                pvListener.onItemExposed(getChildAt(i));
            }
        }
    }

    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a47494e8658a1c322ec1e44ca320da9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a47494e8658a1c322ec1e44ca320da9f");
            return;
        }
        tagShown = false;
        itemClickListener = null;
        pvListener = null;
        removeAllViews();
    }

    public interface OnItemExposedListener {
        void onItemExposed(View view);
    }
}

/*
 * Binds a list of ad cards to a RecyclerView and sizes each card by how many cards there are. The
 * constructor precomputes pixel widths and bottom-image sizes. onBindViewHolder picks one of these
 * through getAdjustIndex and resizes only on a width change. It also wires the click, loads the
 * images, chooses a tag image over tag text, tints the card background and reports an exposure.
 * setData replaces the list and refreshes. The id from setPositionId goes with every click and
 * exposure report, and stays 0 until that setter is called.
 */
package com.drarevel.android.adx.beancurd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.MYCornerImageView;
import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.MovieCurdAd;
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

public class MYCurdAdvertAdapter extends RecyclerView.Adapter<MYCurdAdvertAdapter.Holder> {

    /**
     * Set by the Robust hot-patch runtime; every method here checks it before running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader mImageLoader;
    public RequestOptions mTitleLoadConfig;
    /**
     * Used for tag and bottom-right images; its placeholder and error use the same color resource,
     * so a failed load looks like an unloaded one.
     */
    public RequestOptions mDefaultLoadConfig;


    public Context mContext;
    public LayoutInflater inflater;
    public List<MovieCurdAd> data;
    /**
     * Passed to AdClickHandler.openAd and AdEventReporter.reportAdExposure for every card.
     */
    public long positionId;

    /**
     * Gap between cards in pixels (8dp); each width formula subtracts one per gap between the
     * cards it fits.
     */
    public int rightMargin;

    public int padding;

    public int marginStartAndEnd;

    public int[] itemWidths;
    /**
     * Rows of {width, height} in pixels for the bottom-right image, one row per entry of
     * itemWidths; both arrays are read with the same index.
     */
    public int[][] itemImgSize;

    /**
     * Corner radius (6dp) that Holder gives to the tag image and the bottom-right image.
     */
    public int corner;

    public void setPositionId(long positionId) {
        Object[] args = {new Long(positionId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7fbcb52cf39befb7c43bb25ad5f123bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7fbcb52cf39befb7c43bb25ad5f123bb");
            return;
        }
        this.positionId = positionId;
    }

    public MYCurdAdvertAdapter(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7fa0f0118d7cc771e47115a6441645d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7fa0f0118d7cc771e47115a6441645d5");
            return;
        }
        // These three dimensions must be set before itemWidths, which reads them. Example on a
        // 1080px screen where dpToPx scales by 3: padding 30, gap 24 and side margin 72 give
        // widths 948, (1080-60-24-72)/2=462, (1080-60-48-72)/3=316 and (1080-60-72-72)/4=219.
        rightMargin = DimensionUtils.dpToPx(8f);
        padding = DimensionUtils.dpToPx(10);
        marginStartAndEnd = DimensionUtils.dpToPx(24f); // 左右各12dp
        // 一屏分别放 1 到 4 个条目时的条目宽度
        itemWidths = new int[]{DimensionUtils.getScreenWidth() - padding * 2 - marginStartAndEnd,
                (DimensionUtils.getScreenWidth() - padding * 2 - rightMargin - marginStartAndEnd) / 2,
                (DimensionUtils.getScreenWidth() - padding * 2 - rightMargin * 2 - marginStartAndEnd) / 3,
                (DimensionUtils.getScreenWidth() - padding * 2 - rightMargin * 3 - marginStartAndEnd) / 4};
        // Images shrink as more cards share the row; the one- and two-card entries use the same
        // 44x32dp size.
        itemImgSize = new int[][]{{DimensionUtils.dpToPx(44), DimensionUtils.dpToPx(32)},
                {DimensionUtils.dpToPx(44), DimensionUtils.dpToPx(32)},
                {DimensionUtils.dpToPx(35), DimensionUtils.dpToPx(25)},
                {DimensionUtils.dpToPx(29), DimensionUtils.dpToPx(21)}};
        corner = DimensionUtils.dpToPx(6);
        this.data = new ArrayList<>();
        this.mContext = context;
        // The loader is looked up once through the service loader and reused for every bind.
        this.mImageLoader = ServiceLoaderFacade.load(mContext, ImageLoader.class);
        mTitleLoadConfig = new RequestOptions.Builder().placeholderResId(R.drawable.drarevel_adx_curd_advert_title).build();
        mDefaultLoadConfig = new RequestOptions.Builder().centerCrop().placeholderResId(R.color.drarevel_adx_hex_03f5f5f5).errorResId(R.color.drarevel_adx_hex_03f5f5f5).build();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] args = {parent, new Integer(viewType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ddbb74c9b440b317bc10ed8319f4de9d", 4611686018427387904L)) {
            return (Holder) PatchProxy.accessDispatch(args, this, redirect, false, "ddbb74c9b440b317bc10ed8319f4de9d");
        }
        // Created lazily from the first parent's context and reused for every later view.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.drarevel_adx_curd_advert_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Object[] args = {holder, new Integer(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cd29c8eebacfb9eca17957ccfac7006d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cd29c8eebacfb9eca17957ccfac7006d");
            return;
        }
        // The right margin is set on every bind, because a recycled view may once have been the
        // last item. The cast requires out's parent to give it margin layout params.
        ViewGroup.MarginLayoutParams outLayoutParams = (ViewGroup.MarginLayoutParams) holder.out.getLayoutParams();
        if (outLayoutParams != null) {
            // 最后一个不要 margin
            outLayoutParams.rightMargin = position < getItemCount() - 1 ? DimensionUtils.dpToPx(8) : 0;
        }

        // The cast requires curd to sit inside a FrameLayout.
        FrameLayout.LayoutParams curdLayoutParams = (FrameLayout.LayoutParams) holder.curd.getLayoutParams();
        int adjustIndex = getAdjustIndex();

        // Card width and image size change together, so a recycled holder already at the right
        // width keeps a matching image size and skips a relayout.
        if (curdLayoutParams != null && curdLayoutParams.width != itemWidths[adjustIndex]) {
            curdLayoutParams.width = itemWidths[adjustIndex];

            ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemImgSize[adjustIndex][0];
                layoutParams.height = itemImgSize[adjustIndex][1];
                holder.img.setLayoutParams(layoutParams);
            }
            holder.curd.setLayoutParams(curdLayoutParams);
        }
        final MovieCurdAd ad = data.get(position);
        // A new listener is made on each bind so that it captures this position's ad, not the ad a
        // recycled view showed before.
        holder.curd.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "250270bf12f37af2bf0f24ad6bcf17ef", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "250270bf12f37af2bf0f24ad6bcf17ef");
                    return;
                }
                AdClickHandler.openAd(mContext, ad, positionId, false);
            }
        });

        // The material is dereferenced without a check, so every ad in data must carry one.
        final MovieCurdAd.Material material = ad.getMaterial();
        mImageLoader.advanceLoad(holder.titleImage, material.mainTitleImage, mTitleLoadConfig);
        holder.subTitle.setText(material.subTitle);
        // With a tag image URL, only the image shows. Otherwise the text shows when tagTitle is
        // non-empty, and with neither, both views are hidden so nothing stale stays from a
        // recycled item.
        if (!TextUtils.isEmpty(material.tagImageUrl)) { // 优先显示图片 ，
            int p[] = {22, 11};
            mImageLoader.advanceLoad(holder.tagImg, ImageUrlUtils.getResizedUrl(material.tagImageUrl, p), mDefaultLoadConfig);
            holder.tagTxt.setVisibility(View.GONE);
            holder.tagImg.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(material.tagTitle)) {
                holder.tagTxt.setText(material.tagTitle);
                holder.tagTxt.setVisibility(View.VISIBLE);
                holder.tagImg.setVisibility(View.GONE);
            } else {
                holder.tagTxt.setVisibility(View.GONE);
                holder.tagImg.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(material.rightBottomImageUrl)) {
            int p[] = {29, 21};
            mImageLoader.advanceLoad(holder.img, ImageUrlUtils.getResizedUrl(material.rightBottomImageUrl, p), mDefaultLoadConfig);
            holder.img.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the card layout does not
            // shift when an ad has no image.
            holder.img.setVisibility(View.INVISIBLE);
        }

        // The background is reset to the resource before any tint, so a recycled view does not
        // keep colors from an earlier ad.
        if (!TextUtils.isEmpty(material.backgroundColor) || !TextUtils.isEmpty(material.borderColor)) {
            holder.out.setBackground(null);
            holder.out.setBackgroundResource(R.drawable.drarevel_adx_curd_advert_item_bg);
            Drawable bg = holder.out.getBackground();
            // Layer 0 is treated as the shadow and layer 1 as the card body. mutate() gives this
            // view its own drawable state, so tinting does not spread to other views that share
            // the resource.
            if (bg instanceof LayerDrawable && ((LayerDrawable) bg).getNumberOfLayers() >= 2) {
                bg = bg.mutate();
                Drawable shadow = ((LayerDrawable) bg).getDrawable(0);
                Drawable d = ((LayerDrawable) bg).getDrawable(1);
                if (d instanceof GradientDrawable) {
                    if (!TextUtils.isEmpty(material.borderColor)) {
                        try {
                            // Color.parseColor throws on a malformed string; that is caught, and
                            // the stroke keeps the resource's look.
                            int color = Color.parseColor(material.borderColor);
                            ((GradientDrawable) d).setStroke(DimensionUtils.dpToPx(.5f), color);
                        } catch (Exception e) {e.printStackTrace();}
                    }
                    if (!TextUtils.isEmpty(material.backgroundColor)) {
                        try {
                            // The shadow is set to black at alpha (int)(255*.06)=15, about 6%, and
                            // only after the background color parses.
                            int color = Color.parseColor(material.backgroundColor);
                            ((GradientDrawable) d).setColor(color);
                            if (shadow instanceof GradientDrawable) {
                                ((GradientDrawable) shadow).setColor(Color.argb((int)(255 * .06), 0, 0, 0));
                            }
                        } catch (Exception e) {e.printStackTrace();}
                    }
                }
                // Sets the mutated drawable back on out; if the resource is not a two-layer
                // LayerDrawable, the plain resource set above stays.
                holder.out.setBackground(bg);
            }
        } else {
            // With no custom colors the card uses the plain resource background.
            holder.out.setBackground(null);
            holder.out.setBackgroundResource(R.drawable.drarevel_adx_curd_advert_item_bg);
        }

        // An exposure is reported on each bind, so an item scrolled off and back on is reported
        // again.
        AdEventReporter.reportAdExposure(holder.itemView.getContext(), positionId, ad);

    }
    // 条目数少于 itemWidths.length 时取 (条目数 - 1)，否则取最后一个宽度
    private int getAdjustIndex() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "92a90919a151cf4f9e67afdc45b78851", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "92a90919a151cf4f9e67afdc45b78851")).intValue();
        }
        // Example: 2 items gives (2-1)%4 = 1, the two-per-screen width. Zero items or four or more
        // give index 3, the narrowest width. Since count-1 is below the length here, the modulo
        // leaves the value unchanged.
        if (getItemCount() < itemWidths.length && getItemCount() > 0) {
            return (getItemCount() - 1) % itemWidths.length;
        }
        return itemWidths.length - 1;
    }

    @Override
    public int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2b9ee47bcf6e6c2cda57f1e3309e2300", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "2b9ee47bcf6e6c2cda57f1e3309e2300")).intValue();
        }
        // Bind-time margins and getAdjustIndex both depend on this count, so data must only change
        // through setData, which notifies.
        return data.size();
    }

    /**
     * An inner class so that it can read the adapter's corner radius; the patch args include the
     * outer adapter for the same reason.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public View out;                          // 外圈 加 margin 用
        public View curd;
        public ImageView titleImage;
        public TextView subTitle;
        public TextView tagTxt;
        public MYCornerImageView tagImg;
        public MYCornerImageView img;

        public Holder(View itemView) {
            super(itemView);
            Object[] args = {MYCurdAdvertAdapter.this, itemView};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "e4d6434275e1eb6e909094dd3b622847", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "e4d6434275e1eb6e909094dd3b622847");
                return;
            }
            this.out = itemView.findViewById(R.id.curd_item_out);
            this.curd = itemView.findViewById(R.id.curd_item);
            this.titleImage = itemView.findViewById(R.id.curd_item_title);
            this.subTitle = itemView.findViewById(R.id.curd_item_sub_title);
            this.tagTxt = itemView.findViewById(R.id.curd_item_tag_txt);
            this.tagImg = itemView.findViewById(R.id.curd_item_tag_img);
            // setCorners is called on the lookup results directly, so the item layout must contain
            // these ids with MYCornerImageView views.
            this.tagImg.setCorners(0, corner, corner, 0);
            this.img = itemView.findViewById(R.id.curd_item_img);
            this.img.setCorners(0, 0, 0, corner);
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list have
     * no effect. A null argument clears the list, and the whole list is redrawn in either case.
     */
    public void setData(List<MovieCurdAd> data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a65fcf3524e3090209402a8cd0c8e622", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a65fcf3524e3090209402a8cd0c8e622");
            return;
        }
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();

    }

}

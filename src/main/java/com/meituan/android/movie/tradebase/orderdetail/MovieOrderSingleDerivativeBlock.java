/*
 * Shows one cartoon item, with a title row, image, title, notes and current and original price,
 * and is built in code with an ImageLoader passed in. The constructor stores the loader and
 * inflates the layout, caching each child view. setData fills those views from a MovieCartoonBean
 * and keeps the bean so that clicks can report it. titleClicks and itemClicks expose taps as
 * throttled observables. itemClicks maps each item tap through BlockItemMapper into a
 * DerivativeParams event.
 */
package com.meituan.android.movie.tradebase.orderdetail;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.image.service.ImageLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieOrderSingleDerivativeBlock extends RelativeLayout {

    public MovieOrderSingleDerivativeBlock(Context context, ImageLoader imageLoader) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context, imageLoader}, this, changeQuickRedirect, false, "5646b04e85f52e1c90c351ac3616c038", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, imageLoader}, this, changeQuickRedirect, false, "5646b04e85f52e1c90c351ac3616c038");
            return;
        }
        // setData needs the loader for the image, so it is stored before anything else. This is
        // the only constructor and it takes no AttributeSet, so the block is built from code.
        this.imageLoader = imageLoader;
        initViews();
    }

    private void initViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fb581fbc859027490b9831438b21393", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fb581fbc859027490b9831438b21393");
            return;
        }
        // Inflating with this block as the root adds the layout's views as children, so the
        // lookups below search only inside this block.
        inflate(getContext(), R.layout.movie_item_single_derivative, this);
        titleRoot = super.findViewById(R.id.movie_order_block_title_root);
        itemRoot = super.findViewById(R.id.movie_detail_cartoon_item_root);
        blockTitle = super.findViewById(R.id.block_title);
        moreButton = super.findViewById(R.id.block_more);
        image = super.findViewById(R.id.movie_detail_cartoon_image);
        titleText = super.findViewById(R.id.movie_detail_cartoon_title);
        descText = super.findViewById(R.id.movie_detail_cartoon_desc);
        priceView = super.findViewById(R.id.movie_detail_cartoon_money);
        originPriceView = super.findViewById(R.id.movie_detail_cartoon_origin_money);

    }


    public void setData(MovieCartoonBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "bbc2fac3d0f98749c32a5853936720dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "bbc2fac3d0f98749c32a5853936720dd");
            return;
        }
        // A null bean hides the block and leaves the earlier data field in place, so toItemClick
        // still reads the previous bean.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // moreButton is made visible again on every non-null bind.
        moreButton.setVisibility(VISIBLE);
        this.data = data;

        TradeViewUtils.setTextOrGone(blockTitle, CopywriterProvider.get(getContext()).getText(R.string.movie_derivative_block_title));
        TradeViewUtils.setTextOrGone(titleText, data.title);
        TradeViewUtils.setTextOrGone(descText, data.notes);
        // String.valueOf passes the plain Java text of each value, and MoviePriceTextView does any
        // further formatting.
        priceView.setPriceText(String.valueOf(data.price));
        originPriceView.setPriceText(String.valueOf(data.originPrice));
        // The options come from an empty builder, so the load uses the builder's defaults.
        RequestOptions options = new RequestOptions.Builder().build();
        // The image is requested through the URL that ImageUrlUtils derives from dealImgUrl with
        // the "/100.100/" segment, not through dealImgUrl itself.
        String imageUrl = ImageUrlUtils.getResizedUrl(data.dealImgUrl, 100, 100);
        imageLoader.advanceLoad(image, imageUrl, options);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public View titleRoot;
    public RelativeLayout itemRoot;
    public TextView blockTitle;
    public TextView moreButton;
    public ImageView image;
    public TextView titleText;
    public TextView descText;
    public MoviePriceTextView priceView;
    public MoviePriceTextView originPriceView;
    /**
     * Latest non-null bean given to setData, and null until the first such call. toItemClick
     * copies it into each click event.
     */
    public MovieCartoonBean data;
    /**
     * Set once in the constructor and used by setData for every image load.
     */
    public ImageLoader imageLoader;


    public final Observable<Void> titleClicks() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56b68ac08fd3a22675f7970af68a2f1f", 4611686018427387904L)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56b68ac08fd3a22675f7970af68a2f1f");
        }
        // Same 400 ms throttle as itemClicks. Extra taps on the title row inside the window are
        // dropped.
        return RxViews.clicks(titleRoot).throttleFirst(400, TimeUnit.MILLISECONDS);
    }

    public final Observable<OrderDetailPresenter.DerivativeParams> itemClicks() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9ad26cef6ba4f3551010b6dbb5a0274", 4611686018427387904L)) {
            return (Observable<OrderDetailPresenter.DerivativeParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9ad26cef6ba4f3551010b6dbb5a0274");
        }
        // Clicks anywhere on itemRoot become DerivativeParams events via BlockItemMapper, with
        // 400 ms passed to the first chained call.
        return RxViews.clicks(itemRoot).throttleFirst(400, TimeUnit.MILLISECONDS).map(BlockItemMapper.create(MovieOrderSingleDerivativeBlock.this));
    }

    // Turns a click on the item into a click event carrying the shown cartoon.
    public static OrderDetailPresenter.DerivativeParams toItemClick(MovieOrderSingleDerivativeBlock block, Void v) {

        if (PatchProxy.isSupport(new Object[]{block, v}, null, changeQuickRedirect, true, "e4563996d05468f501fd6d7b29b99f9c", 4611686018427387904L)) {
            return (OrderDetailPresenter.DerivativeParams) PatchProxy.accessDispatch(new Object[]{block, v}, null, changeQuickRedirect, true, "e4563996d05468f501fd6d7b29b99f9c");
        }
        OrderDetailPresenter.DerivativeParams itemBean = new OrderDetailPresenter.DerivativeParams();
        // The bean is read when the click happens rather than when the stream is built, so the
        // event carries the latest bean that setData stored.
        itemBean.movieCartoonBean = block.data;
        // This block shows a single item with no list index, so every click event gets position
        // -1.
        itemBean.position = -1;
        return itemBean;
    }
}

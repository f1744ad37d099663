/*
 * Shows one derivative-goods order on the order detail page. setData copies the bean's tab info
 * into the inflated text and image views, keeps it in orderInfo and reveals the block, or hides
 * the block when there is nothing to show. The two listeners attached in initView read orderInfo
 * at click time, so every click uses whatever setData stored last. A click on the mall name opens
 * the shopping mall URL, and a click on the item row opens the order detail URL; each first logs a
 * click event with the deal and order ids. The block starts GONE and stays hidden until setData
 * receives non-null tab info.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieDerivativeOrderBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 *	衍生品订单区块
 */
public class MovieDerivativeOrderBlock extends LinearLayout {
    /**
     * Checked at the top of every method here: when PatchProxy.isSupport finds a replacement for
     * the numbered method, accessDispatch runs it and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     *  衍生品订单左上角文案
     */
    public TextView derivativeNameTip;
    /**
     *  商城名称
     */
    public TextView mallNameTv;

    /**
     *  商品状态
     */
    public TextView orderStatus;
    /**
     *  商品图片
     */
    public MovieRoundRectFImageView orderImage;
    /**
     *  商品名称
     */
    public TextView orderName;
    /**
     *  商品时间
     */
    public TextView orderTime;
    /**
     *  订单数量
     */
    public TextView orderCount;

    /**
     *  商品区块
     */
    public RelativeLayout derivativeItemLayout;

    /**
     * Obtained through ServiceLoaderFacade in initView; setData calls load on it without a null
     * check.
     */
    public ImageLoader imageLoader;

    /**
     *  当前订单信息
     */
    public MovieDerivativeOrderBean.OrderInMovieTabInfo orderInfo;

    /**
     * Like the other two constructors, this runs initView only on the path where PatchProxy does
     * not take over the call.
     */
    public MovieDerivativeOrderBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10215871)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10215871);
        } else {
            initView();
        }
    }

    public MovieDerivativeOrderBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 6771901)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 6771901);
        } else {
            initView();
        }
    }

    public MovieDerivativeOrderBlock(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, style}, this, changeQuickRedirect, 5898279)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, style}, this, changeQuickRedirect, 5898279);
        } else {
            initView();
        }
    }

    /**
     * Inflates the layout, looks up the child views and wires the two click listeners. It must run
     * before setData, which writes to those views without null checks.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13754573)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13754573);
            return;
        }
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);

        // With this block as the root, the inflated views become its children, so the findViewById
        // calls below search that layout.
        inflate(getContext(), R.layout.movie_order_derivative_layout, this);
        // 初始时候把block隐藏
        setVisibility(GONE);

        derivativeNameTip = findViewById(R.id.derivative_name_tip);
        mallNameTv = findViewById(R.id.mall_name_tv);
        orderStatus = findViewById(R.id.order_status);
        orderImage = findViewById(R.id.order_image_iv);
        orderName = findViewById(R.id.order_name_tv);
        orderTime = findViewById(R.id.order_time_tv);
        orderCount = findViewById(R.id.order_count_tv);

        derivativeItemLayout = findViewById(R.id.derivative_item_layout);

        // 商城名和商品区域的跳转
        mallNameTv.setOnClickListener(new DerivativeOrderFirstClickListener(this));
        // Both listeners hold this block and read orderInfo only when clicked, so a click before
        // any setData call does nothing.
        derivativeItemLayout.setOnClickListener(new DerivativeOrderSecondClickListener(this));
    }

    /**
     * Logs the mall click with deal_id and order_id, then opens shoppingMallUrl as a web page. It
     * does nothing when orderInfo is null or the URL is empty.
     */
    private void openShoppingMall(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 3577777)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 3577777);
            return;
        }
        if(orderInfo != null && !TextUtils.isEmpty(orderInfo.shoppingMallUrl)) {
            Map<String, Object> params = new HashMap<>();
            params.put("deal_id", orderInfo.dealId);
            params.put("order_id", orderInfo.orderId);
            MovieStatistics.logClick(getContext(), "b_movie_4rlpubxg_mc", params, getContext().getString(R.string.movie_order_detail_cid));
            // The intent is built with the application context but started from this view's
            // context.
            getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(), orderInfo.shoppingMallUrl));
        }
    }

    /**
     * Follows the same flow as openShoppingMall, but uses orderDetailUrl and its own click event
     * id.
     */
    private void openOrderDetail(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 5834100)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 5834100);
            return;
        }
        if(orderInfo != null && !TextUtils.isEmpty(orderInfo.orderDetailUrl)) {
            Map<String, Object> params = new HashMap<>();
            params.put("deal_id", orderInfo.dealId);
            params.put("order_id", orderInfo.orderId);
            MovieStatistics.logClick(getContext(), "b_movie_zydjm73t_mc", params, getContext().getString(R.string.movie_order_detail_cid));
            getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(), orderInfo.orderDetailUrl));
        }
    }

    /**
     * 设置衍生品数据
     */
    public void setData(MovieDerivativeOrderBean movieDerivativeOrderBean) {
        if (PatchProxy.isSupport(new Object[]{movieDerivativeOrderBean}, this, changeQuickRedirect, 4019918)) {
            PatchProxy.accessDispatch(new Object[]{movieDerivativeOrderBean}, this, changeQuickRedirect, 4019918);
            return;
        }
        // Only a non-null bean with non-null orderInMovieTabInfo fills and shows the block. In
        // every other case the block is hidden and orderInfo keeps its previous value.
        if (movieDerivativeOrderBean != null && movieDerivativeOrderBean.orderInMovieTabInfo != null) {
            MovieDerivativeOrderBean.OrderInMovieTabInfo orderInMovieTabInfo = movieDerivativeOrderBean.orderInMovieTabInfo;
            // Stored so the click handlers can read the same object later.
            orderInfo = orderInMovieTabInfo;
            // 衍生品左上角简单说明
            TradeViewUtils.setTextOrGone(derivativeNameTip, orderInMovieTabInfo.unionOrderTabTitleTag);
            // 商城名
            TradeViewUtils.setTextOrGone(mallNameTv, orderInMovieTabInfo.unionOrderTabTitle);
            // 订单状态
            TradeViewUtils.setTextOrGone(orderStatus, orderInMovieTabInfo.orderStatusDesc);
            // 商品图片
            if(!TextUtils.isEmpty(orderInMovieTabInfo.dealImg)) {
                // Requests a 40 by 40 resized URL. When dealImg is empty no load is issued, and
                // the view keeps whatever it showed before, such as an image from an earlier
                // setData call.
                imageLoader.load(orderImage, ImageUrlUtils.getResizedUrl(orderInMovieTabInfo.dealImg, 40, 40));
            }
            // 商品名
            TradeViewUtils.setTextOrGone(orderName, orderInMovieTabInfo.dealTitle);
            // 商品时间描述
            TradeViewUtils.setTextOrGone(orderTime, orderInMovieTabInfo.orderSubDesc);

            // 订单张数
            if (TextUtils.isEmpty(orderInMovieTabInfo.orderCountDesc)) {
                // The fields above go through setTextOrGone, but the count view stays in place and
                // is blanked instead of hidden.
                orderCount.setText("");
            } else {
                orderCount.setText(orderInMovieTabInfo.orderCountDesc);
            }

            // The block is shown only after all the fields have been written.
            setVisibility(VISIBLE);

            // 曝光打点
            Map<String, Object> params = new HashMap<>();
            params.put("deal_id", orderInMovieTabInfo.dealId);
            params.put("order_id", orderInMovieTabInfo.orderId);
            // Logs an exposure on every setData call that has data, so repeated calls log repeated
            // exposures. This uses the movie_order_detail_cid_new string, while the click events
            // use movie_order_detail_cid.
            MovieStatistics.logView(getContext(), "b_movie_pklfbn06_mv", params, getContext().getString(R.string.movie_order_detail_cid_new));
        } else {
            // 无数据时隐藏block
            setVisibility(GONE);
        }
    }


    /**
     * Inner listener that also keeps an explicit reference to the block; onClick forwards the
     * click to the static handleShoppingMallClick.
     */
    private class DerivativeOrderFirstClickListener implements View.OnClickListener {

        private MovieDerivativeOrderBlock movieDerivativeOrderBlock;

        private DerivativeOrderFirstClickListener(MovieDerivativeOrderBlock o) {
            movieDerivativeOrderBlock = o;
        }

        @Override
        public void onClick(View view) {
            MovieDerivativeOrderBlock.handleShoppingMallClick(movieDerivativeOrderBlock, view);
        }
    }

    /**
     * Static entry point that calls the private openShoppingMall on the given block.
     */
    public static void handleShoppingMallClick(MovieDerivativeOrderBlock instance, View view) {
        instance.openShoppingMall(view);
    }
    /**
     * Forwards item-row clicks through handleOrderDetailClick to openOrderDetail.
     */
    private class DerivativeOrderSecondClickListener implements View.OnClickListener {

        private MovieDerivativeOrderBlock orderBlock;

        private DerivativeOrderSecondClickListener(MovieDerivativeOrderBlock o) {
            orderBlock = o;
        }

        @Override
        public void onClick(View view) {
            handleOrderDetailClick(orderBlock, view);
        }
    }

    /**
     * Static entry point the item-row listener uses to reach the private openOrderDetail.
     */
    public static void handleOrderDetailClick(MovieDerivativeOrderBlock instance, View view) {
        instance.openOrderDetail(view);
    }
}

package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.bean.CinemaSellsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Card view built from popup_card_cinema_sell. Every method opens with a PatchProxy check. When it
 * reports support, the call is dispatched and the rest of the body is skipped, so none of the
 * fields below are set.
 */
public class PopupSellsView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String emptyText = "";
    public Context context;
    public TextView nameText;
    public TextView priceText;
    public TextView oldPriceText;
    public TextView buyText;
    public ImageView imageView;
    public ImageLoader imageLoader;
    public boolean ready;
    public CinemaSellsResult cinemaSells;

    public PopupSellsView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "908ea4dc7a54efdbcfc3e7c783bf1a49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "908ea4dc7a54efdbcfc3e7c783bf1a49");
            return;
        }
        // initView runs before this.context is assigned, so initView must use its parameter; the
        // field is still null at that point.
        this.ready = true;
        initView(context);
        this.context = context;
    }

    public PopupSellsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e0de9c6c0c6556e8b4c06238870ade2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e0de9c6c0c6556e8b4c06238870ade2f");
            return;
        }
        this.ready = true;
        initView(context);
        this.context = context;
    }

    public CinemaSellsResult getResult() {
        return this.cinemaSells;
    }

    private void initView(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bd10ded80546e5da1654790cb3c8ec27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bd10ded80546e5da1654790cb3c8ec27");
            return;
        }
        this.imageLoader = (ImageLoader) ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        // Inflated with this view as root, so the card's views become its children. The lookups
        // below assume the layout holds every id. price_old is used at once, so if it is missing
        // the code throws.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_card_cinema_sell, this);
        this.oldPriceText = (TextView) view.findViewById(R.id.price_old);
        this.priceText = (TextView) view.findViewById(com.drarevel.rest.R.id.price);
        this.nameText = (TextView) view.findViewById(com.drarevel.rest.R.id.name);
        this.buyText = (TextView) view.findViewById(R.id.tv_buy);
        this.imageView = (ImageView) view.findViewById(com.horcrux.svg.R.id.image);
        // strike-through plus anti-alias
        this.oldPriceText.getPaint().setFlags(17);
        // setFlags above replaces all other paint flags instead of adding to them.
        this.oldPriceText.getPaint().setAntiAlias(true);
    }
}

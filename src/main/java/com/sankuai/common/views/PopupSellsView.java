/*
 * A card view that shows one deal sold with an order. It inflates the deal layout once, when it is
 * built. setOrderIdAutoLoad fetches the order's deals from the network on a background AsyncTask.
 * On the UI thread it then either fills the title, price, struck-through old price and image from
 * the first deal and shows the card, or hides the card when the request fails or returns no deals.
 * The last result is kept for getResult, and the order id is written to a static field that every
 * instance shares.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.CinemaSellsRequest;
import com.meituan.movie.model.datarequest.community.bean.CinemaSells;
import com.meituan.movie.model.datarequest.community.bean.CinemaSellsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.R;

public class PopupSellsView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String emptyText = "";
    /**
     * Static, so the id from the most recent setOrderIdAutoLoad call on any instance is what every
     * instance sees, and it outlives the view.
     */
    public static String cachedOrderId = "";
    public Context context;
    public TextView nameText;
    public TextView priceText;
    public TextView oldPriceText;
    public TextView buyText;
    public ImageView imageView;
    public ImageLoader imageLoader;
    public boolean ready;
    /**
     * Holds the outcome of the latest load, including null when the request threw; getResult
     * returns it as is.
     */
    public CinemaSellsResult cinemaSells;

    public PopupSellsView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this method through changeQuickRedirect, the call
        // goes to accessDispatch and the normal body below is skipped; every method here with this
        // preamble follows the same rule.
        if (PatchProxy.isSupport(args, this, redirect, false, "908ea4dc7a54efdbcfc3e7c783bf1a49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "908ea4dc7a54efdbcfc3e7c783bf1a49");
            return;
        }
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

    /**
     * Loads the deals sold with the order and shows the first on the card; the card stays hidden
     * when there is none. The order id stays in cachedOrderId until the ticket dialog closes.
     */
    public void setOrderIdAutoLoad(final String orderId) {
        // Written before the request starts, so the id is recorded even if the request later
        // fails.
        cachedOrderId = orderId;
        new AsyncTask<Void, Void, CinemaSellsResult>() {
            @Override
            protected CinemaSellsResult doInBackground(Void... params) {
                try {
                    // Any exception becomes null, which onPostExecute handles like an empty list
                    // by hiding the card.
                    return new CinemaSellsRequest(orderId).execute(Request.Origin.NET);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CinemaSellsResult result) {
                // Stored before the emptiness checks so getResult matches what the card shows,
                // even when the card is hidden.
                cinemaSells = result;
                if (result == null || result.getCinemaSellList() == null || result.getCinemaSellList().isEmpty()) {
                    setVisibility(View.GONE);
                    return;
                }
                // Only the first deal is drawn; any further deals stay reachable only through
                // getResult.
                CinemaSells sells = result.getCinemaSellList().get(0);
                nameText.setText(sells.title);
                priceText.setText(sells.price);
                oldPriceText.setText(sells.value);
                imageLoader.load(imageView, sells.img);
                setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    private void initView(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bd10ded80546e5da1654790cb3c8ec27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bd10ded80546e5da1654790cb3c8ec27");
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        // Passing this as the root attaches the layout's children to this RelativeLayout and
        // returns this, so the lookups below search the card itself.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_card_cinema_sell, this);
        this.oldPriceText = (TextView) view.findViewById(R.id.price_old);
        this.priceText = (TextView) view.findViewById(com.drarevel.rest.R.id.price);
        this.nameText = (TextView) view.findViewById(com.drarevel.rest.R.id.name);
        this.buyText = (TextView) view.findViewById(R.id.tv_buy);
        this.imageView = (ImageView) view.findViewById(com.horcrux.svg.R.id.image);
        // strike-through plus anti-alias
        this.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.oldPriceText.getPaint().setAntiAlias(true);
    }
}

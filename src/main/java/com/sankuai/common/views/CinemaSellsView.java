/*
 * Shows one cinema's sells item in a row inflated from list_item_sell_layout and loads that item
 * in the background. refresh records the cinema id, decides whether the request must go to the
 * network, and starts a LoadSellsTask. The task runs CinemaSellsRequest off the main thread, then
 * stores the outcome in result and passes it to the listener set through setLoadSellsListener.
 * bindSells fills the texts and icon from values the caller supplies; nothing in the view calls
 * it, so showing a loaded result is up to the caller. Each method defers to PatchProxy when a
 * redirect is installed on changeQuickRedirect.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.CinemaSellsRequest;
import com.meituan.movie.model.datarequest.community.bean.CinemaSellsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ImageUrlUtils;
import com.sankuai.movie.AppConfig;
import com.sankuai.movie.R;
import com.sankuai.model.Request;

public class CinemaSellsView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String cinemaId;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView logoView;
    private ImageView iconView;
    CinemaSellsResult result;
    SellsLoadListener loadSellsListener;
    private ImageLoader imageLoader;
    /**
     * Set by refresh on every call; true means the next load is sent with Origin.NET.
     */
    boolean needReload = true;

    public CinemaSellsView(Context context) {
        super(context);
        initView(context);
    }

    public CinemaSellsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false)) {
            // Looked up once per view from the application context; bindSells uses it to load the
            // icon.
            this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            View contentView = LayoutInflater.from(context).inflate(R.layout.list_item_sell_layout, this);
            this.priceView = (TextView) contentView.findViewById(R.id.price);
            this.originalPriceView = (TextView) contentView.findViewById(R.id.ori_price);
            this.titleView = (TextView) contentView.findViewById(R.id.title);
            this.subtitleView = (TextView) contentView.findViewById(R.id.subtitle);
            this.logoView = (ImageView) contentView.findViewById(R.id.logo);
            this.iconView = (ImageView) contentView.findViewById(R.id.icon);
            // strike-through with anti-aliasing
            this.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            this.priceView.getPaint().setAntiAlias(true);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false);
    }

    public final void refresh(String cinemaId, boolean enforceFromNetwork) {
        boolean reload = false;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cinemaId, new Boolean(enforceFromNetwork)}, this, changeQuickRedirect, false)) {
            // Reload when no id was seen before, the id changed, or the caller forces it; for
            // example refresh("12", false) after refresh("12", false) keeps reload false, while a
            // first call or a following refresh("13", false) sets it.
            if (this.cinemaId == null || !cinemaId.equals(this.cinemaId) || enforceFromNetwork) {
                reload = true;
            }
            this.needReload = reload;
            this.cinemaId = cinemaId;
            // The id is stored even when empty, but only a non-empty id starts a load; a load
            // starts on every such call, with reload only choosing the request origin.
            if (!TextUtils.isEmpty(cinemaId)) {
                loadSells(cinemaId, this.needReload);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cinemaId, new Boolean(enforceFromNetwork)}, this, changeQuickRedirect, false);
    }

    public void setTitleVisibility(int visibility) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false)) {
            if (this.titleView != null) {
                this.titleView.setVisibility(visibility);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false);
        }
    }

    public final void bindSells(String title, String subtitle, String iconUrl, String sellPrice, String marketPrice) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{title, subtitle, iconUrl, sellPrice, marketPrice}, this, changeQuickRedirect, false)) {
            // The sell price goes to originalPriceView with a 元 suffix, while priceView, which
            // initView draws struck through, shows the old_price label, the market price and 元.
            this.originalPriceView.setText(sellPrice + "元");
            this.priceView.setText(getResources().getString(R.string.old_price) + marketPrice + "元");
            this.titleView.setText(title);
            this.subtitleView.setText(subtitle);
            this.logoView.setImageResource(R.drawable.cinema_sells_db_logo);
            // The icon URL is formatted with the app's image parameters before the loader fetches
            // it into iconView.
            this.imageLoader.load(this.iconView, ImageUrlUtils.formatUrl(iconUrl, AppConfig.getImageParams()));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{title, subtitle, iconUrl, sellPrice, marketPrice}, this, changeQuickRedirect, false);
    }

    public CinemaSellsResult getResult() {
        return this.result;
    }

    private void loadSells(String cinemaId, boolean needReload) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cinemaId, new Boolean(needReload)}, this, changeQuickRedirect, false)) {
            // Each call creates a new task, since an AsyncTask instance can be executed only once.
            new LoadSellsTask(this, cinemaId, needReload).start(new Void[0]);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{cinemaId, new Boolean(needReload)}, this, changeQuickRedirect, false);
        }
    }

    public void setLoadSellsListener(SellsLoadListener loadSellsListener) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{loadSellsListener}, this, changeQuickRedirect, false)) {
            this.loadSellsListener = loadSellsListener;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{loadSellsListener}, this, changeQuickRedirect, false);
        }
    }

    /** Hears the end of a sells load: the result, or null when it failed. */
    public interface SellsLoadListener {
        void onSellsLoaded(CinemaSellsResult result);
    }

    /** Loads the cinema's sells (from the network when reload is set) and hands them to the view's listener. */
    static final class LoadSellsTask extends AsyncTask<Void, Void, CinemaSellsResult> {
        /**
         * Held strongly until the task finishes, so the view stays reachable while the request
         * runs.
         */
        private final CinemaSellsView view;
        private final String cinemaId;
        private final boolean reload;

        LoadSellsTask(CinemaSellsView view, String cinemaId, boolean reload) {
            this.view = view;
            this.cinemaId = cinemaId;
            this.reload = reload;
        }

        void start(Void... params) {
            execute(params);
        }

        @Override
        protected CinemaSellsResult doInBackground(Void... params) {
            try {
                // Runs on a worker thread; any exception, including a failed request, becomes a
                // null result instead of reaching the caller.
                return new CinemaSellsRequest(cinemaId).execute(reload ? Request.Origin.NET : Request.Origin.UNSPECIFIED);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(CinemaSellsResult result) {
            // Runs on the main thread after doInBackground; a failed load replaces any earlier
            // result with null before the listener hears it.
            view.result = result;
            // Without a listener the result is only kept for getResult.
            if (view.loadSellsListener != null) {
                view.loadSellsListener.onSellsLoaded(result);
            }
        }
    }
}

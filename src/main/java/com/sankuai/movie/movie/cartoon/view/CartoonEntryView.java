/*
 * Shows a movie's cartoon deals in one of three states: hidden with no children, a single deal
 * card, or a horizontal list under a title bar. loadCartoon fetches the deal list and passes it to
 * bindCartoonList, which clears earlier content and picks the state by deal count; a single deal
 * goes to bindCartoonItem. onClick reads the deal or redirect URL stored as the clicked view's
 * tag, logs an event through sendAnalyse, opens the URL and then forwards the click to an optional
 * outside listener. movieId is shared state: it is set before binding and read whenever a click is
 * logged.
 */
package com.sankuai.movie.movie.cartoon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDetailApi;

import java.util.List;
import java.util.Map;

public class CartoonEntryView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Obtained in initView and used to load the single card's image.
     */
    public ImageLoader imageLoader;
    /**
     * Extra listener, called after this view's own click handling for the card, the title and any
     * other clicked view.
     */
    public View.OnClickListener clickListener;
    public LoadCartoonListener loadCartoonListener;
    /**
     * Set by loadCartoon and bindCartoonList, and included in every logged click.
     */
    public long movieId;
    public String mgeCid;

    public interface LoadCartoonListener {
    }

    public CartoonEntryView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6178511)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6178511);
        } else {
            initView(context);
        }
    }

    public CartoonEntryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 473932)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 473932);
        } else {
            initView(context);
        }
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16158727)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16158727);
            return;
        }
        // The loader is looked up with the application context rather than the view's own context.
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        // Goes through the overridden setVisibility, so the view starts INVISIBLE and empty until
        // a bind shows it.
        setVisibility(View.INVISIBLE);
    }

    // Any state other than VISIBLE clears the children and falls back to INVISIBLE.
    @Override // android.view.View
    public void setVisibility(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13787414)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13787414);
            return;
        }
        // Hiding throws away the inflated layout, so showing the view again needs a
        // fresh bind to have any content.
        if (i != View.VISIBLE) {
            removeAllViewsInLayout();
            super.setVisibility(View.INVISIBLE);
            return;
        }
        // Showing keeps whatever children are present, so the bind methods can inflate their
        // layout before calling this.
        super.setVisibility(View.VISIBLE);
    }

    public final void bindCartoonList(CartoonListBean cartoonListBean, boolean z, long j) {
        Object[] objArr = {cartoonListBean, Byte.valueOf((byte) 0), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9182462)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9182462);
            return;
        }
        // The bean must be non-null, because getDeals is called before any check.
        List<CartoonBean> deals = cartoonListBean.getDeals();
        // Stored before binding so that clicks on the card or the title log this movie id.
        this.movieId = j;
        // Clears the previous layout so that rebinding never stacks a second layout on top of the
        // first.
        removeAllViewsInLayout();
        if (CollectionUtils2.isEmpty(deals)) {
            // With no deals, the override also removes the children and leaves the view INVISIBLE.
            setVisibility(View.INVISIBLE);
        } else if (deals.size() == 1) {
            // Exactly one deal gets the larger single-card layout, and the list-level redirect URL
            // goes to its title bar.
            bindCartoonItem(deals.get(0), false, cartoonListBean.getRedirectUrl());
        } else {
            // With two or more deals, a view event is logged once per bind and then the list
            // layout is inflated into this view.
            setVisibility(View.VISIBLE);
            Analyse.sendMge(
                    Analyse.obtainMge().setAction("view").setEventId("b_movie_yv6rb1kv_mv").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(j))));
            LayoutInflater.from(getContext()).inflate(R.layout.view_movie_detail_list_cartoon, this);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.cartoon_list);
            recyclerView.setHasFixedSize(true);
            recyclerView.setHorizontalScrollBarEnabled(false);
            // A horizontal list, in which the adapter pads the first and last cards with the edge
            // margin.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            CartoonAdapter cartoonAdapter = new CartoonAdapter(getContext(), deals);
            cartoonAdapter.setItemClickListener(new CartoonAdapter.ItemClickListener() {
                @Override // com.sankuai.movie.movie.cartoon.view.CartoonAdapter.ItemClickListener
                public final void onItemClick(CartoonBean cartoonBean, int i) {
                    // Logs the same event id as a single-card click, but with the card's real
                    // position as the index.
                    sendAnalyse("b_15mymuch", "click", true, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(j), "deal_id", cartoonBean.getId(), "index", Integer.valueOf(i)));
                    MovieIntents.openUri(CartoonEntryView.this.getContext(), cartoonBean.getRedirectUrl());
                }
            });
            recyclerView.setAdapter(cartoonAdapter);
            View findViewById = findViewById(R.id.title_content);
            // The title's tag is the list's redirect URL, which onClick reads back as a String.
            findViewById.setOnClickListener(this);
            findViewById.setTag(cartoonListBean.getRedirectUrl());
        }
    }

    private void bindCartoonItem(CartoonBean cartoonBean, boolean z, String str) {
        Object[] objArr = {cartoonBean, new Byte(z ? (byte) 1 : 0), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4838084)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4838084);
            return;
        }
        removeAllViewsInLayout();
        // A missing bean, or one with an empty id, hides the view; GONE becomes INVISIBLE through
        // the override, and the children are removed.
        if (cartoonBean == null || TextUtils.isEmpty(cartoonBean.getId())) {
            setVisibility(View.GONE);
            return;
        }
        // Inflated before setVisibility(VISIBLE) so the lookups below find their views, and the
        // override keeps these children when showing.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_movie_detail_cartoon, this);
        ImageView imageView = (ImageView) findViewById(R.id.movie_detail_cartoon_image);
        TextView textView = (TextView) findViewById(R.id.movie_detail_cartoon_origin_money);
        TextView textView2 = (TextView) findViewById(R.id.movie_detail_cartoon_title);
        TextView textView3 = (TextView) findViewById(R.id.movie_detail_cartoon_desc);
        TextView textView4 = (TextView) findViewById(R.id.movie_detail_cartoon_money);
        setVisibility(View.VISIBLE);
        textView2.setText(cartoonBean.getTitle());
        textView3.setText(cartoonBean.getNotes());
        // The description row is shown only when the notes are non-empty.
        textView3.setVisibility(TextUtils.isEmpty(cartoonBean.getNotes()) ? View.GONE : View.VISIBLE);
        textView.setText(getContext().getString(R.string.cartoon_cinema_price, cartoonBean.getOriginPrice()));
        textView4.setText(cartoonBean.getPrice());
        this.imageLoader.loadWithPlaceHolder(imageView, ImageUrlUtils.getResizedUrl(cartoonBean.getDealImgUrl(), 80, 80), R.drawable.bg_default_cat_gray);
        View findViewById = findViewById(R.id.title_content);
        findViewById.setOnClickListener(this);
        // The tags carry the click targets: a String URL on the title and the bean on the card.
        // onClick casts them back to these exact types.
        findViewById.setTag(str);
        View findViewById2 = findViewById(R.id.detail_cartoon);
        findViewById2.setOnClickListener(this);
        findViewById2.setTag(cartoonBean);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11801047)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11801047);
            return;
        }
        int id = view.getId();
        // Only the card and the title are handled here; clicks on any other id go straight to the
        // outside listener.
        if (id == R.id.detail_cartoon) {
            CartoonBean cartoonBean = (CartoonBean) view.getTag();
            // The index is always 0 because only the single-card layout contains detail_cartoon.
            sendAnalyse("b_15mymuch", "click", true, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "deal_id", cartoonBean.getId(), "index", 0));
            MovieIntents.openUri(getContext(), cartoonBean.getRedirectUrl());
        } else if (id == R.id.title_content) {
            String str = (String) view.getTag();
            sendAnalyse("b_ior4ngrm", "click", true, AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId)));
            MovieIntents.openUri(getContext(), str);
        }
        // Runs on every click, after any navigation above has started.
        View.OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    private void sendAnalyse(String str, String str2, boolean z, Map map) {
        Object[] objArr = {str, str2, Byte.valueOf(z ? (byte) 1 : 0), map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1253717)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1253717);
            return;
        }
        // The analytics client is looked up on every call. The page name is fixed, str becomes the
        // event id, str2 the legacy event name, z the immediate-send flag and map the parameters.
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(
                new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId(str).setParams(map).setLegacyEventName(str2).setImmediate(z).build());
    }

    public void setMgeCid(String mgeCid) {
        this.mgeCid = mgeCid;
    }

    /**
     * Loads the movie's cartoon deals (from the network for Origin.NET, else preferring the cache)
     * and binds them; a failed load hides the view.
     */
    public void loadCartoon(Request.Origin origin, long movieId) {
        // Set before the request so that the id is in place even before the data arrives.
        this.movieId = movieId;
        // NET forces a network request, and any other origin lets the cache answer. On success the
        // list is bound with the same movie id; on error setVisibility(GONE) clears the children
        // and leaves the view INVISIBLE.
        RxUtils.subscribe(new MovieDetailApi(getContext()).loadCartoonList(movieId, origin == Request.Origin.NET ? "force_network" : "prefer_cache"),
                cartoonListBean -> bindCartoonList(cartoonListBean, false, movieId), throwable -> setVisibility(View.GONE), this);
    }

    public void setLoadCartoonListener(LoadCartoonListener loadCartoonListener2) {
        this.loadCartoonListener = loadCartoonListener2;
    }
}

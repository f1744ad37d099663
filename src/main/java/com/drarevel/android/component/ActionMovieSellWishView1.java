package com.drarevel.android.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class ActionMovieSellWishView1 extends TextView implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickCallback scrollHandler;
    public MediumRouter router;
    public ClickListener listener;
    public WishUiUtils.WishResultCallback wishListener;
    public WishUiUtils.WishClickCallback toggleListener;
    public WishUiUtils.AliveChecker wishCallback;
    public Rect padding;

    @Override
    public void call(Object obj) {
        bind((MovieWishInfo) obj);
    }

    public interface ClickCallback {
    }

    public interface ClickListener {
    }

    public static boolean sendMgeEvent(MovieWishInfo info, String key, Map<String, Object> param, String type) {
        if (PatchProxy.isSupport(new Object[]{info, key, param, type}, null, changeQuickRedirect, 10753686)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{info, key, param, type}, null, changeQuickRedirect, 10753686)).booleanValue();
        }
        return sendMgeEventFlagged(info, key, param, type, false);
    }

    // Logs the event only when the mge info maps the key to an id; returns whether it was logged.
    public static boolean sendMgeEventFlagged(MovieWishInfo info, String key, Map<String, Object> param, String type, boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{info, key, param, type, Byte.valueOf(immediate ? (byte) 1 : 0)}, null, changeQuickRedirect, 2156776)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{info, key, param, type, new Byte(immediate ? (byte) 1 : 0)}, null, changeQuickRedirect, 2156776)).booleanValue();
        } else if (info.mgeInfo == null || info.mgeInfo.tags == null || info.mgeInfo.tags.size() <= 0 || info.mgeInfo.tags.get(key) == null) {
            return false;
        } else {
            Map<String, Object> mgeParam = new HashMap<>();
            if (param != null) {
                mgeParam.putAll(param);
            }
            if (info.mgeInfo.extras != null) {
                mgeParam.putAll(info.mgeInfo.extras);
            }
            mgeParam.put("movie_id", Long.valueOf(info.movieId));
            mgeParam.put("index", Integer.valueOf(info.position));
            ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setLegacyEventName(type).setPageName(info.mgeInfo.category).setPageId(info.mgeInfo.tags.get(key)).setParams(mgeParam).setImmediate(immediate).build());
            return true;
        }
    }

    public static final class MovieWishInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long newsId;
        public boolean onShow;
        public boolean preSale;
        public boolean vodPlay;
        public boolean isFromHot;
        public int from;
        public String name;
        public long movieId;
        public boolean wish;
        public int position;
        public String label;
        public MovieItemView.MgeBean mgeInfo;

        public MovieWishInfo(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position) {
            this(movieId, onShow, preSale, wish, name, position, false);
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9129512)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9129512);
            }
        }

        public MovieWishInfo(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position, boolean vodPlay) {
            this(movieId, onShow, preSale, wish, name, position, vodPlay, false);
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5729728)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5729728);
            }
        }

        public MovieWishInfo(long movieId, boolean onShow, boolean preSale, String name, int position) {
            this(movieId, onShow, preSale, true, name, position);
            if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte(onShow ? (byte) 1 : 0), new Byte(preSale ? (byte) 1 : 0), name, new Integer(position)}, this, changeQuickRedirect, 7648085)) {
                PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte(onShow ? (byte) 1 : 0), new Byte(preSale ? (byte) 1 : 0), name, new Integer(position)}, this, changeQuickRedirect, 7648085);
            }
        }

        public MovieWishInfo(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position, boolean vodPlay, boolean isFromHot) {
            this(movieId, onShow, preSale, wish, name, position, vodPlay, isFromHot, "", null);
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2924970)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2924970);
            }
        }

        public MovieWishInfo(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position, MovieItemView.MgeBean mge) {
            this(movieId, onShow, preSale, wish, name, position, false, false, "", mge);
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8661143)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8661143);
            }
        }

        public MovieWishInfo(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position, boolean vodPlay, boolean isFromHot, String label, MovieItemView.MgeBean mgeInfo) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12699305)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12699305);
                return;
            }
            this.label = "";
            this.movieId = movieId;
            this.onShow = onShow;
            this.preSale = preSale;
            this.wish = wish;
            this.name = name;
            this.position = position;
            this.vodPlay = vodPlay;
            this.isFromHot = isFromHot;
            this.label = label;
            this.mgeInfo = mgeInfo;
        }
    }

    public static MediumRouter setRouter(ActionMovieSellWishView1 view, MediumRouter router) {
        view.router = router;
        return router;
    }

    public static ClickCallback getScrollHandler(ActionMovieSellWishView1 view) {
        return view.scrollHandler;
    }

    public static ClickListener getListener(ActionMovieSellWishView1 view) {
        return view.listener;
    }

    public static MediumRouter getRouter(ActionMovieSellWishView1 view) {
        return view.router;
    }

    public static WishUiUtils.WishResultCallback getWishListener(ActionMovieSellWishView1 view) {
        return view.wishListener;
    }

    public static WishUiUtils.WishClickCallback getToggleListener(ActionMovieSellWishView1 view) {
        return view.toggleListener;
    }

    public ActionMovieSellWishView1(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3893790)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3893790);
            return;
        }
        this.padding = new Rect();
    }

    public ActionMovieSellWishView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9169300)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9169300);
            return;
        }
        this.padding = new Rect();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public final ActionMovieSellWishView1 setWishListener(WishUiUtils.WishResultCallback cb) {
        this.wishListener = cb;
        return this;
    }

    public final ActionMovieSellWishView1 setToggleListener(WishUiUtils.WishClickCallback cb) {
        this.toggleListener = cb;
        return this;
    }

    public final void bind(final MovieWishInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 367773)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 367773);
            return;
        }
        setVisibility(View.VISIBLE);
        this.padding.set(0, 0, 0, DimensionUtils.dpToPx(3.0f));
        if (info.preSale) {
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.action_movie_list_btn_presell);
            setText("");
            Map<String, Object> params = new HashMap<>(6);
            params.put("click_type", "book");
            params.put("label", info.label);
            sendMgeEvent(info, "viewPreBtn", params, "view_list");
            setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (!ActionMovieSellWishView1.sendMgeEventFlagged(info, "clickPreBtn", params, "click", true)) {
                        Analyse.sendViewEvent(v, "", new Object[0]);
                    }
                    if (ActionMovieSellWishView1.getScrollHandler(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getScrollHandler(ActionMovieSellWishView1.this);
                    }
                    ActionMovieSellWishView1.this.getContext().startActivity(MovieIntents.openMovieSchedule(info.movieId, info.name, "reserve"));
                    if (ActionMovieSellWishView1.getListener(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getListener(ActionMovieSellWishView1.this);
                    }
                }
            });
        } else if (info.onShow) {
            setText("");
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.action_movie_list_btn_sell);
            sendMgeEvent(info, "viewSellBtn", null, "view");
            setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ActionMovieSellWishView1.sendMgeEventFlagged(info, "clickSellBtn", null, "click", true);
                    if (ActionMovieSellWishView1.getScrollHandler(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getScrollHandler(ActionMovieSellWishView1.this);
                    }
                    Analyse.sendViewEventWithParams(v, "", true, new Object[0]);
                    ActionMovieSellWishView1.this.getContext().startActivity(MovieIntents.openMovieSchedule(info.movieId, info.name, "all"));
                    if (ActionMovieSellWishView1.getListener(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getListener(ActionMovieSellWishView1.this);
                    }
                }
            });
        } else if (info.vodPlay) {
            setText("");
            setTextColor(Color.WHITE);
            this.padding.set(DimensionUtils.dpToPx(12.0f), 0, 0, DimensionUtils.dpToPx(3.0f));
            setBackgroundResource(R.drawable.action_movie_list_btn_vodplay);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (ActionMovieSellWishView1.getRouter(ActionMovieSellWishView1.this) == null) {
                        ActionMovieSellWishView1.setRouter(ActionMovieSellWishView1.this, ServiceLoaderFacade.load(v.getContext(), MediumRouter.class));
                    }
                    if (info.isFromHot) {
                        Analyse.sendEventWithParams("", true, new Object[0]);
                    }
                    MediumRouter.OnlineMovieDetailParams params = new MediumRouter.OnlineMovieDetailParams();
                    params.movieId = info.movieId;
                    ActivityLauncher.startActivitySafely(v.getContext(), ActionMovieSellWishView1.getRouter(ActionMovieSellWishView1.this).onlineMovieDetail(params));
                    if (ActionMovieSellWishView1.getListener(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getListener(ActionMovieSellWishView1.this);
                    }
                }
            });
        } else if (info.wish) {
            String pageName = getContext() instanceof PageInfoProvider ? ((PageInfoProvider) getContext()).getPageName() : "";
            String clickId = "";
            if (info.mgeInfo != null) {
                if (!TextUtils.isEmpty(info.mgeInfo.category)) {
                    pageName = info.mgeInfo.category;
                }
                if (info.mgeInfo.tags.containsKey("clickWishBtn")) {
                    clickId = info.mgeInfo.tags.get("clickWishBtn");
                    if (TextUtils.isEmpty(clickId)) {
                        clickId = "";
                    }
                }
            }
            WishUiUtils.bindWishButtonWithCallback(info.movieId, this, pageName, clickId, this.wishCallback, new WishUiUtils.WishResultCallback() {
                @Override
                public final void onWishResult(boolean disablePreSale, boolean autoOpenServiceNotice) {
                    if (!disablePreSale) {
                        Analyse.sendViewEventWithParams(ActionMovieSellWishView1.this, "", false, new Object[0]);
                    }
                    if (ActionMovieSellWishView1.getWishListener(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getWishListener(ActionMovieSellWishView1.this).onWishResult(disablePreSale, autoOpenServiceNotice);
                    }
                }

                @Override
                public final void onWishError(Throwable t, boolean intercepted) {
                    if (ActionMovieSellWishView1.getWishListener(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getWishListener(ActionMovieSellWishView1.this).onWishError(t, intercepted);
                    }
                }
            }, new WishUiUtils.WishClickCallback() {
                @Override
                public final void onWishInit(boolean disablePreSale) {
                    if (ActionMovieSellWishView1.getToggleListener(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getToggleListener(ActionMovieSellWishView1.this).onWishInit(disablePreSale);
                        return;
                    }
                    Map<String, Object> map = new HashMap<>(1);
                    map.put("click_type", disablePreSale ? "wantsee" : "cancel");
                    ActionMovieSellWishView1.sendMgeEvent(info, "viewWishBtn", map, "view_list");
                }

                @Override
                public final void onWishUpdated(boolean disablePreSale) {
                    if (ActionMovieSellWishView1.getToggleListener(ActionMovieSellWishView1.this) != null) {
                        ActionMovieSellWishView1.getToggleListener(ActionMovieSellWishView1.this).onWishUpdated(disablePreSale);
                        return;
                    }
                    Map<String, Object> map = new HashMap<>(1);
                    map.put("click_type", disablePreSale ? "cancel" : "wantsee");
                    ActionMovieSellWishView1.sendMgeEventFlagged(info, "clickWishBtn", map, "click", true);
                }
            });
        } else {
            setVisibility(View.GONE);
        }
        setPadding(this.padding.left, this.padding.top, this.padding.right, this.padding.bottom);
    }
}

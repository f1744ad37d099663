/*
 * Shows a row of coupon and card entries built from ad materials, and gives each entry's tap a
 * type-specific action. bindAds turns the ads into CouponItem objects. renderCoupons then reuses
 * or creates one CouponItemView per item inside container, keyed by a Long id tag, and drops views
 * whose id is no longer present. bindCouponByType picks the click handling per type and loads a
 * card-count or balance subtitle where needed, keeping the type "1" and "2" views in fields so
 * updateFirstCardDelayed and refresh can update them later. Taps on types "1", "2" and "3" go
 * through loginHelper, so setLoginHelper must run before any of them is tapped.
 */
package com.sankuai.movie.mine.couponcenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.mine.bean.ShowCardCount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.mine.MineActions;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardMoneyLeft;
import com.meituan.android.movie.tradebase.enjoycard.service.MovieEnjoyCardService;
import com.sankuai.movie.serviceimpl.MovieLocalService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Every method first asks PatchProxy.isSupport whether the call is redirected; if so,
 * PatchProxy.accessDispatch receives the arguments and the body below is skipped, and the static
 * helpers pass null as the instance and true as the static flag.
 */
public class MineCouponCenterView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;
    public MovieLocalService localService;
    public MovieEnjoyCardService enjoyCardService;
    public AccountService accountService;
    public IAnalyseClient analyseClient;
    /**
     * 保存加载状态，在卡包信息回调时更新状态
     */
    public CouponItemView firstCardView;
    /**
     * Holds the view last bound to a type "2" item, so refresh knows which card count to reload;
     * it stays null until renderCoupons binds such an item.
     */
    public CouponItemView secondCardView;
    /**
     * Used by the type "1", "2" and "3" click handlers to run their navigation through
     * afterLoginTodo; it is only assigned by setLoginHelper, so it must be set before those
     * entries are tapped.
     */
    public MineActions.LoginCallback loginHelper;

    public MineCouponCenterView(Context context) {
        this(context, null);
        // The dispatch check here runs only after the three-argument constructor has already
        // initialized everything, and needs no return because it is the last statement.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "908a79af0af8ddb6fec1c91dbb54de3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "908a79af0af8ddb6fec1c91dbb54de3a");
        }
    }

    public MineCouponCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cdd1b9c1d6262b4c65fe10d999030a84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cdd1b9c1d6262b4c65fe10d999030a84");
        }
    }

    public MineCouponCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "83a378131f2721cfdb21a61966930c8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "83a378131f2721cfdb21a61966930c8b");
            return;
        }
        // The services are obtained once per view and shared by loadCardCount, loadBalance and
        // reportAnalyseEvent.
        this.localService = new MovieLocalService(MovieApplication.getInstance());
        this.enjoyCardService = MovieEnjoyCardService.getInstance(MovieApplication.getInstance());
        this.accountService = AccountService.getInstance();
        this.analyseClient = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        // Both card references start empty, so updateFirstCard and refresh do nothing until
        // renderCoupons has bound a type "1" or "2" item.
        this.firstCardView = null;
        this.secondCardView = null;
        initView(context);
    }

    /**
     * Builds an analytics event in three steps: a fresh builder gets the fixed page name, the
     * caller's map adds its own page id and event name, and the built result is sent through
     * advancedLogMge. For example, the map from openLinkOrTradePage adds "b_thobajo4" and "click"
     * on top of "c_8u25i96d".
     */
    private void reportAnalyseEvent(Func1<IAnalyseClient.AnalyseEventBuilder, IAnalyseClient.AnalyseEventBuilder> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "604f0eaa2ec809334b1beac9ad9bd26c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "604f0eaa2ec809334b1beac9ad9bd26c");
            return;
        }
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        builder.setPageName("c_8u25i96d");
        this.analyseClient.advancedLogMge(map.call(builder).build());
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "092312114830bee50007995a9fc818cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "092312114830bee50007995a9fc818cb");
            return;
        }
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout. The layout must contain a LinearLayout with id container, because every
        // render adds cards to it.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_coupon_center_view, this);
        this.container = (LinearLayout) findViewById(R.id.container);
    }

    public final void setLoginHelper(MineActions.LoginCallback loginHelper) {
        this.loginHelper = loginHelper;
    }

    /**
     * Each ad becomes one CouponItem in the same order, so the card order on screen follows the
     * list order.
     */
    public final void bindAds(List<CustomizeMaterialAdVO> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "95ff99829255f3db3a1322babb5d9bde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "95ff99829255f3db3a1322babb5d9bde");
            return;
        }
        // A null or empty list hides the view.
        if (CollectionUtils2.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        List<CouponItem> couponItems = new ArrayList<>();
        for (CustomizeMaterialAdVO adInfo : list) {
            couponItems.add(CouponItem.from(adInfo));
        }
        // renderCoupons can still hide the view after it was made visible above, because it needs
        // at least two items.
        renderCoupons(couponItems);
    }

    private void renderCoupons(List<CouponItem> couponItems) {
        if (PatchProxy.isSupport(new Object[]{couponItems}, this, changeQuickRedirect, false, "6c4031b07c7f56d842ad9438aa858c31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItems}, this, changeQuickRedirect, false, "6c4031b07c7f56d842ad9438aa858c31");
            return;
        }
        // With a single item the whole view is hidden. For example, one ad is set VISIBLE by
        // bindAds and then GONE here, and any cards from an earlier render stay in container
        // untouched.
        if (couponItems.size() < 2) {
            setVisibility(View.GONE);
            return;
        }
        List<Long> realIds = new ArrayList<>();
        for (int i = 0; i < couponItems.size(); i++) {
            CouponItem couponItem = couponItems.get(i);
            CouponItemView couponItemView;
            // Cards are matched by the Long tag set from the item id, so an item whose id was
            // already rendered updates its existing view instead of creating a new one.
            View existing = this.container.findViewWithTag(couponItem.id);
            if (!(existing instanceof CouponItemView) || existing == null) {
                // A new card is needed when no view carries this id, or when the match is not a
                // CouponItemView; null also fails the instanceof test.
                CouponItemView newItemView = new CouponItemView(this.container.getContext());
                newItemView.setDimension(couponItems.size());
                newItemView.setData(couponItem);
                newItemView.setTag(Long.valueOf(couponItem.id));
                // Inserting at index i places new cards in list order. A reused card is not
                // re-added, so it keeps its current position in container.
                this.container.addView(newItemView, i);
                couponItemView = newItemView;
            } else {
                couponItemView = (CouponItemView) existing;
                // A reused card receives the current item count and data again, so a change in how
                // many items are shown, or in an item's content, reaches views created by an
                // earlier render.
                couponItemView.setDimension(couponItems.size());
                couponItemView.setData(couponItem);
                couponItemView.setTag(Long.valueOf(couponItem.id));
            }
            // Binding runs for new and reused cards alike, replacing the previous click listener
            // and refreshing the firstCardView or secondCardView reference when the type is "1" or
            // "2".
            bindCouponByType(couponItemView, couponItem);
            realIds.add(Long.valueOf(couponItem.id));
        }
        // 移除不在本次数据中的旧卡片
        for (int index = this.container.getChildCount() - 1; index >= 0; index--) {
            View child = this.container.getChildAt(index);
            // Every child of container must carry a Long tag, since the tag is cast to Long before
            // it is compared with the ids of this render.
            if (child != null && !realIds.contains(((Long) child.getTag()).longValue())) {
                this.container.removeView(child);
            }
        }
    }

    private void bindCouponByType(final CouponItemView couponItemView, final CouponItem couponItem) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "544f4a3f56fba6b326101c5eed8845c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "544f4a3f56fba6b326101c5eed8845c4");
            return;
        }
        // Types are compared as strings, so couponItem.type must not be null: a switch on a null
        // String throws NullPointerException. Only "1" and "2" are remembered in fields, and "4"
        // and any unknown type get the default link behaviour.
        switch (couponItem.type) {
            case "1":
                this.firstCardView = couponItemView;
                bindLinkClick(couponItemView, couponItem);
                return;
            case "2":
                this.secondCardView = couponItemView;
                bindCardCountClick(couponItemView, couponItem);
                return;
            case "3":
                bindBalanceClick(couponItemView, couponItem);
                return;
            case "4":
                bindDefaultClick(couponItemView, couponItem);
                return;
            default:
                bindDefaultClick(couponItemView, couponItem);
                return;
        }
    }

    private void bindDefaultClick(final CouponItemView couponItemView, final CouponItem couponItem) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "e37fc50fc140fcc833a171e7febfbdc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "e37fc50fc140fcc833a171e7febfbdc8");
        } else {
            // The listener reads the link when the tap happens, not when it is bound, so a later
            // setLink on the same view changes where the tap goes.
            couponItemView.setOnClickListener(view -> onDefaultItemClick(couponItem, couponItemView, view));
        }
    }

    private void onDefaultItemClick(CouponItem couponItem, CouponItemView couponItemView, View view) {
        if (PatchProxy.isSupport(new Object[]{couponItem, couponItemView, view}, this, changeQuickRedirect, false, "07dc6b067a8da34867c248beb5fcbfd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItem, couponItemView, view}, this, changeQuickRedirect, false, "07dc6b067a8da34867c248beb5fcbfd1");
            return;
        }
        couponItem.reportClick();
        // Opens the card's own link directly, without going through loginHelper.
        MovieIntents.openUri(getContext(), couponItemView.getLink());
    }

    private void bindLinkClick(final CouponItemView couponItemView, final CouponItem couponItem) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "f814f3a67e5b233969f4fb46b37e5656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "f814f3a67e5b233969f4fb46b37e5656");
        } else {
            couponItemView.setOnClickListener(view -> onLinkItemClick(couponItem, couponItemView, view));
        }
    }

    /**
     * Handles a tap on a type "1" card. The analytics click is reported first, then the
     * login-gated open is scheduled, and the red dot is cleared last.
     */
    private void onLinkItemClick(CouponItem couponItem, CouponItemView couponItemView, View view) {
        if (PatchProxy.isSupport(new Object[]{couponItem, couponItemView, view}, this, changeQuickRedirect, false, "4dd07cfeb3690cf00f70fee451d3b220", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItem, couponItemView, view}, this, changeQuickRedirect, false, "4dd07cfeb3690cf00f70fee451d3b220");
            return;
        }
        couponItem.reportClick();
        // This must run before setRedDot(false), because bindCardLogin picks its task from
        // isRedDotShown and so has to see the dot as it was at the moment of the tap.
        bindCardLogin(couponItemView, this.loginHelper);
        couponItemView.setRedDot(false);
    }

    public final void updateFirstCardDelayed(final int count, final boolean dot) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), new Byte(dot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "844cfe74bfe23c370de0671b50c2a084", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count), new Byte(dot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "844cfe74bfe23c370de0671b50c2a084");
            return;
        }
        // The update runs about 100 ms later through the view's own message queue; if
        // firstCardView is still null by then, updateFirstCard does nothing.
        postDelayed(() -> updateFirstCard(count, dot), 100L);
    }

    private void updateFirstCard(int count, boolean dot) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), new Byte(dot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9c2ca3b281051e8ddd345e64af0453a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count), new Byte(dot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9c2ca3b281051e8ddd345e64af0453a9");
        } else if (this.firstCardView != null) {
            setCardState(this.firstCardView, count, dot);
        }
    }

    private void setCardState(CouponItemView couponItemView, int count, boolean dot) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, new Integer(count), new Byte(dot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4c9c81a5b4b9dca07b6a04a7e05af4b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, new Integer(count), new Byte(dot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4c9c81a5b4b9dca07b6a04a7e05af4b7");
            return;
        }
        // A count of zero or less clears the subtitle; otherwise the count goes through
        // MessageFormat, so 3 becomes "3张" and 1234 becomes "1,234张" with a grouping separator.
        couponItemView.setSubTitle(count <= 0 ? "" : MessageFormat.format("{0}张", Integer.valueOf(count)));
        couponItemView.setRedDot(dot);
    }

    /**
     * Both branches hand afterLoginTodo a task that ends in openLinkOrTradePage with the card's
     * current link; they differ only in whether the lambda is typed as LoginTask.
     */
    private void bindCardLogin(CouponItemView couponItemView, MineActions.LoginCallback loginHelper) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, loginHelper}, this, changeQuickRedirect, false, "98507e98a23ba827e011e13c8c1be50e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, loginHelper}, this, changeQuickRedirect, false, "98507e98a23ba827e011e13c8c1be50e");
        } else if (couponItemView.isRedDotShown()) {
            loginHelper.afterLoginTodo("", (LoginTask) () -> openCardLink(couponItemView));
        } else {
            loginHelper.afterLoginTodo("", () -> buildCardEvent(couponItemView));
        }
    }

    private void openCardLink(CouponItemView couponItemView) {
        if (PatchProxy.isSupport(new Object[]{couponItemView}, this, changeQuickRedirect, false, "2ac86376ff44bce75949b64ec7f941eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView}, this, changeQuickRedirect, false, "2ac86376ff44bce75949b64ec7f941eb");
        } else {
            // The link is read when the post-login task runs, so a link set between the tap and
            // the login completing is the one that is used.
            openLinkOrTradePage(couponItemView.getLink());
        }
    }

    private void buildCardEvent(CouponItemView couponItemView) {
        if (PatchProxy.isSupport(new Object[]{couponItemView}, this, changeQuickRedirect, false, "d388087bbef9da20c53aee9b84d0997f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView}, this, changeQuickRedirect, false, "d388087bbef9da20c53aee9b84d0997f");
        } else {
            openLinkOrTradePage(couponItemView.getLink());
        }
    }

    private void openLinkOrTradePage(String link) {
        if (PatchProxy.isSupport(new Object[]{link}, this, changeQuickRedirect, false, "c7759fadf6d45a5a2b2a3b1e33386b81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{link}, this, changeQuickRedirect, false, "c7759fadf6d45a5a2b2a3b1e33386b81");
            return;
        }
        // A null or empty link falls back to an ACTION_VIEW intent for the "mine/voucher" route
        // built by MovieIntents. In both cases the click event is reported after navigation has
        // been started.
        if (!TextUtils.isEmpty(link)) {
            MovieIntents.openUri(getContext(), link);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("mine/voucher"));
            getContext().startActivity(intent);
        }
        reportAnalyseEvent(builder -> buildLinkClickEvent(builder));
    }

    private static IAnalyseClient.AnalyseEventBuilder buildLinkClickEvent(IAnalyseClient.AnalyseEventBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, null, changeQuickRedirect, true, "b753eacbeed3355cd9ce1bf88b76e9e0", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{builder}, null, changeQuickRedirect, true, "b753eacbeed3355cd9ce1bf88b76e9e0");
        }
        return builder.setPageId("b_thobajo4").setEventName("click");
    }

    private void bindCardCountClick(final CouponItemView couponItemView, final CouponItem couponItem) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "9aff84ba03a07e0c7e9289fb39026616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "9aff84ba03a07e0c7e9289fb39026616");
            return;
        }
        // The count is loaded only while the subtitle is empty. setCardInfo always writes a
        // non-empty subtitle, so later renders of the same view skip the load for as long as that
        // text stays set, and refresh is the path that reloads it.
        if (TextUtils.isEmpty(couponItemView.getSubTitle())) {
            loadCardCount(showCardCount -> applyCardCount(couponItemView, showCardCount));
        }
        couponItemView.setOnClickListener(view -> onCardCountItemClick(couponItem, couponItemView, view));
    }

    private void applyCardCount(CouponItemView couponItemView, ShowCardCount showCardCount) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, showCardCount}, this, changeQuickRedirect, false, "2ee5ab3412dafb1ade753f271af6f8ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, showCardCount}, this, changeQuickRedirect, false, "2ee5ab3412dafb1ade753f271af6f8ec");
        } else if (showCardCount != null && showCardCount.success && showCardCount.data != null && !TextUtils.isEmpty(showCardCount.data.url)) {
            setCardInfo(couponItemView, showCardCount.data.count, showCardCount.data.url);
        } else {
            setCardInfo(couponItemView, -1, "");
        }
    }

    private void onCardCountItemClick(CouponItem couponItem, CouponItemView couponItemView, View view) {
        if (PatchProxy.isSupport(new Object[]{couponItem, couponItemView, view}, this, changeQuickRedirect, false, "a4d23976fbc9509a73e8bdc14623dc19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItem, couponItemView, view}, this, changeQuickRedirect, false, "a4d23976fbc9509a73e8bdc14623dc19");
            return;
        }
        couponItem.reportClick();
        // The link used after login is whatever the latest card-count load stored with
        // setLinkCount; if it is still empty, bindCardCountLogin opens nothing.
        bindCardCountLogin(couponItemView, this.loginHelper);
    }

    /**
     * Reloads the type "2" count only if such a card has been bound. A successful reload also
     * calls callOnClick, which reports a click and runs the login-gated navigation exactly as a
     * tap would.
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bccbfd258a66a51d98f930d143dbe49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bccbfd258a66a51d98f930d143dbe49");
        } else if (this.secondCardView != null) {
            loadCardCount(showCardCount -> applySecondCardCount(showCardCount));
        }
    }

    private void applySecondCardCount(ShowCardCount showCardCount) {
        if (PatchProxy.isSupport(new Object[]{showCardCount}, this, changeQuickRedirect, false, "42e2d64ba7e63b12a75c2ff568959931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{showCardCount}, this, changeQuickRedirect, false, "42e2d64ba7e63b12a75c2ff568959931");
        } else if (showCardCount != null && showCardCount.success && showCardCount.data != null && !TextUtils.isEmpty(showCardCount.data.url)) {
            setCardInfo(this.secondCardView, showCardCount.data.count, showCardCount.data.url);
            // callOnClick runs the listener set in bindCardCountClick, so a valid refresh result
            // triggers onCardCountItemClick without any user tap.
            this.secondCardView.callOnClick();
        } else {
            setCardInfo(this.secondCardView, -1, "");
        }
    }

    private void setCardInfo(CouponItemView couponItemView, int count, String url) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, new Integer(count), url}, this, changeQuickRedirect, false, "95c64206c9b7aea056bafeaef2ef0879", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, new Integer(count), url}, this, changeQuickRedirect, false, "95c64206c9b7aea056bafeaef2ef0879");
            return;
        }
        // Counts of zero or less, including the -1 used for failed loads, show "开卡即省", and 2 shows
        // "2张". The url always replaces the stored link, so a failed load leaves the card with an
        // empty link.
        couponItemView.setSubTitle(count <= 0 ? "开卡即省" : MessageFormat.format("{0}张", Integer.valueOf(count)));
        couponItemView.setLink(url);
    }

    private void loadCardCount(Action1<ShowCardCount> onNext) {
        if (PatchProxy.isSupport(new Object[]{onNext}, this, changeQuickRedirect, false, "dacbb8b5ed508d7f3849a78cf53a2d6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onNext}, this, changeQuickRedirect, false, "dacbb8b5ed508d7f3849a78cf53a2d6b");
        } else {
            // The "prefer_cache" argument is passed on to loadShowCardCount. RxLifecycle.bindView
            // ends the subscription when this view is detached, so no callback reaches a detached
            // view. Errors go to onCardCountError rather than crashing the subscriber.
            this.localService.loadShowCardCount("prefer_cache").compose(RxUtils.applySchedulers()).compose(com.trello.rxlifecycle.RxLifecycle.bindView(this)).subscribe(onNext, e -> onCardCountError(onNext, e));
        }
    }

    /**
     * Turns any load error into a call of onNext with null, so every caller must accept a null
     * result and render its fallback state from it.
     */
    private static void onCardCountError(Action1 onNext, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{onNext, e}, null, changeQuickRedirect, true, "e2919a54e16fd00bf42516e12e6699ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onNext, e}, null, changeQuickRedirect, true, "e2919a54e16fd00bf42516e12e6699ee");
            return;
        }
        e.printStackTrace();
        onNext.call(null);
    }

    private void bindCardCountLogin(final CouponItemView couponItemView, MineActions.LoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, loginCallback}, this, changeQuickRedirect, false, "aa5b2a509af6dc4e94afeb490502c1b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, loginCallback}, this, changeQuickRedirect, false, "aa5b2a509af6dc4e94afeb490502c1b5");
        } else {
            // After login, the card opens only if it has a link; with an empty link nothing opens
            // and no redirect event is reported.
            loginCallback.afterLoginTodo("", (LoginAction) () -> buildRedirectEvent(couponItemView));
        }
    }

    private void buildRedirectEvent(CouponItemView couponItemView) {
        if (PatchProxy.isSupport(new Object[]{couponItemView}, this, changeQuickRedirect, false, "f8de4cb39a923be70691e0c18df5f77b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView}, this, changeQuickRedirect, false, "f8de4cb39a923be70691e0c18df5f77b");
        } else if (!TextUtils.isEmpty(couponItemView.getLink())) {
            MovieIntents.openUri(getContext(), couponItemView.getLink());
            // The redirect click event is sent only after a non-empty link has been opened.
            reportAnalyseEvent(builder -> buildRedirectClickEvent(builder));
        }
    }

    private static IAnalyseClient.AnalyseEventBuilder buildRedirectClickEvent(IAnalyseClient.AnalyseEventBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, null, changeQuickRedirect, true, "900a5ebdd434aec5b4f08d4f14e7f863", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{builder}, null, changeQuickRedirect, true, "900a5ebdd434aec5b4f08d4f14e7f863");
        }
        return builder.setPageId("b_uzn9fhhs").setEventName("click");
    }

    private void bindBalanceClick(final CouponItemView couponItemView, final CouponItem couponItem) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "6ed330b5020e5039efc0752eabcb242c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, couponItem}, this, changeQuickRedirect, false, "6ed330b5020e5039efc0752eabcb242c");
            return;
        }
        // The balance is loaded while the subtitle is empty. setBalanceSubTitle can leave it empty
        // for a zero, negative or missing balance, so in those cases the load repeats on every
        // render of the card.
        if (TextUtils.isEmpty(couponItemView.getSubTitle())) {
            loadBalance(moneyLeft -> applyBalance(couponItemView, moneyLeft));
        }
        couponItemView.setOnClickListener(view -> onBalanceItemClick(couponItem, couponItemView, view));
    }

    private void applyBalance(CouponItemView couponItemView, MovieEnjoyCardMoneyLeft movieEnjoyCardMoneyLeft) {
        String balance = "";
        if (PatchProxy.isSupport(new Object[]{couponItemView, movieEnjoyCardMoneyLeft}, this, changeQuickRedirect, false, "5a3eb3178c6685f7ae6e6c1db34f2b3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, movieEnjoyCardMoneyLeft}, this, changeQuickRedirect, false, "5a3eb3178c6685f7ae6e6c1db34f2b3d");
            return;
        }
        // A null response, which onBalanceError passes on failure, or an empty amount leaves
        // balance empty, and the subtitle is then cleared.
        if (movieEnjoyCardMoneyLeft != null && !TextUtils.isEmpty(movieEnjoyCardMoneyLeft.amount)) {
            balance = movieEnjoyCardMoneyLeft.amount;
        }
        setBalanceSubTitle(couponItemView, balance);
    }

    private void onBalanceItemClick(CouponItem couponItem, CouponItemView couponItemView, View view) {
        if (PatchProxy.isSupport(new Object[]{couponItem, couponItemView, view}, this, changeQuickRedirect, false, "b91d0dff225d54ff6af2264cdd33dd15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItem, couponItemView, view}, this, changeQuickRedirect, false, "b91d0dff225d54ff6af2264cdd33dd15");
            return;
        }
        couponItem.reportClick();
        bindBalanceLogin(couponItemView, this.loginHelper);
    }

    private void setBalanceSubTitle(CouponItemView couponItemView, String balance) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, balance}, this, changeQuickRedirect, false, "b4cc358a1e4d6aa1f7b36e05d57adfce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, balance}, this, changeQuickRedirect, false, "b4cc358a1e4d6aa1f7b36e05d57adfce");
            return;
        }
        String subTitle = "";
        if (!TextUtils.isEmpty(balance)) {
            try {
                // Positive amounts get a yuan sign, so "12.5" becomes "¥12.5", while "0" or "-3"
                // give an empty subtitle. An amount that cannot be parsed as a number is still
                // shown with the sign, so "abc" becomes "¥abc".
                subTitle = Double.parseDouble(balance) > 0.0d ? "¥" + balance : "";
            } catch (NumberFormatException e) {
                e.printStackTrace();
                subTitle = "¥" + balance;
            }
        }
        couponItemView.setSubTitle(subTitle);
    }

    private void loadBalance(Action1<MovieEnjoyCardMoneyLeft> onNext) {
        if (PatchProxy.isSupport(new Object[]{onNext}, this, changeQuickRedirect, false, "760fe3a37470de4200c5fbfa17cea748", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onNext}, this, changeQuickRedirect, false, "760fe3a37470de4200c5fbfa17cea748");
        } else {
            // Uses the same threading and lifecycle binding as loadCardCount; the arguments "1"
            // and true go unchanged to getEnjoyCardMoneyLeft2.
            this.enjoyCardService.getEnjoyCardMoneyLeft2("1", true).compose(RxUtils.applySchedulers()).compose(com.trello.rxlifecycle.RxLifecycle.bindView(this)).subscribe(onNext, e -> onBalanceError(onNext, e));
        }
    }

    /**
     * As with the card count, a failure reaches the success callback as null, which applyBalance
     * turns into an empty subtitle.
     */
    private static void onBalanceError(Action1 onNext, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{onNext, e}, null, changeQuickRedirect, true, "713c5e924f1aaa92dd7e6a0dd9a8c6c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onNext, e}, null, changeQuickRedirect, true, "713c5e924f1aaa92dd7e6a0dd9a8c6c0");
            return;
        }
        e.printStackTrace();
        onNext.call(null);
    }

    private void bindBalanceLogin(final CouponItemView couponItemView, MineActions.LoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{couponItemView, loginCallback}, this, changeQuickRedirect, false, "4ec5d89b19af968c6bdacc23ca15ee54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView, loginCallback}, this, changeQuickRedirect, false, "4ec5d89b19af968c6bdacc23ca15ee54");
            return;
        }
        // Unlike the other login-gated paths, the balance click event is reported as soon as the
        // task has been handed to afterLoginTodo, not inside the task after navigation.
        loginCallback.afterLoginTodo("", () -> buildViewEvent(couponItemView));
        reportAnalyseEvent(builder -> buildBalanceClickEvent(builder));
    }

    private void buildViewEvent(CouponItemView couponItemView) {
        if (PatchProxy.isSupport(new Object[]{couponItemView}, this, changeQuickRedirect, false, "623b534205f8e18e0c621686fba99f31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponItemView}, this, changeQuickRedirect, false, "623b534205f8e18e0c621686fba99f31");
            return;
        }
        // A fixed built-in URI is used whenever the card carries no link of its own, so a balance
        // tap always opens some page once login completes.
        String url = "examplemovie://www.app.example/mrn?mrn_biz=movie&mrn_entry=moviechannel-zihexin&mrn_component=moviechannel-zihexin";
        if (!TextUtils.isEmpty(couponItemView.getLink())) {
            url = couponItemView.getLink();
        }
        MovieIntents.openUri(getContext(), url);
    }

    private static IAnalyseClient.AnalyseEventBuilder buildBalanceClickEvent(IAnalyseClient.AnalyseEventBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, null, changeQuickRedirect, true, "b315694124161f1c631dcdc2c5843013", 4611686018427387904L)) {
            return (IAnalyseClient.AnalyseEventBuilder) PatchProxy.accessDispatch(new Object[]{builder}, null, changeQuickRedirect, true, "b315694124161f1c631dcdc2c5843013");
        }
        // Adds this path's page id and the click event name to the builder that reportAnalyseEvent
        // has already given its page name.
        return builder.setPageId("b_db5gznof").setEventName("click");
    }

    /**
     * 登录后执行的任务标记
     */
    public interface LoginAction extends Runnable {
    }

    /**
     * 登录后执行的任务标记
     */
    public interface LoginTask extends Runnable {
    }
}

/*
 * Builds the order block of the "mine" page. The three-argument constructor inflates a layout,
 * looks up its rows and text views, wires the order rows to click handlers, and puts every row
 * into its empty state. Callers then push data through updateCoupon, setCardData, setEnjoyData and
 * setAdxData. Each of these rewrites one row's text, trailing arrow or visibility, and the coupon,
 * card and ADX updates also install that row's click listener. All clicks go to the single public
 * listener field, which may be null, and every click handler reports the click to
 * SensorsDataAutoTrackHelper whether or not a listener is set.
 */
package com.sankuai.movie.mine.mineorder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.meituan.movie.model.datarequest.mine.bean.ShowCardCount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardMoneyLeft;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * The public view fields are filled in the three-argument constructor. A row can only be updated
 * after that lookup has run.
 */
public class MineOrderBlock extends FrameLayout {
    /**
     * Static hook passed to every PatchProxy.isSupport check in this class, including the checks
     * in the two anonymous listeners.
     */
    public static ChangeQuickRedirect patchRedirect;

    //影券领取布局
    public LinearLayout couponLayout;
    //我的影卡布局
    public LinearLayout cardLayout;
    //享+会员布局
    public LinearLayout enjoyLayout;
    //adx位布局
    public LinearLayout adxLayout;

    //影券
    public TextView couponCountText;
    /**
     * Red dot beside the coupon row. It is shown when updateCoupon receives hasNew, and hidden
     * again after a coupon click reaches a listener.
     */
    public View couponRedDot;
    //影卡
    public TextView cardCountText;
    //享+会员卡
    public TextView enjoyMoneyText;
    //ADX数据
    public TextView adxTitleText;
    public TextView adxContentText;
    /**
     * Corner badge, visible only when the ADX data carries a non-empty "tip" item.
     */
    public TextView adxCornerText;

    //全部订单
    public LinearLayout movieLayout;
    /**
     * Order entry rows, each forwarding its click to the matching listener method.
     */
    public LinearLayout showLayout;
    public LinearLayout onlineLayout;
    public LinearLayout shopLayout;

    /**
     * Receiver for every click in the block and may stay null. Without it clicks are only tracked,
     * and the coupon red dot is not cleared.
     */
    public OrderBlockListener listener;

    /**
     * Callbacks the host implements. Only card and ADX clicks carry data: the card URL, which is
     * empty when unknown, and the ad object last passed to setAdxData.
     */
    public interface OrderBlockListener {
        void onEnjoyClicked();

        void onMovieClicked();

        void onShowClicked();

        void onOnlineClicked();

        void onShopClicked();

        void onCardClicked(String url);

        void onAdxClicked(CustomizeMaterialAdVO adx);

        void onCouponClicked();
    }

    public MineOrderBlock(Context context) {
        this(context, null);
        // By this point the delegated constructors have already run the full set-up, so a
        // dispatched call here runs in addition to it.
        if(PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "444152a5e6669110bf82070c3b0d952a", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "444152a5e6669110bf82070c3b0d952a");
        }
    }

    public MineOrderBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // As in the one-argument constructor, the three-argument body has already finished before
        // this check runs.
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "7c16ca5e690d15d98022075f0740f9e5", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "7c16ca5e690d15d98022075f0740f9e5");
        }
    }

    public MineOrderBlock(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When isSupport answers true, accessDispatch takes the call and the set-up below, layout
        // inflation included, is skipped.
        if(PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "a06e53b8d3b211179475b01322e053e8", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "a06e53b8d3b211179475b01322e053e8");
            return;
        }
        // Inflates with this FrameLayout as the parent, so the findViewById lookups below search
        // the freshly attached layout.
        inflate(getContext(), R.layout.mine_order_block, this);

        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        cardLayout = (LinearLayout) findViewById(R.id.ll_card);
        enjoyLayout = (LinearLayout) findViewById(R.id.ll_enjoy);
        adxLayout = (LinearLayout) findViewById(R.id.ll_adx);

        couponCountText = (TextView) findViewById(R.id.tv_coupon_count);
        couponRedDot = findViewById(R.id.coupon_red_dot);
        cardCountText = (TextView) findViewById(R.id.tv_card_count);
        enjoyMoneyText = (TextView) findViewById(R.id.tv_enjoy_money);
        adxTitleText = (TextView) findViewById(R.id.tv_adx_title);
        adxContentText = (TextView) findViewById(R.id.tv_adx_content);
        adxCornerText = (TextView) findViewById(R.id.tv_adx_corner);

        movieLayout = (LinearLayout) findViewById(R.id.ll_movie);
        showLayout = (LinearLayout) findViewById(R.id.ll_show);
        onlineLayout = (LinearLayout) findViewById(R.id.ll_online);
        shopLayout = (LinearLayout) findViewById(R.id.ll_shop);

        // The order rows get fixed listeners here. The coupon, card and ADX rows get theirs from
        // their update methods, which are called just below.
        enjoyLayout.setOnClickListener(MineOrderBlock.this::onEnjoyClick);
        movieLayout.setOnClickListener(MineOrderBlock.this::onMovieClick);
        showLayout.setOnClickListener(MineOrderBlock.this::onShowClick);
        onlineLayout.setOnClickListener(MineOrderBlock.this::onOnlineClick);
        shopLayout.setOnClickListener(MineOrderBlock.this::onShopClick);

        // Puts the coupon, card and enjoy rows into their zero state and installs the coupon and
        // card click listeners.
        resetData();
        // Hides the ADX row until real ad data arrives.
        setAdxData(null);
    }

    /*** 享+会员卡 ***/
    private void onEnjoyClick(View v) {
        // Click handler for the enjoy-card row. The click is tracked both when the call is
        // dispatched and in the normal path.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "e98dc04c5c461d4f5ed6f57a58012560", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "e98dc04c5c461d4f5ed6f57a58012560");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) listener.onEnjoyClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*** 电影订单 ***/
    private void onMovieClick(View v) {
        // Forwards a movie-order click to the listener when one is set, then tracks it.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "4d47020b09b6001a2da88efa8ecfabba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "4d47020b09b6001a2da88efa8ecfabba");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) listener.onMovieClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 演出订单
     ***/
    private void onShowClick(View v) {
        // Same pattern for the show-order row.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "8bb822b93e9119921086b5f02410fd76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "8bb822b93e9119921086b5f02410fd76");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) listener.onShowClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 在线娱乐
     ***/
    private void onOnlineClick(View v) {
        // Same pattern for the online-entertainment row.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "a428858e208ebae0eee11b29eca34ce8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "a428858e208ebae0eee11b29eca34ce8");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) listener.onOnlineClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 卖品订单
     ***/
    private void onShopClick(View v) {
        // Same pattern for the snack-order row.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "a234b3d1cc503dfb20f506146819a2ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "a234b3d1cc503dfb20f506146819a2ee");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) listener.onShopClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*** 影券 ***/
    public final void updateCoupon(int count, boolean hasNew) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{new Integer(count), new Byte(hasNew ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "0d28e9c67bab468760bf620fd114026d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count), new Byte(hasNew ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "0d28e9c67bab468760bf620fd114026d");
            return;
        }
        // Zero shows the zero-coupon text with a right-hand arrow. Any other count, negatives
        // included, is formatted into mine_seatcoupon_count and the arrow is removed, so count 3
        // shows that string filled with 3 and no arrow.
        if (count == 0) {
            couponCountText.setText(R.string.mine_seatcoupon_0);
            couponCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mine_coupon_arrow, 0);
        } else {
            couponCountText.setText(getContext().getString(R.string.mine_seatcoupon_count, count));
            couponCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        couponRedDot.setVisibility(hasNew ? View.VISIBLE : View.GONE);
        // The coupon row's listener is installed here and not in the constructor, so it exists
        // only after the first call. resetData makes that first call during construction.
        couponLayout.setOnClickListener(MineOrderBlock.this::onCouponClick);
    }

    /**
     * 影券点击
     ***/
    private void onCouponClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "8b43a43c22e9ee87b91f13e88877d3c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "8b43a43c22e9ee87b91f13e88877d3c5");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The red dot is cleared only when a listener received the click, so without a listener
        // the new-coupon hint stays visible.
        if (listener != null) {
            listener.onCouponClicked();
            couponRedDot.setVisibility(GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*** 影卡 ***/
    public void setCardData(ShowCardCount data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "5751644b0f93bd8608c7531912b8a33b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "5751644b0f93bd8608c7531912b8a33b");
            return;
        }
        // Count and url fall back to 0 and "" unless data is non-null, marked successful and
        // carries a payload. For example, success false with a payload count of 5 still yields 0.
        final int count = data != null && data.success && data.data != null ? data.data.count : 0;
        final String url = data != null && data.success && data.data != null && !TextUtils.isEmpty(data.data.url) ? data.data.url : "";
        // The branch below sets the same text again and also picks the arrow: shown for 0, removed
        // otherwise.
        cardCountText.setText(count == 0 ? getContext().getString(R.string.mine_card_0) : getContext().getString(R.string.mine_card_count, count));
        if (count == 0) {
            cardCountText.setText(R.string.mine_card_0);
            cardCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mine_coupon_arrow, 0);
        } else {
            cardCountText.setText(getContext().getString(R.string.mine_card_count, count));
            cardCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Each call replaces the previous listener and captures this call's url, so a click
        // reports the url from the latest data.
        cardLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                if(PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "9c813c81b820fb47b04a6b22fe5780e2", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "9c813c81b820fb47b04a6b22fe5780e2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) listener.onCardClicked(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /*** 享+会员卡 ***/
    public void setEnjoyData(MovieEnjoyCardMoneyLeft data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "823b5a55791c81079186df1cb664e140", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "823b5a55791c81079186df1cb664e140");
            return;
        }
        // The defaults are the zero text with an arrow. They change only when amount parses to a
        // value above zero.
        boolean noMoney = true;
        String left = getContext().getString(R.string.mine_enjoycard_0);
        if (data != null && !TextUtils.isEmpty(data.amount)) {
            try {
                // The parsed double is concatenated in its Java string form, so "12.5" shows as
                // "¥12.5" and "10" shows as "¥10.0".
                double amount = Double.parseDouble(data.amount);
                if (amount > 0) {
                    noMoney = false;
                    left = "¥" + amount;
                }
            } catch (NumberFormatException e) {
            }
        }
        // Non-numeric, zero and negative amounts all reach this line as no money, and only that
        // case shows the arrow, matching the zero state of the coupon and card rows.
        enjoyMoneyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, noMoney ? R.drawable.mine_coupon_arrow : 0, 0);
        enjoyMoneyText.setText(left);
    }

    /*** ADX ***/
    public void setAdxData(CustomizeMaterialAdVO data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "db8260bba9a5306ba0897d6653434266", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "db8260bba9a5306ba0897d6653434266");
            return;
        }
        // Null data, a missing item list or an empty list hide both the row and its badge, which
        // is the state the constructor sets.
        if (data == null || data.materialItems == null || data.materialItems.isEmpty()) {
            adxLayout.setVisibility(GONE);
            adxCornerText.setVisibility(GONE);
            return;
        }
        adxLayout.setVisibility(VISIBLE);
        // The badge is hidden before the loop so that it reappears only if this data has a
        // non-empty tip.
        adxCornerText.setVisibility(GONE);
        // Items are matched by code. A later item with the same code overwrites an earlier one,
        // unknown codes are ignored, and title or subtitle text from earlier data stays when no
        // matching item is present.
        for (CustomizeMaterialItemVO item : data.materialItems) {
            if ("title".equals(item.code)) {
                adxTitleText.setText(item.value);
            } else if ("subtitle".equals(item.code)) {
                adxContentText.setText(item.value);
            } else if ("tip".equals(item.code) && !TextUtils.isEmpty(item.value)) {
                adxCornerText.setText(item.value);
                adxCornerText.setVisibility(VISIBLE);
            }
        }
        // Each non-empty call replaces this listener, and the listener hands the same data object
        // back to the host.
        adxLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                if(PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "970a4c75193e42c454bdd1ded619c850", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "970a4c75193e42c454bdd1ded619c850");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onAdxClicked(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns the coupon, card and enjoy rows to their zero state. The ADX row is left as it is,
     * so hiding it needs a separate setAdxData(null).
     */
    public final void resetData() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "835d3ef776852fdfd3427b4d53dd24c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "835d3ef776852fdfd3427b4d53dd24c4");
            return;
        }
        // A zero count with no new flag hides the red dot and also re-attaches the coupon click
        // listener.
        updateCoupon(0, false);
        setCardData(null);
        setEnjoyData(null);
    }
}

/*
 * A custom ConstraintLayout that shows a row of three entries (coupons, discounts and a card),
 * each with a count or amount, and opens a page for each one when its icon is tapped. Callers push
 * data in through setCouponCount, setDiscountCount and setDrareVelCard, and resetViews restores
 * the empty look. bindActions must run before any tap works, because it is the only place the
 * click listeners are attached, and it also writes the default texts. Each tap hands a Runnable to
 * MineActions.LoginCallback.afterLoginTodo, and the page opens when that Runnable runs. Two pieces
 * of state link the setters to the taps: jumpUrl, which the discount tap reads, and the red dot's
 * visibility, which decides the Runnable type for the coupon tap.
 */
package com.sankuai.movie.mine.view;

import com.sankuai.movie.mine.MineActions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.MineCenterFragmentNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;

public class MineCouponCenterView extends ConstraintLayout {

    /**
     * Shared by all instances and passed to every PatchProxy.isSupport and accessDispatch call
     * here; when PatchProxy reports support, the call is dispatched to it and the rest of the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView couponCountView;
    public TextView discountCountView;
    public TextView cardCountView;
    /**
     * Its visibility is both display and state: openVoucherAfterLogin reads it to choose the
     * Runnable type, and openVoucherPage hides it.
     */
    public View redDotView;
    public ImageView couponIcon;
    public ImageView discountIcon;
    public ImageView cardIcon;
    /**
     * Target for the discount tap. The constructor sets it to "", setDiscountCount replaces it,
     * resetViews clears it, and the discount click reads it.
     */
    public String jumpUrl;

    public MineCouponCenterView(Context context) {
        // Chains through the two-argument constructor into the three-argument one, so the layout
        // is already inflated before this PatchProxy check runs; nothing follows the dispatch, so
        // no return is needed.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6b4dc3097fcfb0a9b85b09cde1c72acb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6b4dc3097fcfb0a9b85b09cde1c72acb");
        }
    }

    public MineCouponCenterView(Context context, AttributeSet attrs) {
        // Chains with defStyleAttr 0; as with the one-argument constructor, the full setup has
        // already run by the time this check executes.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1dd24261d7e3452bda22f93b6cdad2fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1dd24261d7e3452bda22f93b6cdad2fe");
        }
    }

    public MineCouponCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "af58b7c1e9f9e4351fd11ba1f96b79f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "af58b7c1e9f9e4351fd11ba1f96b79f9");
            return;
        }
        // Set before initViews, so a discount tap that comes before any setDiscountCount passes ""
        // and openUrl does nothing.
        jumpUrl = "";
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4c579fb894a82dca693142887e20a509", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4c579fb894a82dca693142887e20a509");
            return;
        }
        // Inflates with this view as the attached parent, so the findViewById lookups below search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_coupon_center_view, this);
        redDotView = findViewById(R.id.view_red_dot);
        couponCountView = findViewById(R.id.tv_coupon_count);
        discountCountView = findViewById(R.id.tv_discount_count);
        cardCountView = findViewById(R.id.tv_mao_yan_card_count);
        couponIcon = findViewById(R.id.iv_coupon);
        discountIcon = findViewById(R.id.iv_discount);
        cardIcon = findViewById(R.id.iv_mao_yan_card);
    }

    /**
     * Writes the default texts through the setters and then attaches one listener per icon, each
     * capturing loginCallback; calling it again replaces the listeners with ones bound to the new
     * callback.
     */
    public final void bindActions(MineActions.LoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{loginCallback}, this, changeQuickRedirect, false, "fe489ddcd5945a361e277e7768f2b0cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback}, this, changeQuickRedirect, false, "fe489ddcd5945a361e277e7768f2b0cd");
            return;
        }
        //默认隐藏红点
        setCouponCount(-1, false);
        couponIcon.setOnClickListener(v -> {
            onCouponClick(loginCallback, v);
        });
        // -1 and "" give the "开卡即省" text and clear jumpUrl until real data arrives.
        setDiscountCount(-1, "");
        discountIcon.setOnClickListener(v -> {
            onDiscountClick(loginCallback, v);
        });

        // An empty balance leaves the card text blank.
        setDrareVelCard("");
        cardIcon.setOnClickListener(v -> {
            onCardClick(loginCallback, v);
        });
    }

    private void onCouponClick(MineActions.LoginCallback loginCallback, View v) {
        if (PatchProxy.isSupport(new Object[]{loginCallback, v}, this, changeQuickRedirect, false, "84132f68bd0e03f4a0b7d02f7222251a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback, v}, this, changeQuickRedirect, false, "84132f68bd0e03f4a0b7d02f7222251a");
            // The click is still reported to SensorsDataAutoTrackHelper on the dispatched path, so
            // tracking does not depend on which path handles the tap.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        openVoucherAfterLogin(loginCallback);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onDiscountClick(MineActions.LoginCallback loginCallback, View v) {
        if (PatchProxy.isSupport(new Object[]{loginCallback, v}, this, changeQuickRedirect, false, "a0b96d9bd02b4674092660125c240990", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback, v}, this, changeQuickRedirect, false, "a0b96d9bd02b4674092660125c240990");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // jumpUrl is read at tap time and captured by the Runnable, so a setDiscountCount call
        // made while login is pending does not change the target.
        openUrlAfterLogin(loginCallback, jumpUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCardClick(MineActions.LoginCallback loginCallback, View v) {
        if (PatchProxy.isSupport(new Object[]{loginCallback, v}, this, changeQuickRedirect, false, "bb5b566bba07c75967f26cd02a19bf5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback, v}, this, changeQuickRedirect, false, "bb5b566bba07c75967f26cd02a19bf5a");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        openCardAfterLogin(loginCallback);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * @param quantity 数量
     * @param hasNew   是否有新的
     */
    public final void setCouponCount(int quantity, boolean hasNew) {
        if (PatchProxy.isSupport(new Object[]{quantity, hasNew ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "441542d45a1dff299a82ac7125a6878f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{quantity, hasNew ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "441542d45a1dff299a82ac7125a6878f");
            return;
        }
        // A zero or negative count shows nothing; for example, 3 becomes "3张". The -1 passed by
        // bindActions falls into the empty case.
        String countText = quantity <= 0 ? "" : MessageFormat.format("{0}张", quantity);
        couponCountView.setText(countText);
        setViewVisible(redDotView, hasNew);
    }

    /**
     * @param quantity 数量
     * @param url      跳转链接
     */
    public final void setDiscountCount(int quantity, String url) {
        if (PatchProxy.isSupport(new Object[]{quantity, url}, this, changeQuickRedirect, false, "6f47642c52216561560a3dd16dd35731", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{quantity, url}, this, changeQuickRedirect, false, "6f47642c52216561560a3dd16dd35731");
            return;
        }
        // Unlike the coupon text, a zero or negative count shows "开卡即省" instead of blank; 2 gives
        // "2张".
        String countText = quantity <= 0 ? "开卡即省" : MessageFormat.format("{0}张", quantity);
        discountCountView.setText(countText);

        // The url is stored as given; if it is null or "", a later discount tap opens nothing.
        jumpUrl = url;
    }

    public final void triggerDiscountClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "274d721722d5aa1ebbd0cfbfe03bf09f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "274d721722d5aa1ebbd0cfbfe03bf09f");
            return;
        }
        // Runs the listener attached in bindActions directly, with no touch event; before
        // bindActions there is no listener, so nothing happens.
        discountIcon.callOnClick();
    }

    public void setDrareVelCard(String cardBalance) {
        if (PatchProxy.isSupport(new Object[]{cardBalance}, this, changeQuickRedirect, false, "e5d57ae7142889d29867567bbf877c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cardBalance}, this, changeQuickRedirect, false, "e5d57ae7142889d29867567bbf877c04");
            return;
        }
        // Stays blank for null or "" and for any number that is zero or negative.
        String text = "";
        if (!TextUtils.isEmpty(cardBalance)) {
            try {
                double balance = Double.parseDouble(cardBalance);
                if (balance > 0) {
                    // Keeps the original string rather than the parsed number, so "12.50" shows as
                    // "¥12.50", while "0" and "-3" stay blank.
                    text = "¥" + cardBalance;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A value that does not parse as a number is still shown with the prefix; for
                // example, "abc" becomes "¥abc".
                text = "¥" + cardBalance;
            }
        }
        cardCountView.setText(text);
    }


    /**
     * Restores the same texts and hidden dot that bindActions sets through the setters, but leaves
     * the click listeners in place.
     */
    public final void resetViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f75598eefb47ffda0f62693355c92de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f75598eefb47ffda0f62693355c92de");
            return;
        }
        redDotView.setVisibility(GONE);
        couponCountView.setText("");
        discountCountView.setText("开卡即省");
        cardCountView.setText("");
        jumpUrl = "";
    }

    private void setViewVisible(View view, boolean visibility) {
        if (PatchProxy.isSupport(new Object[]{view, visibility ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "194f8fd8a37af246c0417e622bf86189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, visibility ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "194f8fd8a37af246c0417e622bf86189");
            return;
        }
        // Uses GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * 打开优惠券页面
     */
    private void openVoucherAfterLogin(MineActions.LoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{loginCallback}, this, changeQuickRedirect, false, "d9f146a9b079741895bc710ed51a3365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback}, this, changeQuickRedirect, false, "d9f146a9b079741895bc710ed51a3365");
            return;
        }
        Runnable todo;
        // Both branches run openVoucherPage and differ only in runtime type, so whoever receives
        // afterLoginTodo can check for VoucherRunnable to learn whether the dot was showing at tap
        // time.
        if (redDotView.getVisibility() == VISIBLE) {
            todo = (VoucherRunnable) () -> openVoucherPage();
        } else {
            todo = () -> openVoucherPage();
        }
        loginCallback.afterLoginTodo("", todo);
    }

    private void openVoucherPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a81e8f4433a9c75206a4181bf605e207", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a81e8f4433a9c75206a4181bf605e207");
            return;
        }
        // Hidden before navigating, so the next coupon tap sends a plain Runnable until
        // setCouponCount shows the dot again.
        redDotView.setVisibility(GONE);
        // Builds the voucher page URI with no query parameters and opens it as an ACTION_VIEW
        // intent.
        Uri uri = MovieIntents.buildUri("mine/voucher", new String[0]);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        MovieIntents.startIntent(getContext(), intent);
        // Reported only after the intent is started; each of the three entries reports its own
        // bid.
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_thobajo4"));
    }

    /**
     * 优惠折扣等信息
     */
    private void openUrlAfterLogin(MineActions.LoginCallback loginCallback, String url) {
        if (PatchProxy.isSupport(new Object[]{loginCallback, url}, this, changeQuickRedirect, false, "5ae91b16605d9a68896daba77c7e97ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback, url}, this, changeQuickRedirect, false, "5ae91b16605d9a68896daba77c7e97ea");
            return;
        }
        // Tagged as UrlRunnable so it can be told apart from the voucher and card Runnables passed
        // to the same callback.
        loginCallback.afterLoginTodo("", (UrlRunnable) () -> {
            openUrl(url);
        });
    }

    private void openUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "a6c705406cdadd9a229d51255a870ad0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "a6c705406cdadd9a229d51255a870ad0");
            return;
        }
        // A null or empty url starts no intent and reports no event, so the tap does nothing
        // beyond the login handling.
        if (!TextUtils.isEmpty(url)) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            MovieIntents.startIntent(getContext(), intent);
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_uzn9fhhs"));
        }
    }

    /**
     * 打开卡片页面
     */
    private void openCardAfterLogin(MineActions.LoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{loginCallback}, this, changeQuickRedirect, false, "0222fa60018c6a79810cd8997127edc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback}, this, changeQuickRedirect, false, "0222fa60018c6a79810cd8997127edc2");
            return;
        }
        // A plain Runnable with no marker type, unlike the voucher-with-dot and discount taps.
        loginCallback.afterLoginTodo("", () -> openCardPage());
    }


    private void openCardPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6f3cd5a35064bfd9ec399b7ddced298", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6f3cd5a35064bfd9ec399b7ddced298");
            return;
        }
        // The URI joins the two string resources with a fixed query string; changing either
        // resource changes the target of every card tap.
        Uri uri = Uri.parse(
                getContext().getString(R.string.schemehost)
                        + getContext().getString(R.string.mrnpath) + "?"
                        + "mrn_biz=movie&mrn_entry=moviechannel-zihexin&mrn_component=moviechannel-zihexin");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        MovieIntents.startIntent(getContext(), intent);
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_db5gznof"));
    }

    /**
     * Marker interface with no methods of its own; it only tags a lambda so that a callback can
     * tell where the lambda came from.
     */
    public interface UrlRunnable extends Runnable {
    }

    /**
     * Used only when the red dot is visible at the moment of a coupon tap.
     */
    public interface VoucherRunnable extends Runnable {
    }
}

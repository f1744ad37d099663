/*
 * Renders the header above a cinema's deal list. The header shows a plain title with an icon and
 * subtitle, or an activity banner with a coloured tag that can open a web page. It can also show a
 * coupon row that opens a coupon dialog, and, for mixed snack and derivative lists, a pair of
 * selectable tabs. A host calls setDealInfo first to supply the cinema id, deal id and event
 * names, then binds a MovieDealActivityModel through setTitleData or setData, which log view
 * events using those values. Tab clicks update the selection and notify the TabSelectListener.
 * Coupon dialog errors and dismissals are forwarded on a PublishSubject that callers get through
 * getDialogDismissSubject.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.NetworkUtils;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;

public class MovieDealTitleView extends LinearLayout implements DataSetter<MovieDealActivityModel>{
    public static ChangeQuickRedirect changeQuickRedirect;
    public View commonTitle;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public RelativeLayout activityLayout;
    public TextView activityNameView;
    public TextView activityDescView;
    public ImageView arrowView;
    public RelativeLayout couponLayout;
    public TextView couponContentView;
    public TextView couponInfoView;
    public TextView couponLeftView;
    public View dividerView;
    public View topDividerView;
    /**
     * Emits a dialog error's text after a snackbar has shown it, and an empty string each time the
     * coupon dialog is dismissed.
     */
    public PublishSubject<String> dismissSubject;
    /**
     * Zero until setDealInfo runs; it is sent as cinemaid with every event this view logs.
     */
    public long cinemaId;
    public String dealId;
    /**
     * Used both for the banner exposure logged in setData and for onTitleVisible, always paired
     * with referenceTag.
     */
    public String activityEventName;
    public String referenceTag;
    /**
     * Logged only when the user taps a banner that has a jump URL.
     */
    public String jumpEventName;
    /**
     * The snack and derivative tabs. Only a list of both kinds (snackDerivativeType 2) shows them.
     */
    public ViewGroup titleContainerHolder;
    public View titleContainer;
    public TextView snackTabView;
    public TextView derivativeTabView;
    /**
     * Null until a tab is first chosen. setTitleData then defaults it to SNACK, and later rebinds
     * keep whatever was last selected.
     */
    public TabType selectedTab;
    public TabSelectListener tabSelectListener;

    public enum TabType {
        SNACK,
        DERIVATIVE
    }

    public interface TabSelectListener {
        void onTabSelected(TabType type);
    }

    /**
     * Error callback for the coupon dialog's error stream. Its body is only the dispatch check, so
     * an error that ends the stream shows nothing to the user.
     */
    static void onDialogError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, 6202800)) {
            PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, 6202800);
        }
    }

    /**
     * Both constructors create the subject and inflate the layout at construction, so every child
     * reference exists before any bind or dialog call.
     */
    public MovieDealTitleView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5947544)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5947544);
            return;
        }
        dismissSubject = PublishSubject.create();
        initView();
    }

    public MovieDealTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 15693648)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 15693648);
            return;
        }
        dismissSubject = PublishSubject.create();
        initView();
    }

    /**
     * Call this before setData or setTitleData. Those methods read cinemaId, activityEventName and
     * referenceTag when they log, and would otherwise send 0 and nulls.
     */
    public final void setDealInfo(long cinemaId, String dealStr,
                                  String activityEvent, String reference, String jumpEvent) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), dealStr, activityEvent, reference, jumpEvent},
                this, changeQuickRedirect, 1558164)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), dealStr, activityEvent, reference, jumpEvent},
                    this, changeQuickRedirect, 1558164);
            return;
        }
        this.cinemaId = cinemaId;
        this.dealId = dealStr;
        this.activityEventName = activityEvent;
        this.referenceTag = reference;
        this.jumpEventName = jumpEvent;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8125615)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8125615);
            return;
        }
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // lookups below search the inflated children.
        View view = inflate(getContext(), R.layout.movie_deal_list_title, this);
        commonTitle = view.findViewById(R.id.deal_common_title);
        this.titleView = (TextView) view.findViewById(R.id.deal_title);
        this.subtitleView = (TextView) view.findViewById(R.id.deal_title2);
        this.iconView = (ImageView) view.findViewById(R.id.deal_title_icon);
        topDividerView = view.findViewById(R.id.one_px_gray1);
        activityLayout = (RelativeLayout) view.findViewById(R.id.rl_activity);
        activityNameView = (TextView) view.findViewById(R.id.deal_activity_name);
        activityDescView = (TextView) view.findViewById(R.id.deal_activity);
        arrowView = (ImageView) view.findViewById(R.id.deal_activity_arrow);
        this.couponLayout = (RelativeLayout) view.findViewById(R.id.rl_coupons);
        this.couponContentView = (TextView) view.findViewById(R.id.deal_coupon_content);
        this.couponInfoView = (TextView) view.findViewById(R.id.deal_coupon_info);
        this.couponLeftView = (TextView) view.findViewById(R.id.deal_coupon_left);
        this.dividerView = view.findViewById(R.id.one_px_gray);
        titleContainerHolder = (ViewGroup) view.findViewById(R.id.deal_title_tab_holder);
        titleContainer = view.findViewById(R.id.deal_title_tab_container);
        snackTabView = (TextView) view.findViewById(R.id.deal_title_tab_snack);
        derivativeTabView = (TextView) view.findViewById(R.id.deal_title_tab_derivative);
        // Both tabs route through onTabClick, so a click updates the selection before the listener
        // hears of it.
        snackTabView.setOnClickListener(v -> onTabClick(TabType.SNACK));
        derivativeTabView.setOnClickListener(v -> onTabClick(TabType.DERIVATIVE));
    }

    /**
     * Binds the header of a snack/derivative list. snackDerivativeType 2 shows both tabs, the
     * snack one selected, and unionTitle as the title; type 1 titles the block with the
     * derivative label.
     */
    public void setTitleData(MovieDealActivityModel data, int snackDerivativeType, String titleLabel, String unionTitle) {
        // setData runs first so that unionTitle, set below, can replace the title it writes. With
        // null data the rest of the view keeps its earlier content.
        if (data != null) {
            setData(data);
        }
        // Example: with type 2, data.title "Snacks" and titleLabel "Merch", the tabs read "Snacks"
        // and "Merch". On the first bind SNACK is selected.
        if (snackDerivativeType == 2) {
            titleContainer.setVisibility(View.VISIBLE);
            snackTabView.setText(data != null ? data.title : "");
            derivativeTabView.setText(titleLabel);
            if (!TextUtils.isEmpty(unionTitle)) {
                this.titleView.setText(unionTitle);
            }
            // Restores the existing choice on a rebind; the listener is not called here.
            setSelectedTab(selectedTab != null ? selectedTab : TabType.SNACK);
        } else {
            // Any type other than 2 hides the tabs. Only type 1 with a non-empty label replaces
            // the title, so other types keep the title that setData wrote.
            titleContainer.setVisibility(View.GONE);
            if (snackDerivativeType == 1 && !TextUtils.isEmpty(titleLabel)) {
                this.titleView.setText(titleLabel);
            }
        }
    }

    public void setOnTabSelectedListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Marks exactly one tab selected for a non-null type; null clears both. It does not notify the
     * listener.
     */
    public void setSelectedTab(TabType type) {
        selectedTab = type;
        snackTabView.setSelected(type == TabType.SNACK);
        derivativeTabView.setSelected(type == TabType.DERIVATIVE);
    }

    /**
     * The selection changes before the listener runs, so a listener that reads selectedTab sees
     * the new value.
     */
    void onTabClick(TabType type) {
        setSelectedTab(type);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(type);
        }
    }

    public View getTitleContainer() {
        return titleContainer;
    }

    public ViewGroup getTitleContainerHolder() {
        return titleContainerHolder;
    }

    /**
     * Logs the title's exposure each time it scrolls into view.
     */
    public void onTitleVisible() {
        // Builds a fresh map each call and logs under activityEventName with the current cinemaId.
        final Map<String, Object> map = new HashMap<>();
        map.put("cinemaid", String.valueOf(cinemaId));
        MovieStatistics.logView(getContext(), activityEventName, map, referenceTag);
    }

    @Override
    public void setData(MovieDealActivityModel data) {
        // Reads data.title straight away, so data must be non-null; setTitleData checks this
        // before calling.
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 1336129)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 1336129);
            return;
        }
        this.titleView.setText(data.title);
        // defaultValue true selects the plain-title mode: subtitle and icon shown, activity banner
        // hidden.
        if (data.defaultValue) {
            commonTitle.setVisibility(View.VISIBLE);
            activityLayout.setVisibility(View.GONE);
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(data.desc);
            iconView.setVisibility(View.VISIBLE);
            // Loads a resized version of the icon URL through the ImageLoader obtained from the
            // service loader.
            ServiceLoaderFacade.load(getContext(), ImageLoader.class).load(iconView, ImageUrlUtils.getResizedUrl(data.icon, 16, 20));
        } else {
            commonTitle.setVisibility(View.VISIBLE);
        }
        // defaultValue false selects the activity banner and hides the subtitle and icon.
        if (!data.defaultValue) {
            activityLayout.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            ((GradientDrawable) activityNameView.getBackground()).setColor(parseColorSafe(data.color));
            this.activityNameView.setText(data.tag);
            this.activityDescView.setText(data.desc);
            // The same map feeds the exposure log below and the click lambda, so both events carry
            // the same cinemaid string.
            final Map<String, Object> map = new HashMap<>();
            map.put("cinemaid", String.valueOf(cinemaId));
            // With no URL the arrow is hidden and any listener from an earlier bind is removed, so
            // a reused view does not keep an old target.
            if (data.jumpUrl == null || TextUtils.isEmpty(data.jumpUrl)) {
                arrowView.setVisibility(View.GONE);
                activityLayout.setOnClickListener(null);
            } else {
                arrowView.setVisibility(View.VISIBLE);
                activityLayout.setOnClickListener(v -> jumpToActivity(map, data, v));
            }
            // Logs banner exposure on every bind that reaches this branch, not only on the first.
            MovieStatistics.logView(getContext(), activityEventName, map, referenceTag);
        } else {
            activityLayout.setVisibility(View.GONE);
        }
        // The coupon row reads data.couponsContent only when hasCoupons is true, so that content
        // may be null otherwise.
        if (data.hasCoupons) {
            this.couponLayout.setVisibility(View.VISIBLE);
            this.couponLeftView.setText(data.couponsContent.couponTag);
            // 花括号中的文字以高亮色显示
            ViewUtils.setHighlightText(couponContentView, data.couponsContent.leftContent, "{","}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900),
                    12, true);
            this.couponInfoView.setText(data.couponsContent.rightContent);
            couponLayout.setOnClickListener(this::showDetailDialog);
            final Map<String, Object> map = new HashMap<>();
            // The id is put here as a boxed long, whereas the banner branch puts its string form.
            map.put("cinemaid", this.cinemaId);
            MovieStatistics.logView(getContext(), "b_movie_obi227xs_mv", map, this.dealId);
        } else {
            this.couponLayout.setVisibility(View.GONE);
        }
        // The top divider follows the coupon row: shown with it and hidden without it.
        if (data.hasCoupons) {
            topDividerView.setVisibility(View.VISIBLE);
        } else {
            topDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the jump click with the banner's map, then opens data.jumpUrl in a web page intent. The
     * intent is built from the application context and started from this view's context.
     */
    void jumpToActivity(Map map, MovieDealActivityModel data, View view) {
        if (PatchProxy.isSupport(new Object[]{map, data, view}, this, changeQuickRedirect, 7508883)) {
            PatchProxy.accessDispatch(new Object[]{map, data, view}, this, changeQuickRedirect, 7508883);
            return;
        }
        MovieStatistics.logEvent(getContext(), this.jumpEventName, map, this.referenceTag);
        getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(), data.jumpUrl));
    }

    void showDetailDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5674978)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5674978);
            return;
        }
        // Without a network only a snackbar is shown: no click is logged and no dialog opens.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            MovieSnackbarUtils.showSnackbar(getContext(), CopyWriterManager.getInstance(getContext()).getText(R.string.movie_prompt_error_network));
        } else {
            final Map<String, Object> map = new HashMap<>();
            map.put("cinemaid", this.cinemaId);
            MovieStatistics.logClick(getContext(), "b_movie_obi227xs_mc", map, this.dealId);
            // Creates a new dialog on each tap. Its error messages go to showMessage and its
            // dismissal to onDialogDismiss.
            MovieDealCouponDialog dialog = new MovieDealCouponDialog(getContext(), this.dealId, this.cinemaId, "11");
            dialog.getErrorSubject().subscribe(this::showMessage, MovieDealTitleView::onDialogError);
            dialog.setOnDismissListener(this::onDialogDismiss);
            dialog.show();
        }
    }

    /**
     * Shows the dialog's error as a snackbar, then forwards the same text on dismissSubject.
     */
    void showMessage(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 4209592)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 4209592);
            return;
        }
        MovieSnackbarUtils.showSnackbar(getContext(), str);
        dismissSubject.onNext(str);
    }

    void onDialogDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, 6560903)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, 6560903);
        } else {
            // Emits an empty string, while errors arrive through showMessage carrying their text.
            this.dismissSubject.onNext("");
        }
    }

    /**
     * Example: "#FF9900" parses to that colour, while a string Color.parseColor rejects throws
     * inside the try and yields Color.BLACK.
     */
    private int parseColorSafe(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 13563135)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 13563135);
        }
        try {
            return Color.parseColor(str);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    /**
     * Subscribers receive an error message or an empty string on dismissal; nothing is emitted
     * until a coupon dialog has been shown.
     */
    public PublishSubject<String> getDialogDismissSubject() {
        return dismissSubject;
    }
}

/*
 * Shows the seat map for one cinema show, lets the user pick seats, and starts a seat lock when
 * the user confirms. The loader from createLoader fetches a SeatInfo from the network, and
 * onLoadFinished hands it to bindSeatInfo. bindSeatInfo stores it, works out the recommendation
 * groups, fills the header views and passes the map to sectionView. Each seat tap comes back
 * through onSelectChange, which toggles the seat in selectedSeats and redraws the chip row and
 * price through refreshSeatViews. The confirm button runs submitSeats, which checks sold-out
 * state, seat validity, login and the rebooking count before lockSeats runs a LockSeatTask. Most
 * methods first offer the call to changeQuickRedirect and skip their own body when it takes the
 * call.
 */
package com.sankuai.movie.payseat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.inject.Inject;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.movie.model.datarequest.cinema.ShowSeatInfoRequest;
import com.meituan.movie.model.datarequest.cinema.bean.Best;
import com.meituan.movie.model.datarequest.cinema.bean.BestRecommendation;
import com.meituan.movie.model.datarequest.cinema.bean.BestSeatDesc;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBeanMovie;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBeanShow;
import com.meituan.movie.model.datarequest.cinema.bean.SeatInfo;
import com.meituan.movie.model.datarequest.cinema.bean.Seats;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.meituan.movie.model.datarequest.order.bean.SeatOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.analytics.AnalyticsManager;
import com.sankuai.common.analytics.event.AnalyticsEventBuilder;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.LinearDividerLayout;
import com.sankuai.common.views.SectionView;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseDetailFragemnt;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.cinema.util.MovieShowConverter;
import com.sankuai.movie.listener.SelectChangeListener;
import com.sankuai.movie.payseat.model.SeatSelectInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import roboguice.inject.InjectView;

/**
 * The SeatInfo type argument ties the base fragment's loader to seat data. Implementing
 * SelectChangeListener lets sectionView report each tapped seat back to this fragment.
 */
public class SeatInfoFragment extends DrareVelBaseDetailFragemnt<SeatInfo> implements SelectChangeListener {

    /**
     * Static redirect hook checked at the top of most methods. While it is null, every method runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Inject
    private FingerprintManager fingerprintManager;

    /**
     * Chip row that holds the recommended group sizes while nothing is selected, or the selected
     * seat labels otherwise. refreshSeatViews rebuilds it from scratch on every call.
     */
    @InjectView(R.id.selected_seats)
    private LinearDividerLayout seatChipLayout;

    @InjectView(R.id.price)
    private TextView priceView;

    @InjectView(R.id.buy_limit)
    private TextView buyLimitView;

    @InjectView(R.id.price_expression)
    private TextView priceExpressionView;

    @InjectView(R.id.seat_container)
    private LinearLayout seatContainer;

    /**
     * Hidden while no seat is selected, and always hidden when the show is sold out.
     */
    @InjectView(R.id.selected_seat_bar)
    private RelativeLayout selectedBar;

    @InjectView(R.id.confirm)
    private Button confirmButton;

    @InjectView(R.id.empty_info_layout)
    private LinearLayout emptyHintLayout;

    @InjectView(R.id.recommend_title)
    private TextView recommendTitleView;

    @InjectView(R.id.change_show)
    private TextView changeShowButton;

    /**
     * Package-private view that draws the seat map, reports selection changes and answers the seat
     * checks made in submitSeats.
     */
    @InjectView(R.id.section_view)
    SectionView sectionView;

    /**
     * Last loaded data, or null after a failed load. Many methods dereference it, so they can only
     * run after a bind with non-null data.
     */
    SeatInfo seatInfo;

    /**
     * Read from the arguments. When true, the query sends sale=0, the map is disabled and
     * confirming only shows a toast.
     */
    private boolean soldOut;
    private boolean hasRecommendation = false;
    private String cinemaId;
    private String showId;
    private BestRecommendation bestRecommendation;
    /**
     * Container height seen at the last layout pass. onContainerResized scrolls the map by how
     * much the container grew since then.
     */
    private int lastContainerHeight = 0;
    /**
     * Starts empty so the chip and counting code has a list to read before any recommendation
     * arrives. It is replaced only when the data carries a recommendation object.
     */
    private List<Best> recommendList = new ArrayList<Best>();
    /**
     * Number of leading recommendation groups that are usable. Chips at or beyond this index are
     * drawn disabled.
     */
    private int recommendedCount;
    /**
     * -1 means no current lock. It is reset in onCreate and when a code-10 result reports no lock.
     */
    long lockId = -1;
    /**
     * When set, its seats are added under "rec" to the confirm-click analytics.
     */
    Best recommendedBest;
    /**
     * When true, the next bind whose map result is 0 resets the scroll size, requests layout and
     * clears the flag.
     */
    private boolean needsRelayout = false;

    /**
     * Serialized MigrateVO taken from the "migrate" argument. A non-empty value makes this a
     * rebooking, which adds a minimum seat count and migrate order fields.
     */
    private String migrateJson;

    /**
     * Current picks in tap order. Seats are matched by their getSeats() key, so a second tap on
     * the same seat removes it.
     */
    List<SeatSelectInfo> selectedSeats;

    /**
     * This listener only logs an analytics event.
     */
    private View.OnClickListener changeShowClickListener = view -> reportChangeShowClick();
    private View.OnClickListener seatClickListener = new SelectedSeatClickListener(this);
    private View.OnClickListener recommendClickListener = new RecommendSeatClickListener(this);
    /**
     * Held in a final field so the same instance can be removed before it is added again. This
     * keeps at most one copy registered on the container.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener containerLayoutListener = () -> onContainerResized();

    @Override
    public final void onLoadFinished(SeatInfo data, Exception exception) {
        // Success and failure both arrive here; bindSeatInfo tells them apart by whether data is
        // null.
        bindSeatInfo(data, exception);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        // A fresh list is made on each creation, and nothing is restored from savedInstanceState.
        selectedSeats = new ArrayList<SeatSelectInfo>();
        migrateJson = null;
        Bundle args = getArguments();
        // Without arguments, cinemaId and showId keep their previous or default values and no
        // migrate JSON is set.
        if (args != null) {
            soldOut = args.getBoolean(com.sankuai.movie.trade.TradeConstants.KEY_SEAT_EXTRA_FLAG);
            cinemaId = args.getString(com.sankuai.movie.trade.TradeConstants.KEY_CINEMA_ID);
            showId = args.getString(com.sankuai.movie.trade.TradeConstants.KEY_SHOW_ID);
            migrateJson = args.getString("migrate");
        }

        // A newly created fragment never holds a lock.
        lockId = -1;
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent; the base fragment places the returned view.
        return layoutInflater.inflate(R.layout.fragment_seat_info, null);
    }

    protected final String buildQueryString() {
        // Example: soldOut false and showId "123" give "sale=1&showtime=123".
        return new StringBuilder().append("sale=").append(soldOut ? 0 : 1).append("&showtime=").append(showId).toString();
    }

    @Override
    protected final androidx.loader.content.Loader<SeatInfo> createLoader(boolean forceRefresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{forceRefresh}, this, changeQuickRedirect, false)) {
            return (androidx.loader.content.Loader) PatchProxy.accessDispatch(new Object[]{forceRefresh}, this, changeQuickRedirect, false);
        }
        final androidx.fragment.app.FragmentActivity activity = getActivity();
        // The request carries the cinema, the show and the current device fingerprint.
        // forceRefresh is not consulted: the origin is NET on every call.
        final ShowSeatInfoRequest seatInfoRequest = new ShowSeatInfoRequest(cinemaId, showId,
                fingerprintManager.fingerprint());
        final Request.Origin origin = Request.Origin.NET;
        // Base-class preparation runs before the loader is handed back.
        prepareLoader();
        return new RequestLoader<SeatInfo>(activity, seatInfoRequest, origin);
    }

    private void bindSeatInfo(SeatInfo seatInfo, Exception exception) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seatInfo, exception}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seatInfo, exception}, this, changeQuickRedirect, false);
            return;
        }
        // The field is stored even when null, so a failed load drops the earlier data.
        this.seatInfo = seatInfo;
        if (seatInfo != null) {
            sectionView.setOnSelectChangeListener(this);
            // 推荐座位
            if (seatInfo.getIsShowRecommendation() == 1) {
                // Only the value 1 turns recommendations on; any other value turns them off.
                hasRecommendation = true;
                bestRecommendation = seatInfo.getBestRecommendation();
                // If the recommendation object is null, recommendList keeps its previous contents
                // and reportRecommendation counts zero groups.
                if (bestRecommendation != null) {
                    recommendList = bestRecommendation.getBestSeatList();
                }
                reportRecommendation();
            } else {
                hasRecommendation = false;
            }
            // Header, price and chips are filled before setSeatInfo runs, so they reflect the new
            // data even when the map then fails.
            updateSeatInfoViews();
            // setSeatInfo's result picks the outcome. 0 wires the confirm button and shows any
            // remind text, 1 offers a retry dialog, 2 shows the no-section dialog, and any other
            // value does nothing.
            switch(sectionView.setSeatInfo(seatInfo)) {
                case 0:
                    // The confirm button is wired only in this case. After other outcomes it keeps
                    // whatever listener it had before.
                    confirmButton.setOnClickListener(view -> submitSeats(seatInfo));
                    if (!TextUtils.isEmpty(seatInfo.getRemind())) {
                        String remind = seatInfo.getRemind();
                        // When both braces appear, the remind text is colored via
                        // MovieUtils.changeAllTextColorByFlag using "{" and "}" with color_cover.
                        // Otherwise it shows as a plain error dialog with no follow-up action.
                        if (remind.contains("{") && remind.contains("}")) {
                            SpannableStringBuilder spannableStringBuilder = MovieUtils.changeAllTextColorByFlag(remind, "{", "}", getResources().getColor(R.color.color_cover));
                            MovieUtils.showDrarevelDialog(getActivity(), null, spannableStringBuilder, 0, getString(R.string.confirm), "", null, null).show();
                        } else {
                            showErrorDialog(remind, (Runnable) null);
                        }
                    }
                    if (needsRelayout) {
                        sectionView.resetScrollSize();
                        sectionView.requestLayout();
                        needsRelayout = false;
                    }
                    break;
                case 1:
                    // retryRunnable comes from the base class and lets the user trigger another
                    // load.
                    showErrorDialog("座位图加载失败，请重试", retryRunnable);
                    break;
                case 2:
                    MovieUtils.showDrarevelDialog(getActivity(), R.string.seat_no_section_title, R.string.seat_no_section, 0,
                            R.string.confirm, 0, null, null).show();
                    break;
                default:
                    break;
            }
        } else if (exception != null) {
            showErrorDialog(exception.getMessage(), (Runnable) null);
        }
    }

    private void submitSeats(final SeatInfo seatInfo) {
        // Sold-out shows are stopped before any check or analytics.
        if (soldOut) {
            ToastUtils.makeText(getActivity(), R.string.sold_out).show();
            return;
        }

        // An empty string means no seat is selected, which leads to the final toast.
        String seatStr = buildSeatsJson();
        if (!TextUtils.isEmpty(seatStr)) {
            // sectionView's answer decides the path. 0 goes on to login and locking, 1 and 2 show
            // the matching warning toast, and any other value does nothing.
            switch (sectionView.findNeededSeatCount()) {
                case 0:
                    // Login is started with code 102. onActivityResult calls lockSeats for 102
                    // with RESULT_OK, which resumes the flow after login.
                    if (!accountService.isLoggedIn()) {
                        startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 102);
                        ToastUtils.makeText(getActivity(), R.string.already_login).show();
                    } else {
                        // When rebooking, the old order's seat count is the minimum. For example,
                        // needCount 2 with one seat picked shows a toast and returns before
                        // analytics are logged.
                        if (!TextUtils.isEmpty(migrateJson)) {
                            int needCount = gsonProvider.get().fromJson(migrateJson, MigrateVO.class).getSeatCount();
                            if (selectedSeats.size() < needCount) {
                                ToastUtils.makeText(getActivity(), "改签至少选择" + needCount + "个座位").show();
                                return;
                            }
                        }
                        lockSeats();
                    }
                    break;

                case 1:
                    showSeatWarningToast(1);
                    break;

                case 2:
                    showSeatWarningToast(2);
                    break;

                default:
                    break;
            }
            // Analytics are logged after the switch for every non-empty selection, including
            // invalid and not-logged-in cases. Each seat becomes sectionId:rowNum;rowId:columnId;
            // for example "s1:5;5:7", with entries joined by "|".
            JsonObject jsonObject = new JsonObject();
            String seatSelect = "";
            SeatSelectInfo seatSelectInfo;
            for (int i = 0; i < selectedSeats.size(); i++) {
                seatSelectInfo = selectedSeats.get(i);
                seatSelect += seatSelectInfo.getSectionId() + ":" + seatSelectInfo.getRowNum() + ";" + seatSelectInfo.getRowId() + ":" + seatSelectInfo.getColumnId();
                if ((i + 1) != selectedSeats.size()) {
                    seatSelect += "|";
                }
            }
            jsonObject.addProperty("choice", seatSelect);

            if (recommendedBest != null) {
                String rec = "";
                Seats seat;
                for (int j = 0 ; j < recommendedBest.getSeats().size() ; j++) {
                    seat = recommendedBest.getSeats().get(j);
                    rec += seat.getSectionId() + ":" + seat.getRowNum() + ";" + seat.getRowId() + ":" + seat.getColumnId();
                    if ((j + 1) != recommendedBest.getSeats().size()) {
                        rec += "|";
                    }
                }

                jsonObject.addProperty("rec", rec);
            }

            // The event key joins the cinema id and hall id with "_".
            StatUtils.logEvent(seatInfo.getCinemaId() + "_" + seatInfo.getHallId(), "选座页", "点击确认选座按钮", jsonObject.toString());
        } else {
            ToastUtils.makeText(getActivity(), "请至少选择一个座位").show();
        }
    }

    /**
     * The base class's reload is used here to retry the seat lock, not to refetch the seat map.
     */
    protected final void reload() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            lockSeats();
        }
    }

    /**
     * Needs loaded seatInfo and sectionView's selected section, so it can only be called after a
     * successful bind.
     */
    final SeatOrderParams buildOrderParams() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (SeatOrderParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        SeatOrderParams orderParams = new SeatOrderParams();
        orderParams.setCinemaId(seatInfo.getCinemaId());
        orderParams.setCinemaName(seatInfo.getCinemaName());
        orderParams.setMovieId(seatInfo.getMovieId());
        orderParams.setMovieName(seatInfo.getMovieName());
        orderParams.setSectionId(sectionView.selectedSectionId);
        orderParams.setSectionName(sectionView.selectedSectionName);
        orderParams.setSeats(buildSeatsJson());
        // Uses an empty string when no phone is stored.
        orderParams.setUserPhone(dataStore.getString("user_phone", ""));
        orderParams.setSeqNo(seatInfo.getSeqNo());
        orderParams.setFingerprint(fingerprintManager.fingerprint());
        orderParams.setMigrate(buildMigrateParams());
        // The original price is computed for the number of seats currently picked.
        orderParams.setOriginalPrice(TimeFormatUtils.stripTrailingZeros(seatInfo.getPrice(selectedSeats.size())));
        return orderParams;
    }

    /**
     * Without migrate JSON it returns {"migrateTarget":false,"sourceOrderId":-1}. Otherwise
     * migrateTarget is true and sourceOrderId is MigrateVO's seat id.
     */
    private String buildMigrateParams() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        JsonObject jsonObject = new JsonObject();
        MigrateVO migrateVO = null;
        if (!TextUtils.isEmpty(migrateJson)) {
            migrateVO = gsonProvider.get().fromJson(migrateJson, MigrateVO.class);
        }
        jsonObject.addProperty("migrateTarget", migrateVO != null);
        jsonObject.addProperty("sourceOrderId", migrateVO != null ? migrateVO.getSeatId() : -1L);
        return jsonObject.toString();
    }

    private void lockSeats() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Each call creates and runs a new LockSeatTask that holds a reference to this
            // fragment.
            new LockSeatTask(this).execute(new Void[0]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 102:
                lockSeats();
                break;
            case 10:
                // A missing hasLockSeat extra counts as false and resets lockId. Null data leaves
                // lockId unchanged.
                if ((data != null) && !data.getBooleanExtra("hasLockSeat", false)) {
                    lockId = -1;
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Returns -1 when no lock is held.
     */
    public final long getLockId() {
        return lockId;
    }

    /**
     * Clears both the local list and sectionView's count. refreshSeatViews is not called here, so
     * the chip row and price keep their last content until the next refresh.
     */
    public final void clearSelectedSeats() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            selectedSeats.clear();
            sectionView.clearSelectedCount();
            sectionView.resetScrollSize();
        }
    }

    private void updateSeatInfoViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(seatInfo.getMovieName());
        ((TextView) findViewById(R.id.seat_info)).setText(seatInfo.getCinemaName());
        buyLimitView.setText(getString(R.string.seat_buy_limit, Integer.valueOf(seatInfo.getBuyNumLimit())));

        String lang = seatInfo.getLang();
        String tp = seatInfo.getTp();
        StringBuilder sb = new StringBuilder();
        // Builds date, two spaces, time, three spaces, then language and type with no separator
        // between those two.
        sb.append(TimeFormatUtils.formatFriendlyDate(seatInfo.getShowDate())).append("  ").append(seatInfo.getShowTime()).append("   ").append(lang).append(tp);
        if (seatInfo.getLangWarn() == 1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
            // The color span covers the trailing language and type text. For example, a length of
            // 30 with lang of 7 characters and tp of 2 colors characters 21 to 30.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_cover)),
                    sb.length() - lang.length() - tp.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.show_info)).setText(spannableStringBuilder);
        } else {
            ((TextView) findViewById(R.id.show_info)).setText(sb.toString());
        }
        // In the sold-out branch, refreshSeatViews is not called, the bar and section container
        // are hidden, and the button background uses level 1.
        if (soldOut) {
            findViewById(R.id.pre_attention).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.pre_attention)).setText(getString(R.string.sold_out));
            confirmButton.getBackground().setLevel(1);
            selectedBar.setVisibility(View.GONE);
            findViewById(R.id.section_container).setVisibility(View.GONE);
        } else {
            // Shows the pre-sale tag only when the server sends one; otherwise the notice is
            // hidden.
            if (!TextUtils.isEmpty(seatInfo.getPreTag())) {
                findViewById(R.id.pre_attention).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.pre_attention)).setText(seatInfo.getPreTag());
            } else {
                findViewById(R.id.pre_attention).setVisibility(View.GONE);
            }
            confirmButton.getBackground().setLevel(0);
            refreshSeatViews();
            // On first bind this is the price for the seats already held in selectedSeats, which
            // is usually zero.
            priceView.setText(TimeFormatUtils.stripTrailingZeros(seatInfo.getPrice(selectedSeats.size())));
        }
        // Disables map interaction when sold out.
        sectionView.setEnabled(!soldOut);
    }

    @Override
    public final void onSelectChange(SeatSelectInfo seatSelectInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seatSelectInfo}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seatSelectInfo}, this, changeQuickRedirect, false);
            return;
        }

        // Toggles by seat key: a match is removed, and no match adds the new seat.
        boolean removed = false;
        SeatSelectInfo needRemoveSeat = null;
        for (SeatSelectInfo selectedSeatInfo : selectedSeats) {
            if (selectedSeatInfo.getSeats().equals(seatSelectInfo.getSeats())) {
                removed = true;
                needRemoveSeat = selectedSeatInfo;
                break;
            }
        }

        if (needRemoveSeat != null) {
            selectedSeats.remove(needRemoveSeat);
        }

        // removed is true exactly when needRemoveSeat was found, so only unmatched seats are
        // added.
        if (!removed) {
            selectedSeats.add(seatSelectInfo);
        }

        // Chips are redrawn before the price so both match the new count.
        refreshSeatViews();

        // With zero seats left, the price and the price expression keep their last text.
        if (selectedSeats.size() > 0) {
            priceView.setText(TimeFormatUtils.stripTrailingZeros(seatInfo.getPrice(selectedSeats.size())));
            MovieUtils.setTextIfNullHide(priceExpressionView, seatInfo.getPriceExpression(selectedSeats.size()));
        }
    }

    private void refreshSeatViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        int selectedSize = selectedSeats.size();

        // These params (30dp, with a 10dp bottom margin) are shared by every chip added in this
        // pass.
        com.sankuai.common.views.DividerLayoutParams layoutParams =
                new com.sankuai.common.views.DividerLayoutParams(DimensionUtils.dpToPx(30.0f));
        layoutParams.bottomMargin = DimensionUtils.dpToPx(10.0f);
        // All chips are removed first, so each call rebuilds the row entirely from current state.
        seatChipLayout.removeAllViews();

        if (selectedSize == 0) {
            selectedBar.setVisibility(View.GONE);
            emptyHintLayout.setVisibility(View.VISIBLE);
            buyLimitView.setVisibility(View.VISIBLE);
            confirmButton.setText("请先选座");
            confirmButton.setEnabled(false);
            if (hasRecommendation) {
                // Shows at most the buy limit, with room for at least 5 slots. For example, 3
                // groups and a limit of 4 give 3 chips in 5 slots; 8 groups and a limit of 6 give
                // 6 chips in 6 slots.
                final int selectSize = Math.min(recommendList.size(), seatInfo.getBuyNumLimit());
                TextView textView;
                int fillCount = Math.max(5, selectSize);
                recommendTitleView.setVisibility(View.VISIBLE);
                seatChipLayout.setVisibility(View.VISIBLE);
                recommendTitleView.setText(getString(R.string.bestSeatRecommend));
                seatChipLayout.setDividerNum(fillCount);
                seatChipLayout.setDividerRightMargin(DimensionUtils.dpToPx(5.0f));
                for (int i = 0; i < selectSize; i++) {
                    textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout
                            .recommend_seats, null);
                    // Chip i is labeled with the group size i+1 and tagged with its Best group for
                    // the click listener.
                    textView.setText(String.format("%s人", i + 1));
                    textView.setTag(recommendList.get(i));
                    textView.setOnClickListener(recommendClickListener);
                    // For example, recommendedCount 2 enables the first two chips and disables the
                    // rest.
                    textView.setEnabled(i >= recommendedCount ? false : true);
                    seatChipLayout.addView(textView, layoutParams);
                }
            } else {
                recommendTitleView.setVisibility(View.GONE);
                seatChipLayout.setVisibility(View.GONE);
            }
        } else {
            confirmButton.setText("确认座位");
            recommendTitleView.setVisibility(View.VISIBLE);
            recommendTitleView.setText(getText(R.string.selectedSeats));
            confirmButton.setEnabled(true);
            buyLimitView.setVisibility(View.GONE);
            seatChipLayout.setVisibility(View.VISIBLE);
            // The selected-seat row always uses 4 slots.
            seatChipLayout.setDividerNum(4);
            seatChipLayout.setDividerRightMargin(DimensionUtils.dpToPx(5.0f));
            selectedBar.setVisibility(View.VISIBLE);
            // Labels are added only while the count is within the buy limit; above it the row
            // stays visible but empty.
            if ( (selectedSize > 0) && selectedSize <= seatInfo.getBuyNumLimit()) {
                for (int i = 0; i < selectedSize; i++) {
                    TextView textView;
                    textView = createSeatLabel(selectedSeats.get(i).getSeats());
                    textView.setTag(selectedSeats.get(i));
                    textView.setOnClickListener(seatClickListener);
                    seatChipLayout.addView(textView, layoutParams);
                }
            }
            // Only without recommendations does the container listen for size changes. The old
            // listener is removed first so only one is registered.
            if (!hasRecommendation) {
                seatContainer.getViewTreeObserver().removeOnGlobalLayoutListener(containerLayoutListener);
                seatContainer.getViewTreeObserver().addOnGlobalLayoutListener(containerLayoutListener);
            }
        }
    }

    /**
     * Only growth scrolls the map, by the size of the growth; shrinking just records the new
     * height. For example, 400 to 460 scrolls 60, while 460 to 400 only stores 400.
     */
    final void onContainerResized() {
        if (lastContainerHeight != seatContainer.getHeight()) {
            if (seatContainer.getHeight() > lastContainerHeight) {
                sectionView.smoothScrollToRow(seatContainer.getHeight() - lastContainerHeight, false);
            }
            lastContainerHeight = seatContainer.getHeight();
        }
    }

    final void reportChangeShowClick() {
        // The event is logged only when the host is SeatInfoActivity.
        if (getActivity() instanceof SeatInfoActivity) {
            AnalyticsManager.getInstance().logEvent(AnalyticsEventBuilder.obtain()
                    .setCid("座位图页")
                    .setAct("点击换一场"));
        }
    }

    /**
     * Returns "" when nothing is picked. Otherwise it returns
     * {"count":n,"list":[{rowId,columnId,type,seatNo},...]}. If a JSONException is thrown, the
     * partly built root is still returned.
     */
    private String buildSeatsJson() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        String result = "";
        if (selectedSeats != null && selectedSeats.size() > 0) {
            JSONObject root = new JSONObject();
            try {
                root.put("count", selectedSeats.size());

                JSONArray seatArray = new JSONArray();
                JSONObject seatObject;
                for (SeatSelectInfo seatSelectInfo : selectedSeats) {
                    seatObject = new JSONObject();
                    seatObject.put("rowId", seatSelectInfo.getRowId());
                    seatObject.put("columnId", seatSelectInfo.getColumnId());
                    seatObject.put("type", seatSelectInfo.getSeatType());
                    seatObject.put("seatNo", seatSelectInfo.getSeatNo());
                    seatArray.put(seatObject);
                }
                root.put("list", seatArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = root.toString();
        }

        return result;
    }

    /**
     * The key must contain a ":" so that index 1 exists. For example, "5:7" becomes "5排7座",
     * showing row then seat.
     */
    private TextView createSeatLabel(String seatKey) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seatKey}, this, changeQuickRedirect, false)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{seatKey}, this, changeQuickRedirect, false);
        }
        String[] format = seatKey.split(":");
        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.seat_ticket_layout,
                null);
        textView.setText(String.format("%s排%s座", format[0], format[1]));
        return textView;
    }

    /**
     * Counts the leading usable groups, stopping at the first group with no seats or when the buy
     * limit is reached. For example, groups of sizes 1, 2, 0, 4 with a limit of 6 give 2. Null
     * entries do not stop the loop and are counted.
     */
    private void reportRecommendation() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        if (bestRecommendation != null) {
            recommendedCount = 0;
            for (int i = 0; i < recommendList.size(); i++) {
                if ( (recommendList.get(i) != null && recommendList.get(i).getSeats().size() == 0) || i >= seatInfo.getBuyNumLimit()) {
                    break;
                }
                recommendedCount = i + 1;
            }
        } else {
            recommendedCount = 0;
        }

        // The count is logged each time data with recommendations is bound.
        StatUtils.logEvent(0, "选座页", "展示推荐座位栏", String.valueOf(recommendedCount));
    }

    /**
     * Types 1 and 2 choose the invalid-seat and seat-short images at 130x75 dp; any other type
     * throws IllegalArgumentException. submitSeats only passes 1 or 2.
     */
    private void showSeatWarningToast(int type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{type}, this, changeQuickRedirect, false);
            return;
        }
        Toast toast;
        switch (type) {
            case 1:
                toast = ToastUtils.makeImageToast(getActivity(), R.drawable.ic_seats_invalid, R.string.seats_invalid).build(DimensionUtils.dpToPx(130.0f), DimensionUtils.dpToPx(75.0f));
                break;

            case 2:
                toast = ToastUtils.makeImageToast(getActivity(), R.drawable.ic_seat_short, R.string.seat_is_short).build(DimensionUtils.dpToPx(130.0f), DimensionUtils.dpToPx(75.0f));
                break;

            default:
                throw new IllegalArgumentException("Cannot resolve case " + type);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Falls back to the best_seat_desc string when the remind text is empty. SeatDescImageCallback
     * receives that text with the description once the image loads.
     */
    private void loadSeatDescImage(BestSeatDesc bestRecommend) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bestRecommend}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bestRecommend}, this, changeQuickRedirect, false);
            return;
        }
        String remind = TextUtils.isEmpty(bestRecommend.getRemind()) ? getString(R.string.best_seat_desc) : bestRecommend.getRemind();
        imageLoader.loadTarget(bestRecommend.getImg(), new SeatDescImageCallback(this, remind, bestRecommend));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The change-show button appears only when hasMultipleShows reports more than a single
        // show.
        if (hasMultipleShows()) {
            changeShowButton.setOnClickListener(changeShowClickListener);
            changeShowButton.setVisibility(View.VISIBLE);
        } else {
            changeShowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false unless the host is SeatInfoActivity with movie-show, cinema and show data. It
     * then adds up plist sizes across all shows, and only a total of exactly one counts as a
     * single show. For example, two shows with 3 and 0 entries total 3 and return true.
     */
    private boolean hasMultipleShows() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }

        if (!(getActivity() instanceof SeatInfoActivity)
                || ((SeatInfoActivity) getActivity()).getMovieShowData() == null
                || ((SeatInfoActivity) getActivity()).getCinemaData() == null
                || ((SeatInfoActivity) getActivity()).getShowData() == null) {
            return false;
        }

        MovieShowBeanMovie movie = MovieShowConverter.toMovie(((SeatInfoActivity) getActivity()).getMovieShowData());
        if (movie == null) {
            return false;
        }

        int count = 0;
        for (MovieShowBeanShow show : movie.shows) {
            count += show.plist.size();
        }

        return count == 1 ? false : true;
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // The map's GIF effect is stopped before the base class stops.
        sectionView.stopGifEffect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // The map's audio is released before the base class is destroyed.
        sectionView.releaseAudio();
        super.onDestroy();
    }
}

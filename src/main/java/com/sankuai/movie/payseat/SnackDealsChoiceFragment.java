/*
 * Shows a bottom sheet that lists snack deals and keeps the order price up to date as the user
 * changes their picks. newInstance stores the inputs in the arguments bundle, and onCreate reads
 * them back. Once the activity exists, the sheet binds its views and adds one item view per deal.
 * Each item's change events mark the sheet as changed. After 400 ms of quiet, they ask the
 * injected DealsPriceService for a group price or a single-deal price, and the result is handed on
 * the main thread to observer objects that call back into this fragment. The shared dealList and
 * dealsPrice are what refreshUi draws and what the listener gets on submit.
 */
package com.sankuai.movie.payseat;

import android.app.Dialog;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.model.CollectionUtils;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPriceWrapper;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemUnionPay;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.MovieMyImageLoader;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import roboguice.RoboGuice;

public class SnackDealsChoiceFragment extends BottomSheetDialogFragment {

    /**
     * Keys are the deal ids passed to requestPrice, and the only value ever stored is true, so the
     * map works as a set of deals changed in non-group mode.
     */
    androidx.collection.ArrayMap<Long, Boolean> changedDeals = new androidx.collection.ArrayMap<>();
    /**
     * Becomes true on the first change event from any deal view and is never reset here.
     * updateConfirmButton reads it to choose between submitting and simply dismissing.
     */
    private boolean confirmed = false;
    private NestedScrollView scrollView;
    private LinearLayout container;
    private MoviePriceTextView priceView;
    private TextView countView;
    private TextView confirmButton;
    private MovieDealList dealList;
    private MoviePayOrderDealsPrice dealsPrice;
    /**
     * Chosen in onDealChanged: true prices the whole list through loadPrices, and false prices it
     * through requestPrice with cinemaId.
     */
    public boolean isGroup = false;
    private DealsPriceService service;
    private long cinemaId;
    private OnDealsSelectedListener listener;

    public SnackDealsChoiceFragment() {

    }

    /**
     * The bundle keys must match the ones readArguments reads, and the deal list and price are
     * stored as Serializable so the fragment can be rebuilt from its arguments.
     */
    public static SnackDealsChoiceFragment newInstance(MovieDealList movieDealList,
            MoviePayOrderDealsPrice dealsPrice, boolean isGroup, long cinemaId) {
        SnackDealsChoiceFragment fragment = new SnackDealsChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("deals", movieDealList);
        bundle.putSerializable("deals_price", dealsPrice);
        bundle.putBoolean("deal_is_group", isGroup);
        bundle.putLong("cinemaId", cinemaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is resolved before any view exists, because the first price request can only
        // come from a deal view made later.
        service = RoboGuice.getInjector(getContext()).getInstance(DealsPriceService.class);
        // Needs the arguments set by newInstance; a bundle missing them leaves dealList null, and
        // refreshUi then draws nothing.
        readArguments(getArguments());
    }

    private void readArguments(Bundle bundle) {
        dealList = (MovieDealList) bundle.getSerializable("deals");
        dealsPrice = (MoviePayOrderDealsPrice) bundle.getSerializable("deals_price");
        isGroup = bundle.getBoolean("deal_is_group");
        cinemaId = bundle.getLong("cinemaId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deal_container_layout, container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DealsDialogShowListener(this));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are bound here because getView() is already set at this point; if it were
        // null, bindViews would skip every lookup.
        setupViews();
    }

    private void setupViews() {
        bindViews();
        addDealViews();
    }

    private void bindViews() {
        if (getView() != null) {
            scrollView = (NestedScrollView) getView().findViewById(R.id.deal_scroll_view);
            container = (LinearLayout) getView().findViewById(R.id.deal_container);
            priceView = (MoviePriceTextView) getView().findViewById(R.id.deal_select_price);
            countView = (TextView) getView().findViewById(R.id.deal_select_count);
            confirmButton = (TextView) getView().findViewById(R.id.btnSelFoodFinish);
            // This first handler is replaced by updateConfirmButton when refreshUi runs at the end
            // of addDealViews.
            confirmButton.setOnClickListener(v -> confirmSelection());
            adjustHeight();
        }
    }

    final void confirmSelection() {
        submitSelection();
    }

    /**
     * With more than three deals the scroll area is fixed at 330 dp, so for 5 deals the rest
     * scroll inside it. With three or fewer, the layout's own height stays.
     */
    private void adjustHeight() {
        if (dealList != null && !CollectionUtils.isEmpty(dealList.getAllDealsList())
                && dealList.getAllDealsList().size() > 3) {
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            layoutParams.height = TradeViewUtils.dpToPx(getActivity(), 330.0f);
            scrollView.setLayoutParams(layoutParams);
        }
    }

    private void loadPrices(MovieDealList dealList) {
        service.getGroupDealsPrice(dealList)
                .asObservable()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pricesSubscriber);
    }

    /**
     * The same observer instance is passed to every group-price subscription.
     */
    private rx.Observer<MoviePayOrderDealsPriceWrapper> pricesSubscriber = new GroupPriceObserver(this);

    /**
     * The id is recorded once, and later calls for the same deal leave the entry as it is. The
     * request prices the whole list for cinemaId, and each result is tagged with the id of the
     * deal that caused it.
     */
    private void requestPrice(MovieDealList dealList, long selectItemId) {
        if (!changedDeals.containsKey(selectItemId)) {
            changedDeals.put(selectItemId, true);
        }
        service.getDealsPrice(dealList, cinemaId)
                .asObservable()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(wrapper -> withLocalChangedDealId(selectItemId, wrapper))
                .subscribe(priceSubscriber);
    }

    private rx.Observer<MoviePayOrderDealsPriceWrapper> priceSubscriber = new DealPriceObserver(this);

    /**
     * Whatever setLocalChangedDealId returns becomes the value the price observer receives.
     */
    static MoviePayOrderDealsPriceWrapper withLocalChangedDealId(long localChangedDeal, MoviePayOrderDealsPriceWrapper w) {
        return w.setLocalChangedDealId(localChangedDeal);
    }

    /**
     * Falls back to the price the deal list works out locally, then redraws.
     */
    final void loadCalculatedPrice() {
        setDealsPrice(dealList.getLocalCalculatedPriceInfo());
    }

    /**
     * The cast holds because addDealViews clears the container and adds only MovieDealItemUnionPay
     * children.
     */
    void applyPromotions(Map<String, MovieDealPricePromotionInfo> promotions) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((MovieDealItemUnionPay) container.getChildAt(i)).applyPromotionInfo(promotions);
        }
    }

    /**
     * Does nothing once the fragment is detached. The listener is optional, and it gets the
     * current list and price before the sheet closes.
     */
    private void submitSelection() {
        if (!isAdded()) {
            return;
        }
        if (listener != null) {
            listener.onDealsSelected(dealList, dealsPrice);
        }
        dismiss();
    }

    void setDealsPrice(MoviePayOrderDealsPrice price) {
        dealsPrice = price;
        refreshUi();
    }

    public final void setListener(OnDealsSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing first lets repeated calls rebuild the list without adding duplicate rows.
     */
    private void addDealViews() {
        if (!isAdded()) {
            return;
        }
        container.removeAllViews();
        for (MovieDeal deal : dealList.getAllDealsList()) {
            MovieDealItemUnionPay dealView = new MovieDealItemUnionPay(getContext(),
                    new MovieMyImageLoader(getContext(), 2130838599));
            dealView.setData(deal);
            // doOnNext marks the sheet changed on every event at once. debounce waits until 400 ms
            // pass with no new event and passes on only the last one, so three taps within 300 ms
            // cause one price request.
            rx.Observable.create(new DealViewChangeOnSubscribe(this, dealView))
                    .doOnNext(ignored -> markConfirmed())
                    .debounce(400, TimeUnit.MILLISECONDS)
                    .subscribe(ignored -> onDealChanged(deal));
            container.addView(dealView);
        }
        // Draws the first price, count and button state once all rows exist.
        refreshUi();
    }

    final void markConfirmed() {
        confirmed = true;
    }

    private void onDealChanged(MovieDeal deal) {
        if (isGroup) {
            loadPrices(dealList);
        } else {
            requestPrice(dealList, deal.dealId);
        }
    }

    private void refreshUi() {
        // Without a deal list there is nothing to price or count, so the UI is left as it is.
        if (dealList == null) {
            return;
        }
        updatePrice();
        updateCount();
        updateConfirmButton();
    }

    private void updatePrice() {
        // A missing price is replaced by the local calculation and stored, so later reads and the
        // listener see it too.
        if (dealsPrice == null) {
            dealsPrice = dealList.getLocalCalculatedPriceInfo();
        }
        priceView.setPriceText(dealsPrice.allNeedPay);
    }

    private void updateCount() {
        // The count is the sum of the locally selected quantities across all deals, put into the
        // deal_total_count string.
        countView.setText(getContext().getString(R.string.deal_total_count, dealList.getAllDealsLocalSelectedCountSum()));
    }

    private void updateConfirmButton() {
        // After any change, the button reads ticket_orders_pay and submits. Before that, it reads
        // app_confirm and only closes the sheet.
        if (confirmed) {
            confirmButton.setText(getContext().getString(R.string.ticket_orders_pay));
            confirmButton.setOnClickListener(v -> confirmAndDismiss());
        } else {
            confirmButton.setText(getContext().getString(R.string.app_confirm));
            confirmButton.setOnClickListener(v -> dismissIfAdded());
        }
    }

    final void confirmAndDismiss() {
        submitSelection();
        dismiss();
    }

    final void dismissIfAdded() {
        if (isAdded()) {
            dismiss();
        }
    }

    /**
     * Shown only while attached, since getString and getActivity need a host. When the throwable
     * gives no message, the unknown_error text is used.
     */
    void showError(Throwable e) {
        if (!isAdded()) {
            return;
        }
        String message = MovieExceptionUtils.getDisplayMessage(e, getString(R.string.unknown_error));
        ToastUtils.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

}

/*
 * Shows the balance cards of a pay order as a RecyclerView list and turns each tap on an available
 * card into a new proposed selection, which goes out on a PublishSubject. setData takes the card
 * list and the selected cards from the order and rebuilds a set of the selected account types. A
 * tap either drops the tapped card's account type from that selection or appends the card with its
 * preMoney. The new list is exposed through switchEnjoyCardDiscountIntent. Taps on unavailable
 * cards send the card's reason to the snackbar action instead. The holder renders the name, a
 * coloured balance line with amounts divided by 100, and any description lines.
 */
package com.meituan.android.movie.tradebase.pay.enjoycard;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.MovieBalanceCard;
import com.meituan.android.movie.tradebase.pay.intent.EnjoyCardDiscountSwitchIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePostBalanceCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * 优惠 Adapter 适配器
 */
public class MovieEnjoyCardDiscountAdapter extends
        RecyclerView.Adapter<MovieEnjoyCardDiscountAdapter.MovieBalanceCardHolder> implements
        EnjoyCardDiscountSwitchIntent<List<MoviePostBalanceCard>> {

    /**
     * Used by the methods that begin with a PatchProxy.isSupport check: when that check succeeds,
     * accessDispatch runs in place of the method and the body after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //当前订单内使用/不使用的余额卡，用于填充列表Item
    public List<MovieBalanceCard> movieBalanceCardList;
    //选中的余额卡
    public List<MoviePostBalanceCard> selectedBalanceCardList;
    //用于判断选中的余额卡
    public Set<Integer> chosenPostBalanceCardSet;
    /**
     * Receives the proposed selection on every tap of an available card;
     * switchEnjoyCardDiscountIntent hands this same subject out as an Observable.
     */
    public rx.subjects.PublishSubject<List<MoviePostBalanceCard>> selectBalanceCardPublish;
    /**
     * Called with an unavailable card's reason when that card is tapped, and only when the reason
     * text is non-empty.
     */
    public rx.functions.Action1<String> showSnackBarAction;

    public MovieEnjoyCardDiscountAdapter(MoviePayOrder moviePayOrder, rx.functions.Action1<String> showSnackBarAction) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder, showSnackBarAction}, this, changeQuickRedirect, false, "b893ec1903c4601f36cba85e998138bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder, showSnackBarAction}, this, changeQuickRedirect, false, "b893ec1903c4601f36cba85e998138bb");
            return;
        }
        // The set and the subject must exist before setData, because initSelectedData clears the
        // set. showSnackBarAction is assigned afterwards, which works because setData never reads
        // it.
        chosenPostBalanceCardSet = new TreeSet<>();
        selectBalanceCardPublish = rx.subjects.PublishSubject.create();
        setData(moviePayOrder);
        this.showSnackBarAction = showSnackBarAction;
    }

    /**
     * Replaces both lists from the order and rebuilds the chosen-type set. It does not notify the
     * RecyclerView, so a caller changing data after the adapter is attached must trigger the
     * refresh itself.
     */
    public void setData(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "4da76ac72072aced86210d7984eddd5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "4da76ac72072aced86210d7984eddd5d");
            return;
        }
        this.movieBalanceCardList = moviePayOrder.getMovieBalanceCardList();
        this.selectedBalanceCardList = moviePayOrder.getSelectedMoviePostBalanceCards();
        initSelectedData();
    }

    private void initSelectedData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e62c06da43e90019f1e02efe41decb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e62c06da43e90019f1e02efe41decb7");
            return;
        }
        // A null selection becomes an empty list so the click handler can iterate it without a
        // null check.
        if (selectedBalanceCardList == null) {
            selectedBalanceCardList = new ArrayList<>();
        }
        // Cleared first so that account types from an earlier order do not survive a later
        // setData. Several selected cards sharing one accountType collapse into a single entry.
        chosenPostBalanceCardSet.clear();
        for (MoviePostBalanceCard selectCard : selectedBalanceCardList) {
            chosenPostBalanceCardSet.add(selectCard.accountType);
        }
    }

    @Override
    public MovieBalanceCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "920cfc05b35aa376812cde1704e59552", 4611686018427387904L)) {
            return (MovieBalanceCardHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "920cfc05b35aa376812cde1704e59552");
        }
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new MovieBalanceCardHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_layout_enjoy_card_discount_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MovieBalanceCardHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "4bc098f5bfc36dffaaf14b81fd9b3980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "4bc098f5bfc36dffaaf14b81fd9b3980");
            return;
        }
        // The card may be null; holder.setData then hides the row, and the click handler ignores
        // taps on it.
        final MovieBalanceCard balanceCard = movieBalanceCardList.get(position);
        holder.setData(balanceCard);
        // A new listener replaces the old one on every bind, so a recycled row always acts on the
        // card captured for its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b86ee809fda47524c9d6c16ad0989068", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b86ee809fda47524c9d6c16ad0989068");
                    return;
                }
                if (balanceCard == null) {
                    return;
                }
                if (!balanceCard.available) {
                    showUsefulReason(balanceCard);
                    return;
                }

                // Every selected card whose accountType differs from the tapped one is kept.
                // Example: with selected types 1 and 3, tapping type 3 yields [1], and tapping
                // type 2 yields [1, 3, new card of type 2 carrying its preMoney].
                List<MoviePostBalanceCard> balanceCardList = new ArrayList<>();
                for (MoviePostBalanceCard selectCard : selectedBalanceCardList) {
                    if (balanceCard.accountType != selectCard.accountType) {
                        balanceCardList.add(selectCard);
                    }
                }

                // The tapped card is appended only when its type was not already chosen. A tap on
                // a chosen card therefore removes it, and a tap on an unchosen card adds it at the
                // end.
                if (!chosenPostBalanceCardSet.contains(balanceCard.accountType)) {
                    balanceCardList.add(new MoviePostBalanceCard(balanceCard.accountType, balanceCard.preMoney));
                }

                // Flips the row's selected state at once. selectedBalanceCardList and
                // chosenPostBalanceCardSet stay unchanged until setData runs again, so repeated
                // taps before then are computed from the same starting selection.
                holder.itemView.setSelected(!holder.itemView.isSelected());
                selectBalanceCardPublish.onNext(balanceCardList);
            }
        });
    }

    private void showUsefulReason(MovieBalanceCard balanceCard) {
        if (PatchProxy.isSupport(new Object[]{balanceCard}, this, changeQuickRedirect, false, "c15f777dca487806489ca95700ed6023", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{balanceCard}, this, changeQuickRedirect, false, "c15f777dca487806489ca95700ed6023");
            return;
        }
        // With an empty or null reason nothing is shown, and the tap has no visible effect.
        String unUsefulReason = balanceCard.unUsefulReason;
        if (!TextUtils.isEmpty(unUsefulReason)) {
            showSnackBarAction.call(unUsefulReason);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "649575f3c8ed4b85fa676c457ae35e8f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "649575f3c8ed4b85fa676c457ae35e8f")).intValue();
        }
        // A null card list counts as zero rows, so onBindViewHolder is never reached without a
        // list.
        return movieBalanceCardList != null ? movieBalanceCardList.size() : 0;
    }

    @Override
    public rx.Observable<List<MoviePostBalanceCard>> switchEnjoyCardDiscountIntent() {
        return selectBalanceCardPublish;
    }

    public static class MovieBalanceCardHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView checkedIv;
        public TextView accountNameTv;
        public TextView balanceTv;
        public LinearLayout contentLayout;
        public LinearLayout descLayout;
        /**
         * The US symbols keep the decimal separator as '.', which the BigDecimal parse in
         * formatPriceValue depends on.
         */
        public DecimalFormat mFormat;

        public MovieBalanceCardHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "61e39b51da905e59e3a78311cae35583", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "61e39b51da905e59e3a78311cae35583");
                return;
            }
            checkedIv = (ImageView) itemView.findViewById(R.id.checked_view);
            accountNameTv = (TextView) itemView.findViewById(R.id.accountNameTv);
            balanceTv = (TextView) itemView.findViewById(R.id.balanceTv);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            descLayout = (LinearLayout) itemView.findViewById(R.id.desc_layout);
            mFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        }

        public void setData(MovieBalanceCard balanceCard) {
            if (PatchProxy.isSupport(new Object[]{balanceCard}, this, changeQuickRedirect, false, "6f5ab73e57683d1b3852fe5357e7886f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{balanceCard}, this, changeQuickRedirect, false, "6f5ab73e57683d1b3852fe5357e7886f");
                return;
            }
            // A null card hides the whole row and leaves the child views as they were.
            if (balanceCard == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            if (balanceCard.available) {
                // Unavailable cards are drawn at 0.6 alpha but stay tappable, so their reason can
                // still be shown.
                contentLayout.setAlpha(1);
            } else {
                contentLayout.setAlpha(0.6f);
            }
            // The check mark's selected state comes from the card's own selected flag, not from
            // the adapter's chosen-type set.
            checkedIv.setEnabled(balanceCard.available);
            checkedIv.setSelected(balanceCard.selected);
            accountNameTv.setText(balanceCard.name);
            balanceTv.setText(getBalanceStringBuilder(balanceCard));
            if (balanceCard.descriptions != null && balanceCard.descriptions.size() > 0) {
                descLayout.setVisibility(View.VISIBLE);
                // Recycled holders still contain the description rows of the card they showed
                // before, so the rows are removed before being rebuilt.
                descLayout.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < balanceCard.descriptions.size(); i++) {
                    TextView textView = new TextView(descLayout.getContext());
                    // Each description line becomes its own 13sp grey TextView spanning the full
                    // width.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setTextColor(Color.parseColor("#666666"));
                    descLayout.addView(textView, layoutParams);
                    textView.setText(balanceCard.descriptions.get(i));
                }
            } else {
                descLayout.setVisibility(View.GONE);
            }
        }

        private SpannableStringBuilder getBalanceStringBuilder(MovieBalanceCard balanceCard) {
            if (PatchProxy.isSupport(new Object[]{balanceCard}, this, changeQuickRedirect, false, "25bc06794a1acb9e2132158bdd230288", 4611686018427387904L)) {
                return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{balanceCard}, this, changeQuickRedirect, false, "25bc06794a1acb9e2132158bdd230288");
            }
            // Each span range is taken from the builder length before and after an append. For
            // example, the two-character label covers 0 to 2, and the amount covers 2 up to the
            // new length. The maximum-deduction text and amount are added only for available
            // cards.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("余额");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            int start = builder.length();
            builder.setSpan(colorSpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append("￥" + formatPriceValue(balanceCard.amount));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F5A623"));
            int end = builder.length();
            builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (balanceCard.available) {
                builder.append("，最高可抵扣");
                ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#666666"));
                int start3 = builder.length();
                builder.setSpan(span3, end, start3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append("￥" + formatPriceValue(balanceCard.maxDiscount));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), start3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return builder;
        }

        private String formatPriceValue(int price) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(price)}, this, changeQuickRedirect, false, "3b3e72b34a2fe210cc7a928bd35215ed", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(price)}, this, changeQuickRedirect, false, "3b3e72b34a2fe210cc7a928bd35215ed");
            }
            // Divides by 100, formats to two decimals, and normalises through BigDecimal. For
            // example, 1234 becomes "12.34" and 5 becomes ".05", which turns into "0.05". A value
            // of 0 turns ".00" into "0.00".
            return new BigDecimal(mFormat.format(price / 100.0)).toPlainString();
        }
    }
}

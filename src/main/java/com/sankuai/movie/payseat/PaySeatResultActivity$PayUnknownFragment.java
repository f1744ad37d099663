/*
 * Shows the screen used when the payment result could not be confirmed, built from the order JSON
 * in the "extra_order" argument. onViewCreated wires the two buttons and calls bindOrderInfo. That
 * switches the layout to its unknown-result section and builds a contact line with a clickable
 * help link, a coloured service-line link and a smaller third phrase. The refresh button asks the
 * hosting PaySeatResultActivity to fetch again, counting taps in that activity's static
 * refreshCount; from the third tap on it opens a call dialog instead. The other button opens the
 * order list.
 */
package com.sankuai.movie.payseat;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SpanUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.order.OrderListActivity;
import com.sankuai.movie.pay.PayFAQ;

import roboguice.inject.InjectView;

public class PaySeatResultActivity$PayUnknownFragment extends DrareVelBaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect redirectPatch;
    private SeatOrder seatOrder;
    @Inject
    GsonProvider gsonProvider;
    @InjectView(R.id.title_text)
    private TextView hintView;
    @InjectView(R.id.sub_title)
    private TextView titleView;
    @InjectView(R.id.call_service_view)
    private TextView contactView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!(this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, this.redirectPatch, false))) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, this.redirectPatch, false);
            return;
        }
        super.onCreate(savedInstanceState);
        // The arguments must carry "extra_order", because bindOrderInfo reads the parsed order
        // without a check.
        this.seatOrder = this.gsonProvider.get().fromJson(getArguments().getString("extra_order"), SeatOrder.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903403, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, this.redirectPatch, false)) {
            super.onViewCreated(view, savedInstanceState);
            findViewById(R.id.btn_movies).setOnClickListener(this);
            findViewById(R.id.btn_refresh).setOnClickListener(this);
            bindOrderInfo();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, this.redirectPatch, false);
    }

    @Override
    public void onClick(View view) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{view}, this, this.redirectPatch, false)) {
            switch (view.getId()) {
                case R.id.btn_refresh /*2131559790*/:
                    StatUtils.logEvent(Integer.valueOf(0), "支付结果页", "点击刷新支付结果");
                    // refreshCount is static on the activity and is not reset in its onCreate, so
                    // taps add up across activity instances in the same process. Example: taps one
                    // and two post message 1 with no delay to the activity, which assumes this
                    // fragment is hosted by PaySeatResultActivity. Tap three makes the count 3 and
                    // opens the call dialog, and so does every later tap.
                    PaySeatResultActivity.refreshCount++;
                    if (PaySeatResultActivity.refreshCount > 2) {
                        MovieUtils.showDrarevelDialog(getActivity(), getString(2131101603), String.format(getString(2131101407), new Object[]{getString(2131101369)}), 0, "拨打", "取消", new CallDialogListener(this), null).show();
                        return;
                    } else {
                        ((PaySeatResultActivity) getActivity()).scheduleFetch(1, 0);
                        return;
                    }
                case R.id.btn_movies /*2131559791*/:
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    // CLEAR_TOP brings an order list already in the task to the front and removes
                    // the activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("tab", 10);
                    startActivity(intent);
                    return;
                default:
                    return;
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, this.redirectPatch, false);
        }
    }

    private void bindOrderInfo() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            MovieUtils.initOrderHearInfo(getView(), this.seatOrder);
            // Of the three layout sections, only the unknown-result one is left visible.
            findViewById(R.id.progress_root).setVisibility(View.GONE);
            findViewById(R.id.result_root).setVisibility(View.GONE);
            findViewById(R.id.unknown_root).setVisibility(View.VISIBLE);
            this.titleView.setText(this.seatOrder.getStatusDesc());
            this.hintView.setText(2131101399);
            getActionBar().setTitle(2131101358);
            String str1 = getString(2131101406);
            String str2 = getString(2131101369);
            String tmp = getString(2131101405);
            // The template takes the three phrases in order, and each must appear word for word in
            // the result, because the span calls below find them by their text.
            this.contactView.setText(String.format(getString(2131101404), new Object[]{str1, str2, tmp}));
            // Plain text is captured before any spans are added; spans do not change the
            // characters, so indexOf on this copy matches the spanned text.
            String txt = this.contactView.getText().toString();
            // The first phrase becomes a link to PayFAQ; the second gets the service-line dial
            // intent and a colour.
            SpanUtils.setClickSpan(new Intent(getActivity(), PayFAQ.class), this.contactView, str1);
            SpanUtils.setColorSpan(MovieIntents.dialServiceLine(), this.contactView, str2, getResources().getColor(2131493144));
            // Wraps the view's current text so a 12 dp size span can cover the first occurrence of
            // the third phrase. That phrase must be present, since indexOf returns -1 otherwise
            // and setSpan rejects a negative start.
            SpannableString spanTxt = new SpannableString(this.contactView.getText());
            spanTxt.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(12.0f)), txt.indexOf(tmp), txt.indexOf(tmp) + tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.contactView.setText(spanTxt);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }
}

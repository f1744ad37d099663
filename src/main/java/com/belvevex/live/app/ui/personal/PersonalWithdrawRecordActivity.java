/*
 * Shows a paged, pull-to-refresh list of withdrawal records with a total amount above it. onCreate
 * sets up the refresh view for both pull directions, a vertical RecyclerView and a PurchaseHelper
 * in mode 1. It also registers on the event bus and shows a loading dialog. Results arrive on the
 * main thread as WithdrawDetailEvent. Page 1 builds a new RecordAdapter wrapped in a PagedAdapter,
 * and the page right after the last applied one is appended to the shared recordList that the
 * adapter reads. The bus registration made in onCreate is undone in onDestroy.
 */
package com.belvevex.live.app.ui.personal;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.model.WithdrawDetailEvent;
import com.belvevex.live.core.request.PurchaseHelper;
import com.belvevex.live.app.sdk.view.HomeFooterLayout;
import com.belvevex.live.app.sdk.view.HomeHeaderLayout;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ErrorMessages;
import com.belvevex.live.list.adapter.PagedAdapter;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sankuai.android.spawn.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalWithdrawRecordActivity extends LiveBaseFragmentActivity {

    private RecyclerView recyclerView;

    protected PagedAdapter pagedAdapter;

    /**
     * The same list instance is handed to RecordAdapter, so adding to it here and then calling
     * notifyDataSetChanged is how later pages appear.
     */
    ArrayList<WithdrawDetailEvent.WithdrawRecord> recordList;
    /**
     * Number of the last page taken from a successful event; it starts at 0 before any result
     * arrives.
     */
    public int pageIndex;

    /**
     * Copied from the more flag of each successful event.
     */
    public boolean hasMore;

    PullToRefreshRecyclerView refreshView;

    private TextView totalAmountText;

    LinearLayoutManager layoutManager;
    PurchaseHelper presenter;
    private RecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.qiju_li_activity_personal_withdraw_record);
        setTitle(getString(R.string.qiju_li_app_can_withdraw_record));

        refreshView = findViewById(R.id.pull_refresh_view);
        refreshView.setHeaderLayout(new HomeHeaderLayout(getApplicationContext()));
        refreshView.setFooterLayout(new HomeFooterLayout(getApplicationContext()));
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        totalAmountText = findViewById(R.id.tv_withdraw_total_amount);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);

        refreshView.setOnRefreshListener(new WithdrawRefreshListener(this));

        presenter = new PurchaseHelper();
        presenter.setMode(1);

        pageIndex = 0;
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWithdrawDetailList(WithdrawDetailEvent event) {
        // The dialog shown in onCreate is dismissed for both success and failure.
        dismissLoadingDialog();
        if (event.isSuccess()) {
            // The int cast drops any fraction of the total, so a total of 12.9 is shown as 12
            // followed by the currency text.
            totalAmountText.setText((int)event.total + getString(R.string.qiju_li_room_judou_yuan));
            int page = event.page;
            // Page 1 always replaces both the list and the adapters, so a fresh first page resets
            // everything shown before.
            if (page == 1) {
                recordList = event.records;
                recordAdapter = new RecordAdapter(recordList);

                pagedAdapter = new PagedAdapter<>(recordAdapter);
                recyclerView.setAdapter(pagedAdapter);
            } else if (page == pageIndex + 1) {
                recordList.addAll(event.records);
                pagedAdapter.notifyDataSetChanged();
            }
            // Set from every successful event, including a page that was neither page 1 nor the
            // next page and so was not appended.
            pageIndex = event.page;
            hasMore = event.more;
        } else {
            // On failure the list and pageIndex are left as they were, and only a message mapped
            // from the event code is shown.
            ToastUtils.show(this, ErrorMessages.getMessage(event.getCode()));
        }
    }


    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);

    }

    /**
     * Reads the list it was given by reference, and reports 0 items while that list is null.
     */
    private static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

        private ArrayList<WithdrawDetailEvent.WithdrawRecord> records;

        public RecordAdapter(ArrayList<WithdrawDetailEvent.WithdrawRecord> records) {
            this.records = records;
        }

        @Override
        public void onBindViewHolder(RecordAdapter.RecordViewHolder holder, int position) {
            holder.bind(records.get(position));
        }

        @Override
        public int getItemCount() {
            return records != null ? records.size() : 0;
        }

        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_adapter_withdraw_record_item, parent, false);
            return new RecordViewHolder(view);
        }

        public static class RecordViewHolder extends RecyclerView.ViewHolder {

            private TextView amountView;

            private TextView dateView;
            private TextView stateView;

            public RecordViewHolder(View itemView) {
                super(itemView);
                amountView = itemView.findViewById(R.id.tv_withdraw_rmb_amt);
                dateView = itemView.findViewById(R.id.tv_withdraw_date);
                stateView = itemView.findViewById(R.id.tv_withdraw_state);
            }

            public void bind(WithdrawDetailEvent.WithdrawRecord record) {
                // amount is a string parsed as a double and truncated, so "25.80" shows as 25 plus
                // the currency text; a non-numeric string makes parseDouble throw
                // NumberFormatException.
                amountView.setText((int) Double.parseDouble(record.amount) + itemView.getContext().getString(R.string.qiju_li_room_judou_yuan));
                dateView.setText(record.date);
                stateView.setText(getStateText(record.state));
            }

            /**
             * Maps the state code to a label following the code list at the end of the method; any
             * value outside 0 to 4 gets the same label as 3.
             */
            public String getStateText(int state){
                switch (state) {
                    case 0:
                        return itemView.getContext().getString(R.string.qiju_li_app_wait_send);
                    case 1:
                        return itemView.getContext().getString(R.string.qiju_li_app_wait_have_send);
                    case 2:
                        return itemView.getContext().getString(R.string.qiju_li_app_wait_sending);
                    case 3:
                        return itemView.getContext().getString(R.string.qiju_li_app_can_withdraw_success);
                    case 4:
                        return itemView.getContext().getString(R.string.qiju_li_app_can_withdraw_fail);
                    default:
                        return itemView.getContext().getString(R.string.qiju_li_app_can_withdraw_success);
                }
//                0-待审核；1-审核通过；2-打款中；3-打款成功；4-打款失败。
            }
        }
    }

}

/*
 * Shows the user's live-broadcast record: a header with diamond count and total duration, and a
 * paged list of dated sessions. onCreate asks RecommendRequester for page 0, and each reply
 * arrives as a MicRecordEvent delivered on the main thread through the event bus. Pages are
 * appended to one list shared with RecordAdapter. When scrolling stops on the last row,
 * RecordScrollListener requests the next page. The loading flag blocks a second request while one
 * is outstanding.
 */
package com.belvevex.live.app.ui.home;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.model.MicRecordEvent;
import com.belvevex.live.core.model.MicRecordEvent.RecordItem;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.util.TimeFormatter;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRecordActivity extends LiveBaseFragmentActivity {

    private TextView lengthView, diamondCountView;
    private RecyclerView recyclerView;
    private View emptyView;
    private ArrayList<RecordItem> records;
    private RecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecommendRequester presenter;
    /**
     * currentPage is zero-based and comes from the last successful reply. totalPages stays 0 until
     * the first reply, which keeps the scroll listener from paging before then.
     */
    private int currentPage = 0, totalPages;
    /**
     * True from sending a request until any reply arrives, whether or not it succeeds.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_activity_live_record);
        setGGToolbar(GGToolbar.class.cast(findViewById(R.id.toolbar)));
        setTitle(R.string.qiju_li_app_live_record_title);
        initLeftButton(R.drawable.qiju_li_btn_back);
        bindViews();
        // Registered before the first request so that a subscriber already exists when the reply
        // event is posted.
        EventBusHelper.getInstance().register(this);
        records = new ArrayList<>();
        setupRecyclerView();
        presenter = new RecommendRequester();
        presenter.requestPage(currentPage);
        // Set right after the request, so a scroll before page 0 returns cannot trigger a second
        // request.
        loading = true;
        showLoadingDialog();
    }

    private void setupRecyclerView() {
        recyclerView.addOnScrollListener(new RecordScrollListener());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter();
        // The adapter keeps this same list object, so appending to records and calling
        // notifyDataSetChanged is enough to show new rows.
        adapter.setDatas(records);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews() {
        lengthView = (TextView) findViewById(R.id.tv_live_record_length);
        diamondCountView = (TextView) findViewById(R.id.tv_diamond_number);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.layout_no_content);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMicRecord(MicRecordEvent event) {
        // Cleared on failure too, so the user can retry by scrolling again. On failure currentPage
        // is unchanged, so the same next page is asked for.
        loading = false;
        dismissLoadingDialog();
        if (event.isSuccess()) {
            this.currentPage = event.page;
            this.totalPages = event.pageCount;
            // Only the first page fills the header and chooses between the list and the empty
            // view. Later pages only append rows.
            if (currentPage == 0) {
                diamondCountView.setText(String.valueOf(event.diamondCount));
                lengthView.setText(TimeFormatter.formatDuration(event.liveDuration));

                // An empty first page shows the empty view. Any rows switch the list back to
                // visible.
                if (event.records.isEmpty()) {
                    updateContentVisibility(0);
                } else {
                    updateContentVisibility(1);
                    records.addAll(event.records);
                    adapter.notifyDataSetChanged();
                }
            } else {
                records.addAll(event.records);
                adapter.notifyDataSetChanged();
            }
        } else if (event.hasMessage()) {
            ToastUtils.show(this, event.getMessage());
        }
    }

    /**
     * 0 shows the empty view and 1 shows the list. Any other value changes nothing. INVISIBLE
     * hides a view while keeping its layout space.
     */
    private void updateContentVisibility(int visibility) {
        switch (visibility) {
            case 0:
                recyclerView.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case 1:
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView durationView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_live_date);
            this.durationView = (TextView) itemView.findViewById(R.id.tv_live_duration);
        }
    }

    class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {
        /**
         * Holds the activity's list by reference through setDatas, and this field hides the
         * activity's field of the same name.
         */
        private ArrayList<RecordItem> records;

        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.qiju_li_item_live_record, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(RecordViewHolder viewHolder, int position) {
            RecordItem item = records.get(position);
            viewHolder.durationView.setText(item.duration);
            viewHolder.dateView.setText(item.date);
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until setDatas has supplied a list.
            if (records == null) {
                return 0;
            } else {
                return records.size();
            }
        }

        public void setDatas(ArrayList<RecordItem> records) {
            this.records = records;
        }
    }

    class RecordScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any scroll change while a request is outstanding is ignored, so at most one page
            // request is in flight.
            if (loading) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int position = layoutManager.findLastVisibleItemPosition();
                // Requests only when a later page exists and the last row is showing. For example,
                // with totalPages 3, page 0 leads to a request for 1, and page 1 leads to a
                // request for 2. At page 2, 2 < 2 is false, so paging stops.
                if ((currentPage < totalPages - 1) && (position == adapter.getItemCount() - 1)) {
                    showLoadingDialog();
                    loading = true;
                    presenter.requestPage(currentPage + 1);
                }
            }
        }
    }
}

/*
 * Adds a switch and a grid of movie names around an existing carousel. Taps on the switch go
 * through setExpanded, which will not open the grid outside flow mode or without data, shows or
 * hides the grid and emits each real change on expandChanges. A tap on a grid cell goes through
 * pick: the position is selected in the shared ListSelector, the list is emitted on selections and
 * the grid closes. The data field drives both the adapter and that guard.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.selection.ListSelector;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Flow mode of the show page's movie gallery. A "全部" switch is added next to the carousel;
 * tapping it opens a grid of every movie name below the carousel, and picking one emits the
 * selection and closes the grid again.
 */
public final class MovieGalleryViewImpl implements MovieGalleryView<Movie> {
    private static final int COLUMNS = 4;

    private final Context context;
    /**
     * PublishSubject does not replay, so subscribers only see changes that happen after they
     * subscribe.
     */
    private final PublishSubject<Boolean> expandSubject = PublishSubject.create();
    private final PublishSubject<ListSelector> selectionSubject = PublishSubject.create();
    private final TextView switchIcon;
    private final RecyclerView flowList;
    private final FlowAdapter adapter = new FlowAdapter();
    private ListSelector<Movie> data;
    private boolean flowMode;
    private boolean expanded;

    public MovieGalleryViewImpl(Context context, RecyclerView gallery, long cinemaId) {
        this.context = context;
        this.switchIcon = new TextView(context);
        this.switchIcon.setText("全部");
        this.switchIcon.setGravity(Gravity.CENTER);
        this.switchIcon.setVisibility(View.GONE);
        this.switchIcon.setOnClickListener(v -> setExpanded(!expanded));
        this.flowList = new RecyclerView(context);
        this.flowList.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        this.flowList.setAdapter(adapter);
        this.flowList.setVisibility(View.GONE);
        // Both views sit in the gallery's parent, the switch before the carousel and the grid
        // after it.
        if (gallery != null && gallery.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) gallery.getParent();
            int index = parent.indexOfChild(gallery);
            // The grid is added first because inserting the switch at index then shifts the
            // carousel to index + 1 and the grid to index + 2, which keeps the switch before the
            // carousel and the grid after it.
            parent.addView(flowList, index + 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(switchIcon, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public Observable<Boolean> expandChanges() {
        return expandSubject;
    }

    @Override
    public Observable<ListSelector> selections() {
        return selectionSubject;
    }

    @Override
    public void setData(ListSelector<Movie> data) {
        this.data = data;
        adapter.notifyDataSetChanged();
        // Clearing the data closes an open grid, which emits false.
        if (data == null) {
            setExpanded(false);
        }
    }

    /**
     * Leaving flow mode hides the switch and closes the grid.
     */
    @Override
    public void setFlowModeEnabled(boolean enabled) {
        this.flowMode = enabled;
        switchIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled) {
            setExpanded(false);
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The grid opens and closes at once, so there is never a switch in progress.
     */
    @Override
    public boolean isSwitching() {
        return false;
    }

    @Override
    public void setExpandedPosition(int position) {
        // Only marks and scrolls to the position in the grid; unlike pick, nothing is emitted on
        // selections and the grid stays open.
        if (data != null && data.select(position)) {
            adapter.notifyDataSetChanged();
            flowList.scrollToPosition(position);
        }
    }

    @Override
    public View getSwitchIcon() {
        return switchIcon;
    }

    @Override
    public void setSwitchIconOffset(float offset) {
        switchIcon.setTranslationX(offset);
    }

    private void setExpanded(boolean expand) {
        // Opening needs flow mode and data; closing is always allowed.
        if (expand && (!flowMode || data == null)) {
            return;
        }
        // Repeating the current state emits nothing, so subscribers never see the same value twice
        // in a row.
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        flowList.setVisibility(expand ? View.VISIBLE : View.GONE);
        expandSubject.onNext(expand);
    }

    private void pick(int position) {
        if (data != null && data.select(position)) {
            // The same ListSelector object is emitted each time, now holding the new position.
            selectionSubject.onNext(data);
            setExpanded(false);
        }
    }

    private final class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView name = (TextView) holder.itemView;
            Movie movie = data.getItem(position);
            name.setText(movie != null ? movie.getName() : "");
            // The cell at the selector's current position gets the first color and every other
            // cell the second.
            name.setTextColor(position == data.getPosition() ? Color.parseColor("#F03D37") : Color.parseColor("#333333"));
            // The position is read when the tap happens, not when the cell was bound, so it
            // follows later changes to the list.
            name.setOnClickListener(v -> pick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // With no data, or data without a list, the grid has no cells.
            return data == null || data.value == null ? 0 : data.value.size();
        }
    }
}

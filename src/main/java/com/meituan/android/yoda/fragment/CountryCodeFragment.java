/*
 * Shows a scrollable list of countries with their codes, grouped under letter headers, and returns
 * the chosen name and code to the hosting activity. After the view is built, groups fetched from
 * CountryCodeModel are flattened into one CountryIndex. That index is shared by three parts: the
 * adapter draws the rows, the item decoration draws the headers and dividers, and the slide bar
 * jumps to a letter. A tapped row reaches finishWithResult after a short delay, which passes the
 * result to the activity's messenger and navigates back. The action bar title is replaced in
 * onStart and restored in onStop.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.CountryCodeTemplate;
import com.meituan.android.yoda.callbacks.IActivityLifecycleController;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IActivityMessenger;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.model.CountryCodeModel;
import com.meituan.android.yoda.util.FragmentHelper;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.widget.view.SlideBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Used for choosing one country from the full country list.
 * {@link CountryCodeFragment} will display a full country list, grouped by starting letter,
 * and we have a slide bar to help user directly go to the letter they want to go.
 */
public class CountryCodeFragment extends BaseFragment {

    /**
     * Assigned in initViews; loadCountryCodes runs only after that, so the view fields are set
     * before any data callback touches them.
     */
    private RecyclerView recyclerView;
    private CountryAdapter adapter;
    private CountryItemDecoration decoration;
    /**
     * Shared by scrollToCountry for letter jumps and by onVisibleChanged to return to the top.
     */
    private LinearLayoutManager layoutManager;
    private SlideBarView slideBarView;

    public final int getOrder() {
        return 2147483643;
    }

    @Nullable
    public final String getDescription() {
        return null;
    }

    public final void onClear() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_countrycode, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Must follow initViews, because the loading chain ends in showCountryData, which uses
        // decoration, slideBarView and recyclerView.
        loadCountryCodes();
    }

    public final int getLayoutId() {
        return 0;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.yoda_countrycode_recyclerView);

        decoration = new CountryItemDecoration();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        slideBarView = (SlideBarView) view.findViewById(R.id.yoda_countrycode_slideBarView);
    }

    private void loadCountryCodes() {
        final CountryCodeModel dataModelHub = CountryCodeModel.getInstance();
        // The result arrives through a callback, so the list stays empty until the model supplies
        // groups.
        dataModelHub.getData(groups -> loadCountries(groups));
    }

    void loadCountries(List<CountryCodeTemplate> groups) {
        // A null or empty result is ignored, which leaves the list, headers and slide bar
        // unchanged.
        if (groups != null && groups.size() > 0) {
            // Building the index and updating the views are deferred through post rather than done
            // inside the model callback.
            post(() -> processCountryList(groups));
        }
    }

    private static class CountryViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView nameView;
        public TextView codeView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.yoda_phonebelong_zhName);
            codeView = (TextView) itemView.findViewById(R.id.yoda_phonebelong_belongNum);
        }
    }

    /**
     * Displays the flattened country list and reports a selection as a {name, code} array to the
     * listener supplied at construction.
     */
    static class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {

        private CountryIndex data;
        /**
         * Click gate. It is cleared on the first tap and set again only after the delayed
         * selection has been delivered.
         */
        private boolean clickEnabled;
        private IEventParamCallback<String[]> selectListener;

        public CountryAdapter(IEventParamCallback<String[]> listener) {
            clickEnabled = true;
            data = null;
            selectListener = listener;
        }

        public final void setData(CountryIndex data) {
            this.data = data;
            notifyDataSetChanged();
        }

        private CountryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.yoda_item_countrycode, parent, false);
            return new CountryViewHolder(view);
        }

        @Override
        public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.inflateViewHolder(parent, viewType);
        }

        private void bindCountry(CountryViewHolder holder, int position) {
            if (data != null) {
                // The position indexes the flat list, which uses the same positions as the keys of
                // letterIndex.
                CountryCodeTemplate.Country country = data.countries.get(position);
                holder.nameView.setText(country.getName());
                holder.codeView.setText(country.getCode());
                // The listener is set again on every bind, so a recycled row always acts for the
                // country it currently shows.
                holder.rootView.setOnClickListener(v -> onItemClicked(country, v));
            }
        }

        @Override
        public void onBindViewHolder(CountryViewHolder holder, int position) {
            this.bindCountry(holder, position);
        }

        private void onItemClicked(final CountryCodeTemplate.Country country, View view) {
            if (clickEnabled) {
                // The flag is cleared before the delay, so taps within the 200 ms window are
                // dropped rather than queued.
                clickEnabled = false;
                /**
                 * Delay for 200ms; further clicks are ignored until the selection is delivered.
                 */
                new Handler().postDelayed(() -> notifySelected(country), 200L);
            }
        }

        private void notifySelected(CountryCodeTemplate.Country country) {
            if (selectListener != null) {
                // Element 0 is the name and element 1 is the code, which is the layout
                // finishWithResult and setCountryCode receive.
                selectListener.onEvent(new String[] {country.getName(), country.getCode()});
            }
            // Re-enabled only after delivery, so the next tap is accepted once the previous
            // selection has been handled.
            clickEnabled = true;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.countries.size();
        }
    }

    /**
     * Flattened view of the grouped countries. It pairs one list of countries with a map from each
     * group's first position to its letter.
     */
    static class CountryIndex {

        /**
         * Mapping from start position -> letter of each group;
         * It records the start position of each letter.
         */
        public ArrayMap<Integer, String> letterIndex;

        /**
         * All countries in group order. Adapter positions map one-to-one onto this list.
         */
        public List<CountryCodeTemplate.Country> countries;

        public CountryIndex() {
            countries = new ArrayList<>();
            letterIndex = new ArrayMap<>();
        }

        /**
         * Build a {@code CountryIndex} instance from {@link CountryCodeTemplate} list.
         * @param groups should not be null
         * @return a new {@link CountryIndex} instance
         */
        @NonNull
        public static CountryIndex buildFromGroups(List<CountryCodeTemplate> groups) {
            CountryIndex index = new CountryIndex();
            for (CountryCodeTemplate group : groups) {
                // The key is taken before addAll, so it equals the group's first position.
                // Example: A with 3 countries, then B with 2, gives {0:"A", 3:"B"} and 5
                // countries. An empty group shares its key with the next group, and that group's
                // letter overwrites it.
                index.letterIndex.put(index.countries.size(), group.getLetter());
                index.countries.addAll(group.getCountries());
            }
            return index;
        }
    }

    private final class CountryItemDecoration extends RecyclerView.ItemDecoration {

        private Paint bgPaint;
        private TextPaint textPaint;
        private float dividerHeight;
        private float headerHeight;
        private float textPadding;
        private Rect textBounds;
        /**
         * Null until showCountryData runs. Until then no offsets or bands are added.
         */
        private CountryIndex data;

        public CountryItemDecoration() {
            textBounds = new Rect();
            // The sizes are converted to pixels once here. They are reused for every row on every
            // layout and draw pass.
            dividerHeight = Utils.dp2px(0.5f);
            headerHeight = Utils.dp2px(27);
            textPadding = Utils.dp2px(12);
            bgPaint = new Paint();
            bgPaint.setColor(Color.parseColor("#F1F1F1"));
            bgPaint.setAntiAlias(true);
            textPaint = new TextPaint();
            textPaint.setColor(Color.parseColor("#999999"));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(Utils.sp2px(12));
        }

        public final void setData(CountryIndex data) {
            this.data = data;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // add the offsets as letter header
            if (data != null) {
                // Rows that are not bound report RecyclerView.NO_POSITION, which has no map entry,
                // so they get the thin divider spacing.
                int position = parent.getChildAdapterPosition(view);
                String name = data.letterIndex.get(position);
                if (TextUtils.isEmpty(name)) {
                    // Adding 0.5 before the int cast rounds to the nearest pixel. At density 3,
                    // 0.5dp is 1.5px, so 1.5 + 0.5 gives 2.
                    outRect.set(0, (int) (dividerHeight + 0.5), 0, 0);
                } else {
                    // Rows that start a group reserve the taller header strip above themselves
                    // instead of the divider.
                    outRect.set(0, (int) (headerHeight + 0.5), 0, 0);
                }
            }
        }

        @Override
        public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            if (data != null) {
                // draw header and divider
                for (int i = 0, end = parent.getChildCount(); i < end; ++i) {
                    View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params =
                            (RecyclerView.LayoutParams) child.getLayoutParams();
                    final float left = parent.getLeft();
                    final float right = parent.getRight();
                    // The band's bottom edge is the child's top minus its top margin, so it fills
                    // exactly the space that getItemOffsets reserved above the row.
                    final float bottom = (float) (child.getTop() - params.topMargin);
                    int position = parent.getChildAdapterPosition(child);
                    String name = data.letterIndex.get(position);
                    // The same letterIndex lookup as in getItemOffsets, so the band drawn always
                    // matches the space reserved.
                    if (TextUtils.isEmpty(name)) {
                        canvas.drawRect(left, bottom - dividerHeight, right, bottom, bgPaint);
                    } else {
                        canvas.drawRect(left, bottom - headerHeight, right, bottom, bgPaint);
                        // Gives the text baseline, which sits half of the header's spare height
                        // above the band's bottom. Example: header 81px and text height 27px give
                        // bottom − 27.
                        float top = bottom - (headerHeight - ViewUtil.getTextHeight(textPaint, name, textBounds)) / 2f;
                        canvas.drawText(name, left + textPadding, top, textPaint);
                    }
                }
            }

        }
    }

    /**
     * Process the original country list, group them by alphabets, and show them.
     */
    private void processCountryList(final List<CountryCodeTemplate> countryGroups) {
        // Assumes a non-null list; loadCountries has already rejected null and empty input.
        CountryIndex index = CountryIndex.buildFromGroups(countryGroups);
        showCountryData(index);
    }

    /**
     * Update and show the countries' data.
     * @param indexData {@link CountryIndex} instance; nothing happens if it is null.
     */
    private void showCountryData(CountryIndex indexData) {
        if (indexData == null) {
            return;
        }
        // Must run before adapter.setData below, because the adapter is created lazily there.
        ensureAdapter();
        decoration.setData(indexData);
        List<String> group = new ArrayList<>();
        // ArrayMap keeps keys in hash order, and an Integer hashes to its own value, so the
        // letters come out in list order for the slide bar.
        group.addAll(indexData.letterIndex.values());
        slideBarView.setData(group);
        // The listener captures this index, so a jump always resolves against the data currently
        // shown.
        slideBarView.setOnTouchListener(letter -> scrollToCountry(indexData, letter));
        adapter.setData(indexData);
    }

    /**
     * Scroll to the first country of the given letter group.
     *
     * @param index   index which wraps the full country list
     * @param country the group letter
     */
    private void scrollToCountry(CountryIndex index, String country) {
        // Takes the first entry whose letter matches. A letter with no group leaves the scroll
        // position unchanged.
        for (Map.Entry<Integer, String> entry : index.letterIndex.entrySet()) {
            if (country.equals(entry.getValue())) {
                // An offset of 0 puts the group's first row at the top of the list. Its header is
                // then drawn in the offset space above it.
                layoutManager.scrollToPositionWithOffset(entry.getKey(), 0);
                return;
            }
        }
    }

    private void ensureAdapter() {
        // The adapter is created once per fragment instance and reused when data is shown again.
        if (adapter == null) {
            adapter = new CountryAdapter(country -> finishWithResult(country));
        }
        // The adapter is attached only when it differs from the current one, so showing new data
        // does not replace an attached adapter.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The final step if user has chosen a country code.
     * Notify other fragments about it, if there is any other registered listener.
     */
    private void finishWithResult(String[] country) {
        // The result is handed over before navigating back, while getActivity still returns the
        // host.
        notifyCallbacks(country);
        FragmentHelper.getInstance().goBack(getActivity());
    }

    /**
     * Notify the listeners registered at the activity about the selected country item.
     *
     * @param country name and code of the selected country.
     */
    private void notifyCallbacks(String[] country) {
        // If the host activity does not implement this interface, or has no messenger, the
        // selection is not delivered, but the fragment still goes back.
        if (getActivity() instanceof IActivityLifecycleController) {
            IActivityMessenger listener = ((IActivityLifecycleController) getActivity()).getMessenger();
            if (listener != null) {
                listener.setCountryCode(country);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateActionBarTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any keyboard left open by a previous screen whenever this list resumes.
        ViewUtil.hideKeyboard(recyclerView);
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            ViewUtil.hideKeyboard(recyclerView);
        } else {
            // layoutManager is null until initViews has run.
            if (layoutManager != null) {
                // When the fragment is hidden, the list is reset to the top, so the next showing
                // starts at the first group.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resetActionBarTitle();
    }

    private void updateActionBarTitle() {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // The title is set in onStart so that it pairs with resetActionBarTitle in onStop.
                actionBar.setTitle(getResources().getString(R.string.yoda_contry_code_choose_region_tips));
            }
        }
    }

    private void resetActionBarTitle() {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // Restores the toolbar title from UIConfigEntrance rather than remembering the
                // previous title.
                actionBar.setTitle(UIConfigEntrance.get().getToolbarTitle());
            }
        }
    }
}

/*
 * Shows a trailer list split into category tabs, marks the item that is playing, and keeps that
 * item in view. After the view is created, the trailer stream of a host activity that implements
 * TrailerListView reaches showTrailers on the main thread through CategoryListSubscriber.
 * showTrailers rebuilds categoryLists, with slot 0 holding the full list and the other slots
 * grouping trailers by where their category text sits in CATEGORY_NAMES. refresh then hands the
 * selected slot to TrailerListAdapter and redraws the tabs. Tab taps change currentCategory, item
 * taps and playNext pass a trailer to MYTrailerActivity, and setCurrentDataIndex moves the playing
 * mark. The shared fields currentCategory, scrollCategory and currentDataIndex decide which list
 * is shown and whether it scrolls to the playing item.
 */
package com.drarevel.android.trailer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Each method that starts with a PatchProxy.isSupport check passes its arguments, boxed into an
 * Object array with booleans as bytes, to PatchProxy.accessDispatch when that check holds, then
 * returns without running its own body.
 */
public class TrailerCategoryFragment extends com.trello.rxlifecycle.components.support.RxFragment implements View.OnClickListener, TrailerListAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tab labels. A trailer goes into the slot whose index is the position of
     * TrailerBean.getVideoCategory(type) in this array, and the same index selects its log id in
     * CATEGORY_LOG_IDS.
     */
    public static final String[] CATEGORY_NAMES = {"全部", "预告", "特辑", "精彩片段", "MV"};
    /**
     * Matches CATEGORY_NAMES entry for entry. onClick logs the entry at the tapped tab's index,
     * which is why onCreate rejects arrays of different lengths.
     */
    public static final String[] CATEGORY_LOG_IDS = {"b_movie_2ch8rf5s_mc", "b_movie_dpy4h0mg_mc", "b_movie_c5buo3kn_mc", "b_movie_5omxjdcw_mc", "b_movie_8610ue9m_mc"};

    public IAnalyseClient analyseClient;

    public LayoutInflater inflater;

    public FlexboxLayout categoryTabs;
    /**
     * The tab view that is currently marked selected, kept so that a tab switch can clear its
     * selected state.
     */
    public View selectedTab;
    public RecyclerView recyclerView;

    /**
     * Keyed by category index, with key 0 holding the whole loaded list. Any other key appears
     * only once a trailer of that category has been seen, so get can return null.
     */
    public SparseArray<List<TrailerBean>> categoryLists;
    public TrailerListAdapter adapter;

    /**
     * Index of the tab whose slot the adapter is showing.
     */
    public int currentCategory;
    /**
     * Data index of the playing trailer. The adapter maps it to a list position, and playNext maps
     * it through TrailerBean.dataIndex2ListIndex.
     */
    public int currentDataIndex;
    /**
     * Category the playing trailer was picked from. The list scrolls to the playing item only when
     * this equals currentCategory, and playNext walks this slot.
     */
    public int scrollCategory;

    public TrailerCategoryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12820861)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12820861);
            return;
        }

        // Created here, so showTrailers and renderTabs always have a map to work with, even before
        // onCreate runs.
        categoryLists = new SparseArray<>();
        currentCategory = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3911021)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3911021);
            return;
        }

        super.onCreate(savedInstanceState);
        // When state is being restored, the fragment pops itself off the back stack and returns
        // before analyseClient and inflater are set.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        // Guards the index pairing that onClick uses when it reads CATEGORY_LOG_IDS at a tab's
        // CATEGORY_NAMES index.
        if (CATEGORY_NAMES.length != CATEGORY_LOG_IDS.length) {
            throw new IllegalArgumentException("视频分类与bid不匹配");
        }
        analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (PatchProxy.isSupport(new Object[]{transit, enter ? (byte) 1 : (byte) 0, nextAnim}, this, changeQuickRedirect, 3177290)) {
            return (Animation) PatchProxy.accessDispatch(new Object[]{transit, enter ? (byte) 1 : (byte) 0, nextAnim}, this, changeQuickRedirect, 3177290);
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Called on restore from onCreate and from the close button. The flag 1 is
     * FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry recorded under this class's name is
     * removed as well.
     */
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10791039)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10791039);
            return;
        }

        // Pops this fragment and everything above it off the back stack
        getFragmentManager().popBackStack(TrailerCategoryFragment.class.getName(), 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 4796044)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 4796044);
        }

        View view = inflater.inflate(R.layout.drarevel_trailer_category, container, false);
        // The close button sends its taps to onClick, which matches it by id.
        view.findViewById(R.id.close).setOnClickListener(this);
        categoryTabs = (FlexboxLayout) view.findViewById(R.id.flexbox_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The lookup lets TrailerListAdapter reach the holder bound at a position and map a child
        // view back to its adapter position through the recycler view. This fragment receives the
        // item clicks.
        adapter = new TrailerListAdapter(getContext(), new TrailerListAdapter.ViewHolderLookup() {

            private ChainViewHolder findHolder(int dataIndex) {
                // Returns null when that position is not laid out. The cast throws if a holder is
                // not a ChainViewHolder.
                return (ChainViewHolder) TrailerCategoryFragment.getRecyclerView(TrailerCategoryFragment.this).findViewHolderForAdapterPosition(dataIndex);
            }

            @Override
            public final Object getHolderAt(int dataIndex) {
                return findHolder(dataIndex);
            }

            @Override
            public final int getPositionOf(View child) {
                RecyclerView.ViewHolder holder = TrailerCategoryFragment.getRecyclerView(TrailerCategoryFragment.this).findContainingViewHolder(child);
                // Returns -1, the value of RecyclerView.NO_POSITION, when the view is not inside a
                // holder of this list.
                return holder != null ? holder.getAdapterPosition() : -1;
            }
        }, this);

        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Reads the field at call time, so the anonymous lookup always sees the recycler view that
     * onCreateView stored.
     */
    public static RecyclerView getRecyclerView(TrailerCategoryFragment categoryFragment) {
        return categoryFragment.recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 9450262)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 9450262);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // A listener makes the root take taps that miss its children. onClick acts on such a tap
        // only if the view's id is close or its parent is categoryTabs.
        view.setOnClickListener(this);
        // Subscribes only when the host implements TrailerListView, so with any other host no list
        // arrives. observeOn delivers on the main thread for view updates, and
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is torn down.
        if (getActivity() instanceof TrailerListView) {
            ((TrailerListView) getActivity()).getTrailerList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new CategoryListSubscriber(this));
        }
    }

    /**
     * Rebuilds every slot on each emission and resets currentCategory and scrollCategory to 0, so
     * a new load shows the full list. currentDataIndex is kept. For example, types that map to
     * indices 1, 2 and 1 put two trailers in slot 1 and one in slot 2, while slot 0 holds all
     * three.
     */
    private void showTrailers(List<TrailerBean> trailers) {
        if (PatchProxy.isSupport(new Object[]{trailers}, this, changeQuickRedirect, 6142071)) {
            PatchProxy.accessDispatch(new Object[]{trailers}, this, changeQuickRedirect, 6142071);
            return;
        }

        scrollCategory = 0;
        currentCategory = 0;
        categoryLists.clear();
        // Slot 0 holds the full list, the other slots hold the trailers of one category each
        categoryLists.put(0, trailers);
        // A null list still leaves a key 0 holding null. updateList then shows an empty list, and
        // renderTabs hides the tabs because the map has one entry.
        if (trailers != null) {
            for (TrailerBean bean : trailers) {
                int idx = findCategoryIndex(bean.type);
                // A trailer whose category text matches no name stays only in slot 0.
                if (idx >= 0) {
                    List<TrailerBean> list = categoryLists.get(idx);
                    // Slots are created lazily, so categoryLists.size() counts slot 0 plus the
                    // categories actually seen.
                    if (list == null) {
                        list = new ArrayList<>();
                        categoryLists.put(idx, list);
                    }
                    list.add(bean);
                }
            }
        }

        refresh();
    }

    /**
     * Searches CATEGORY_NAMES in order with TextUtils.equals, which treats two nulls as equal, and
     * returns -1 when nothing matches.
     */
    private int findCategoryIndex(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 3013573)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 3013573)).intValue();
        }

        String video = TrailerBean.getVideoCategory(type);
        for (int i = 0; i < CATEGORY_NAMES.length; i++) {
            if (TextUtils.equals(video, CATEGORY_NAMES[i])) {
                return i;
            }
        }
        return -1;
    }

    private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2467354)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2467354);
            return;
        }
        if (currentCategory < 0) {
            return;
        }
        // recyclerView is set only in onCreateView, so there is nothing to fill before the view
        // exists.
        if (recyclerView == null) {
            return;
        }
        updateList();
        renderTabs();
    }

    /**
     * Shows the slot for currentCategory, or an empty list when that slot is missing, and re-marks
     * the playing item by its data index. If this is the category that playback came from, it
     * scrolls to the adapter's list position of that item. Otherwise it jumps to the top, and the
     * cast holds because onCreateView installs a LinearLayoutManager.
     */
    private void updateList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13260733)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13260733);
            return;
        }

        List<TrailerBean> list = categoryLists.get(currentCategory);
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter.setDataAndPlaying(currentDataIndex, list);
        adapter.setPlayingIndex(currentDataIndex);
        if (currentCategory == scrollCategory) {
            recyclerView.getLayoutManager().scrollToPosition(adapter.getPlayingListIndex());
        } else {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Rebuilds the tab row from nothing on each call and hides it when the map has fewer than two
     * entries. Each non-empty slot gets a tab tagged with its index. Tab 0 shows only its name,
     * and the others add their count, so slot 2 with 3 trailers reads CATEGORY_NAMES[2] followed
     * by " 3".
     */
    private void renderTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10025037)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10025037);
            return;
        }

        if (categoryLists.size() < 2) {
            categoryTabs.setVisibility(View.GONE);
            return;
        }
        categoryTabs.removeAllViews();
        // Cleared because the old tab views were removed. It stays null if currentCategory has no
        // non-empty slot.
        selectedTab = null;
        for (int i = 0; i < CATEGORY_NAMES.length; i++) {
            List<TrailerBean> list = categoryLists.get(i);
            // Skips missing and empty slots, including slot 0 when the loaded list is null or
            // empty.
            if (CollectionUtils2.isEmpty(list)) {
                continue;
            }
            TextView textView = (TextView) inflater.inflate(R.layout.drarevel_trailer_category_item, categoryTabs, false);
            // onClick reads this index tag back to switch categories.
            textView.setTag(R.id.drarevel_trailer_category_id, i);
            textView.setOnClickListener(this);
            categoryTabs.addView(textView);

            if (i == 0) {
                textView.setText(CATEGORY_NAMES[0]);
            } else {
                textView.setText(String.format("%s %d", CATEGORY_NAMES[i], list.size()));
            }
            if (i == currentCategory) {
                selectedTab = textView;
                textView.setSelected(true);
            }
        }
        categoryTabs.setVisibility(View.VISIBLE);
    }

    /**
     * Handles three cases: the close button logs and dismisses, a tab inside categoryTabs switches
     * the shown category, and any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7565377)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7565377);
            return;
        }

        if (view.getId() == R.id.close) {
            analyseClient.logMge("b_movie_lnwlz3n8_mc");
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out);
            dismiss();
        } else {
            if (view.getParent() == categoryTabs) {
                int category = (int) (Integer) (view.getTag(R.id.drarevel_trailer_category_id));
                // Tapping the tab that is already selected does nothing, so there is no re-scroll
                // and no repeated log.
                if (currentCategory != category) {
                    if (selectedTab != null) {
                        selectedTab.setSelected(false);
                    }
                    selectedTab = view;
                    currentCategory = category;
                    // Only the list is updated and the tabs are not redrawn, which is why the
                    // selected state is moved by hand around this call. scrollCategory is left
                    // unchanged, so the list jumps to the top unless this is the category playback
                    // came from.
                    updateList();
                    view.setSelected(true);
                    analyseClient.logMge(CATEGORY_LOG_IDS[category]);
                }
            }
        }
    }

    @Override
    public final void onItemClick(TrailerBean trailerBean, int dataIndex, boolean dragged) {
        if (PatchProxy.isSupport(new Object[]{trailerBean, dataIndex, dragged ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9955862)) {
            PatchProxy.accessDispatch(new Object[]{trailerBean, dataIndex, dragged ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9955862);
            return;
        }

        scrollCategory = currentCategory;
        playTrailer(trailerBean, dragged);
    }

    /**
     * Hands the trailer and flag to the host only when it is a MYTrailerActivity; with any other
     * host nothing plays.
     */
    private void playTrailer(TrailerBean trailerBean, boolean preloaded) {
        if (PatchProxy.isSupport(new Object[]{trailerBean, preloaded ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12441327)) {
            PatchProxy.accessDispatch(new Object[]{trailerBean, preloaded ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12441327);
            return;
        }

        if (getActivity() instanceof MYTrailerActivity) {
            ((MYTrailerActivity) getActivity()).onItemClick(trailerBean, trailerBean._dataIndex, preloaded);
        }
    }

    /**
     * Stores the index even while detached, so the next updateList starts from it. While attached,
     * it also moves the playing mark and scrolls to it only when the shown category is the one
     * playback came from.
     */
    public final void setCurrentDataIndex(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 205582)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 205582);
            return;
        }

        this.currentDataIndex = index;
        if (isAdded()) {
            adapter.setPlayingIndex(index);
            if (scrollCategory == currentCategory) {
                recyclerView.getLayoutManager().scrollToPosition(adapter.getPlayingListIndex());
            }
        }
    }

    /**
     * Unlike dismiss, this pops only the top entry. It returns false and pops nothing when the
     * fragment is detached or has no FragmentManager.
     */
    public final boolean interceptClick() {
        // The list was added to the back stack, so popping it closes the list and consumes the tap.
        if (isAdded() && getFragmentManager() != null) {
            getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Moves to the trailer after the current one in the scrollCategory slot. At list index 2 of 5,
     * index 3 plays with the flag true. At list index 3, index 4 is the last item, so it plays
     * with the flag false. At index 4, 5 is out of range and nothing plays, and a mapped -1
     * becomes 0, which the index > 0 test rejects. Returns true whenever attached, even when
     * nothing plays.
     */
    public final boolean playNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15676374)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15676374)).booleanValue();
        }

        if (!isAdded()) {
            return false;
        }
        // Continue within the category the current trailer was picked from
        List<TrailerBean> list = categoryLists.get(scrollCategory);
        int index = TrailerBean.dataIndex2ListIndex(this.currentDataIndex, list);
        index++;

        if (index > 0 && index < list.size()) {
            playTrailer(list.get(index), index < list.size() - 1);
        }

        return true;
    }

    /**
     * Static bridge that lets CategoryListSubscriber reach the private showTrailers.
     */
    public static void onTrailersLoaded(TrailerCategoryFragment categoryFragment, List trailers) {
        categoryFragment.showTrailers(trailers);
    }
}

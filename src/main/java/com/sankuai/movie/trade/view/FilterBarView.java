/*
 * Draws a bar of five filter titles (area, sort, brand, time range, special effects), each a
 * container plus a text view whose right arrow and selected state show what is open or chosen. The
 * constructor inflates and styles them and, through FilterBarPairAction, gives every container a
 * FilterBarClickListener that reaches toggleFilter. toggleFilter and collapse redraw arrows
 * through updateArrows, which resets four titles via FilterBarResetAction and draws the
 * special-effects arrow from hasSelection. Title setters rewrite one label and collapse; getState
 * and setState copy labels through a FilterBarState, and titleClickListener hears each open or
 * close.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.MovieSubItem;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Actions;

public final class FilterBarView extends LinearLayout {
    /**
     * Static redirect slot checked at the top of most methods: when PatchProxy.isSupport accepts
     * the call, PatchProxy.accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View areaContainer;
    /**
     * Drawable resource ids for the three arrow states, plus the text color selector below; all
     * are filled by initResources and stay 0 until it runs.
     */
    public int arrowDownIcon;
    public int arrowDownSelectedIcon;
    public int arrowUpSelectedIcon;
    /**
     * Localized label used to recognize the "all" choice: items whose name equals it count as no
     * filter.
     */
    public String allLabel;
    public TextView areaText;
    public View brandContainer;
    public TextView brandText;
    /**
     * True while a dropdown is open for the container whose id is selectedId; toggleFilter flips
     * it and collapse clears it.
     */
    public boolean expanded;
    /**
     * Whether any special-effects sub-filter holds a real choice; it decides that title's arrow
     * and selected state in updateArrows and is reported by getState.
     */
    public boolean hasSelection;
    public View nearestContainer;
    public TextView nearestText;
    /**
     * previousSummary keeps the joined special-effects names from the last updateSpecialEffects
     * call so the next call can tell whether they changed; pendingSummary is only scratch space
     * inside that call.
     */
    public String pendingSummary;
    public String previousSummary;
    /**
     * View id of the container tapped last; 0 before any tap.
     */
    public int selectedId;
    /**
     * Text that resetAllTitles puts back on the sort title; it starts as the distance label and
     * setSortPriceTitle switches it to the price label.
     */
    public String sortTitle;
    public View specialEffectsContainer;
    public TextView specialEffectsText;
    public View timeRangeContainer;
    public TextView timeRangeText;
    public TitleClickListener titleClickListener;
    public int textColorRes;
    public FilterBarView(Context context) {
        this(context, (AttributeSet)null);
        // This check runs only after the delegated constructor has finished all setup.
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if(PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15567392)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15567392);
        }
    }
    private FilterBarView(Context context, AttributeSet attributes) {
        super(context, (AttributeSet)null);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A redirect here returns before any setup, so every view field stays null.
        if(PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 119993)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 119993);
            return;
        }
        this.selectedId = 0;
        this.hasSelection = false;
        this.expanded = false;
        this.pendingSummary = "";
        this.previousSummary = "";
        this.sortTitle = CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_cinema_sort_distance);
        this.allLabel = CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_filter_all);
        // Inflating into this makes the five containers children of the bar, so the lookups below
        // find them.
        inflate(context, R.layout.movie_filter_layout, this);
        // Must run before the loop below, which reads textColorRes and arrowDownIcon; with them
        // still 0 the color lookup would throw, and the catch would leave the text views unstyled.
        this.initResources();
        areaContainer = this.findViewById(R.id.movie_filter_area);
        areaText      = (TextView)this.findViewById(R.id.filter_area_tv);
        nearestContainer = this.findViewById(R.id.movie_filter_nearest);
        nearestText      = (TextView)this.findViewById(R.id.filter_nearest_tv);
        brandContainer   = this.findViewById(R.id.movie_filter_brand);
        brandText        = (TextView)this.findViewById(R.id.filter_brand_tv);
        timeRangeContainer = this.findViewById(R.id.movie_filter_time_range);
        timeRangeText      = (TextView)this.findViewById(R.id.filter_time_range_tv);
        specialEffectsContainer = this.findViewById(R.id.movie_filter_special_effects);
        specialEffectsText      = (TextView)this.findViewById(R.id.filter_special_effects_tv);
        nearestText.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_cinema_sort_distance));
        // The list fixes the order. Each view gets the color selector and a down arrow, and a
        // failure on one view is swallowed so the rest are still styled.
        List<TextView> textViews = Arrays.asList(areaText, nearestText, brandText, timeRangeText, specialEffectsText);
        for(java.util.Iterator iterator_ = textViews.iterator(); iterator_.hasNext();) {
            TextView textView = (TextView)iterator_.next();
            try {
                textView.setTextColor(ContextCompat.getColorStateList(this.getContext(), this.textColorRes));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.arrowDownIcon, 0);
            } catch(Exception ignored) {

            }
        }

        // Observable.just emits the five container/text pairs synchronously on this thread, so by
        // the end of construction each container has a click listener bound through bindClick.
        Observable.just(
            new Pair(areaContainer, areaText),
            new Pair(nearestContainer, nearestText),
            new Pair(brandContainer, brandText),
            new Pair(timeRangeContainer, timeRangeText),
            new Pair(specialEffectsContainer, specialEffectsText))
            .subscribe(new FilterBarPairAction(this));
        
    }
    /**
     * Puts a click listener on pair.first that carries pair.second, the container's title text, on
     * to toggleFilter.
     */
    private void bindClick(Pair pair) {
        Object[] objArr = {pair};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if(PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10776523)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10776523);
        } else {
            TextView second = (TextView)pair.second;
            ((View)pair.first).setOnClickListener(new FilterBarClickListener(this, pair, second));
        }
    }
    /**
     * Opens or closes the dropdown for the tapped container. Example: with the bar closed, tapping
     * area sets expanded, points area's arrow up and notifies (area, true); tapping area again
     * sets expanded false and notifies (area, false); tapping brand while area is open keeps
     * expanded true, moves the up arrow to brand and notifies (brand, true).
     */
    private void toggleFilter(Pair pair, TextView textView, View container) {
        Object[] objArr = {pair, textView, container};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5968093)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5968093);
        } else {
            // Resets every arrow first, so at most one title ends up with the up arrow.
            this.updateArrows();
            // Opens when nothing is open or a different container was tapped; it closes only on a
            // second tap of the open one.
            if(!this.expanded || this.selectedId != container.getId()) {
                this.expanded = true;
                ((TextView)pair.second).setSelected(true);
                this.setArrowDrawable(textView, this.arrowUpSelectedIcon);
                this.notifyTitleSelected(container, this.expanded);
            } else if(this.selectedId == container.getId()) {
                this.expanded = false;
                this.notifyTitleSelected(container, this.expanded);
            }
            // Recorded in both branches so the next tap compares against this container.
            this.selectedId = container.getId();
        }
    }
    /**
     * Fills the arrow and color resource fields read by the constructor and by every arrow redraw.
     */
    private void initResources() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if(PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11096707)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11096707);
        } else {
            this.arrowDownIcon = R.drawable.movie_cinema_ic_filter_arrow_down_default;
            this.arrowDownSelectedIcon = R.drawable.movie_cinema_ic_filter_arrow_down_selected;
            this.arrowUpSelectedIcon = R.drawable.movie_cinema_ic_filter_arrow_up_selected;
            this.textColorRes = R.color.movie_cinema_color_filter_list_text_selector;
        }
    }
    
    /**
     * Shows or hides the time-range container, looked up again by its id, through
     * TradeViewUtils.setViewVisible.
     */
    public final void setTimeRangeVisible(boolean p1) {
        Object[] arrayOfObject = {p1 ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if(PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect2, 13270839)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect2, 13270839);
        } else {
            TradeViewUtils.setViewVisible(this.findViewById(R.id.movie_filter_time_range), p1);
        }
    }
    
    /**
     * Reports an open (true) or a close (false) to titleClickListener; with no listener set, the
     * event is dropped.
     */
    private void notifyTitleSelected(View container, boolean selected) {
        Object[] objArr = {container, selected ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if(PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9243330)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9243330);
        } else {
            TitleClickListener listener = this.titleClickListener;
            if(listener != null) {
                listener.onTitleSelected(container, selected);
            }
        }
    }
    
    /**
     * Returns the area, sort, brand and time-range titles to unselected with a down arrow, each
     * through FilterBarResetAction; with Actions.empty() as the error handler, an exception there
     * is swallowed. Special effects is handled separately so a chosen sub-filter keeps its
     * selected arrow and state while the bar is closed.
     */
    private void updateArrows() {
     Object[] objArr = new Object[0];
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2314979)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2314979);
      return;
     } 
     FilterBarResetAction resetAction = new FilterBarResetAction(this);
     Observable.just(this.areaText, this.nearestText, this.brandText, this.timeRangeText).subscribe(resetAction, Actions.empty());
     int arrowIcon = hasSelection ? arrowDownSelectedIcon : arrowDownIcon;
     this.setArrowDrawable(this.specialEffectsText, arrowIcon);
     this.specialEffectsText.setSelected(this.hasSelection);
    }
    
    /**
     * Per-title reset used by updateArrows: clears the selected flag and sets the default down
     * arrow.
     */
    private void resetFilterArrow(TextView textView) {
     Object[] objArr = { textView };
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5552854)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5552854);
      return;
     } 
     textView.setSelected(false);
     this.setArrowDrawable(textView, this.arrowDownIcon);
    }
    
    /**
     * Clears the open state and redraws arrows without notifying titleClickListener. selectedId is
     * kept, so a later tap on the same container reopens it because expanded is false.
     */
    public final void collapse() {
     Object[] objArr = new Object[0];
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2903860)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2903860);
      return;
     } 
     this.updateArrows();
     this.expanded = false;
    }

    /**
     * Sets res as the right compound drawable and clears the other three sides.
     */
    private void setArrowDrawable(TextView textView, int res) {
     Object[] objArr = { textView,  res };
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15588688)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15588688);
      return;
     } 
     textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,  res, 0);
    }
    
    /**
     * May be null, in which case notifyTitleSelected drops events.
     */
    public final void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }
    
    /**
     * A null item, or one named like allLabel, shows the default brand label; the bar then
     * collapses.
     */
    public final void setBrandFilterTitle(MovieSubItem item) {
     Object[] objArr = { item };
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12396781)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12396781);
      return;
     } 
     String str = (item == null || TextUtils.equals(item.name, this.allLabel)) ?  
     CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_filter_brand) :
     
     item.name;
     this.brandText.setText(str);
     this.collapse();
    }
    
    /**
     * Refreshes the special-effects title from four sub-filters and returns whether its joined
     * text differs from the previous call's. hasSelection is checked in the order 1, 4, 3, 2, and
     * the first real choice wins; item 1 is tested by its id against -1, the others by their code
     * against "all", and all of them by name against allLabel.
     */
    public final boolean updateSpecialEffects(MovieSubItem specialEffect1, MovieSubItem specialEffect2, MovieSubItem specialEffect3, MovieSubItem specialEffect4) {
     Object[] objArr = { (Object)specialEffect1, (Object)specialEffect2, (Object)specialEffect3, (Object)specialEffect4 };
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3219052)) {
      return ((Boolean)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3219052)).booleanValue();
     } 
     StringBuilder stringBuilder = new StringBuilder();
     if (specialEffect1 != null && specialEffect1.id != -1L && !this.allLabel.equals(specialEffect1.name)) {
      this.setArrowDrawable(this.specialEffectsText, this.arrowDownSelectedIcon);
      this.hasSelection = true;
     } else if (specialEffect4 != null && !specialEffect4.code.equals("all") && !this.allLabel.equals(specialEffect4.name)) {
      this.setArrowDrawable(this.specialEffectsText, this.arrowDownSelectedIcon);
      this.hasSelection = true;
     } else if (specialEffect3 != null && !specialEffect3.code.equals("all") && !this.allLabel.equals(specialEffect3.name)) {
      this.setArrowDrawable(this.specialEffectsText, this.arrowDownSelectedIcon);
      this.hasSelection = true;
     } else if (specialEffect2 != null && !specialEffect2.code.equals("all") && !this.allLabel.equals(specialEffect2.name)) {
      this.setArrowDrawable(this.specialEffectsText, this.arrowDownSelectedIcon);
      this.hasSelection = true;
     } else {
      // The arrow is not set here; collapse below redraws it through updateArrows from the cleared
      // hasSelection.
      this.hasSelection = false;
     } 
     // Names other than allLabel are joined in the order 1, 4, 3, 2 with the full-width comma.
     // Example: items 1 to 4 named "A", allLabel, "C" and "D" give "A，D，C".
     if (specialEffect1 != null && !this.allLabel.equals(specialEffect1.name))
      stringBuilder.append(specialEffect1.name); 
     if (specialEffect4 != null && !this.allLabel.equals(specialEffect4.name))
      stringBuilder.append(TextUtils.isEmpty(stringBuilder.toString()) ? specialEffect4.name : ("，" + specialEffect4.name)); 
     if (specialEffect3 != null && !this.allLabel.equals(specialEffect3.name))
      stringBuilder.append(TextUtils.isEmpty(stringBuilder.toString()) ? specialEffect3.name : ("，" + specialEffect3.name)); 
     if (specialEffect2 != null && !this.allLabel.equals(specialEffect2.name))
      stringBuilder.append(TextUtils.isEmpty(stringBuilder.toString()) ? specialEffect2.name : ("，" + specialEffect2.name)); 
     this.pendingSummary = stringBuilder.toString();
     // An empty summary falls back to the default special-effects label.
     if (!TextUtils.isEmpty(this.pendingSummary)) {
      this.specialEffectsText.setText(this.pendingSummary);
     } else {
      this.specialEffectsText.setText(CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_filter_special_effect));
     } 
     // Collapses only after hasSelection is final, so updateArrows draws the special-effects arrow
     // from it.
     this.collapse();
     // Example: a previousSummary of "" and a summary of "A" returns true; calling again with the
     // same items returns false. previousSummary is updated in both branches.
     if (this.previousSummary.equals(this.pendingSummary)) {
      this.previousSummary = this.pendingSummary;
      this.pendingSummary = null;
      return false;
     } 
     this.previousSummary = this.pendingSummary;
     this.pendingSummary = null;
     return true;
    }
    
    /**
     * Title precedence: the default area label when areaItem is null; otherwise areaDetailItem's
     * name if it is present and not allLabel; otherwise areaItem's name, unless it equals
     * allLabel, which also falls back to the default. Example: area "X" with a detail named
     * allLabel shows "X".
     */
    public final void setAreaFilterTitle(MovieSubItem areaItem, MovieSubItem areaDetailItem) {
     Object[] objArr = { areaItem, areaDetailItem };
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16002714)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16002714);
      return;
     } 
     String filterTitle = (areaItem == null) ? 
       CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_filter_area) : ((areaDetailItem != null && !TextUtils.equals(areaDetailItem.name, this.allLabel)) ? areaDetailItem.name : (!TextUtils.equals(areaItem.name, this.allLabel) ? areaItem.name : CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_filter_area)));
 
     this.areaText.setText(filterTitle);
     this.collapse();
    }
    
    /**
     * item must not be null, since its name is read directly.
     */
    public final void setSortFilterTitle(MovieSubItem item) {
     Object[] objArr = { item };
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14113032)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14113032);
      return;
     } 
     this.nearestText.setText(item.name);
     this.collapse();
    }
    
    /**
     * Restores every title to its default. The sort title uses sortTitle, so a price sort set by
     * setSortPriceTitle survives the reset. hasSelection is cleared before collapse so the
     * special-effects arrow goes back to the default down arrow.
     */
    public final void resetAllTitles() {
     Object[] objArr = new Object[0];
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8752420)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8752420);
      return;
     } 
     this.brandText.setText(CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_filter_brand));
     this.nearestText.setText(this.sortTitle);
     this.specialEffectsText.setText(CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_filter_special_effect));
     this.areaText.setText(CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_filter_area));
     this.timeRangeText.setText(CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_filter_time_range));
     this.hasSelection = false;
     this.specialEffectsText.setSelected(false);
     this.collapse();
    }

    /**
     * Changes only sortTitle and the sort text; it neither collapses nor redraws arrows.
     */
    public final void setSortPriceTitle() {
     Object[] objArr = new Object[0];
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16407572)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16407572);
      return;
     } 
     this.sortTitle = CopyWriterHelper.getInstance(this.getContext()).getLocalizedString(R.string.movie_cinema_sort_price);
     this.nearestText.setText(this.sortTitle);
    }

    /**
     * Copies the non-empty titles from state and leaves a view's text alone where the state's
     * title is null or empty; a null state changes nothing. specialEffectsSelected sets only the
     * text view's selected flag, so hasSelection and the arrow keep their current values.
     */
    public final void setState(FilterBarState state) {
     Object[] objArr = { state };
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2404754)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2404754);
      return;
     } 
     if (state == null)
      return; 
     if (!TextUtils.isEmpty(state.brandTitle))
      this.brandText.setText(state.brandTitle); 
     if (!TextUtils.isEmpty(state.areaTitle))
      this.areaText.setText(state.areaTitle); 
     if (!TextUtils.isEmpty(state.specialEffectsTitle))
      this.specialEffectsText.setText(state.specialEffectsTitle); 
     if (!TextUtils.isEmpty(state.nearestTitle))
      this.nearestText.setText(state.nearestTitle); 
     if (!TextUtils.isEmpty(state.timeRangeTitle))
      this.timeRangeText.setText(state.timeRangeTitle); 
     this.specialEffectsText.setSelected(state.specialEffectsSelected);
    }
    
    /**
     * Snapshots the five current titles and hasSelection into a new FilterBarState that setState
     * can apply later.
     */
    public final FilterBarState getState() {
     Object[] objArr = new Object[0];
     ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
     if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12321090)) {
      return (FilterBarState)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12321090);
     } 
     FilterBarState filterBarState = new FilterBarState();
     filterBarState.brandTitle = this.brandText.getText();
     filterBarState.areaTitle = this.areaText.getText();
     filterBarState.specialEffectsTitle = this.specialEffectsText.getText();
     filterBarState.nearestTitle = this.nearestText.getText();
     filterBarState.timeRangeTitle = this.timeRangeText.getText();
     filterBarState.specialEffectsSelected = this.hasSelection;
     return filterBarState;
    }        

    /**
     * Static bridges that let the helper listener and action classes call this view's private
     * methods.
     */
    public static void dispatchBindClick(FilterBarView filterBarView, Pair pair) {
        filterBarView.bindClick(pair);
    }

    public static void dispatchToggleFilter(FilterBarView filterBarView, Pair pair, TextView textView, View container) {
        filterBarView.toggleFilter(pair, textView, container);
    }

    public static void dispatchResetArrow(FilterBarView filterBarView, TextView textView) {
        filterBarView.resetFilterArrow(textView);
    }
    
    /**
     * Told by toggleFilter of each open (selected true) or close (false) of a container's
     * dropdown.
     */
    public static interface TitleClickListener {
        void onTitleSelected(View container, boolean selected);
    }
    
    /**
     * Plain holder of the titles and the special-effects selection passed between getState and
     * setState.
     */
    public static final class FilterBarState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CharSequence brandTitle;
        public CharSequence areaTitle;
        public CharSequence specialEffectsTitle;
        public CharSequence nearestTitle;
        public CharSequence timeRangeTitle;
        public boolean specialEffectsSelected;
    }
}

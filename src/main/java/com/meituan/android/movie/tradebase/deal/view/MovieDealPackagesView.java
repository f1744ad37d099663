/*
 * Shows up to three upgrade choices for one menu item in a row, each with a tag label and a price
 * text, and lets a tap mark one choice as selected. setData builds the row and records
 * already-selected entries; a tap runs selectUpgrade, which clears the old highlight, highlights
 * the new one and emits the menu item on selectSubject. Three pairs of fields share the selection
 * state: selected (current), previous (set by clearSelection) and pending (set while binding).
 * setIsRefreshSuccess(false) rolls back to the previous pair, and selectPending re-applies the
 * pending pair. Every non-trivial method first asks PatchProxy.isSupport; when it returns true,
 * the call goes to PatchProxy.accessDispatch and the body below is skipped.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MovieDealPackagesView extends LinearLayout {
    /**
     * Static and passed to every PatchProxy check in this class; the code here only reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry found with selected set during the last setData that had one; it is not reset when a
     * later bind finds none.
     */
    public MovieMenu.UpgradeInfo pendingInfo;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public RelativeLayout item1;
    public RelativeLayout item2;
    public RelativeLayout item3;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView title;
    /**
     * Starts true; while false, binding an already-selected entry leaves its price text
     * unhighlighted.
     */
    public boolean refreshSuccess;
    /**
     * Price view and entry that were current when clearSelection last ran;
     * setIsRefreshSuccess(false) restores them.
     */
    public TextView previousView;
    public MovieMenu.UpgradeInfo previousInfo;
    public TextView pendingView;
    /**
     * Current selection pair, written by setSelection, bindPrice and selectPending; clearSelection
     * reads it but does not null it.
     */
    public MovieMenu.UpgradeInfo selectedInfo;
    public TextView selectedView;
    public MovieMenu.MovieMenuItem menuItem;
    /**
     * Emits the whole menu item after each tap that passes the network check; the chosen entry is
     * marked only through its selected flag.
     */
    public rx.subjects.PublishSubject<MovieMenu.MovieMenuItem> selectSubject;

    /**
     * If the redirect takes the call, the defaults below are not set, the subject is not created
     * and initView does not run.
     */
    public MovieDealPackagesView(Context context, AttributeSet attr){
        super(context,attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, changeQuickRedirect, false, "7a95654dcfdd96e8a9f0592a85814cf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, changeQuickRedirect, false, "7a95654dcfdd96e8a9f0592a85814cf8");
            return;
        }
        this.selectedInfo = null;
        this.selectedView = null;
        this.pendingView = null;
        this.pendingInfo = null;
        this.previousView = null;
        this.previousInfo = null;
        this.refreshSuccess = true;
        this.selectSubject = rx.subjects.PublishSubject.create();
        this.initView();
    }

    /**
     * Same defaults as the two-argument constructor, so both paths leave the view in one starting
     * state.
     */
    public MovieDealPackagesView(Context context){
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c28b5f36c3246ca02343b1595f2ea6a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c28b5f36c3246ca02343b1595f2ea6a9");
            return;
        }
        this.selectedInfo = null;
        this.selectedView = null;
        this.pendingView = null;
        this.pendingInfo = null;
        this.previousView = null;
        this.previousInfo = null;
        this.refreshSuccess = true;
        this.selectSubject = rx.subjects.PublishSubject.create();
        this.initView();
    }

    private void initView(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5a121faa2a9ed7bf4562126c75cc752", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5a121faa2a9ed7bf4562126c75cc752");
            return;
        }
        // Inflating with this as root attaches the layout to this view, so the children are found
        // under it.
        View root = inflate(this.getContext(), R.layout.movie_deal_packages, this);
        this.item1 = (RelativeLayout)root.findViewById(R.id.deal_package_item1);
        this.item2 = (RelativeLayout)root.findViewById(R.id.deal_package_item2);
        this.item3 = (RelativeLayout)root.findViewById(R.id.deal_package_item3);
        // three items with four 15dp gaps share the screen width
        int itemWidth = (this.getContext().getResources().getDisplayMetrics().widthPixels - (this.dpToPx(15.0f) * 4)) / 3;
        // Example: a 1080 px wide screen at density 3 gives 15dp = 45 px, so each item is (1080 −
        // 180) / 3 = 300 px wide and 41dp = 123 px tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, this.dpToPx(41.0f));
        // The first two items share this one params object, so a change to it applies to both.
        params.rightMargin = this.dpToPx(15.0f);
        this.item1.setLayoutParams(params);
        this.item2.setLayoutParams(params);
        // The last item gets its own params with no right margin, leaving the outer gaps to the
        // layout itself.
        LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(itemWidth, this.dpToPx(41.0f));
        this.item3.setLayoutParams(lastParams);
        this.text1 = (TextView)root.findViewById(R.id.deal_package_text1);
        this.text2 = (TextView)root.findViewById(R.id.deal_package_text2);
        this.text3 = (TextView)root.findViewById(R.id.deal_package_text3);
        this.title = (TextView)root.findViewById(R.id.deal_package_title);
        this.label1 = (TextView)root.findViewById(R.id.deal_package_lab1);
        this.label2 = (TextView)root.findViewById(R.id.deal_package_lab2);
        this.label3 = (TextView)root.findViewById(R.id.deal_package_lab3);
    }

    /**
     * Casts to MovieMenuItem, so any other type throws ClassCastException; null passes through to
     * the hiding branch.
     */
    public void setData(Object item){
        setData((MovieMenu.MovieMenuItem) item);
    }

    public void setData(MovieMenu.MovieMenuItem movieMenuItem){
        if (PatchProxy.isSupport(new Object[]{movieMenuItem}, this, changeQuickRedirect, false, "3793447d5de6405676995d0ccf42e8c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieMenuItem}, this, changeQuickRedirect, false, "3793447d5de6405676995d0ccf42e8c7");
            return;
        }
        // Fewer than two upgrade entries hides the whole view. Beyond three entries,
        // only the first three are shown.
        if(movieMenuItem == null || movieMenuItem.upgradeInfo == null || movieMenuItem.upgradeInfo.size() < 2){
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            this.menuItem = movieMenuItem;
            // Title text is the item's name and amount joined by one space.
            this.title.setText(movieMenuItem.name + " " + movieMenuItem.amount);
            // With exactly two entries, the third slot is set INVISIBLE rather than GONE, so it
            // still takes its width and the first two keep their size and position.
            if (movieMenuItem.upgradeInfo.size() == 2) {
                MovieMenu.UpgradeInfo info1 = movieMenuItem.upgradeInfo.get(0);
                final MovieMenu.UpgradeInfo info2 = movieMenuItem.upgradeInfo.get(1);
                // If either entry is null, no item is rebound, yet the view stays visible with the
                // new title and the items from any earlier bind.
                if(info1 != null && info2 != null) {
                    this.item1.setVisibility(View.VISIBLE);
                    this.item2.setVisibility(View.VISIBLE);
                    this.item3.setVisibility(View.INVISIBLE);
                    this.bindTag(movieMenuItem, info1, this.label1);
                    this.bindTag(movieMenuItem, info2, this.label2);
                    this.bindPrice(info1, this.text1);
                    this.bindPrice(info2, this.text2);
                    // Called after bindPrice in slot order, so if several entries are selected the
                    // last one becomes the pending pair.
                    this.rememberPending(info1, this.text1);
                    this.rememberPending(info2, this.text2);
                    this.item1.setOnClickListener(view -> onItem1Click(this, info1, view));
                    this.item2.setOnClickListener(view -> onItem2Click(this, info2, view));
                }
            } else {
                // Used for three or more entries; any beyond index 2 are ignored.
                MovieMenu.UpgradeInfo info1 = movieMenuItem.upgradeInfo.get(0);
                MovieMenu.UpgradeInfo info2 = movieMenuItem.upgradeInfo.get(1);
                final MovieMenu.UpgradeInfo info3 = movieMenuItem.upgradeInfo.get(2);
                if (info1 != null && info2 != null && info3 != null) {
                    this.item1.setVisibility(View.VISIBLE);
                    this.item2.setVisibility(View.VISIBLE);
                    this.item3.setVisibility(View.VISIBLE);
                    this.bindTag(movieMenuItem, info1, this.label1);
                    this.bindTag(movieMenuItem, info2, this.label2);
                    this.bindTag(movieMenuItem, info3, this.label3);
                    this.bindPrice(info1, this.text1);
                    this.bindPrice(info2, this.text2);
                    this.bindPrice(info3, this.text3);
                    this.rememberPending(info1, this.text1);
                    this.rememberPending(info2, this.text2);
                    this.rememberPending(info3, this.text3);
                    this.item1.setOnClickListener(view -> onItem1Select(this, info1, view));
                    this.item2.setOnClickListener(view -> onItem2Select(this, info2, view));
                    this.item3.setOnClickListener(view -> onItem3Click(this, info3, view));
                }
            }
        }
    }

    /**
     * Forwards a tap on the first item of the two-entry row to selectUpgrade with that slot's
     * price view.
     */
    public static void onItem1Click(MovieDealPackagesView packagesView, final MovieMenu.UpgradeInfo info1, View view) {
        if (PatchProxy.isSupport(new Object[]{packagesView, info1, view}, null, changeQuickRedirect, true, "7c07984cbaa730919a6601b712720835", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{packagesView, info1, view}, null, changeQuickRedirect, true, "7c07984cbaa730919a6601b712720835");
            return;
        }
        packagesView.selectUpgrade(info1, packagesView.text1);
    }

    /**
     * Forwards a tap on the second item of the two-entry row to selectUpgrade with that slot's
     * price view.
     */
    public static void onItem2Click(MovieDealPackagesView packagesView, final MovieMenu.UpgradeInfo info2, View view){
        if (PatchProxy.isSupport(new Object[]{packagesView, info2, view}, null, changeQuickRedirect, true, "2e682eb17eae160ba9aab52e6405d65e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{packagesView, info2, view}, null, changeQuickRedirect, true, "2e682eb17eae160ba9aab52e6405d65e");
            return;
        }
        packagesView.selectUpgrade(info2, packagesView.text2);
    }

    /**
     * Forwards a tap on the first item of the three-entry row to selectUpgrade with that slot's
     * price view.
     */
    public static void onItem1Select(MovieDealPackagesView packagesView, final MovieMenu.UpgradeInfo info1, View view){
        if (PatchProxy.isSupport(new Object[]{packagesView, info1, view}, null, changeQuickRedirect, true, "98071bdc08866c9eaeff922848a38fe9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{packagesView, info1, view}, null, changeQuickRedirect, true, "98071bdc08866c9eaeff922848a38fe9");
            return;
        }
        packagesView.selectUpgrade(info1, packagesView.text1);
    }

    /**
     * Forwards a tap on the second item of the three-entry row to selectUpgrade with that slot's
     * price view.
     */
    public static void onItem2Select(MovieDealPackagesView packagesView, final MovieMenu.UpgradeInfo info2, View view){
        if (PatchProxy.isSupport(new Object[]{packagesView, info2, view}, null, changeQuickRedirect, true, "4b7c257205156f659eb20990fc6a71a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{packagesView, info2, view}, null, changeQuickRedirect, true, "4b7c257205156f659eb20990fc6a71a6");
            return;
        }
        packagesView.selectUpgrade(info2, packagesView.text2);
    }

    /**
     * Forwards a tap on the third item to selectUpgrade with that slot's price view.
     */
    public static void onItem3Click(MovieDealPackagesView packagesView, final MovieMenu.UpgradeInfo info3, View view){
        if (PatchProxy.isSupport(new Object[]{packagesView, info3, view}, null, changeQuickRedirect, true, "bb758115f8d6f529d4f0983b113c89ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{packagesView, info3, view}, null, changeQuickRedirect, true, "bb758115f8d6f529d4f0983b113c89ed");
            return;
        }
        packagesView.selectUpgrade(info3, packagesView.text3);
    }

    /**
     * Handles a tap on one entry; the price view passed in is the one for the same slot, so its
     * highlight matches the entry's flag.
     */
    private void selectUpgrade(final MovieMenu.UpgradeInfo info,TextView price){
        if (PatchProxy.isSupport(new Object[]{info, price}, this, changeQuickRedirect, false, "49c32d6b686c8787c02afe55f4e2ffe6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, price}, this, changeQuickRedirect, false, "49c32d6b686c8787c02afe55f4e2ffe6");
            return;
        }
        // Without a network, only a toast is shown: no flag, highlight or emission changes.
        if (!com.meituan.android.movie.tradebase.util.NetworkUtils.isNetworkAvailable(getContext())) {
            android.widget.Toast.makeText(getContext(), CopywriterProvider.getInstance(getContext()).getString(R.string.movie_prompt_error_network), android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing first saves the old pair as previous and restores its plain text, so a later
        // rollback has something to return to.
        clearSelection();
        markSelected(info, price);
        setSelection(info, price);
        // Emitted last, so subscribers see the new entry already flagged selected and the old one
        // cleared.
        this.selectSubject.onNext(this.menuItem);
    }

    /**
     * Stores the pair without touching text or flags; both arguments may be null when rolling
     * back.
     */
    private void setSelection(final MovieMenu.UpgradeInfo info,TextView price) {
        this.selectedInfo = info;
        this.selectedView = price;
    }

    /**
     * Writes the selection into the model entry as well as the view, so a later setData rebinds it
     * as selected.
     */
    private void markSelected(final MovieMenu.UpgradeInfo info,TextView price){
        if (PatchProxy.isSupport(new Object[]{info, price}, this, changeQuickRedirect, false, "1dc4879298f402df02bce84fb2293db3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, price}, this, changeQuickRedirect, false, "1dc4879298f402df02bce84fb2293db3");
            return;
        }
        info.selected = true;
        price.setSelected(true);
        price.setText((buildHighlightPrice(info.title,info.raisePrice)));
    }

    /**
     * Shows the tag, or hides the label with INVISIBLE so the slot keeps its height. Example: tag
     * "Cola", entry amount 2 and menu amount 3 give "Cola*3"; entry amount 1 gives just "Cola".
     */
    private void bindTag(MovieMenu.MovieMenuItem menuItem , final MovieMenu.UpgradeInfo info,TextView tv){
        if (PatchProxy.isSupport(new Object[]{menuItem, info, tv}, this, changeQuickRedirect, false, "29499b03b182a1b6f3b7c99e036e4235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menuItem, info, tv}, this, changeQuickRedirect, false, "29499b03b182a1b6f3b7c99e036e4235");
            return;
        }
        String tag = null;
        if (info != null){
            // The choice tests the entry's amount, but the multiplier written is the menu item's
            // amount.
            tag = (info.amount <= 1 || TextUtils.isEmpty(info.tag))? info.tag : info.tag + "*" + menuItem.amount;
        }
        if(TextUtils.isEmpty(tag)){
            tv.setVisibility(View.INVISIBLE);
        }else{
            tv.setVisibility(View.VISIBLE);
            tv.setText(tag);
        }
    }

    /**
     * Unselected entries get the two-color text; a selected entry becomes the current pair and is
     * highlighted only while refreshSuccess is true, otherwise its text is left as it was.
     */
    private void bindPrice(final MovieMenu.UpgradeInfo info,TextView tv){
        if (PatchProxy.isSupport(new Object[]{info, tv}, this, changeQuickRedirect, false, "aeeabc69f651e2fcd5565efbe6c799dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, tv}, this, changeQuickRedirect, false, "aeeabc69f651e2fcd5565efbe6c799dc");
            return;
        }
        if(!info.selected){
            tv.setText(buildTitlePrice(info.title,info.raisePrice));
        }else{
            this.setSelection(info,tv);
            this.applySelection(info,tv);
        }
    }

    /**
     * Only records a selected entry; unselected ones leave the pending pair unchanged.
     */
    private void rememberPending(final MovieMenu.UpgradeInfo info , TextView tv){
        if (PatchProxy.isSupport(new Object[]{info, tv}, this, changeQuickRedirect, false, "10e6019b0474e5f7ca8f18d38e6e96aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, tv}, this, changeQuickRedirect, false, "10e6019b0474e5f7ca8f18d38e6e96aa");
            return;
        }
        if(info.selected){
            this.pendingView = tv;
            this.pendingInfo = info;
        }
    }

    /**
     * Does nothing while refreshSuccess is false, so the view keeps its previous text and state.
     */
    private void applySelection(final MovieMenu.UpgradeInfo info,TextView tv){
        if (PatchProxy.isSupport(new Object[]{info, tv}, this, changeQuickRedirect, false, "582f82af22c4b59b39ec9dac2a0f5426", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, tv}, this, changeQuickRedirect, false, "582f82af22c4b59b39ec9dac2a0f5426");
            return;
        }
        if(this.refreshSuccess){
            tv.setSelected(true);
            tv.setText((this.buildHighlightPrice(info.title,info.raisePrice)));
        }
    }

    /**
     * Clears the current highlight, then makes the pending pair current; if no pending pair was
     * ever recorded, the row is left with nothing highlighted.
     */
    public final void selectPending(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ecccb37834ea7225d4e533527e1e013", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ecccb37834ea7225d4e533527e1e013");
            return;
        }
        this.clearSelection();
        TextView tv = this.pendingView;
        // pendingView and pendingInfo are set together in rememberPending, so pendingInfo is
        // non-null whenever this view is.
        if(tv != null){
            tv.setSelected(true);
            tv.setText(buildHighlightPrice(this.pendingInfo.title,this.pendingInfo.raisePrice));
            this.selectedView = this.pendingView;
        }

        if(this.pendingInfo != null){
            this.pendingInfo.selected = true;
            this.selectedInfo = this.pendingInfo;
        }
    }

    /**
     * Unflags and un-highlights the current pair and copies it into the previous pair; the current
     * fields still point at it afterward.
     */
    private void clearSelection(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d6ba70d32cb1c7a48b0a96b137bc72a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d6ba70d32cb1c7a48b0a96b137bc72a");
            return;
        }
        if(this.selectedInfo != null){
            this.selectedInfo.selected = false;
            this.previousInfo = this.selectedInfo;
        }
        if(this.selectedView != null){
            this.selectedView.setSelected(false);
            // Falls back to empty text when a view is recorded without an entry.
            this.selectedView.setText(this.selectedInfo != null?this.buildTitlePrice(this.selectedInfo.title,this.selectedInfo.raisePrice):"");
            this.previousView = this.selectedView;
        }
    }

    /**
     * Cuts titles longer than three characters to three plus "...", then colors the title
     * gray-dark and the price with the highlight color. Example: "Large Cola" and "+5" give
     * "Lar...+5", with spans 0–6 and 6–8. The title must be non-null, since its length is read
     * first.
     */
    private SpannableStringBuilder buildTitlePrice(String title, String price) {
        if (PatchProxy.isSupport(new Object[]{title, price}, this, changeQuickRedirect, false, "36ead86bbf3358f9f92c15a738ccabab", 4611686018427387904L)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{title, price}, this, changeQuickRedirect, false, "36ead86bbf3358f9f92c15a738ccabab");
        }
        if (title.length() > 3) {
            title = title.substring(0, 3) + "...";
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(title + price);
        if (!TextUtils.isEmpty(title)) {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.movie_color_333333)), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(price)) {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.movieHighlightText)), title.length(), (title + price).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Same three-character cut as buildTitlePrice, but the whole string takes the highlight color;
     * used for the selected entry.
     */
    private SpannableStringBuilder buildHighlightPrice(String title,String price){
        if (PatchProxy.isSupport(new Object[]{title, price}, this, changeQuickRedirect, false, "98ee879a9ca3bfc1008160196501a89b", 4611686018427387904L)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{title, price}, this, changeQuickRedirect, false, "98ee879a9ca3bfc1008160196501a89b");
        }
        if(title.length()>3){
            title = title.substring(0,3) + "...";
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(title+price);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.movieHighlightText)),0,(title+price).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Converts using the display density and truncates toward zero; 15dp at density 2.75 is 41.25,
     * giving 41 px.
     */
    private int dpToPx(float dp){
        if (PatchProxy.isSupport(new Object[]{dp}, this, changeQuickRedirect, false, "1059c38698b622a49f406256f8d6ee39", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{dp}, this, changeQuickRedirect, false, "1059c38698b622a49f406256f8d6ee39");
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    /**
     * Called with the result of the work started by a tap; false undoes that tap's highlight and
     * flag.
     */
    public void setIsRefreshSuccess(boolean isSuccess){
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3481e467837ebf9bfa2b8397f0e5ed97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3481e467837ebf9bfa2b8397f0e5ed97");
            return;
        }
        this.refreshSuccess = isSuccess;
        // Expects selectedInfo and selectedView to be set by a tap through selectUpgrade; the
        // previous entry is restored only if clearSelection has recorded one. Passing true only
        // stores the flag.
        if(!isSuccess){
            // roll the highlight back to the previously selected package
            if(this.previousInfo != null && this.previousView != null){
                this.previousInfo.selected = true;
                this.previousView.setSelected(true);
                this.previousView.setText(this.buildHighlightPrice(this.previousInfo.title,this.previousInfo.raisePrice));
            }
            // Runs whether or not a previous pair exists, so the tapped entry is always reverted
            // to its plain two-color text.
            this.selectedInfo.selected = false;
            this.selectedView.setSelected(false);
            this.selectedView.setText(this.buildTitlePrice(this.selectedInfo.title,this.selectedInfo.raisePrice));
            // The previous pair becomes current again; with no previous pair both current fields
            // become null.
            this.setSelection(this.previousInfo, this.previousView);
        }
    }

    /**
     * Exposes the subject read-only, so callers can subscribe to taps but cannot emit themselves.
     */
    public final Observable<MovieMenu.MovieMenuItem> getSelectSubject(){
        return this.selectSubject;
    }
}

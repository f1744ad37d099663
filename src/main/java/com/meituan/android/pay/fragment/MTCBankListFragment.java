/*
 * Shows bank cards as a sectioned list, with a hot-banks block, letter headers, a side letter bar
 * for jumping and a pinned header that is updated on scroll. newInstance puts the cards, amount
 * and credit flag into the arguments, and onCreate copies them into fields. onViewCreated sets up
 * the list, then buildSectionList turns the cards into flat rows plus parallel section titles and
 * positions, which feed the letter bar and the adapter. A tap on an eligible card is forwarded to
 * the hosting activity through OnBankSelectedListener. Every non-empty method first defers to
 * PatchProxy when a patch handles it.
 */
package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.adapter.BankListAdapter;
import com.meituan.android.pay.adapter.BankPagerAdapter;
import com.meituan.android.pay.model.CardTypeItem;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.pay.widget.view.PinnedHeaderListView;
import com.meituan.android.pay.widget.view.QuickAlphabeticBar;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.fragment.PayListFragment;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MTCBankListFragment extends PayListFragment implements AbsListView.OnScrollListener, QuickAlphabeticBar.OnTouchingLetterChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private QuickAlphabeticBar alphaBar;
    /**
     * Set both by newInstance and, with a false default, from the arguments in onCreate; it is
     * passed to the card-type row built in buildSectionList.
     */
    private boolean creditEnabled;
    private List<BankCard> bankCards;
    /**
     * sectionPositions and sectionTitles grow together, so index k of one matches index k of the
     * other and of the letter bar's alphas; each position is the list row of that section's
     * header.
     */
    private List<Integer> sectionPositions;
    private List<String> sectionTitles;
    /**
     * Flat adapter rows: String titles, one CardTypeItem and BankCard rows; only BankCard rows
     * react to clicks.
     */
    private List<Object> listItems;
    private OnBankSelectedListener bankSelectedListener;
    /**
     * A card is selectable only if its amount is at least this value; the same value is also
     * handed to the adapter.
     */
    private double payMoney;
    private ViewPager viewPager;

    public interface OnBankSelectedListener {
        void onBankSelected(BankCard bankCard);
    }

    /**
     * The card list, the amount and the credit flag go into the arguments bundle, so they come
     * back when the system recreates the fragment; the pager is then looked up in the activity.
     * The card list must be Serializable for putSerializable.
     */
    public static MTCBankListFragment newInstance(BankPagerAdapter.BankListParams params, ViewPager viewPager) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{params, viewPager}, null, changeQuickRedirect, true, 24648)) {
            return (MTCBankListFragment) PatchProxy.accessDispatch(new Object[]{params, viewPager}, null, changeQuickRedirect, true, 24648);
        } else {
            MTCBankListFragment f = new MTCBankListFragment();
            f.viewPager = viewPager;
            f.creditEnabled = params.isCreditEnabled();
            Bundle args = new Bundle();
            args.putSerializable("data", (Serializable) params.getBankCards());
            args.putDouble("pay_money", params.getPayMoney());
            args.putBoolean("credit_enabled", params.isCreditEnabled());
            f.setArguments(args);
            return f;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 24649)) {
            super.onAttach(activity);
            // Checks getActivity(), not a parent fragment, so the hosting activity
            // (MTBanksActivity, for one) must implement OnBankSelectedListener or attaching throws
            // IllegalStateException.
            if (getActivity() instanceof OnBankSelectedListener) {
                this.bankSelectedListener = (OnBankSelectedListener) getActivity();
                return;
            }
            throw new IllegalStateException("ParentFragment should implement OnBankSelectedListener interface");
        }
        PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 24649);
    }

    @Override
    public void onDetach() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24650)) {
            // Cleared so that no selection is sent after detaching; onItemClick checks for null.
            this.bankSelectedListener = null;
            super.onDetach();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 24650);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24651)) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // The "data" argument must be present, since copying a null list throws
                // NullPointerException; because this is a copy, the in-place sort in
                // buildSectionList reorders only this fragment's list.
                this.bankCards = new ArrayList((List) getArguments().getSerializable("data"));
                this.payMoney = getArguments().getDouble("pay_money", 0.0d);
                this.creditEnabled = getArguments().getBoolean("credit_enabled", false);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24651);
    }

    @Override
    protected final View createContentView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24652)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24652);
        }
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.mpay__fragment_bank_list, null, false);
        this.alphaBar = (QuickAlphabeticBar) LayoutInflater.from(getActivity()).inflate(R.layout.mpay__listview_alphabar, rootView, false);
        this.alphaBar.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 24593)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 24593)).booleanValue();
                }
                // keep the parent from stealing touches while the letter bar is dragged
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the bar's own touch handling
                // still runs.
                return false;
            }
        });
        rootView.addView(this.alphaBar);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 24653)) {
            super.onViewCreated(view, savedInstanceState);
            // Must run before buildSectionList because it creates the empty section lists that
            // buildSectionList appends to; it also needs alphaBar, which createContentView sets.
            initListView();
            // With no cards nothing is built, so the letter bar gets no letters and the adapter
            // gets no data.
            if (!CollectionUtils.isEmpty(this.bankCards)) {
                buildSectionList();
                QuickAlphabeticBar quickAlphabeticBar = this.alphaBar;
                List<String> list = this.sectionTitles;
                quickAlphabeticBar.setAlphas(list.toArray(new String[list.size()]));
                ((BankListAdapter) getListAdapter()).setPayMoney(this.payMoney);
                setListData(new ArrayList(this.listItems));
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 24653);
    }

    private void initListView() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24654)) {
            getListView().setCacheColorHint(0);
            this.sectionTitles = new ArrayList();
            this.sectionPositions = new ArrayList();
            // The built-in fast scroller is off; jumping between sections goes through the letter
            // bar and onAlphaSelected.
            getListView().setFastScrollEnabled(false);
            getListView().setOnScrollListener(this);
            this.alphaBar.setOnTouchingLetterChangedListener(this);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 24654);
    }

    private void sortBankCards(List<BankCard> bankCards) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{bankCards}, this, changeQuickRedirect, false, 24655)) {
            Collections.sort(bankCards, MTCBankListFragment::compareByCharacter);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{bankCards}, this, changeQuickRedirect, false, 24655);
    }

    /**
     * Compares the whole character string case-insensitively. Cards with an empty character sort
     * after all others and count as equal to each other.
     */
    static int compareByCharacter(BankCard lhs, BankCard rhs) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{lhs, rhs}, null, changeQuickRedirect, true, 24662)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, null, changeQuickRedirect, true, 24662)).intValue();
        }
        String leftChar = lhs.getCharacter();
        String rightChar = rhs.getCharacter();
        boolean leftEmpty = TextUtils.isEmpty(leftChar);
        boolean rightEmpty = TextUtils.isEmpty(rightChar);
        if (leftEmpty || rightEmpty) {
            return Boolean.compare(leftEmpty, rightEmpty);
        }
        // Sorting by the whole upper-cased string keeps all cards with the same first letter next
        // to each other, which buildSectionList relies on to emit one header per letter. For
        // example, "abc", "Bcd" and "ACE" sort as "abc", "ACE", "Bcd".
        return lhs.getCharacter().toUpperCase().compareTo(rhs.getCharacter().toUpperCase());
    }

    private void buildSectionList() {
        int i;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24656)) {
            this.listItems = new ArrayList();
            this.listItems.add(getString(R.string.mpay__choose_card_type));
            this.listItems.add(new CardTypeItem(this.creditEnabled, getString(R.string.mpay__creditcard), getString(R.string.mpay__debitcard)));
            this.listItems.add(getString(R.string.mpay__hot_bank_title));
            this.sectionTitles.add(getString(R.string.mpay__hot));
            // The hot section jumps to position 0, the very top of the list, not to the hot title
            // at row 2.
            this.sectionPositions.add(Integer.valueOf(0));
            List<BankCard> hotBankCards = filterHotBanks();
            sortBankCards(hotBankCards);
            // Hot cards stay in bankCards too, so each one appears both here and again in its
            // letter section below.
            this.listItems.addAll(hotBankCards);
            // position of the next section header, counting the three leading items and the hot banks
            int index = hotBankCards.size() + 3;
            // mark holds the letter of the current section; ' ' means no letter section has
            // started yet.
            char mark = ' ';
            sortBankCards(this.bankCards);
            getListView().setDivider(null);
            int l = this.bankCards.size();
            for (i = 0; i < l; i++) {
                char c;
                int i2;
                BankCard item = this.bankCards.get(i);
                String character = item.getCharacter();
                // A card with an empty character gets ' ', which never opens a section, so it is
                // listed under the preceding section; since such cards sort last, they land in the
                // last letter section.
                if (TextUtils.isEmpty(character)) {
                    c = ' ';
                } else {
                    c = character.toUpperCase().charAt(0);
                }
                // a new initial letter opens a new section
                if (!(c == ' ' || c == mark)) {
                    mark = c;
                    this.listItems.add(String.valueOf(mark));
                    this.sectionTitles.add(String.valueOf(mark));
                    // index counts the fixed rows, the hot cards and the headers added so far, so
                    // index + i equals the current size of listItems, the row this header takes.
                    // With 2 hot cards and sorted cards A1, A2, B1: index starts at 5, header A
                    // goes to 5+0=5 and index becomes 6, A1 and A2 take rows 6 and 7, then header
                    // B goes to 6+2=8.
                    List list = this.sectionPositions;
                    int index2 = index + 1;
                    list.add(Integer.valueOf(index + i));
                    index = index2;
                }
                this.listItems.add(item);
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 24656);
    }

    private List<BankCard> filterHotBanks() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24657)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24657);
        }
        List<BankCard> hotBanks = new ArrayList();
        // Returns an empty list when there are no cards; the order follows bankCards, and the
        // caller sorts it.
        if (!CollectionUtils.isEmpty(this.bankCards)) {
            for (BankCard bankCard : this.bankCards) {
                if (bankCard.isHot()) {
                    hotBanks.add(bankCard);
                }
            }
        }
        return hotBanks;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Each scroll recomputes the pinned header. The list view from the layout must be a
        // PinnedHeaderListView and the adapter must be the BankListAdapter from createAdapter, or
        // the casts throw ClassCastException.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 24658)) {
            ((PinnedHeaderListView) getListView()).updatePinnedHeader(view, (BankListAdapter) getListAdapter(), firstVisibleItem, visibleItemCount, totalItemCount);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 24658);
    }

    @Override
    public final void onAlphaSelected(int position) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 24659)) {
            // position indexes sectionTitles as handed to the letter bar, so it must be below
            // their count; the stored value is the header row, which becomes the first visible
            // row.
            getListView().setSelection(this.sectionPositions.get(position).intValue());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 24659);
    }

    @Override
    protected final BaseListAdapter createAdapter() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24660)) {
            return (BaseListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24660);
        }
        // If newInstance got no pager and the activity has no view with id banks_pager,
        // findViewById returns null and the adapter receives null.
        return new BankListAdapter(getActivity(), this.viewPager != null ? this.viewPager : (ViewPager) getActivity().findViewById(R.id.banks_pager));
    }

    /**
     * Nothing to fetch here: the rows come from the arguments and are set in onViewCreated.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{l, v, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 24661)) {
            Object itemObj = getListAdapter().getItem(position);
            // Title strings, letter headers and the card-type row are ignored here.
            if (itemObj instanceof BankCard) {
                BankCard selectItem = (BankCard) itemObj;
                // A card is passed on only if it covers the amount, the listener is set (between
                // onAttach and onDetach) and the card is not in error. For example, with payMoney
                // 100.0 a card with amount 80.0 is ignored and one with amount 100.0 is selected.
                if (this.payMoney <= selectItem.getAmount() && this.bankSelectedListener != null && !selectItem.isErrorStatus()) {
                    this.bankSelectedListener.onBankSelected(selectItem);
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{l, v, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 24661);
    }
}

package com.meituan.android.pay.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.android.pay.fragment.MTCBankListFragment;
import com.meituan.android.pay.model.bean.BankCard;

import java.util.List;

/**
 * The bank picker's pages, one bank list each: the debit cards' banks (page 0) and the credit
 * cards' (page 1); a list's card type row turns the pager.
 */
public class BankPagerAdapter extends FragmentPagerAdapter {
    private final ViewPager viewPager;
    private final List<BankListParams> pages;

    public BankPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<BankListParams> pages) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.viewPager = viewPager;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return MTCBankListFragment.newInstance(pages.get(position), viewPager);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * What one page's bank list shows: its banks, the amount a bank must cover, and whether
     * credit cards can be chosen.
     */
    public static class BankListParams {
        private final List<BankCard> bankCards;
        private final double payMoney;
        private final boolean creditEnabled;

        public BankListParams(List<BankCard> bankCards, double payMoney, boolean creditEnabled) {
            this.bankCards = bankCards;
            this.payMoney = payMoney;
            this.creditEnabled = creditEnabled;
        }

        public List<BankCard> getBankCards() {
            return bankCards;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public boolean isCreditEnabled() {
            return creditEnabled;
        }
    }
}

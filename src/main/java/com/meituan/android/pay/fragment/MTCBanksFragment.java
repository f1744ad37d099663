/*
 * Loads the bank list from the pay server when its view is created and fills a two-page pager from
 * the answer. The bank info in the arguments supplies only the page title. The RequestCallback
 * methods serve the single request coded REQUEST_BANKS: they show progress on start, hide it at
 * the end, hand failures to ExceptionUtils and build the BankPagerAdapter on success.
 */
package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.meituan.android.pay.R;
import com.meituan.android.pay.adapter.BankPagerAdapter;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.BankList;
import com.meituan.android.pay.retrofit.PayParamsReporter;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bank picker of a pay step: under the step's title, the pay server's banks for a new card in
 * a pager of two bank lists, debit cards' and credit cards'; credit cards can be chosen when the
 * server lists credit banks. A bank chosen goes to the host page (MTCBankListFragment).
 */
public class MTCBanksFragment extends PayBaseFragment implements RequestCallback {
    /**
     * This fragment makes only this one request, so the callbacks never check the code they are
     * given.
     */
    private static final int REQUEST_BANKS = 0;
    private ViewPager viewPager;

    public static MTCBanksFragment newInstance(BankInfo bankInfo) {
        MTCBanksFragment fragment = new MTCBanksFragment();
        Bundle args = new Bundle();
        args.putSerializable("bankInfo", bankInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mpay__fragment_banks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.banks_pager);
        BankInfo bankInfo = getArguments() == null ? null : (BankInfo) getArguments().getSerializable("bankInfo");
        // An empty or missing title leaves the activity's title as it was.
        if (bankInfo != null && !TextUtils.isEmpty(bankInfo.getPageTitle())) {
            getActivity().setTitle(bankInfo.getPageTitle());
        }
        // Sent with the reporter's extra params; this fragment is the callback, so the answer
        // arrives in onRequestSuccess.
        PayRetrofitFactory.getInstance().create(PayRequestService.class, this, REQUEST_BANKS).getBankList(PayParamsReporter.getExtraParams());
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        // An answer that arrives once the view is hidden is dropped without touching the pager.
        if (isViewHidden()) {
            return;
        }
        BankList banks = (BankList) result;
        List<BankCard> credit = banks.getCredit() == null ? new ArrayList<>() : banks.getCredit();
        // Both pages get the same flag, and a null or empty credit list makes it false: for
        // example, a null credit list becomes [] and both pages carry creditEnabled false.
        boolean creditEnabled = !credit.isEmpty();
        viewPager.setAdapter(new BankPagerAdapter(getChildFragmentManager(), viewPager, Arrays.asList(
                new BankPagerAdapter.BankListParams(banks.getDebit() == null ? new ArrayList<>() : banks.getDebit(), banks.getPayMoney(), creditEnabled),
                new BankPagerAdapter.BankListParams(credit, banks.getPayMoney(), creditEnabled))));
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        // Without an attached activity, the error is not shown at all.
        if (getActivity() != null) {
            ExceptionUtils.handleException(getActivity(), exception, 0);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        // Pairs with showProgress in onRequestStart, hiding the progress view once the request
        // ends.
        hideProgress();
    }
}

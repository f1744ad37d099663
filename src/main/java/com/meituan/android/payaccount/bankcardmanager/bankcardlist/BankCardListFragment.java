package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.payaccount.bankcardmanager.detail.BankCard;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCardDetailActivity;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.fragment.PayListFragment;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ParamsBuilder;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meiutan.android.payaccount.R;

import java.util.ArrayList;

/** 注释:bankcard Fragment类 */
public class BankCardListFragment extends PayListFragment {
    private String menuHelpLink;
    private boolean bindCardPending;

    public BankCardListFragment() {
        super();
        bindCardPending = true;
    }

    public static BankCardListFragment newInstance(CampaignInfo campaignInfo) {
        BankCardListFragment fragment = new BankCardListFragment();
        if (campaignInfo != null) {
            Bundle args = new Bundle();
            args.putSerializable("campaign_info", campaignInfo);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.payaccount_bankcard_list_empty, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public final View createContentView() {
        ListView listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        listView.setDrawSelectorOnTop(false);
        listView.setDivider(null);
        listView.setDividerHeight(
                getResources().getDimensionPixelSize(R.dimen.payaccount_bankcard_list_divider_height));
        listView.setSelector(R.color.payaccount_transparent);
        View viewHeader = new View(getActivity());
        viewHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.payaccount_bankcard_list_header_height)));
        listView.addHeaderView(viewHeader, null, false);
        View viewFooter = new View(getActivity());
        viewFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.payaccount_bankcard_list_footer_height)));
        listView.addFooterView(viewFooter, null, false);
        listView.setFooterDividersEnabled(true);
        listView.setHeaderDividersEnabled(true);
        return listView;
    }

    @Override
    public final void onRequestSuccess(int tag, Object data) {
        super.onRequestSuccess(tag, data);
        if (tag == 53) {
            BankCardList cardList = (BankCardList) data;
            if (cardList != null) {
                menuHelpLink = cardList.getMenuHelpLink();
            }
            loadCardList(cardList);
            if (getArguments() == null) {
                return;
            }
            CampaignInfo campaignInfo = (CampaignInfo) getArguments().getSerializable("campaign_info");
            if (campaignInfo != null) {
                showBindSuccessWindow(campaignInfo);
                Analytics.trackEvent(getString(R.string.payaccount_mge_cid_wallet_bankcard_list),
                        getString(R.string.payaccount_mge_act_show_success_dialog));
            }
        }
        if (tag == 2012) {
            GenUrlResponse response = (GenUrlResponse) data;
            openUrl(response.getUrl());
            new Handler().postDelayed(() -> enableBindCardRequestFor(this), 1000);
        }
    }

    private void enableBindCardRequest() {
        bindCardPending = true;
    }

    @Override
    public final void onRequestException(int id, Exception exp) {
        super.onRequestException(id, exp);
        ErrorUtils.handleException(getActivity(), exp, BankCardListActivity.class);
        if (id == 2012) {
            enableBindCardRequest();
        }
    }

    @Override
    public final void onRequestFinal(int id) {
        if (listView == null || listView.getAdapter() == null || listView.getAdapter().getCount() <= 0) {
            setContentShown(false);
            showEmptyView();
        }
    }

    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PayUrlUtils.openUrl(getActivity(), url, 333);
    }

    private void loadCardList(BankCardList data) {
        ArrayList payList = new ArrayList<>();
        if (data != null) {
            if (data.getCredit() != null && data.getCredit().size() > 0) {
                payList.addAll(data.getCredit());
            }
            if (data.getDebit() != null && data.getDebit().size() > 0) {
                payList.addAll(data.getDebit());
            }
            if (data.getButtons() != null && data.getButtons().size() > 0) {
                payList.addAll(data.getButtons());
            }
        }

        payList.add(new AppendBankCard());
        setListData(payList);
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        if (!isAdded()) {
            return;
        }
        Object item = this.getListAdapter().getItem(position);
        if (item instanceof AppendBankCard) {
            // 点击新增的时候
            if (bindCardPending) {
                PayRetrofitFactory.getInstance()
                        .create(PayAccountRetrofitService.class, this, 2012)
                        .getBindCardUrl("104", null, null, null);
                bindCardPending = false;
            }
        } else if (item instanceof BankCard) {
            BankCard bankCard = (BankCard) item;
            Intent intent = new Intent(getActivity(), BankCardDetailActivity.class);
            if (getActivity() != null && getActivity().getIntent() != null) {
                intent.putExtra("from", getActivity().getIntent().getStringExtra("from"));
            }
            intent.putExtra("bankcard", GsonProvider.getInstance().toJson(bankCard));
            intent.putExtra("menu_help_link", this.menuHelpLink);
            startActivity(intent);
        } else if (item instanceof BankCardButton) {
            if (!TextUtils.isEmpty(((BankCardButton) item).getLinkUrl())) {
                PayUrlUtils.openUrl(getActivity(), ((BankCardButton) item).getLinkUrl());
            }
            ParamsBuilder analyseUtils = new ParamsBuilder();
            analyseUtils.add("");
            Analytics.logEvent("", "", analyseUtils.build());
        }
    }

    @Override
    public final BaseListAdapter createAdapter() {
        return new BankCardListAdapter(getActivity());
    }

    @Override
    public final void loadData() {
        PayRetrofitFactory.getInstance()
                .create(PayAccountRetrofitService.class, this, 53)
                .getBankcardList();
    }

    @SuppressLint("InflateParams")
    private void showBindSuccessWindow(CampaignInfo campaignInfo) {
        View contentView =
                LayoutInflater.from(getActivity()).inflate(R.layout.payaccount_bankcard_bind_success_window, null);
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        contentView.findViewById(R.id.wallet_bankcard_bind_success_window_view).setOnClickListener(null);
        TextView bankCardContent = (TextView) contentView.findViewById(R.id.bankcard_bind_success_content);
        TextView knownButton = (TextView) contentView.findViewById(R.id.bandcard_bind_window_known_container);
        LinearLayout confirmlayout =
                (LinearLayout) contentView.findViewById(R.id.bandcard_bind_window_confirm_container);

        bankCardContent.setText(campaignInfo.getContent());
        if (!TextUtils.isEmpty(campaignInfo.getRightUrl()) && !TextUtils.isEmpty(campaignInfo.getLeftContent())
                && !TextUtils.isEmpty(campaignInfo.getRightContent())) {
            confirmlayout.setVisibility(View.VISIBLE);
            knownButton.setVisibility(View.GONE);

            TextView bankCardOpen = (TextView) contentView.findViewById(R.id.bandcard_bind_success_window_confirm);
            TextView bankCardKnow = (TextView) contentView.findViewById(R.id.bandcard_bind_success_window_cancel);
            bankCardOpen.setText(campaignInfo.getRightContent());
            bankCardKnow.setText(campaignInfo.getLeftContent());
            contentView.setOnClickListener(v -> closePopup(popupWindow, v));
            bankCardOpen.setOnClickListener(v -> openUrlAndDismissFor(this, campaignInfo.getRightUrl(), popupWindow, v));
            bankCardKnow.setOnClickListener(v -> trackKnownAndDismissFor(this, campaignInfo, popupWindow, v));
        } else {
            confirmlayout.setVisibility(View.GONE);
            knownButton.setVisibility(View.VISIBLE);
            knownButton.setOnClickListener(v -> closePopupOnKnown(popupWindow, v));
        }
        contentView.setOnClickListener(v -> closePopupOnConfirm(popupWindow, v));
    }

    private static void dismissPopup(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    private void openUrlAndDismiss(String url, PopupWindow popupWindow, View view) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url).buildUpon().build();
            Analytics.logEvent(getActivity().getString(R.string.payaccount_mge_cid_append_card_success_dialog),
                    getActivity().getString(R.string.payaccount_mge_act_press_button), url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        popupWindow.dismiss();
    }

    private void trackKnownAndDismiss(CampaignInfo compaignInfo, PopupWindow popupWindow, View view) {
        Analytics.logEvent(getString(R.string.payaccount_mge_cid_append_card_success_dialog),
                getString(R.string.payaccount_mge_act_press_button), compaignInfo.getLeftContent());
        popupWindow.dismiss();
    }

    private static void dismissPopupOnCancel(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    private static void dismissPopupOnConfirm(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        enableBindCardRequest();
    }

    // Static bridges used by the listener and runnable classes of this package.
    public static void closePopup(PopupWindow popupWindow, View view) {
        dismissPopup(popupWindow, view);
    }

    public static void enableBindCardRequestFor(BankCardListFragment fragment) {
        fragment.enableBindCardRequest();
    }

    public static void trackKnownAndDismissFor(BankCardListFragment fragment, CampaignInfo compaignInfo,
            PopupWindow popupWindow, View view) {
        fragment.trackKnownAndDismiss(compaignInfo, popupWindow, view);
    }

    public static void openUrlAndDismissFor(BankCardListFragment fragment, String url, PopupWindow popupWindow,
            View view) {
        fragment.openUrlAndDismiss(url, popupWindow, view);
    }

    public static void closePopupOnKnown(PopupWindow popupWindow, View view) {
        dismissPopupOnCancel(popupWindow, view);
    }

    public static void closePopupOnConfirm(PopupWindow popupWindow, View view) {
        dismissPopupOnConfirm(popupWindow, view);
    }
}

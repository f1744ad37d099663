package com.meituan.android.wallet.bankcard.bankcardlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.cashier.payer.Payer;
import com.meituan.android.cashier.payer.PayerFactory;
import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewOldActivity;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.fragment.PayListFragment;
import com.meituan.android.paycommon.lib.utils.ParamsBuilder;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.AppendBankCard;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardButton;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardList;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardListAdapter;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.wallet.bankcard.append.request.GenUrlRequest;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCard;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCardDetailActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BankCardListFragment extends PayListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Guards against sending the append-card request twice
    private boolean appendEnabled = true;

    public static BankCardListFragment newInstance(CampaignInfo campaignInfo) {
        if (PatchProxy.isSupport(new Object[]{campaignInfo}, null, changeQuickRedirect, true, 3382, new Class[]{CampaignInfo.class}, BankCardListFragment.class)) {
            return (BankCardListFragment) PatchProxy.accessDispatch(new Object[]{campaignInfo}, null, changeQuickRedirect, true, 3382, new Class[]{CampaignInfo.class}, BankCardListFragment.class);
        }
        BankCardListFragment bankCardListFragment = new BankCardListFragment();
        if (campaignInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("campaignInfo", campaignInfo);
            bankCardListFragment.setArguments(bundle);
        }
        return bankCardListFragment;
    }

    @Override
    public final View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3383, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3383, new Class[0], View.class);
        }
        return LayoutInflater.from(getActivity()).inflate(R.layout.wallet__bankcard_list_empty, null);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 3384, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 3384, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        loadData();
    }

    @Override
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3385, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3385, new Class[0], View.class);
        }
        ListView listView = new ListView(getActivity());
        listView.setId(16908298);
        listView.setDrawSelectorOnTop(false);
        listView.setDivider(null);
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.wallet__bankcard_list_divider_height));
        listView.setSelector(R.color.cashier__transparent);
        View view = new View(getActivity());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.wallet__bankcard_list_header_height)));
        listView.addHeaderView(view, null, false);
        view = new View(getActivity());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.wallet__bankcard_list_footer_height)));
        listView.addFooterView(view, null, false);
        listView.setFooterDividersEnabled(true);
        listView.setHeaderDividersEnabled(true);
        return listView;
    }

    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 3386, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 3386, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        super.onRequestSuccess(i, obj);
        // 1: card list request
        if (i == 1) {
            loadCardList((BankCardList) obj);
            if (getArguments() == null) {
                return;
            }
            CampaignInfo campaignInfo = (CampaignInfo) getArguments().getSerializable("campaignInfo");
            if (campaignInfo != null) {
                showBindSuccessWindow(campaignInfo);
                Analytics.trackEvent(getString(R.string.wallet__mge_cid_wallet_bankcard_list), getString(R.string.wallet__mge_act_show_success_dialog));
            }
        }
        // 2012: append card URL request
        if (i == 2012) {
            payQuickBank(((GenUrlResponse) obj).getUrl());
            new Handler().postDelayed(this::enableAppend, 1000);
        }
    }

    final void enableAppend() {
        this.appendEnabled = true;
    }

    @Override
    public final void onRequestException(int i, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exception}, this, changeQuickRedirect, false, 3387, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exception}, this, changeQuickRedirect, false, 3387, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        super.onRequestException(i, exception);
        ErrorUtils.handleException(getActivity(), exception, WalletActivity.class);
        if (i == 2012) {
            this.appendEnabled = true;
        }
    }

    @Override
    public final void onRequestFinal(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 3388, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 3388, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.listView == null || this.listView.getAdapter() == null || this.listView.getAdapter().getCount() <= 0) {
            setContentShown(false);
            showEmptyView();
        }
    }

    private void payQuickBank(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 3389, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 3389, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Payer payer = PayerFactory.create("quickbank");
        if (!TextUtils.isEmpty(str)) {
            payer.pay((BasePayActivity) getActivity(), null, str);
        }
    }

    private void loadCardList(BankCardList bankCardList) {
        if (PatchProxy.isSupport(new Object[]{bankCardList}, this, changeQuickRedirect, false, 3390, new Class[]{BankCardList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bankCardList}, this, changeQuickRedirect, false, 3390, new Class[]{BankCardList.class}, Void.TYPE);
            return;
        }
        List arrayList = new ArrayList();
        if (bankCardList != null) {
            if (!(bankCardList.getCredit() == null || bankCardList.getCredit().size() <= 0)) {
                arrayList.addAll(bankCardList.getCredit());
            }
            if (!(bankCardList.getDebit() == null || bankCardList.getDebit().size() <= 0)) {
                arrayList.addAll(bankCardList.getDebit());
            }
            if (!(bankCardList.getButtons() == null || bankCardList.getButtons().size() <= 0)) {
                arrayList.addAll(bankCardList.getButtons());
            }
        }
        // The "append card" entry always comes last
        AppendBankCard appendBankCard = new AppendBankCard();
        arrayList.add(appendBankCard);
        setListData(arrayList);
    }

    @Override
    public final void onItemClick(ListView listView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{listView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 3391, new Class[]{ListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 3391, new Class[]{ListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else if (isAdded()) {
            Object item = getAdapter().getItem(i);
            if (item instanceof AppendBankCard) {
                if (this.appendEnabled) {
                    new GenUrlRequest("104").execute(this, 2012);
                    this.appendEnabled = false;
                }
            } else if (item instanceof BankCard) {
                BankCard bankCard = (BankCard) item;
                Intent intent = new Intent(getActivity(), BankCardDetailActivity.class);
                if (!(getActivity() == null || getActivity().getIntent() == null)) {
                    intent.putExtra("from", getActivity().getIntent().getStringExtra("from"));
                }
                intent.putExtra("bankcard", GsonProvider.getInstance().toJson(bankCard));
                startActivity(intent);
            } else if (item instanceof BankCardButton) {
                if (!TextUtils.isEmpty(((BankCardButton) item).getLinkUrl())) {
                    WebViewOldActivity.open(getContext(), ((BankCardButton) item).getLinkUrl());
                }
                ParamsBuilder params = new ParamsBuilder();
                params.add("");
                Analytics.logEvent("", "", params.build());
            }
        }
    }

    @Override
    public final BaseListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3392, new Class[0], BaseListAdapter.class)) {
            return (BaseListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3392, new Class[0], BaseListAdapter.class);
        }
        return new BankCardListAdapter(getActivity());
    }

    @Override
    public final void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3393, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3393, new Class[0], Void.TYPE);
            return;
        }
        new BankCardListRequest().execute(this, 1);
    }

    private void showBindSuccessWindow(CampaignInfo campaignInfo) {
        if (PatchProxy.isSupport(new Object[]{campaignInfo}, this, changeQuickRedirect, false, 3394, new Class[]{CampaignInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{campaignInfo}, this, changeQuickRedirect, false, 3394, new Class[]{CampaignInfo.class}, Void.TYPE);
            return;
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__bankcard_bind_success_window, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, -1, -1, true);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        inflate.findViewById(R.id.wallet_bankcard_bind_success_window_view).setOnClickListener(null);
        TextView textView = (TextView) inflate.findViewById(R.id.bankcard_bind_success_content);
        TextView textView2 = (TextView) inflate.findViewById(R.id.bandcard_bind_window_known_container);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.bandcard_bind_window_confirm_container);
        textView.setText(campaignInfo.getContent());
        // Two-button layout only when the campaign provides both labels and a target URL
        if (TextUtils.isEmpty(campaignInfo.getRightUrl()) || TextUtils.isEmpty(campaignInfo.getLeftContent()) || TextUtils.isEmpty(campaignInfo.getRightContent())) {
            linearLayout.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            textView2.setOnClickListener(v -> dismissKnownWindow(popupWindow, v));
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            TextView textView3 = (TextView) inflate.findViewById(R.id.bandcard_bind_success_window_confirm);
            TextView textView4 = (TextView) inflate.findViewById(R.id.bandcard_bind_success_window_cancel);
            textView3.setText(campaignInfo.getRightContent());
            textView4.setText(campaignInfo.getLeftContent());
            inflate.setOnClickListener(v -> dismissConfirmWindow(popupWindow, v));
            textView3.setOnClickListener(v -> openConfirmUrl(campaignInfo.getRightUrl(), popupWindow, v));
            textView4.setOnClickListener(v -> handleCancelClick(campaignInfo, popupWindow, v));
        }
        inflate.setOnClickListener(v -> dismissCancelWindow(popupWindow, v));
    }

    static void dismissKnownWindow(PopupWindow popupWindow, View view) {
        if (PatchProxy.isSupport(new Object[]{popupWindow, view}, null, changeQuickRedirect, true, 3400, new Class[]{PopupWindow.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popupWindow, view}, null, changeQuickRedirect, true, 3400, new Class[]{PopupWindow.class, View.class}, Void.TYPE);
            return;
        }
        popupWindow.dismiss();
    }

    private void openConfirmUrl(String str, PopupWindow popupWindow, View view) {
        if (PatchProxy.isSupport(new Object[]{str, popupWindow, view}, this, changeQuickRedirect, false, 3399, new Class[]{String.class, PopupWindow.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, popupWindow, view}, this, changeQuickRedirect, false, 3399, new Class[]{String.class, PopupWindow.class, View.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            Uri build = Uri.parse(str).buildUpon().build();
            Analytics.logEvent(getActivity().getString(R.string.wallet__mge_cid_append_card_success_dialog), getActivity().getString(R.string.wallet__mge_act_press_button), str);
            startActivity(new Intent("android.intent.action.VIEW", build));
        }
        popupWindow.dismiss();
    }

    private void handleCancelClick(CampaignInfo campaignInfo, PopupWindow popupWindow, View view) {
        if (PatchProxy.isSupport(new Object[]{campaignInfo, popupWindow, view}, this, changeQuickRedirect, false, 3398, new Class[]{CampaignInfo.class, PopupWindow.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{campaignInfo, popupWindow, view}, this, changeQuickRedirect, false, 3398, new Class[]{CampaignInfo.class, PopupWindow.class, View.class}, Void.TYPE);
            return;
        }
        Analytics.logEvent(getString(R.string.wallet__mge_cid_append_card_success_dialog), getString(R.string.wallet__mge_act_press_button), campaignInfo.getLeftContent());
        popupWindow.dismiss();
    }

    static void dismissCancelWindow(PopupWindow popupWindow, View view) {
        if (PatchProxy.isSupport(new Object[]{popupWindow, view}, null, changeQuickRedirect, true, 3397, new Class[]{PopupWindow.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popupWindow, view}, null, changeQuickRedirect, true, 3397, new Class[]{PopupWindow.class, View.class}, Void.TYPE);
            return;
        }
        popupWindow.dismiss();
    }

    static void dismissConfirmWindow(PopupWindow popupWindow, View view) {
        if (PatchProxy.isSupport(new Object[]{popupWindow, view}, null, changeQuickRedirect, true, 3396, new Class[]{PopupWindow.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popupWindow, view}, null, changeQuickRedirect, true, 3396, new Class[]{PopupWindow.class, View.class}, Void.TYPE);
            return;
        }
        popupWindow.dismiss();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3395, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3395, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        this.appendEnabled = true;
    }
}

/*
 * Two-tab screen that swaps child fragments inside one container. The wallet tab shows a
 * DramaMrnContainer, created in onCreateView and kept in currentFragment. The order tab builds a
 * new web fragment for a fixed order-list page on every click. Clicks reach the private show
 * methods through small listener classes and static bridge methods. showFragment picks the
 * highlighted tab from the fragment's type and then replaces the child.
 */
package com.sankuai.drama.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.drama.DramaMrnContainer;
import com.sankuai.movie.R;
import com.sankuai.movie.knb2.container.MovieWebFragment;

public class DramaTicketFragment extends Fragment {
    /**
     * Patch hook; when a patch exists for a method, PatchProxy runs it in place of that method's
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DramaTicketFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4702301)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4702301);
            return;
        }
        // Cleared here; onCreateView sets it.
        currentFragment = null;
    }

    public static DramaTicketFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16636775)) {
            return (DramaTicketFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16636775);
        }

        return new DramaTicketFragment();
    }

    public TextView walletTab;
    public TextView orderTab;

    public Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 3598257)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 3598257);
        }
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dramaticket_all, container, false);

        // Created again each time the view is created, so a recreated view gets a new wallet child
        // instead of the old one.
        currentFragment= DramaMrnContainer.newInstance();

        // 获取控件
        walletTab = view.findViewById(R.id.wallet_tab);
        orderTab = view.findViewById(R.id.order_tab);


        // Each listener holds this fragment and calls back through the static bridges to
        // showWallet or showOrderList.
        walletTab.setOnClickListener(
                new WalletTabClickListener(this)
        );
        orderTab.setOnClickListener(
                new OrderTabClickListener(this)
        );


        walletTab.setFocusable(true);
        orderTab.setFocusable(true);

        // 默认显示钱包
        showFragment(currentFragment);
        return view;
    }

    private void showWallet(View v){
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 2673490)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 2673490);
            return;
        }
        // Shows the same wallet instance kept since onCreateView again, instead of building a new
        // one.
        showFragment(currentFragment);
    }


    private void showOrderList(View v){
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 6292086)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 6292086);
            return;
        }
        // Built on every click, so each switch to this tab loads the page in a new web fragment.
        String url = "https://h5.reviews.example/app/myshow/?fromTag=ordercenter#/order-list";
        showFragment(new MovieWebFragment(url,false));
    }

    private void showFragment(Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, 6547853)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, 6547853);
            return;
        }
        // Null is ignored, and the tabs and child stay as they are.
        if (null==fragment){
            return;
        }
        // The highlight follows the fragment type: any fragment that is not a DramaMrnContainer
        // marks the order tab.
        if (fragment instanceof DramaMrnContainer){
            updateTabStyle(true, false);
        }else{
            updateTabStyle(false, true);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_order_layout,fragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved, but
        // the change can then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets selection and fake bold on both tabs together, so each showFragment call leaves exactly
     * one tab highlighted. The tab views must already have been assigned in onCreateView.
     */
    private void updateTabStyle(boolean walletSelected, boolean orderSelected) {
        Object[] args = {walletSelected ? (byte) 1 : (byte) 0, orderSelected ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7134244)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7134244);
            return;
        }
        walletTab.setSelected(walletSelected);
        walletTab.getPaint().setFakeBoldText(walletSelected);

        orderTab.setSelected(orderSelected);
        orderTab.getPaint().setFakeBoldText(orderSelected);
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2613035)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2613035);
            return;
        }
        super.onDestroy();
    }

    /**
     * Static bridges that let the listener classes reach the private show methods.
     */
    public static void onWalletTabClick(DramaTicketFragment fragment, View view) {
        fragment.showWallet(view);
    }

    public static void onOrderTabClick(DramaTicketFragment fragment, View view) {
        fragment.showOrderList(view);
    }
    
}

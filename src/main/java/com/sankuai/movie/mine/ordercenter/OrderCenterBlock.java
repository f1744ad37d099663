package com.sankuai.movie.mine.ordercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.mine.OrderCard;
import com.drarevel.utils.ContextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.mine.view.MineOrdersNoticeView;
import com.sankuai.movie.order.OrderListActivity;

import java.util.ArrayList;

public class OrderCenterBlock extends FrameLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect sPatchRedirect;
    private AccountService accountService;
    private OrderCardPagerAdapter adapter;
    private OrderCard orderCard;
    private View myOrderView;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public OrderCenterBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, sPatchRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public OrderCenterBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, sPatchRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public OrderCenterBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, sPatchRedirect, false, "", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.accountService = AccountService.getInstance();
        inflate(context, R.layout.order_center_block, this);
        this.myOrderView = findViewById(R.id.my_order);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.myOrderView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect sPatchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, sPatchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent(OrderCenterBlock.this.getContext(), OrderListActivity.class);
                com.sankuai.common.config.AppConfig.orderListOpened = true;
                intent.putExtra("tab", 10);
                if (OrderCenterBlock.this.accountService.isLoggedIn()) {
                    Analyse.sendViewEvent(view, "");
                    OrderCenterBlock.this.getContext().startActivity(intent);
                    return;
                }
                ToastUtils.show(OrderCenterBlock.this.getContext(), R.string.check_login_from_my_tickets);
                OrderCenterBlock.this.startLogin();
            }
        });
        this.adapter = new OrderCardPagerAdapter();
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.addOnPageChangeListener(this);
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    private void startLogin() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(getContext(), DrarevelLoginActivity.class);
        Activity activity = ContextUtils.getActivity(getContext());
        if (activity != null) {
            activity.startActivityForResult(intent, 100);
        }
    }

    public void setData(OrderCard card) {
        if (PatchProxy.isSupport(new Object[]{card}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{OrderCard.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{card}, this, sPatchRedirect, false, "", new Class[]{OrderCard.class}, Void.TYPE);
            return;
        }
        if (card == null || card.recommendOrders == null || card.recommendOrders.isEmpty()) {
            this.orderCard = null;
            this.viewPager.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
            return;
        }
        this.orderCard = card;
        this.viewPager.setVisibility(View.VISIBLE);
        if (card.recommendOrders.size() == 1) {
            this.tabLayout.setVisibility(View.GONE);
        } else {
            this.tabLayout.setVisibility(View.VISIBLE);
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < Math.min(3, card.recommendOrders.size()); i++) {
            MineOrdersNoticeView orderCardView = new MineOrdersNoticeView(getContext());
            orderCardView.bind(card.recommendOrders.get(i), i, 0);
            arrayList.add(orderCardView);
        }
        this.adapter.setItems(arrayList);
        this.viewPager.setAdapter(this.adapter);
        trackButtonShow(0);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, sPatchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        trackButtonShow(i);
    }

    // Reports the shown card's button to analytics, keyed by the button text
    private void trackButtonShow(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, sPatchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.orderCard != null && i >= 0 && i < this.orderCard.recommendOrders.size() && this.adapter.getViews() != null && i < this.adapter.getViews().size()) {
            OrderCard.RecommendOrderVO data = this.orderCard.recommendOrders.get(i);
            View view = this.adapter.getViews().get(i);
            String str = data.actionButton.text;
            char buttonIndex = 65535;
            switch (str.hashCode()) {
                case 21252193:
                    if (str.equals("")) {
                        buttonIndex = 0;
                        break;
                    }
                    break;
                case 21619183:
                    if (str.equals("")) {
                        buttonIndex = 1;
                        break;
                    }
                    break;
                case 21728430:
                    if (str.equals("")) {
                        buttonIndex = 2;
                        break;
                    }
                    break;
            }
            switch (buttonIndex) {
                case 0:
                case 1:
                case 2:
                    Analyse.sendViewEvent(view, "");
                    return;
                default:
                    return;
            }
        }
    }
}

/*
 * Vertical block that shows one PackageItemView row per package upgrade item of a deal and
 * republishes row selections as deal beans. setData rebuilds the rows and subscribes
 * PartitionSelectAction to each row's selection subject on the main thread. That action calls
 * dispatchPartitionSelected, which reaches onPartitionSelected, which emits the upgraded deal bean
 * through the subject exposed by getDealSubject. The items list is cleared and refilled together
 * with container's children, so resetSelections reaches every shown row. Because subject is a
 * PublishSubject, a subscriber receives only selections made after it subscribes.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeItemBean;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public final class PackageBlockView extends LinearLayout implements DataSetter<DealInfoBean> {
    /**
     * Every method first asks PatchProxy whether a redirect is registered for its id. If so, the
     * call goes to accessDispatch and the body is skipped, including the field setup in the
     * constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;
    /**
     * Rows added by the last setData, in item order, kept in step with container's children.
     */
    public List<PackageItemView> items;
    public PackageUpgradeBean packageUpgrade;
    /**
     * Emits the deal bean for each accepted partition selection; callers read it through
     * getDealSubject.
     */
    public PublishSubject<PackageUpgradeBean.DealExtBean> subject;

    public PackageBlockView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 653821)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 653821);
            return;
        }
        this.packageUpgrade = null;
        this.subject = PublishSubject.create();
        this.items = new ArrayList<>();
        // container is assigned only in initLayout, so setData relies on the constructor having
        // run it.
        initLayout();
    }

    private void initLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16407347)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16407347);
            return;
        }
        // Inflates the block layout into this view and keeps its package_container, which receives
        // the rows built in setData.
        this.container = (LinearLayout) inflate(getContext(), R.layout.movie_deal_packages_block2, this).findViewById(R.id.package_container);
        this.container.setOrientation(LinearLayout.VERTICAL);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataSetter
    public final void setData(DealInfoBean dealInfoBean) {
        if (PatchProxy.isSupport(new Object[]{dealInfoBean}, this, changeQuickRedirect, 3529495)) {
            PatchProxy.accessDispatch(new Object[]{dealInfoBean}, this, changeQuickRedirect, 3529495);
        } else if (dealInfoBean == null || dealInfoBean.packageUpgrade == null || dealInfoBean.packageUpgrade.itemList == null || dealInfoBean.packageUpgrade.itemList.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            // Shown again only while a deal is chosen, as DealItemView2 shows the block.
            if (dealInfoBean.count > 0) {
                setVisibility(View.VISIBLE);
            }
            this.packageUpgrade = dealInfoBean.packageUpgrade;
            // Old rows are removed from the container and items is cleared, so it holds only
            // views from this call.
            this.container.removeAllViews();
            this.items.clear();
            PackageUpgradeBean packageUpgradeBean = this.packageUpgrade;
            if (!(packageUpgradeBean == null || ListUtils.isListEmpty(packageUpgradeBean.itemList))) {
                for (int i = 0; i < this.packageUpgrade.itemList.size(); i++) {
                    PackageItemView packageItemView = new PackageItemView(getContext());
                    // A 15dp bottom padding, converted for this context, spaces the rows apart.
                    packageItemView.setPadding(0, 0, 0, TradeViewUtils.dpToPx(getContext(), 15.0f));
                    packageItemView.bindData(this.packageUpgrade.itemList.get(i), this.packageUpgrade);
                    // observeOn puts onPartitionSelected, and so every subscriber of subject, on
                    // the main thread.
                    packageItemView.getSelectionSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new PartitionSelectAction(this));
                    this.container.addView(packageItemView);
                    this.items.add(packageItemView);
                }
            }
        }
    }

    private void onPartitionSelected(PackageUpgradeItemBean.PackageUpgradePartitionBean packageUpgradePartitionBean) {
        if (PatchProxy.isSupport(new Object[]{packageUpgradePartitionBean}, this, changeQuickRedirect, 9844091)) {
            PatchProxy.accessDispatch(new Object[]{packageUpgradePartitionBean}, this, changeQuickRedirect, 9844091);
            return;
        }
        // The emitted value comes from packageUpgrade.getDealBeanSimpleBean(), not from the
        // partition passed in; when that call returns null, nothing is emitted.
        PackageUpgradeBean.DealExtBean dealBeanSimpleBean = this.packageUpgrade.getDealBeanSimpleBean();
        if (dealBeanSimpleBean != null) {
            this.subject.onNext(dealBeanSimpleBean);
        }
    }

    /**
     * Returned as an Observable, so callers can subscribe but not emit.
     */
    public final Observable<PackageUpgradeBean.DealExtBean> getDealSubject() {
        return this.subject;
    }

    /**
     * Returns every currently shown item to its first partition.
     */
    public final void resetSelections() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 297369)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 297369);
        } else if (!ListUtils.isListEmpty(this.items)) {
            for (PackageItemView packageItemView : this.items) {
                packageItemView.resetSelection();
            }
        }
    }

    /**
     * Static bridge that PartitionSelectAction uses to reach the private onPartitionSelected.
     */
    public static void dispatchPartitionSelected(PackageBlockView packageBlockView, PackageUpgradeItemBean.PackageUpgradePartitionBean packageUpgradePartitionBean) {
        packageBlockView.onPartitionSelected(packageUpgradePartitionBean);
    }
}

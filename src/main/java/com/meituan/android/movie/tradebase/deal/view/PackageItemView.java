/*
 * One row of the package upgrade block: a title and a horizontal list of partitions fed by
 * PackageUpgradeAdapter. bindData fills the adapter and subscribes PackageItemSelectAction to its
 * partition subject, so a tapped cell comes back to onPartitionSelected. That method moves the
 * selected flag onto the tapped partition. If the package upgrade has no deal bean, it rolls the
 * flag back and shows a snackbar; otherwise it redraws the list and emits the partition on
 * subject. The selected flags live on the partition beans themselves, so the adapter draws
 * whatever state these methods leave there.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.view.NestRecyclerView;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeItemBean;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

public final class PackageItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PackageUpgradeAdapter adapter;
    /**
     * Item from the last bindData; resetSelection works on its partition list.
     */
    public PackageUpgradeItemBean item;
    /**
     * Partition most recently taken as selected, used to restore the selection when an upgrade
     * choice is refused.
     */
    public PackageUpgradeItemBean.PackageUpgradePartitionBean partitionBean;
    public NestRecyclerView partitionList;
    public View rootView;
    public PublishSubject<PackageUpgradeItemBean.PackageUpgradePartitionBean> subject;
    public TextView titleText;

    public PackageItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13402043)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13402043);
            return;
        }
        // Created before initViews; getSelectionSubject hands it to PackageBlockView.
        this.subject = PublishSubject.create();
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9198148)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9198148);
            return;
        }
        this.rootView = inflate(getContext(), R.layout.movie_deal_packages2, this);
        this.titleText = (TextView) findViewById(R.id.deal_package_title);
        this.partitionList = (NestRecyclerView) findViewById(R.id.deal_partition_list_layout);
        // Horizontal, non-reversed layout so the partitions sit side by side.
        this.partitionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Tells RecyclerView that adapter changes do not alter the list's own size.
        this.partitionList.setHasFixedSize(true);
        this.adapter = new PackageUpgradeAdapter(getContext());
        this.partitionList.setAdapter(this.adapter);
    }

    public final void bindData(PackageUpgradeItemBean packageUpgradeItemBean, PackageUpgradeBean packageUpgradeBean) {
        if (PatchProxy.isSupport(new Object[]{packageUpgradeItemBean, packageUpgradeBean}, this, changeQuickRedirect, 8058426)) {
            PatchProxy.accessDispatch(new Object[]{packageUpgradeItemBean, packageUpgradeBean}, this, changeQuickRedirect, 8058426);
            return;
        }
        this.item = packageUpgradeItemBean;
        // With fewer than two partitions there is nothing to choose, so the row is hidden and no
        // subscription is made; item is still stored first.
        if (packageUpgradeItemBean == null || packageUpgradeItemBean.partitionList == null || packageUpgradeItemBean.partitionList.size() < 2) {
            setVisibility(View.GONE);
            return;
        }
        this.titleText.setText(packageUpgradeItemBean.name);
        if (!(this.adapter == null || ListUtils.isListEmpty(packageUpgradeItemBean.partitionList))) {
            this.adapter.setPartitions(packageUpgradeItemBean.partitionList, packageUpgradeBean);
        }
        // Actions.empty() as the error handler means errors from the partition subject are
        // dropped.
        this.adapter.getPartitionSubject().subscribe(new PackageItemSelectAction(this, packageUpgradeItemBean, packageUpgradeBean), Actions.empty());
    }

    private void onPartitionSelected(PackageUpgradeItemBean packageUpgradeItemBean, PackageUpgradeBean packageUpgradeBean, PackageUpgradeItemBean.PackageUpgradePartitionBean packageUpgradePartitionBean) {
        if (PatchProxy.isSupport(new Object[]{packageUpgradeItemBean, packageUpgradeBean, packageUpgradePartitionBean}, this, changeQuickRedirect, 790480)) {
            PatchProxy.accessDispatch(new Object[]{packageUpgradeItemBean, packageUpgradeBean, packageUpgradePartitionBean}, this, changeQuickRedirect, 790480);
            return;
        }
        // Every other partition still marked selected is cleared and remembered in partitionBean.
        // Partitions are matched by title plus raisePriceDesc, not by reference. Example: with A
        // selected and B tapped, A is cleared and stored so it can be restored below. If the
        // tapped partition was already selected, it matches itself and is left alone.
        for (PackageUpgradeItemBean.PackageUpgradePartitionBean next : packageUpgradeItemBean.partitionList) {
            String str = next.title + next.raisePriceDesc;
            String str2 = packageUpgradePartitionBean.title + packageUpgradePartitionBean.raisePriceDesc;
            if (!str.equals(str2) && next.selected) {
                this.partitionBean = next;
                next.selected = false;
            }
        }
        // The tapped partition is marked before the deal bean check and unmarked again if that
        // check fails.
        packageUpgradePartitionBean.selected = true;
        if (packageUpgradeBean.getDealBeanSimpleBean() == null) {
            // No upgraded deal available: restore the previous selection
            packageUpgradePartitionBean.selected = false;
            PackageUpgradeItemBean.PackageUpgradePartitionBean previousBean = this.partitionBean;
            if (previousBean != null) {
                previousBean.selected = true;
            }
            // Returns before notifyDataSetChanged and before emitting, so PackageBlockView sees no
            // selection change.
            MovieSnackbarUtils.showViewSnackbar(this.rootView, "非常抱歉，加价套餐暂时选择失败，请购买原套餐。");
            return;
        }
        // The list is redrawn before the emission, so the cell colours already show the new flags
        // when PackageBlockView reacts.
        this.adapter.notifyDataSetChanged();
        this.partitionBean = packageUpgradePartitionBean;
        this.subject.onNext(packageUpgradePartitionBean);
    }

    public final Observable<PackageUpgradeItemBean.PackageUpgradePartitionBean> getSelectionSubject() {
        return this.subject;
    }

    /**
     * Marks the first partition selected and every other one unselected, then redraws. It does
     * nothing with no bound item or an empty list, and it emits nothing, so subscribers are not
     * told of the reset.
     */
    public final void resetSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4867095)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4867095);
        } else if (this.item != null && !ListUtils.isListEmpty(this.item.partitionList)) {
            for (int i = 0; i < this.item.partitionList.size(); i++) {
                if (i == 0) {
                    this.item.partitionList.get(i).selected = true;
                } else {
                    this.item.partitionList.get(i).selected = false;
                }
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Static bridge that PackageItemSelectAction uses to reach the private onPartitionSelected.
     */
    public static void dispatchPartitionSelected(PackageItemView packageItemView, PackageUpgradeItemBean packageUpgradeItemBean, PackageUpgradeBean packageUpgradeBean, PackageUpgradeItemBean.PackageUpgradePartitionBean packageUpgradePartitionBean) {
        packageItemView.onPartitionSelected(packageUpgradeItemBean, packageUpgradeBean, packageUpgradePartitionBean);
    }
}

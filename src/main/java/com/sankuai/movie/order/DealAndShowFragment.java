/*
 * A fragment with two tappable rows, a deal row and a show row, that open order-related pages from
 * links held by the OrderLinkConfig singleton. One click listener, built in the constructor,
 * serves both rows. In the fragment lifecycle, onCreate fetches the config, onCreateView inflates
 * the layout and finds the rows, and onActivityCreated attaches the listener. The listener tells
 * the rows apart by view id: the deal row opens its URL, or UserGoodsListActivity when that URL is
 * empty, and the show row resolves the show URL. Each click path reports the view to
 * SensorsDataAutoTrackHelper before it returns.
 */
package com.sankuai.movie.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.OrderLinkConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.mine.mine.UserGoodsListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DealAndShowFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect quickRedirect;
    public View.OnClickListener clickListener;
    public RelativeLayout dealLayout;
    /**
     * Read only when a row is clicked, by which time onCreate has assigned it.
     */
    public OrderLinkConfig orderInfo;
    public LinearLayout showLayout;

    public DealAndShowFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "37c433e932dd0609d31575877f6e4794", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "37c433e932dd0609d31575877f6e4794");
        } else {
            // Created at construction so it exists before onActivityCreated attaches it; it reads
            // orderInfo through the outer fragment at click time, not when it is built.
            this.clickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "326016237e2f18f1b5d4971429320d3a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "326016237e2f18f1b5d4971429320d3a");
                        // The tracking call also runs when the click goes to the patched handler.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    int id = view.getId();
                    if (id == R.id.order_deal_layout) {
                        String dealUrl = DealAndShowFragment.this.orderInfo.getDealUrl();
                        // TextUtils.isEmpty treats both null and "" as empty, so either one sends
                        // the tap to the goods list instead.
                        if (!TextUtils.isEmpty(dealUrl)) {
                            MovieIntents.startIntentWithCallback(DealAndShowFragment.this.getContext(), MovieIntents.resolveIntent(dealUrl), null);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            // Returning here keeps the tracking call at the end from running a
                            // second time.
                            return;
                        }
                        // After this, control falls through to the shared tracking call below.
                        DealAndShowFragment.this.startActivity(new Intent(DealAndShowFragment.this.getActivity(), UserGoodsListActivity.class));
                    } else if (id == R.id.order_show_layout) {
                        // Unlike the deal row, this row has no empty check, so the show URL goes
                        // straight to resolveIntent.
                        MovieIntents.startIntentWithCallback(DealAndShowFragment.this.getContext(), MovieIntents.resolveIntent(DealAndShowFragment.this.orderInfo.getShowUrl()), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "85c3619bdc6ce90649802ee1b626ac55", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "85c3619bdc6ce90649802ee1b626ac55");
        }
        // With attachToRoot false, viewGroup only supplies layout params, and the fragment
        // framework adds the returned view to the container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_order_deal_show_layout, viewGroup, false);
        // These casts hold only if the layout's views with these ids are a RelativeLayout and a
        // LinearLayout.
        this.dealLayout = (RelativeLayout) inflate.findViewById(R.id.order_deal_layout);
        this.showLayout = (LinearLayout) inflate.findViewById(R.id.order_show_layout);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "212ddb99fc7e120f270053c5dc567ad5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "212ddb99fc7e120f270053c5dc567ad5");
            return;
        }
        super.onActivityCreated(bundle);
        // onCreateView has already run by this point, so both row fields are assigned before
        // listeners are set.
        this.showLayout.setOnClickListener(this.clickListener);
        this.dealLayout.setOnClickListener(this.clickListener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "b719cf0bd4a2322623b8941a737786a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "b719cf0bd4a2322623b8941a737786a1");
            return;
        }
        super.onCreate(bundle);
        // onCreate runs before onCreateView and onActivityCreated, so orderInfo is set by the time
        // the rows get their listener.
        this.orderInfo = OrderLinkConfig.getInstance();
    }
}

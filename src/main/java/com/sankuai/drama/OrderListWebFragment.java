/*
 * A KNBFragment whose factory places the page address and a notitlebar flag in its arguments
 * Bundle.
 */
package com.sankuai.drama;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb.KNBFragment;

public class OrderListWebFragment extends KNBFragment {

    /**
     * Static patch hook read by the PatchProxy check in instance().
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static OrderListWebFragment instance(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "3a389a026218818429a3d4eecfe94086", 4611686018427387904L)) {
            return (OrderListWebFragment) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "3a389a026218818429a3d4eecfe94086");
        }
        OrderListWebFragment orderListWebFragment = new OrderListWebFragment();
        Bundle bundle = new Bundle();
        // The url is stored as given under the key "url", and "notitlebar" is always the string
        // "1".
        bundle.putString("url", url);
        bundle.putString("notitlebar", "1");
        orderListWebFragment.setArguments(bundle);
        return orderListWebFragment;
    }
}

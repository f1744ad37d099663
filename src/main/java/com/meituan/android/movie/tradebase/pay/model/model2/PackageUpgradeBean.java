/*
 * Upgrade-offer model that turns the current partition choices into a deal. getDealBeanSimpleBean
 * joins the selected partition ids of itemList, in item order, into a key and looks that key up in
 * dealMap. The selection lives in the item beans, so the result follows their selected flags.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PackageUpgradeBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String desc;
    public String icon;
    public List<PackageUpgradeItemBean> itemList;
    public Map<String, DealExtBean> dealMap;


    public DealExtBean getDealBeanSimpleBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8396767)) {
            return (DealExtBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8396767);
        }
        // With no items or an empty map there is no deal to offer, so null comes back before any
        // key is built.
        if (ListUtils.isListEmpty(itemList) || dealMap == null || dealMap.size() == 0) {
            return null;
        }

        // key is built from the selected partition ids of every item, '0' for items without partitions
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < itemList.size(); i++) {

            final PackageUpgradeItemBean item = itemList.get(i);

            if (item.partitionList == null || item.partitionList.isEmpty()) {
                key.append('0');
            } else {

                // An item that has partitions but none selected adds nothing, and several selected
                // partitions all add their ids.
                for (int j = 0; j < item.partitionList.size(); j++) {
                    if (item.partitionList.get(j).selected) {

                        key.append(item.partitionList.get(j).id);

                    }
                }
            }
        }

        // Ids are joined without separators, so if the first item selects partition "3" and the
        // second has no partitions, the key is "30". A key that is absent from the map yields
        // null.
        return dealMap.get(key.toString());
    }


    public static class DealExtBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String price;
        public int dealId;
    }
}

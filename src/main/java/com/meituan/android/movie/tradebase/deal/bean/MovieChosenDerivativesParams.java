/*
 * Builds the ChosenDerivativeItemBean list for a derivative check request by merging the earlier
 * selection in previousStateParams with one new action. That action comes either as delta and
 * switchDelta from the constructor, or as a DerivativeSkuSelectedResult passed in. Each builder
 * walks previousStateParams in order and matches entries by dealSkuId, so output keeps the earlier
 * order with any new sku appended last. getRequestDerivativeParams and the switch branch of
 * setDerivativeStateParamsClone write new quantities into the shared item objects and into delta,
 * and isToastMaxCount can lower its argument's count, so calls change what later calls see.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.model2.ChosenDerivativeItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *数据本身存在的业务逻辑判断类，因为总有需要根据数据类的状态进行判断的逻辑，这个类是来处理这类的逻辑。比如我需要判断接口参数是否需要增加切换后的套餐deal等。
 */


public class MovieChosenDerivativesParams implements Serializable, Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上一的商品详情数据
     */
    public ArrayList<MovieChosenDealItemParam> previousStateParams;
    /**
     * 销售项的数据，到底是 - 还是+, 以及是否是开关选项
     */
    public MovieChosenDealItemParam delta;

    /**
     * 如果是套餐内开关项，这个是存储开关项该改变的数据， 这个可能是个空数据
     */
    public MovieChosenDealItemParam switchDelta;

    /**
     * Stored by setCategoryId; no method in this class reads it.
     */
    public int categoryId;

    /**
     * 上一个页面的状态，属性操作所选择的商品数量的。
     */
    public MovieChosenDerivativesParams(ArrayList<MovieChosenDealItemParam> previousStateParams, MovieChosenDealItemParam delta, MovieChosenDealItemParam switchDelta) {
        if (PatchProxy.isSupport(new Object[]{previousStateParams, delta, switchDelta}, this, changeQuickRedirect, 7478785)) {
            PatchProxy.accessDispatch(new Object[]{previousStateParams, delta, switchDelta}, this, changeQuickRedirect, 7478785);
            return;
        }

        this.previousStateParams = previousStateParams;
        this.delta = delta;
        this.switchDelta = switchDelta;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 这个方法是获取最后请求检查接口的参数，delta是最原始的操作项的数据，如果有的话， previousStateParams之前所选择的数据
     *
     * @return
     */
    public List<ChosenDerivativeItemBean> getRequestDerivativeParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8730677)) {
            return (List<ChosenDerivativeItemBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8730677);
        }

        // previousStateParams must be non-null here. Earlier entries with quantity 0 or less are
        // dropped, and delta is appended only when no earlier entry had its sku. Example: earlier
        // [sku 1 qty 2, sku 2 qty 1] with delta sku 2 qty 0 gives [sku 1 qty 2]; with delta sku 3
        // qty 1 it gives [sku 1 qty 2, sku 3 qty 1].
        List<ChosenDerivativeItemBean> list = new ArrayList<>();
        boolean updateSku = false;
        ChosenDerivativeItemBean chosenDerivativeItemBean = null;
        for (int i = 0; i < previousStateParams.size(); i++) {
            MovieChosenDealItemParam item = previousStateParams.get(i);
            //在以前的数据列表中，找到操作项的那条数据，把数量更新
            if (delta != null && item.dealSkuId == delta.dealSkuId) {
                // Writes into the shared item, so previousStateParams itself holds the new
                // quantity for later calls.
                item.quantity = delta.quantity;
                updateSku = true;
            }

            if (item != null && item.quantity > 0) {
                chosenDerivativeItemBean = new ChosenDerivativeItemBean(item.dealId, item.dealSkuId, item.quantity);
                list.add(chosenDerivativeItemBean);
            }
        }

        //如果之前没有数据，存一个
        if (!updateSku && delta != null) {
            chosenDerivativeItemBean = new ChosenDerivativeItemBean(delta.dealId, delta.dealSkuId, delta.quantity);
            list.add(chosenDerivativeItemBean);
        }

        return list;
    }

    /**
     * 从SelectResult返回选择开关状态后重置切换后商品list
     *
     * @param selectResult
     * @return
     */
    public List<ChosenDerivativeItemBean> resetSwitchDelta(DerivativeSkuSelectedResult selectResult) {
        if (PatchProxy.isSupport(new Object[]{selectResult}, this, changeQuickRedirect, 4340303)) {
            return (List<ChosenDerivativeItemBean>) PatchProxy.accessDispatch(new Object[]{selectResult}, this, changeQuickRedirect, 4340303);
        }

        // Adds selectResult.count to the earlier entry with the same sku, or else appends a new
        // entry whose deal id is selectResult.selectedSpuId. Example: earlier [sku 5 qty 1] with
        // selection sku 5 count 2 gives [sku 5 qty 3]; selection sku 6 count 1 gives [sku 5 qty 1,
        // sku 6 qty 1]. previousStateParams is not modified.
        List<ChosenDerivativeItemBean> list = new ArrayList<>();
        if (previousStateParams == null) {
            // A null earlier state yields an empty list, without the new selection.
            return list;
        }
        ChosenDerivativeItemBean chosenDerivativeItemBean = null;
        boolean addNew = true;
        
        for (int i = 0; i < previousStateParams.size(); i++) {
            MovieChosenDealItemParam item = previousStateParams.get(i);

            if (item != null && item.quantity > 0) {
                if (item.dealSkuId == selectResult.selectedSkuId) {
                    chosenDerivativeItemBean = new ChosenDerivativeItemBean(item.dealId, item.dealSkuId, item.quantity + selectResult.count);
                    addNew = false;
                } else {
                    chosenDerivativeItemBean = new ChosenDerivativeItemBean(item.dealId, item.dealSkuId, item.quantity);
                }
                list.add(chosenDerivativeItemBean);
            }
        }

        if (addNew) {
            chosenDerivativeItemBean = new ChosenDerivativeItemBean(selectResult.selectedSpuId, selectResult.selectedSkuId, selectResult.count);
            list.add(chosenDerivativeItemBean);
        }


        return list;

    }

    /**
     * 切换时，移除切换的套餐，重置新的套餐
     * @param selectResult
     * @return
     */
    public List<ChosenDerivativeItemBean> removieSwitchDeltaAndResetList(DerivativeSkuSelectedResult selectResult) {
        if (PatchProxy.isSupport(new Object[]{selectResult}, this, changeQuickRedirect, 9170932)) {
            return (List<ChosenDerivativeItemBean>) PatchProxy.accessDispatch(new Object[]{selectResult}, this, changeQuickRedirect, 9170932);
        }

        // Drops the earlier entry whose sku equals switchDelta's sku, merges the selection into
        // the rest as resetSwitchDelta does, and keeps entries whatever their quantity. An
        // appended entry takes its deal id from switchDelta rather than selectedSpuId. Example:
        // earlier [sku 1 qty 1, sku 2 qty 1], switchDelta sku 2, selection sku 4 count 1 gives
        // [sku 1 qty 1, sku 4 qty 1].
        List<ChosenDerivativeItemBean> list = new ArrayList<>();
        ChosenDerivativeItemBean chosenDerivativeItemBean = null;
        boolean addNew = true;

        for (int i = 0; i < previousStateParams.size(); i++) {
            MovieChosenDealItemParam item = previousStateParams.get(i);

            // With switchDelta null, no earlier entry passes this test.
            if (item != null && (switchDelta != null && item.dealSkuId != switchDelta.dealSkuId)) {
                if (item.dealSkuId == selectResult.selectedSkuId) {
                    chosenDerivativeItemBean = new ChosenDerivativeItemBean(item.dealId, item.dealSkuId, item.quantity + selectResult.count);
                    addNew = false;
                } else {
                    chosenDerivativeItemBean = new ChosenDerivativeItemBean(item.dealId, item.dealSkuId, item.quantity);
                }
                list.add(chosenDerivativeItemBean);
            }
        }

        if (addNew) {
            chosenDerivativeItemBean = new ChosenDerivativeItemBean(switchDelta.dealId, selectResult.selectedSkuId, selectResult.count);
            list.add(chosenDerivativeItemBean);
        }

        return list;

    }


    public List<ChosenDerivativeItemBean> setDerivativeStateParamsClone(DerivativeSkuSelectedResult selectResult, boolean isSwitch) {
        if (PatchProxy.isSupport(new Object[]{selectResult, new Byte(isSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 396573)) {
            return (List<ChosenDerivativeItemBean>) PatchProxy.accessDispatch(new Object[]{selectResult, new Byte(isSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 396573);
        }


        List<ChosenDerivativeItemBean> list = new ArrayList<>();
        //开关，切换的时候要更新
        if (isSwitch) {
            delta.dealSkuId = selectResult.selectedSkuId;
            delta.quantity = selectResult.count;
            list = getRequestDerivativeParams();
        } else {
            // Without a switch, the merge matches resetSwitchDelta except that a new entry takes
            // its deal id from delta, so delta must be non-null whenever the sku is new.
            ChosenDerivativeItemBean chosenDerivativeItemBean = null;
            boolean addItem = true;

            for (int i = 0; i < previousStateParams.size(); i++) {
                MovieChosenDealItemParam item = previousStateParams.get(i);

                if (item != null && item.quantity > 0) {
                    if (item.dealSkuId == selectResult.selectedSkuId) {
                        chosenDerivativeItemBean = new ChosenDerivativeItemBean(item.dealId, item.dealSkuId, item.quantity + selectResult.count);
                        addItem = false;
                    } else {
                        chosenDerivativeItemBean = new ChosenDerivativeItemBean(item.dealId, item.dealSkuId, item.quantity);
                    }
                    list.add(chosenDerivativeItemBean);
                }
            }
            if (addItem) {
                chosenDerivativeItemBean = new ChosenDerivativeItemBean(delta.dealId, selectResult.selectedSkuId, selectResult.count);
                list.add(chosenDerivativeItemBean);
            }


        }

        return list;
    }

    public boolean isToastMaxCount(DerivativeSkuSelectedResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 10575908)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 10575908);
        }

        // Returns true only for a non-replace selection of a sku already present whose total would
        // pass maxNum, and then clamps result.count to the room left. Example: maxNum 5, quantity
        // 4, count 3 gives a total of 7, so result.count becomes 1 and the method returns true. If
        // several entries share the sku, the last one in the list is used.
        if (result == null) {
            return false;
        }
        if (!result.isReplace) {
            MovieChosenDealItemParam item = null;
            for (MovieChosenDealItemParam chosenDealItemParam : previousStateParams) {
                if (chosenDealItemParam.dealSkuId == result.selectedSkuId) {
                    item = chosenDealItemParam;
                }
            }
            if (item != null) {
                int maxCount = item.maxNum;
                int countNow = item.quantity + result.count;
                if (countNow > maxCount) {
                    result.count = maxCount - item.quantity;
                }
                if (countNow > maxCount) {
                    return true;
                }
            }
        }
       return false;
    }

    public boolean isToastMaxCountForPlus() {
        // True when delta has reached exactly its maxNum, e.g. quantity 3 with maxNum 3; a null
        // delta gives false.
        return delta != null && delta.quantity == delta.maxNum;
    }

}

/*
 * Tracks a deal or sku selection as a committed map, previousStateParams, plus a pending change,
 * and turns either into request lists. Sku-based flows first build previousStateParamsClone from
 * the committed map through resetSwitchDelta, removieSwitchDeltaAndReset,
 * setDerivativeStateParamsClone or setPreviousStateParamsClone, may check per-sku buy limits
 * against needResetDealInfo, and then nsetNeedResetDealInfo commits the clone back as the
 * committed map. Deal-based flows instead overlay delta on a clone of the committed map keyed by
 * dealId. Each request builder drops entries whose quantity is not positive.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import androidx.collection.LongSparseArray;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.model2.ChosenDealItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieChosenDealsParams implements Serializable, Cloneable {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Committed selection; keyed by dealSkuId when rebuilt by nsetNeedResetDealInfo.
   */
  public LongSparseArray<MovieChosenDealItemParam> previousStateParams;
  /**
   * Pending change; some methods replace it with a new object, setDerivativeStateParamsClone edits
   * its sku and quantity in place.
   */
  public MovieChosenDealItemParam delta;
  /**
   * Source of dealId, category and dealInfo when a switched-to sku has no entry yet; must be set
   * through setSwitchDelta before resetSwitchDelta or removieSwitchDeltaAndReset runs.
   */
  public MovieChosenDealItemParam switchDelta;//切卖品的delta
  /**
   * Working copy edited by the reset and set methods, read by getRequestDerivativeParams, and
   * committed by nsetNeedResetDealInfo.
   */
  public LongSparseArray<MovieChosenDealItemParam> previousStateParamsClone;
  /**
   * Deal whose per-sku buy limits the max-count checks read; assigned only when a new sku entry is
   * created.
   */
  public MovieDeal needResetDealInfo;

  public MovieChosenDealsParams(LongSparseArray<MovieChosenDealItemParam> previousStateParams, MovieChosenDealItemParam delta) {
    if(PatchProxy.isSupport(new Object[]{previousStateParams, delta}, this, changeQuickRedirect, 9617820)) {
      PatchProxy.accessDispatch(new Object[]{previousStateParams, delta}, this, changeQuickRedirect, 9617820);
      return;
    }
    this.previousStateParams = previousStateParams;
    this.delta = delta;
  }

  /**
   * Builds the deal-based next state without touching the committed map: the cloned array is new,
   * so the put below replaces or adds only in the copy.
   */
  public LongSparseArray<MovieChosenDealItemParam> genNextStateDealChosenParams() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1839652)) {
      return (LongSparseArray)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1839652);
    }
    LongSparseArray<MovieChosenDealItemParam> nextState = previousStateParams.clone();
    // Keyed by dealId here, so a delta whose dealId matches an existing key overwrites that entry
    // instead of adding one.
    if (delta != null) { nextState.put(delta.dealId, delta); }
    return nextState;
  }

  public List<MovieChosenDerivativeItemParam> getRequestDerivativeParams() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7854080)) {
      return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7854080);
    }
    // Before any clone-building method has run, the request list is simply empty.
    if (previousStateParamsClone == null) { return new ArrayList<>(); }

    MovieChosenDealItemParam param;
    List<MovieChosenDerivativeItemParam> paramsList = new ArrayList<>(previousStateParamsClone.size());
    // LongSparseArray keeps keys sorted, so the items come out in ascending sku id order.
    for (int i = 0; i < previousStateParamsClone.size(); i++) {
      param = previousStateParamsClone.valueAt(i);
      if (param != null && param.quantity > 0) { paramsList.add(new MovieChosenDerivativeItemParam(param.dealSkuId, param.quantity)); }
    }
    return paramsList;
  }

  /**
   * Static counterpart that works on any map the caller passes and also sends category; a null map
   * yields an empty list.
   */
  public static List<MovieChosenDerivativeItemParam2> getRequestDerivativeParams2(LongSparseArray<MovieChosenDealItemParam> derivativeParams) {
    if(PatchProxy.isSupport(new Object[]{derivativeParams}, null, changeQuickRedirect, 3691958)) {
      return (List)PatchProxy.accessDispatch(new Object[]{derivativeParams}, null, changeQuickRedirect, 3691958);
    }
    if (derivativeParams == null) { return new ArrayList<>(); }
    List<MovieChosenDerivativeItemParam2> paramsList = new ArrayList<>(derivativeParams.size());

    for (int i = 0; i < derivativeParams.size(); i++) {
      MovieChosenDealItemParam param = derivativeParams.valueAt(i);
      if (param != null && param.quantity > 0) {
        paramsList.add(new MovieChosenDerivativeItemParam2(param.dealSkuId, param.quantity, param.category));
      }
    }
    return paramsList;
  }

  public List<MovieChosenDealItemParam> getRequestDealParams() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 703614)) {
      return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 703614);
    }
    // Uses the next state, so a pending delta with a positive quantity is included and one with
    // quantity 0 removes its dealId from the request.
    return getRequestDealParams(genNextStateDealChosenParams());
  }

  public List<ChosenDealItemBean> getChosenDealParams() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14443031)) {
      return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14443031);
    }
    LongSparseArray<MovieChosenDealItemParam> params = genNextStateDealChosenParams();
    if(params == null){
      return new ArrayList<>();
    }
    // Converts to (dealId, quantity) beans, so two sku entries sharing a dealId produce two beans
    // with the same id.
    List<ChosenDealItemBean> paramsList = new ArrayList<>(params.size());
    for (int i = 0; i < params.size(); i++) {
      if (params.valueAt(i) != null && params.valueAt(i).quantity > 0) {
        paramsList.add(new ChosenDealItemBean(params.valueAt(i).dealId, params.valueAt(i).quantity));
      }
    }
    return paramsList;
  }

  /**
   * The returned items are the same objects held in the map, so editing them also edits the map's
   * entries.
   */
  public static List<MovieChosenDealItemParam> getRequestDealParams(LongSparseArray<MovieChosenDealItemParam> derivativeParams) {
    if(PatchProxy.isSupport(new Object[]{derivativeParams}, null, changeQuickRedirect, 5200938)) {
      return (List)PatchProxy.accessDispatch(new Object[]{derivativeParams}, null, changeQuickRedirect, 5200938);
    }
    if (derivativeParams == null) { return new ArrayList<>(); }
    List<MovieChosenDealItemParam> paramsList = new ArrayList<>(derivativeParams.size());
    for (int i = 0; i < derivativeParams.size(); i++) {
      if (derivativeParams.valueAt(i) != null && derivativeParams.valueAt(i).quantity > 0) {
        paramsList.add(derivativeParams.valueAt(i));
      }
    }
    return paramsList;
  }

  public void resetSwitchDelta(DerivativeSkuSelectedResult result) {
    if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 13530373)) {
      PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 13530373);
      return;
    }
    // With no committed map nothing happens and previousStateParamsClone keeps its prior value.
    if(previousStateParams != null) {
      previousStateParamsClone = previousStateParams.clone();
      if(previousStateParamsClone.get(result.selectedSkuId) != null) {
        // Adds to an existing sku through a fresh copy, so the committed entry is untouched:
        // existing quantity 2 plus result.count 1 puts a new object with quantity 3 into the
        // clone.
        previousStateParamsClone.put(result.selectedSkuId, copyAddingQuantity(previousStateParamsClone.get(result.selectedSkuId), result.count));
      } else {
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        // A sku not yet chosen borrows dealId, category and dealInfo from switchDelta and takes
        // its id and count from the result; it also becomes the new delta.
        param.setDealId(switchDelta.dealId).setDealSkuId(result.selectedSkuId).setQuantity(result.count).setCategory(switchDelta.category).setDealBean(switchDelta.dealInfo);
        needResetDealInfo = switchDelta.dealInfo;
        delta = param;
        previousStateParamsClone.put(delta.dealSkuId, delta);
      }
    }
  }

  public int getSelectedSkuMaxCount(DerivativeSkuSelectedResult result) {
    if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 13200393)) {
      return (int)PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 13200393);
    }
    // Clamps result.count in place so the existing quantity plus the new count does not exceed the
    // sku's limit, and returns the clamped count.
    if(needResetDealInfo != null && result != null){
      int maxBuyCount = needResetDealInfo.getMaxBuyCountBySkuId(result.selectedSkuId);
      int count = result.count;
      if(previousStateParams != null && previousStateParams.get(result.selectedSkuId) != null){
        count = previousStateParams.get(result.selectedSkuId).quantity + result.count;
      }
      // Example: limit 4, existing 3, result.count 2 gives count 5, so result.count becomes 4 - (5
      // - 2) = 1; with no existing entry, count 6 against limit 4 becomes 4.
      if(count > maxBuyCount){
        result.count = maxBuyCount - (count - result.count);
      }
    }
    return result.count;
  }

  public boolean isToastMaxCount(DerivativeSkuSelectedResult result) {
    if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 1780224)) {
      return (boolean)PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 1780224);
    }
    if(needResetDealInfo != null && result != null){
      int maxBuyCount = needResetDealInfo.getMaxBuyCountBySkuId(result.selectedSkuId);
      int count = result.count;
      // In replace mode the new count stands alone and is compared directly with the limit;
      // otherwise it is added to what is already chosen.
      if(!result.isReplace){
        if(previousStateParams != null && previousStateParams.get(result.selectedSkuId) != null){
          count = previousStateParams.get(result.selectedSkuId).quantity + result.count;
          if(count > maxBuyCount){
            // Also clamps result.count as a side effect: limit 4, existing 3, count 2 sets
            // result.count to 1 and the method returns true.
            result.count = maxBuyCount - previousStateParams.get(result.selectedSkuId).quantity;
          }
        }
      }
      if(count > maxBuyCount){
        return true;
      }
    }
    return false;
  }

  public boolean isToastMaxCountForPlus() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15707714)) {
      return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15707714);
    }
    if(needResetDealInfo != null && delta != null){
      int maxBuyCount = needResetDealInfo.getMaxBuyCountBySkuId(delta.dealSkuId);
      // True only when the pending quantity sits exactly at the limit, not when it is above it.
      if(delta.quantity == maxBuyCount){
        return true;
      }
    }
    return false;
  }

  public void removieSwitchDeltaAndReset(DerivativeSkuSelectedResult result) {
    if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 11846952)) {
      PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 11846952);
      return;
    }
    if(previousStateParams != null){
      previousStateParamsClone = previousStateParams.clone();
      // Removing first means that if the switch delta and the selected sku share an id, the
      // selected sku falls into the new-entry branch below instead of being summed.
      previousStateParamsClone.remove(switchDelta.dealSkuId);//先删除换购品的delta，再对本品进行新的resetDelta
      if(previousStateParamsClone.get(result.selectedSkuId) != null) {
        previousStateParamsClone.put(result.selectedSkuId, copyAddingQuantity(previousStateParamsClone.get(result.selectedSkuId), result.count));
      }else {
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        param.setDealId(switchDelta.dealId).setDealSkuId(result.selectedSkuId).setQuantity(result.count).setCategory(switchDelta.category).setDealBean(switchDelta.dealInfo);
        // Same new-entry path as resetSwitchDelta, after the switch delta's entry has been
        // removed.
        needResetDealInfo = switchDelta.dealInfo;
        delta = param;
        previousStateParamsClone.put(delta.dealSkuId, delta);
      }
    }
  }

  public void nsetNeedResetDealInfo() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10984778)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10984778);
      return;
    }
    if(needResetDealInfo != null){
      // Hands the working copy to the deal before it is filtered below, so the deal sees
      // zero-quantity entries too.
      needResetDealInfo.resetChildDealInfoCount2(previousStateParamsClone);
    }
    // The committed map is always replaced; if no clone exists or it is empty, the selection
    // becomes empty.
    previousStateParams = new LongSparseArray<>();
    if(previousStateParamsClone != null && previousStateParamsClone.size() > 0){
      for (int i = 0; i < previousStateParamsClone.size(); i++) {
        MovieChosenDealItemParam cloneParam = previousStateParamsClone.valueAt(i);
        if (cloneParam != null && cloneParam.quantity > 0) {
          // Keyed by dealSkuId and keeping only positive quantities, so a clone entry set to 0
          // disappears from the committed state.
          previousStateParams.put(cloneParam.dealSkuId, cloneParam);
        }
      }
    }
  }

  public void setDerivativeStateParamsClone(DerivativeSkuSelectedResult result, boolean isReplace) {
    if(PatchProxy.isSupport(new Object[]{result, new Byte(isReplace ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 4873860)) {
      PatchProxy.accessDispatch(new Object[]{result, new Byte(isReplace ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 4873860);
      return;
    }
    if (previousStateParams == null) { return; }

    previousStateParamsClone = previousStateParams.clone();

    // Needs a non-null delta in both branches that reach it.
    if(isReplace){
      // Replace mode retargets the existing delta object to the chosen sku and count rather than
      // copying it, so anything else holding delta sees the change.
      delta.dealSkuId = result.selectedSkuId;
      delta.quantity = result.count;
      previousStateParamsClone.put(delta.dealSkuId, delta);
    }else {
      // 已选中的sku累加数量
      if (previousStateParamsClone.get(result.selectedSkuId) != null) {
        previousStateParamsClone.put(result.selectedSkuId, copyAddingQuantity(previousStateParamsClone.get(result.selectedSkuId), result.count));
      }else {
        delta.dealSkuId = result.selectedSkuId;
        delta.quantity = result.count;
        previousStateParamsClone.put(delta.dealSkuId, delta);
      }
    }
  }

  public void setPreviousStateParamsClone() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10242609)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10242609);
      return;
    }
    if (previousStateParams == null) { return; }
    previousStateParamsClone = previousStateParams.clone();
    // Only replaces an existing entry; when delta's sku is absent the clone stays equal to the
    // committed map and delta is not added.
    if(previousStateParamsClone.get(delta.dealSkuId) != null) {//第一次点时候无需reset
      previousStateParamsClone.remove(delta.dealSkuId);
      previousStateParamsClone.put(delta.dealSkuId, delta);
    }
  }

  //判断当前选中的sku中是否存在该sku，存在为true，不存在为false
  public boolean hasCurrentSelectedSkuId(long skuId) {
    if(PatchProxy.isSupport(new Object[]{skuId}, this, changeQuickRedirect, 14120499)) {
      return (boolean)PatchProxy.accessDispatch(new Object[]{skuId}, this, changeQuickRedirect, 14120499);
    }
    if(needResetDealInfo != null && needResetDealInfo.childDealInfo != null && !needResetDealInfo.childDealInfo.isEmpty()){
      // childDealInfo is keyed by the decimal string of the sku id, so sku 123 is looked up as
      // "123".
      String skuIdString = String.valueOf(skuId);
      if(needResetDealInfo.childDealInfo.containsKey(skuIdString) && needResetDealInfo.childDealInfo.get(skuIdString) != null){
        return true;
      }
    }
    return false;
  }

  public void setSwitchDelta(MovieChosenDealItemParam switchDelta) {
    this.switchDelta = switchDelta;
  }

  /**
   * Builds a new object rather than editing src, so maps that share src keep their old quantity;
   * only dealId, dealSkuId, category and dealInfo are carried, and price, promotion and other
   * fields stay at their defaults.
   */
  private static MovieChosenDealItemParam copyAddingQuantity(MovieChosenDealItemParam src, int addCount) {
    MovieChosenDealItemParam param = new MovieChosenDealItemParam();
    param.setDealId(src.dealId).setDealSkuId(src.dealSkuId).setQuantity(src.quantity + addCount).setCategory(src.category).setDealBean(src.dealInfo);
    return param;
  }

  public void setCategoryId(int params){
    categoryId = params;
  }
  /**
   * Set only through setCategoryId; no logic shown here reads it.
   */
  public int categoryId;
  //切换卖品所要换上的卖品skuId
  public long currentChangeSkuId;
}

/*
 * Order-page model for the deals offered with an order, kept as two lists of groups, regular deals
 * in divideDealList and derivatives in derivativeList, with each group holding its own dealList.
 * The methods flatten those groups, look deals up by id, number them and turn them into
 * comma-joined or JSON strings. Each flattening call builds a fresh list, and setDealInfoIndex is
 * the only method that writes into the deal beans. Every method first lets PatchProxy answer when
 * isSupport reports true and runs its own body only otherwise.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayOrderDealBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each group carries the title, titleId, needFold flag and dealList that the lookups below
     * read.
     */
    public List<DivideDealBean> divideDealList;
    /**
     * Same group type as divideDealList, and isPostage reads the type of its first group.
     */
    public List<DivideDealBean> derivativeList;

    public int dealTotalCount;

    public int headShowCount;//商品头显示几个
    public int derHeadShowCount;//衍生品头显示几个
    public String totalPostageFeeDesc;
    public String derTapBubbleDesc;//衍生品小气泡提示


    public static class CouponActivityBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String priceDesc;
        public String useLimitDesc;
        public int status;
    }

    //实物 邮费 提货类型
    public static final int TYPE_POST_AGE = 3;
    public static final int TYPE_PICK_UP = 4;
    public String moduleTitle;
    public List<CouponActivityBean> couponActivityList;

    /**
     * True as soon as one group exists, even if that group's dealList is empty, so use
     * getAllDealsList to check for actual deals.
     */
    public boolean hasDeal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5207964)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5207964);
        }
        return !ListUtils.isListEmpty(divideDealList);
    }

    public boolean hasDerivativeList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 825114)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 825114);
        }
        return !ListUtils.isListEmpty(derivativeList);
    }

    /**
     * Counts groups, not deals: two groups of three deals each give 2. A null divideDealList gives
     * 0.
     */
    public int getAllDealSize(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16297834)) {
            return (int)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16297834);
        }

        return divideDealList != null?divideDealList.size():0;
    }

    /**
     * Flattens the deals of every group, in group order, into a new list. A group whose dealList
     * is null adds nothing, and null entries inside a dealList are copied as they are. Changing
     * the returned list leaves the groups untouched.
     */
    public List<DealInfoBean> getAllDealsList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11998760)) {
            return (List<DealInfoBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11998760);
        }
        List<DealInfoBean> dealList = new ArrayList<>();
        if (!ListUtils.isListEmpty(divideDealList)) {
            for (int i = 0; i < divideDealList.size(); i++) {
                for (int j = 0; divideDealList.get(i).dealList != null && j < divideDealList.get(i).dealList.size(); j++) {
                    dealList.add(divideDealList.get(i).dealList.get(j));
                }
            }
        }
        return dealList;
    }

    /**
     * Same flattening as getAllDealsList, applied to derivativeList.
     */
    public List<DealInfoBean> getAllDerivativesList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4927778)) {
            return (List<DealInfoBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4927778);
        }
        List<DealInfoBean> dealList = new ArrayList<>();
        if (!ListUtils.isListEmpty(derivativeList)) {
            for (int i = 0; i < derivativeList.size(); i++) {
                for (int j = 0; derivativeList.get(i).dealList != null && j < derivativeList.get(i).dealList.size(); j++) {
                    dealList.add(derivativeList.get(i).dealList.get(j));
                }
            }
        }
        return dealList;
    }

    /**
     * Both lists must be non-empty; if either is missing the result is false.
     */
    public boolean hasDealAndDerivaitve() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11059911)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11059911);
        }

        return !ListUtils.isListEmpty(divideDealList) && !ListUtils.isListEmpty(derivativeList);
    }

    /**
     * Writes a running zero-based index into each regular deal across all groups, so groups [a, b]
     * and [c] give a=0, b=1, c=2. Null deals are skipped without using up a number, and
     * derivatives are never numbered.
     */
    public void setDealInfoIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13992212)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13992212);
            return;
        }

        int index = 0;
        if (ListUtils.isListEmpty(divideDealList)) {
            return;
        }
        for (DivideDealBean divideDealBean : divideDealList) {
            if (!ListUtils.isListEmpty(divideDealBean.dealList)) {
                for (DealInfoBean dealInfoBean : divideDealBean.dealList) {
                    if (dealInfoBean != null) {
                        dealInfoBean.index = index;
                        index++;
                    }
                }
            }
        }
    }

    /**
     * Only the first derivative group decides: postage when its type equals TYPE_POST_AGE, and
     * false when the list is empty or that group is null.
     */
    public boolean isPostage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16776852)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16776852);
        }
        return !ListUtils.isListEmpty(derivativeList)
                && derivativeList.get(0) != null && derivativeList.get(0).type == TYPE_POST_AGE;
    }

    /**
     * A non-positive id returns null at once. Otherwise the flattened list is built twice, once
     * for the emptiness check and once for the scan, and the first deal with a matching id wins,
     * so a later duplicate is never returned.
     */
    public DealInfoBean getDealById(long dealId) {
        if (PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect, 9644885)) {
            return (DealInfoBean) PatchProxy.accessDispatch(new Object[]{dealId}, this, changeQuickRedirect, 9644885);
        }
        if (dealId > 0 && !ListUtils.isListEmpty(getAllDealsList())) {
            for (DealInfoBean dealInfoBean : getAllDealsList()) {
                if (dealInfoBean != null && dealInfoBean.dealId == dealId) {
                    return dealInfoBean;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getDealById, run over the derivative groups.
     */
    public DealInfoBean getDerivativeById(long dealId) {
        if (PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect, 12926683)) {
            return (DealInfoBean) PatchProxy.accessDispatch(new Object[]{dealId}, this, changeQuickRedirect, 12926683);
        }
        if (dealId > 0 && !ListUtils.isListEmpty(getAllDerivativesList())) {
            for (DealInfoBean dealInfoBean : getAllDerivativesList()) {
                if (dealInfoBean != null && dealInfoBean.dealId == dealId) {
                    return dealInfoBean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the title of the first regular group that contains a deal with this id, or an empty
     * string when none does. Unlike getDealById, the id's sign is not checked before searching.
     */
    public String getDealRecommend(long dealId) {
        if (PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect, 15533346)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dealId}, this, changeQuickRedirect, 15533346);
        }
        if (ListUtils.isListEmpty(divideDealList)) {
            return "";
        }
        for (int i = 0; i < divideDealList.size(); i++) {
            DivideDealBean divideDealBean = divideDealList.get(i);
            if (!ListUtils.isListEmpty(divideDealBean.dealList)) {
                for (int j = 0; j < divideDealBean.dealList.size(); j++) {
                    long curDealId = divideDealBean.dealList.get(j).dealId;
                    if (dealId == curDealId) {
                        return divideDealBean.title;
                    }
                }
            }
        }
        return "";
    }

    //获取商品打点字段
    public String getMgeDealIds(List<DivideDealBean> dealBeanList) {
        if (PatchProxy.isSupport(new Object[]{dealBeanList}, this, changeQuickRedirect, 8519288)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dealBeanList}, this, changeQuickRedirect, 8519288);
        }

        // Joins the ids of every non-null deal in the given groups with commas, so groups [{101},
        // {102, null}] give "101,102". A null argument gives an empty string.
        if (dealBeanList == null) {
            return "";
        }
        StringBuilder dealids = new StringBuilder();
        for (DivideDealBean divideDealBean : dealBeanList) {
            if (divideDealBean.dealList != null) {
                for (DealInfoBean deal : divideDealBean.dealList) {
                    if (deal == null) {
                        continue;
                    }
                    // A comma goes in only after something has been written, so skipped null deals
                    // leave no empty slot and no trailing comma.
                    if (dealids.length() > 0) {
                        dealids.append(',');
                    }
                    dealids.append(deal.dealId);
                }
            }
        }
        return dealids.toString();
    }

    //商品index, 这个index是全局的（凌驾于所属divideDeal中的index）
    public String getMgeDealIndexs(List<DivideDealBean> dealBeanList) {
        if (PatchProxy.isSupport(new Object[]{dealBeanList}, this, changeQuickRedirect, 13746559)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dealBeanList}, this, changeQuickRedirect, 13746559);
        }

        // Writes zero-based positions counted across all given groups instead of ids, so groups
        // [{x, y}, {z}] give "0,1,2". Null deals neither appear nor advance the counter, so for
        // divideDealList the positions equal the indexes setDealInfoIndex writes.
        if (dealBeanList == null) {
            return "";
        }
        StringBuilder index = new StringBuilder();
        int offset = 0;
        for (DivideDealBean divideDealBean : dealBeanList) {
            if (divideDealBean.dealList != null) {
                for (DealInfoBean deal : divideDealBean.dealList) {
                    if (deal == null) {
                        continue;
                    }
                    if (index.length() > 0) {
                        index.append(',');
                    }
                    index.append(offset++);
                }
            }
        }
        return index.toString();
    }

    //获取商品打点字段
    public String getMgeDealIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11911926)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11911926);
        }

        // Serializes the flattened regular deal ids as a JSON array through Gson, such as
        // "[101,102]". With no deals the result is "[]", whereas the overload taking groups
        // returns an empty string.
        List<DealInfoBean> dealList = getAllDealsList();
        long[] dealIds;
        int size;
        if (dealList != null && (size = dealList.size()) > 0) {
            dealIds = new long[size];
            for (int i = 0; i < dealList.size(); i++) {
                dealIds[i] = dealList.get(i).dealId;
            }
            return new Gson().toJson(dealIds);
        } else {
            return new Gson().toJson(new long[0]);
        }
    }

    //获取商品index打点字段
    public String getMgeDealIndexs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13092826)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13092826);
        }

        // Writes one-based positions as a JSON array, so three deals give "[1,2,3]". The overload
        // taking groups instead counts from zero and joins with commas.
        List<DealInfoBean> dealList = getAllDealsList();
        int[] indexes;
        int size;
        if (dealList != null && (size = dealList.size()) > 0) {
            indexes = new int[size];
            for (int i = 0; i < dealList.size(); i++) {
                // The position depends only on i, so a null entry in the flattened list still
                // takes a number here.
                indexes[i] = i + 1;
            }
            return new Gson().toJson(indexes);
        } else {
            return new Gson().toJson(new int[0]);
        }
    }

    /**
     * Searches regular groups first and then derivatives, and returns needFold of the first group
     * whose titleId matches, or false when none matches. The combined list is built twice per
     * call.
     */
    public boolean getFoldStatusByTitleId(int titleId) {
        if (PatchProxy.isSupport(new Object[]{titleId}, this, changeQuickRedirect, 403265)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{titleId}, this, changeQuickRedirect, 403265);
        }
        if (!ListUtils.isListEmpty(getDealsAndDerivativeList())) {
            for (DivideDealBean divideDealBean : getDealsAndDerivativeList()) {
                if (divideDealBean.titleId == titleId) {
                    return divideDealBean.needFold;
                }
            }
        }
        return false;
    }

    /**
     * Returns a new list with the regular groups ahead of the derivative groups. It holds the same
     * group objects, so changing a group through it also changes the bean.
     */
    public List<DivideDealBean> getDealsAndDerivativeList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8448618)) {
            return (List<DivideDealBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8448618);
        }
        List<DivideDealBean> resultList = new ArrayList<>();
        if (!ListUtils.isListEmpty(divideDealList)) {
            resultList.addAll(divideDealList);
        }
        if (!ListUtils.isListEmpty(derivativeList)) {
            resultList.addAll(derivativeList);
        }
        return resultList;
    }
}

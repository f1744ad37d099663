/*
 * Holds the outcome of a group-by-order-id lookup: a success flag, the snack beans returned and a
 * fallback group order id. When beans are present they take priority: the group order id is the
 * first bean with order type 0, and the id list comes from all beans in order. For beans with
 * types 11 and 0 and ids 7 and 9, getGroupOrders gives {7, 9}, getGroupOrderId gives 9 and
 * getDrarevelDealOrderId gives 7.
 */
package com.meituan.movie.model.datarequest.order;

import com.meituan.movie.model.datarequest.order.bean.OrderSnackBean;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public class GroupByOrderIdResult {
    public static final int DRAREVEL_DEAL_TYPE = 11;
    public boolean isSuccess;

    public List<OrderSnackBean> snackBeanList;

    public long groupOrderId;

    public long[] getGroupOrders() {
        if (getSnackBeanList() != null && !getSnackBeanList().isEmpty()) {
            long[] result = new long[getSnackBeanList().size()];
            int i = 0;
            for (OrderSnackBean s : getSnackBeanList()) {
                result[i++] = s.getOrderId();
            }
            return result;
        } else {
            // With no beans getGroupOrderId falls back to the field, so this is a one-element
            // array holding groupOrderId.
            return new long[] {getGroupOrderId()};
        }
    }

    public List<OrderSnackBean> getSnackBeanList() {
        return snackBeanList;
    }

    public boolean isDrarevelDealType() {
        return !CollectionUtils.isEmpty(snackBeanList) && snackBeanList.get(0).getOrderType() == DRAREVEL_DEAL_TYPE;
    }

    /**
     * A result of 0 means the first bean is not of DRAREVEL_DEAL_TYPE.
     */
    public long getDrarevelDealOrderId() {
        return isDrarevelDealType() ? snackBeanList.get(0).getOrderId() : 0;
    }

    public void setSnackBeanList(List<OrderSnackBean> snackBeanList) {
        this.snackBeanList = snackBeanList;
    }

    public long getGroupOrderId() {
        if (snackBeanList != null && !snackBeanList.isEmpty()) {
            for (OrderSnackBean snackBean : snackBeanList) {
                if (snackBean.getOrderType() == 0) {
                    return snackBean.getOrderId();
                }
            }
        }
        return groupOrderId;
    }

    public void setGroupOrderId(long groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}

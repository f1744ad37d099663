/*
 * Order record for a seat order. It holds payment state and timing, amounts, status codes with
 * backend texts, migration display fields and an optional promotion breakdown. Promotion data
 * nests three levels: PromotionInfo holds one PromotionActivityInfo per discount source, and each
 * of those has a total and a list of CellBean lines. The only logic is isTicketSuccess.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class NodeOrder implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This constant is compared with fixStatus, not with payStatus or uniqueStatus.
     */
    public static final int STATUS_SUCCESS = 1;//出票成功
    /**
     * These are the values of payStatus.
     */
    public static final int PAY_STATUS_PAID = 1;//已支付
    public static final int PAY_STATUS_UNPAID = 0;//未支付
    /**
     * These are the values of uniqueStatus, from 0 through 10.
     */
    public static final int UNIQUE_STATUS_NORMAL = 0;//正常订单
    public static final int UNIQUE_STATUS_ORDER_CANCELED = 1;//订单未支付，被主动取消
    public static final int UNIQUE_STATUS_TIMEOUT_UNPAID = 2;//订单未支付，已超时
    public static final int UNIQUE_STATUS_TIMEOUT_UNCONSUMED = 3;//订单支付，未消费，已过演出时间
    public static final int UNIQUE_STATUS_LOCK_SEAT_FAILED = 4;//订单锁座失败
    public static final int UNIQUE_STATUS_SHOW_CANCELED = 5;//订单对应场次被取消
    public static final int UNIQUE_STATUS_TICKETING = 6;//订单在出票中
    public static final int UNIQUE_STATUS_TICKETING_FAILED = 7;//订单出票失败
    public static final int UNIQUE_STATUS_REFUNDED = 8;//已退款
    public static final int UNIQUE_STATUS_UNCONSUMED = 9;//未消费
    public static final int UNIQUE_STATUS_CONSUMED = 10;//已消费

    public String bizIcon;//订单业务ICON标识
    public int payStatus;//支付状态
    public int payLimitMin;//支付截止时间
    public int leftPaySecond;
    public int count;//数量
    public float feeMoney;//服务费
    public String tips;//提示,已过期的提示
    public int exchangeStatus;
    public int uniqueStatus;//订单状态,订单状态下显示下方信息0:正常订单，1：订单未支付，被主动取消；2：订单未支付，已超时；3：订单支付，未消费，已过演出时间
    public float totalMoney;//总金额(总价格+服务费)
    public float payMoney;//支付价格
    public float sellMoney;//商品价格
    public long orderTime;//下单时间
    public long payTime;//支付时间
    public long fixTime;//出票时间
    public long exchangeTime;
    public int refundStatus;
    public long refundTime;

    public int fixStatus;
    public long refundMoney;
    public long countDownTime;
    public String statusDesc;//backend提供的状态描述
    public String statusDescV2; // 用于“卡券 + 异色 + 副文本”、“多段需求”
    public String statusDescV2Title; // 用于多段需求
    public String statusTitle; // 用于多段需求
    public String statusSubTitle; // 用于多段需求
    public String msg;//错误信息
    public String bizNotice;//业务提示
    public boolean needCountDown;//是否需要倒计时

    public String userPhone;

    public int userType;

    public int groupRelationFlag;

    /**
     * 营销活动信息
     */
    public PromotionInfo promotion;

    public int displayMigrate;

    public String migrateStatusDesc;


    public String migrateStatusTitle;
    public String migrateStatusDescTitle;

    /**
     * All six fields share the PromotionActivityInfo shape, one per discount source.
     */
    public static class PromotionInfo implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public PromotionActivityInfo activity;// 活动
        public PromotionActivityInfo cityCard;// 城市卡
        public PromotionActivityInfo balanceCard;// 余额支付
        public PromotionActivityInfo coupon;// 优惠券
        public PromotionActivityInfo pointCard;// 积分卡
        public PromotionActivityInfo discountCard;// 折扣卡
    }

    /**
     * discountSum is a field of its own; nothing here computes it from discountList.
     */
    public static class PromotionActivityInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public float discountSum;// 该项的优惠总金额
        public List<CellBean> discountList;// 该项的优惠详情列表
    }

    public static class CellBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String desc;// 该项优惠的详情描述
        public float discount;// 该项优惠的金额
    }

    public boolean isTicketSuccess() {//出票成功
        // Only fixStatus 1 counts. For example, fixStatus 0 returns false even when payStatus is
        // 1.
        return fixStatus == STATUS_SUCCESS;
    }

}

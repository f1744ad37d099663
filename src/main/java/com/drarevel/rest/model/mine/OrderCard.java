/*
 * Models an order card made of recommended orders, two unfinished counts and a map of order
 * entrances keyed by string. Each RecommendOrderVO classifies itself in two ways: by orderType
 * into movie, show or room-game groups, and by entranceType into four kinds. It also maps status
 * and orderType to small report codes. The grouping helpers compare raw numbers that equal the
 * OrderType and Status constants, so changing a constant does not change those checks.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.orderlist.MovieOrderListItem;

import java.util.List;
import java.util.Map;

public class OrderCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<RecommendOrderVO> recommendOrders;
    public int showUnOverCount;
    public int seatUnOverCount;
    public Map<String, OrderEntranceVO> orderEntrances;

    public static class OrderEntranceVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int unOverCount;
        public String text;
    }

    public static class RecommendOrderVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static class Status {
            public static ChangeQuickRedirect changeQuickRedirect;
            public static final int BUSINESS_DONE = 1;
            public static final int WAITING_PAY = 2;
            public static final int TO_CHECK_IN = 4;
        }

        public static class OrderType {
            public static ChangeQuickRedirect changeQuickRedirect;
            public static final int TYPE_BJ_MOVIE_FESTIVAL = 37;
            public static final int TYPE_OVERSEA_SHOW = 26;
            public static final int TYPE_SHOW = 6;
            public static final int TYPE_SMART_CINEMA = 22;
            public static final int TYPE_MOVIE = 1;
            public static final int TYPE_SHOW_ROOM = 43;

        }

        public static class OrderButton {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String text;
            public int style;
            public String actionUrl;
        }

        public long orderId;
        public String title;
        public String content;
        public String pic;
        public int status;
        public boolean needCountDownTimer() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11409361)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11409361);
            }
            // True only when status is WAITING_PAY (2) and remainingPayTime is positive; status 2
            // with remainingPayTime 0 returns false.
            return status == Status.WAITING_PAY&&remainingPayTime>0;
        }

        public long remainingPayTime;
        public int count;
        public int orderType;
        public int entranceType;
        public MovieOrderListItem.BizExtInfo bizExtInfo;
        public OrderButton actionButton;

        public boolean isBelongToMovieType() {
            // The numbers 1 and 37 are TYPE_MOVIE and TYPE_BJ_MOVIE_FESTIVAL written out.
            if (this.orderType == 1 || this.orderType == 37) {
                return true;
            }
            return false;
        }

        /**
         * These four checks read entranceType, not orderType, so they can disagree with the
         * isBelongTo checks; an entranceType outside 1 to 4 matches none of them.
         */
        public boolean isMovieType(){
            return this.entranceType == 1;
        }

        public boolean isShowType() {
            return this.entranceType == 2;
        }

        public boolean isOnlineType() {
            return this.entranceType == 3;
        }

        public boolean isMerchandiseType() {
            return this.entranceType == 4;
        }

        public boolean isBelongToShowTypeForArrow() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 358262)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 358262);
            } else if (isBelongToShowType() || isBelongToRoomGameType()) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isBelongToShowType() {
            // The numbers 6, 22 and 26 are TYPE_SHOW, TYPE_SMART_CINEMA and TYPE_OVERSEA_SHOW
            // written out.
            if (this.orderType == 6 || this.orderType == 22 || this.orderType == 26) {
                return true;
            }
            return false;
        }

        public boolean isBelongToRoomGameType() {
            if (this.orderType == 43) {
                return true;
            }
            return false;
        }

        public int getReportOrderSt() {
            // Maps BUSINESS_DONE 1 to 2, WAITING_PAY 2 to 0 and TO_CHECK_IN 4 to 1; any other
            // status, such as 3, gives -1.
            switch (this.status) {
                case 1:
                    return 2;
                case 2:
                    return 0;
                case 4:
                    return 1;
                default:
                    return -1;
            }
        }

        public int getReportOrderType() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4481161)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4481161);
            } else if (isBelongToMovieType()) {
                return 0;
            } else {
                if (isBelongToShowType()) {
                    return 1;
                }
                if (isBelongToRoomGameType()) {
                    return 2;
                }
                return -1;
            }
        }
    }
}

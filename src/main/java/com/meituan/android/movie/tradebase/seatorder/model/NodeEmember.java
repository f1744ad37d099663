/*
 * Serializable model whose only content is a FixSuccess record of text fields, a link and an int
 * giftType; nothing in these classes checks that giftType holds one of the two declared constants,
 * so any other int passes through unchanged.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class NodeEmember implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FixSuccess fixSuccess;

    public static class FixSuccess implements Serializable {
        public static final int TYPE_OBTAIN_CARD = 1;
        public static final int TYPE_OBTAIN_TICKET = 2;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 福利部分文案
         */
        public String desc;
        /**
         * 辅助描述
         */
        public String subDesc;
        /**
         * 福利详情跳转
         */
        public String link;
        /**
         * 取值见 TYPE_OBTAIN_CARD / TYPE_OBTAIN_TICKET
         */
        public int giftType;
    }

}

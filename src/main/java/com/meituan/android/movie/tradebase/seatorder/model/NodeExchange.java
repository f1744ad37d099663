/*
 * Holds the ticket-collection data for an order: a list of named codes, a QR code string, the
 * original and exchange codes with their labels, a reminder text and a list of QR ticket codes.
 * The constructor sets every string field of the outer class to an empty string. Both lists stay
 * null until they are assigned.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class NodeExchange implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are the values of the deprecated exchangeTicketMethod field: 0, 1 and 2.
     */
    public static final int TICKET_METHOD_NO = 0;
    public static final int TICKET_METHOD_PAPER = 1;
    public static final int TICKET_METHOD_E = 2;

    public List<MovieCode> codeList;//电影取票码列表
    public String remindInfo;
    public String qrcode;//电影二维码
    public String originIdName;
    public String originId;//电影取票原始码,弹框下面的
    public String exchangeCodeName;
    public String exchangeCode;//弹框上面的码
    @Deprecated
    public int exchangeTicketMethod;
    public List<TicketCode> qrTicketCodes;

    public boolean withQrTicketCodes;

    public static class MovieCode implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String codeName;
        public String codeValue;

    }

    /**
     * One QR ticket code, paired with a row id and a column id, all stored as strings.
     */
    public static class TicketCode implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String columnId;
        public String qrTicketCode;
        public String rowId;

    }

    public NodeExchange() {
        // If PatchProxy has a patch for this constructor, the patch runs and returns early,
        // leaving the strings below null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2772047)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2772047);
            return;
        }
        qrcode = "";
        originIdName = "";
        originId = "";
        exchangeCodeName = "";
        exchangeCode = "";
        remindInfo = "";
    }
}

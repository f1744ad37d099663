package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the cash tickets that a trade may use: the tickets, the page's place in the whole
 * list, the page title and the help line with its link.
 */
@JsonBean
public class CashTicketSelectListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("page_info")
    private PageInfo pageInfo;

    @SerializedName("cash_tickets")
    private List<CashTicket> cashTickets;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("help_info")
    private String helpInfo;

    @SerializedName("help_url")
    private String helpUrl;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<CashTicket> getCashTickets() {
        return cashTickets;
    }

    public void setCashTickets(List<CashTicket> cashTickets) {
        this.cashTickets = cashTickets;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getHelpInfo() {
        return helpInfo;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    /**
     * Where the next page starts and how many tickets there are in all.
     */
    @JsonBean
    public static class PageInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("offset")
        private int offset;

        @SerializedName("total")
        private int total;

        public int getOffset() {
            return offset;
        }

        public int getTotal() {
            return total;
        }
    }
}

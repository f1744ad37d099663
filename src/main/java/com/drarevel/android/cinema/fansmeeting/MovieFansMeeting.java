/*
 * Serializable data holder for a fans-meeting listing: a title plus a list of Show entries, each
 * carrying display text, prices, a seat value and a ticket status. Fields are only read through
 * getters here, and nothing in this file sets them. Both constructors and the two VIP getters
 * first ask PatchProxy whether changeQuickRedirect redirects the call and, if it does, dispatch
 * through PatchProxy instead of running their own body. The VIP values come back wrapped in
 * Optional, so callers must handle their absence explicitly.
 */
package com.drarevel.android.cinema.fansmeeting;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.util.guava.Optional;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieFansMeeting implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;

    /**
     * Public as well as exposed through getFansMeetings, so callers can read or replace the list
     * directly; it stays null until something assigns it.
     */
    public List<Show> fansMeetings;

    public MovieFansMeeting() {
        // When a redirect applies, the dispatched body runs and this constructor returns early;
        // otherwise its own body is empty.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbd7388a4fe1cfc8def75a972fe39776", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbd7388a4fe1cfc8def75a972fe39776", new Class[0], void.class);
            return;
        }
    }

    public String getTitle() {
        return title;
    }

    @Keep
    public static class Show implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String desc;
        /**
         * Kept as a raw int and returned unchanged; this class gives its values no meaning.
         */
        private int enterShowSeat;
        private String extraDesc;
        private String guest;
        private String imageUrl;
        private String name;
        /**
         * Prices are kept and returned as unparsed strings, whereas the VIP price is wrapped in
         * Optional below.
         */
        private String sellPrice;
        private String seqNo;
        private int ticketStatus;
        private String time;
        private String forbiddenTip;
        private String vipPrice;
        private String vipPriceName;

        public Show() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "920f79ecc15f3adfe84598fba6c5cb36", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "920f79ecc15f3adfe84598fba6c5cb36", new Class[0], void.class);
            }
        }

        public String getDesc() {
            return desc;
        }

        public int getEnterShowSeat() {
            return enterShowSeat;
        }

        public String getExtraDesc() {
            return extraDesc;
        }

        public String getGuest() {
            return guest;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public int getTicketStatus() {
            return ticketStatus;
        }

        public String getTime() {
            return time;
        }

        public String getForbiddenTip() {
            return forbiddenTip;
        }

        public Optional<String> getVipPriceName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d054bb90c7df35bb750cda867428b20", 4611686018427387904L, new Class[0], Optional.class)) {
                return (Optional) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d054bb90c7df35bb750cda867428b20", new Class[0], Optional.class);
            }
            // Optional.fromNullable turns a null vipPriceName into an absent Optional, so callers
            // test isPresent instead of comparing with null.
            return Optional.fromNullable(vipPriceName);
        }

        public Optional<String> getVipPrice() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ced75f5d3d9134f55729afc97f0f79ea", 4611686018427387904L, new Class[0], Optional.class)) {
                return (Optional) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ced75f5d3d9134f55729afc97f0f79ea", new Class[0], Optional.class);
            }
            // Same wrapping as the VIP price name: a null field yields an absent Optional.
            return Optional.fromNullable(vipPrice);
        }
    }

    /**
     * Returns the same list as the public field, or null if it was never set.
     */
    public List<Show> getFansMeetings() {
        return fansMeetings;
    }
}

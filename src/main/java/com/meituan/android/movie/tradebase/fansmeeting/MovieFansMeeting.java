/*
 * Serializable holder for a fans-meeting listing: a title plus a list of Show entries, each
 * exposing its fields through plain getters. Both classes carry @Keep, which stops code shrinking
 * from removing or renaming them and their members. The two VIP fields of Show are the only
 * wrapped ones. They come back as Optional via fromNullable, so a missing value is absent instead
 * of null.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.util.guava.Optional;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieFansMeeting implements Serializable {
    /**
     * Patch hook read by PatchProxy in the constructors and the two Optional getters; the plain
     * getters do no such check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    /**
     * Public and returned as-is by getFansMeetings, so callers share this list instance; it is
     * null if never assigned.
     */
    public List<Show> fansMeetings;

    @Keep
    public static class Show implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String desc;
        /**
         * Defaults to 0 when never set, as does ticketStatus.
         */
        private int enterShowSeat;
        private String extraDesc;
        private String forbiddenTip;
        private String guest;
        private String imageUrl;
        private String name;
        private String sellPrice;
        private String seqNo;
        private int ticketStatus;
        private String time;
        private String vipPrice;
        private String vipPriceName;

        public Show() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f42f516c812f75b1d87649ebaac133c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f42f516c812f75b1d87649ebaac133c", new Class[0], Void.TYPE);
            }
        }

        public String getDesc() {
            return this.desc;
        }

        public int getEnterShowSeat() {
            return this.enterShowSeat;
        }

        public String getExtraDesc() {
            return this.extraDesc;
        }

        public String getGuest() {
            return this.guest;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getName() {
            return this.name;
        }

        public String getSellPrice() {
            return this.sellPrice;
        }

        public String getSeqNo() {
            return this.seqNo;
        }

        public int getTicketStatus() {
            return this.ticketStatus;
        }

        public String getTime() {
            return this.time;
        }

        public String getForbiddenTip() {
            return this.forbiddenTip;
        }

        public Optional<String> getVipPriceName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f7c750079c38e2d45684006279ff2f5", 4611686018427387904L, new Class[0], Optional.class)) {
                return (Optional) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f7c750079c38e2d45684006279ff2f5", new Class[0], Optional.class);
            }
            // fromNullable turns a null vipPriceName into an absent Optional, so callers test
            // isPresent() rather than comparing with null.
            return Optional.fromNullable(this.vipPriceName);
        }

        public Optional<String> getVipPrice() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e70fd54ff876de0fcc79c46da83fd9d6", 4611686018427387904L, new Class[0], Optional.class)) {
                return (Optional) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e70fd54ff876de0fcc79c46da83fd9d6", new Class[0], Optional.class);
            }
            // Same null-to-absent rule as getVipPriceName. An empty string is not null, so it
            // still comes back present.
            return Optional.fromNullable(this.vipPrice);
        }
    }

    public MovieFansMeeting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "983a9e966e264d991f2b2fcf9549c67a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "983a9e966e264d991f2b2fcf9549c67a", new Class[0], Void.TYPE);
        }
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the field itself rather than a copy, and may return null.
     */
    public List<Show> getFansMeetings() {
        return this.fansMeetings;
    }
}

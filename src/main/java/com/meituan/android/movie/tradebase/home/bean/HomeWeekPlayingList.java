/*
 * Serializable list payload with a title, a schema URL and show records, each holding sale timing,
 * project identity, poster, score, a state button and a ticket status that isOnSale reads.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.android.movie.tradebase.model.ShowStateButton;

import java.io.Serializable;
import java.util.List;

public class HomeWeekPlayingList implements Serializable {

    public String title;
    public String schemaUrl;
    public List<PlayingInfo> recordList;

    /**
     * Declared as an inner class, not static, so each PlayingInfo instance holds a reference to an
     * enclosing HomeWeekPlayingList.
     */
    public class PlayingInfo implements Serializable {

        public String onSaleTime;
        public String relativeTime;
        public String startTime;
        public String endTime;
        public int projectId;
        public String projectName;
        public String discount;
        public String score;
        public String posterUrl;
        public ShowStateButton showStateButton;
        public String url;
        public int ticketStatus;
        public boolean register;

        public String getUrl() {
            return url;
        }

        public ShowStateButton getShowStateButton() {
            return showStateButton;
        }
//1是预售
        public boolean isOnSale(){
            // Any status other than 1 counts as on sale, including 0 when the field was never set
            // in the data.
            return ticketStatus != 1;
        }

    }
}

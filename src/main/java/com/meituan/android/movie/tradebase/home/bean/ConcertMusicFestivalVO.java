/*
 * Serializable data holder for a concert and music festival block: a title, a schema URL and a
 * list of project records. Each record carries poster and jump URLs, ticket and registration
 * flags, a sale-time text, a category, a list of celebrities with id, name and head image, and a
 * state button with color, content and a pre-show flag. Apart from the one on-sale check, it holds
 * no logic.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ConcertMusicFestivalVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public String schemaUrl;
    public List<ConcertMusicFestivalDetailVO> recordList;


    public static class ConcertMusicFestivalDetailVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int projectId;
        public String projectName;
        public String posterUrl;
        public String jumpDetailUrl;
        public boolean register;
        public int ticketStatus;
        public String onSaleTimeDisplay;
        public List<CelebrityVO> celebrityVOList;
        public String categoryName;
        public ShowStateButtonVO showStateButton;

        /**
         * Only a ticketStatus of exactly 1 counts as not on sale; every other value, including 0
         * from an unset field, returns true.
         */
        public boolean isOnSale(){
            return ticketStatus != 1;
        }

    }

    public static class ShowStateButtonVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String color;
        public String content;
        public boolean onlyPreShow;
    }

    public static class CelebrityVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int celebrityId;
        public String celebrityName;
        public String headUrl;
    }
}

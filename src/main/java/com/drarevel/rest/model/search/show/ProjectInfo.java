/*
 * Describes one show project in a city and derives the text and background colors of its status
 * button from the button's status code.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ProjectInfo extends ProjectInfoBase implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String cityName;
    public long projectId;
    public Corner corner;
    public String showTimeDesc;
    public String jumpUrl;
    public ShowStatusButton showStatusButton;

    public String getShowStatusColor() {
        // A missing button falls back to the same defaults as an unknown status.
        if (showStatusButton == null) {
            return "#999999";
        }
        // text color per button status, grey by default
        String color = "#999999";
        // Statuses 1 to 3 each get their own text color, and any other status, such as 0 or 4,
        // keeps the default.
        if (showStatusButton.status == 1) {
            color = "#FFFFFF";
        } else if (showStatusButton.status == 2) {
            color = "#F03D37";
        } else if (showStatusButton.status == 3) {
            color = "#47709A";
        }
        return color;
    }

    public String getShowStatusBackgroundColor() {
        if (showStatusButton == null) {
            return "#F7F9FA";
        }
        // statuses 1 and 2 share a highlighted background
        String color = "#F7F9FA";
        // Status 3 gets its own text color but keeps the default background, so status 3 yields
        // text #47709A on #F7F9FA.
        if (showStatusButton.status == 1 || showStatusButton.status == 2) {
            color = "#FFF2F2";
        }
        return color;
    }

    /**
     * Corner label data: a status code and its text.
     */
    public static class Corner implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;
        public String desc;
    }

    /**
     * Button status code, read by both color getters, plus its label text.
     */
    public static class ShowStatusButton implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;
        public String desc;
    }
}

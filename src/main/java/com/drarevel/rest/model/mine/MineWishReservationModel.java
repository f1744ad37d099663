/*
 * Holds two entries of the same shape, wish and reservation, each a Model with a count, a title, a
 * jump link and a list of subtitles; either may be null.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MineWishReservationModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Model wish;
    public Model reservation;

    public static class Model {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
        public String title;
        public String jumpUrl;
        public List<String> subTitle;
    }
}

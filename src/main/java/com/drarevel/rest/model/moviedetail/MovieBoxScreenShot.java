/*
 * Holds one main box entry with a title, a number and an achievement string, plus a list of
 * further title-and-number pairs. Numbers are held as strings, so they are shown as received and
 * never computed here.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieBoxScreenShot {
   public static ChangeQuickRedirect changeQuickRedirect;

    public MovieBox box;
    public List<BoxOther> others;

    public static class BoxOther {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String num;
    }

    public static class MovieBox {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String num;
        public String boxAchievement;
    }
}

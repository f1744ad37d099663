/*
 * Holds a seat user's level and an optional benefit record with hotline and migrate strings,
 * behind plain getters and setters that do no checks.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class SeatUser {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until set; level defaults to 0.
     */
    public UserBenifit benefit;
    public int level;

    /**
     * Inner rather than static, so a UserBenifit can only be created through an existing SeatUser,
     * as in seatUser.new UserBenifit().
     */
    public class UserBenifit {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts as an empty string, while migrate starts as null.
         */
        public String hotline = "";
        public String migrate;

        public UserBenifit() {
        }

        public String getHotline() {
            return this.hotline;
        }

        public String getMigrate() {
            return this.migrate;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public void setMigrate(String migrate) {
            this.migrate = migrate;
        }
    }

    public UserBenifit getBenefit() {
        return this.benefit;
    }

    public int getLevel() {
        return this.level;
    }

    public void setBenefit(UserBenifit benefit) {
        this.benefit = benefit;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

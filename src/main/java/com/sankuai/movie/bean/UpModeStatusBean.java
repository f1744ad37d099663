package com.sankuai.movie.bean;

/**
 * Where an up-SMS request stands: status 0 done, 1 failed, anything else still pending. A done
 * sign-in carries the account it signed in.
 */
public class UpModeStatusBean {
    public int status;
    public AccountBean account;

    public int getStatus() {
        return this.status;
    }

    public AccountBean getAccountBean() {
        return this.account;
    }

    public static class AccountBean {
        public long id;
        public String token;
        public String username;

        public long getId() {
            return this.id;
        }

        public String getToken() {
            return this.token;
        }

        public String getUsername() {
            return this.username;
        }
    }
}

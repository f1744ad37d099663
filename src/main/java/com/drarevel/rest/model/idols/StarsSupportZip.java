/*
 * Pairs two UserRankList pages, random users and rank users, storing both references as given.
 */
package com.drarevel.rest.model.idols;

public class StarsSupportZip {

    public UserRankList randomUsers;
    public UserRankList rankUsers;

    public StarsSupportZip(UserRankList randomUsers, UserRankList rankUsers) {
        this.randomUsers = randomUsers;
        this.rankUsers = rankUsers;
    }
}

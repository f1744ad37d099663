package com.belvevex.live.core.manager.event;

import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The end of a contribution ranking request: the user it was asked for and the users who gave that
 * user the most beans, the most first.
 */
public class ContributionRankEvent extends RequestEvent {

    public long uid;

    public List<RankUserItem> items = new ArrayList<>();

    /** One ranked user. */
    public static class RankUserItem {
        public long uid;
        public String nickName;
        public String avatarUrl;
        public int sex;
        public int level;
        public long beanCount;
    }
}

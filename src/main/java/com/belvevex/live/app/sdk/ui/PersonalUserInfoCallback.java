/*
 * Lists the calls by which the user page's presenter pushes results to its page: profile and
 * follow state, counts, guardians, gift totals, contribution rank and topics, entering a room, and
 * error toasts.
 */
package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.base.user.model.GuardianInfo;
import com.belvevex.live.core.live.model.TopicItem;
import com.belvevex.live.core.manager.event.ContributionRankEvent.RankUserItem;

import java.util.ArrayList;

/** What the user page's presenter tells its page. */
public interface PersonalUserInfoCallback {

    void showUserInfo();

    void setFollowed(boolean isFollowed);

    void setAttentionNum(String attentionNum);

    void setFansNum(String fansNum);

    void setGuardNum(String guardNum);

    void showGuardians(ArrayList<GuardianInfo> guardians);

    /**
     * Gift totals arrive as long values, while the counts above arrive as ready-made strings.
     */
    void setSendDiamondCount(long diamonds);

    void setReceiveBeanCount(long beans);

    void showContributionRank(ArrayList<RankUserItem> list);

    void showTopicList(ArrayList<TopicItem> list);

    void showMoreTopics(ArrayList<TopicItem> list);

    void onTopicsUpdated();

    void enterRoom();

    void showErrorToast(String msg);

    void showErrorToast(int msg);
}

package com.belvevex.live.core.live.presenter;

import com.belvevex.live.app.sdk.ui.PersonalUserInfoCallback;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.live.model.TopicItem;
import com.belvevex.live.core.response.UserInfo;

import java.util.ArrayList;

/** The user page's presenter: the user shown, its figures, follow and black list state, topics and ranking. */
public interface PersonalPresenter {

    /** The topics loaded so far. */
    class TopicData {
        public ArrayList<TopicItem> topicList = new ArrayList<>();
    }

    void setView(PersonalUserInfoCallback view);

    void setUid(long uid);

    long getUid();

    String getUserName();

    UserInfo getUserInfo();

    AnchorInfo getAnchorInfo();

    TopicData getTopicData();

    boolean isBlack();

    void loadData();

    void follow(long uid);

    void setBlack(long uid, boolean black);

    void loadTopics(int page);

    void refreshTopics();

    void loadContributionRank(int page);

    void refreshContributionRank();

    void setRefreshing(boolean refreshing);

    void onDestroy();
}

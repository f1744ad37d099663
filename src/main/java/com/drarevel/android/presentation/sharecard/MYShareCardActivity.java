/*
 * Hosts a share card as a single fragment in an otherwise empty layout, choosing the fragment from
 * the launching Intent each time onCreate or onNewIntent runs. loadShareContent reads the Intent's
 * data URI first, and reads its extras only when there is no URI. It stores the production type,
 * share type, production id and comment id in fields, then commits the matching fragment into
 * sc_container. Those fields drive the names and params from getPageName and getPageParams and the
 * result set on back press. The inner model classes are the JSON shapes Gson fills for the
 * answer-share case.
 */
package com.drarevel.android.presentation.sharecard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.sharecard.topic.BirthdayActorFragment;
import com.drarevel.android.presentation.sharecard.topic.MajorShareCardFragment;
import com.drarevel.android.presentation.sharecard.topic.MovieCommentShareFragment;
import com.drarevel.android.presentation.sharecard.topic.QandaAnswerShareFragment;
import com.drarevel.android.presentation.sharecard.utils.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MYShareCardActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
    public Fragment contentFragment;
    /**
     * Selects the fragment: 3 and 4 have their own fragments, and any other value, 0 included,
     * gets the comment share fragment. It keeps its last value when the answer-share path is
     * taken.
     */
    public int productionType;
    public long productionId;
    public int shareType;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7335111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7335111);
            return;
        }
        super.onCreate(bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.drarevel_sc_empty);
        // Runs after setContentView so that the sc_container view exists for the fragment
        // transaction.
        loadShareContent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12704128)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12704128);
            return;
        }
        // setIntent must come first, because loadShareContent reads getIntent, which would
        // otherwise still return the Intent the activity was started with.
        setIntent(intent);
        super.onNewIntent(intent);
        loadShareContent();
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15916015)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15916015);
            return;
        }
        // Only type 4 reports RESULT_OK to the caller; other types leave the result untouched.
        if (this.productionType == 4) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Each branch replaces the container's fragment using commitAllowingStateLoss, so the
     * transaction still goes through even if the activity's state has already been saved.
     */
    private void loadShareContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5871963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5871963);
        } else if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // Any one non-empty model parameter selects the answer-share card, and the production
            // fields are then not read.
            if (!TextUtils.isEmpty(data.getQueryParameter("movieModel")) || !TextUtils.isEmpty(data.getQueryParameter("questionModel")) || !TextUtils.isEmpty(data.getQueryParameter("answerModel"))) {
                // Gson returns null for a missing parameter, so each of the three models must be
                // present as JSON to get past the check below.
                MoviePicassoShareModel moviePicassoShareModel = new Gson().fromJson(data.getQueryParameter("movieModel"), MoviePicassoShareModel.class);
                QuestionPicassoShareModel questionPicassoShareModel = new Gson().fromJson(data.getQueryParameter("questionModel"), QuestionPicassoShareModel.class);
                AnswerPicassoShareModel answerPicassoShareModel = new Gson().fromJson(data.getQueryParameter("answerModel"), AnswerPicassoShareModel.class);
                // Without all three models and the answer's user, the method returns and the
                // current fragment, if any, is left as it was.
                if (moviePicassoShareModel == null || questionPicassoShareModel == null || answerPicassoShareModel == null || answerPicassoShareModel.user == null) {
                    return;
                }
                long j = moviePicassoShareModel.id;
                long j2 = answerPicassoShareModel.id;
                String str = answerPicassoShareModel.user.avatarurl;
                String str2 = answerPicassoShareModel.user.nickName;
                String str3 = questionPicassoShareModel.content;
                String str4 = answerPicassoShareModel.content;
                // The fragment receives plain values copied out of the models: the movie, answer
                // and answering user ids, plus the avatar, nickname, question text and answer
                // text.
                Bundle bundle = new Bundle();
                bundle.putLong("movieId", j);
                bundle.putLong("answerId", j2);
                bundle.putLong("userId", answerPicassoShareModel.user.id);
                bundle.putString("avatarUrl", str);
                bundle.putString("nickName", str2);
                bundle.putString("questionContent", str3);
                bundle.putString("answerContent", str4);
                bundle.putLong("userId", answerPicassoShareModel.user.id);
                this.contentFragment = QandaAnswerShareFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, this.contentFragment).commitAllowingStateLoss();
                return;
            }
            // Each value is read through UriParams with 0 supplied as the fallback.
            this.productionType = UriParams.getIntQueryParam(data, 0, "production_type");
            this.shareType = UriParams.getIntQueryParam(data, 0, "share_type");
            this.productionId = UriParams.getLongQueryParam(data, 0L, "production_id");
            this.commentId = UriParams.getLongQueryParam(data, 0L, "comment_id");
            // Type 3 gets the birthday card built from the URI, and type 4 gets the major card
            // built from the production and comment ids. Anything else gets the comment share card
            // built from the URI.
            int i = this.productionType;
            if (i == 3) {
                this.contentFragment = BirthdayActorFragment.createFromUri(data);
                getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, this.contentFragment).commitAllowingStateLoss();
            } else if (i != 4) {
                this.contentFragment = MovieCommentShareFragment.createFromUri(data);
                getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, this.contentFragment).commitAllowingStateLoss();
            } else {
                this.contentFragment = MajorShareCardFragment.newInstance(this.productionId, this.commentId);
                getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, this.contentFragment).commitAllowingStateLoss();
            }
        } else if (getIntent().getExtras() != null) {
            this.productionType = getIntent().getExtras().getInt("production_type", 0);
            this.shareType = getIntent().getExtras().getInt("share_type", 0);
            // production_id and comment_id are read as ints and widened to long.
            this.productionId = (long) getIntent().getExtras().getInt("production_id", 0);
            this.commentId = (long) getIntent().getExtras().getInt("comment_id", 0);
            int i2 = this.productionType;
            if (i2 == 3) {
                this.contentFragment = BirthdayActorFragment.newInstance(new Bundle(getIntent().getExtras()));
                getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, this.contentFragment).commitAllowingStateLoss();
            } else if (i2 != 4) {
                this.contentFragment = MovieCommentShareFragment.newInstance(new Bundle(getIntent().getExtras()));
                getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, this.contentFragment).commitAllowingStateLoss();
            } else {
                this.contentFragment = MajorShareCardFragment.newInstance(this.productionId, this.commentId);
                getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, this.contentFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9976849)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9976849);
        }
        // Types 1 and 6 split on shareType: shareType 1 keeps the first id, and any other value
        // switches to the second. Type 3 and the fallback return fixed ids, and type 4 returns the
        // class name. For example, productionType 6 with shareType 2 returns "c_7ep91fbn".
        int i = this.productionType;
        String str = "c_zrn3dpm";
        if (i != 1 && i != 6) {
            return i != 3 ? i != 4 ? "c_movie_t8ifskl4" : getClass().getName() : "c_movie_cjmwm1b3";
        }
        if (this.shareType != 1) {
            str = "c_7ep91fbn";
        }
        return str;
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6942075)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6942075);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("commentId", Long.valueOf(this.commentId));
        // The production id is reported under both "id" and "movie_id". After an answer-share
        // launch, these values are whatever the fields last held.
        long j = this.productionId;
        hashMap.put("id", Long.valueOf(j));
        hashMap.put("movie_id", Long.valueOf(j));
        return hashMap;
    }

    /**
     * JSON shape of the answer; loadShareContent reads only its id, content and user.
     */
    public class AnswerPicassoShareModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int approve;
        public String content;
        public long id;
        public long movieId;
        public long questionId;
        public int reply;
        public long time;
        public UserPicassoShareModel user;

        public AnswerPicassoShareModel() {
            Object[] objArr = {MYShareCardActivity.this};
            ChangeQuickRedirect changeQuickRedirect = AnswerPicassoShareModel.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2037654)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2037654);
            }
        }
    }

    public class AssistAwardInfoPicassoModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatar;
        public int celebrityId;
        public String celebrityName;
        public int rank;
        public String title;
    }

    /**
     * JSON shape of the movie; loadShareContent reads only its id.
     */
    public class MoviePicassoShareModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cat;
        public boolean globalReleased;
        public long id;
        public String img;
        public String nm;
        public String pubDesc;
        public float sc;
        public String showTimeInfo;
        public String star;
        public int wish;
    }

    /**
     * JSON shape of the question; loadShareContent reads only its content.
     */
    public class QuestionPicassoShareModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int answerCnt;
        public String content;
        public long id;
        public long movieId;
        public long time;
        public UserPicassoShareModel user;

        public QuestionPicassoShareModel() {
            Object[] objArr = {MYShareCardActivity.this};
            ChangeQuickRedirect changeQuickRedirect = QuestionPicassoShareModel.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9007977)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9007977);
            }
        }
    }

    /**
     * JSON shape of a user nested in the answer or question; the answer's user supplies avatarurl,
     * nickName and id.
     */
    public class UserPicassoShareModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AssistAwardInfoPicassoModel assistAwardInfo;
        public String avatarurl;
        public long id;
        public String nickName;
        public int userLevel;

        public UserPicassoShareModel() {
            Object[] objArr = {MYShareCardActivity.this};
            ChangeQuickRedirect changeQuickRedirect = UserPicassoShareModel.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2110378)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2110378);
            }
        }
    }
}

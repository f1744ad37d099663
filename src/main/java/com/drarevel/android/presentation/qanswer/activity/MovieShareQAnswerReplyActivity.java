/*
 * Reads three JSON models from query parameters of the launching intent's data URI and hands six
 * of their values to MovieShareQAnswerReplyFragment. onCreate hides the action bar and sets an
 * empty container layout first, then parses the movie, question and answer models with Gson. If
 * any model or the answer's user is missing, it stops and leaves the container empty. Otherwise it
 * copies the values into a Bundle and places the fragment in medium_container. The inner model
 * classes are only Gson targets, and onCreate reads a few of their fields.
 */
package com.drarevel.android.presentation.qanswer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.MovieShareQAnswerReplyFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享答案的Activity
 */
public class MovieShareQAnswerReplyActivity extends MovieCompatActivity {

    /**
     * Static hook read by each PatchProxy.isSupport check in the activity body; each inner model
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a redirect for this call, accessDispatch runs in place
        // of the body and the method returns before super.onCreate.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "59999f054c75a458283735346833def2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "59999f054c75a458283735346833def2");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The empty container layout is set before any parsing, so the page still shows it when
        // the intent has no data or a model fails the check below.
        setContentView(R.layout.drarevel_qanswer_medium_empty);
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            Uri intentData = intent.getData();
            // Each query parameter holds JSON; a missing parameter makes getQueryParameter return
            // null, which Gson turns into a null model.
            MoviePicassoShareModel moviePicassoShareModel = new Gson().fromJson(intentData.getQueryParameter("movieModel"), MoviePicassoShareModel.class);
            QuestionPicassoShareModel questionPicassoShareModel = new Gson().fromJson(intentData.getQueryParameter("questionModel"), QuestionPicassoShareModel.class);
            AnswerPicassoShareModel answerPicassoShareModel = new Gson().fromJson(intentData.getQueryParameter("answerModel"), AnswerPicassoShareModel.class);
            // The answer's user supplies avatar and nickname below, so it must be non-null too;
            // returning here leaves only the empty layout on screen.
            if (moviePicassoShareModel == null || questionPicassoShareModel == null || answerPicassoShareModel == null || answerPicassoShareModel.user == null) {
                return;
            }
            long movieId = moviePicassoShareModel.id;
            long answerId = answerPicassoShareModel.id;
            String avatarUrl = answerPicassoShareModel.user.avatarurl;
            String nickName = answerPicassoShareModel.user.nickName;
            String questionContent = questionPicassoShareModel.content;
            String answerContent = answerPicassoShareModel.content;

            // Only six values reach the fragment: for example movieModel {"id":12} and answerModel
            // {"id":7,"content":"A","user":{"nickName":"n"}} give movieId 12, answerId 7,
            // answerContent "A", nickName "n" and a null avatarUrl.
            Bundle bundle = new Bundle();
            bundle.putLong("movieId", movieId);
            bundle.putLong("answerId", answerId);
            bundle.putString("avatarUrl", avatarUrl);
            bundle.putString("nickName", nickName);
            bundle.putString("questionContent", questionContent);
            bundle.putString("answerContent", answerContent);
            androidx.fragment.app.Fragment movieShareQAnswerReplyFragment = MovieShareQAnswerReplyFragment.newInstance(bundle);
            // commitNow applies the replacement synchronously, so the fragment is already attached
            // to medium_container when onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.medium_container, movieShareQAnswerReplyFragment).commitNow();
        }
    }

    /**
     * Returns a fixed page identifier unless a PatchProxy redirect supplies the value instead.
     */
    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a4aa0532fea6e9260e9d8ad85784f3e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a4aa0532fea6e9260e9d8ad85784f3e");
        }
        return "c_movie_t8ifskl4";
    }

    /**
     * Gson target for the movieModel parameter; onCreate reads only its id.
     */
    public class MoviePicassoShareModel {

        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;

        public String nm;

        public String pubDesc;

        public String img;

        public String cat;

        public String star;

        public float sc;

        public int wish;

        public boolean globalReleased;

        public String showTimeInfo;
    }

    /**
     * Gson target for the questionModel parameter; onCreate reads only its content.
     */
    public class QuestionPicassoShareModel {

        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;

        public String content;

        public long movieId;

        public int answerCnt;

        public UserPicassoShareModel user;

        public long time;

        /**
         * The PatchProxy check is the constructor's only work, and it passes the enclosing
         * activity as its argument; the answer and user models follow the same pattern.
         */
        public QuestionPicassoShareModel() {
            if (PatchProxy.isSupport(new Object[]{MovieShareQAnswerReplyActivity.this}, this, changeQuickRedirect, false, "2c1dde8360fc3fd21e3fc0082f80e3dc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieShareQAnswerReplyActivity.this}, this, changeQuickRedirect, false, "2c1dde8360fc3fd21e3fc0082f80e3dc");
            }
        }
    }

    /**
     * Gson target for the answerModel parameter; onCreate reads its id, its content and the nested
     * user.
     */
    public class AnswerPicassoShareModel {

        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;

        public UserPicassoShareModel user;

        public String content;

        public long questionId;

        public long movieId;

        public long time;

        public int approve;

        public int reply;

        public AnswerPicassoShareModel() {
            if (PatchProxy.isSupport(new Object[]{MovieShareQAnswerReplyActivity.this}, this, changeQuickRedirect, false, "c152f8a777f48fb1d7ef12491d2384d6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieShareQAnswerReplyActivity.this}, this, changeQuickRedirect, false, "c152f8a777f48fb1d7ef12491d2384d6");
            }
        }
    }

    /**
     * Nested user object in both the question and answer models; only nickName and avatarurl from
     * the answer's user reach the fragment.
     */
    public class UserPicassoShareModel {

        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;

        public String nickName;

        public String avatarurl;

        public AssistAwardInfoPicassoModel assistAwardInfo;

        public int userLevel;

        public UserPicassoShareModel() {
            if (PatchProxy.isSupport(new Object[]{MovieShareQAnswerReplyActivity.this}, this, changeQuickRedirect, false, "6ccf95b3d386b854aed2b863a2fa16f2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieShareQAnswerReplyActivity.this}, this, changeQuickRedirect, false, "6ccf95b3d386b854aed2b863a2fa16f2");
            }
        }
    }

    /**
     * Nested in the user model as assistAwardInfo; onCreate never reads it.
     */
    public class AssistAwardInfoPicassoModel {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int rank;

        public int celebrityId;

        public String celebrityName;

        public String title;

        public String avatar;
    }
}

/*
 * Shows the replies under one answer, whose id comes from the launch URI's id parameter. onCreate
 * places a QAAnswerReplyListFragment with that id and this activity as its AnswerCallback. When
 * the fragment reports the answer through onAnswer, the activity stores it and puts the movie name
 * in the title bar. The share item opens MovieShareQAnswerReplyActivity with the stored answer, or
 * shows a toast if no answer has arrived yet.
 */
package com.drarevel.android.presentation.qanswer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswer;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.QAAnswerReplyListFragment;
import com.drarevel.android.business.movie.base.IMovieInfo;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;

public class MovieAnswerReplyListActivity extends MovieCompatActivity implements QAAnswerReplyListFragment.AnswerCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long askId;
    /**
     * Null until onAnswer runs; sharing only works once it is set.
     */
    public MovieAskAndAnswer askAndAnswer;
    public MovieAnswerReplyListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "406435d2823dce41d5776dd4c6d36879", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "406435d2823dce41d5776dd4c6d36879", new Class[0], Void.TYPE);
        }
    }

    /**
     * Unlike the answer list, the layout and fragment are always set up. Without intent data,
     * askId stays 0 and the fragment receives 0. When present, id is parsed as a long; if it is
     * absent or not numeric, askId also stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "405fc47fd2b88c51f2d3336a988d83ca", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "405fc47fd2b88c51f2d3336a988d83ca", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            if (this.getIntent() != null && this.getIntent().getData() != null) {
                Uri data = this.getIntent().getData();
                this.askId = SafeParser.parseLongOrDefault(data.getQueryParameter("id"), 0);
            }
            this.setContentView(R.layout.movie_layout_answer_reply_list);
            // Passing this makes the activity the callback that receives onAnswer.
            QAAnswerReplyListFragment fragment = QAAnswerReplyListFragment.newInstance(this.askId, this);
            getSupportFragmentManager().beginTransaction().replace(R.id.answerReplyListFragment, fragment).commit();
        }
    }

    @Override
    public final void onAnswer(MovieAskAndAnswer arg) {
        if (PatchProxy.isSupport(new Object[]{arg}, this, changeQuickRedirect, false, "f95764064e76c7a8541ccc80fc116845", 4611686018427387904L, new Class[]{MovieAskAndAnswer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, changeQuickRedirect, false, "f95764064e76c7a8541ccc80fc116845", new Class[]{MovieAskAndAnswer.class}, Void.TYPE);
        } else {
            // Stored even when null, which clears an earlier answer so that sharing shows the
            // toast again.
            this.askAndAnswer = arg;
            if(this.askAndAnswer != null && this.askAndAnswer.question != null) {
                // The title uses the movie id on the question, so it changes only when the
                // question is present.
                getSupportActionBar().setTitle("示例问答-" + ServiceLoaderFacade.load(this.getApplicationContext(), IMovieInfo.class).getMovieName(this.askAndAnswer.question.movieId));
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "800adfcadb26a23327a18c1f84713bff", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "800adfcadb26a23327a18c1f84713bff", new Class[]{Menu.class}, Boolean.TYPE);
        } else {
            getMenuInflater().inflate(R.menu.movie_activity_share_menu_icon, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "1ef7021c7a76e8209a3ae8fbee4ada04", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "1ef7021c7a76e8209a3ae8fbee4ada04", new Class[]{MenuItem.class}, Boolean.TYPE);
        } else {
            if (item.getItemId() == R.id.action_share) {
                if (this.askAndAnswer != null) {
                    Intent intent = new Intent(this, MovieShareQAnswerReplyActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole answer is passed as a Serializable extra under the key
                    // movieAskAndAnswer.
                    bundle.putSerializable("movieAskAndAnswer", this.askAndAnswer);
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                } else {
                    ToastUtils.show(this, "分享失败，请稍候或尝试刷新");
                }
            }

            // Reached for every item, share included, so the superclass also sees the share
            // selection and its result is returned.
            return super.onOptionsItemSelected(item);
        }
    }
}

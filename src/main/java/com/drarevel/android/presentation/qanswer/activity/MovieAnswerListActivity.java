/*
 * Shows the answers to one question, using the id, text and avatar from the launch URI's query
 * parameters. onCreate places a QAAnswerListFragment and registers a receiver for AnswerEdit
 * broadcasts that marks the fragment for refresh; onDestroy unregisters it. The reply button stays
 * hidden until onMovieAndAsk supplies the movie, which also sets the title. Once shown, the button
 * lets a logged-in user open the answer editor. The share menu item builds chat and weibo
 * ShareData from the question and hands them to IShareBridge.
 */
package com.drarevel.android.presentation.qanswer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.business.movie.model.unserialable.MovieAndAsk;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.QAAnswerListFragment;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.business.movie.base.IMovieInfo;
import com.drarevel.android.presentation.qanswer.util.ReceiverManager;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.AttrUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;

import java.util.HashMap;
import java.util.Map;

public class MovieAnswerListActivity extends MovieCompatActivity implements MovieAndAskHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This id goes to the fragment, the share URL, the share extras and the answer editor.
     */
    public long questionId;
    private BroadcastReceiver editReceiver;
    /**
     * Stays 0 until onMovieAndAsk gets a movie. The reply listener is attached in that same call,
     * so a click always reads the value set there.
     */
    public long movieId;
    private TextView replyButton;
    /**
     * Null when the question parameter is absent; String.format then writes the word null into the
     * share text.
     */
    private String question;
    private String avatarUrl;
    public ReceiverManager receiverManager;
    private String urlTemplate;
    private String shareUrlTemplate;

    public MovieAnswerListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "880a5c94f2ae5cb865dd3772a0ac5720", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "880a5c94f2ae5cb865dd3772a0ac5720", new Class[0], Void.TYPE);
        } else {
            this.urlTemplate = "http://m.movieqa.example/qanda/question/%s?_v_=yes";
            this.shareUrlTemplate = "http://m.movieqa.example/qanda/question/%s?_v_=yes";
        }
    }

    /**
     * All setup depends on the intent having data. Without it there is no content view, and
     * replyButton and receiverManager stay null. The id parameter is parsed as a long; when it is
     * missing or not numeric, questionId stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4dc6db2bec81e2d62fa10e54461f04f3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4dc6db2bec81e2d62fa10e54461f04f3", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            if (this.getIntent() != null && this.getIntent().getData() != null) {

                Uri data = this.getIntent().getData();
                this.questionId = SafeParser.parseLongOrDefault(data.getQueryParameter("id"), 0);
                this.question = data.getQueryParameter("question");
                this.avatarUrl = data.getQueryParameter("avatarurl");
                this.setContentView(R.layout.movie_layout_asklist);
                // The fragment gets the parsed id, 0 included, and replaces whatever is in the
                // container.
                QAAnswerListFragment fragment = QAAnswerListFragment.newInstance(this.questionId);
                getSupportFragmentManager().beginTransaction().replace(R.id.qAAllListFragment, fragment).commit();
                this.replyButton = (TextView) this.findViewById(R.id.tv_movie_ask_and_answer_list_pager);
                // Hidden until onMovieAndAsk has a movie to answer about.
                this.replyButton.setVisibility(View.GONE);
                // Has to exist before registerEditReceiver, which registers through it.
                this.receiverManager = new ReceiverManager(this);
                this.registerEditReceiver(fragment);
            }

        }
    }

    private void registerEditReceiver(final QAAnswerListFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "c4d7b3293bedf3e26c7bf4d6f3c08293", 4611686018427387904L, new Class[]{QAAnswerListFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "c4d7b3293bedf3e26c7bf4d6f3c08293", new Class[]{QAAnswerListFragment.class}, Void.TYPE);
        } else {
            this.editReceiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "99fe848e54f3e4bea569b2391e84b956", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "99fe848e54f3e4bea569b2391e84b956", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    } else {
                        // The receiver only sets the flag and loads nothing itself.
                        if(fragment != null){
                            fragment.setNeedRefresh(true);
                        }
                    }
                }
            };
            // Only broadcasts whose action is AnswerEdit reach the receiver.
            this.receiverManager.registerReceiver(this.editReceiver, new IntentFilter("AnswerEdit"));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "bc81cba5f49c2c7275c073b3d30da078", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "bc81cba5f49c2c7275c073b3d30da078", new Class[]{Menu.class}, Boolean.TYPE);
        } else {
            // Returning true makes the inflated share menu visible.
            this.getMenuInflater().inflate(R.menu.movie_activity_share_menu_icon, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "a934465b652fa02629719b92a1df4afb", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "a934465b652fa02629719b92a1df4afb", new Class[]{MenuItem.class}, Boolean.TYPE);
        } else {
            // Any other item falls through to the superclass.
            if (item.getItemId() == R.id.action_share) {
                IShareBridge shareBridge = ServiceLoaderFacade.load(this.getApplicationContext(), IShareBridge.class);
                ShareData chatData = new ShareData();
                chatData.title = String.format("示例问答：%s", this.question);
                chatData.content = String.format("示例问答：%s，点击查看：", this.question);
                // The long questionId fills the placeholder; 0 gives a URL for question 0.
                chatData.url = String.format("http://m.movieqa.example/qanda/question/%s?_v_=yes", this.questionId);
                if (TextUtils.isEmpty(this.avatarUrl)) {
                    chatData.imageUrl = "http://m.movieqa.example/qanda/question/%s?_v_=yes";
                } else {
                    chatData.imageUrl = this.avatarUrl;
                }

                ShareData weiboData = new ShareData();
                weiboData.title = String.format("示例问答：%s", this.question);
                weiboData.content = String.format("示例问答：%s，点击查看：", this.question);
                // Only the weibo text gets the @ suffix, which is read through AttrUtils from a
                // theme attribute.
                weiboData.content = weiboData.content + "@" + AttrUtils.getString(this, R.attr.movie_base_component_share_weibo, "示例电影");
                weiboData.url = String.format("http://m.movieqa.example/qanda/question/%s?_v_=yes", this.questionId);
                if (TextUtils.isEmpty(this.avatarUrl)) {
                    weiboData.imageUrl = "http://m.movieqa.example/qanda/question/%s?_v_=yes";
                } else {
                    weiboData.imageUrl = this.avatarUrl;
                }
                Map<String, Object> data = new HashMap<>();
                // The id travels only in the chat data's extras; weiboData gets no extras.
                data.put("questionId",this.questionId);
                chatData.extras = data;
                SparseArray<ShareData> shareDataMap = new SparseArray<>(4);
                // The same chatData object is stored under three keys and weiboData under a
                // fourth. A change to chatData after this shows up under all three keys.
                shareDataMap.append(5, chatData);
                shareDataMap.append(4, chatData);
                shareDataMap.append(1, chatData);
                shareDataMap.append(3, weiboData);
                shareBridge.share(this, shareDataMap);
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a347c1af0eae2e39f35e93385cc82b53", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a347c1af0eae2e39f35e93385cc82b53", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // Not created when the activity was opened without data
            if (this.receiverManager != null) {
                this.receiverManager.unregisterReceiver(this.editReceiver);
            }
        }
    }


    @Override
    public final void onMovieAndAsk(MovieAndAsk ask) {
        if (PatchProxy.isSupport(new Object[]{ask}, this, changeQuickRedirect, false, "cb75a9d039a8f5094d02ab3aec09ce95", 4611686018427387904L, new Class[]{MovieAndAsk.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ask}, this, changeQuickRedirect, false, "cb75a9d039a8f5094d02ab3aec09ce95", new Class[]{MovieAndAsk.class}, Void.TYPE);
        } else if (ask == null || ask.movie == null) {
            return;
        }else {
            this.movieId = ask.movie.getId();
            // The title is the fixed prefix followed by the movie name that IMovieInfo looks up
            // from movieId.
            getSupportActionBar().setTitle("示例问答-" + ServiceLoaderFacade.load(this.getApplicationContext(), IMovieInfo.class).getMovieName(this.movieId));
            this.replyButton.setVisibility(View.VISIBLE);
            this.replyButton.setText("我要回答");
            this.replyButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0c8d0328cf47ef9151b1c7161109346e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0c8d0328cf47ef9151b1c7161109346e", new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Login state is checked when the user clicks, not when the listener is
                        // attached.
                        ILoginSession ssn = ServiceLoaderFacade.load(MovieAnswerListActivity.this, ILoginSession.class);
                        if (!ssn.isLogin()) {
                            ToastUtils.show(MovieAnswerListActivity.this, "登录之后才能回答");
                            // The click ends after starting login; the editor is not opened in
                            // this branch.
                            ssn.login(MovieAnswerListActivity.this, null);
                        } else {
                            QARouter qaRouter = ServiceLoaderFacade.load(MovieAnswerListActivity.this, QARouter.class);
                            // Opens the editor with movieId, questionId and the question text,
                            // plus 0L and an empty string as the last two arguments.
                            ActivityLauncher.startActivitySafely(view.getContext(), qaRouter.createAnswerEditIntent(MovieAnswerListActivity.this.movieId, MovieAnswerListActivity.this.questionId, 0L, MovieAnswerListActivity.getQuestion(MovieAnswerListActivity.this), ""));
                        }

                    }
                }
            });
        }
    }

    /**
     * Static accessor that the reply listener uses to read the private question field.
     */
    public static String getQuestion(MovieAnswerListActivity activity) {
        return activity.question;
    }
}

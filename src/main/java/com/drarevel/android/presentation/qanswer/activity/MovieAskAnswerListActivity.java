/*
 * Hosts the question list for one movie: onCreate reads the movie name and id from the launching
 * URI's query, puts the name in the action bar title, and places a QAAllListFragment built from
 * both values into the layout. A footer text view opens the question editor for logged-in users
 * and otherwise starts login. One receiver, registered through a ReceiverManager after the
 * fragment exists, marks that fragment for refresh when answers or questions are edited, and
 * onDestroy unregisters it through the same manager.
 */
package com.drarevel.android.presentation.qanswer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.QAAllListFragment;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.presentation.qanswer.util.ReceiverManager;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;

public class MovieAskAnswerListActivity extends MovieCompatActivity {
    /**
     * Both keep their defaults, 0 and null, when the intent carries no data URI, and the click
     * handler passes them unchanged to the editor intent.
     */
    public long movieId;
    public String movieName;
    private TextView pagerView;
    public ReceiverManager broadcastHelper;
    private BroadcastReceiver receiver;
    /**
     * Every PatchProxy call in this class passes this field; when isSupport reports a patch for a
     * method, accessDispatch runs the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieAskAnswerListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6754fad1e11f3b883d41b68afd06738", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6754fad1e11f3b883d41b68afd06738", new Class[0], Void.TYPE);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "899890d8ec88a22e9b578f45951d344a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "899890d8ec88a22e9b578f45951d344a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Both checks guard the URI lookups; a missing "name" leaves movieName null, which the
        // title line below turns into an empty suffix.
        if (getIntent() != null && getIntent().getData() != null) {
            this.movieName = getIntent().getData().getQueryParameter("name");
            // When "mid" is absent or not numeric, movieId stays 0.
            this.movieId = SafeParser.parseLongOrDefault(getIntent().getData().getQueryParameter("mid"), 0);
        }
        getSupportActionBar().setTitle("猫眼问答-" + (this.movieName != null ? this.movieName : ""));
        this.setContentView(R.layout.movie_layout_asklist);
        // replace is used even when savedInstanceState is non-null, so a recreated activity swaps
        // any restored fragment for this new instance, which is also the one registerReceivers
        // captures.
        QAAllListFragment allListFragment = QAAllListFragment.newInstance(this.movieId, this.movieName);
        getSupportFragmentManager().beginTransaction().replace(R.id.qAAllListFragment, allListFragment).commit();
        this.pagerView = (TextView) this.findViewById(R.id.tv_movie_ask_and_answer_list_pager);
        this.pagerView.setText("向看过的人提问");
        this.pagerView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "da71704ca80b07023b1a8183039f09b2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "da71704ca80b07023b1a8183039f09b2", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The login service is fetched and isLogin is called on every tap, so the check
                // uses the session state at the moment of the click.
                ILoginSession loginSession = ServiceLoaderFacade.load(MovieAskAnswerListActivity.this, ILoginSession.class);
                if (!loginSession.isLogin()) {
                    ToastUtils.show(MovieAskAnswerListActivity.this, "登录之后才能提问");
                    // No callback is passed and nothing here opens the editor after login
                    // completes, so the user has to tap again once logged in.
                    loginSession.login(MovieAskAnswerListActivity.this, null);
                } else {
                    QARouter qaRouter = ServiceLoaderFacade.load(MovieAskAnswerListActivity.this, QARouter.class);
                    // The editor intent receives this activity's movieId and movieName, which may
                    // be 0 and null when the launching URI lacked them.
                    ActivityLauncher.startActivitySafely(v.getContext(), qaRouter.createMovieAskEditIntent(MovieAskAnswerListActivity.this.movieId, MovieAskAnswerListActivity.this.movieName, 0L));
                }
            }
        });
        // The manager must exist before registerReceivers runs, because that method registers
        // through it; swapping these two lines would dereference a null broadcastHelper.
        this.broadcastHelper = new ReceiverManager(this);
        this.registerReceivers(allListFragment);
    }

    /**
     * One receiver serves both the "AnswerEdit" and "QuestionEdit" actions. Either one forces
     * fragment.setNeedRefresh(true) on the list fragment, which reloads it from the network on its next resume.
     */
    private void registerReceivers(final QAAllListFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "5c4102fc0e4468612cc2dbad3b186cb4", 4611686018427387904L, new Class[]{QAAllListFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "5c4102fc0e4468612cc2dbad3b186cb4", new Class[]{QAAllListFragment.class}, Void.TYPE);
            return;
        }
        this.receiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "afb7b4525c54b7985a7b27e1f55e2e50", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "afb7b4525c54b7985a7b27e1f55e2e50", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    return;
                }
                // Only a flag is set here, so no list reload happens inside onReceive itself.
                if (fragment != null) {
                    fragment.setNeedRefresh(true);
                }
            }
        };
        // The same receiver object is registered under both actions, so either broadcast takes the
        // same path into the captured fragment.
        this.broadcastHelper.registerReceiver(this.receiver, new IntentFilter("AnswerEdit"));
        this.broadcastHelper.registerReceiver(this.receiver, new IntentFilter("QuestionEdit"));
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "856170cd8391bfa8142b310e4e012667", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "856170cd8391bfa8142b310e4e012667", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregistering uses the receiver instance created in registerReceivers, so that field
        // must not be replaced between registration and destruction.
        this.broadcastHelper.unregisterReceiver(this.receiver);
    }
}

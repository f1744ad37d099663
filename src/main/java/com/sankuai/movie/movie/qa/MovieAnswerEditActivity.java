/*
 * Shows an AnswerEditView built from five values read in onCreate from the intent's data Uri:
 * movieId, questionId, answerId, question and answer. It keeps the view's editorBlock and sets a
 * fixed action bar title. The options menu adds one text action that starts disabled. The editor
 * block reports validity through onValidityChanged, which enables or disables that action and
 * swaps its title, and tapping the action calls editorBlock.submit. onCreate runs through
 * ActivityCreateAspect via MovieAnswerEditActivity$AjcClosure1, so the static onCreate_aroundBody0
 * holds the real body.
 */
package com.sankuai.movie.movie.qa;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.business.movie.base.IMovieMyAskAndAnswerProvider;
import com.drarevel.android.business.movie.block.askAndAnswerEditor.AskAndAnswerEditorBlock;
import com.drarevel.android.business.movie.page.answer.AnswerEditView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovieAnswerEditActivity extends BaseActivity implements AskAndAnswerEditorBlock.ValidityListener {
    /**
     * Set once by ajc$preClinit in the static initializer; onCreate reads it for every join point
     * it builds.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String answer;
    /**
     * Ids stay 0 and strings null when onCreate finds no intent data; answerId is also the key
     * that onCreateOptionsMenu passes to getMyAnswer.
     */
    private long answerId;
    /**
     * Null when the intent has no data; onOptionsItemSelected checks for that before submitting.
     */
    private AskAndAnswerEditorBlock editorBlock;
    private long movieId;
    /**
     * Set in onCreateOptionsMenu; onValidityChanged uses it directly, so the menu must exist
     * before validity is reported.
     */
    private MenuItem submitItem;
    private String question;
    private long questionId;

    static {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b8bed69681d60a1f7ee0ac2754128ed1", new Class[0], Void.TYPE)) {
            ajc$preClinit();
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b8bed69681d60a1f7ee0ac2754128ed1", new Class[0], Void.TYPE);
        }
    }

    public static final void onCreate_aroundBody0(MovieAnswerEditActivity movieAnswerEditActivity, Bundle bundle, JoinPoint joinPoint) {
        movieAnswerEditActivity.super$onCreate(bundle);
        // Without an intent or a data Uri, nothing below runs: there is no title and no content
        // view, and editorBlock stays null.
        if (movieAnswerEditActivity.getIntent() != null && movieAnswerEditActivity.getIntent().getData() != null) {
            // The last argument is a callback that MovieIntents may run. Whatever its name, every
            // callback passed in these five calls ends in showExceptionPage.
            movieAnswerEditActivity.movieId = MovieIntents.getLongParamOrDefault(false, movieAnswerEditActivity.getIntent().getData(), "movieId", movieAnswerEditActivity::onQuestionSubmitted);
            movieAnswerEditActivity.questionId = MovieIntents.getLongParamOrDefault(false, movieAnswerEditActivity.getIntent().getData(), "questionId", movieAnswerEditActivity::onAnswerSubmitted);
            movieAnswerEditActivity.answerId = MovieIntents.getLongParamOrDefault(false, movieAnswerEditActivity.getIntent().getData(), "answerId", movieAnswerEditActivity::onAnswerDeleted);
            movieAnswerEditActivity.question = MovieIntents.getStringParamOrDefault(false, movieAnswerEditActivity.getIntent().getData(), "question", movieAnswerEditActivity::onAnswerUpdated);
            movieAnswerEditActivity.answer = MovieIntents.getStringParamOrDefault(false, movieAnswerEditActivity.getIntent().getData(), "answer", movieAnswerEditActivity::onQuestionUpdated);
            movieAnswerEditActivity.getSupportActionBar().setTitle("我要回答");
            AnswerEditView editorView = new AnswerEditView(movieAnswerEditActivity, movieAnswerEditActivity, movieAnswerEditActivity.movieId, movieAnswerEditActivity.questionId, movieAnswerEditActivity.answerId, movieAnswerEditActivity.question, movieAnswerEditActivity.answer);
            // Kept so the menu's submit action reaches the same block the view uses.
            movieAnswerEditActivity.editorBlock = editorView.editorBlock;
            movieAnswerEditActivity.setContentView(editorView);
        }
    }

    public MovieAnswerEditActivity() {
        if (!PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "b9c25e9578b4f47557305b9ec3183e5e", new Class[0], Void.TYPE)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9c25e9578b4f47557305b9ec3183e5e", new Class[0], Void.TYPE);
    }

    // The body runs through the aspect's around advice.
    @Override
    public void onCreate(Bundle bundle) {
        // Any throwable from the advice, checked or not, leaves through rethrow$ unchanged.
        try {
            if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "7c1423be8863f1c70f72782bbad5f8cb", new Class[]{Bundle.class}, Void.TYPE)) {
                // Each call builds a new join point holding this activity and the bundle; the
                // closure's state carries the same three values in the order its run method casts
                // them.
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, bundle);
                ActivityCreateAspect advice = ActivityCreateAspect.getInstance();
                Object[] objArr = {this, bundle, makeJP};
                advice.aroundOnCreate(new MovieAnswerEditActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
                return;
            }
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "7c1423be8863f1c70f72782bbad5f8cb", new Class[]{Bundle.class}, Void.TYPE);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same body as the four callbacks that follow: when no patch is present, it shows the
     * exception page.
     */
    public final void onQuestionSubmitted() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdbdde8b2884fd3fd1a14b9e0c1f227b", new Class[0], Void.TYPE)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdbdde8b2884fd3fd1a14b9e0c1f227b", new Class[0], Void.TYPE);
        }
    }

    public final void onAnswerSubmitted() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5728b871735df867f35c7769f20162f5", new Class[0], Void.TYPE)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5728b871735df867f35c7769f20162f5", new Class[0], Void.TYPE);
        }
    }

    public final void onAnswerDeleted() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2f8007a78acfd2695e53fe9052f201e", new Class[0], Void.TYPE)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2f8007a78acfd2695e53fe9052f201e", new Class[0], Void.TYPE);
        }
    }

    public final void onAnswerUpdated() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20b348517ec2ec951f01d8344cbd0b71", new Class[0], Void.TYPE)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20b348517ec2ec951f01d8344cbd0b71", new Class[0], Void.TYPE);
        }
    }

    public final void onQuestionUpdated() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "131c5cead6d83a21bdfae6b196586151", new Class[0], Void.TYPE)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "131c5cead6d83a21bdfae6b196586151", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "65441ad60eb31c08b15d5ae550cf6211", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "65441ad60eb31c08b15d5ae550cf6211", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // Inflates the single text action and keeps it so onValidityChanged can toggle it later.
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        this.submitItem = menu.findItem(R.id.action_text);
        // getMyAnswer looks up an existing answer by answerId, but both branches leave the item
        // disabled with the getSubmitCharSequence title. Only onValidityChanged(true) enables it.
        if (ServiceLoaderFacade.load(this, IMovieMyAskAndAnswerProvider.class).getMyAnswer(this.answerId) == null) {
            this.submitItem.setEnabled(false);
            this.submitItem.setTitle(MovieUtils.getSubmitCharSequence());
        } else {
            this.submitItem.setEnabled(false);
            this.submitItem.setTitle(MovieUtils.getSubmitCharSequence());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "3526b87e6dfca9ad751c736b1c0c6de1", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "3526b87e6dfca9ad751c736b1c0c6de1", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (menuItem.getItemId() != R.id.action_text) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // editorBlock is null when onCreate found no intent data; the tap is still reported as
            // handled.
            if (this.editorBlock != null) {
                this.editorBlock.submit();
            }
            return true;
        }
    }

    @Override
    public final void onValidityChanged(boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch check and dispatch.
        if (!PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "36dfec2f9443cf3e01ba9d780a36aa85", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // Valid input enables the item with a plain text title; invalid input disables it and
            // goes back to the getSubmitCharSequence title set at menu creation.
            this.submitItem.setEnabled(z);
            if (z) {
                this.submitItem.setTitle("提交");
            } else {
                this.submitItem.setTitle(MovieUtils.getSubmitCharSequence());
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "36dfec2f9443cf3e01ba9d780a36aa85", new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    @Override
    public final String getCid() {
        return "c_k4msxlez";
    }

    private static void ajc$preClinit() {
        // Describes onCreate(Bundle savedInstanceState) as a method-execution join point; onCreate
        // passes it to Factory.makeJP on every call.
        Factory factory = new Factory("MovieAnswerEditActivity.java", MovieAnswerEditActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.qa.MovieAnswerEditActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 33);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static body reach BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle p0) {
        super.onCreate(p0);
    }
}

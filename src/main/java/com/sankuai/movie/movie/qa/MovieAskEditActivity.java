/*
 * Hosts an editor for a question about one movie. onCreate hands control to ActivityCreateAspect's
 * around advice, which reaches onCreate_aroundBody0 through the closure. That body reads movieId
 * and questionId from the intent's data URI and builds an AskEditorPage, whose editor block is
 * kept in editorBlock. The options menu holds one submit item: onValidityChanged switches it on or
 * off, and tapping it calls editorBlock.submit. The callbacks passed to both id lookups, reload
 * and refresh, show the exception page.
 */
package com.sankuai.movie.movie.qa;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.business.movie.base.IMovieMyAskAndAnswerProvider;
import com.drarevel.android.business.movie.block.askAndAnswerEditor.AskAndAnswerEditorBlock;
import com.drarevel.android.business.movie.page.editor.AskEditorPage;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovieAskEditActivity extends BaseActivity implements AskAndAnswerEditorBlock.ValidityListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join point for onCreate, set by ajc$preClinit. It stays null if a patch replaces the
     * static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Found in onCreateOptionsMenu. onValidityChanged uses it directly, so the menu must exist
     * before the editor reports validity.
     */
    private MenuItem submitItem;

    /**
     * Read from the data URI's movieId parameter. It stays 0 when the intent has no data URI.
     */
    private long movieId;

    /**
     * Also sent to getMyAsk in onCreateOptionsMenu to choose the submit item's starting state.
     */
    private long questionId;

    /**
     * Taken from the AskEditorPage. It stays null when onCreate found no data URI.
     */
    private AskAndAnswerEditorBlock editorBlock;

    public MovieAskEditActivity() {
        // If a patch covers this constructor, PatchProxy runs it.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "9cd90d604b6397541696faaa3446578a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9cd90d604b6397541696faaa3446578a", new Class[0], Void.TYPE);
        }
    }

    static {
        // A patched static initializer runs instead of ajc$preClinit, which leaves ajc$tjp_0 null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e8227e666936598985b0354c0b7136ac", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e8227e666936598985b0354c0b7136ac", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // A patch covering onCreate runs in place of both the advice and the body, and the
            // method returns.
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d4679a457ae2255eb79bb4d89629d2b5", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d4679a457ae2255eb79bb4d89629d2b5", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // the actual work runs in onCreate_aroundBody0, wrapped by the aspect advice
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect advice = ActivityCreateAspect.getInstance();
            Object[] state = {this, bundle, joinPoint};
            // The state order (activity, bundle, join point) must match the casts in
            // MovieAskEditActivity$AjcClosure1.run.
            advice.aroundOnCreate(new MovieAskEditActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the advice, checked or not, is thrown unchanged rather than
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Callback for the movieId lookup. It replaces the screen with the exception page.
     */
    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4baf39262673030675e5a827b0ffd086", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4baf39262673030675e5a827b0ffd086", new Class[0], Void.TYPE);
            return;
        }
        showExceptionPage();
    }

    /**
     * Callback for the questionId lookup. It behaves the same as reload.
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7917db09158eb8a270d454cef010d4ee", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7917db09158eb8a270d454cef010d4ee", new Class[0], Void.TYPE);
            return;
        }
        showExceptionPage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "c121b06172c5eb0833b3dced39bbe1fa", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "c121b06172c5eb0833b3dced39bbe1fa", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        this.submitItem = menu.findItem(R.id.action_text);
        // When the provider holds no ask for questionId, the item keeps its default enabled state
        // and gets the submit title. Otherwise it starts disabled with MovieUtils' submit text.
        if (ServiceLoaderFacade.load(this, IMovieMyAskAndAnswerProvider.class).getMyAsk(this.questionId) == null) {
            this.submitItem.setTitle(R.string.submit);
        } else {
            this.submitItem.setEnabled(false);
            this.submitItem.setTitle(MovieUtils.getSubmitCharSequence());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "e3d2c6a75fa766e2511c54a6053ff00d", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "e3d2c6a75fa766e2511c54a6053ff00d", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            case R.id.action_text:
                // editorBlock is null when onCreate had no intent data. The tap is still consumed
                // by returning true.
                if (this.editorBlock != null) {
                    this.editorBlock.submit();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onValidityChanged(boolean z) {
        // PatchProxy receives the boolean boxed as a Byte: 1 for true, 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c0b12b21c6635e75a015198222555090", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c0b12b21c6635e75a015198222555090", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // true enables the item with the literal title. false disables it and uses the MovieUtils
        // submit text, the same look as the disabled state in onCreateOptionsMenu.
        this.submitItem.setEnabled(z);
        if (!z) {
            this.submitItem.setTitle(MovieUtils.getSubmitCharSequence());
        } else {
            this.submitItem.setTitle("提交");
        }
    }

    @Override
    public final String getCid() {
        // Fixed page id that overrides BaseActivity's getCid.
        return "c_7uifk7j1";
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MovieAskEditActivity.java", MovieAskEditActivity.class);
        // Describes the onCreate(Bundle savedInstanceState) void execution. Each onCreate call
        // passes it to Factory.makeJP.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.qa.MovieAskEditActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 31);
    }

    /**
     * Real onCreate body, called from the closure's run once the advice proceeds.
     */
    public static final void onCreate_aroundBody0(MovieAskEditActivity activity, Bundle bundle, JoinPoint joinPoint) {
        // A static method cannot call super, so the superclass onCreate is reached through the
        // super$onCreate bridge.
        activity.super$onCreate(bundle);
        // Without a data URI nothing is parsed and no content view is set, so editorBlock stays
        // null and both ids stay 0.
        if (activity.getIntent() != null && activity.getIntent().getData() != null) {
            activity.movieId = MovieIntents.getLongParamOrDefault(false, activity.getIntent().getData(), "movieId", activity::reload);
            activity.questionId = MovieIntents.getLongParamOrDefault(false, activity.getIntent().getData(), "questionId", activity::refresh);
            activity.getSupportActionBar().setTitle("我要提问");
            // Both ids go to the page. editorBlock is read from its field so that the menu action
            // can call submit on it.
            AskEditorPage editorPage = new AskEditorPage(activity, activity, activity.movieId, activity.questionId);
            activity.editorBlock = editorPage.editorBlock;
            activity.setContentView(editorPage);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static body run BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

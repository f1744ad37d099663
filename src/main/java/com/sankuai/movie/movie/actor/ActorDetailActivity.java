/*
 * Shows the actor detail screen. onCreate reads the actor id and refer value from the launching
 * intent, installs a custom action bar, and puts an ActorDetailFragment in content_layout with
 * those values as arguments. The callback overrides then blur or tint bitmaps onto views, set the
 * action bar titles from an ActorInfo, and forward action clicks and activity results to the
 * fragment. For the shared-element return, onActivityReenter stores the result extras, scrolls the
 * header actor list, and delays the enter transition until the next pre-draw; the exit callback
 * then uses those extras once to map the transition name to the chosen avatar. Every method first
 * asks PatchProxy.isSupport with changeQuickRedirect, and when it reports support, accessDispatch
 * runs instead of the body.
 */
package com.sankuai.movie.movie.actor;

import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActorDetailActivity extends DrareVelBaseActivity implements CustomActionBarEvent, ActorListProvider.BlurCallback {
    /**
     * Static description of the onCreate execution join point, built once in ajc$preClinit; each
     * onCreate call pairs it with the instance and the Bundle to form a JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Passed to every PatchProxy.isSupport check in this class, which decides whether
     * accessDispatch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by bindActorInfo, so it is null until then; onActionButtonClick hands this value to
     * the fragment's shareActor.
     */
    private ActorInfo actorInfo;
    private CustomActionBar actionBar;
    /**
     * Text form of the id read from the intent URI; onCreate parses it back to a long for the
     * fragment arguments only when it is non-empty.
     */
    private String actorId;
    private ActorDetailFragment fragment;
    /**
     * Result extras saved by onActivityReenter and read by the exit shared-element callback, which
     * sets them back to null once the fragment exists, so one reenter drives at most one mapping.
     */
    private Bundle intentExtras;
    /**
     * Read from the intent's "refer" extra with a default of 0, then passed unchanged to the
     * fragment arguments.
     */
    private int refer;

    static {
        // The static initializer must fill ajc$tjp_0 before any onCreate call passes it to
        // Factory.makeJP; when a patch takes this path instead, ajc$preClinit is not run.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "146af7354c6fa83b50b6f78285dbd31f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "146af7354c6fa83b50b6f78285dbd31f", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        // The Factory is keyed to this class and its source name; makeSJP records a
        // "method-execution" join point for onCreate, with a Bundle parameter named
        // savedInstanceState and a void return.
        Factory factory = new Factory("ActorDetailActivity.java", ActorDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.actor.ActorDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 68);
    }

    public ActorDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "807cbc58789912bf65ee0c9a41bfb795", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "807cbc58789912bf65ee0c9a41bfb795", new Class[0], Void.TYPE);
            return;
        }
        // Defaults that hold until onCreate reads the intent; if the intent has no data URI they
        // stay in place.
        this.actorId = "";
        this.refer = 0;
    }

    /**
     * Returns null until bindActorInfo has run.
     */
    public final ActorInfo getActorInfo() {
        return this.actorInfo;
    }

    // The AspectJ-woven onCreate: the real body runs in onCreate_aroundBody0, reached through two nested advice closures.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order of calls: aroundOnCreate receives Closure3. When the advice proceeds, Closure3.run
        // calls onCreate_aroundBody2, which hands Closure1 to aroundOnCreate again. Closure1.run
        // then calls onCreate_aroundBody0, so the advice wraps the real body twice. All three
        // closures share the same state array layout.
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7b98e6aebb4c062a576c3c8b5b7ff55f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7b98e6aebb4c062a576c3c8b5b7ff55f", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            Object[] state = {this, savedInstanceState, thisJoinPoint};
            handler.aroundOnCreate(new ActorDetailActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The real onCreate body, called with the activity passed explicitly because the method is
     * static.
     */
    public static final void onCreate_aroundBody0(ActorDetailActivity actorDetailActivity, Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        if (PatchProxy.isSupport(new Object[]{actorDetailActivity, savedInstanceState, thisJoinPoint}, null, changeQuickRedirect, true, "351f3523290e568ebb4686a80fc09a98", 4611686018427387904L, new Class[]{ActorDetailActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorDetailActivity, savedInstanceState, thisJoinPoint}, null, changeQuickRedirect, true, "351f3523290e568ebb4686a80fc09a98", new Class[]{ActorDetailActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // The base-class onCreate must run before setContentView and the fragment transaction.
        actorDetailActivity.super$onCreate(savedInstanceState);
        actorDetailActivity.setContentView(R.layout.activity_empty);
        // Only a launch carrying a data URI builds the action bar and fragment; otherwise
        // actionBar and fragment stay null and the page keeps the empty layout.
        if (!(actorDetailActivity.getIntent() == null || actorDetailActivity.getIntent().getData() == null)) {
            actorDetailActivity.refer = actorDetailActivity.getIntent().getIntExtra("refer", 0);
            // getLongParam reads "actorId" from the URI with an ActorIdCallback; a value such as
            // 1234 becomes "1234" here and is parsed back to 1234L below.
            actorDetailActivity.actorId = String.valueOf(MovieIntents.getLongParam(actorDetailActivity.getIntent().getData(), "actorId", new ActorIdCallback(actorDetailActivity)));
            // This activity serves as both context and CustomActionBarEvent listener, so action
            // bar clicks arrive at onHomeClick and onActionButtonClick.
            actorDetailActivity.actionBar = MovieUtils.showCustomActionbar(actorDetailActivity, actorDetailActivity, actorDetailActivity.getSupportActionBar(), actorDetailActivity.getString(R.string.title_actor_detail), "");
            actorDetailActivity.actionBar.hideHomeButton();
            actorDetailActivity.fragment = new ActorDetailFragment();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(actorDetailActivity.actorId)) {
                bundle.putLong("actorId", Long.parseLong(actorDetailActivity.actorId));
            }
            bundle.putInt("refer", actorDetailActivity.refer);
            actorDetailActivity.fragment.setArguments(bundle);
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved; such a commit can be lost if that state is later restored.
            actorDetailActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, actorDetailActivity.fragment).commitAllowingStateLoss();
        }
        // Runs whether or not the fragment was created; the callback checks fragment for null
        // itself.
        actorDetailActivity.setupSharedElementCallback();
    }

    /**
     * The outer advice layer: it repeats the aroundOnCreate call with Closure1 so the aspect's
     * advice runs again around onCreate_aroundBody0.
     */
    public static final void onCreate_aroundBody2(ActorDetailActivity actorDetailActivity, Bundle savedInstanceState, JoinPoint thisJoinPoint) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{actorDetailActivity, savedInstanceState, thisJoinPoint}, null, changeQuickRedirect, true, "9c14689c6ef45ea41eab60fe0c2cf51c", 4611686018427387904L, new Class[]{ActorDetailActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorDetailActivity, savedInstanceState, thisJoinPoint}, null, changeQuickRedirect, true, "9c14689c6ef45ea41eab60fe0c2cf51c", new Class[]{ActorDetailActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
        Object[] state = {actorDetailActivity, savedInstanceState, thisJoinPoint};
        handler.aroundOnCreate(new ActorDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegates to showExceptionPage from the base activity.
     */
    public final void refreshContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "806a59b3f1ad1dae6cd538f52945f2bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "806a59b3f1ad1dae6cd538f52945f2bb", new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    /**
     * Registers an exit SharedElementCallback; it changes the mapping only after onActivityReenter
     * has stored extras.
     */
    private void setupSharedElementCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d38e1835e2ae5b43a614a124ba0ac4a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d38e1835e2ae5b43a614a124ba0ac4a", new Class[0], Void.TYPE);
            return;
        }
        setExitSharedElementCallback(new SharedElementCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onMapSharedElements(List<String> list, Map<String, View> map) {
                if (PatchProxy.isSupport(new Object[]{list, map}, this, changeQuickRedirect, false, "328e3c41062f8807192e01ba114691b8", 4611686018427387904L, new Class[]{List.class, Map.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{list, map}, this, changeQuickRedirect, false, "328e3c41062f8807192e01ba114691b8", new Class[]{List.class, Map.class}, Void.TYPE);
                    return;
                }
                if (ActorDetailActivity.this.intentExtras != null) {
                    // The index comes from the extras under the share_element_index string key and
                    // defaults to 0 when that key is absent.
                    int i = ActorDetailActivity.this.intentExtras.getInt(ActorDetailActivity.this.getString(R.string.share_element_index), 0);
                    if (ActorDetailActivity.this.fragment != null) {
                        if (ActorDetailActivity.this.fragment.getHeaderBlock() != null) {
                            // Finds the row at that index in the header actor list, for example
                            // row 3 after returning with index 3, and takes its avatar view.
                            // Clearing the map first makes that avatar the only shared element,
                            // under the transitionname_image name.
                            View findViewById = ActorDetailActivity.this.fragment.getHeaderBlock().getActorList().getLayoutManager().findViewByPosition(i).findViewById(R.id.avatar);
                            map.clear();
                            map.put(ActorDetailActivity.this.getString(R.string.transitionname_image), findViewById);
                        }
                        // The extras are cleared even when the header block is missing, so the
                        // next exit keeps the default mapping.
                        ActorDetailActivity.this.intentExtras = null;
                    }
                }
            }
        });
    }

    public final void onActionClick() {
    }

    /**
     * The home action behaves like the back key.
     */
    @Override
    public final void onHomeClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0240259232e9d0b4a4ce5086cffe5b0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0240259232e9d0b4a4ce5086cffe5b0", new Class[0], Void.TYPE);
        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24a5529ac86635f1b78779380c4e6b7c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24a5529ac86635f1b78779380c4e6b7c", new Class[0], Void.TYPE);
        } else if (this.fragment != null && this.fragment.isAdded()) {
            this.fragment.shareActor(this.actorInfo);
        }
    }

    @Override
    public final void setBlurredBackground(View view, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{view, bitmap}, this, changeQuickRedirect, false, "bc3c596f5f5c75a7b90af0b5993d7b92", 4611686018427387904L, new Class[]{View.class, Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bitmap}, this, changeQuickRedirect, false, "bc3c596f5f5c75a7b90af0b5993d7b92", new Class[]{View.class, Bitmap.class}, Void.TYPE);
        } else {
            applyBlurOverlay(view, BitmapBlurUtils.blur(this, bitmap, 120), R.color.hex_4c000000);
        }
    }

    @Override
    public final void setBlurredImage(ImageView imageView, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{imageView, bitmap}, this, changeQuickRedirect, false, "c302cfe23a032dbd7a6382a0ce4b02d9", 4611686018427387904L, new Class[]{ImageView.class, Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, bitmap}, this, changeQuickRedirect, false, "c302cfe23a032dbd7a6382a0ce4b02d9", new Class[]{ImageView.class, Bitmap.class}, Void.TYPE);
        } else {
            applyBlurOverlay(imageView, bitmap, R.color.hex_33000000);
        }
    }

    @Override
    public final void bindActorInfo(ActorInfo actorInfo2) {
        if (PatchProxy.isSupport(new Object[]{actorInfo2}, this, changeQuickRedirect, false, "6d8e6b02ce083c7ea18f47c7afa9173f", 4611686018427387904L, new Class[]{ActorInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorInfo2}, this, changeQuickRedirect, false, "6d8e6b02ce083c7ea18f47c7afa9173f", new Class[]{ActorInfo.class}, Void.TYPE);
            return;
        }
        this.actorInfo = actorInfo2;
        if (TextUtils.isEmpty(actorInfo2.getCnm())) {
            this.actionBar.setTitle(actorInfo2.getEnm());
        } else {
            this.actionBar.setTitle(actorInfo2.getCnm()).setSubtitle(actorInfo2.getEnm());
        }
    }

    /**
     * Paints the overlay color across a mutable ARGB_8888 copy of the bitmap. The result is
     * applied only while the fragment is attached: as the background of a LinearLayout, or as the
     * bitmap of an ImageView; other view types get nothing. A null target skips all of this work.
     */
    private void applyBlurOverlay(View target, Bitmap originBitmap, int overLayId) {
        if (PatchProxy.isSupport(new Object[]{target, originBitmap, Integer.valueOf(overLayId)}, this, changeQuickRedirect, false, "248fd9cfafc3720a69ad28e131c64d52", 4611686018427387904L, new Class[]{View.class, Bitmap.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, originBitmap, Integer.valueOf(overLayId)}, this, changeQuickRedirect, false, "248fd9cfafc3720a69ad28e131c64d52", new Class[]{View.class, Bitmap.class, Integer.TYPE}, Void.TYPE);
        } else if (target != null) {
            // Drawing through a Canvas needs a mutable bitmap, which is why the copy is made with
            // the mutable flag set to true.
            Bitmap bitmap = Bitmap.createBitmap(originBitmap.copy(Bitmap.Config.ARGB_8888, true));
            Canvas c2 = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(overLayId));
            c2.drawRect(0.0f, 0.0f, (float) originBitmap.getWidth(), (float) originBitmap.getHeight(), paint);
            c2.save(31);
            c2.restore();
            if (this.fragment != null && this.fragment.isAdded()) {
                if (target instanceof LinearLayout) {
                    BitmapDrawable backgroundDrawable = new BitmapDrawable(bitmap);
                    // View.setBackground exists only from API 16 on; this branch uses it above 16
                    // and the older setBackgroundDrawable otherwise.
                    if (Build.VERSION.SDK_INT > 16) {
                        target.setBackground(backgroundDrawable);
                    } else {
                        target.setBackgroundDrawable(backgroundDrawable);
                    }
                } else if (target instanceof ImageView) {
                    ((ImageView) target).setImageBitmap(bitmap);
                }
            }
            // The input bitmap goes to BitmapBlurUtils.recycle whether or not the result was
            // applied, so callers must not keep using the bitmap they pass in.
            BitmapBlurUtils.recycle(originBitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "abe5a65645c79f49fb02b860bab24606", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "abe5a65645c79f49fb02b860bab24606", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (this.fragment != null && this.fragment.isAdded()) {
            this.fragment.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "ab672d589fe5dc6dc85df288a7ae6fbd", 4611686018427387904L, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "ab672d589fe5dc6dc85df288a7ae6fbd", new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityReenter(resultCode, data);
        // Saves the extras for the exit callback, which reads the same share_element_index key.
        this.intentExtras = data.getExtras();
        final int i = this.intentExtras.getInt(getString(R.string.share_element_index), 0);
        if (this.fragment != null) {
            ActorListProvider headerBlock = this.fragment.getHeaderBlock();
            if (headerBlock != null) {
                final RecyclerView actorList = headerBlock.getActorList();
                // Scrolling first puts the chosen row on screen before the transition looks up its
                // avatar.
                actorList.scrollToPosition(i);
                // The enter transition waits until the list has drawn the scrolled position;
                // startPostponedEnterTransition in the listener below releases it.
                androidx.core.app.ActivityCompat.postponeEnterTransition(this);
                actorList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final boolean onPreDraw() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e714b180401c0dd9669cd6fe4bc818b8", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e714b180401c0dd9669cd6fe4bc818b8", new Class[0], Boolean.TYPE)).booleanValue();
                        }
                        // The listener removes itself so it runs only once. It then asks for a
                        // layout and starts the postponed transition; returning true lets the
                        // current frame draw.
                        actorList.getViewTreeObserver().removeOnPreDrawListener(this);
                        actorList.requestLayout();
                        androidx.core.app.ActivityCompat.startPostponedEnterTransition(ActorDetailActivity.this);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public final String getPageName() {
        return "c_8ta0krrs";
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none. The
     * RuntimeException return type lets callers write "throw rethrow$(t)", but the method always
     * throws and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static onCreate_aroundBody0 cannot call super directly, so it reaches the base-class
     * onCreate through this instance method.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

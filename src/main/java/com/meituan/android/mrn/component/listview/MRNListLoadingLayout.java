/*
 * Draws the header of a pull-to-refresh list: one image grows and changes while the user pulls,
 * and a second image animates while a refresh runs. setPullProgress, startRefreshing,
 * stopRefreshing and reset move it through a pull, and it calls the owning
 * MRNListPullToRefreshBaseLayout's smoothScrollTo(0) to retract the header. Drawables, their
 * shared size and an optional rotation come from a ListLoadingHelper, which setLoadingData swaps
 * in. The state field moves between pulling and release-to-refresh as progress crosses the
 * drawable height. The visibility flags and a custom pull image decide which images those calls
 * touch.
 */
package com.meituan.android.mrn.component.listview;

import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.mrn.component.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNListLoadingLayout extends MRNListLoadingView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values held in state: pulling while progress is below the full drawable height,
     * release-to-refresh once it reaches that height.
     */
    public static int STATE_RELEASE_TO_REFRESH = 2;
    public static int STATE_PULLING = 1;

    public int state;
    /**
     * These two flags follow the setters and are true only while the matching image was last set
     * VISIBLE; when false, the refresh calls keep that image hidden and skip its animation.
     */
    public boolean pullImageVisible;
    public boolean frameImageVisible;
    /**
     * Set once a non-null pull drawable is supplied and never cleared here; while it is true,
     * setPullProgress does nothing and applyDrawable only rewinds the current drawable instead of
     * replacing it.
     */
    public boolean hasCustomPullImage;
    public ImageView pullImage;
    public ImageView refreshingImage;
    public ListLoadingHelper loadingDrawables;
    public MRNListPullToRefreshBaseLayout refreshLayout;

    public MRNListLoadingLayout(MRNListPullToRefreshBaseLayout refrshLayout, MRNListPullToRefreshBaseLayout.Mode mode, TypedArray styledAttributes) {
        super(refrshLayout.getContext());
        if (PatchProxy.isSupport(new Object [] {refrshLayout ,mode, styledAttributes},this,changeQuickRedirect,false, "473e5881dfd50cce0387263452ca8121", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{refrshLayout,mode,styledAttributes},this,changeQuickRedirect,false, "473e5881dfd50cce0387263452ca8121");
            return;
        }
        pullImageVisible = true;
        frameImageVisible = true;
        hasCustomPullImage = false;
        loadingDrawables = new ListLoadingHelper();
        this.refreshLayout = refrshLayout;
        // With a non-null root, inflate attaches the header layout to this view and returns this
        // view, so the lookups below search this view's children.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(refrshLayout.getContext()).inflate(R.layout.mrn_component_listview_pull_to_refresh_header, this);
        this.pullImage = layout.findViewById(R.id.pull_to_refresh_image);
        this.refreshingImage = layout.findViewById(R.id.refreshing_image);
        // reset must run last: it needs both image views and refreshLayout, which it scrolls back
        // to 0.
        reset();
    }

    /**
     * Returns to the idle look: the pull drawable at full size, the header scrolled to 0, and the
     * refresh image stopped and hidden.
     */
    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,"863c64fe8bfeac89e23fbc93f45fac14", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,false,"863c64fe8bfeac89e23fbc93f45fac14");
            return;
        }
        this.state = STATE_PULLING;
        animateImage(this.pullImage, false);
        if (this.pullImageVisible) {
            applyDrawable(false);
            this.pullImage.setVisibility(View.VISIBLE);
        } else {
            this.pullImage.setVisibility(View.INVISIBLE);
        }
        this.refreshLayout.smoothScrollTo(0);
        animateImage(this.refreshingImage, false);
        this.refreshingImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void startRefreshing() {
        if (PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,"f674b1c8db029aee075cd23a002787cd", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,false,"f674b1c8db029aee075cd23a002787cd");
            return;
        }
        // Swaps the images: the pull image is hidden and stopped, and the refresh image is shown
        // and plays either its frame animation or the helper's rotation.
        if (this.pullImageVisible) {
            this.pullImage.setVisibility(View.INVISIBLE);
            animateImage(this.pullImage, false);
        }
        if (this.frameImageVisible) {
            this.refreshingImage.setVisibility(View.VISIBLE);
            animateImage(this.refreshingImage, true);
        }
    }

    @Override
    public final void stopRefreshing() {
        if (PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,"6b82b73296f873c07dcba263c78685cf", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,false,"6b82b73296f873c07dcba263c78685cf");
            return;
        }
        this.state = STATE_PULLING;
        animateImage(this.pullImage, false);
        // The completion drawable is applied first; when the helper reports a completion
        // animation, that drawable is cast to AnimationDrawable and played before the header
        // retracts.
        if (this.pullImageVisible) {
            applyDrawable(true);
            if (this.loadingDrawables.hasCompleteAnimation()) {
                AnimationDrawable animationDrawable = (AnimationDrawable) this.loadingDrawables.getCompleteDrawable();
                animateImage(this.pullImage, true);
                // Scroll back only after the completion animation has played once
                int duration = animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0);
                // The delay assumes every frame lasts as long as the first, so 12 frames of 40 ms
                // give 480 ms before smoothScrollTo(0).
                this.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,"61e3fc17996d29c398ab87aed5c992df", 4611686018427387904L)){
                            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,false,"61e3fc17996d29c398ab87aed5c992df");
                            return;
                        }
                        MRNListLoadingLayout.this.refreshLayout.smoothScrollTo(0);
                    }
                }, duration);
            } else {
                this.refreshLayout.smoothScrollTo(0);
            }
            // The pull image stays visible while the completion drawable plays and the header
            // scrolls back.
            this.pullImage.setVisibility(View.VISIBLE);
        } else {
            this.pullImage.setVisibility(View.INVISIBLE);
            this.refreshLayout.smoothScrollTo(0);
        }
        // Every path ends with the refresh image stopped and hidden, whether or not it was shown.
        animateImage(this.refreshingImage, false);
        this.refreshingImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setPullProgress(float progress) {
        if (PatchProxy.isSupport(new Object [] {progress},this,changeQuickRedirect,false,"8430ea6f68d653f97ea0df6241ab03d2", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object [] {progress},this,changeQuickRedirect,false,"8430ea6f68d653f97ea0df6241ab03d2");
                return;
        }
        if (this.pullImageVisible) {
            if (!hasCustomPullImage) {
                // progress is a fraction of the drawable height. With a height of 60, progress 0.5
                // gives 30 and shrinks the pull image to 30 px tall, and progress 1.0 gives 60,
                // the full size.
                float curHeight = progress * loadingDrawables.getDrawableHeight();
                if (STATE_PULLING == this.state) {
                    if (curHeight < loadingDrawables.getDrawableHeight()) {
                        this.pullImage.setImageDrawable(loadingDrawables.getPullDrawable());
                        setDown1DrawableHeight((int) curHeight);
                    } else {
                        // At full height the image gets fresh full-size params that carry no
                        // ALIGN_BOTTOM rule, unlike applyDrawable, then switches to the release
                        // drawable and starts its animation.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(loadingDrawables.getDrawableWidth(), loadingDrawables.getDrawableHeight());
                        pullImage.setLayoutParams(params);
                        this.pullImage.setImageDrawable(loadingDrawables.getReleaseDrawable());
                        animateImage(this.pullImage, true);
                        this.state = STATE_RELEASE_TO_REFRESH;
                    }
                } else if (STATE_RELEASE_TO_REFRESH == this.state && curHeight <= loadingDrawables.getDrawableHeight()) {
                    applyDrawable(false);
                    this.state = STATE_PULLING;
                }
            }
        }
    }

    @Override
    public void setFrameImageBackground(Drawable d) {
        if (PatchProxy.isSupport(new Object[] {d},this,changeQuickRedirect,false,"fae43d417f47c3d7555d16b6e30b7da2", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{d},this,changeQuickRedirect,false,"fae43d417f47c3d7555d16b6e30b7da2");
            return;
        }
        refreshingImage.setImageDrawable(d);
    }

    @Override
    public void setFrameImageVisibility(int frameVisisbility) {
        if (PatchProxy.isSupport(new Object[]{frameVisisbility},this,changeQuickRedirect,false,"cf919690ad73c77b824268a4ed080764", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{frameVisisbility},this,changeQuickRedirect,false,"cf919690ad73c77b824268a4ed080764");
            return;
        }
        // Any value other than VISIBLE, INVISIBLE and GONE alike, clears the flag that
        // startRefreshing checks.
        this.frameImageVisible = (frameVisisbility == View.VISIBLE ? true : false);
        this.refreshingImage.setVisibility(frameVisisbility);
    }

    @Override
    public void setPullImageDrawable(Drawable dr) {
        if (PatchProxy.isSupport(new Object[]{dr},this,changeQuickRedirect,false,"135a8f704ba0be8c28d31e51700e45ca", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{dr},this,changeQuickRedirect,false,"135a8f704ba0be8c28d31e51700e45ca");
            return;
        }
        // A null drawable is ignored and leaves the built-in drawables in use.
        if (dr != null) {
            this.hasCustomPullImage = true;
            pullImage.setImageDrawable(dr);
        }
    }

    @Override
    public void setPullImageVisibility(int pullVisisbility) {
        if (PatchProxy.isSupport(new Object[]{pullVisisbility},this,changeQuickRedirect,false,"a3095143632aa173be7d2d884d8de583", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{pullVisisbility},this,changeQuickRedirect,false,"a3095143632aa173be7d2d884d8de583");
            return;
        }
        this.pullImageVisible = (pullVisisbility == View.VISIBLE ? true : false);
        pullImage.setVisibility(pullVisisbility);
    }

    public void setLoadingData(ListLoadingHelper drawables) {
        if (PatchProxy.isSupport(new Object[]{drawables},this,changeQuickRedirect,false,"88e834e8b38822cf36f701c714c36929", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{drawables},this,changeQuickRedirect,false,"88e834e8b38822cf36f701c714c36929");
            return;
        }
        // Width and height are written in place into the existing params of both images; the reset
        // below rebuilds the pull image's params through applyDrawable when the pull image is
        // visible.
        this.loadingDrawables = drawables;
        this.pullImage.setImageDrawable(drawables.getPullDrawable());
        this.refreshingImage.setImageDrawable(drawables.getRefreshingDrawable());

        int w = drawables.getDrawableWidth();
        int h = drawables.getDrawableHeight();

        ViewGroup.LayoutParams params = pullImage.getLayoutParams();
        params.width = w;
        params.height = h;

        params = refreshingImage.getLayoutParams();
        params.width = w;
        params.height = h;

        reset();
    }

    /**
     * Changes only the pull image's height; setLayoutParams is what makes the view lay out again
     * at that height.
     */
    private void setDown1DrawableHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{height},this,changeQuickRedirect,false,"02a79d5114d1373f66717f7400fd567d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{height},this,changeQuickRedirect,false,"02a79d5114d1373f66717f7400fd567d");
            return;
        }
        ViewGroup.LayoutParams params = pullImage.getLayoutParams();
        params.height = height;
        pullImage.setLayoutParams(params);
    }

    private void applyDrawable(boolean isRefreshing) {
        if (PatchProxy.isSupport(new Object[]{isRefreshing ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"0a0737d6f5b1141a775a4c781c2c4cde", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{isRefreshing ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"0a0737d6f5b1141a775a4c781c2c4cde");
            return;
        }
        // The pull image takes the full drawable size, with its bottom edge aligned to the refresh
        // image's bottom edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(loadingDrawables.getDrawableWidth(), loadingDrawables.getDrawableHeight());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.refreshing_image);
        pullImage.setLayoutParams(params);
        // With a custom pull image the drawable is kept, and only a frame animation is stopped and
        // rewound to its first frame; otherwise isRefreshing picks the completion or the pull
        // drawable.
        if (hasCustomPullImage) {
            Drawable d = pullImage.getDrawable();
            if (d instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) d;
                ad.stop();
                ad.selectDrawable(0);
            }
        } else {
            pullImage.setImageDrawable(isRefreshing ? loadingDrawables.getCompleteDrawable() : loadingDrawables.getPullDrawable());
        }
    }

    private void animateImage(ImageView curImage, boolean play) {
        if (PatchProxy.isSupport(new Object[]{curImage,play ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"50c46a26eb66b2f34e6de45f03f6649a", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{curImage,play ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"50c46a26eb66b2f34e6de45f03f6649a");
            return;
        }
        // Any frame animation is stopped first, so play restarts it from the stop; the start is
        // posted to run on a later pass of the UI thread rather than inside this call.
        Drawable d = curImage.getDrawable();
        if (d instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) d;
            animationDrawable.stop();
            if (play) {
                this.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,"32902c8dda4496a9adaf1dd4fb294a91", 4611686018427387904L)){
                            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,false,"32902c8dda4496a9adaf1dd4fb294a91");
                            return;
                        }
                        animationDrawable.start();
                    }
                });
            }
        } else if (curImage == this.refreshingImage) {
            this.refreshingImage.clearAnimation();
            RotateAnimation rotateAnimation = loadingDrawables.getRotateAnimation();
            if (play && rotateAnimation != null) {
                curImage.startAnimation(rotateAnimation);
            }
        }
    }

}

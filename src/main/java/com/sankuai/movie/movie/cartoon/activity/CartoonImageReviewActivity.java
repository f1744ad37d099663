/*
 * Shows a full-screen, swipeable gallery of pictures that opens at a chosen index. Callers use
 * start(), which packs the picture list, the starting index and an image URL into intent extras
 * and launches the activity with a scale-up animation from the tapped view. onCreate passes the
 * activity, its saved state and a join point to ActivityCreateAspect. onCreateBody then reads the
 * extras back under the same keys, builds an ImagePagerAdapter over the list and moves to the
 * starting page. Each page is a zoomable PhotoView that is created on demand and removed when the
 * pager drops it.
 */
package com.sankuai.movie.movie.cartoon.activity;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.movie.model.datarequest.cartoon.bean.PicInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import roboguice.RoboGuice;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CartoonImageReviewActivity extends BaseActivity {
    /**
     * Every PatchProxy.isSupport call in the outer class checks this field; when a call reports
     * support, the method goes to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by initJoinPoint from the static initializer; onCreate builds a fresh JoinPoint
     * from it on each call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private ViewPager viewPager;

    /**
     * Filled from the "pics" extra in onCreateBody; each element gives the URL of one page.
     */
    private List<PicInfoBean> pics;

    /**
     * Starting page index from the "pos" extra, or 0 when that extra is absent.
     */
    private int position;

    private String imgUrl;

    /**
     * Builds one PhotoView per picture when the ViewPager asks for a page and detaches it when the
     * page is dropped; the view itself is the key object handed back to the pager.
     */
    static final class ImagePagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        private List<PicInfoBean> pics;

        private Activity activity;
        private int initialPos;
        private String imgUrl;

        /**
         * Taken from the hosting activity's RoboGuice injector in the constructor, so injection
         * must be available for that activity before the adapter is built.
         */
        public ImageLoader imageLoader;

        public ImagePagerAdapter(List<PicInfoBean> pics, String imgUrl, int initialPos, Activity activity) {
            this.pics = pics;
            this.activity = activity;
            this.imgUrl = imgUrl;
            this.initialPos = initialPos;
            this.imageLoader = RoboGuice.getInjector(activity).getInstance(ImageLoader.class);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 23138,
                    new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 23138,
                        new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE);
            } else {
                // The object is the PhotoView that instantiateItem returned, so the cast holds and
                // this removal undoes that addView.
                container.removeView((View) object);
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 23139,
                    new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 23139,
                        new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }

            // A new view is made on every call and none is reused, so only the pages the pager
            // currently keeps exist at one time.
            PhotoView photoView = new PhotoView(this.activity);
            // position runs from 0 to getCount() - 1 and indexes pics directly; with 4 pictures
            // the pager asks for 0 to 3.
            String url = this.pics.get(position).getUrl();

            // Images load at the size given by ImageConfig.getPreviewSize().
            imageLoader.load(photoView, ImageUrlUtils.getResizedUrl(url, ImageConfig.getPreviewSize()));

            // Tapping the image closes the preview
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onViewTap(View view, float x, float y) {
                    if (PatchProxy.isSupport(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 23115,
                            new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false,
                                23115, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE);
                        return;
                    }
                    // ImagePagerAdapter.this is needed because a bare this here would be the
                    // listener, so a tap on any page finishes the hosting activity.
                    ImagePagerAdapter.this.activity.finish();
                }
            });
            container.addView(photoView);

            // The view itself is returned as the key, so isViewFromObject can compare by identity
            // and destroyItem can cast the key back to a View.
            return photoView;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23140, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23140, new Class[0],
                        Integer.TYPE)).intValue();
            }
            // The page count is the list size, so an empty list gives a pager with no pages.
            return this.pics.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return "";
        }
    }

    static {
        // Runs once when the class loads, so onCreateStaticPart is ready before any instance's
        // onCreate.
        initJoinPoint();
    }

    // Builds the AspectJ join point describing onCreate
    private static void initJoinPoint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 23093, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 23093, new Class[0], Void.TYPE);
            return;
        }
        Factory factory = new Factory("CartoonImageReviewActivity.java", CartoonImageReviewActivity.class);
        // Records onCreate's declaring class, name, parameter type and name, and its void return,
        // so that every JoinPoint built in onCreate carries this signature.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.cartoon.activity.CartoonImageReviewActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 55);
    }

    /**
     * pics is declared as an ArrayList because putParcelableArrayListExtra requires that type; the
     * three extra keys must match the ones read in onCreateBody.
     */
    public static void start(Activity activity, View sharedElement, int position, ArrayList<PicInfoBean> pics, String imgUrl) {
        if (PatchProxy.isSupport(new Object[]{activity, sharedElement, new Integer(position), pics, imgUrl}, null, changeQuickRedirect, true, 23091, new Class[]{Activity.class, View.class, Integer.TYPE, ArrayList.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, sharedElement, new Integer(position), pics, imgUrl}, null, changeQuickRedirect, true, 23091, new Class[]{Activity.class, View.class, Integer.TYPE, ArrayList.class, String.class}, Void.TYPE);
            return;
        }
        // The new window grows from the shared view's own rectangle, from offset (0,0) to its
        // measured size, so a 200x300 thumbnail scales up from 200x300; sharedElement is
        // dereferenced, so it must be non-null.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(sharedElement, 0, 0, sharedElement.getWidth(), sharedElement.getHeight());
        Intent intent = new Intent(activity, CartoonImageReviewActivity.class);
        intent.putParcelableArrayListExtra("pics", pics);
        intent.putExtra("pos", position);
        intent.putExtra("imgUrl", imgUrl);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    // Actual onCreate logic, run through the aspect's around advice
    static final void onCreateBody(CartoonImageReviewActivity activity, Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes ahead
        // of super$onCreate and setContentView.
        activity.requestWindowFeature(9);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.fragment_cartoon_image_preview);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The toolbar becomes the action bar only when the layout has one, but the next two lines
        // call getSupportActionBar() in either case.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
        activity.getSupportActionBar().setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // These keys match what start() writes; with no "pos" extra the gallery opens on page 0.
        activity.pics = activity.getIntent().getParcelableArrayListExtra("pics");
        activity.position = activity.getIntent().getIntExtra("pos", 0);
        activity.imgUrl = activity.getIntent().getStringExtra("imgUrl");
        activity.viewPager = (ViewPager) activity.findViewById(R.id.pager);
        // Two pages on each side of the current one stay built; on page 5, pages 3 to 7 are kept
        // and all others go through destroyItem.
        activity.viewPager.setOffscreenPageLimit(2);
        activity.viewPager.setAdapter(new ImagePagerAdapter(activity.pics, activity.imgUrl, activity.position, activity));
        // This runs after setAdapter so the pager already has pages to move to; without it the
        // gallery would always open at page 0.
        activity.viewPager.setCurrentItem(activity.position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23092, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23092, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ActivityCreateAspect executor = ActivityCreateAspect.getInstance();
            // The call object receives the activity, the saved state and the join point, in that
            // order.
            Object[] args = {this, savedInstanceState, joinPoint};
            executor.aroundOnCreate(new ImageReviewOnCreateCall(args).linkClosureAndJoinPoint());
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Because of erasure the cast to T does nothing, so any Throwable, checked ones included, is
     * rethrown unchanged; the RuntimeException return type only lets a caller write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate for a given instance, since super
     * cannot be used from a static method.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

package com.sankuai.movie.movie.cartoon.activity;

import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.merchandise.CommitOrderActivity;
import com.sankuai.movie.movie.cartoon.fragment.CartoonDetailCallbacks;
import com.sankuai.movie.movie.cartoon.fragment.CartoonDetailFragment;
import com.sankuai.movie.movie.cartoon.fragment.CartoonPicDetailFragment;
import com.sankuai.movie.movie.cartoon.fragment.CartoonScrollListener;
import com.sankuai.movie.movie.cartoon.view.PullToNextPageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import roboguice.inject.InjectView;

/**
 * 漫画详情页Activity
 */

public class CartoonDetailActivity extends BaseActivity
        implements CustomActionBarEvent, CartoonDetailCallbacks {
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @InjectView(R.id.buy_parent)
    private LinearLayout buyParent;
    @InjectView(R.id.buy)
    private Button buyButton;
    @InjectView(R.id.cartoon_next_page)
    private PullToNextPageView nextPageView;
    private CartoonPicDetailFragment picDetailFragment;
    private CartoonDetailFragment detailFragment;
    CustomActionBar actionBarHelper;
    private CartoonScrollListener scrollListener;
    private long dealId;
    private int pageState;
    private boolean hasLoadedPic;
    private String imgUrl;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 23110, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 23110, new Class[0],
                    void.class);
        } else {
            Factory factory = new Factory("CartoonDetailActivity.java", CartoonDetailActivity.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("4", "onCreate",
                            "com.sankuai.movie.movie.cartoon.activity.CartoonDetailActivity",
                            "android.os.Bundle", "savedInstanceState", "",
                            "void"), 56);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (!PatchProxy.isSupport(new Object[] {bundle}, this, patchRedirect, false, 23095,
                        new Class[] {Bundle.class}, void.class)) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
                ActivityCreateAspect.getInstance()
                        .aroundOnCreate(new CartoonDetailOnCreateWrapper(new Object[] {this, bundle, joinPoint}).linkClosureAndJoinPoint());
                return;
            }
            PatchProxy.accessDispatch(new Object[] {bundle}, this, patchRedirect, false, 23095,
                    new Class[] {Bundle.class}, void.class);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setupContent(final CartoonDetailActivity cartoonDetailActivity, Bundle bundle) {
        cartoonDetailActivity.requestWindowFeature(9);
        cartoonDetailActivity.super$onCreate(bundle);
        cartoonDetailActivity.setContentView(R.layout.activity_cartoon_detail);
        cartoonDetailActivity.parseIntent();
        Toolbar toolbar = (Toolbar) cartoonDetailActivity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            cartoonDetailActivity.setSupportActionBar(toolbar);
        }
        cartoonDetailActivity.actionBarHelper = MovieUtils.showCustomActionbar(cartoonDetailActivity, cartoonDetailActivity,
                cartoonDetailActivity.getSupportActionBar(), cartoonDetailActivity.getString(R.string.cartoon_detail_title), null);
        cartoonDetailActivity.actionBarHelper.hideHomeButton();
        cartoonDetailActivity.actionBarHelper.setDividerVisibity(8);
        cartoonDetailActivity.actionBarHelper.setTitleCentered(17);
        cartoonDetailActivity.actionBarHelper.setActionButtonVisibility(View.INVISIBLE);
        cartoonDetailActivity.scrollListener = new CartoonScrollListener() {
            /**
             * PatchRedirect
             */
            public static ChangeQuickRedirect patchRedirect;
            ColorDrawable background = new ColorDrawable(
                    cartoonDetailActivity.getResources().getColor(R.color.hex_d43e37));

            @Override
            public final void onSlide(float f) {
                if (PatchProxy.isSupport(new Object[] {new Float(f)}, this, patchRedirect, false, 23164,
                            new Class[] {Float.TYPE}, void.class)) {
                    PatchProxy.accessDispatch(new Object[] {new Float(f)}, this, patchRedirect, false, 23164,
                            new Class[] {Float.TYPE}, void.class);
                    return;
                }
                cartoonDetailActivity.actionBarHelper.setTitleAlpha(f);
                this.background.setAlpha((int) (255.0f * f));
                cartoonDetailActivity.getSupportActionBar().setBackgroundDrawable(this.background);
            }
        };
        cartoonDetailActivity.onScrollOffset(0.0f);
        cartoonDetailActivity.setupPager();
    }

    private void parseIntent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23096, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23096, new Class[0],
                    void.class);
            return;
        }
        Uri data = getIntent().getData();
        if (data != null) {
            this.dealId = MovieIntents.getLongParam(data, "", DealIdParseCallback.create(this));
            this.imgUrl = MovieIntents.getStringParam(data, "imgUrl", ImgUrlParseCallback.create(this));
            return;
        }
        this.dealId = getIntent().getLongExtra("", 0);
        this.imgUrl = getIntent().getStringExtra("imgUrl");
    }

    final void onPageSettled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23109, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23109, new Class[0],
                    void.class);
            return;
        }
        finish();
    }

    final void onPageDragged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23108, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23108, new Class[0],
                    void.class);
            return;
        }
        finish();
    }

    private void addPicDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23098, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23098, new Class[0],
                    void.class);
            return;
        }
        this.picDetailFragment = new CartoonPicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("dealId", this.dealId);
        bundle.putParcelableArrayList("note", this.detailFragment.getNotes());
        this.picDetailFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(this.nextPageView.getViewId(1),
                this.picDetailFragment).commitAllowingStateLoss();
    }

    private void addDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23099, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23099, new Class[0],
                    void.class);
            return;
        }
        this.detailFragment = new CartoonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("", this.dealId);
        this.detailFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(this.nextPageView.getViewId(0),
                this.detailFragment).commitAllowingStateLoss();
    }

    public final void setDragEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[] {new Byte(z ? (byte) 1 : 0)}, this, patchRedirect,
                    false, 23100, new Class[] {Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {new Byte(z ? (byte) 1 : 0)}, this,
                    patchRedirect, false, 23100, new Class[] {Boolean.TYPE}, void.class);
        } else if (this.nextPageView != null) {
            this.nextPageView.setCanDrag(z);
        }
    }

    private void setupPager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23101, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23101, new Class[0],
                    void.class);
            return;
        }
        addDetailFragment();
        addPicDetailFragment();
        this.nextPageView.setNextPageListener(new PullToNextPageView.NextPageListener() {
            /**
             * PatchRedirect
             */
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPageRestored(int page) {
                if (PatchProxy.isSupport(new Object[] {new Integer(page)}, this, patchRedirect, false,
                            23145, new Class[] {Integer.TYPE}, void.class)) {
                    PatchProxy.accessDispatch(new Object[] {new Integer(page)}, this, patchRedirect, false,
                            23145, new Class[] {Integer.TYPE}, void.class);
                } else {
                    CartoonDetailActivity.this.onPageChanged(page);
                }
            }

            @Override
            public final void onDragStateChanged(int state) {
                if (PatchProxy.isSupport(new Object[] {new Integer(state)}, this, patchRedirect, false,
                            23146, new Class[] {Integer.TYPE}, void.class)) {
                    PatchProxy.accessDispatch(new Object[] {new Integer(state)}, this, patchRedirect, false,
                            23146, new Class[] {Integer.TYPE}, void.class);
                } else if (!(CartoonDetailActivity.this.pageState != 1 || state != 0 || CartoonDetailActivity.this.hasLoadedPic)) {
                    CartoonDetailActivity.this.hasLoadedPic = true;
                    CartoonDetailActivity.this.picDetailFragment.setupPages();
                }
            }

            @Override
            public final void onPageChanged(int page) {
                if (PatchProxy.isSupport(new Object[] {new Integer(page)}, this, patchRedirect, false,
                            23147, new Class[] {Integer.TYPE}, void.class)) {
                    PatchProxy.accessDispatch(new Object[] {new Integer(page)}, this, patchRedirect, false,
                            23147, new Class[] {Integer.TYPE}, void.class);
                    return;
                }
                CartoonDetailActivity.this.pageState = page;
                CartoonDetailActivity.this.onPageChanged(page);
            }
        });
        this.buyButton.setOnClickListener(new View.OnClickListener() {
            /**
             * PatchRedirect
             */
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[] {view}, this, patchRedirect, false, 23119,
                            new Class[] {View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[] {view}, this, patchRedirect, false, 23119,
                            new Class[] {View.class}, void.class);
                    return;
                }
                Intent intent = new Intent(CartoonDetailActivity.this,
                        CommitOrderActivity.class);
                intent.putExtra("slug", String.valueOf(CartoonDetailActivity.this.dealId));
                intent.putExtra("imgUrl", TextUtils.isEmpty(CartoonDetailActivity.this.imgUrl)
                        ? CartoonDetailActivity.this.detailFragment.getBuyPic()
                        : CartoonDetailActivity.this.imgUrl);
                CartoonDetailActivity.this.startActivity(intent);
            }
        });
    }

    private void onPageChanged(int i) {
        if (PatchProxy.isSupport(new Object[] {new Integer(i)}, this, patchRedirect, false, 23102,
                    new Class[] {Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {new Integer(i)}, this, patchRedirect, false, 23102,
                    new Class[] {Integer.TYPE}, void.class);
        } else if (i == 0 && this.pageState == 0) {
            this.detailFragment.syncScrollHeader();
        } else {
            resetOffset();
        }
    }

    public final void setBottomVisibility(int i) {
        if (PatchProxy.isSupport(new Object[] {new Integer(i)}, this, patchRedirect, false, 23103,
                    new Class[] {Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {new Integer(i)}, this, patchRedirect, false, 23103,
                    new Class[] {Integer.TYPE}, void.class);
        } else {
            this.buyParent.setVisibility(i);
        }
    }

    @Override
    public final void onScrolled(int i, int i2, boolean z) {
        if (PatchProxy.isSupport(
                    new Object[] {new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : 0)}, this,
                    patchRedirect, false, 23104,
                    new Class[] {Integer.TYPE, Integer.TYPE, Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : 0)}, this,
                    patchRedirect, false, 23104,
                    new Class[] {Integer.TYPE, Integer.TYPE, Boolean.TYPE}, void.class);
        } else if (this.pageState == 0) {
            this.scrollListener.onScrolled(i, i2, z);
        }
    }

    @Override
    public final void onScrollOffset(float f) {
        if (PatchProxy.isSupport(new Object[] {new Float(f)}, this, patchRedirect, false, 23105,
                    new Class[] {Float.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {new Float(f)}, this, patchRedirect, false, 23105,
                    new Class[] {Float.TYPE}, void.class);
        } else if (this.pageState == 0) {
            this.scrollListener.onScrollOffset(f);
        }
    }

    private void resetOffset() {
        if (PatchProxy.isSupport(new Object[] {new Float(1.0f)}, this, patchRedirect, false, 23106,
                    new Class[] {Float.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {new Float(1.0f)}, this, patchRedirect, false,
                    23106, new Class[] {Float.TYPE}, void.class);
        } else {
            this.scrollListener.onScrollOffset(1.0f);
        }
    }

    @Override
    public final void onActionButtonClick() {
    }

    @Override
    public final void onHomeClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23107, new Class[0],
                    void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23107, new Class[0],
                    void.class);
        } else {
            onBackPressed();
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

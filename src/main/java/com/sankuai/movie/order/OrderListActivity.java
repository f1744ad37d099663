/*
 * Lists the user's movie orders. On a fresh start onCreate reads orderType and logicType from the
 * launch URI; after recreation it reads them from saved state. It then sets the layout and
 * installs a MovieOrderListFragment chosen by logicType. orderType feeds only the page name, while
 * logicType picks the title, the fragment's status set and the cid. The activity also supplies
 * progress and confirm dialog callbacks, routes errors returned by child activities to
 * handleError, and decides on back whether to reopen the main activity.
 */
package com.sankuai.movie.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.meituan.android.movie.tradebase.view.ViewCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.orderlist.MovieOrderListFragment;
import com.sankuai.movie.orderlist.OrderListView2;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

import java.io.Serializable;

public class OrderListActivity extends MovieTradeBaseActivity implements OrderListView2 {
    /**
     * Patch hook read by every method's PatchProxy.isSupport check. When a patch applies,
     * accessDispatch's result is used and the method body is skipped, so edits to a body have no
     * effect while a patch for it is active.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in initFragment, and left null for a logicType other than -1, 0 or 1.
     */
    public MovieOrderListFragment orderFragment;
    /**
     * Status tab taken from the URI "type" parameter. It is 0 by default and on parse failure, and
     * only getPageName reads it.
     */
    public int orderType;
    /**
     * Order category taken from "logictype". It is -1 when absent or unparsable, and it drives the
     * title, the fragment and the cid.
     */
    public int logicType;

    /**
     * These defaults also stand when the launch intent has no data URI, because onCreate then
     * leaves both fields untouched.
     */
    public OrderListActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6001486)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6001486);
            return;
        }
        this.orderType = 0;
        this.logicType = -1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15172447)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15172447);
            return;
        }
        super.onCreate(bundle);
        // The intent is parsed only on a fresh start. On recreation the saved bundle wins, even if
        // the intent carries different values.
        if (bundle == null) {
            Intent intent = getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    try {
                        // Integer.parseInt(null) throws NumberFormatException, so a missing
                        // parameter lands in the catch just like a bad one. For example, type=abc
                        // gives 0 and no logictype gives -1.
                        this.orderType = Integer.parseInt(data.getQueryParameter("type"));
                    } catch (Exception e) {
                        this.orderType = 0;
                    }
                    try {
                        this.logicType = Integer.parseInt(data.getQueryParameter("logictype"));
                    } catch (Exception e2) {
                        this.logicType = -1;
                    }
                    // An existing from_order extra of true is kept. Otherwise the URI's from_order
                    // flag is copied into the extra, so onBackPressed reads a single source.
                    if (!intent.getBooleanExtra("from_order", false)) {
                        intent.putExtra("from_order", data.getBooleanQueryParameter("from_order", false));
                    }
                }
            }
        } else {
            // onSaveInstanceState always writes both keys, so these defaults apply only to a
            // bundle that lacks them.
            this.orderType = bundle.getInt("type", 0);
            this.logicType = bundle.getInt("logictype", 0);
        }
        // The layout must be in place before initFragment, which replaces into content_layout.
        setContentView(R.layout.activity_mine_order_layout);
        initFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15600929)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15600929);
            return;
        }
        // Only the base call runs. getIntent() keeps returning the first intent and nothing is
        // re-parsed, so orderType, logicType and the fragment stay as they were.
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13262748)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13262748);
            return;
        }
        super.onResume();
        // Adds this activity as a listener on the CopyWriterHelper singleton on every resume.
        CopyWriterHelper.getInstance((Context) this).addListener((Callback2) this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8797923)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8797923);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Written under the same keys that onCreate reads back, so the parsed values survive
        // recreation.
        bundle.putInt("type", this.orderType);
        bundle.putInt("logictype", this.logicType);
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5243493)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5243493);
        } else if (getIntent().getData() == null || !getIntent().getData().getBooleanQueryParameter("closeCurrentPage", false)) {
            if (!getIntent().getBooleanExtra("from_order", false)) {
                startActivity(new Intent(this, MovieMainActivity.class));
            }
            finish();
        } else {
            finish();
        }
    }

    private void initFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8936217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8936217);
            return;
        }
        updateTitle(this.logicType);
        int i = this.logicType;
        // -1 is treated like 0, here and in updateTitle. Values other than 0, -1 and 1 leave
        // orderFragment unassigned, and then no fragment is added.
        if (i == 0 || i == -1) {
            // The fragment receives logicType itself, so it gets -1 when the parameter was
            // missing. The status codes for each branch are passed as given.
            this.orderFragment = MovieOrderListFragment.newInstance(this.logicType, new int[]{1, 5, 87});
        } else if (i == 1) {
            this.orderFragment = MovieOrderListFragment.newInstance(i, new int[]{13, 15, 28});
        }
        DeviceInfo2.initialized = false;
        if (this.orderFragment != null) {
            // commitAllowingStateLoss lets the replace run even after state has been saved, at the
            // risk of the transaction not being restored later.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.orderFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Three outcomes: -1 or 0 gives one fixed title, 1 gives another, and any other value gives an
     * empty title.
     */
    private void updateTitle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4221189)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4221189);
        } else if (i == -1 || i == 0) {
            setTitle("\u7535\u5f71\u7968\u8ba2\u5355");
        } else if (i != 1) {
            setTitle("");
        } else {
            setTitle("\u5728\u7ebf\u89c2\u5f71\u8ba2\u5355");
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1017338)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1017338);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Pairs with MovieEndorseDescActivity.onError: a cancelled result carrying a Throwable
        // under "throwable" is routed to handleError. Cancelled results without one are ignored.
        if (i2 == Activity.RESULT_CANCELED && intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("throwable");
            if (serializableExtra instanceof Throwable) {
                handleError((Throwable) serializableExtra);
            }
        }
    }

    /**
     * Returns a handle instead of showing progress at once. onShow shows progress with the given
     * text, and onHide calls dismissProgressDialog whether or not onShow ran.
     */
    @Override
    public final ViewCallback showTipView(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Nothing is shown until the caller invokes onShow().
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12490540) ? (ViewCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12490540) : new ViewCallback() {
            @Override
            public final void onShow() {
                OrderListActivity.this.showProgress(str);
            }

            @Override
            public final void onHide() {
                OrderListActivity.this.dismissProgressDialog();
            }
        };
    }

    @Override
    public final ViewCallback showActionTip(final String str, final Runnable runnable) {
        Object[] objArr = {str, runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 800843)) {
            return (ViewCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 800843);
        }
        // Built once per call, so onShow() and onHide() act on the same dialog. The cancel button
        // gets no runnable, and the delete button runs the given one.
        final DialogBuilder dialog = new CommonDialogBuilder(this).setMessage(str).setCancelable(false)
                .setPositiveButton(CopyWriterHelper.getInstance((Context) this).getLocalizedString(R.string.button_cancel), null)
                .setPositiveButton(CopyWriterHelper.getInstance((Context) this).getLocalizedString(R.string.delete), runnable).getDialog();
        return new ViewCallback() {
            @Override
            public final void onShow() {
                dialog.show();
            }

            @Override
            public final void onHide() {
                dialog.dismiss();
            }
        };
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13184235)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13184235);
        }
        // orderType 0 gives the plain txt_page_myorder_none name. Values 1 to 4 fill the
        // txt_page_myorder template with the unconsume, unpay, unrate and refund labels in that
        // order, so type=3 gives the template with order_unrate. Any other value, negative ones
        // included, gives the category-none string.
        int i = this.orderType;
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? CopyWriterHelper.getInstance((Context) this).getLocalizedString(R.string.movie_txt_page_myorder_categroy_none) : CopyWriterHelper.getInstance((Context) this).getFormattedString(R.string.txt_page_myorder, new Object[]{CopyWriterHelper.getInstance((Context) this).getLocalizedString(R.string.order_refund)}) : CopyWriterHelper.getInstance((Context) this).getFormattedString(R.string.txt_page_myorder, new Object[]{CopyWriterHelper.getInstance((Context) this).getLocalizedString(R.string.order_unrate)}) : CopyWriterHelper.getInstance((Context) this).getFormattedString(R.string.txt_page_myorder, new Object[]{CopyWriterHelper.getInstance((Context) this).getLocalizedString(R.string.order_unpay)}) : CopyWriterHelper.getInstance((Context) this).getFormattedString(R.string.txt_page_myorder, new Object[]{CopyWriterHelper.getInstance((Context) this).getLocalizedString(R.string.order_unconsume)}) : CopyWriterHelper.getInstance((Context) this).getLocalizedString(R.string.txt_page_myorder_none);
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8969597)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8969597);
        }
        // Only logicType 0 and 1 map to a cid. Any other value, including -1, gives an empty
        // string, even though the title and fragment treat -1 like 0.
        int i = this.logicType;
        if (i == 0) {
            return getString(R.string.movie_order_movie_cid);
        }
        return i == 1 ? getString(R.string.movie_order_online_cid) : "";
    }
}

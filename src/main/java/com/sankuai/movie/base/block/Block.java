/*
 * Abstract FrameLayout that stacks three children (a centered empty-text view, an inflated error
 * view whose retry button calls refresh, and the subclass's content view) and uses
 * updateVisibility to pick which are shown, based on loadResult. The constructor takes its
 * collaborators from the hosting DrareVelBaseActivity before it builds the children, so
 * getContentView and onInit run inside construction. currentState is 0 when idle and 1 once
 * loading starts. Listeners added with addListener, such as a BlockManager, hear of a change only
 * when notifyListeners is called.
 */
package com.sankuai.movie.base.block;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.json.GsonProvider2;

import java.util.ArrayList;
import java.util.List;

public abstract class Block<D> extends FrameLayout {
    /**
     * Shared by every PatchProxy check in this class: whenever PatchProxy.isSupport returns true,
     * PatchProxy.accessDispatch handles the call and the rest of the method body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These ids let updateVisibility find each child with findViewById. The error view uses the
     * literal 16711685 both where it is set and where it is looked up, so the two places must
     * change together.
     */
    private static final int BLOCK_CONTENT_ID = 16711686;
    private static final int BLOCK_EMPTY_ID = 16711684;
    public DrareVelBaseActivity activity;
    public AccountService accountService;
    public GsonProvider2 config;
    /**
     * 0 after construction or reset, 1 after setCurrentState or refresh; BlockManager counts this
     * block as loaded only when getCurrentState returns 2.
     */
    public int currentState;
    public List<Object> items;
    public boolean loadable;
    public List<BlockListener> listeners;
    public LayoutInflater layoutInflater;
    public ImageLoader imageLoader;
    public ProgressDialog progressDialog;
    /**
     * Chooses what updateVisibility shows: 0 shows the content only, 1 shows none of the three
     * children, 2 shows the empty view only, and any other value leaves every child as it was.
     */
    public int loadResult;

    interface BlockListener {
        void onBlockChanged(Block block);
    }

    /**
     * Called from the constructor, so it runs before a subclass's field initializers and
     * constructor body. Returning null is allowed and leaves only the empty and error children.
     */
    public abstract View getContentView();

    public void onActivityResult(int i, int i2, Intent intent) {
    }

    /**
     * Runs after all children are added; the constructor then sets currentState to 0, so a state
     * assigned here does not survive.
     */
    public void onInit() {
    }

    /**
     * Goes through the private constructor, which passes null attributes and style 0 to the
     * three-argument constructor, so all setup is done before the patch check below runs.
     */
    public Block(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7872073)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7872073);
        }
    }

    private Block(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16524881)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16524881);
        }
    }

    public Block(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A redirected call returns before any setup, leaving items, listeners and activity null
        // and adding no children.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11332963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11332963);
            return;
        }
        this.loadResult = 0;
        this.items = new ArrayList(1);
        this.listeners = new ArrayList();
        // The context must be a DrareVelBaseActivity, because the image loader and Gson provider are
        // read from it. Otherwise this throws before any child view is added.
        if (!(context instanceof DrareVelBaseActivity)) {
            throw new IllegalStateException("Block must directly create by the Activity!");
        }
        // activity has to be assigned before createEmptyView, which builds its TextView from it,
        // and layoutInflater before createErrorView inflates with it.
        this.activity = (DrareVelBaseActivity) context;
        this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.imageLoader = this.activity.imageLoader;
        this.config = this.activity.movieDataManager;
        this.accountService = AccountService.getInstance();
        // Children are added in the order empty, error, content; FrameLayout draws later children
        // on top, so a visible content view covers the other two.
        View createEmptyView = createEmptyView();
        createEmptyView.setId(BLOCK_EMPTY_ID);
        addView(createEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View createErrorView = createErrorView();
        createErrorView.setId(16711685);
        addView(createErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setId(BLOCK_CONTENT_ID);
            // Unlike the other two children, the content view is added without explicit params, so
            // it keeps its own layout params or FrameLayout's defaults.
            addView(contentView);
        }
        onInit();
        this.currentState = 0;
    }

    /**
     * Starts the block. The argument is not a state and is not stored; this only marks the block
     * loading (1), and CachedRequestBlock overrides it to run the load.
     */
    public void setCurrentState(int i) {
        this.currentState = 1;
    }

    public int getLoadResult() {
        return this.loadResult;
    }

    public int getCurrentState() {
        return this.currentState;
    }

    /**
     * Marks the block loading again; the error view's retry button calls this.
     */
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1245809)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1245809);
            return;
        }
        this.currentState = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
    }

    /**
     * Replaces the list with a new empty one. notifyListeners also checks for null.
     */
    public void clearListeners() {
        this.listeners = new ArrayList();
    }

    public final void checkItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13187627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13187627);
            return;
        }
        for (Object obj : this.items) {
        }
    }

    public final void updateVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9940777)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9940777);
            return;
        }
        // Example: loadResult 2 hides the content, shows the empty text and hides the error view.
        // The content goes through setChildVisibility because getContentView may have returned
        // null, while the empty and error views always exist after full construction.
        switch (this.loadResult) {
            case 0:
                setChildVisibility(BLOCK_CONTENT_ID, View.VISIBLE);
                findViewById(BLOCK_EMPTY_ID).setVisibility(View.GONE);
                findViewById(16711685).setVisibility(View.GONE);
                return;
            case 1:
                setChildVisibility(BLOCK_CONTENT_ID, View.GONE);
                findViewById(BLOCK_EMPTY_ID).setVisibility(View.GONE);
                findViewById(16711685).setVisibility(View.GONE);
                return;
            case 2:
                setChildVisibility(BLOCK_CONTENT_ID, View.GONE);
                findViewById(BLOCK_EMPTY_ID).setVisibility(View.VISIBLE);
                findViewById(16711685).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    private void setChildVisibility(int id, int visibility) {
        View child = findViewById(id);
        if (child != null) {
            child.setVisibility(visibility);
        }
    }

    private View createEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5125624)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5125624);
        }
        TextView textView = new TextView(this.activity);
        textView.setText(R.string.noinfo_default);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View createErrorView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13798699)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13798699);
        }
        // Inflating against this parent with attachToRoot false builds the layout root without
        // adding it; the constructor adds it afterwards with MATCH_PARENT params.
        View inflate = this.layoutInflater.inflate(R.layout.block_load_error, this, false);
        // block_load_error must contain a view with id load_error, or findViewById returns null
        // and this call throws during construction.
        inflate.findViewById(R.id.load_error).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Block.this.refresh();
            }
        });
        return inflate;
    }

    public final void showProgress(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16749719)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16749719);
            return;
        }
        // Dismissing first means progressDialog holds at most one dialog; a new call replaces the
        // old dialog instead of stacking a second one.
        dismissProgress();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(str);
        this.progressDialog.show();
    }

    public final void dismissProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16765917)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16765917);
        } else if (this.progressDialog == null) {
        } else {
            // ProgressDialog.dismiss can throw IllegalArgumentException when its window is no
            // longer attached. The exception is swallowed and the next line is skipped, so
            // progressDialog stays set.
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public final void reset() {
        this.currentState = 0;
    }

    public final void addListener(BlockListener blockListener) {
        Object[] objArr = {blockListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 463941)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 463941);
        } else {
            // There is no duplicate check: adding the same listener twice makes notifyListeners
            // call it twice.
            this.listeners.add(blockListener);
        }
    }

    public final void notifyListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12457585)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12457585);
            return;
        }
        // The loop reads a local reference, so clearListeners, which swaps in a new list, does not
        // disturb an iteration in progress. Calling addListener from inside onBlockChanged would
        // change this same list and make the iterator throw ConcurrentModificationException.
        List<BlockListener> list = this.listeners;
        if (list == null) {
            return;
        }
        for (BlockListener blockListener : list) {
            blockListener.onBlockChanged(this);
        }
    }
}

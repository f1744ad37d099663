/*
 * Assembles a book detail page from three blocks (header, comments and material), each built for
 * the book id and name read in receiveArgument. receiveArgument also registers a local broadcast
 * receiver, so a BookDetailRefresh broadcast from any sender in this process reloads the page
 * through refresh. onDestroy unregisters that receiver. refresh lets the base class refresh first
 * and then refreshes the header block. Every method except getHeaderBlock, getHotTopicBlock and
 * updateTab first offers the call to PatchProxy and skips its own body when accessDispatch takes
 * it.
 */
package com.sankuai.movie.movie.bookdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.Block;
import com.sankuai.movie.movie.AbstractBlockedDetailFragment;
import com.sankuai.movie.movie.bookdetail.material.BookDetailMaterialBlock;

public class BookDetailFragment extends AbstractBlockedDetailFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Defaults to -1 when the bundle has no bookId entry.
     */
    public long bookId;
    public String bookName;
    public BookDetailCommentBlock commentBlock;
    public BookDetailHeaderBlock headerBlock;
    public BookDetailMaterialBlock materialBlock;
    /**
     * Created and registered by registerRefreshReceiver; onDestroy unregisters it.
     */
    public BroadcastReceiver refreshReceiver;

    /**
     * The blocks built in addBusinessBlock take bookId and bookName as they are when that method
     * runs, so they show whatever this method stored by then.
     */
    @Override
    public final void receiveArgument(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "8a8beae51ec38d6e458dfe1a5747ab4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "8a8beae51ec38d6e458dfe1a5747ab4c");
            return;
        }
        this.bookId = bundle.getLong("bookId", -1);
        this.bookName = bundle.getString("bookName");
        registerRefreshReceiver();
    }

    private void registerRefreshReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b532eaffdead457d8a7676ff8b32ac63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b532eaffdead457d8a7676ff8b32ac63");
            return;
        }
        // Anonymous receiver that forwards every broadcast it gets to the outer fragment's
        // refresh.
        this.refreshReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, patchRedirect, false, "9a2ba62c124c09c068038253022c9c74", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, patchRedirect, false, "9a2ba62c124c09c068038253022c9c74");
                } else {
                    BookDetailFragment.this.refresh();
                }
            }
        };
        // Filters on the BookDetailRefresh action through LocalBroadcastManager, so only
        // broadcasts sent within this process reach it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.refreshReceiver, new IntentFilter("BookDetailRefresh"));
    }

    /**
     * Adds the header, comment and material blocks in that order. The host activity must be a
     * BookDetailActivity: the header block receives it by cast, which otherwise throws
     * ClassCastException.
     */
    @Override
    public final void addBusinessBlock() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "32ed8d86f32bcebcff1c20662aac7806", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "32ed8d86f32bcebcff1c20662aac7806");
            return;
        }
        this.headerBlock = new BookDetailHeaderBlock(getActivity(), this.bookId, (BookDetailActivity) getActivity());
        addBlock(this.headerBlock);
        this.commentBlock = new BookDetailCommentBlock(getContext(), this.bookId, this.bookName);
        addBlock(this.commentBlock);
        this.materialBlock = new BookDetailMaterialBlock(getContext(), this.bookId, this.bookName);
        addBlock(this.materialBlock);
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "27bee3a233e1646c353eeeddf36ca214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "27bee3a233e1646c353eeeddf36ca214");
            return;
        }
        super.refresh();
        // headerBlock is null until addBusinessBlock has run.
        if (this.headerBlock != null) {
            this.headerBlock.refresh();
        }
    }

    @Override
    public final Block getHeaderBlock() {
        // Returns null before addBusinessBlock has run.
        return this.headerBlock;
    }

    /**
     * A book page has no hot topic block and so no topic tab.
     */
    @Override
    public final Block getHotTopicBlock() {
        return null;
    }

    /**
     * Does nothing on a book page.
     */
    @Override
    public final void updateTab(boolean z, long j) {
    }

    /**
     * Returns the header's fl_movie_info view, or null while the header block does not yet exist.
     */
    @Override
    public final View getImmersionView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d23039087a8b8a7fabca0124817eb258", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d23039087a8b8a7fabca0124817eb258");
        } else if (this.headerBlock != null) {
            return this.headerBlock.findViewById(R.id.fl_movie_info);
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c2fe4791acf9626da855edcdc1caf2b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c2fe4791acf9626da855edcdc1caf2b8");
            return;
        }
        super.onDestroy();
        // The receiver is null if receiveArgument never ran, so there is then nothing to
        // unregister.
        if (this.refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.refreshReceiver);
        }
    }
}

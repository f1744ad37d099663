/*
 * Base vertical LinearLayout for a block with a title above a list container, inflated from
 * movie_block_tips; subclasses supply the rows for data of type D. setData is the entry point. It
 * hides the block for null data; otherwise it empties contentList and calls the subclass's
 * bindContent, so bindContent always starts from an empty list.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * 标题加内容列表的block
 */
public abstract class AbstractTitleListBlock<D> extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public View divider;

    public TextView title;

    public IcsLinearLayout contentList;

    public AbstractTitleListBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5623310c9a659ff82d5d91f45565652e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5623310c9a659ff82d5d91f45565652e");
        }
    }

    public AbstractTitleListBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aeb95a868f4bc5661ebb150b708441f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aeb95a868f4bc5661ebb150b708441f3");
        }
    }

    public AbstractTitleListBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "207efefb48831a6b3a51ac4a019a9b73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "207efefb48831a6b3a51ac4a019a9b73");
            return;
        }
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.hex_ffffff);
        // Orientation and background are set before inflating. attachToRoot true makes the
        // divider, title and content_list views children of this block, so the lookups below can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.movie_block_tips, this, true);

        divider = findViewById(R.id.divider);
        title = (TextView) findViewById(R.id.title);
        contentList = (IcsLinearLayout) findViewById(R.id.content_list);

    }

    public void setData(D data) {
        if(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "04dcface92085a939eb92d512d15f2a7", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "04dcface92085a939eb92d512d15f2a7");
            return;
        }
        // Returns before clearing, so on null the old rows stay in contentList but the block is
        // GONE. A later non-null call does not make the block visible again.
        if (null == data) {
            setVisibility(GONE);
            return;
        }

        contentList.removeAllViews();
        bindContent(data);
    }

    /**
     * Called only from setData in this class, with non-null data, after contentList has been
     * emptied.
     */
    public abstract void bindContent(D data);
}

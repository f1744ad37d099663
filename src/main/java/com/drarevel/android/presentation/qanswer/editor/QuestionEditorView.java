/*
 * Builds a vertical question-entry view: a white strip holding a MemberGrowthNoticeView, followed
 * by a non-editable AskAnswerEditor limited to 4 to 40 characters that reports validity changes to
 * the caller's listener. The constructor seeds the editor with the two counts through setIds, and
 * updateCounts later pushes fresh values through onDataSet. A PatchProxy redirect replaces either
 * method's body. In the constructor that happens after super, so a redirected instance keeps both
 * fields null.
 */
package com.drarevel.android.presentation.qanswer.editor;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor;
import com.drarevel.android.presentation.qanswer.view.MemberGrowthNoticeView;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuestionEditorView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MemberGrowthNoticeView editor;

    public AskAnswerEditor block;

    public QuestionEditorView(Context context, AskAnswerEditor.OnValidChangeListener mListener, long followersNum, long answersNum) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, mListener, new Long(followersNum), new Long(answersNum)}, this, changeQuickRedirect, 4657414)) {
            PatchProxy.accessDispatch(new Object[]{context, mListener, new Long(followersNum), new Long(answersNum)}, this, changeQuickRedirect, 4657414);
            return;
        }

        setOrientation(LinearLayout.VERTICAL);

        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setBackgroundColor(Color.WHITE);
        editor = new MemberGrowthNoticeView(context);
        LayoutParams lp_editor = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Margins are converted from dp so the spacing scales with screen density: 10 dp left and
        // right, 15 dp above and 7 dp below the notice view, inside the white wrapper.
        lp_editor.setMargins(DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(15.0f), DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(7.0f));

        wrapper.addView(editor, lp_editor);

        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The field may wrap over several lines because single-line mode is off; the limits and
        // listener go to the builder, and the hint asks for a question ending with a question
        // mark.
        block = new AskAnswerEditor.EditorBuilder(context).setMaxLength(40).setMinLength(4).setEditable(false).setListener(mListener).setSingleLine(false).setHint("输入你的问题，以问号结尾").build();

        block.setIds(followersNum, answersNum);

        // Added after the wrapper, so in this vertical layout the editor sits below the notice
        // strip and is given the full width.
        addView(block, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }


    public final void updateCounts(long followersNum, long answersNum)
    {
        if (PatchProxy.isSupport(new Object[]{new Long(followersNum),new Long(answersNum)}, this, changeQuickRedirect, 513523)) {
            PatchProxy.accessDispatch(new Object[]{new Long(followersNum),new Long(answersNum)}, this, changeQuickRedirect, 513523);
            return;
        }
        // Only the editor is refreshed; the third argument to onDataSet is always 0 here, while
        // the constructor passed just the two counts through setIds.
        block.onDataSet(followersNum, answersNum, 0);
    }
}

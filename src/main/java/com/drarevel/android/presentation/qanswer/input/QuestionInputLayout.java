/*
 * Wraps an editable answer editor, built with buildAnswer and limited to 5 to 2000 characters, in
 * a LinearLayout. The constructor hands the question id, member count, answer count, title and
 * topic to the editor via setData. updateCounts later refreshes only the id and the two counts
 * through onDataSet, leaving title and topic as first set. A PatchProxy redirect in either method
 * replaces its body, and in the constructor it leaves block null.
 */
package com.drarevel.android.presentation.qanswer.input;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuestionInputLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public AskAnswerEditor block;

    public QuestionInputLayout(final Context context, AskAnswerEditor.OnValidChangeListener listener, long questionId, long membersNum, long answersNum,
                               String questionTitle, String topicName) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, listener, new Long(questionId), new Long(membersNum), new Long(answersNum), questionTitle, topicName}, this, changeQuickRedirect, 13738838)) {
            PatchProxy.accessDispatch(new Object[]{context, listener, new Long(questionId), new Long(membersNum), new Long(answersNum), questionTitle, topicName}, this, changeQuickRedirect, 13738838);
            return;
        }
        // Unlike the question editor, this one is editable and built with buildAnswer rather than
        // build, with a short hint asking for an answer.
        block = new AskAnswerEditor.EditorBuilder(context).setMaxLength(2000).setMinLength(5).setEditable(true).setListener(listener).setHint("请输入回答").buildAnswer();

        block.setData(questionId, membersNum, answersNum, questionTitle, topicName);

        // The editor is this layout's only child and is added filling the parent in both
        // directions.
        addView(block, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    public final void updateCounts(long questionId, long membersNum, long answersNum)
    {
        if (PatchProxy.isSupport(new Object[]{new Long(questionId),new Long(membersNum),new Long(answersNum)}, this, changeQuickRedirect, 4074950)) {
            PatchProxy.accessDispatch(new Object[]{new Long(questionId),new Long(membersNum),new Long(answersNum)}, this, changeQuickRedirect, 4074950);
            return;
        }
        block.onDataSet(questionId, membersNum, answersNum);
    }
}

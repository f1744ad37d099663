/*
 * Wraps one answer EditorBlock in a LinearLayout. The constructor builds it with a 5 to 2000
 * character range, editable mode and an answer hint, binds the question id, answer id, type, movie
 * name and tag, and adds it to fill the page. setIds later passes new ids to the editor through
 * onBindData. editorBlock is set only on the non-redirected constructor path, which setIds relies
 * on.
 */
package com.drarevel.android.presentation.qanswer.page.answereditpage;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drarevel.android.presentation.qanswer.block.askAndAnswerEditor.EditorBlock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *
 * @code 编辑回答界面
 *
 */
public class AnswerEditPage extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  public EditorBlock editorBlock;

  public AnswerEditPage(Context context, EditorBlock.StateListener listener, long questionId, long answerId,
      long ansAskType,String movieName, String movieTag) {
    super(context);
    if (PatchProxy.isSupport(
        new Object[] { context, listener, questionId, answerId, ansAskType, movieName, movieTag },
        this, changeQuickRedirect, false, "ca9baae4d1f018611b38fc94be5848ca", 4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[] { context, listener, questionId, answerId, ansAskType, movieName, movieTag },
          this, changeQuickRedirect, false, "ca9baae4d1f018611b38fc94be5848ca");
    } else {
      editorBlock = new EditorBlock.Builder(context)
          .setMaxLength(2000)
          .setMinLength(5)
          .setEditable(true)
          .setListener(listener)
          .setHint("请输入回答")
          .buildAnswerBlock();

      editorBlock.bindWithContent(questionId, answerId, ansAskType, movieName, movieTag);
      // FrameLayout params are not LinearLayout params, so LinearLayout converts them through
      // generateLayoutParams and keeps both MATCH_PARENT sizes.
      addView(editorBlock, new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT));
    }
  }

  public final void setIds(long movieId, long askId, long ansId) {
    if (PatchProxy.isSupport(new Object[] { movieId, askId, ansId }, this, changeQuickRedirect,
        false, "0c200391ae5c0820320dc521cac170a7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { movieId, askId, ansId }, this, changeQuickRedirect,
          false, "0c200391ae5c0820320dc521cac170a7");
    } else {
      editorBlock.onBindData(movieId, askId, ansId);
    }
  }
}

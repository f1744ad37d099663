/*
 * Hosts a single question EditorBlock. The constructor builds it with a 4 to 40 character range,
 * setEditable(false), multi-line input and a hint asking for a question that ends with a question
 * mark. It then binds movieId and questionId and adds the editor to fill the page. setIds passes
 * the same pair to onBindData with 0L as the third id. Both steps use editorBlock, which is set
 * only on the non-redirected constructor path.
 */
package com.drarevel.android.presentation.qanswer.page.askeditpage;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drarevel.android.presentation.qanswer.block.askAndAnswerEditor.EditorBlock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AskEditPage extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  public EditorBlock editorBlock;

  public AskEditPage(Context context, EditorBlock.StateListener listener, long movieId,
      long questionId) {
    super(context);
    if (PatchProxy.isSupport(new Object[] { context, listener, movieId, questionId }, this,
        changeQuickRedirect, false, "cc87c9970db290d98b96cf9c6e94789b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { context, listener, movieId, questionId }, this,
          changeQuickRedirect, false, "cc87c9970db290d98b96cf9c6e94789b");
    } else {
      editorBlock = new EditorBlock.Builder(context)
          .setMaxLength(40)
          .setMinLength(4)
          .setEditable(false)
          .setListener(listener)
          .setSingleLine(false)
          .setHint("输入你的问题，以问号结尾")
          .buildAskBlock();
      editorBlock.bindQuestion(movieId, questionId);
      // As on the answer page, LinearLayout converts these FrameLayout params and keeps both
      // MATCH_PARENT sizes.
      addView(editorBlock, new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT));
    }
  }

  public final void setIds(long movieId, long questionId) {
    if (PatchProxy.isSupport(new Object[] { movieId, questionId }, this, changeQuickRedirect, false,
        "a5c0809314ce4c4ba21573b3abfd535f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { movieId, questionId }, this, changeQuickRedirect,
          false, "a5c0809314ce4c4ba21573b3abfd535f");
    } else {
      editorBlock.onBindData(movieId, questionId, 0L);
    }
  }
}

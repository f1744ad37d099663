/*
 * Extends the React Native text view with two optional behaviours whose switches are read once
 * from BoxExtensionHolder in the constructor: rich-text rendering delegated to RichTextViewHelper,
 * and trimming text to the max-line count. setText records incoming text in truncatedText and
 * lastText, then lets the helper rewrite it before display. a(CharSequence) measures with
 * StaticLayout and cuts text to the allowed lines, using truncatedText and the truncating flag as
 * state shared with setText. The prop setters update the shared MRNTextViewConfig and push the
 * changed section to the helper, while helper callbacks come back through the two forwarder
 * classes.
 */
package com.meituan.android.mrn.component.mrntextview;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.ReactTextView;
import com.meituan.android.mrn.holder.BoxExtensionHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class MRNTextView extends ReactTextView {

    // 富文本模式
    public boolean richTextEnabled;
    // 富文本处理助手
    public RichTextViewHelper textHelper;
    // 配置对象
    public MRNTextViewConfig config;

    public MRNTextView(Context context) {
        super(context);
        // Both flags are fixed at construction; config and textHelper stay null when rich text is
        // off, which is why later helper calls are null-checked.
        richTextEnabled = BoxExtensionHolder.getInstance().isRichTextEnabled();
        truncationEnabled = BoxExtensionHolder.getInstance().isTruncationEnabled();
        if (richTextEnabled) {
            config = new MRNTextViewConfig();
            // The helper must exist before callbacks are bound, since bindHelperCallbacks returns
            // early when it is null.
            initHelper();
            bindHelperCallbacks();
        }
    }

    // 初始化文本处理助手
    private void initHelper() {
        textHelper = new RichTextViewHelper(this);
    }

    // 绑定助手回调事件
    private void bindHelperCallbacks() {
        if (textHelper == null) return;

        // Each forwarder holds this view and calls back through the static forward methods into
        // the private dispatch methods, which hand the event back to the helper.
        textHelper.setActionListener(new PrimaryEventForwarder(this));
        textHelper.setListener(new SecondaryEventForwarder(this));
    }

    private void dispatchSecondaryEvent(String s, String t) {
        if (textHelper != null) {
            textHelper.dispatchClickableTextPress(s, t);
        }
    }

    private void dispatchPrimaryEvent(String s, String t) {
        if (textHelper != null) {
            textHelper.dispatchBubbleMenuAction(s, t);
        }
    }

    public boolean truncationEnabled;

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text arriving while truncating is set is not recorded, so truncatedText keeps the source
        // text that truncateTextByLines is working from.
        if (truncationEnabled && !truncating.get()) {
            truncatedText.set(text);
        }
        if (richTextEnabled && textHelper != null &&
            textHelper.isRichTextEnabled()) {
            if (!TextUtils.isEmpty(text)) {
                // lastText keeps the unrendered input so setRichTextRenderingEnabled can run
                // rendering again later.
                lastText = text;

                // 使用处理器渲染富文本
                CharSequence renderedText = textHelper.processRichText(text);
                // Identity comparison: the helper returns the same instance when it made no
                // change; both branches go to super and differ only in which sequence is shown.
                if (renderedText != text) {
                    super.setText(renderedText, type);
                } else {
                    super.setText(text, type);
                }
            } else {
                super.setText(text, type);
            }
            if (textHelper != null) {
                // The action-mode callback is applied again after every text change in rich mode,
                // as well as in onAttachedToWindow.
                textHelper.ensureActionModeCallback();
            }
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public void setText(ReactTextUpdate textUpdate) {
        if (truncationEnabled) {
            float left = textUpdate.getPaddingLeft();
            float top = textUpdate.getPaddingTop();
            float right = textUpdate.getPaddingRight();
            float bottom = textUpdate.getPaddingBottom();
            // A padding of -1 means unset; only when all four sides are set is padding applied
            // here, floored to whole pixels (7.8 becomes 7), because truncateTextByLines subtracts
            // the current padding from the width.
            if (left != -1 && top != -1 && right != -1 && bottom != -1) {
                this.setPadding((int) Math.floor(left), (int) Math.floor(top), (int) Math.floor(right),
                                (int) Math.floor(bottom));
            }
            // A fresh update from React drops the stored text, so the next truncation measures the
            // new content.
            truncatedText.set(null);
        }
        super.setText(textUpdate);
    }

    public boolean ellipsizeSupportWordWrapping = false;

    public void setEllipsizeSupportWordWrapping(boolean ellipsizeSupportWordWrapping) {
        this.ellipsizeSupportWordWrapping = ellipsizeSupportWordWrapping;
        // Mirrors the flag into the config section the helper reads, when that section exists.
        if(richTextEnabled && config != null && config.wordWrapping != null) {
            config.wordWrapping.supportWordWrapping = ellipsizeSupportWordWrapping;
        }
    }

    public boolean a() {
        return ellipsizeSupportWordWrapping;
    }

    /**
     * truncating is true only while truncateTextByLines runs and is reset in the finally block of
     * a; truncatedText holds the longest text seen since the last ReactTextUpdate.
     */
    public AtomicBoolean truncating = new AtomicBoolean(false);
    public AtomicReference<CharSequence> truncatedText = new AtomicReference<>();

    /**
     * With truncation enabled, the line-by-line path's result is returned directly; if it throws,
     * the error is logged and the simpler layout below runs instead. The finally block clears
     * truncating on every path.
     */
    public CharSequence a(CharSequence text) {
        try {
            if (truncationEnabled) {
                return truncateTextByLines(text);
            }
        } catch (Throwable t) {
            FLog.e("MRNTextView", t.toString());
        } finally {
            truncating.set(false);
        }
        // With no width yet nothing can be measured, so the text is returned unchanged.
        if (getWidth() <= 0) {
            return text;
        }
        StaticLayout staticLayout;
        // This fallback layout ignores padding and line spacing and has no line limit, so every
        // line is counted.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), getWidth());
            staticLayout = builder.build();
        } else {
            staticLayout = new StaticLayout(text, getPaint(), getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
                                            getIncludeFontPadding());
        }

        int maxLineNum = getMaxLines();
        int realLineNum = staticLayout.getLineCount();
        // A max-lines value of 0 or less means no limit. Example: maxLines 2 and a 4-line layout
        // cut the text at the end offset of line index 1.
        if (maxLineNum > 0 && maxLineNum < realLineNum) {
            int maxLineOffset = staticLayout.getLineEnd(maxLineNum - 1);
            return text.subSequence(0, maxLineOffset);
        }
        return text;
    }

    private CharSequence truncateTextByLines(CharSequence text) {
        // Measured width is used when available, falling back to getWidth.
        int layoutWidth = getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth();
        if (layoutWidth <= 0) {
            return text;
        }
        int layoutContentWidth = layoutWidth - getPaddingLeft() - getPaddingRight();
        int layoutMaxLines = getMaxLines();
        // Integer.MAX_VALUE is the line limit TextView holds when none is set, so such text is
        // never trimmed here.
        if (layoutContentWidth <= 0 || layoutMaxLines <= 0 || layoutMaxLines == Integer.MAX_VALUE) {
            return text;
        }
        // Keeps the longest text seen, so text that was already cut and fed back in is measured
        // again from the fuller version.
        if (truncatedText.get() == null || text.length() > truncatedText.get().length()) {
            truncatedText.set(text);
        }
        text = truncatedText.get();

        truncating.set(true);
        TextPaint textPaint = getPaint();
        StaticLayout staticLayout = null;
        // 多行时需判断是否真需要截断
        boolean shouldTruncate = true;
        // For a single line no full layout is built and lastLineStart stays 0, so the whole text
        // is fitted onto one line.
        if (layoutMaxLines > 1) {
            staticLayout = createLayout(text, 0, text.length(), textPaint, layoutContentWidth, layoutMaxLines);
            int realLineNum = staticLayout.getLineCount();
            if (realLineNum <= layoutMaxLines
                    && (realLineNum != layoutMaxLines
                        || staticLayout.getLineEnd(layoutMaxLines - 1) >= text.length())) {
                shouldTruncate = false;
            }
        }
        // 单行或多行末行需要截断
        if (!shouldTruncate) {
            return text;
        }

        // 获取最后一行的起始bound
        int lastLineStart = 0;
        if (staticLayout != null) {
            lastLineStart = staticLayout.getLineStart(layoutMaxLines - 1);
        }
        // 整行布局，找到最大bound点就是省略号起始位置
        StaticLayout lineLayout = createLayout(text.subSequence(lastLineStart, text.length()), 0,
                                               text.length() - lastLineStart, textPaint,
                                               Integer.MAX_VALUE, 1);
        int lineBreakPoint = 0;
        // Starting at the offset nearest the content width, steps back until a prefix fits;
        // lineBreakPoint stays 0 if none does. Example: width 300, offset 42 at x=305, offset 41
        // at x=298 gives 41.
        for (int offset = lineLayout.getOffsetForHorizontal(0, layoutContentWidth); offset > 0; offset--) {
            float lineWidth = lineLayout.getPrimaryHorizontal(offset);
            if (lineWidth <= layoutContentWidth) {
                lineBreakPoint = offset;
                break;
            }
        }
        // Converted back into an offset in the full text; if it already reaches the end, the text
        // is returned whole.
        int breakBound = lastLineStart + lineBreakPoint;
        if (breakBound < text.length()) {
            text = text.subSequence(0, breakBound);
        }
        return text;
    }

    /**
     * Builds a layout from this view's spacing, padding, break and hyphenation settings; below API
     * 23 the constructor takes no line limit, so all lines are laid out.
     */
    private StaticLayout createLayout(CharSequence text, int start, int len, TextPaint paint, int width, int maxLine) {
        if (Build.VERSION.SDK_INT >= 23) {
            return StaticLayout.Builder.obtain(text, start, len, paint, width)
                       .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                       .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                       .setIncludePad(getIncludeFontPadding())
                       .setBreakStrategy(getBreakStrategy())
                       .setHyphenationFrequency(getHyphenationFrequency())
                       .setMaxLines(maxLine)
                       .build();
        } else {
            return new StaticLayout(text, start, len, paint, width, Layout.Alignment.ALIGN_NORMAL,
                                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Selection changes reach the helper only in rich mode.
        if (richTextEnabled && textHelper != null) {
            textHelper.onSelectionChanged(selStart, selEnd);
        }
    }

    /**
     * 设置是否启用文本选择
     */
    public void setTextSelectionEnabled(boolean enabled) {
        // Updates the stored selection flag, then resends the whole selection section to the
        // helper.
        if (config != null && config.textSelection != null) {
            config.textSelection.enabled = enabled;
        }
        if (config != null && textHelper != null) {
            textHelper.setSelectionConfig(config.textSelection);
        }
    }

    /**
     * 设置选中文本背景色
     */
    public void setSelectionHighlightColor(int color) {
        if (config != null && config.textSelection != null) {
            config.textSelection.highlightColor = color;
        }
        if (textHelper != null) {
            textHelper.setHighlightColor2(color);
        }
    }

    /**
     * 设置是否开启富文本渲染
     */
    public void setRichTextRenderingEnabled(boolean enabled) {
        if (config != null && config.richText != null) {
            config.richText.enabled = enabled;
        }
        if (config != null && textHelper != null) {
            textHelper.setRichTextConfig(config.richText);
        }
        // setText(CharSequence) reaches the overridden setText with a buffer type, so lastText
        // runs through processRichText again with the new config.
        if (enabled && !TextUtils.isEmpty(lastText)) {
            // 触发重新渲染
            setText(lastText);
        }
    }

    /**
     * 更新富文本配置数据
     */
    public void setRichTextData(Map<String, String> map, int start, int end, String textColor) {
        // The arguments are stored as named in the config: start as imageWidth, end as
        // imageHeight, textColor as placeholderText. The image map contents are replaced only when
        // the map object exists.
        if (config != null && config.richText != null) {
            if (config.richText.imageMap != null) {
                config.richText.imageMap.clear();
                config.richText.imageMap.putAll(map);
            }
            config.richText.imageWidth = start;
            config.richText.imageHeight = end;
            config.richText.placeholderText = textColor;
            if (textHelper != null) {
                textHelper.setRichTextConfig(config.richText);
            }
        }
    }

    /**
     * 更新部分文本可点击配置
     */
    public void setClickableTextConfig(List<MRNTextViewConfig.ClickableTextConfig> text) {
        // Replaces the list contents in place; a null argument just empties it.
        if (config != null && config.richText != null) {
            if (config.richText.clickableConfigs != null) {
                config.richText.clickableConfigs.clear();
                if (text != null) {
                    config.richText.clickableConfigs.addAll(text);
                }
            }
            if (textHelper != null) {
                textHelper.setRichTextConfig(config.richText);
            }
        }
    }

    /**
     * 动作菜单配置
     */
    public void setCustomMenuConfig(ReadableMap map) {
        // Parsed before the null checks, so it is built even when neither config nor helper exists
        // to receive it.
        MRNTextViewConfig.ActionModeConfig actionModeConfig = MRNTextViewConfig.ActionModeConfig.fromReadableMap(map,
                                                                                                                getContext());
        if (config != null) {
            config.actionMode = actionModeConfig;
        }
        if (textHelper != null) {
            textHelper.applyActionModeConfig(actionModeConfig);
        }
    }

    public MRNTextViewConfig getConfig() {
        return config;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (richTextEnabled && textHelper != null) {
            textHelper.ensureActionModeCallback();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Last non-empty text passed to setText in rich mode, kept before rendering.
     */
    public CharSequence lastText;

    /**
     * Static bridges let the forwarder classes reach the private dispatch methods.
     */
    public static void forwardPrimaryEvent(MRNTextView textView, String s, String t) {
        textView.dispatchPrimaryEvent(s, t);
    }

    public static void forwardSecondaryEvent(MRNTextView textView, String s, String t) {
        textView.dispatchSecondaryEvent(s, t);
    }
}

/*
 * Turns a TextView's text into rich text: regex markers are replaced by inline image spans and by
 * styled clickable spans, and taps, bubble-menu choices and per-line layout measurements are
 * reported to JavaScript as events. processRichText is the entry point. Text without image markers
 * gets its clickable spans at once. Text with image markers keeps the built text in pendingText
 * while images load, and finishImageProcessing applies clickable spans, sets the text and posts
 * the layout event once every started load has either finished or failed. Selection and
 * bubble-menu settings act on the same TextView, and menu choices go back out through
 * ActionListener.
 */
package com.meituan.android.mrn.component.mrntextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.android.mrn.component.mrntextview.MRNTextViewConfig.ActionModeConfig;
import com.meituan.android.mrn.component.mrntextview.MRNTextViewConfig.ClickableTextConfig;
import com.meituan.android.mrn.component.mrntextview.MRNTextViewConfig.RichTextConfig;
import com.meituan.android.mrn.component.mrntextview.MRNTextViewConfig.TextSelectionConfig;
import com.meituan.android.mrn.component.mrntextview.RichTextSpans.ConfigClickableSpan;
import com.meituan.android.mrn.component.mrntextview.RichTextSpans.DashedUnderlineSpan;
import com.meituan.android.mrn.component.mrntextview.RichTextSpans.TextImageSpan;
import com.meituan.android.mrn.device.DeviceInfoRecorderImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.squareup.picasso.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoDrawableTarget;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.SizeReadyCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Rich text class for MRNTextView - handles [placeholder] text, clickable marks and image display
 */
public final class RichTextViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marker regex, image map, image size and clickable styles. It stays null when the constructor
     * gets a TextView whose context is not a ReactContext, and most methods then return early.
     */
    public RichTextConfig config;
    public TextView textView;
    public ReactContext reactContext;
    public Context context;
    // Pre-compiled URL pattern
    public static final Pattern URL_PATTERN = Pattern.compile(
            "^(https?)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);
    //text 框连续中事件回调
    public ClickListener listener;
    //事件 截流
    public ActionModeConfig actionModeConfig;
    public ActionListener actionListener;
    public ActionMode.Callback actionModeCallback;
    //开放 选中文字 功能
    public TextSelectionConfig selectionConfig;
    /**
     * Normalized selection highlight colour, with -1 meaning none has been set. onSelectionChanged
     * does nothing while it is still -1.
     */
    public int highlightColor = -1;
    // Image loading state management
    public boolean hasPendingImages = false;
    /**
     * Builder holding the text whose images are loading. Load callbacks compare their own builder
     * with it, so once it is replaced or set to null, results from older loads no longer count.
     */
    public SpannableStringBuilder pendingText = null;
    /**
     * pendingImageCount is the number of loads started for pendingText, and loadedImageCount
     * counts loads that have ended, whether they succeeded or failed. Processing finishes when the
     * second number reaches the first.
     */
    public int pendingImageCount = 0;
    public int loadedImageCount = 0;
    //todo 布局层级 event
    public boolean layoutEventSent = false;

    /**
     * Sets up the helper only when the view's context is a ReactContext. Otherwise the view, both
     * contexts, config, selectionConfig and actionModeConfig stay null, and the null checks in
     * later methods turn them into logged no-ops.
     */
    public RichTextViewHelper(TextView textView) {
        if (textView.getContext() != null && textView.getContext() instanceof ReactContext) {
            this.textView = textView;
            this.context = textView.getContext();
            this.config = new RichTextConfig();
            this.reactContext = (ReactContext) textView.getContext();
            this.selectionConfig = new TextSelectionConfig();
            this.actionModeConfig = new ActionModeConfig();
        } else {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "init, textView is null");
            this.textView = null;
            this.context = null;
            this.reactContext = null;
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setRichTextConfig(RichTextConfig config) {
        // A null config is replaced with a default RichTextConfig, so later code can read config
        // fields.
        this.config = (config != null) ? config : new RichTextConfig();
    }

    /**
     * Two outcomes are possible. With image markers it returns the input unchanged and delivers
     * the finished text later through textView.setText. Without them it returns a builder that
     * already carries clickable spans and posts the layout event. The caller must therefore show
     * whatever this returns and expect a later replacement when images are pending.
     */
    public CharSequence processRichText(CharSequence text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        if (hasImageMarkers(ssb)) {
            // Mark as having pending images and store the text for later processing
            hasPendingImages = true;
            pendingText = ssb;
            pendingImageCount = 0;
            loadedImageCount = 0;
            // The image spans are built synchronously here, but the images themselves arrive
            // through Picasso callbacks that eventually call finishImageProcessing.
            processImageMarkers(ssb);
            // Return the original text for now, it will be updated asynchronously
            return text;
        } else {
            // Loads still running for an earlier text no longer update the view.
            pendingText = null;
            processClickableMarkers(ssb);
        }
        dispatchLayoutEvent();

        return ssb;
    }
    
    /**
     * Create placeholder drawable image
     */
    private Drawable createPlaceholderDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        if (config != null) {
            drawable.setBounds(0, 0, config.imageWidth, config.imageHeight);
        } else {
            drawable.setBounds(0, 0, 50, 50);
        }
        return drawable;
    }

    /**
     * Check if there is an image span at specified position with boundary validation
     */
    private boolean hasImageSpanAt(SpannableStringBuilder ssb, int start, int end) {
        ImageSpan[] spans = ssb.getSpans(start, end, ImageSpan.class);
        if (spans != null && spans.length > 0) {
            // Check if we have TextImageSpan at this position
            return spans[spans.length - 1] instanceof TextImageSpan;
        }
        return false;
    }

    /**
     * Returns true as soon as one match has a capture group whose key maps to a non-empty path in
     * imageMap. With the default pattern, "Hi [smile]!" gives the key "smile". Matches whose key
     * has no image, patterns with no group and invalid patterns all give false.
     */
    private boolean hasImageMarkers(SpannableStringBuilder ssb) {
        if (config == null) {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "hasImageMarkers call, null check fail");
            return false;
        }
        String text = ssb.toString();
        // A configured placeholderText is used as the regex itself, and its group 1 is the image
        // key.
        String regex = (config != null && !TextUtils.isEmpty(config.placeholderText)) ? config.placeholderText : "\\[([^\\]]+)\\]";
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            while (matcher != null && matcher.find()) {
                if (matcher.groupCount() > 0) {
                    String key = matcher.group(1);
                    String imagePath = "";
                    if (config.imageMap != null) {
                        imagePath = config.imageMap.get(key);
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        return true;
                    }
                }
            }
        } catch (PatternSyntaxException e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "hasImageMarkers: Invalid regex pattern: " + regex);
        }
        return false;
    }

    /**
     * Replaces each image marker with one space carrying a placeholder TextImageSpan, then starts
     * one image load per replaced marker. Each load callback later swaps in the real drawable at
     * the marker's updated position.
     */
    private void processImageMarkers(SpannableStringBuilder ssb) {
        if (config == null || context == null) {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "processImageMarkers: null check failed");
            finishImageProcessing();
            return;
        }
        String text = ssb.toString();
        String regex = (config != null && !TextUtils.isEmpty(config.placeholderText)) ? config.placeholderText : "\\[([^\\]]+)\\]";
        Pattern pattern = null;
        try {
            pattern = Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "processImageMarkers: Invalid regex pattern: " + regex);
            finishImageProcessing();
            return;
        }
        Matcher matcher = pattern.matcher(text);
        List<TextMarker> markers = new ArrayList<>();
        while (matcher != null && matcher.find()) {
            if (matcher.groupCount() > 0) {
                // Offsets come from the unmodified string, so the ones after an edit have to be
                // shifted by hand once the text shrinks.
                markers.add(new TextMarker(matcher.start(), matcher.end(), matcher.group(1)));
            }
        }
        // Initialize loading state and create placeholders first
        boolean hasValidMarkers = false;
        pendingImageCount = 0;
        //todo 逆序替换 placeholder
        for (int i = markers.size() - 1; i >= 0; i--) {
            TextMarker marker = markers.get(i);
            if (marker != null) {
                String label = marker.text;
                String imagePath = "";
                if (config.imageMap != null) {
                    imagePath = config.imageMap.get(label);
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    hasValidMarkers = true;
                    pendingImageCount++;
                    int markerLength = marker.end - marker.start;
                    // Create placeholder drawable
                    Drawable placeholder = createPlaceholderDrawable();
                    TextImageSpan placeholderSpan = new TextImageSpan(placeholder, ImageSpan.ALIGN_BASELINE, label, imagePath);
                    ssb.replace(marker.start, marker.end, " ");
                    marker.end = marker.start + 1;
                    // Later markers have already been cut to one character, so they all move left
                    // by the same amount and keep a length of 1.
                    for (int j = markers.size() - 1; j > i; j--) {
                        TextMarker m = markers.get(j);
                        if (m != null) {
                            m.start = m.start - markerLength + 1; m.end = m.start + 1;
                        }
                    }
                    // Apply placeholder immediately to avoid blank space
                    ssb.setSpan(placeholderSpan, marker.start, marker.start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        
        // If no valid image markers found, complete processing immediately
        if (!hasValidMarkers) {
            finishImageProcessing();
            return;
        }
        
        // Counting is reset before any load starts, so a callback that fires synchronously still
        // counts toward the current text.
        loadedImageCount = 0;

        // Load the image of every placeholder
        for (int i = markers.size() - 1; i >= 0; i--) {
            TextMarker marker = markers.get(i);
            if (marker != null) {
                String label = marker.text;
                String imagePath = "";
                if (config.imageMap != null) {
                    imagePath = config.imageMap.get(label);
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    loadImage(context, imagePath, new PicassoDrawableTarget() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed load still counts toward completion. Without this,
                            // finishImageProcessing would never run and the text would never be
                            // set.
                            super.onLoadFailed(e, errorDrawable);
                            com.facebook.common.logging.FLog.e("MRNTextViewUtils",  "RichTextProcessor: loadImage Fail ");
                            if (ssb == pendingText) {
                                onImageLoaded();
                            }
                        }

                        @Override
                        public void getSize(SizeReadyCallback cb) {
                            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "RichTextProcessor: getSize");
                            if (RichTextViewHelper.this.config != null) {
                                if ( RichTextViewHelper.this.config.imageWidth > 0 && RichTextViewHelper.this.config.imageHeight > 0 && cb != null) {
                                    cb.onSizeReady(RichTextViewHelper.this.config.imageWidth, RichTextViewHelper.this.config.imageHeight);
                                } else {
                                    super.getSize(cb);
                                }
                            } else {
                                super.getSize(cb);
                            }
                        }

                        @Override
                        public void onResourceReady(PicassoDrawable loadedDrawable, Picasso.LoadedFrom from) {
                            super.onResourceReady(loadedDrawable, from);
                            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "RichTextProcessor: onResourceReady call ");
                            // The drawable is put into this callback's own builder even when that
                            // builder has been superseded. Only the completion count depends on it
                            // still being pendingText.
                            replaceImagePlaceholder(loadedDrawable, ssb, marker);
                            // Image loading completed
                            if (ssb == pendingText) {
                                onImageLoaded();
                            }
                        }
                    });
                }
            }
        }
    }
    
    /**
     * Called when an image load is completed
     */
    private void onImageLoaded() {
        loadedImageCount++;
        com.facebook.common.logging.FLog.i("MRNTextViewUtils", "Image load complete " + loadedImageCount + "/" + pendingImageCount);
        
        // Uses >= rather than ==, so a callback arriving after the count is reached still calls
        // finishImageProcessing again. That second call finds pendingText null and only posts the
        // layout event.
        if (loadedImageCount >= pendingImageCount) {
            finishImageProcessing();
        }
    }
    
    /**
     * Complete image processing and update TextView
     */
    private void finishImageProcessing() {
        com.facebook.common.logging.FLog.i("MRNTextViewUtils", "All images processed, updating TextView");
        hasPendingImages = false;
        
        // Process clickable markers and update TextView
        if (pendingText != null) {
            processClickableMarkers(pendingText);
            if (textView != null) {
                textView.setText(pendingText);
            }
            pendingText = null;
        }
        // Dispatch layout event after all image processing is complete
        dispatchLayoutEvent();
    }

    /**
     * Swaps the placeholder at marker.start for a span holding the loaded drawable, sized in
     * pixels from the configured dp values. If the range is out of bounds or no longer holds a
     * TextImageSpan, the update is skipped without changing the text.
     */
    private void replaceImagePlaceholder(Drawable drawable, SpannableStringBuilder ssb, TextMarker marker) {
        if (drawable == null || marker == null || ssb == null) return;
        if (config != null) {
            drawable.setBounds(0, 0, dpToPx(config.imageWidth), dpToPx(config.imageHeight));
        } else {
            drawable.setBounds(0, 0, 50, 50);
        }
        TextImageSpan drawableSpan = new TextImageSpan(drawable, ImageSpan.ALIGN_BASELINE, marker.text, "");
        // Validate span position conditions
        if (marker.start < 0 || marker.end > ssb.length()) {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "Invalid span position, start: " + marker.start + ", end: " + marker.end + ", length: " + ssb.length());
            return;
        }
        
        // Check if position has been modified during drawable loading
        if (!hasImageSpanAt(ssb, marker.start, marker.end)) {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "Position has been modified, skip image update");
            return;
        }
        
        try {
            // Remove existing TextImageSpan (if any)
            ImageSpan[] existingSpans = ssb.getSpans(marker.start, marker.start + 1, ImageSpan.class);
            // Removes only the first TextImageSpan found, then adds the new one over the same
            // single character.
            for (ImageSpan span : existingSpans) {
                if (span instanceof TextImageSpan) {
                    ssb.removeSpan(span);
                    break;
                }
            }
            // Set new TextImageSpan
            ssb.setSpan(drawableSpan, marker.start, marker.start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "Index out of bounds when updating image span: " + e.getMessage());
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 18 dp at density
     * 2.75 is 49.5 + 0.5, which gives 50 px. It returns 0 when display metrics are unavailable.
     */
    private int dpToPx(float dp) {
        if (context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
        } else {
            return 0;
        }
    }

    /**
     * The inverse of dpToPx, without rounding. It returns 0 when display metrics are unavailable.
     */
    public float pxToDp(float px) {
        if (context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            return (px / context.getResources().getDisplayMetrics().density);
        } else {
            return 0;
        }
    }

    /**
     * Replaces each clickable marker that has a matching style with its bare label and marks that
     * label with a ConfigClickableSpan. Markers without a style are left as written.
     * processClickableSpans then turns every ConfigClickableSpan in the builder into drawable,
     * tappable spans.
     */
    private void processClickableMarkers(SpannableStringBuilder ssb) {
        if (config == null || ssb == null) {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "processClickableMarkers call, null check fail");
            return;
        }
        String text = ssb.toString();
        // The pattern is read from a static field on MRNTextViewManager, so it is shared by every
        // view. Its group 1 must be the label.
        String regex = (!TextUtils.isEmpty(MRNTextViewManager.mClickableTextRegex)) ? MRNTextViewManager.mClickableTextRegex : "\\{\\{\\{([^}]+)\\}\\}\\}";
        Pattern pattern;
        try {
            pattern = Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "processClickableMarkers: Invalid regex pattern: " + regex);
            return;
        }
        Matcher matcher = pattern.matcher(text);
        List<TextMarker> markers = new ArrayList<>();
        while (matcher != null && matcher.find()) {
            if (matcher.groupCount() > 0) {
                markers.add(new TextMarker(matcher.start(), matcher.end(), matcher.group(1)));
            }
        }
        // Reverse traversal: replace from the end position to avoid offset interference
        for (int i = markers.size() - 1; i >= 0; i--) {
            TextMarker marker = markers.get(i);
            if (marker != null) {
                String label = marker.text;
                ClickableTextConfig style = findClickableStyle(label);
                if (style != null) {
                    ssb.replace(marker.start, marker.end, label);
                    ssb.setSpan(new ConfigClickableSpan(style), marker.start, marker.start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        processClickableSpans(ssb);
    }

    /**
     * Returns the first clickable config whose text equals the label exactly, so when two configs
     * share a text, the first one wins.
     */
    private ClickableTextConfig findClickableStyle(String label) {
        if (config == null) {
            return null;
        }
        for (ClickableTextConfig item : config.clickableConfigs) {
            if (item.text != null && item.text.equals(label)) return item;
        }
        return null;
    }

    /**
     * Replaces each ConfigClickableSpan with real spans over the same range, then installs
     * LinkMovementMethod so that taps on ClickableSpans reach their onClick.
     */
    private void processClickableSpans(SpannableStringBuilder ssb) {
        if (ssb == null || textView == null) {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "processClickableSpans call, null check fail");
            return;
        }
        //获取所有ConfigClickableSpan
        ConfigClickableSpan[] cSpans = ssb.getSpans(0, ssb.length(), ConfigClickableSpan.class);
        for (ConfigClickableSpan span : cSpans) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            final ClickableTextConfig style = span.getConfig();
            if (style != null) {
                DeviceInfoRecorderImpl.getInstance();
                // A positive underlineStyle adds a DashedUnderlineSpan. Style 1 uses a fixed
                // pattern of 20 with a zero gap, and any other positive value uses the configured
                // dash length and gap.
                if (style.underlineStyle > 0) {
                    final float[] dashPattern;
                    if (style.underlineStyle == 1) {
                        dashPattern = new float[]{20f, 0f};
                    } else {
                        dashPattern = new float[]{style.dashLength, style.dashGap};
                    }
                    DashedUnderlineSpan underlineSpan = new DashedUnderlineSpan(style.underlineColor, style.underlineWidth, dashPattern, style.underlineOffset,style.highlightColor);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // 获取文本内容
                            if (ssb != null && start >= 0 && end <= ssb.length() && start < end) {
                                CharSequence clickedText = ssb.subSequence(start, end);
                                if (clickedText != null) {
                                    String text = clickedText.toString();
                                    notifyClickListener(text, style.clickData);
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false); // Disable default underline
                        }
                    };
                    ssb.removeSpan(span);
                    ssb.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // 获取文本内容
                            if (ssb != null && start >= 0 && end <= ssb.length() && start < end) {
                                CharSequence clickedText = ssb.subSequence(start, end);
                                if (clickedText != null) {
                                    String text = clickedText.toString();
                                    notifyClickListener(text, style.clickData);
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (ds != null) {
                                ds.setColor(style.highlightColor);
                                ds.setUnderlineText(false); // Disable default underline
                            }
                        }
                    };
                    ssb.removeSpan(span);
                    ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Taps are only passed on to the listener. Nothing else happens on the device.
     */
    private void notifyClickListener(String text, String clickData) {
        //todo 目前仅通过JS交互回调点击回色算的风格样式，并没有在本地直接执行
        if (this.listener != null) {
            this.listener.onClickableTextPress(text, clickData);
        }
    }

    /**
     * Check if rich text config is enabled
     */
    public boolean isRichTextEnabled() {
        return config != null && config.enabled;
    }

    /**
     * Dispatch bubble menu action event to JS
     *
     * @param action        The action ID
     * @param selectedText  The selected text
     */
    public void dispatchBubbleMenuAction(String action, String selectedText) {
        if (reactContext == null || textView == null) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "EventDispatcher,dispatchBubbleMenuAction  null check fail");
            return;
        }
        try {
            WritableMap event = Arguments.createMap();
            event.putString("action", action);
            event.putString("selectedText", selectedText);
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                    textView.getId(),
                    "topBubbleMenuAction",
                    event);
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "EventDispatcher: Failed to dispatch bubble menu action");
        }
    }
    
    /**
     * Dispatch clickable text press event to JS
     *
     * @param text      The clicked text content
     * @param clickData The click data information
     */
    public void dispatchClickableTextPress(String text, String clickData) {
        if (reactContext == null || textView == null) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "EventDispatcher,dispatchClickableTextPress  null check fail");
            return;
        }
        try {
            WritableMap event = Arguments.createMap();
            event.putString("text", text);
            // clickData is left out of the event when it is null or empty, rather than being sent
            // as an empty string.
            if (clickData != null && !clickData.isEmpty()) {
                event.putString("clickData", clickData);
            }
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                    textView.getId(),
                    "topClickableTextPress",
                    event);
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "EventDispatcher: Failed to dispatch clickable text press ");
        }
    }

    private void loadImage(Context context, String path, PicassoDrawableTarget lt) {
        com.facebook.common.logging.FLog.i("MRNTextViewUtils", "loadImage: imagePath is : " + path);
        if (!TextUtils.isEmpty(path)) {
            Matcher matcher = URL_PATTERN.matcher(path);
            boolean http = matcher != null ? matcher.matches() : false;
            Uri uri = Uri.parse(path);
            RequestCreator rq = null;
            // Only absolute http or https URLs go through Picasso.with. Any other path, such as a
            // local or bundled resource, takes the other request builder.
            if (http) {
                com.facebook.common.logging.FLog.i("MRNTextViewUtils", "loadImage by http");
                rq = Picasso.with(context).load(uri);
            } else {
                rq = com.meituan.android.mrn.utils.LocalImageRequests.load(context, uri);
            }
            if (rq != null) {
                // Both request paths use the SOURCE disk-cache strategy.
                rq.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                rq.into(lt);
            }
        }
    }

    /**
     * Replaces the selection settings, with null turning into defaults. It then enables or
     * disables selection, and applies the highlight colour only when it is not the -1 sentinel.
     */
    public void setSelectionConfig(TextSelectionConfig config) {
        this.selectionConfig = config != null ? config : new TextSelectionConfig();
        this.setSelectionEnabled(this.selectionConfig.enabled);
        if (this.selectionConfig.highlightColor != -1) {
            this.setHighlightColor2(this.selectionConfig.highlightColor);
        }
    }

    /**
     * Turning selection on makes the view selectable, long-clickable and focusable. Turning it off
     * also removes the long-click listener and the custom action-mode callback, so
     * applyActionModeConfig or ensureActionModeCallback must run again before the bubble menu
     * comes back.
     */
    private void setSelectionEnabled(boolean enabled) {
        if (textView == null || selectionConfig == null) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "setSelectionEnabled,  null check fail");
            return;
        }
        selectionConfig.enabled = enabled;
        if (enabled) {
            textView.setTextIsSelectable(true);
            textView.setLongClickable(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            // setRevealOnFocusHint is only available from Android O (API level 26)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textView.setRevealOnFocusHint(false);
            }
        } else {
            // Disable text selection and the custom action mode
            textView.setTextIsSelectable(false);
            textView.setLongClickable(false);
            textView.setOnLongClickListener(null);
            textView.setCustomSelectionActionModeCallback(null);
        }
    }

    /**
     * Stores the raw colour in selectionConfig, keeps the normalized value in the helper field and
     * applies it to the view. It redraws at once only when a selection is showing.
     */
    public void setHighlightColor2(int highlightColor) {
        if (textView == null || selectionConfig == null) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "setHighlightColor,  null check fail");
            return;
        }
        selectionConfig.highlightColor= highlightColor;
        this.highlightColor = selectionConfig.getNormalizedColor();
        textView.setHighlightColor(this.highlightColor);
        if (textView.hasSelection()) {
            textView.invalidate();
        }
    }

    /**
     * The colour is applied again in a posted runnable, after the view has finished handling the
     * selection change. Nothing happens while selection is disabled or no colour has been set.
     */
    public void onSelectionChanged(int selStart, int selEnd) {
        if (textView == null || selectionConfig == null) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "onSelectionChanged,  null check fail");
            return;
        }
        if (selectionConfig.enabled && this.highlightColor != -1) {
            // Apply highlight color only after selection UI changes are complete
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView != null) {
                        textView.setHighlightColor(highlightColor);
                    }
                }
            });
        }
    }

    public void setActionListener(ActionListener l) {
        this.actionListener = l;
    }

    /**
     * The callback object is created once and reused across later configs, because its methods
     * read the current actionModeConfig field each time. Setting it is posted to the view, while
     * clearing it happens at once.
     */
    public void applyActionModeConfig(ActionModeConfig cfg) {
        if (textView == null) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils","applyConfig, actionModeConfig, null check faied");
            return;
        }
        this.actionModeConfig = cfg != null ? cfg : new ActionModeConfig();
        if (this.actionModeConfig.hasItems()) {
            if (this.actionModeCallback == null) {
                this.actionModeCallback = createActionModeCallback();
            }
            // Set the callback asynchronously on the view
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView != null) {
                        textView.setCustomSelectionActionModeCallback(actionModeCallback);
                    }
                }
            });
        } else {
            // No bubble menu items configured, restore default system selection menu
            textView.setCustomSelectionActionModeCallback(null);
            this.actionModeCallback = null;
        }
    }

    /**
     * Re-apply the custom ActionMode callback if one is configured.
     */
    public void ensureActionModeCallback() {
        // Posts the existing callback again only when menu items are configured and
        // applyActionModeConfig has already created it. It never creates one.
        if (textView == null) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils","ensureActionModeCallback, null check faied");
            return;
        }
        if (actionModeConfig != null && actionModeConfig.hasItems() && actionModeCallback != null) {
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView != null) {
                        textView.setCustomSelectionActionModeCallback(actionModeCallback);
                    }
                }
            });
        }
    }

    /**
     * Returning false from onCreateActionMode or onPrepareActionMode leaves the system's default
     * menu in charge, which happens whenever no custom items are configured.
     */
    private ActionMode.Callback createActionModeCallback() {
        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                if (actionModeConfig == null || !actionModeConfig.hasItems()) {
                    com.facebook.common.logging.FLog.i("MRNTextViewUtils", "ActionModeManager: No custom menu items, using system default");
                    return false; // Use system default menu
                }
                boolean result = setupCustomMenu(mode, menu);
                com.facebook.common.logging.FLog.i("MRNTextViewUtils", "ActionModeManager: setupCustomMenu result: " + result);
                return result;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // If no custom config, use system default
                if (actionModeConfig == null || !actionModeConfig.hasItems()) {
                    return false; // Handle by system default
                }
                // Check if menu has been properly cleared and set up
                boolean hasSystemItems = hasSystemMenuItems(menu);
                int expectedSize = actionModeConfig.getItemCount();
                boolean needsSetup = menu == null || menu.size() != expectedSize || hasSystemItems;
                if (needsSetup) {
                    if (hasSystemItems) {
                        // Visibility is updated once now and once more on the view's next
                        // message-queue pass, after this preparation call has returned.
                        updateMenuItemVisibility(menu);
                        if (textView != null) {
                            textView.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateMenuItemVisibility(menu);
                                }
                            });
                        }
                        return true;
                    }
                    return setupCustomMenu(mode, menu);
                }
                return true; // Menu already set up correctly
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Handle our custom menu items
                List<MRNTextViewConfig.MenuItemConfig> configItems = actionModeConfig.items;
                if (configItems != null) {
                    for (MRNTextViewConfig.MenuItemConfig menuItem : configItems) {
                        // Check for null pointer to avoid exceptions
                        if (menuItem != null && menuItem.title != null && item != null
                                && menuItem.title.equals(item.getTitle())) {
                            performMenuAction(menuItem);
                            if (mode != null) {
                                mode.finish();
                            }
                            return true;
                        }
                    }
                }
                // For system menu items, let the system handle them
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
    }

    /**
     * Clears the menu, then adds one item per non-null config, with id 1000 plus its index and
     * order equal to the index. The ids matter because isCustomMenuItem uses them to tell custom
     * items from system ones.
     */
    private boolean setupCustomMenu(ActionMode mode, Menu menu) {
        com.facebook.common.logging.FLog.i("MRNTextViewUtils", " ActionModeManager: setupCustomMenu called, adding");

        // Clear all existing items including system menu items
        clearMenu(menu);

        if (actionModeConfig.items != null) {
            for (int i = 0; i < actionModeConfig.items.size(); i++) {
                final MRNTextViewConfig.MenuItemConfig menuItemConfig = actionModeConfig.items.get(i);
                // Custom item ids start at 1000
                final int itemId = 1000 + i;
                MenuItem item = null;
                if (menu != null && menuItemConfig != null) {
                    item = menu.add(Menu.NONE, itemId, i, menuItemConfig.title);
                }
                if (item != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                    // Each item also handles its own click. It reports the action and finishes the
                    // mode, just as onActionItemClicked does.
                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem clickedItem) {
                            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "ActionModeManager: Custom menu item clicked: " + menuItemConfig.title);

                            performMenuAction(menuItemConfig);

                            if (mode != null) {
                                mode.finish();
                            }
                            return true;
                        }
                    });
                }
            }
        }
        // Force a menu refresh through reflection
        try {
            // Try to force menu refresh by calling internal methods
            Class<?> menuClass = menu.getClass();
            // getDeclaredMethod finds only methods declared on the menu's own class. A missing
            // method, or a null menu, ends in the catch block, and the added items stay as they
            // are.
            Method onItemsChangedMethod = menuClass.getDeclaredMethod("onItemsChanged", boolean.class);
            onItemsChangedMethod.setAccessible(true);
            onItemsChangedMethod.invoke(menu, true);
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", "ActionModeManager: Failed to force menu refresh");
        }
        return true;
    }

    /**
     * Clear all menu items aggressively
     */
    private void clearMenu(Menu menu) {
        if (menu == null) {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "ActionModeManager: Starting menu clear, menu  is null");
            return;
        }
        try {
            com.facebook.common.logging.FLog.i("MRNTextViewUtils", "ActionModeManager: Starting menu clear, initial size");
            menu.clear();
            try {
                // Remove the standard text editing groups
                menu.removeGroup(android.R.id.selectAll);    // 全选
                menu.removeGroup(android.R.id.cut);          // 剪切
                menu.removeGroup(android.R.id.copy);         // 复制
                menu.removeGroup(android.R.id.paste);        // 粘贴
                // Try to remove groups with common IDs
                for (int i = 0; i < 20; i++) {
                    menu.removeGroup(i);
                }
                // Remove groups with negative IDs
                for (int i = -10; i < 0; i++) {
                    menu.removeGroup(i);
                }
            } catch (Exception e) {
                com.facebook.common.logging.FLog.e("MRNTextViewUtils", "ActionModeManager: Failed to remove some menu groups");
            }
            int maxAttempts = 50;
            int attempts = 0;

            while (menu.size() > 0 && attempts < maxAttempts) {
                try {
                    MenuItem item = menu.getItem(0);
                    if (item != null) {
                        menu.removeItem(item.getItemId());
                        attempts++;
                    } else {
                        break; // No more items
                    }
                } catch (Exception e) {
                    com.facebook.common.logging.FLog.e("MRNTextViewUtils", " ActionModeManager: Failed to remove residual menu item");
                    break;
                }
            }
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", " ActionModeManager: Failed to clear menu completely");
        }
    }

    /**
     * Returns true when any item's trimmed title equals a known system title, ignoring case, and
     * isCustomMenuItem does not claim that item. A null menu gives false.
     */
    private boolean hasSystemMenuItems(Menu menu) {
        if (menu == null) {
            return false;
        }
        // System menu item titles (Chinese and English variations)
        String[] systemTitles = {
                "全选", "Select all", "SELECT ALL",      // Select All
                "搜索", "Search", "SEARCH", "Web search", // Search
                "翻译", "Translate", "TRANSLATE",       // Translate
                "朗读", "Read aloud", "READ ALOUD", "Speak", // Read Aloud
                "分享", "Share", "SHARE",               // Share
                "复制", "Copy", "COPY",                 // Copy
                "粘贴", "Paste", "PASTE",               // Paste
                "剪切", "Cut", "CUT",                   // Cut
                "更多", "More", "MORE"                  // More
        };
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null && item.getTitle() != null) {
                String title = item.getTitle().toString().trim();
                // Handle potential null strings
                if (title == null) {
                    continue;
                }
                for (String sysTitle : systemTitles) {
                    // Try exact match first
                    if (sysTitle != null && (title.equals(sysTitle) || title.equalsIgnoreCase(sysTitle))) {
                        if (!isCustomMenuItem(item, title)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Check if this is one of our custom menu items
     */
    private boolean isCustomMenuItem(MenuItem item, String title) {
        final int itemId = item.getItemId();
        if (actionModeConfig.items != null) {
            for (MRNTextViewConfig.MenuItemConfig customItem : actionModeConfig.items) {
                if (customItem != null && customItem.title != null && customItem.title.equals(title)) {
                    if (itemId >= 1000 && itemId < 1000 + actionModeConfig.items.size()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Filter menu items - keep only custom items visible, hide everything else
     */
    private void updateMenuItemVisibility(final Menu menu) {
        if (menu == null) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null) {
                String itemTitle = item.getTitle() != null ? item.getTitle().toString().trim() : "";
                boolean isCustom = isCustomMenuItem(item, itemTitle);
                if (isCustom) {
                    item.setVisible(true);
                    item.setEnabled(true);
                } else {
                    item.setVisible(false);
                    item.setEnabled(false);
                }
            }
        }
    }

    /**
     * Sends the item's action with the selected text, or with an empty string when there is no
     * valid selection or reading it fails.
     */
    private void performMenuAction(MRNTextViewConfig.MenuItemConfig menuItem) {
        if (menuItem == null || textView == null) {
            return;
        }
        CharSequence selectedText = "";
        try {
            int start = textView.getSelectionStart();
            int end = textView.getSelectionEnd();
            CharSequence text = textView.getText();
            if (text != null && start >= 0 && end <= text.length() && start < end) {
                selectedText = extractSelectedText(text, start, end);
            }
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e("MRNTextViewUtils", " ActionModeManager: Failed to get selected text");
        }
        // Dispatch event to bubble listener
        if (this.actionListener != null) {
            this.actionListener.onBubbleMenuAction(menuItem.action, selectedText.toString());
        }
    }

    /**
     * When the text is a SpannableString, each TextImageSpan at its start character is written
     * back as "[label]" and every other character is copied as is. For example, "a b" with label x
     * on index 1, selected from 0 to 3, gives "a[x]b". Any other text type gets a plain
     * subSequence, and any exception returns the whole text.
     */
    private CharSequence extractSelectedText(CharSequence text, int start, int end) {
        try {
            if (text instanceof SpannableString) {
                SpannableString spannable = (SpannableString) text;
                SpannableStringBuilder result = new SpannableStringBuilder();
                if (end > spannable.length() || start < 0) {
                    return text;
                }
                for (int i = start; i < end; i++) {
                    TextImageSpan[] imageSpans = spannable.getSpans(i, i + 1, TextImageSpan.class);
                    if (imageSpans.length > 0) {
                        TextImageSpan span = imageSpans[0];
                        if (spannable.getSpanStart(span) == i) {
                            result.append("[").append(span.getLabel()).append("]");
                        } else {
                            result.append(spannable.charAt(i));
                        }
                    } else {
                        result.append(spannable.charAt(i));
                    }
                }
                return result;
            }
            return text.subSequence(start, end);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * Posted so that it runs after the view has laid out the new text. If there is no layout or
     * paint yet, it returns without setting layoutEventSent, so a later call can still send the
     * event.
     */
    private void dispatchLayoutEvent() {
        com.facebook.common.logging.FLog.i("MRNTextViewUtils", "dispatchOnRichTextLayoutEvent() start");
        if (textView == null) {
            return;
        }
        if (reactContext == null) {
            return;
        }
        try {
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView == null) {
                        return;
                    }
                    Layout layout = textView.getLayout();
                    if (layout == null) {
                        return;
                    }
                    Paint paint = textView.getPaint();
                    if (paint == null) {
                        return;
                    }
                    if (layoutEventSent) {
                        return;
                    }
                    layoutEventSent = true;
                    Paint.FontMetrics metrics = paint.getFontMetrics();
                    // FontMetrics ascent is negative above the baseline, so it is negated to get a
                    // positive height.
                    float ascender = -metrics.ascent;
                    // Cap height is measured from the bounds of a capital letter.
                    Rect capBounds = new Rect();
                    paint.getTextBounds("H", 0, 1, capBounds);
                    float capHeight = capBounds.height();
                    float descender = metrics.descent;
                    WritableArray lineArray = Arguments.createArray();
                    // One entry per laid-out line, with that line's text, width, left edge, top
                    // and height. The ascender, cap height and descender come from the paint, so
                    // they are the same for every line.
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        float height = layout.getLineBottom(i) - layout.getLineTop(i);
                        String text = layout.getText().subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
                        float width = layout.getLineWidth(i);
                        float x = layout.getLineLeft(i);
                        float y = layout.getLineTop(i);
                        WritableMap data = Arguments.createMap();
                        // pxToDp divides by the display density. For example, 60 px at density 3
                        // is reported as 20.
                        data.putDouble("ascender", new Float(pxToDp(ascender)).doubleValue());
                        data.putDouble("capHeight", new Float(pxToDp(capHeight)).doubleValue());
                        data.putDouble("descender", new Float(pxToDp(descender)).doubleValue());
                        data.putDouble("height", new Float(pxToDp(height)).doubleValue());
                        data.putString("text", text);
                        data.putDouble("width", new Float(pxToDp(width)).doubleValue());
                        data.putDouble("x", new Float(pxToDp(x)).doubleValue());
                        data.putDouble("y", new Float(pxToDp(y)).doubleValue());
                        lineArray.pushMap(data);
                    }
                    WritableMap event = Arguments.createMap();
                    event.putArray("lines", lineArray);
                    // Sent to the JS view whose id matches the TextView as topRichTextLayout, with
                    // all lines in one array.
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(textView.getId(),
                            "topRichTextLayout", event);
                    com.facebook.common.logging.FLog.i("MRNTextViewUtils", "real dispatchOnRichTextLayoutEvent()");
                }
            });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Position and content of a marker found in the text
     */
    static final class TextMarker {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int start;
        public int end;
        public String text;

        public TextMarker(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    /**
     * state listener
     */
    public interface ClickListener {

        void onClickableTextPress(String text, String clickData);

    }

    /**
     * Receives a bubble-menu item's action and the selected text from performMenuAction.
     */
    public interface ActionListener {
        void onBubbleMenuAction(String action, String selectedText);
    }
}

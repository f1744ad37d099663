/*
 * Turns an edit box into a topic-aware caption field: once observeLifecycle has attached it as its
 * own text watcher, each text change recolors '#' topics, rebuilds the topic list, reports the
 * text to an optional listener, pushes a suggestion value to a PublishSubject and caps the length.
 * The topic list and the last topic's range are shared state written in afterTextChanged and read
 * by emitTopicSuggestion and the getters. On the owner's ON_DESTROY the lifecycle adapter calls
 * removeListener, which detaches the text watcher. Gaining focus logs an analytics click event.
 */
package com.drarevel.android.vpublish;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.subjects.PublishSubject;

/**
 * Each method with a PatchProxy check first asks whether a patch covers it; if one does, the call
 * is dispatched there and the rest of the body is skipped.
 */
public class VideoTopicEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Hot stream of suggestion values: the topic under the cursor, an empty string after a
     * trailing '#', or null; a subscriber sees only values emitted after it subscribes.
     */
    public PublishSubject<String> topicSuggestionSubject;
    /**
     * Topic names without the leading '#', in text order; cleared and refilled on every change.
     */
    public List<String> topicList;
    /**
     * Start and exclusive end of the last matched topic, or of a trailing '#' set by
     * emitTopicSuggestion; left as they were when a change has no topic.
     */
    public int lastTopicStart;
    public int lastTopicEnd;
    public TopicTextListener textChangedListener;

    public interface TopicTextListener {
        void onTextUpdated(String content);
    }

    /**
     * Neither constructor attaches any listener, so nothing is highlighted or emitted until
     * observeLifecycle runs.
     */
    public VideoTopicEditText(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9451977)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9451977);
            return;
        }
        this.topicSuggestionSubject = PublishSubject.create();
        this.topicList = new ArrayList<>();
        this.lastTopicStart = 0;
        this.lastTopicEnd = 0;
    }

    /**
     * Meant to be called once after construction; calling it again adds this watcher a second
     * time, so every step would run twice per change.
     */
    public final void observeLifecycle(LifecycleOwner owner) {
        Object[] objArr = {owner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6901552)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6901552);
            return;
        }
        owner.getLifecycle().addObserver(this);
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }

    public VideoTopicEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5213503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5213503);
            return;
        }
        this.topicSuggestionSubject = PublishSubject.create();
        this.topicList = new ArrayList<>();
        this.lastTopicStart = 0;
        this.lastTopicEnd = 0;
    }

    public PublishSubject<String> getTopicSuggestionSubject() {
        return this.topicSuggestionSubject;
    }

    /**
     * Returns the live list, which the next text change clears and refills.
     */
    public List<String> getTopics() {
        return this.topicList;
    }

    public int getLastTopicFirstPosition() {
        return this.lastTopicStart;
    }

    public int getLastTopicLastPosition() {
        return this.lastTopicEnd;
    }

    /**
     * Run on ON_DESTROY through VideoTopicEditText_LifecycleAdapter; only the text watcher is
     * removed, the focus listener stays set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void removeListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2674433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2674433);
        } else {
            removeTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Object[] objArr = {editable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15369729)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15369729);
            return;
        }
        // Highlight every #topic and remember the range of the last one
        Matcher matcher = Pattern.compile("#[\\u4E00-\\u9FA5\\w]+").matcher(editable);
        // The pattern takes '#' followed by one or more CJK ideographs or word characters, so a
        // lone '#' is no topic; the whole text gets the base color span here, then each topic
        // range gets its own color span in the loop.
        editable.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, editable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Cleared before matching so the list mirrors the current text and never keeps topics from
        // earlier edits.
        this.topicList.clear();
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Overwritten on each match, so after the loop these hold the last topic; e.g. "hi
            // #cat and #dog" leaves 12 and 16, with topics cat and dog.
            this.lastTopicStart = start;
            this.lastTopicEnd = end;
            editable.setSpan(new ForegroundColorSpan(Color.parseColor("#F03D37")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // start + 1 drops the '#', so "#dog" is stored as "dog".
            this.topicList.add(String.valueOf(editable.subSequence(start + 1, end)));
        }
        // Order matters: the list and range must be rebuilt before emitTopicSuggestion reads them,
        // and the listener sees the text before enforceMaxLength may shorten it.
        notifyTextChanged(editable);
        emitTopicSuggestion(editable);
        enforceMaxLength(editable.toString());
    }

    private void enforceMaxLength(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2987230)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2987230);
            return;
        }
        // The limit is checked on trimmed text but applied to the raw text: 198 characters plus
        // five trailing spaces pass, while 205 non-space characters are cut to the first 200.
        if (text.trim().length() > 200) {
            // setText re-enters afterTextChanged through this watcher; the cut text is at most 200
            // characters, so that second pass does not cut again.
            setText(text.substring(0, 200));
            // Puts the cursor at the end of the shortened text.
            setSelection(200);
            SnackbarUtils.showMessage(getContext(), "最多允许输入200个字");
        }
    }

    // Emits the topic being typed, "" right after a lone '#', or null when no topic is being edited
    private void emitTopicSuggestion(Editable editable) {
        Object[] objArr = {editable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14610321)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14610321);
        } else if (this.topicList.size() <= 0 || getSelectionEnd() != this.lastTopicEnd) {
            String obj = editable.toString();
            // A lone trailing '#' does not match the pattern, so it is handled here; for "hi #"
            // the range becomes 3..4, marking where the new topic begins.
            if (obj.endsWith("#")) {
                this.topicSuggestionSubject.onNext("");
                this.lastTopicEnd = editable.toString().length();
                this.lastTopicStart = Math.max(this.lastTopicEnd - 1, 0);
                return;
            }
            this.topicSuggestionSubject.onNext(null);
        } else {
            PublishSubject<String> publishSubject = this.topicSuggestionSubject;
            List<String> list = this.topicList;
            publishSubject.onNext(list.get(list.size() - 1));
        }
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10044029)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10044029);
        } else if (z) {
            IAnalyseClient.AnalyseEvent mgeEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_sfja5j7n").setPageId("b_movie_r5ubqo6k_me").setEventName("click").build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(mgeEvent);
        }
    }

    /**
     * Only one listener is held: a new call replaces the previous one, and null turns notification
     * off.
     */
    public void setTextChangedListener(TopicTextListener topicTextListener) {
        this.textChangedListener = topicTextListener;
    }

    private void notifyTextChanged(Editable editable) {
        Object[] objArr = {editable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13680800)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13680800);
            return;
        }
        TopicTextListener topicTextListener = this.textChangedListener;
        // Skipped when no listener was set.
        if (topicTextListener != null) {
            topicTextListener.onTextUpdated(editable.toString());
        }
    }
}

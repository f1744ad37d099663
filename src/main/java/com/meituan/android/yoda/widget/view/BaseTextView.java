/*
 * Attaches a statistics record to a text view and writes it when the view is clicked. The
 * ICollection getters and setters all delegate to a holder that only this view uses. performClick
 * writes a model built from the view and then runs the normal click path. The attribute-taking
 * constructors wrap the context in the UI config's theme, so XML attributes resolve against it.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.model.StatisticsModel;

/**
 * The SDK's text view: styled with the SDK's UI config theme (as {@link BaseEditText}), it carries the
 * fields of a statistics record and, once a bid is set, writes a model click when it is clicked.
 */
public class BaseTextView extends AppCompatTextView implements StatisticsModel.ICollection {
    /**
     * The statistics fields of this one text view. Every forwarder reads the field on each call
     * and hands back the holder's result, so assigning a new holder to this public field takes
     * effect for all of them.
     */
    public StatisticsModel.ICollectionImpl mCollectionImpl = new StatisticsModel.ICollectionImpl();

    public BaseTextView(Context context) {
        // Forwards null attributes, so even a text view made in code is themed by the UI config.
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attributeSet) {
        // The theme comes from the UI config at each construction. Views already built keep their
        // theme when the config changes.
        super(new ContextThemeWrapper(context, UIConfigEntrance.get().getTheme()), attributeSet);
    }

    public BaseTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(new ContextThemeWrapper(context, UIConfigEntrance.get().getTheme()), attributeSet, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // Because this comes before super.performClick, the record is written before any click
        // listener runs, including one that leaves the page. It is written on every performClick.
        StatisticsModel.create(this).writeMC();
        return super.performClick();
    }

    @Override
    public StatisticsModel.ICollection setBid(String bid) {
        // Hands back the holder's return value, so a chained call continues on that object rather
        // than on this view.
        return mCollectionImpl.setBid(bid);
    }

    @Override
    public String getBid() {
        return mCollectionImpl.getBid();
    }

    @Override
    public StatisticsModel.ICollection setConfirmType(int confirmType) {
        return mCollectionImpl.setConfirmType(confirmType);
    }

    @Override
    public int getConfirmType() {
        return mCollectionImpl.getConfirmType();
    }

    @Override
    public StatisticsModel.ICollection setRequestCode(String requestCode) {
        return mCollectionImpl.setRequestCode(requestCode);
    }

    @Override
    public String getRequestCode() {
        return mCollectionImpl.getRequestCode();
    }

    @Override
    public StatisticsModel.ICollection setPageDuration(long duration) {
        return mCollectionImpl.setPageDuration(duration);
    }

    @Override
    public long getPageDuration() {
        return mCollectionImpl.getPageDuration();
    }

    @Override
    public StatisticsModel.ICollection setAction(String action) {
        return mCollectionImpl.setAction(action);
    }

    @Override
    public String getAction() {
        return mCollectionImpl.getAction();
    }

    @Override
    public StatisticsModel.ICollection setPageCid(String cid) {
        return mCollectionImpl.setPageCid(cid);
    }

    @Override
    public String getPageCid() {
        return mCollectionImpl.getPageCid();
    }

    @Override
    public StatisticsModel.ICollection setPageInfoKey(String pageInfoKey) {
        return mCollectionImpl.setPageInfoKey(pageInfoKey);
    }

    @Override
    public String getPageInfoKey() {
        return mCollectionImpl.getPageInfoKey();
    }
}

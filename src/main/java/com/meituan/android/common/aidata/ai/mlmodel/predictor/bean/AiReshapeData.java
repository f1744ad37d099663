/*
 * Holds a flat list of feature values with two sizes that describe how to reshape it into two
 * dimensions. Each constructor and toString first asks PatchProxy whether a patch for its numeric
 * key is installed, and if so hands the call to it.
 */
package com.meituan.android.common.aidata.ai.mlmodel.predictor.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的入参类
 * 需要根据模型的input属性，对数据进行重新组织
 *
 */
public class AiReshapeData<T> {

    /**
     * Robust 热修复补丁入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 特征的具体值
     */
    public List<T> mValues;

    /**
     * 需要按照的维度重新组织为二维
     */
    public int mFeatureSize;

    /**
     * 实际使用的数据 {@link #mValues} 在 {@link #mFeatureSize} 维度上只取前 {@link #mValueSize} 个值
     */
    public int mValueSize;

    /**
     * Delegating to the capacity constructor with 0 leaves an empty list. The patch check here
     * runs only after that list exists.
     */
    public AiReshapeData() {
        this(0);
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AiReshapeData.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1990196)) {
            PatchProxy.accessDispatch(args, this, redirect, 1990196);
        }
    }

    /**
     * When the patch handles this call, it returns before the list is created, so mValues stays
     * null.
     */
    public AiReshapeData(int capacity) {
        Object[] args = {capacity};
        ChangeQuickRedirect redirect = AiReshapeData.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14591608)) {
            PatchProxy.accessDispatch(args, this, redirect, 14591608);
            return;
        }
        this.mValues = new ArrayList<>(capacity);
    }

    /**
     * Returns the stored list itself, so callers that add values change this object.
     */
    public List<T> getValues() {
        return mValues;
    }

    public int getFeatureSize() {
        return mFeatureSize;
    }

    public int getValueSize() {
        return mValueSize;
    }

    /**
     * Neither size is validated, and both stay 0 until set.
     */
    public void setFeatureSize(int featureSize) {
        this.mFeatureSize = featureSize;
    }

    public void setValueSize(int valueSize) {
        this.mValueSize = valueSize;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AiReshapeData.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10766593)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 10766593);
        }
        // For values [1, 2], featureSize 3 and valueSize 1, this gives "values: [1, 2],
        // featureSize: 3, valueSize: 1".
        return "values: " + mValues + ", featureSize: " + mFeatureSize + ", valueSize: " + mValueSize;
    }
}

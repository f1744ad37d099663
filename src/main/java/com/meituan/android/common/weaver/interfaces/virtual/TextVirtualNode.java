package com.meituan.android.common.weaver.interfaces.virtual;

/**
 * A virtual node that shows text (its hint while the text is empty).
 */
public abstract class TextVirtualNode extends BaseVirtualNode {

    public abstract CharSequence getText();

    public abstract CharSequence getHint();
}

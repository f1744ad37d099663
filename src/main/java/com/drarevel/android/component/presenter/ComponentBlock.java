package com.drarevel.android.component.presenter;

/**
 * A presenter that stands alone as a page block and carries no model data.
 */
public class ComponentBlock extends ComponentPresenter<Void> {

    public interface BlockFactory {
        ComponentBlock createBlock();
    }
}

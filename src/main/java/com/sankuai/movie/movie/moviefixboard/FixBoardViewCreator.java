package com.sankuai.movie.movie.moviefixboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.utils.ViewFactory;

public final class FixBoardViewCreator implements ViewFactory {
    public final FixBoardBaseFragment fragment;

    public FixBoardViewCreator(FixBoardBaseFragment fixBoardBaseFragment) {
        this.fragment = fixBoardBaseFragment;
    }

    @Override // com.drarevel.android.presentation.base.utils.ViewFactory
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FixBoardBaseFragment.createView(this.fragment, layoutInflater, viewGroup);
    }
}

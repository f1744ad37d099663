package com.meituan.android.mrn.component.bottomSheet;

/**
 * Marks the view that a bottom sheet takes as its core view (the content it drags and scrolls), as an
 * embedded MRN page is.
 */
public interface BottomSheetChild {
}

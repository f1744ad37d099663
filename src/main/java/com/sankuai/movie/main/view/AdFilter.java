package com.sankuai.movie.main.view;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;

import java.util.function.Predicate;

public final class AdFilter implements Predicate {
	
    public AdFilter() {
	}
	
	@Override
	public final boolean test(final Object vo) {
		return MovieHomeFragment.isAdAllowed((CustomizeMaterialAdVO) vo);
	}
	
	public static final AdFilter INSTANCE = new AdFilter();
}

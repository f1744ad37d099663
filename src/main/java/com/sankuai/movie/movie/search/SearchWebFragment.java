package com.sankuai.movie.movie.search;

import com.sankuai.titans.base.TitansFragment;

/**
 * Search results shown as a web page (result type 7): the container loads the page named by the
 * "url" argument, which the result screen passes on from its intent extras.
 */
public class SearchWebFragment extends TitansFragment {
}

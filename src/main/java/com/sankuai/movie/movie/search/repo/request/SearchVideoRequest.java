package com.sankuai.movie.movie.search.repo.request;

/**
 * Query of the video search: the keyword only; paging travels in the page params.
 */
public class SearchVideoRequest {
    public String keyword;
}

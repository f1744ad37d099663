package com.meituan.movie.model.datarequest.movie.bean;

import java.util.List;

public class MajorCommentsPreview {
    public List<MYMovieComment> major;

    public List<MYMovieComment> getMajor() {
        return major;
    }
}

package com.meituan.movie.model.dao;

import java.util.List;

public class SeatOrderEmember {
    public List fixSuccess;

    public List getFixSuccess() {
        return fixSuccess;
    }
}

package com.meituan.movie.model.datarequest.cartoon.bean;

public class CartoonCommentBean {
}

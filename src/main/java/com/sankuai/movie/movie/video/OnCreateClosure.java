package com.sankuai.movie.movie.video;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] obj)
    {
        super(obj);
    }

    public Object run(Object[] obj)
    {
        VideoPlayActivity.onCreate_aroundBody0((VideoPlayActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}

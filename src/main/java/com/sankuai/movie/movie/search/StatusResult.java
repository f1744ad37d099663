package com.sankuai.movie.movie.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.adapter.PositionedItem;

public final class StatusResult extends PositionedItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public boolean enabled;
    public int index;
    public boolean loaded;
    public long sequence;
    public String tag;
    public int type;
    public boolean valid;

    public StatusResult(int status) {
        super(-1003, null);
        Object[] objArr = {-1003};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13835)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13835);
            return;
        }
        this.index = -1;
        this.sequence = -1;
        this.enabled = false;
        this.loaded = false;
        this.valid = true;
    }

    public StatusResult(int position, Object content, int type) {
        super(position, content);
        Object[] objArr = {Integer.valueOf(position), content, Integer.valueOf(type)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6934594)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6934594);
            return;
        }
        this.index = -1;
        this.sequence = -1;
        this.enabled = false;
        this.loaded = false;
        this.valid = true;
        this.type = type;
    }

    public StatusResult(int status, Object content, int type, String tag) {
        super(-1001, content);
        Object[] objArr = {-1001, content, Integer.valueOf(type), tag};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4420966)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4420966);
            return;
        }
        this.index = -1;
        this.sequence = -1;
        this.enabled = false;
        this.loaded = false;
        this.valid = true;
        this.type = type;
        this.tag = tag;
    }

    public StatusResult(int status, Object content, int type, String tag, int count, long sequence) {
        super(status, content);
        Object[] objArr = {Integer.valueOf(status), content, Integer.valueOf(type), tag, Integer.valueOf(count), Long.valueOf(sequence)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6737702)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6737702);
            return;
        }
        this.index = -1;
        this.sequence = -1;
        this.enabled = false;
        this.loaded = false;
        this.valid = true;
        this.type = type;
        this.tag = tag;
        this.count = count;
        this.sequence = sequence;
    }

    public StatusResult(int status, Object content, int type, String tag, int count, long sequence, int index) {
        super(status, content);
        Object[] objArr = {Integer.valueOf(status), content, Integer.valueOf(type), tag, Integer.valueOf(count), Long.valueOf(sequence), Integer.valueOf(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12276089)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12276089);
            return;
        }
        this.index = -1;
        this.sequence = -1;
        this.enabled = false;
        this.loaded = false;
        this.valid = true;
        this.type = type;
        this.tag = tag;
        this.count = count;
        this.sequence = sequence;
        this.index = index;
    }
}

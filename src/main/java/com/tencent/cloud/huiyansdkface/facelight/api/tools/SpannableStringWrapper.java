package com.tencent.cloud.huiyansdkface.facelight.api.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;

/**
 * Parcelable的SpannableString模型
 */
public class SpannableStringWrapper implements Parcelable {

    private String text;
    // 用Parcelable的Span
    private ArrayList<SpanData> spans;

    protected SpannableStringWrapper(Parcel in) {
        text = in.readString();
        spans = in.createTypedArrayList(SpanData.CREATOR);
    }

    public SpannableStringWrapper(SpannableString spannableString) {
        text = spannableString.toString();
        spans = new ArrayList<>();
        int length = spannableString.length();
        Object[] objects = spannableString.getSpans(0, length, Object.class);
        for (Object span : objects) {
            if (!(span instanceof Parcelable)) {
                continue;
            }
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            spans.add(new SpanData(start, end, (Parcelable) span));
        }
    }

    public static final Creator<SpannableStringWrapper> CREATOR = new Creator<SpannableStringWrapper>() {
        @Override
        public SpannableStringWrapper createFromParcel(Parcel in) {
            return new SpannableStringWrapper(in);
        }

        @Override
        public SpannableStringWrapper[] newArray(int size) {
            return new SpannableStringWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获得跨进程使用的SpannableString
     */
    public SpannableString toSpannableString(){
        SpannableString spannableString = new SpannableString(text);
        for (SpanData spanData : spans) {
            spannableString.setSpan(spanData.span, spanData.start, spanData.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeTypedList(spans);
    }

    public static class SpanData implements Parcelable {
        public int start;
        public int end;
        public Parcelable span;

        public SpanData(int s, int e, Parcelable span) {
            start = s;
            end = e;
            this.span = span;
        }

        protected SpanData(Parcel in) {
            start = in.readInt();
            end = in.readInt();
            span = in.readParcelable(Parcelable.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeParcelable(span, flags);
        }

        public static final Creator<SpanData> CREATOR = new Creator<SpanData>() {
            @Override
            public SpanData createFromParcel(Parcel in) {
                return new SpanData(in);
            }

            @Override
            public SpanData[] newArray(int size) {
                return new SpanData[size];
            }
        };
    }
}

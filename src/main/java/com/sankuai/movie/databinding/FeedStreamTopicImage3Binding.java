/*
 * Declares the binding for the three-image topic layout, holding the views and the two nested
 * bindings (author and title) that the implementation class passes in from its mapped view array.
 * It also holds three @Bindable image URL strings that the implementation reads during a binding
 * pass. The public static inflate methods fetch DataBindingUtil's default component and hand it to
 * a private overload, which calls inflateInternal with R.layout.feed_stream_topic_image3. The
 * constructor and each method first offer their arguments to PatchProxy through
 * changeQuickRedirect, and skip their own body when a redirect handles the call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FeedStreamTopicImage3Binding extends ViewDataBinding
{

    public static ChangeQuickRedirect changeQuickRedirect;
    public View divider;
    public FeedStreamAuthorWithApproveReplyBinding includedAuthor;
    public FeedStreamTitleBinding includedTitle;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public LinearLayout imageLayout;
    /**
     * imageUrl1 to imageUrl3 are read by the implementation's executeBindings and passed to
     * bindImageUrl for image1 to image3 respectively.
     */
    @Bindable
    public String imageUrl1;
    @Bindable
    public String imageUrl2;
    @Bindable
    public String imageUrl3;

    public FeedStreamTopicImage3Binding(Object bindingComponent, View view, int localFieldCount, FeedStreamAuthorWithApproveReplyBinding author, View dividerView, 
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, LinearLayout imagesLayout, FeedStreamTitleBinding title)
    {
        // The superclass is told there are 2 local observable fields: the author and title nested
        // bindings, which the implementation's onFieldChange handles as ids 0 and 1.
        super(bindingComponent, view, 2);
        Object args[] = {
            bindingComponent, view, 2, author, dividerView, firstImage, secondImage, thirdImage, imagesLayout, title
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, 2710263))
        {
            PatchProxy.accessDispatch(args, this, redirect, 2710263);
            return;
        }
        // Each nested binding is registered with setContainedBinding right after its field is
        // assigned, so that this binding drives its rebinds.
        includedAuthor = author;
        setContainedBinding(includedAuthor);
        divider = dividerView;
        image1 = firstImage;
        image2 = secondImage;
        image3 = thirdImage;
        imageLayout = imagesLayout;
        includedTitle = title;
        setContainedBinding(includedTitle);
    }

    public static FeedStreamTopicImage3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        Object args[] = {
            inflater, parent, attachToParent ? (byte) 1 : (byte) 0
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, null, redirect, 15477525))
            return (FeedStreamTopicImage3Binding)PatchProxy.accessDispatch(args, null, redirect, 15477525);
        else
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is private, so it is reached only from the three-argument public inflate,
     * which supplies DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    private static FeedStreamTopicImage3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
    {
        Object args[] = {
            inflater, parent, attachToParent ? (byte) 1 : (byte) 0, bindingComponent
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, null, redirect, 6638194))
            return (FeedStreamTopicImage3Binding)PatchProxy.accessDispatch(args, null, redirect, 6638194);
        else
            return (FeedStreamTopicImage3Binding)inflateInternal(inflater, R.layout.feed_stream_topic_image3, parent, attachToParent, bindingComponent);
    }

    /**
     * Inflates without a parent: the private overload passes null and false to inflateInternal, so
     * the returned root is not attached anywhere.
     */
    public static FeedStreamTopicImage3Binding inflate(LayoutInflater inflater)
    {
        Object args[] = {
            inflater
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, null, redirect, 14694142))
            return (FeedStreamTopicImage3Binding)PatchProxy.accessDispatch(args, null, redirect, 14694142);
        else
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is reached only from the one-argument inflate above.
     */
    @Deprecated
    private static FeedStreamTopicImage3Binding inflate(LayoutInflater inflater, Object bindingComponent)
    {
        Object args[] = {
            inflater, bindingComponent
        };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, null, redirect, 3748005))
            return (FeedStreamTopicImage3Binding)PatchProxy.accessDispatch(args, null, redirect, 3748005);
        else
            return (FeedStreamTopicImage3Binding)inflateInternal(inflater, R.layout.feed_stream_topic_image3, null, false, bindingComponent);
    }
}

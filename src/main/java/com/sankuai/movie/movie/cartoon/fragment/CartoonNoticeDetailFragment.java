/*
 * Shows the purchase notes passed in as a parcelable list under the "note" argument, one inflated
 * item per note with its title and its description lines joined by newlines. The list is read once
 * in onCreate and turned into views in onCreateView, inside a PullToNextScrollView that allows
 * pulling down.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.cartoon.bean.CartoonNoteBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.movie.cartoon.view.PullToNextScrollView;

import java.util.List;

public class CartoonNoticeDetailFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect patchRedirect;
    private List<CartoonNoteBean> noteList;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 23051, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 23051, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Requires an argument bundle. A missing "note" entry leaves the list null, which
        // onCreateView treats as no notes.
        this.noteList = getArguments().getParcelableArrayList("note");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 23052, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 23052, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The cast requires the layout's root to be a PullToNextScrollView. The root is inflated
        // without a parent and returned as the fragment's view.
        PullToNextScrollView pullToNextScrollView = (PullToNextScrollView) layoutInflater.inflate(R.layout.cartoon_deal_detail_note_fragment, (ViewGroup) null);
        pullToNextScrollView.setAllowPullDown(true);
        LinearLayout linearLayout = (LinearLayout) pullToNextScrollView.findViewById(R.id.note_content);
        if (this.noteList != null) {
            for (CartoonNoteBean next : this.noteList) {
                View inflate = layoutInflater.inflate(R.layout.cartoon_deal_detail_note_item, (ViewGroup) null);
                TextView textView = (TextView) inflate.findViewById(R.id.title);
                TextView textView2 = (TextView) inflate.findViewById(R.id.desc);
                textView.setText(next.getTitle());
                // Lines are joined with a newline between them and none after the last, so ["a",
                // "b", "c"] gives "a\nb\nc". A null or empty list gives an empty description.
                StringBuffer stringBuffer = new StringBuffer();
                List<String> desc = next.getDesc();
                if (!CollectionUtils.isEmpty(desc)) {
                    int size = desc.size();
                    for (int i = 0; i < size; i++) {
                        stringBuffer.append(desc.get(i));
                        if (i != size - 1) {
                            stringBuffer.append("\n");
                        }
                    }
                }
                textView2.setText(stringBuffer.toString());
                linearLayout.addView(inflate);
            }
        }
        return pullToNextScrollView;
    }
}

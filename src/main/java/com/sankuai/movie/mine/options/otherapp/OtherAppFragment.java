package com.sankuai.movie.mine.options.otherapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.OtherApp;
import com.meituan.movie.model.datarequest.options.OtherAppRequest;
import com.meituan.movie.model.datarequest.options.bean.OtherAppResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.LoaderPullToRefreshListFragment;
import com.sankuai.movie.base.RequestLoader;

import java.util.List;

/**
 * 其它应用列表
 */
public class OtherAppFragment extends LoaderPullToRefreshListFragment {

    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 在网络请求返回后 将结果转换成适配器可使用的类型
     *
     * @param o 请求返回的结果
     * @return <OtherApp>;
     */
    @Override
    public final List<OtherApp> convertData(Object o) {
        return extractApps((OtherAppResult) o);
    }

    /**
     * 创建适配器
     *
     * @return <OtherApp>;
     */
    @Override
    public final ItemListAdapter<OtherApp> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20365, new Class[0],
                    ItemListAdapter.class)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    20365, new Class[0], ItemListAdapter.class);
        } else {
            return new OtherAppAdapter(getActivity());
        }
    }

    /**
     * 在正确的获取到OtherAppResult后 从中取出需要使用的List
     *
     * @param otherAppResult 封装请求结果信息
     * @return <OtherApp>;
     */
    @SuppressWarnings(value = {"unchecked"})
    private List<OtherApp> extractApps(OtherAppResult otherAppResult) {
        if (PatchProxy.isSupport(new Object[] {otherAppResult}, this, patchRedirect, false, 20366,
                    new Class[] {OtherAppResult.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[] {otherAppResult}, this,
                    patchRedirect, false, 20366, new Class[] {OtherAppResult.class}, List.class);
        } else {
            return otherAppResult.getApps();
        }
    }

    /**
     * 创建http请求，向服务器发请求
     *
     * @param bundle 数据
     * @return http;
     */
    @Override
    @SuppressWarnings(value = {"rawtypes", "unchecked"})
    public final Loader<OtherAppResult> onCreateLoader(int id, final Bundle bundle) {
        if (PatchProxy.isSupport(new Object[] {new Integer(id), bundle}, this, patchRedirect, false,
                    20367, new Class[] {int.class, Bundle.class}, Loader.class)) {
            return (Loader) PatchProxy.accessDispatch(new Object[] {new Integer(id), bundle}, this,
                    patchRedirect, false, 20367, new Class[] {int.class, Bundle.class}, Loader.class);
        } else {
            return new RequestLoader<OtherAppResult>(getActivity(),
                    new OtherAppRequest(DeviceInfo2.channel), isRefresh(bundle) ? Request.Origin.NET
                                                                    : Request.Origin.UNSPECIFIED);
        }
    }

    @Override
    public final void onListItemClick(final AbsListView absListView, final View view, int position, long id) {
        if (PatchProxy.isSupport(
                    new Object[] {absListView, view, new Integer(position), new Long(id)}, this,
                    patchRedirect, false, 20368,
                    new Class[] {AbsListView.class, View.class, int.class, long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[] {absListView, view, new Integer(position), new Long(id)}, this,
                    patchRedirect, false, 20368,
                    new Class[] {AbsListView.class, View.class, int.class, long.class}, void.class);
        } else {
            ViewGroup view2 = (ViewGroup) LayoutInflater.from(getActivity())
                    .inflate(R.layout.otherapps_dialog, null);
            final OtherApp item = ((OtherAppAdapter) getListAdapter()).getItem(position);
            ((TextView) view2.findViewById(R.id.otherapps_download_popup_title))
                    .setText(item.getIntroduction());
            imageLoader.load((ImageView) view2.findViewById(R.id.otherapps_photo),
                    String.valueOf(item.getIconurl()));
            ((TextView) view2.findViewById(R.id.otherapps_appname)).setText(item.getName() + "");
            ((TextView) view2.findViewById(R.id.otherapps_version)).setText(item.getVersion() + "");
            ((TextView) view2.findViewById(R.id.otherapps_size)).setText(item.getSize() + "");
            ((TextView) view2.findViewById(R.id.otherapps_detail)).setText(item.getDetail());
            final Dialog dialog = new Dialog(getActivity(), R.style.mShareDialog);
            view2.findViewById(R.id.otherapps_ok).setOnClickListener(new View.OnClickListener() {
                /**
                 * PatchRedirect
                 */
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[] {view}, this, patchRedirect, false, 20372,
                                new Class[] {View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[] {view}, this, patchRedirect, false, 20372,
                                new Class[] {View.class}, void.class);
                    } else {
                        try {
                            dialog.dismiss();
                            MovieIntents.startIntent(OtherAppFragment.this.getContext(),
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse(item.getAppurl())));
                        } catch (Exception e) {
                        }
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view2);
            dialog.show();
        }
    }
}

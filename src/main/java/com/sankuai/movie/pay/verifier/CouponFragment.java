/*
 * Lists the signed-in user's vouchers for an order, built from the CouponArgs that newInstance
 * stores in the fragment's arguments. When the view is made, the list gets its adapter and item
 * click listener, then a "vouchers" RPC with the args' price, offset and status is posted. A reply
 * refills the shared list in place and reports its size to the selection listener; a failed
 * request reports zero. The item click listener must be set before the view is made, while the
 * selection listener is read only when a reply arrives.
 */
package com.sankuai.movie.pay.verifier;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sankuai.common.net.PostRequest;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.net.StringResponseParser;
import com.sankuai.meituan.model.datarequest.voucher.Voucher;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.provider.GsonProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's vouchers that the order can use, asked for with the "vouchers" call. The
 * selection listener hears how many there are; a tapped voucher goes to the item click listener.
 */
public class CouponFragment extends ListFragment {
    /**
     * The adapter wraps this same list, so a reply clears and refills it and notifies the adapter
     * instead of making a new one.
     */
    private final List<Voucher> vouchers = new ArrayList<>();
    private SelectionListener selectionListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private PostRequest<String> request;

    /**
     * The args are kept in the fragment's Bundle under "args", so a fragment the system makes
     * again still finds them in onViewCreated.
     */
    public static CouponFragment newInstance(CouponArgs args) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Only read in onViewCreated; a listener set after the view exists never reaches the list
     * view.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, vouchers));
        getListView().setOnItemClickListener(onItemClickListener);
        CouponArgs args = (CouponArgs) getArguments().getSerializable("args");
        RpcBuilder params = new RpcBuilder("vouchers");
        params.addParams("price", args.price);
        params.addParams("offset", args.offset);
        params.addParams("status", args.status);
        request = new PostRequest<>();
        // The token goes in the query string, and the single call is wrapped in brackets so the
        // "json" form field holds a one-element JSON array.
        request.setUrl("http://api.example/api/mobilerpc?token=" + AccountService.getInstance().getToken2())
                .setParams(new String[]{"json", "[" + params.toJson() + "]"})
                .setParser(new StringResponseParser())
                .setCallback(new RequestCallback<String>() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void done(String body) {
                        // The reply is a JSON array holding one result per call; element 0 is this
                        // call's voucher list.
                        List<Voucher> loaded = GsonProvider.getInstance().get().fromJson(
                                new JsonParser().parse(body).getAsJsonArray().get(0),
                                new TypeToken<List<Voucher>>() { }.getType());
                        vouchers.clear();
                        vouchers.addAll(loaded);
                        if (getListAdapter() != null) {
                            ((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
                        }
                        if (selectionListener != null) {
                            selectionListener.onListChanged(vouchers.size());
                        }
                    }

                    @Override
                    public void error(Throwable ex, boolean isCallbackError) {
                        // A count of 0 lets the listener treat the failure like an empty list. The
                        // vouchers shown before stay in the list.
                        if (selectionListener != null) {
                            selectionListener.onListChanged(0);
                        }
                    }
                }).execute();
    }

    @Override
    public void onDestroyView() {
        // The callback is removed before the cancel, so a reply arriving later cannot touch the
        // list or the listener after the view is gone.
        if (request != null) {
            request.setCallback(null);
            request.cancel(true);
        }
        super.onDestroyView();
    }
}

package com.sankuai.meituan.android.knb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sankuai.meituan.android.knb.listener.OnFinishHandler;

/**
 * A web page in a fragment: the fragment makes its web container (KNBWebCompat) in onCreate, tells
 * subclasses through onWebCompatCreated, and hands the container its view, its lifecycle and its
 * results. The page's url is the "url" argument.
 */
public class KNBWebFragment extends Fragment {

    public KNBWebCompat knbWebCompat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        knbWebCompat = KNBWebCompactFactory.getKNBCompact(1);
        knbWebCompat.onCreate(getActivity(), getArguments());
        onWebCompatCreated();
    }

    /** The web container is made; a subclass sets it up here. */
    public void onWebCompatCreated() {
    }

    /** Asked when the page would close its activity: true keeps it open. */
    public void setOnFinishHandler(OnFinishHandler onFinishHandler) {
        if (knbWebCompat != null) {
            knbWebCompat.setOnFinishHandler(onFinishHandler);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return knbWebCompat.onCreateView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        knbWebCompat.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        knbWebCompat.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        knbWebCompat.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        knbWebCompat.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        knbWebCompat.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        knbWebCompat.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        knbWebCompat.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        knbWebCompat.onActivityResult(requestCode, resultCode, data);
    }
}

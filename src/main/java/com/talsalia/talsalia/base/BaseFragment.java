/*
 * Keeps the fragment's root view across view re-creation, so initView runs once per instance while
 * initData runs on every activity-created callback.
 */
package com.talsalia.talsalia.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tab: its view is built once per instance by {@link #initView()}, then {@link #initData()}
 * fills it.
 */
public abstract class BaseFragment extends Fragment {

    public Activity mainActivity;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call builds the root. Later calls reuse it, but first detach it from any old
        // parent, because a view that has a parent cannot be added to another.
        if (rootView == null) {
            rootView = initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This also runs on every view re-creation, so initData must cope with a view that already
        // holds data.
        initData();
    }

    public abstract View initView();

    public abstract void initData();
}

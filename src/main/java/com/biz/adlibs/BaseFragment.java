package com.biz.adlibs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One item of a ViewItemManager: createView makes its view, which inflateView keeps; bindView
 * wires it.
 */
public abstract class BaseFragment {
    private View view;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void bindView(View view);

    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        view = createView(inflater, container);
    }

    public View getView() {
        return view;
    }
}

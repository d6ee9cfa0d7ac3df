package com.biz.adlibs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The extra slot of the item list; it has no view of its own, so the list skips it.
 */
public class ExtraItem extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void bindView(View view) {
    }
}

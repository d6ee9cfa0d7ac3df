/*
 * Fragment that inflates fragment_item_view without attaching it to the container, and makes its
 * root view post a share event when tapped.
 */
package com.biz.adlibs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose whole root view sends ShareEvent.INSTANCE through the greenrobot event bus when
 * clicked.
 */
public class ItemLayoutBinder extends BaseFragment {

  private void postShareEvent() {
    org.greenrobot.eventbus.EventBus.getDefault()
        .post(ShareEvent.INSTANCE);
  }

  @Override public void bindView(View view) {
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        postShareEvent();
      }
    });
  }

  @Override public View createView(LayoutInflater inflater, ViewGroup container) {
    // Passing false leaves attaching to the caller, and the container only supplies layout
    // parameters.
    return inflater.inflate(R.layout.fragment_item_view, container, false);
  }
}

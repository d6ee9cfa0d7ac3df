/*
 * Builds a fixed list of three view items when constructed, choosing the first item by
 * AdGate.isEnabled(3). render inflates every item into the parent, then adds each non-null view to
 * it. refresh rebinds every item to its current view. render should run first, because before that
 * refresh passes whatever getView returns, possibly null. The list is never changed after
 * construction.
 */
package com.biz.adlibs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewItemManager {

  private final ViewGroup parent;
  private final ArrayList<BaseFragment> items;

  public ViewItemManager(ViewGroup parent) {
    this.parent = parent;
    this.items = new ArrayList<>();
    // Runs from the constructor, so items are fixed before render or refresh can be called.
    setupItems();
  }

  private void inflateItems(Context context, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(context);
    for (BaseFragment item : items) {
      item.inflateView(inflater, parent);
    }
  }

  private void addDefaultItems() {
    FeedbackFragment fb = new FeedbackFragment();
    WeightInputPage wi = new WeightInputPage();
    ExtraItem ei = new ExtraItem();

    items.add(fb);
    items.add(wi);
    items.add(ei);
  }

  private void setupItems() {
    if (AdGate.isEnabled(3)) {
      // Only the first item differs between the two sets; WeightInputPage and ExtraItem appear in
      // both.
      addAltItems();
    } else {
      addDefaultItems();
    }
  }

  private void addAltItems() {
    ItemLayoutBinder incr = new ItemLayoutBinder();
    WeightInputPage wi = new WeightInputPage();
    ExtraItem ei = new ExtraItem();

    items.add(incr);
    items.add(wi);
    items.add(ei);
  }

  private void addViewsTo(ViewGroup parent) {
    for (BaseFragment item : items) {
      View view = item.getView();
      // Items whose inflation produced no view are skipped rather than added.
      if (view != null) {
        parent.addView(view);
      }
    }
  }

  public void render(Context context) {
    // Inflation must come before adding, because addViewsTo reads the views that inflation
    // creates.
    inflateItems(context, parent);
    addViewsTo(parent);
  }

  public void refresh() {
    for (BaseFragment item : items) {
      View view = item.getView();
      // The view is passed without a null check, unlike in addViewsTo.
      item.bindView(view);
    }
  }
}

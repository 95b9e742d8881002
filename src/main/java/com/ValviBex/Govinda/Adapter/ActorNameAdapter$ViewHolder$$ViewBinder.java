/*
 * Connects ActorNameAdapter's row holder to its one text view. bind finds the required name view
 * by id and stores it in nameText; unbind sets it back to null.
 */
package com.ValviBex.Govinda.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ValviBex.Govinda.R;

public class ActorNameAdapter$ViewHolder$$ViewBinder<T extends com.ValviBex.Govinda.Adapter.ActorNameAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names the field 'textView' although the field is nameText; it only
    // appears in the lookup failure.
    view = finder.findRequiredView(source, R.id.tv_actor_name, "field 'textView'");
    target.nameText = finder.castView(view, R.id.tv_actor_name, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.nameText = null;
  }
}

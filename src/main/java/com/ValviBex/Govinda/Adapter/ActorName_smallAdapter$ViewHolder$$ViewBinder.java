/*
 * Connects ActorName_smallAdapter's row holder to its text view. bind fetches the required name
 * view by id into nameText, and unbind clears it.
 */
package com.ValviBex.Govinda.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ValviBex.Govinda.R;

public class ActorName_smallAdapter$ViewHolder$$ViewBinder<T extends com.ValviBex.Govinda.Adapter.ActorName_smallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, the lookup fails, and the message uses the quoted 'textView'
    // description.
    view = finder.findRequiredView(source, R.id.tv_actor_name, "field 'textView'");
    target.nameText = finder.castView(view, R.id.tv_actor_name, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.nameText = null;
  }
}

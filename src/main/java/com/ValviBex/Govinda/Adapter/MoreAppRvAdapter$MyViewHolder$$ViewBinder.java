/*
 * Binds MoreAppRvAdapter.MyViewHolder's icon and name views by resource id. bind looks up each
 * view as required in the source and casts it to the field's type, and unbind clears both fields.
 * The message strings name the field that a failed lookup or cast reports.
 */
package com.ValviBex.Govinda.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ValviBex.Govinda.R;

public class MoreAppRvAdapter$MyViewHolder$$ViewBinder<T extends MoreAppRvAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_app_image, "field 'iv_app_image'");
        target.appImage = (ImageView) finder.castView(view, R.id.iv_app_image, "field 'iv_app_image'");
        view = (View) finder.findRequiredView(source, R.id.tv_app_name, "field 'tv_app_name'");
        target.appName = (TextView) finder.castView(view, R.id.tv_app_name, "field 'tv_app_name'");
    }

    @Override public void unbind(T target) {
        target.appImage = null;
        target.appName = null;
    }
}

/*
 * Collects the dialog's settings into one AlertDialog.Builder and one ColorPickerView, and each
 * setter returns the builder so calls can be chained. build then puts the view, and the text field
 * if it was asked for, into a padded vertical layout and creates the dialog. The wheel and the
 * field stay in step: a touch on the wheel writes the hex text, and text that parses as a colour
 * moves the selection.
 */
package com.ValviBex.Govinda.Utility.colorPick.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ValviBex.Govinda.Utility.colorPick.ColorPickerView;

/**
 * Builds an AlertDialog whose content is a ColorPickerView, optionally with a field below it
 * that shows the colour as #AARRGGBB and accepts a typed one.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private boolean showColorEdit;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        // Created here so that initialColor, wheelType and density reach the view before build
        // adds it to the layout.
        pickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setSelectedColor(color);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        pickerView.setWheelType(wheelType);
        return this;
    }

    // Number of rings on the wheel.
    public ColorPickerDialogBuilder density(int density) {
        // The view raises any value below 2 to 2.
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when the button is pressed, so the listener gets whatever the user last
                // selected, not the initial colour; the array always holds just this one value.
                int color = pickerView.getSelectedColor();
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        // Only build reads this flag, so it must be set before build is called.
        this.showColorEdit = showColorEdit;
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        // 16dp in pixels, for example 32 at density 2.0, used on the left, top and right.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, 0);
        layout.addView(pickerView);

        if (showColorEdit) {
            EditText colorEdit = new EditText(context);
            colorEdit.setSingleLine();
            // Shows the colour set by an earlier initialColor call, with alpha, so opaque white
            // appears as #FFFFFFFF.
            colorEdit.setText(String.format("#%08X", pickerView.getSelectedColor()));
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text that is not a colour yet (while typing) leaves the selection as it is.
                    try {
                        // A partial entry such as #FF00 throws and is ignored, while #FF0000 gives
                        // opaque red. When the wheel writes the text, this sets the same colour
                        // again, and setSelectedColor does not write the text back, so nothing
                        // loops.
                        pickerView.setSelectedColor(Color.parseColor(s.toString().trim()));
                    } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                        // keep the current colour
                    }
                }
            });
            pickerView.setColorEdit(colorEdit);
            layout.addView(colorEdit);
        }

        builder.setView(layout);
        return builder.create();
    }
}

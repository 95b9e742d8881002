package com.ValviBex.Govinda.Utility.colorPick.builder;

import android.content.DialogInterface;

/**
 * Positive-button callback of a ColorPickerDialogBuilder dialog: the selected ARGB colour, and
 * all colours chosen (only the selected one here).
 */
public interface ColorPickerClickListener {
    /**
     * From ColorPickerDialogBuilder, allColors always holds exactly lastSelectedColor.
     */
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}

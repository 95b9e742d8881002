/*
 * Keeps one process-wide object holding text styling settings (color, font style, font value,
 * gravity, line spacing, a text drawable and its value, styled text), a home-press flag, a delete
 * flag and a song list. Separate screens share these values through GetInstance instead of passing
 * them to each other. Each getter returns the last value set, or the field's initial value if
 * nothing has been set yet.
 */
package com.ValviBex.Govinda.Utility;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;

import com.ValviBex.Govinda.GetterSetter.Song;

import java.util.List;

public class Singleton {
    private static Singleton mInstance = null;
    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without the accessors.
     */
    SpannableStringBuilder spannableString = null;
    int color = -1;
    int fontStyle = Typeface.BOLD;
    int etGravity = Gravity.CENTER;
    int fontValue = 0;
    float lineSpace = 60;
    int textDrawableValue = -1;
    Drawable textDrawable = null;
    boolean homePress = false;

    private List<Song> SongList;
    boolean isDeleteData = false;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * Nothing resets it, so values persist for the life of the process.
     */
    public static Singleton GetInstance() {
        if (null == mInstance) {
            mInstance = new Singleton();
        }
        return mInstance;
    }

    public int GetColor() {
        return color;
    }

    public int GetEtGravity() {
        return etGravity;
    }

    public int GetFontStyle() {
        return fontStyle;
    }

    public int GetFontValue() {
        return fontValue;
    }

    public boolean GetHomePress() {
        return homePress;
    }

    public boolean GetIsDeleteData() {
        return isDeleteData;
    }

    public float GetLineSpace() {
        return lineSpace;
    }

    public SpannableStringBuilder GetSpannableString() {
        return spannableString;
    }

    public Drawable GetTextDrawable() {
        return textDrawable;
    }

    public int GetTextDrawableValue() {
        return textDrawableValue;
    }

    public void SetColor(int color) {
        this.color = color;
    }

    public void SetEtGravity(int etGravity) {
        this.etGravity = etGravity;
    }

    public void SetFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void SetFontValue(int fontValue) {
        this.fontValue = fontValue;
    }

    public void SetHomePress(boolean homePress) {
        this.homePress = homePress;
    }

    public void SetIsDeleteData(boolean isDeleteData) {
        this.isDeleteData = isDeleteData;
    }

    public void SetLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void SetSpannableString(SpannableStringBuilder spannableString) {
        this.spannableString = spannableString;
    }

    public void SetTextDrawable(Drawable textDrawable) {
        this.textDrawable = textDrawable;
    }

    public void SetTextDrawableValue(int textDrawableValue) {
        this.textDrawableValue = textDrawableValue;
    }

    public List<Song> getSongList() {
        return SongList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * getSongList. Null is accepted and returned as is.
     */
    public void setSongList(List<Song> songList) {
        SongList = songList;
    }


}

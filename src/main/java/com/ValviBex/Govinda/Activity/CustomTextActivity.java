/*
 * A text editor screen lets the user type text over a background color or photo, style it, and
 * hand the result back as an image. On create it binds the views and restores text, color,
 * typeface, style, gravity and line spacing from the Singleton store, then installs listeners for
 * font, style and gravity choices. When a range is selected, each styling action spans only that
 * range; otherwise it restyles the whole field and saves the choice in the Singleton. Finishing
 * stores the styled text and a bitmap snapshot of the field in the Singleton before leaving.
 */
package com.ValviBex.Govinda.Activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.FontAdapter;
import com.ValviBex.Govinda.CustomClass.CustomTypefaceSpan;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Singleton;
import com.ValviBex.Govinda.Utility.Utill;
import com.ValviBex.Govinda.Utility.colorPick.ColorPickerView;
import com.ValviBex.Govinda.Utility.colorPick.builder.ColorPickerClickListener;
import com.ValviBex.Govinda.Utility.colorPick.builder.ColorPickerDialogBuilder;

import java.io.File;

public class CustomTextActivity extends AppCompatActivity {

    /**
     * Holds whatever view had focus when the keyboard was last closed; only setKeyboardClose
     * writes it.
     */
    View focusView;
    Utill utill;
    FontAdapter fontAdapter;
    Typeface typeface;

    File tempPhotoFile;
    Bitmap backgroundBitmap;
    InputMethodManager im;

    /**
     * Index taken from the launching intent; -1 means no color was passed, and the temporary photo
     * becomes the background.
     */
    int colorPosition = 0;
    /**
     * Selection bounds are captured when a styling action starts, so the color dialog's callback
     * colors the range that was selected when the button was pressed.
     */
    int selectionStart = 0, selectionEnd = 0;


    @Bind(R.id.iv_search)
    ImageView searchIcon;

    @Bind(R.id.tv_header_name)
    TextView headerName;


    @Bind(R.id.et_custom_text)
    EditText customTextEdit;

    @Bind(R.id.linearlayout)
    LinearLayout rootLayout;


    @Bind(R.id.radioGroup_style)
    RadioGroup styleGroup;

    @Bind(R.id.radioGroup_gravity)
    RadioGroup gravityGroup;

    @Bind(R.id.radioBold)
    RadioButton boldRadio;

    @Bind(R.id.radioItalic)
    RadioButton italicRadio;

    @Bind(R.id.radioNormal)
    RadioButton normalRadio;

    @Bind(R.id.radio_left)
    RadioButton leftRadio;

    @Bind(R.id.radio_center)
    RadioButton centerRadio;

    @Bind(R.id.radio_right)
    RadioButton rightRadio;

    @Bind(R.id.sb_line_space)
    SeekBar lineSpaceSeekBar;

    @Bind(R.id.ll_font_list)
    LinearLayout fontListLayout;

    @Bind(R.id.gv_fontList)
    GridView fontGrid;

    @Bind(R.id.scrollview)
    ScrollView scrollView;

    @Bind(R.id.iv_background)
    ImageView backgroundImage;


    @OnClick(R.id.tv_clear_all)
    public void ClearAllText() {

        // Clears the characters only; the Singleton keeps the last saved text until SetDone or
        // onBackPressed stores a new one.
        customTextEdit.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack(){

        // Goes through the overridden onBackPressed, so an open font list is closed first instead
        // of leaving the screen.
        onBackPressed();
    }

    @OnClick(R.id.iv_text_color)
    public void SetColorPress() {

        selectionStart = customTextEdit.getSelectionStart();
        selectionEnd = customTextEdit.getSelectionEnd();

        ColorPickerDialogBuilder
                .with(CustomTextActivity.this)
                .setTitle("Choose color")
                .initialColor(0xffff0000)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)

                .density(12)
                .setPositiveButton("Ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // A collapsed cursor or empty text colors the whole field and saves the
                        // color as the default; a real range such as 2..5 only gets a span, and
                        // the saved color stays unchanged.
                        if (selectionStart != selectionEnd && customTextEdit.getText().length() > 0) {
                            SpannableStringBuilder str = new SpannableStringBuilder(customTextEdit.getText());
                            // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge of the
                            // range out of the color, unlike the typeface spans below, which use
                            // EXCLUSIVE_INCLUSIVE and grow with text typed at their end.
                            str.setSpan(new ForegroundColorSpan(selectedColor), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The builder was copied from the current text, so earlier spans stay
                            // in place alongside the new one when the content is replaced.
                            customTextEdit.setText(str);
                        } else {
                            customTextEdit.setTextColor(selectedColor);
                            Singleton.GetInstance().SetColor(selectedColor);
                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })

                .showColorEdit(false)
                .build()
                .show();

    }

    @OnClick(R.id.iv_done)
    public void SetDone() {

        // Only space characters are removed before the length check, so "   " counts as empty and
        // shows the snackbar, while text made only of tabs or newlines passes.
        if (customTextEdit.getText().toString().replace(" ", "").length() != 0) {

            Singleton.GetInstance().SetSpannableString(new SpannableStringBuilder(customTextEdit.getText()));
            // The field stops taking focus and its drawing cache is switched on, then createBitmap
            // copies that cache into a separate bitmap, which is wrapped as the drawable handed to
            // the Singleton.
            customTextEdit.setFocusable(false);
            customTextEdit.setDrawingCacheEnabled(true);
            Bitmap screenshotBitmap = Bitmap.createBitmap(customTextEdit.getDrawingCache());
            BitmapDrawable temp = new BitmapDrawable(getResources(), screenshotBitmap);
            Singleton.GetInstance().SetTextDrawable(temp);
            Singleton.GetInstance().SetTextDrawableValue(1);
            // super.onBackPressed skips this class's override, so the placeholder logic there does
            // not run after a successful Done.
            super.onBackPressed();

        } else {
            utill.snackBar(rootLayout, getResources().getString(R.string.input_valid_string));
        }
    }

    @OnClick(R.id.iv_font)
    public void SetFontPress() {

        // Closes the keyboard, then shows the font grid; tapping the text field or pressing back
        // hides the grid again.
        setKeyboardClose();
        fontListLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.et_custom_text)
    public void SetFontlistClose() {

        if (fontListLayout.getVisibility() == View.VISIBLE) {
            fontListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {


        // Back is handled in order: an open font list is only closed and the screen stays.
        // Otherwise, blank input with an empty saved text produces an "Enter text" placeholder
        // image. Every other case leaves without saving the current text.
        if (fontListLayout.getVisibility() == View.VISIBLE) {
            fontListLayout.setVisibility(View.GONE);
        } else if (customTextEdit.getText().toString().replace(" ", "").length() == 0) {
            // A blank field with earlier saved text simply leaves, so the previous text and its
            // image stay in the Singleton.
            if (Singleton.GetInstance().GetSpannableString().length() == 0) {

                // Uses the same snapshot steps as SetDone, applied to a fixed placeholder, so the
                // caller still receives a text image.
                Singleton.GetInstance().SetSpannableString(new SpannableStringBuilder("Enter text"));
                customTextEdit.setText("Enter text");
                customTextEdit.setFocusable(false);
                customTextEdit.setDrawingCacheEnabled(true);
                Bitmap screenshotBitmap = Bitmap.createBitmap(customTextEdit.getDrawingCache());
                BitmapDrawable temp = new BitmapDrawable(getResources(), screenshotBitmap);
                Singleton.GetInstance().SetTextDrawable(temp);
                Singleton.GetInstance().SetTextDrawableValue(1);
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_text);
        // Binding must come before Declaration and Initialisation, which both use bound views.
        // Declaration runs first so its restored radio checks happen before the style and gravity
        // listeners exist and cannot re-apply changes.
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }


    private void Initialisation() {

        // Constant.font supplies the grid's items and, by the same index, the asset path loaded on
        // a click.
        fontAdapter = new FontAdapter(CustomTextActivity.this, Constant.font);
        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v,
                                    int position, long id) {

                // The typeface field changes on every pick, even when only a span is applied, so
                // later style changes build on the last picked font.
                typeface = Typeface.createFromAsset(CustomTextActivity.this.getAssets(), Constant.font[position]);

                selectionStart = customTextEdit.getSelectionStart();
                selectionEnd = customTextEdit.getSelectionEnd();

                // With a range selected, only that range gets the font and the saved font index is
                // left as is; otherwise the whole field switches, keeping the saved style, and the
                // position is saved.
                if (selectionStart != selectionEnd && customTextEdit.getText().length() > 0) {

                    SpannableStringBuilder str = new SpannableStringBuilder(customTextEdit.getText());

                    str.setSpan(new CustomTypefaceSpan("", typeface), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    customTextEdit.setText(str);

                } else {
                    customTextEdit.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                    Singleton.GetInstance().SetFontValue(position);
                }
            }
        });

        gravityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each radio id maps to one gravity that is set on the field and saved; an id
                // outside these three leaves both unchanged.
                if (checkedId == R.id.radio_left) {
                    customTextEdit.setGravity(Gravity.START);
                    Singleton.GetInstance().SetEtGravity(Gravity.START);
                }
                if (checkedId == R.id.radio_center) {
                    customTextEdit.setGravity(Gravity.CENTER);
                    Singleton.GetInstance().SetEtGravity(Gravity.CENTER);
                }
                if (checkedId == R.id.radio_right) {
                    customTextEdit.setGravity(Gravity.END);
                    Singleton.GetInstance().SetEtGravity(Gravity.END);
                }
            }
        });

        styleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The values passed are 0 bold, 1 italic and 2 normal, which differ from
                // Typeface's own constants (NORMAL 0, BOLD 1, ITALIC 2); ChangeFontStyle
                // translates them.
                if (checkedId == R.id.radioBold) {

                    ChangeFontStyle(0);
                }

                if (checkedId == R.id.radioItalic) {

                    ChangeFontStyle(1);
                }
                if (checkedId == R.id.radioNormal) {

                    ChangeFontStyle(2);
                }
            }
        });
    }

    private void ChangeFontStyle(int value) {

        selectionStart = customTextEdit.getSelectionStart();
        selectionEnd = customTextEdit.getSelectionEnd();

        if (selectionStart != selectionEnd && customTextEdit.getText().length() > 0) {

            SpannableStringBuilder str = new SpannableStringBuilder(customTextEdit.getText());

            // The span path uses the current typeface in the style given by the value.
            str.setSpan(new CustomTypefaceSpan("", Typeface.create(typeface, value == 0 ? Typeface.BOLD : value == 1 ? Typeface.ITALIC : Typeface.NORMAL)), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            customTextEdit.setText(str);


        } else {

            // Without a selection, the whole field takes the style on the current typeface and the
            // Typeface constant is saved, which Declaration later matches against the style
            // radios.
            if (value == 0) {
                customTextEdit.setTypeface(typeface, Typeface.BOLD);
                Singleton.GetInstance().SetFontStyle(Typeface.BOLD);
            } else if (value == 1) {
                customTextEdit.setTypeface(typeface, Typeface.ITALIC);
                Singleton.GetInstance().SetFontStyle(Typeface.ITALIC);
            } else if (value == 2) {
                customTextEdit.setTypeface(typeface, Typeface.NORMAL);
                Singleton.GetInstance().SetFontStyle(Typeface.NORMAL);
            }
        }
    }

    private void Declaration() {

        searchIcon.setVisibility(View.GONE);
        headerName.setText(getResources().getString(R.string.app_name));
        utill = new Utill(CustomTextActivity.this);
        // The saved font index picks the starting asset; the font grid writes this same index.
        typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
        // The default of -1 applies when the extra is absent and sends the code down the photo
        // branch.
        colorPosition = getIntent().getIntExtra("position_for_color", -1);
        if (colorPosition >= 0) {

            // The position wraps around the color list, so with ten colors position 13 uses entry
            // 3.
            backgroundImage.setBackgroundColor(getResources().getColor(Constant.COLOR_LIST.get(colorPosition % Constant.COLOR_LIST.size())));
        } else {

            // The photo is read from a hidden file in the external storage root; a missing or
            // unreadable file makes decodeFile return null.
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");
            backgroundBitmap = BitmapFactory.decodeFile(tempPhotoFile.toString());
            backgroundImage.setImageBitmap(backgroundBitmap);
        }

        // Saved text and gravity are restored only when a spannable was stored; otherwise the
        // layout's defaults stay.
        if (Singleton.GetInstance().GetSpannableString() != null) {

            customTextEdit.setText(Singleton.GetInstance().GetSpannableString());
            customTextEdit.setGravity(Singleton.GetInstance().GetEtGravity());
        }

        lineSpaceSeekBar.setProgress((int) Singleton.GetInstance().GetLineSpace());

        customTextEdit.setTextColor(Singleton.GetInstance().GetColor());
        customTextEdit.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
        // The line spacing multiplier is 0.1 plus the saved value divided by 100, so a saved 90
        // gives 1.0 and 150 gives 1.6; extra spacing stays zero.
        customTextEdit.setLineSpacing(0, (float) (0.1 + (Singleton.GetInstance().GetLineSpace() / 100.0)));


        lineSpaceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // Programmatic progress changes are ignored; only user drags save the value and
                // apply the same formula used at startup.
                if (fromUser) {

                    Singleton.GetInstance().SetLineSpace(progress);
                    customTextEdit.setLineSpacing(0, (float) (0.1 + (progress / 100.0)));

                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // A saved gravity other than these three leaves every gravity radio unchecked.
        switch (Singleton.GetInstance().GetEtGravity()) {

            case Gravity.CENTER:
                centerRadio.setChecked(true);
                break;

            case Gravity.START:
                leftRadio.setChecked(true);
                break;

            case Gravity.END:
                rightRadio.setChecked(true);
                break;
        }


        // Compared against Typeface constants, the form that ChangeFontStyle saves.
        switch (Singleton.GetInstance().GetFontStyle()) {

            case Typeface.NORMAL:
                normalRadio.setChecked(true);
                break;

            case Typeface.BOLD:
                boldRadio.setChecked(true);
                break;

            case Typeface.ITALIC:
                italicRadio.setChecked(true);
                break;
        }
    }

    /**
     * Does nothing when no view has focus; otherwise it hides the keyboard using that view's
     * window token.
     */
    public void setKeyboardClose() {
        focusView = getCurrentFocus();
        if (focusView != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
}

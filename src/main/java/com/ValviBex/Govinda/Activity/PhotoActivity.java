/*
 * Edits a quote card: a background, either a picture passed by URI or a solid color picked by
 * index, with the caller's dialogue text drawn over it as a picture in the PhotoSorterView layer.
 * Text settings such as font, style, alignment, line spacing and color live in the shared
 * Singleton. Each change reapplies all of them to the preview TextView, and CreateBitmap then
 * copies that view's drawing cache into the drawable loaded into the sorter layer. Background
 * edits (blur, tint filters, and replacement through camera or gallery plus crop) act on
 * displayImage and originalBitmap. Save and share capture frameLayout, which
 * ResizeLayoutHeightWidth keeps at the image's measured size, once storage permission has been
 * confirmed through Utill.
 */
package com.ValviBex.Govinda.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.ColorAdapter;
import com.ValviBex.Govinda.Adapter.FontAdapter;
import com.ValviBex.Govinda.Adapter.TintEffectAdapter;
import com.ValviBex.Govinda.CustomClass.HorizontalListView;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.CropUtills.CropImage;
import com.ValviBex.Govinda.Utility.MultiTouchController.PhotoSorterView;
import com.ValviBex.Govinda.Utility.Singleton;
import com.ValviBex.Govinda.Utility.Utill;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PhotoActivity extends AppCompatActivity {

    //region Constants
    public static final int CROP_PIC = 123; // Croppic const value for intent
    /**
     * Request codes share one space across onActivityResult and onRequestPermissionsResult, so
     * each must stay distinct from the others, CROP_PIC included.
     */
    public static final int REQUEST_CAMERA = 51;
    public static final int REQUEST_GALLERY = 60;
    public static final int REQUEST_SAVE = 23;
    public static final int REQUEST_SHARE = 54;
    public static final int REQUEST_CHANGE_IMAGE = 84;
    //endregion

    //region Variables
    @Bind(R.id.iv_display_image)
    ImageView displayImage;

    @Bind(R.id.iv_search)
    ImageView saveImage;

    @Bind(R.id.tv_header_name)
    TextView headerName;

    @Bind(R.id.photoSorterView)
    PhotoSorterView photoSorter;

    @Bind(R.id.tv_extra)
    TextView previewText;

    @Bind(R.id.tvBlur)
    TextView blurLabel;

    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;

    @Bind(R.id.sbBlur)
    SeekBar blurSeekBar;

    @Bind(R.id.linearlayout)
    LinearLayout linearLayout;

    @Bind(R.id.ll_font_select)
    LinearLayout fontSelectLayout;

    @Bind(R.id.llColorSelect)
    LinearLayout colorSelectLayout;

    @Bind(R.id.ll_menu)
    LinearLayout menuLayout;

    @Bind(R.id.llBlurChange)
    LinearLayout blurLayout;

    @Bind(R.id.llEffect)
    LinearLayout effectLayout;

    @Bind(R.id.gvFontList)
    GridView fontList;

    @Bind(R.id.hlv_color_list)
    HorizontalListView colorList;

    @Bind(R.id.hlv_tint_effect)
    HorizontalListView tintEffectList;

    @Bind(R.id.radio_bold)
    RadioButton boldRadio;

    @Bind(R.id.radio_italic)
    RadioButton italicRadio;

    @Bind(R.id.radio_normal)
    RadioButton normalRadio;

    @Bind(R.id.radio_left)
    RadioButton leftRadio;

    @Bind(R.id.radio_center)
    RadioButton centerRadio;

    @Bind(R.id.radio_right)
    RadioButton rightRadio;

    @Bind(R.id.seekbar_line_spacing)
    SeekBar lineSpacingSeekBar;

    @Bind(R.id.radioGroupStyle)
    RadioGroup styleRadioGroup;

    @Bind(R.id.radioGroupGravity)
    RadioGroup gravityRadioGroup;

    // Others
    FontAdapter fontAdapter;
    ColorAdapter colorAdapter;
    TintEffectAdapter tintEffectAdapter;
    Utill utility;
    ArrayList<Integer> hsvColors;
    Typeface typeface;
    /**
     * originalBitmap is the unfiltered background used by blur, tint previews and blur cancel. It
     * stays null for a color background until OpenTintLayout snapshots the view. renderedBitmap
     * only briefly holds the copy of the text view's cache inside CreateBitmap.
     */
    Bitmap originalBitmap , renderedBitmap;
    Drawable textDrawable;
    String dialogueText;

    // Variables
    File tempPhotoFile;
    /**
     * The starting size of 1000 by 1000 is used only to center the text picture if CreateBitmap or
     * onResume run before ResizeLayoutHeightWidth has measured displayImage.
     */
    int imageWidth = 1000, imageHeight = 1000;
    /**
     * Cleared once the background is a picture; OpenCustomText then sends -1 instead of
     * colorPosition.
     */
    boolean usesDefaultColor = true;
    /**
     * Index into Constant.COLOR_LIST, or the -10 marker from the intent meaning the background is
     * an image URI.
     */
    int colorPosition = 0;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Binding must come first: Declaration, Initialisation and the listener setup all read the
        // bound view fields.
        ButterKnife.bind(this);

        // Order matters here. Declaration creates utility and the first typeface used by
        // Initialisation, and Initialisation fills hsvColors, which SetArrayToAdapter hands to the
        // color adapter.
        Declaration();
        Initialisation();
        SetArrayToAdapter();
        SeekBarChangeListner();
        // The custom text screen is opened straight away on top of this one. onResume picks up any
        // text drawable left in the Singleton while this screen was in the background.
        OpenCustomText();
    }

    //region Permission management
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checking for PermissionCall
        if (requestCode == REQUEST_SAVE) {
            // A result counts as granted only when exactly one permission came back and it was
            // granted; the guarded action is then run again, and otherwise the settings prompt is
            // offered. The three checks are separate ifs on distinct codes, so at most one of them
            // matches.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                SaveImagePress();
            else
                ShowGotoSettingDialogue(REQUEST_SAVE);
        }

        if (requestCode == REQUEST_SHARE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ShareImagePress();
            else
                ShowGotoSettingDialogue(REQUEST_SHARE);
        }

        if (requestCode == REQUEST_CHANGE_IMAGE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ChangeImage();
            else
                ShowGotoSettingDialogue(REQUEST_CHANGE_IMAGE);
        }
    }
    /**
     * Offers a way to the app's system settings page only when
     * shouldShowRequestPermissionRationale is false for storage writes; otherwise nothing is
     * shown. The settings screen is started for a result with the same request code, so on return
     * onActivityResult rechecks the permission and retries, but only for REQUEST_CHANGE_IMAGE and
     * REQUEST_SAVE.
     */
    private void ShowGotoSettingDialogue(final int requestCode){
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
            builder.setTitle(getString(R.string.permission)).setMessage(getString(R.string.storage_permission)).setCancelable(true).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, requestCode);
                    Toast.makeText(PhotoActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                }
            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                // Cancel adds nothing beyond the dialog's own dismissal.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }
    //endregion

    //region View Declaration
    private void Declaration() {
        // utility must exist before Initialisation and the click handlers, which call its toast,
        // permission, copy and share helpers. The temp photo file below is a hidden file at the
        // root of external storage that camera, gallery and crop all pass through.
        utility = new Utill(this);

        // Image Declaration
        saveImage.setImageResource(R.drawable.ic_save);

        // Declaring File
        tempPhotoFile = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");

        //Set UI Information
        headerName.setText(getResources().getString(R.string.app_name));
        // The first entry of Constant.font is the initial typeface; later handlers reload it from
        // the Singleton's font index.
        typeface = Typeface.createFromAsset(getAssets(), Constant.font[0]);
        // The measured screen width is stored in the shared static field on Constant.
        Constant.ScreenWidth = utility.GetWidth();

        //Blur label
        if (Build.VERSION.SDK_INT < 17) {
            // The blur panel depends on fastBlur, which only blurs through ScriptIntrinsicBlur
            // from API 17 (JELLY_BEAN_MR1), so its entry is hidden below that level.
            blurLabel.setVisibility(View.GONE);
        }

        // Set OnChangeListener For LineSpace
        lineSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the spacing. OpenChangeFontLayout's setProgress reports
                // fromUser as false, so it does not regenerate the text picture.
                if (fromUser)
                    ChangeLineSpacing(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }
    //endregion

    //region Initialisation
    private void Initialisation() {

        // Dialogue text passed in by the caller
        dialogueText = getIntent().getStringExtra("selected_dialogue");

        // A value of -10 marks an image background whose URI arrives as selected_image_uri; any
        // other value indexes the color list.
        colorPosition = getIntent().getIntExtra("position_for_color" , 0);

        if (colorPosition == -10) {
            // Image Background Management
            String imageUri = getIntent().getStringExtra("selected_image_uri");
            try {
                // The decoded full bitmap becomes originalBitmap for blur and tint, while the view
                // loads the URI itself. If reading fails, the screen is closed with finish().
                originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageUri));
                usesDefaultColor = false;
                displayImage.setImageURI(Uri.parse(imageUri));
            } catch (IOException e) {
                e.printStackTrace();
                finish();
            }
        }
        else {
            // Color background management
            int imageColor = Constant.COLOR_LIST.get(colorPosition % Constant.COLOR_LIST.size());
            // The index wraps with a modulo; for example, position 12 with 10 colors picks index
            // 2. The resource color is applied as a color filter on displayImage rather than set
            // as its picture.
            displayImage.setColorFilter(getResources().getColor(imageColor));
        }

        // Set Color and String value and array list for color
        Singleton.GetInstance().SetSpannableString(new SpannableStringBuilder(dialogueText == null ? "" : dialogueText));
        Singleton.GetInstance().SetColor(Color.WHITE);
        hsvColors = Utill.HSVColors();

        // Drawing text on preview text view and converts it to bitmap
        if (dialogueText != null) {
            previewText.setText(dialogueText);
            previewText.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
            previewText.setTextColor(Singleton.GetInstance().GetColor());
            previewText.setGravity(Singleton.GetInstance().GetEtGravity());
            // The drawing cache is enabled here so CreateBitmap can copy the rendered text.
            previewText.setDrawingCacheEnabled(true);

            // Creates Bitmap from Set Text
            final Handler handler = new Handler();
            // The 400 ms delay gives the text view time to lay out before CreateBitmap reads its
            // cache. Resizing again afterwards keeps the layers at the measured image size.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CreateBitmap();
                    ResizeLayoutHeightWidth();
                }
            }, 400);
        } else {
            // Without dialogue text the back handling runs, which closes the screen unless a panel
            // is visible; the rest of this method still runs either way.
            onBackPressed();
        }

        // The first resize is queued right away; the delayed run above repeats it once the text
        // picture exists.
        ResizeLayoutHeightWidth();

        // Radio Group management
        styleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
                // The three ifs map the checked button to a Typeface style constant. The preview
                // is then refreshed with every stored setting and re-rendered, reusing the current
                // typeface field.
                if (checkedID == R.id.radio_bold)
                    Singleton.GetInstance().SetFontStyle(Typeface.BOLD);
                if (checkedID == R.id.radio_italic)
                    Singleton.GetInstance().SetFontStyle(Typeface.ITALIC);
                if (checkedID == R.id.radio_normal)
                    Singleton.GetInstance().SetFontStyle(Typeface.NORMAL);

                previewText.setTextColor(Singleton.GetInstance().GetColor());
                previewText.setText(Singleton.GetInstance().GetSpannableString());
                previewText.setGravity(Singleton.GetInstance().GetEtGravity());
                previewText.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                CreateBitmap();
            }
        });

        gravityRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkeID) {
                // Alignment maps to START, CENTER or END. Unlike the style listener, this one
                // reloads the typeface from the Singleton's font index before re-rendering.
                if (checkeID == R.id.radio_left)
                    Singleton.GetInstance().SetEtGravity(Gravity.START);
                if (checkeID == R.id.radio_center)
                    Singleton.GetInstance().SetEtGravity(Gravity.CENTER);
                if (checkeID == R.id.radio_right)
                    Singleton.GetInstance().SetEtGravity(Gravity.END);

                previewText.setTextColor(Singleton.GetInstance().GetColor());
                previewText.setGravity(Singleton.GetInstance().GetEtGravity());

                typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
                previewText.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());

                previewText.setText(Singleton.GetInstance().GetSpannableString());

                CreateBitmap();
            }
        });
    }
    //endregion

    //region Seekbar Change Listner
    private void SeekBarChangeListner() {
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 shows the untouched originalBitmap, and any other value is used
                // directly as the blur radius. ScriptIntrinsicBlur accepts a radius only above 0
                // and up to 25, so the bar's range must stay within that. Nothing happens while
                // originalBitmap is null, which is the case for a color background until the tint
                // panel has been opened.
                if (progress == 0) {
                    if (originalBitmap != null) {
                        displayImage.setImageBitmap(originalBitmap);
                    }
                } else {
                    if (originalBitmap != null) {
                        Bitmap bitmap = fastBlur(originalBitmap, progress);
                        displayImage.setImageBitmap(bitmap);
                        displayImage.invalidate();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }
    //endregion

    //region Setting Adapter And Related Listener
    private void SetArrayToAdapter() {

        // Clicking a font stores its index, which the other handlers use to reload the typeface,
        // then refreshes the preview and re-renders it.
        fontAdapter = new FontAdapter(this, Constant.font);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Singleton.GetInstance().SetFontValue(position);

                // The line spacing multiplier is 0.1 plus the stored spacing divided by 100: a
                // stored 90 gives 1.0, and 0 gives 0.1.
                previewText.setLineSpacing(0, (float) (0.100000000 + Singleton.GetInstance().GetLineSpace() / 100.0f));
                previewText.setText(Singleton.GetInstance().GetSpannableString());

                typeface = Typeface.createFromAsset(getAssets(), Constant.font[position]);
                previewText.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());

                previewText.setGravity(Singleton.GetInstance().GetEtGravity());
                previewText.setTextColor(Singleton.GetInstance().GetColor());
                CreateBitmap();
            }
        });

        colorAdapter = new ColorAdapter(this, hsvColors);
        colorList.setAdapter(colorAdapter);
        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewText.setLineSpacing(0, (float) (0.100000000 + Singleton.GetInstance().GetLineSpace() / 100.0f));
                // The picked color comes from hsvColors by list position. It is also stored in the
                // Singleton below so that later font, style and spacing changes keep it.
                previewText.setTextColor(hsvColors.get(position));
                previewText.setText(Singleton.GetInstance().GetSpannableString());
                previewText.setGravity(Singleton.GetInstance().GetEtGravity());
                typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
                previewText.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                Singleton.GetInstance().SetColor(hsvColors.get(position));
                CreateBitmap();
            }
        });

        // Positions are matched against fixed filters. 0 removes any filter, 1 applies the
        // grayscale matrix, 2 to 15 multiply the image by a resource color, and anything higher
        // leaves the image unchanged. Each call replaces the previous filter, including the solid
        // color filter of a color background. With MULTIPLY, a white pixel takes on the full tint
        // color while black stays black.
        tintEffectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        displayImage.clearColorFilter();
                        break;
                    case 1:
                        setBlackAndWhite(displayImage);
                        break;
                    case 2:
                        displayImage.setColorFilter(getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 3:
                        displayImage.setColorFilter(getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 4:
                        displayImage.setColorFilter(getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 5:
                        displayImage.setColorFilter(getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 6:
                        displayImage.setColorFilter(getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 7:
                        displayImage.setColorFilter(getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 8:
                        displayImage.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 9:
                        displayImage.setColorFilter(getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 10:
                        displayImage.setColorFilter(getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 11:
                        displayImage.setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 12:
                        displayImage.setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 13:
                        displayImage.setColorFilter(getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 14:
                        displayImage.setColorFilter(getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 15:
                        displayImage.setColorFilter(getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
                        break;
                    default:
                        break;
                }

            }
        });
    }
    //endregion

    public void ResizeLayoutHeightWidth() {
        // Initial Preparation to detect image height and width
        displayImage.post(new Runnable() {
            @Override
            public void run() {
                // post defers the read until the view has been through layout, so the measured
                // sizes are real. The text layer and frameLayout are then set to exactly the image
                // size, which is the area SaveImage and ShareImagePress capture. frameLayout gets
                // LinearLayout params, so its parent has to be a LinearLayout.
                imageHeight = displayImage.getMeasuredHeight();
                imageWidth = displayImage.getMeasuredWidth();
                // Setting Height for sorter view (Replacing Image with Text)
                photoSorter.getLayoutParams().height = imageHeight;
                photoSorter.getLayoutParams().width = imageWidth;
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
            }
        });
    }

    /**
     * Turns the preview text view into a picture for the sorter layer. The work runs 200 ms later
     * on the main thread, after the caller's text, font and color changes have been applied. If
     * the cache is still null at that time, nothing changes on screen.
     */
    public void CreateBitmap() {
        try {
            // With no cache yet, the text is replaced by a single dot before the delayed read.
            if (previewText.getDrawingCache() == null) {
                previewText.setText(".");
            }

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap drawingCache = previewText.getDrawingCache();
                    // The cache is copied with createBitmap rather than used directly, because the
                    // view keeps and redraws its own cache bitmap.
                    renderedBitmap = drawingCache == null ? null : Bitmap.createBitmap(drawingCache);

                    if (renderedBitmap != null) {
                        textDrawable = new BitmapDrawable(getResources(), renderedBitmap);
                        photoSorter.removeImages();
                        // The text is placed at the center of the image; for example, a 1080 by
                        // 720 image puts it at 540, 360.
                        photoSorter.loadImages(PhotoActivity.this, textDrawable, imageWidth / 2, imageHeight / 2);

                        // If the sorter holds any of its saved position fields,
                        // my_positionandscale is passed back to SetPosition after the fresh load.
                        // That value may itself be null when only one of the other two fields is
                        // set.
                        if (photoSorter.my_positionandscale != null || photoSorter.my_pointinfo != null || photoSorter.my_multitouchentity != null) {
                            photoSorter.SetPosition(photoSorter.my_positionandscale);
                        }
                        // The bitmap lives on inside textDrawable, so the field is cleared and the
                        // layers are resized again.
                        renderedBitmap = null;
                        ResizeLayoutHeightWidth();
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Set Clicks Events
    // Click Event: Opens change text layout
    @OnClick(R.id.tvTextChange)
    public void OpenChangeFontLayout() {
        fontSelectLayout.setVisibility(View.VISIBLE);

        // Controls are synced to the Singleton when the panel opens. The spacing bar's setProgress
        // does not fire ChangeLineSpacing. Checking a radio button whose group selection changes
        // does fire the group listener above, which re-renders the text. Gravity or style values
        // outside the listed constants leave the radios as they were.
        menuLayout.setVisibility(View.INVISIBLE);

        //Set Line Spacing
        lineSpacingSeekBar.setProgress((int) Singleton.GetInstance().GetLineSpace());

        // Set Alignment Of Radio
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
            default:
                break;
        }

        // Set Text Style Of Radio
        switch (Singleton.GetInstance().GetFontStyle()) {
            case Typeface.NORMAL:
                normalRadio.setChecked(true);
                break;
            case Typeface.ITALIC:
                italicRadio.setChecked(true);
                break;
            case Typeface.BOLD:
                boldRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    // Click Event: Open Change Color Layout
    @OnClick(R.id.tvColorChange)
    public void OpenChangeColorLayout() {
        // Only shows the color panel; unlike the other panels, the menu is not hidden.
        colorSelectLayout.setVisibility(View.VISIBLE);
    }

    // Click Event: Opens the CustomText page
    @OnClick(R.id.tvCustomText)
    public void OpenCustomText() {
        Intent intent = new Intent(this, CustomTextActivity.class);
        // The custom text screen gets the color index for a color background and -1 for an image
        // background, a different marker from the -10 this screen receives.
        if (usesDefaultColor) {
            intent.putExtra("position_for_color", colorPosition);
        }
        else {
            intent.putExtra("position_for_color", -1);
        }
        startActivity(intent);
    }

    // Click Event: Opens Effect layout
    @OnClick(R.id.tvTint)
    public void OpenTintLayout() {
        // A color background has no bitmap yet, so one is copied from the view's drawing cache and
        // set as the picture, giving blur and tint something to work on. The cache is switched off
        // again after copying.
        if (originalBitmap == null) {
            displayImage.setDrawingCacheEnabled(true);
            originalBitmap = Bitmap.createBitmap(displayImage.getDrawingCache());
            displayImage.setImageBitmap(originalBitmap);
            displayImage.setDrawingCacheEnabled(false);
        }

        // The tint adapter is rebuilt on every open so its previews use the current
        // originalBitmap, including one replaced through ChangeImage.
        tintEffectAdapter = new TintEffectAdapter(this, originalBitmap);
        tintEffectList.setAdapter(tintEffectAdapter);
        menuLayout.setVisibility(View.INVISIBLE);
        effectLayout.setVisibility(View.VISIBLE);
    }

    // Click Event: Cancels Effect Layout
    @OnClick(R.id.view_cancel_effect_layout)
    public void CancelEffectLayout() {
        effectLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    // Click Event: Cancels Font Layout
    @OnClick(R.id.viewCancelFontLayout)
    public void CancelFontLayout() {
        fontSelectLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    // Click Event: Cancels Color Layout
    @OnClick(R.id.view_cancel_color)
    public void CancelColorLayout() {
        colorSelectLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    // Click Event: Cancels Color1 Layout
    @OnClick(R.id.view_cancel_color1)
    public void CancelColor1Layout() {
        // Does the same as CancelColorLayout for the view_cancel_color1 view.
        colorSelectLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    // Click Event: Open Blur Layout
    @OnClick(R.id.tvBlur)
    public void OpenBlurLayout() {
        blurLayout.setVisibility(View.VISIBLE);
        // While its panel is open, the menu is hidden with INVISIBLE and keeps its space in the
        // layout; the close handlers bring it back.
        menuLayout.setVisibility(View.INVISIBLE);
    }

    // Click Event: Hides the blur layout
    @OnClick(R.id.ivDone)
    public void DoneBlurLayout() {
        blurLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_dummy_blur)
    public void CloseBlur() {
        // Keeps the current blur, exactly like the done button.
        DoneBlurLayout();
    }

    @OnClick(R.id.ivCancel)
    public void CancelBlur() {
        // Putting the seek bar back to 0 also fires its listener, which shows originalBitmap
        // again. Without an originalBitmap, the bar and the picture are left as they are.
        if (originalBitmap != null) {
            displayImage.setImageBitmap(originalBitmap);
            blurSeekBar.setProgress(0);
            displayImage.invalidate();
        }
        DoneBlurLayout();
    }
    //endregion

    //region Implementing Font and Color Adapter
    private void ChangeLineSpacing(double i) {
        // Spacing is stored as an int. For example, progress 50 gives a multiplier of 0.6, and the
        // whole preview is then refreshed and re-rendered.
        Singleton.GetInstance().SetLineSpace( (int) i);
        previewText.setLineSpacing(0, (float) (0.100000000 + i / 100.0f));

        previewText.setTextColor(Singleton.GetInstance().GetColor());
        previewText.setText(Singleton.GetInstance().GetSpannableString());

        typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
        previewText.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
        previewText.setGravity(Singleton.GetInstance().GetEtGravity());
        CreateBitmap();
    }
    //endregion

    //region Calling For Pick Image
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        try {
            // If external storage is not mounted, EXTRA_OUTPUT is set to null, while
            // REQUEST_CAMERA handling still sends tempPhotoFile to cropping.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                uri = Uri.fromFile(tempPhotoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("image-path", tempPhotoFile.getPath());
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            utility.toast("Error:" + e.toString());
        }
    }

    /**
     * Any app that returns image content can answer; its result is copied into tempPhotoFile in
     * onActivityResult.
     */
    public void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Hands the file path, a 1:1 aspect ratio and scaling to CropImage. The CROP_PIC result is
     * then read from tempPhotoFile, the same path both callers pass in.
     */
    public void PerformCrop(Uri path) {
        try {
            Intent intent = new Intent(PhotoActivity.this, CropImage.class);
            intent.putExtra("image-path", path.getPath());
            intent.putExtra("scale", true);

            /**
             * Aspect ratio params
             */
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            startActivityForResult(intent, CROP_PIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results load pictures. Any exception inside, including a gallery result
        // without data, ends in a generic error toast.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_CAMERA:
                        // The camera was asked to write to tempPhotoFile through EXTRA_OUTPUT, so
                        // that file goes straight to cropping.
                        PerformCrop(Uri.fromFile(tempPhotoFile));
                        break;
                    case REQUEST_GALLERY:
                        // Gallery content is copied into tempPhotoFile first so the crop screen
                        // gets a plain file path.
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                        utility.copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        PerformCrop(Uri.fromFile(tempPhotoFile));
                        break;
                    case CROP_PIC:
                        usesDefaultColor = false;
                        // The cropped file becomes the new originalBitmap and background. Clearing
                        // the color filter removes the solid color or tint applied before, and
                        // usesDefaultColor is dropped so the custom text screen gets -1.
                        originalBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(tempPhotoFile)));
                        displayImage.setImageBitmap(originalBitmap);
                        displayImage.clearColorFilter();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                utility.toast(getResources().getString(R.string.something_went_wrong));
            }
        }

        // These rechecks run regardless of resultCode, which covers the return from the settings
        // screen started by ShowGotoSettingDialogue.
        if (requestCode == REQUEST_CHANGE_IMAGE && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ChangeImage();
        }

        if (requestCode == REQUEST_SAVE && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            SaveImagePress();
        }

        // The layers are re-measured after every result, since a new picture can change the image
        // size.
        ResizeLayoutHeightWidth();
    }
    //endregion Calling For Pick Image

    //region Event Handling

    //region OnClick Events
    // Click Event: Set back event
    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    // Click Event: Change image event
    @OnClick(R.id.tvChangeImage)
    public void ChangeImage() {
        // When the check passes, the picker dialog is shown. When it does not, a retry can come
        // from onRequestPermissionsResult with REQUEST_CHANGE_IMAGE.
        if (Utill.CheckOrRequestPermission(this, REQUEST_CHANGE_IMAGE)) {
            final CharSequence[] items = {"Take Photo", "choose from Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Item 0 is camera, 1 is gallery and 2 is cancel. The camera and gallery
                    // choices pass a second check through utility.hasPermissions with their own
                    // request codes, and nothing happens here when that fails;
                    // onRequestPermissionsResult has no branch for those codes.
                    if (item == 0) {
                        if (utility.hasPermissions(PhotoActivity.this, REQUEST_CAMERA)) {
                            cameraIntent();
                        }
                    }
                    if (item == 1) {
                        if (utility.hasPermissions(PhotoActivity.this, REQUEST_GALLERY)) {
                            galleryIntent();
                        }
                    }
                    if (item == 2) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }

    // Click Event: Save image event
    @OnClick(R.id.iv_search)
    public void SaveImagePress() {
        if (Utill.CheckOrRequestPermission(this, REQUEST_SAVE)) {
            // SaveImage swallows its own errors, so the exists check is the only sign of success
            // here. On success, the saved path is handed to SaveImageActivity.
            File file = SaveImage();
            if (file.exists()) {
                utility.toast("Image Saved");
                Intent intent = new Intent(this, SaveImageActivity.class);
                intent.putExtra("SavePath", file.getPath());
                startActivity(intent);
            }
            //Set Drawing cache false
            frameLayout.setDrawingCacheEnabled(false);
        }
    }

    //endregion

    public File SaveImage() {
        // Files are named MBTL_ plus a timestamp to the second in the device locale. Two saves
        // within one second get the same name, and the existing file is deleted first, so the
        // later save replaces the earlier one.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File folder;

        // Set File Path
        folder = new File(Constant.SAVE_FOLDER_PATH);

        // The capture is frameLayout's drawing cache, covering everything drawn inside it at the
        // image's size. createBitmap copies it before the cache is disabled in the finally block.
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());

        if (!folder.exists()) {
            folder.mkdirs();
        }
        File bfile = new File(folder, "MBTL_" + timeStamp + ".jpg");

        // Check If Exists
        if (bfile.exists()) {
            bfile.delete();
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(bfile);
            // Written as JPEG at quality 90, then registered with MediaStore by its path. Failures
            // are only printed, so the caller checks the returned file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // Updating to ContentValue
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, bfile.getPath());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            frameLayout.setDrawingCacheEnabled(false);
        }

        return bfile;
    }

    @OnClick(R.id.tvShare)
    public void ShareImagePress() {
        if (Utill.CheckOrRequestPermission(this, REQUEST_SHARE)) {
            // The same frameLayout capture as SaveImage is handed, together with menuLayout, to
            // utility.shareImage, and the cache is switched off straight after.
            frameLayout.setDrawingCacheEnabled(true);
            utility.shareImage(Bitmap.createBitmap(frameLayout.getDrawingCache()), menuLayout);
            frameLayout.setDrawingCacheEnabled(false);
        }
    }
    //endregion

    //region Fast Blur Algorithm
    private Bitmap fastBlur(Bitmap input, int radius) {
        // Blurs a 40% copy of the input: a 1000 by 800 input becomes 400 by 320 after Math.round.
        // Below API 17, the scaled copy is returned unblurred. outPut starts as a copy of the
        // scaled bitmap and receives the blur, so the input bitmap is left unchanged.
        float ratio = 0.4f;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(input,Math.round(input.getWidth()* ratio),Math.round(input.getHeight()* ratio),false);
        Bitmap outPut = Bitmap.createBitmap(scaledBitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The RenderScript context, script and allocations are created and destroyed on every
            // call, which means on every blur seek bar change.
            RenderScript rs = RenderScript.create(this);
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tempIn = Allocation.createFromBitmap(rs, scaledBitmap);
            Allocation tempOut = Allocation.createFromBitmap(rs, outPut);
            intrinsicBlur.setRadius(radius);
            intrinsicBlur.setInput(tempIn);
            intrinsicBlur.forEach(tempOut);
            tempOut.copyTo(outPut);
            tempIn.destroy();
            tempOut.destroy();
            intrinsicBlur.destroy();
            rs.destroy();

        }
        return outPut;
    }
    //endregion

    //region Filter Algorithm for tint effect
    private void setBlackAndWhite(ImageView iv) {
        // The 4x5 matrix sets each of red, green and blue to 0.33 times (R+G+B) and keeps alpha.
        // For example, pure red (255,0,0) becomes a gray of about 84 in each channel.
        float[] colorTransform = {0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0, 0.33f, 0.33f,
                0.33f, 0, 0, 0, 0, 0, 1, 0}; //ColorMatrix
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorTransform);
        iv.setColorFilter(filter);
    }
    //endregion

    //region Override methods
    @Override
    protected void onResume() {
        super.onResume();
        // A text drawable value other than -1 means a new text picture is waiting in the
        // Singleton. It replaces the sorter's content at the image center and reuses any saved
        // position. Both Singleton slots are then reset, so it is loaded only once.
        if (Singleton.GetInstance().GetTextDrawableValue() != -1) {
            photoSorter.removeImages();
            textDrawable = Singleton.GetInstance().GetTextDrawable();
            photoSorter.loadImages(this, textDrawable, imageWidth / 2, imageHeight / 2);
            if (photoSorter.my_positionandscale != null || photoSorter.my_pointinfo != null || photoSorter.my_multitouchentity != null) {
                photoSorter.SetPosition(photoSorter.my_positionandscale);
            }
            Singleton.GetInstance().SetTextDrawableValue(-1);
            Singleton.GetInstance().SetTextDrawable(null);
        }
        // The home-press flag is cleared first so it acts once, then the screen closes through the
        // base back handling, skipping the panel checks in onBackPressed.
        if (Singleton.GetInstance().GetHomePress()) {
            Singleton.GetInstance().SetHomePress(false);
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The menu is made visible first in every case. Each press hides at most one panel,
        // checked in the order blur, color, font, effect; only when none is visible does the
        // screen close.
        menuLayout.setVisibility(View.VISIBLE);
        if (blurLayout.getVisibility() == View.VISIBLE) {
            blurLayout.setVisibility(View.GONE);
        }
        else if (colorSelectLayout.getVisibility() == View.VISIBLE) {
            colorSelectLayout.setVisibility(View.GONE);
        }
        else if (fontSelectLayout.getVisibility() == View.VISIBLE) {
            fontSelectLayout.setVisibility(View.GONE);
        }
        else if (effectLayout.getVisibility() == View.VISIBLE) {
            effectLayout.setVisibility(View.GONE);
        }
        else
            super.onBackPressed();
    }
    //endregion
}

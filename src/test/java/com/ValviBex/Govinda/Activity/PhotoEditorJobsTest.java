/*
 * Robolectric tests that drive PhotoActivity the way a user would and check what it draws, writes
 * to disk and starts. Before each test, fresh() clears the static state the editor and Butterknife
 * keep between tests, grants storage and empties the save folder. openEditor must come first.
 * writeText takes the CustomTextActivity intent the editor started on open and runs that screen,
 * so most tests call it before acting. Results are read from pixels of frameLayout drawn into
 * bitmaps, from files in Constant.SAVE_FOLDER_PATH, and from the queue of intents the shadow
 * application records.
 */
package com.ValviBex.Govinda.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.CropUtills.CropImage;
import com.ValviBex.Govinda.Utility.Singleton;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo-with-text editor: compose over a colour or a photo, save, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorJobsTest {
    /**
     * Replaced before every test by setUp, so no test sees another's permissions or files.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        app = fresh();
    }

    /** Storage granted, no editor state left from an earlier test, an empty save folder. */
    static Application fresh() throws Exception {
        // Robolectric hands back the same application object within a test, so the helpers below
        // and the activities they build share its shadow.
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions start granted; askStorage later denies WRITE on purpose.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // mInstance is static, so without this reset Singleton.GetInstance() would still return
        // the text and drawable values set by an earlier test; passing null as the target sets the
        // static field.
        Field instance = Singleton.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A static flag, so it survives from one test to the next unless reset here.
        Constant.isMultiMode = false;
        // Butterknife ignores clicks until a runnable posted by the last click has run, and that flag is static.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Robolectric's fake MediaStore refuses any _data column (scoped storage); with no provider for "media"
        // an insert is only recorded, and SaveImage's insert by path can be checked.
        ShadowContentResolver.registerProviderInternal("media", null);
        // Marks external storage as mounted for any code that checks its state before writing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // listFiles gives null when the folder does not exist, which the loop condition handles;
        // with the folder emptied, savedCount() and the single-file checks count only this test's
        // saves.
        File[] saved = new File(Constant.SAVE_FOLDER_PATH).listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        return app;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that window, so
        // postDelayed work of up to ms runs; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap on the view with that id; the looper then runs what the tap posted. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0; the event is built in the
        // view's own coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Events go through dispatchTouchEvent, so the view's own touch handling decides what the
        // gesture does.
        view.dispatchTouchEvent(event);
        // Returns the pooled event once it has been dispatched.
        event.recycle();
    }

    static void tap(View view) {
        View parent = (View) view.getParent();
        // Touches the parent at the child's horizontal centre, 5 px below its top, shifted by the
        // parent's scroll. For example, a child at left 200 with width 100 in a parent scrolled by
        // 150 is touched at x = 200 + 50 - 150 = 100.
        touch(parent, MotionEvent.ACTION_DOWN, view.getLeft() + view.getWidth() / 2f - parent.getScrollX(), view.getTop() + 5);
        touch(parent, MotionEvent.ACTION_UP, view.getLeft() + view.getWidth() / 2f - parent.getScrollX(), view.getTop() + 5);
        // A down and an up at the same point form a tap; the 300 ms idle lets any work that the
        // tap posted run.
        idle(300);
    }

    static Bitmap draw(View view) {
        // Uses the view's laid-out size, so the view must already be measured; createBitmap
        // rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean near(int expected, int actual) {
        // Only shifts 0, 8 and 16 are checked (blue, green and red), so alpha is never compared;
        // each channel may differ by up to 12, which absorbs JPEG loss and anti-aliased edges.
        for (int shift = 0; shift < 24; shift += 8) {
            // For example, expected 0xffffffff against actual 0xfff0f4ff: blue matches, green
            // differs by 11 and passes, red differs by 15 and fails.
            if (Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) > 12) return false;
        }
        return true;
    }

    /** Near-white pixels along row y: the white text. */
    static int whiteAcross(Bitmap bitmap, int y) {
        int white = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // The tests treat more than 20 such pixels as text crossing the row, and 0 as no text
            // there.
            if (near(0xffffffff, bitmap.getPixel(x, y))) white++;
        }
        return white;
    }

    static int savedCount() {
        File[] saved = new File(Constant.SAVE_FOLDER_PATH).listFiles();
        // A missing folder counts as no saved files.
        return saved == null ? 0 : saved.length;
    }

    static File writeJpeg(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour, so any pixel read back after decoding should be near that colour.
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        // JPEG quality 95, so callers compare colours with near() and not exact equality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    /** The editor as DialoguesListAdapter's photo chooser opens it, 1 s later (the text preview is drawn by then). */
    static ActivityController<PhotoActivity> openEditor(Application app, String dialogue, int colorPosition) {
        Intent intent = new Intent(app, PhotoActivity.class);
        intent.putExtra("selected_dialogue", dialogue);
        intent.putExtra("position_for_color", colorPosition);
        // setup() takes the activity through create, start, resume and being visible; the extras
        // are the dialogue and an index into Constant.COLOR_LIST.
        ActivityController<PhotoActivity> editor = Robolectric.buildActivity(PhotoActivity.class, intent).setup();
        idle(1000);
        return editor;
    }

    /** Runs the CustomTextActivity the editor started: types the text, presses Done, back to the editor. */
    static void writeText(Application app, ActivityController<PhotoActivity> editor, String text) {
        // Removes the intent from the queue, so this must be the editor's first started activity
        // that is still unread.
        Intent toText = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomTextActivity.class.getName(), toText.getComponent().getClassName());
        // Moves the editor to the background as a real launch would, before the text screen comes
        // up.
        editor.pause().stop();
        ActivityController<CustomTextActivity> custom = Robolectric.buildActivity(CustomTextActivity.class, toText).setup();
        custom.get().customTextEdit.setText(text);
        click(custom.get(), R.id.iv_done);
        // Done must finish the text screen; no activity result is delivered to the editor here.
        assertTrue(custom.get().isFinishing());
        // The editor comes back through restart and resume, and the 1 s idle lets it redraw the
        // returned text.
        editor.restart().resume();
        idle(1000);
    }

    static void registerShareTarget(Application app, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
    }

    /** The dialogue goes to the text editor; its text comes back as a layer over the colour, and the layer can be dragged. */
    @Test
    public void dialogueTextComesBackAsAMovableLayerOverTheColour() throws Exception {
        ActivityController<PhotoActivity> editor = openEditor(app, "Hero No. 1", 3);
        PhotoActivity photo = editor.get();
        // Peek leaves the intent in the queue, so writeText can still take it.
        Intent toText = shadowOf(app).peekNextStartedActivity();
        assertEquals(3, toText.getIntExtra("position_for_color", -1));

        writeText(app, editor, "Apna time aayega");
        // The first test finds the typed text in Singleton afterwards, with the text-drawable
        // value -1.
        assertEquals(-1, Singleton.GetInstance().GetTextDrawableValue());
        assertEquals("Apna time aayega", Singleton.GetInstance().GetSpannableString().toString());
        Bitmap frame = draw(photo.frameLayout);
        int colour = app.getResources().getColor(Constant.COLOR_LIST.get(3));
        // Pixel (2, 2) lies outside the text, so it must be exactly the chosen COLOR_LIST entry.
        assertEquals(colour, frame.getPixel(2, 2));
        int cx = frame.getWidth() / 2, cy = frame.getHeight() / 2;
        assertTrue("white text across the middle", whiteAcross(frame, cy) > 20);

        // The layer starts centred on the frame, so a down on the centre grabs it; the move of
        // (40, 90) must shift its centre by the same amount, within 0.5 px.
        touch(photo.photoSorter, MotionEvent.ACTION_DOWN, cx, cy);
        touch(photo.photoSorter, MotionEvent.ACTION_MOVE, cx + 40, cy + 90);
        touch(photo.photoSorter, MotionEvent.ACTION_UP, cx + 40, cy + 90);
        assertEquals(cx + 40, photo.photoSorter.my_positionandscale.centerX, 0.5);
        assertEquals(cy + 90, photo.photoSorter.my_positionandscale.centerY, 0.5);
        Bitmap moved = draw(photo.frameLayout);
        // After the move no white remains on the old middle row, and the text now crosses row cy +
        // 90.
        assertEquals(0, whiteAcross(moved, cy));
        assertTrue(whiteAcross(moved, cy + 90) > 20);
    }

    /** Save writes the composed frame as MBTL_<time>.jpg in the save folder, records it in MediaStore and opens the album. */
    @Test
    public void saveWritesTheComposedFrameAndOpensTheAlbum() throws Exception {
        ActivityController<PhotoActivity> editor = openEditor(app, "Hero No. 1", 3);
        writeText(app, editor, "Apna time aayega");
        PhotoActivity photo = editor.get();
        // In this layout iv_search is the Save button.
        click(photo, R.id.iv_search);

        File[] saved = new File(Constant.SAVE_FOLDER_PATH).listFiles();
        assertEquals(1, saved.length);
        // Exactly one file, named MBTL_ plus 8 digits, an underscore, 6 digits and .jpg.
        assertTrue(saved[0].getName(), saved[0].getName().matches("MBTL_\\d{8}_\\d{6}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture is the whole frame at its on-screen size.
        assertEquals(photo.frameLayout.getWidth(), picture.getWidth());
        assertEquals(photo.frameLayout.getHeight(), picture.getHeight());
        assertTrue(near(app.getResources().getColor(Constant.COLOR_LIST.get(3)), picture.getPixel(4, 4)));
        assertTrue(whiteAcross(picture, picture.getHeight() / 2) > 20);

        // This check works only because fresh() left no provider for "media", so the insert is
        // recorded with its DATA path.
        assertEquals(saved[0].getPath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), album.getComponent().getClassName());
        // The album screen gets the saved file's path as "SavePath".
        assertEquals(saved[0].getPath(), album.getStringExtra("SavePath"));
    }

    /** Share writes the composed frame to the share file and offers it to the other apps that take an image, not to this one. */
    @Test
    public void shareOffersTheComposedFrameToOtherApps() throws Exception {
        // Registered before opening, so the one share target is known when Share is tapped.
        registerShareTarget(app, "com.whatsapp");
        ActivityController<PhotoActivity> editor = openEditor(app, "Hero No. 1", 3);
        writeText(app, editor, "Apna time aayega");
        PhotoActivity photo = editor.get();
        click(photo, R.id.tvShare);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // With a single target, its intent becomes the chooser's main intent and
        // EXTRA_INITIAL_INTENTS is left empty.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is read straight from its path, so it must be a file Uri pointing at a real
        // JPEG.
        Bitmap shared = BitmapFactory.decodeFile(stream.getPath());
        assertEquals(photo.frameLayout.getWidth(), shared.getWidth());
        assertTrue(near(app.getResources().getColor(Constant.COLOR_LIST.get(3)), shared.getPixel(4, 4)));
    }

    /** An editor opened without dialogue text closes at once (it used to crash building the text from null). */
    @Test
    public void noDialogueTextClosesTheEditor() {
        Intent intent = new Intent(app, PhotoActivity.class);
        // No "selected_dialogue" extra; the editor must finish within setup.
        intent.putExtra("position_for_color", 3);
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        assertTrue(photo.isFinishing());
    }

    /** Save, Share and Photo ask for storage first; a refusal points to the app settings, and coming back with it granted goes on. */
    @Test
    public void storagePermissionComesBeforeSaveShareAndChangeImage() throws Exception {
        registerShareTarget(app, "com.whatsapp");
        PhotoActivity photo = openEditor(app, "Hero No. 1", 3).get();
        askStorage(photo, R.id.iv_search, PhotoActivity.REQUEST_SAVE);
        // With WRITE denied, the Save tap only requested permission and wrote nothing.
        assertEquals(0, savedCount());
        photo.onRequestPermissionsResult(PhotoActivity.REQUEST_SAVE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows a dialog; its positive button must open this app's settings page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(photo).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // The settings screen returns RESULT_CANCELED, yet with WRITE now granted the save still
        // runs, so the editor rechecks the permission on return and ignores the result code.
        assertEquals(1, savedCount());
        assertEquals(SaveImageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        askStorage(photo, R.id.tvShare, PhotoActivity.REQUEST_SHARE);
        assertNull(shadowOf(app).getNextStartedActivity());
        // After the grant, the pending share goes on to the chooser.
        grantStorage(photo, PhotoActivity.REQUEST_SHARE);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        askStorage(photo, R.id.tvChangeImage, PhotoActivity.REQUEST_CHANGE_IMAGE);
        grantStorage(photo, PhotoActivity.REQUEST_CHANGE_IMAGE);
        // A granted change-image request shows the photo source dialog titled "Add Photo!".
        assertEquals("Add Photo!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /** With storage refused, a tap on the button asks for it under the button's request code. */
    static void askStorage(Activity activity, int button, int requestCode) {
        // Denies WRITE before the tap so the button has to ask under its own request code.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, button);
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Clears started intents so that the next getNextStartedActivity shows only what happens
        // after the permission answer.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
    }

    static void grantStorage(Activity activity, int requestCode) {
        // Grants first, so both the result array and any permission check the editor makes agree.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Photo: a gallery picture is copied to the temp photo, the camera writes there itself; CropImage makes it square in place and it replaces the colour. */
    @Test
    public void changeImageTakesAGalleryOrCameraPictureThroughTheCrop() throws Exception {
        ActivityController<PhotoActivity> editor = openEditor(app, "Hero No. 1", 3);
        PhotoActivity photo = editor.get();
        // Discards the CustomTextActivity intent started on open, so the next queued intent
        // belongs to the Photo tap.
        shadowOf(app).getNextStartedActivity();
        // The path that both the camera and the gallery copy use, and which CropImage is given.
        File temp = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");

        click(photo, R.id.tvChangeImage);
        // Item 1 of the dialog picks the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xffff0000);
        red.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // The content resolver serves this 300 x 200 red JPEG for the picked Uri, which the editor
        // copies to the temp file.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        crop(photo, temp);
        // Square crop uses the shorter side: min(300, 200) = 200 for both width and height.
        assertEquals(200, photo.originalBitmap.getWidth());
        assertEquals(200, photo.originalBitmap.getHeight());
        assertTrue(near(0xffff0000, photo.originalBitmap.getPixel(100, 100)));
        // A new photo clears any colour filter and is shown as the same bitmap object as
        // originalBitmap.
        assertNull(photo.displayImage.getColorFilter());
        assertSame(photo.originalBitmap, ((BitmapDrawable) photo.displayImage.getDrawable()).getBitmap());

        click(photo, R.id.tvChangeImage);
        // Item 0 picks the camera, which must be told to write the temp file itself.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(Uri.fromFile(temp), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Stands in for the camera's write; data is null because the picture arrives through the
        // file only.
        writeJpeg(temp, 120, 240, 0xff00ff00);
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        crop(photo, temp);
        // min(120, 240) = 120 is the side of the square, and (60, 60) is its centre.
        assertEquals(120, photo.originalBitmap.getHeight());
        assertTrue(near(0xff00ff00, photo.originalBitmap.getPixel(60, 60)));

        click(photo, R.id.tvCustomText);
        // Once a photo is the background, the text editor gets -1 as the colour position.
        assertEquals(-1, shadowOf(app).getNextStartedActivity().getIntExtra("position_for_color", 0));
    }

    static void crop(PhotoActivity photo, File temp) {
        Intent crop = shadowOf(photo.getApplication()).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // CropImage is given the temp file path under "image-path".
        assertEquals(temp.getPath(), crop.getStringExtra("image-path"));
        // Only create() is run, and the result is read straight afterwards, so the crop must
        // finish and set its result during onCreate.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).create().get();
        shadowOf(photo).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Gives the editor 300 ms to load the cropped picture after the result arrives.
        idle(300);
    }

    /**
     * Effect shows 16 tint previews of the background; a tap puts that filter on it (0 none, 1 grey, then colours).
     * Blur shows the background scaled to 40 % through ScriptIntrinsicBlur, 0 or Cancel the original.
     * Under Robolectric RenderScript's native calls do nothing, so the blurred copy is only the scaled one.
     */
    @Test
    public void tintAndBlurChangeTheBackground() throws Exception {
        ActivityController<PhotoActivity> editor = openEditor(app, "Hero No. 1", 3);
        PhotoActivity photo = editor.get();
        click(photo, R.id.tvTint);
        // The previews are built after a delay, so the panel is checked only after 500 ms.
        idle(500);
        assertEquals(View.VISIBLE, photo.effectLayout.getVisibility());
        assertEquals(16, photo.tintEffectList.getChildCount());
        Bitmap background = photo.originalBitmap;
        // The colour background is itself a bitmap at the display's width, filled with the chosen
        // colour.
        assertEquals(photo.displayImage.getWidth(), background.getWidth());
        assertEquals(app.getResources().getColor(Constant.COLOR_LIST.get(3)), background.getPixel(5, 5));

        tap(photo.tintEffectList.getChildAt(1));
        assertTrue(photo.displayImage.getColorFilter() instanceof ColorMatrixColorFilter);
        tap(photo.tintEffectList.getChildAt(3));
        // PorterDuffColorFilter compares by colour and mode, so this checks that preview 3
        // multiplies by collage_green.
        assertEquals(new PorterDuffColorFilter(app.getResources().getColor(R.color.collage_green), android.graphics.PorterDuff.Mode.MULTIPLY), photo.displayImage.getColorFilter());
        tap(photo.tintEffectList.getChildAt(0));
        assertNull(photo.displayImage.getColorFilter());
        // Closes the effect panel before the blur part begins.
        click(photo, R.id.view_cancel_effect_layout);

        click(photo, R.id.tvBlur);
        // Any non-zero progress swaps in a copy 40 % the size, e.g. 480 px wide becomes
        // round(192.0) = 192.
        photo.blurSeekBar.setProgress(12);
        Bitmap blurred = ((BitmapDrawable) photo.displayImage.getDrawable()).getBitmap();
        assertEquals(Math.round(background.getWidth() * 0.4f), blurred.getWidth());
        click(photo, R.id.ivCancel);
        assertEquals(0, photo.blurSeekBar.getProgress());
        // Cancel resets the bar to 0 and shows the very same original bitmap again, not a copy.
        assertSame(background, ((BitmapDrawable) photo.displayImage.getDrawable()).getBitmap());
        assertEquals(View.GONE, photo.blurLayout.getVisibility());
    }

    /** Back closes an open panel and brings the menu back; only with no panel open does it leave the editor. */
    @Test
    public void backClosesTheOpenPanelBeforeTheEditor() throws Exception {
        PhotoActivity photo = openEditor(app, "Hero No. 1", 3).get();
        click(photo, R.id.tvTextChange);
        // Opening the font panel hides the menu as INVISIBLE.
        assertEquals(View.INVISIBLE, photo.menuLayout.getVisibility());
        photo.onBackPressed();
        assertEquals(View.GONE, photo.fontSelectLayout.getVisibility());
        assertEquals(View.VISIBLE, photo.menuLayout.getVisibility());
        assertFalse(photo.isFinishing());
        click(photo, R.id.iv_back_home);
        // With no panel open, the home button finishes the editor.
        assertTrue(photo.isFinishing());
    }
}

/*
 * Tests SaveImageActivity, the album of pictures saved under Constant.SAVE_FOLDER_PATH, opened
 * from the photo editor or directly with a SavePath extra. saved, longPress and confirm are static
 * so other tests can call them, and the picture test uses the first two; the editor helpers come
 * from PhotoEditorJobsTest. saved sets each file's size and modification time, so tests choose the
 * order the album lists pictures in and can tell them apart by preview width, and WallpaperShadow
 * records the bitmap set so the confirmation step can be checked.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.click;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.idle;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.openEditor;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.registerShareTarget;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.tap;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.touch;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.writeJpeg;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.writeText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved-images album SaveImageActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveImageAlbumJobsTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = PhotoEditorJobsTest.fresh();
    }

    /** A saved picture of the given size, modified the given minutes ago. */
    static File saved(String name, int size, int minutesAgo) throws Exception {
        // The folder is created first; the file is a square JPEG whose side is size, so a
        // preview's width tells which picture it shows.
        new File(Constant.SAVE_FOLDER_PATH).mkdirs();
        File file = writeJpeg(new File(Constant.SAVE_FOLDER_PATH, name), size, size, 0xff00aa00);
        // Backdating the modification time orders pictures: 1, 2 and 3 minutes ago make MBTL_3 the
        // newest.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return file;
    }

    /**
     * Clicks the positive button of the latest dialog, a support-library AlertDialog, and runs the
     * main looper so the confirmed action has taken effect before asserting.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * Width of the preview's drawable, used to tell pictures apart by their saved size.
     */
    static int previewWidth(SaveImageActivity album) {
        return album.displayImage.getDrawable().getIntrinsicWidth();
    }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names android.app.wallpaper.WallpaperDescription, an SDK 36 class
     * that SDK 35 lacks, so WallpaperManager cannot even load (NoClassDefFoundError); this one keeps the bitmap set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so the test can read what the album set.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            return 1;
        }
    }

    /** After a save the album shows the new picture first; a tap previews another, which can be shared or, once confirmed, set as wallpaper; home closes the editor too. */
    @Test
    @Config(shadows = WallpaperShadow.class)
    public void savedPicturesAreShownSharedAndSetAsWallpaper() throws Exception {
        // Cleared first because the static field outlives a test.
        WallpaperShadow.wallpaper = null;
        saved("MBTL_20200101_101010.jpg", 100, 60);
        // Registers a package as a share target so the share intent can name it.
        registerShareTarget(app, "com.whatsapp");
        ActivityController<PhotoActivity> editor = openEditor(app, "Hero No. 1", 3);
        writeText(app, editor, "Apna time aayega");
        // The editor's album button starts the album with the saved path; the editor is stopped as
        // a real switch of screens would do.
        click(editor.get(), R.id.iv_search);
        Intent toAlbum = shadowOf(app).getNextStartedActivity();
        editor.pause().stop();
        SaveImageActivity album = Robolectric.buildActivity(SaveImageActivity.class, toAlbum).setup().get();
        idle(500);

        // The album lists the new save first and the older picture second; the first preview is as
        // wide as the editor's frame.
        assertEquals(2, album.recyclerView.getAdapter().getItemCount());
        assertEquals(toAlbum.getStringExtra("SavePath"), album.imageUris.get(0).getPath());
        assertEquals(editor.get().frameLayout.getWidth(), previewWidth(album));
        // Tapping the second row previews the 100-pixel picture.
        tap(album.recyclerView.getChildAt(1));
        assertEquals(100, previewWidth(album));

        // Share starts a chooser whose EXTRA_INTENT targets the registered package and streams the
        // previewed file.
        click(album, R.id.ivShare);
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(100, BitmapFactory.decodeFile(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).getWidth());

        // Set-as-wallpaper asks first; the bitmap is passed on only after confirm.
        click(album, R.id.iv_set_wallpaper);
        assertNull(WallpaperShadow.wallpaper);
        confirm();
        assertEquals(100, WallpaperShadow.wallpaper.getWidth());

        // The home button finishes the album, and the editor finishes when it is restarted and
        // resumed.
        click(album, R.id.iv_search);
        assertTrue(album.isFinishing());
        editor.restart().resume();
        assertTrue(editor.get().isFinishing());
    }

    /** A long press starts multi-select, taps add pictures, Delete (after its confirmation) removes them; deleting the last closes the album and the editor. */
    @Test
    public void longPressSelectsPicturesToDelete() throws Exception {
        // Sizes 60, 70 and 80 with ages 1, 2 and 3 minutes make the rows newest, middle, oldest,
        // so row 2 is the oldest picture.
        File newest = saved("MBTL_3.jpg", 60, 1);
        File middle = saved("MBTL_2.jpg", 70, 2);
        File oldest = saved("MBTL_1.jpg", 80, 3);
        Intent intent = new Intent(app, SaveImageActivity.class).putExtra("SavePath", newest.getPath());
        SaveImageActivity album = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        idle(500);

        // The long press selects row 0 and opens action mode, hiding the toolbar; the tap on row 2
        // adds the oldest, making two selected.
        longPress(album, 0);
        assertNotNull(album.actionMode);
        assertEquals(View.GONE, album.toolbarLayout.getVisibility());
        tap(album.recyclerView.getChildAt(2));
        assertEquals(2, album.albumAdapter.getSelectedItemCount());
        // Delete waits for confirmation; the files are removed only after it.
        album.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        assertTrue(newest.exists());
        confirm();
        assertFalse(newest.exists());
        assertFalse(oldest.exists());
        // The deleted path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(oldest.getAbsolutePath()));
        // One picture remains, action mode ends and the toolbar comes back.
        assertEquals(1, album.recyclerView.getAdapter().getItemCount());
        assertNull(album.actionMode);
        assertEquals(View.VISIBLE, album.toolbarLayout.getVisibility());
        assertFalse(album.isFinishing());

        idle(500);
        // Deleting the last picture finishes the album and sets the home-press flag in Singleton.
        longPress(album, 0);
        album.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        confirm();
        assertFalse(middle.exists());
        assertTrue(album.isFinishing());
        assertTrue(Singleton.GetInstance().GetHomePress());
    }

    /**
     * Holds a touch 10 pixels inside the row's top-left corner through a second of idle time, long
     * enough to pass the long-press timeout, then lifts it; the half-second after lets the
     * selection settle.
     */
    static void longPress(SaveImageActivity album, int position) {
        View row = album.recyclerView.getChildAt(position);
        touch(album.recyclerView, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10);
        idle(1000);
        touch(album.recyclerView, MotionEvent.ACTION_UP, row.getLeft() + 10, row.getTop() + 10);
        idle(500);
    }
}

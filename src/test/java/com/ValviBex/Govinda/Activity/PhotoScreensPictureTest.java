/*
 * Renders the photo editor and the saved-images album at fixed moments of one scripted session and
 * writes each screen as a PNG under target/pictures, for people to look at rather than to assert
 * on. The screens are driven through helpers shared with the editor and album job tests, and each
 * picture call lays out and draws the window as it is at that moment, so a shot shows whatever the
 * clicks and idles before it left behind.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ValviBex.Govinda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.click;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.idle;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.openEditor;
import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.writeText;
import static org.robolectric.Shadows.shadowOf;

/** The editor and the album as a user sees them, drawn to target/pictures/*.png to be looked at. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreensPictureTest {

    /**
     * Forces the decor view to an exact 480x800 layout so every shot has the same size whatever
     * the emulated display, then draws it into a bitmap of that size; PNG at quality 100 is
     * lossless, and a file of the same name is overwritten.
     */
    static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/pictures").mkdirs();
        FileOutputStream out = new FileOutputStream("target/pictures/" + name + ".png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void editorAndAlbum() throws Exception {
        // The saved picture written next gives the album an older entry besides the one the editor
        // saves.
        Application app = PhotoEditorJobsTest.fresh();
        SaveImageAlbumJobsTest.saved("MBTL_20200101_101010.jpg", 100, 60);
        ActivityController<PhotoActivity> editor = openEditor(app, "Hero No. 1", 3);
        writeText(app, editor, "Apna time aayega");
        picture(editor.get(), "photo_editor");
        // The tint control opens the effects panel; the half-second idle lets it settle before the
        // shot.
        click(editor.get(), R.id.tvTint);
        idle(500);
        picture(editor.get(), "photo_editor_effects");
        editor.get().onBackPressed();
        click(editor.get(), R.id.iv_search);
        // The album is built from the intent the editor queued, after the editor is paused and
        // stopped as a real switch of screens would do.
        Intent toAlbum = shadowOf(app).getNextStartedActivity();
        editor.pause().stop();
        SaveImageActivity album = Robolectric.buildActivity(SaveImageActivity.class, toAlbum).setup().get();
        idle(500);
        picture(album, "photo_album");
        // A long press on the first row starts multi-select, which the last shot captures.
        SaveImageAlbumJobsTest.longPress(album, 0);
        picture(album, "photo_album_select");
    }
}

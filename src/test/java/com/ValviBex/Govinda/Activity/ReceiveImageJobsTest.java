/*
 * Tests ReceiveIntentActivity, which takes an image another app shares through ACTION_SEND, copies
 * it to the temporary photo file, finishes, and starts PhotoActivity with the newest stored
 * dialogue, which in turn hands the picture and text on to CustomTextActivity. setUp puts an
 * in-memory JPEG behind a content URI of another app so the shared stream can be opened, and the
 * RealMediaBitmap shadow makes MediaStore decode that stream instead of returning a blank bitmap.
 * The second test covers the MIME type check and the storage-permission path, with the permission
 * request and its results driven by hand.
 */
package com.ValviBex.Govinda.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.function.Supplier;

import static com.ValviBex.Govinda.Activity.PhotoEditorJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An image another app shares into this one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ReceiveImageJobsTest.RealMediaBitmap.class)
public class ReceiveImageJobsTest {
    /**
     * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap; with this
     * empty one in its place the framework's code runs (openInputStream, then BitmapFactory.decodeStream).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
    }

    /**
     * Set afresh in setUp for each test.
     */
    Application app;
    /**
     * A content URI under another app's authority; opening it works only through the input-stream
     * supplier registered in setUp.
     */
    final Uri shared = Uri.parse("content://com.other.gallery/pictures/5");

    @Before
    public void setUp() throws Exception {
        // Gives a clean application whose database is checked before any dialogue is written.
        app = PhotoEditorJobsTest.fresh();
        AppTestSupport.checkDatabase(app);
        // A solid 240x160 picture is compressed to JPEG at quality 95; the width 240 and height
        // 160 are what later assertions find in the temp file, the editor's bitmap and the text
        // screen's background, so a swapped dimension would show.
        Bitmap picture = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffff8800);
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // The supplier returns a new stream over the same bytes on each call, so the URI can be
        // opened more than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(shared, new Supplier<InputStream>() {
            @Override
            public InputStream get() {
                return new ByteArrayInputStream(jpeg.toByteArray());
            }
        });
    }

    /**
     * Builds a share intent of the given MIME type with the URI as EXTRA_STREAM, limited to this
     * app's package so only its own activities match.
     */
    Intent send(String type) {
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, shared).setPackage(app.getPackageName());
    }

    /** A shared image is copied to the temp photo and opens the editor over it with the newest stored dialogue. */
    @Test
    public void sharedImageOpensTheEditorWithTheNewestDialogue() throws Exception {
        // Two dialogues are stored; the second is later on both date fields, which makes it the
        // newest the screen should pick.
        MySQLiteHelper db = new MySQLiteHelper(app);
        db.AddDialogues(1, 10, "Coolie No. 1", "Purana dialogue", "Old line", "Govinda", "Comedy", "2016-01-01", "1995-01-01");
        db.AddDialogues(2, 11, "Hero No. 1", "Naya dialogue", "New line", "Govinda", "Comedy", "2017-05-05", "1997-01-01");
        // Checks the manifest: the first activity that resolves an image/jpeg share is
        // ReceiveIntentActivity.
        ResolveInfo target = app.getPackageManager().queryIntentActivities(send("image/jpeg"), 0).get(0);
        assertEquals(ReceiveIntentActivity.class.getName(), target.activityInfo.name);

        Bitmap gb = android.provider.MediaStore.Images.Media.getBitmap(app.getContentResolver(), shared);
        java.io.InputStream in = app.getContentResolver().openInputStream(shared);
        System.out.println("IN " + in + " " + in.available());
        Bitmap ds = BitmapFactory.decodeStream(in);
        System.out.println("DS " + ds.getWidth());
        System.out.println("GB " + gb.getWidth() + "x" + gb.getHeight() + " " + Integer.toHexString(gb.getPixel(5,5)));
        ReceiveIntentActivity receive = Robolectric.buildActivity(ReceiveIntentActivity.class, send("image/jpeg")).setup().get();
        // With storage already allowed, the receiving screen does its work during setup and is
        // finishing at once.
        assertTrue(receive.isFinishing());
        // The copy lands in .temp_photo.jpg in external storage with the source width of 240.
        File temp = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");
        assertEquals(240, BitmapFactory.decodeFile(temp.getPath()).getWidth());
        Intent toPhoto = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), toPhoto.getComponent().getClassName());
        assertEquals("Naya dialogue", toPhoto.getStringExtra("selected_dialogue"));
        // The editor is given -10 as position_for_color; after it starts, it passes -1 on to the
        // text screen.
        assertEquals(-10, toPhoto.getIntExtra("position_for_color", 0));

        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, toPhoto).setup().get();
        // The editor loads the temp file in the background; after a second of idle its original
        // bitmap has the source height of 160.
        idle(1000);
        assertEquals(160, photo.originalBitmap.getHeight());
        Intent toText = shadowOf(app).getNextStartedActivity();
        assertEquals(-1, toText.getIntExtra("position_for_color", 0));
        CustomTextActivity custom = Robolectric.buildActivity(CustomTextActivity.class, toText).setup().get();
        // The text screen starts with the chosen dialogue and the shared picture as its
        // background.
        assertEquals("Naya dialogue", custom.customTextEdit.getText().toString());
        assertEquals(240, ((BitmapDrawable) custom.backgroundImage.getDrawable()).getBitmap().getWidth());
    }

    /** Shared text is refused; without storage the image waits for the permission, and a refusal then Cancel closes. */
    @Test
    public void onlyAnImageWithStorageGoesOn() throws Exception {
        // A text/plain share finishes at once and starts nothing.
        assertTrue(Robolectric.buildActivity(ReceiveIntentActivity.class, send("text/plain")).setup().get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With storage denied the screen stays open and asks for WRITE_EXTERNAL_STORAGE under
        // REQUEST_WRITE.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReceiveIntentActivity receive = Robolectric.buildActivity(ReceiveIntentActivity.class, send("image/png")).setup().get();
        assertFalse(receive.isFinishing());
        assertEquals(ReceiveIntentActivity.REQUEST_WRITE, shadowOf(receive).getLastRequestedPermission().requestCode);
        // The permission is granted in the shadow and the result delivered by hand; the screen
        // then goes on and finishes, and since no dialogue was stored in this test the editor gets
        // an empty selected_dialogue.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        receive.onRequestPermissionsResult(ReceiveIntentActivity.REQUEST_WRITE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(receive.isFinishing());
        assertEquals("", findPhotoIntent().getStringExtra("selected_dialogue"));

        // A denied result shows an alert; its negative button closes the screen once the main
        // looper has run.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        receive = Robolectric.buildActivity(ReceiveIntentActivity.class, send("image/png")).setup().get();
        receive.onRequestPermissionsResult(ReceiveIntentActivity.REQUEST_WRITE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(receive.isFinishing());
    }

    /**
     * Drains the queue of started activities until an intent for PhotoActivity turns up,
     * discarding the others, so it does not matter what was started before it; returns null when
     * none is queued.
     */
    Intent findPhotoIntent() {
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PhotoActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }
}

package com.ValviBex.Govinda.Utility.CropUtills;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image file named by the "image-path" extra to the largest centred rectangle of
 * "aspectX":"aspectY" (no crop when either is missing) and writes the result back to that same
 * file, as JPEG (PNG for a .png path). It shows nothing: the result is RESULT_OK once the file is
 * rewritten, RESULT_CANCELED when the file can't be read or written.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result must be set before finish so the caller receives it.
        setResult(Crop(getIntent()) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private boolean Crop(Intent intent) {
        String path = intent.getStringExtra("image-path");
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source == null) {
            return false;
        }
        int aspectX = intent.getIntExtra("aspectX", 0);
        int aspectY = intent.getIntExtra("aspectY", 0);
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Compares width/height with aspectX/aspectY by cross-multiplying in long, avoiding
            // both int overflow and a division. E.g. 4000x3000 at 1:1 gives 4000 > 3000, so width
            // becomes 3000.
            if ((long) width * aspectY > (long) height * aspectX) {
                // Never below 1, since a zero width would make createBitmap throw for extreme
                // ratios.
                width = (int) Math.max(1, (long) height * aspectX / aspectY);
            } else {
                height = (int) Math.max(1, (long) width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // path is non-null here, because a null path already returned false.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;

        // Opening the stream truncates the file, which works only because source was decoded into
        // memory first.
        try (FileOutputStream outputStream = new FileOutputStream(path)) {
            return cropped.compress(format, 90, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

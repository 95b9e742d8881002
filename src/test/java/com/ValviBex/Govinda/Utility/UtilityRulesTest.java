/*
 * Exercises Utility code through the screens and widgets that use it, under Robolectric with
 * native graphics so bitmaps hold real pixels. The shake test feeds accelerometer readings to
 * ShuffleSongActivity and counts shuffle requests on a stub server; the crop test passes a striped
 * picture from PhotoActivity through CropImage and checks which square was kept; the tap test
 * sends two quick taps to a RecyclerView using RecyclerItemClickListener.
 */
package com.ValviBex.Govinda.Utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ValviBex.Govinda.Activity.PhotoActivity;
import com.ValviBex.Govinda.Activity.ShuffleSongActivity;
import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.CropUtills.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the Utility classes, through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** ShuffleSongActivity reshuffles on a shake: above 2.7 g, once per shake (readings within 500 ms belong to it). */
    @Test
    public void onlyAShakeReloadsTheShuffleList() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registered so the activity finds an accelerometer to listen to when it starts.
        shadowOf(sensors).addSensor(accelerometer);
        StubServer server = AppTestSupport.startServer();
        try {
            checkDatabase();
            ShuffleSongActivity shuffle = Robolectric.buildActivity(ShuffleSongActivity.class).setup().get();
            ListView list = (ListView) shuffle.findViewById(R.id.lv_main);
            // Null as the old adapter: any non-empty list counts as the first load, which is one
            // request.
            awaitNewList(list, null);
            assertEquals(1, shuffleRequests(server));

            // The threshold is 2.7 × 9.8 ≈ 26.5 m/s2; 9.8 is about 1 g, so no request follows.
            send(sensors, accelerometer, 1000, 9.8f);
            assertEquals("holding the phone is no shake", 1, shuffleRequests(server));
            // 40 m/s2 is about 4.1 g, over the threshold, and starts a shake at 1100 ms.
            send(sensors, accelerometer, 1100, 40f);
            awaitNewList(list, list.getAdapter());
            assertEquals(2, shuffleRequests(server));
            // 300 ms after the shake began at 1100, inside the 500 ms window, so it is ignored.
            send(sensors, accelerometer, 1400, 40f);
            assertEquals("the same shake", 2, shuffleRequests(server));
            // 600 ms after 1100, so a new shake, though only 300 ms after the previous reading:
            // the window counts from the reading that started the shake.
            send(sensors, accelerometer, 1700, 40f);
            awaitNewList(list, list.getAdapter());
            assertEquals("a new shake", 3, shuffleRequests(server));
        } finally {
            server.stop();
        }
    }

    /** PhotoActivity hands the camera's file to CropImage (PerformCrop) and reads the square crop back from it. */
    @Test
    public void cropImageWritesTheSquareCropBackToPhotoActivitysFile() throws Exception {
        // The file PhotoActivity reads the camera's picture from; its directory may not exist yet.
        File photo = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");
        photo.getParentFile().mkdirs();
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // Three 100-px bands, red, green and blue, so the kept area can be told by colour.
                wide.setPixel(x, y, x < 100 ? Color.RED : x < 200 ? Color.GREEN : Color.BLUE);
            }
        }
        FileOutputStream out = new FileOutputStream(photo);
        // JPEG shifts colours a little, hence the loose > 200 checks below.
        wide.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();

        Intent intent = new Intent(app, PhotoActivity.class);
        intent.putExtra("selected_dialogue", "Paisa toh haath ka mail hai");
        intent.putExtra("position_for_color", 0);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // Clearing what setup started leaves the crop request as the next started activity.
        shadowOf(activity).clearNextStartedActivities();
        // A successful camera result with no data: the picture is only in the file.
        shadowOf(activity).callOnActivityResult(PhotoActivity.REQUEST_CAMERA, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.CROP_PIC, crop.requestCode);

        // CropImage does its work and finishes during setup, from the exact intent PhotoActivity
        // sent.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(cropper.isFinishing());
        Bitmap square = BitmapFactory.decodeFile(photo.getPath());
        // The 300×200 picture becomes a 200×200 square, its side the shorter edge.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // A centred square spans x 50 to 250 of the original: crop column 10 is original 60 (red
        // band) and 190 is original 240 (blue band).
        assertTrue("the centre is kept", Color.red(square.getPixel(10, 100)) > 200 && Color.blue(square.getPixel(190, 100)) > 200);

        // Handing the crop result back makes PhotoActivity load the file, now 200 wide.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_display_image)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());

        // The same intent with a path to a file that does not exist: the crop is cancelled.
        Intent missing = new Intent(crop.intent).putExtra("image-path", new File(photo.getParentFile(), "none.jpg").getPath());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(Robolectric.buildActivity(CropImage.class, missing).setup().get()).getResultCode());
    }

    /** SaveImageActivity previews the tapped thumbnail: a quick tap on the next one is a tap of its own, not half of a double tap. */
    @Test
    public void quickTapsOnTwoRowsAreBothReported() {
        RecyclerView recycler = new RecyclerView(app);
        recycler.setLayoutManager(new LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false));
        // Five 60×60 rows laid out left to right; binding does nothing, since only positions
        // matter.
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(app);
                row.setLayoutParams(new RecyclerView.LayoutParams(60, 60));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 5;
            }
        });
        final List<Integer> taps = new ArrayList<Integer>();
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(app, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                taps.add(position);
            }
        }));
        // 480 px wide, so all five rows fit, at x 0 to 300.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 60);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            // Presses at x 30 and 90 hit the centres of rows 0 and 1; the second press comes 150
            // ms after the first, each held 50 ms, both sharing downTime t.
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 150 * i, MotionEvent.ACTION_DOWN, 30 + 60 * i, 30, 0));
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 150 * i + 50, MotionEvent.ACTION_UP, 30 + 60 * i, 30, 0));
        }
        assertEquals(Arrays.asList(0, 1), taps);
    }

    // ---- helpers ----

    private void checkDatabase() throws Exception {
        AppTestSupport.checkDatabase(app);
    }

    /** A reading along z of the given strength (m/s2) at the given time; then time for any load to reach the server. */
    private static void send(SensorManager sensors, Sensor sensor, long millis, float z) throws Exception {
        // Timestamps are in nanoseconds, hence the millisecond value times 1,000,000.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setTimestamp(millis * 1000000L).setValues(new float[]{0f, 0f, z}).build());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs work posted to the main thread; the sleep gives any request the reading
        // started time to reach the server.
        Thread.sleep(300);
    }

    /** Each shuffle result gets a new adapter; waits for one other than the given. */
    private static void awaitNewList(final ListView list, final ListAdapter old) throws Exception {
        assertTrue("a shuffle list arrives", AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter() != old && list.getAdapter().getCount() > 0;
            }
        }));
    }

    private static int shuffleRequests(StubServer server) {
        int n = 0;
        for (String request : server.getRequests()) {
            // Only shuffle calls are counted; other requests to the server are ignored.
            n += request.contains("/GetShuffleSongs") ? 1 : 0;
        }
        return n;
    }
}

/*
 * Accepts an image shared from another app through ACTION_SEND. It writes the image as a JPEG to
 * external storage, then opens PhotoActivity with the first stored dialogue's Hindi text and the
 * image's URI. onCreate runs Declaration to read the intent and load dialogues, then
 * Initialisation, which finishes for any other action or any non-image type. When
 * Utill.CheckOrRequestPermission returns false, the flow pauses until a REQUEST_WRITE result
 * arrives. A grant, or a granted re-check after returning from app settings, runs Initialisation
 * again. A refusal offers a dialog that opens settings or finishes.
 */
package com.ValviBex.Govinda.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ReceiveIntentActivity extends AppCompatActivity {

    Intent intent;
    String action, mimeType;
    Bitmap bitmap;

    MySQLiteHelper dbHelper;
    ArrayList<DialogModel> dialogues;
    /**
     * Stays empty when the database holds no dialogues, and that empty string is what
     * PhotoActivity receives.
     */
    String selectedDialogue = "";
    Utill utill;


    private void Declaration() {
        intent = getIntent();
        action = intent.getAction();
        mimeType = intent.getType();

        dbHelper = new MySQLiteHelper(this);
        utill = new Utill(this);
        dialogues = dbHelper.GetAllDialogues();
        if (dialogues.size() != 0) {
            // Only the first dialogue returned by the helper is used.
            selectedDialogue = dialogues.get(0).getDia_Hindi();
        } else {
            selectedDialogue = "";
        }

    }

    private void Initialisation() {
        // Calling equals on the constant keeps a null action from throwing, and the mimeType check
        // guards startsWith.
        if (Intent.ACTION_SEND.equals(action) && mimeType != null) {
            if (mimeType.startsWith("image/")) {
                handleSharedImage(intent);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    void handleSharedImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            // If this returns false, the method ends without finishing. Only
            // onRequestPermissionsResult or onActivityResult with REQUEST_WRITE can continue the
            // flow.
            if (Utill.CheckOrRequestPermission(this, REQUEST_WRITE)) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                    OutputStream fOut;
                    // The path is fixed, so each shared image overwrites the same file, and its
                    // leading dot hides it from ordinary directory listings.
                    String BCImageSighnPath = Environment.getExternalStorageDirectory() + "/.temp_photo.jpg";
                    fOut = getContentResolver().openOutputStream(Uri.fromFile(new File(BCImageSighnPath)));
                    // Quality 90 on JPEG's 0–100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);

                    Intent photoActivity = new Intent(ReceiveIntentActivity.this, PhotoActivity.class);
                    photoActivity.putExtra("selected_dialogue", selectedDialogue);
                    photoActivity.putExtra("selected_image_uri", imageUri.toString());
                    photoActivity.putExtra("position_for_color", -10);
                    // finish only marks the activity for removal, so startActivity still runs.
                    // Back from PhotoActivity then skips this screen.
                    finish();
                    startActivity(photoActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * The same code tags both the permission request and the settings launch, so both result
     * callbacks recognise it.
     */
    public static final int REQUEST_WRITE = 132;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_WRITE) {
            // After returning from settings, resultCode says nothing about the grant, so the
            // permission is checked directly.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Initialisation();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_intent);
        ButterKnife.bind(this);

        Declaration();
        Initialisation();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE) {
            // Only a single result, and that result being granted, counts as success. Any other
            // outcome leads to the explanation dialog.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Initialisation();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.permission))
                        .setMessage(getString(R.string.storage_permission))
                        .setCancelable(true)
                        .setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        // Starting settings with the same requestCode routes the
                                        // return through onActivityResult, which re-checks the
                                        // permission.
                                        startActivityForResult(intent, requestCode);

                                        Toast.makeText(ReceiveIntentActivity.this,
                                                getString(R.string.grant_storage),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                builder.show();
            }
        }
    }

}

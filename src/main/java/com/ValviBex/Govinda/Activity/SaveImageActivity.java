/*
 * Shows the images saved in one folder as a horizontal strip, with the chosen image enlarged above
 * it, and offers share, wallpaper and delete actions on the shown file. onCreate binds the views
 * and reads an optional path from the launching intent. GetAlbumList then lists the folder newest
 * first, shows the first file and builds the adapter. savePath and currentUri track the shown file
 * and are changed by taps, by UpdateImageView and by each reload; every share and wallpaper action
 * reads savePath at click time. A long press opens a contextual multi-select mode whose delete
 * action removes files, reloads the list and ends the mode.
 */
package com.ValviBex.Govinda.Activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.MyAlbumAdapter;
import com.ValviBex.Govinda.CallBackInterface.DeletePhotoInterface;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.DividerItemDecoration;
import com.ValviBex.Govinda.Utility.RecyclerItemClickListener;
import com.ValviBex.Govinda.Utility.Singleton;
import com.ValviBex.Govinda.Utility.Utill;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SaveImageActivity extends AppCompatActivity implements RecyclerView.OnItemTouchListener,ActionMode.Callback
        ,View.OnClickListener,DeletePhotoInterface{

    @Bind(R.id.toolbar_lyric_activity)
    LinearLayout toolbarLayout;
    @Bind(R.id.iv_display_image)
    ImageView displayImage;
    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.iv_search)
    ImageView searchImage;
    @Bind(R.id.linearlayout)
    LinearLayout contentLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    Utill utill;
    RecyclerView.LayoutManager layoutManager;
    MyAlbumAdapter albumAdapter;
    /**
     * currentUri and savePath describe the file on screen and are always set together; the share
     * and wallpaper actions read savePath.
     */
    Uri currentUri;
    String savePath;
    ArrayList<Uri> imageUris;
    Bitmap bitmap;
    /**
     * Index of the last tapped strip item, or -1 until an item has been tapped.
     */
    int currentPosition =-1;

    /**
     * Non-null only while the multi-select mode is open; long presses and taps check it to choose
     * between selecting and doing nothing.
     */
    ActionMode actionMode;
    GestureDetectorCompat gestureDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        // Binding must come before Declaration and Initialisation, which use the bound views
        // directly.
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
        GetAlbumList();
    }

    private void Declaration(){
        // The extra is optional; when it is absent, Initialisation does nothing and the shown
        // image comes only from GetAlbumList.
        savePath = getIntent().getStringExtra("SavePath");
        searchImage.setImageResource(R.drawable.ic_menu_home);
        headerName.setText(getResources().getString(R.string.app_name));
        utill = new Utill(this);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        new DividerItemDecoration(this, 1);
        // The activity watches raw touches on the list so it can feed them to the gesture detector
        // created below.
        recyclerView.addOnItemTouchListener(this);

        gestureDetector = new GestureDetectorCompat(this,new RecyclerViewDemoOnGestureListener());
    }

    /**
     * Shows the file named by the intent. GetAlbumList, called right after in onCreate, replaces
     * it with the newest file in the folder whenever the folder is not empty.
     */
    private void Initialisation(){
        if (savePath!=null){
            bitmap = BitmapFactory.decodeFile(savePath);
            displayImage.setImageBitmap(bitmap);
            currentUri = Uri.parse(savePath);
        }
    }

    /**
     * Turns the touches passed in by onInterceptTouchEvent into two gestures: long presses, which
     * open multi-select, and confirmed single taps, which go to onClick.
     */
    private class RecyclerViewDemoOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                // A long press while the mode is already open does nothing; further items are
                // added by single taps instead.
                if (actionMode != null) {
                    return;
                }
                // Start the contextual action bar with this activity as its callback
                actionMode = startActionMode(SaveImageActivity.this);
                // The adapter position of the pressed row is what the adapter's selection is keyed
                // on.
                int idx = recyclerView.getChildPosition(view);
                myToggleSelection(idx);
            }
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // The view is null when the tap lands outside any row; onClick checks for that.
            onClick(view);
            return super.onSingleTapConfirmed(e);
        }
    }
    /**
     * Flips one item's selection and writes the new count in white as the mode title; for example,
     * two selected items give "2 Selected". It needs actionMode to be open.
     */
    private void myToggleSelection(int idx) {
        albumAdapter.toggleSelection(idx);
        actionMode.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+albumAdapter.getSelectedItemCount()+" Selected</font>"));
    }
    /**
     * Rebuilds the strip from the save folder on each call. It replaces imageUris and the adapter,
     * shows the first file and registers a tap listener that shows the tapped file. Exceptions
     * from any step are caught and printed.
     */
    public void GetAlbumList(){
        try {
            File fileList[] = new File(Constant.SAVE_FOLDER_PATH).listFiles();
            imageUris = new ArrayList<>();

            if (fileList != null && fileList.length > 1) {
                // Sorts newest first by last-modified time: files changed at 200 and 100 end up in
                // the order 200, 100. A list of zero or one file is left unsorted.
                Arrays.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return (lhs.lastModified() > rhs.lastModified() ? -1 : (lhs.lastModified() < rhs.lastModified() ? 1 : 0));
                    }
                });
            }
            if (fileList != null) {
                for (File f : fileList) {
                    // The File's path string becomes the Uri, so these Uris hold bare paths with
                    // no scheme, and getPath returns the same path when deleting.
                    Uri uri = Uri.parse(""+f);
                    imageUris.add(uri);
                }
            }
            // With no saved images, the screen leaves through setHomePress.
            if (imageUris == null || imageUris.size() == 0) {
              setHomePress();
            }

            // After the sort, index 0 is the newest file, so the newest image is shown by default.
            currentUri = imageUris.get(0);
            savePath = currentUri.toString();
            try {
                displayImage.setImageURI(currentUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            albumAdapter = new MyAlbumAdapter(imageUris,this,R.layout.singel_raw_alubum_list);
            albumAdapter.deletePhotoInterface = this;
            recyclerView.setAdapter(albumAdapter);

            // The listener reads the imageUris field at tap time, so it always indexes the list
            // from the latest reload.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                    new RecyclerItemClickListener.OnItemClickListener(){
                        @Override
                        public void onItemClick(View view, int position) {
                            currentUri = imageUris.get(position);
                            savePath = currentUri.toString();
                            try {
                                displayImage.setImageURI(currentUri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            currentPosition = position;
                        }
                    }));

            recyclerView.smoothScrollToPosition(currentPosition-1);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @OnClick(R.id.iv_back_home)
    public void setBackPress(){
        onBackPressed();
    }
    /**
     * Differs from setBackPress only in setting the home flag on the shared Singleton before going
     * back.
     */
    @OnClick(R.id.iv_search)
    public void setHomePress(){
        Singleton.GetInstance().SetHomePress(true);
        onBackPressed();
    }
    @OnClick(R.id.ivShare)
    public void ShareImage(){
        // The file is decoded again on each share so the bitmap always matches the current
        // savePath.
        bitmap = BitmapFactory.decodeFile(savePath);
        utill.shareImage(bitmap,contentLayout);
    }
    @OnClick(R.id.iv_set_wallpaper)
    public void SetWallPaper(){
        // Nothing changes until the user confirms; the file is decoded only inside the Yes
        // handler.
        new AlertDialog.Builder(this)
                .setTitle("Wallpaper Confirmation")
                .setMessage("Are you sure to set this picture as a wallpaper?")
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            bitmap = BitmapFactory.decodeFile(savePath);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        // decodeFile gives null for a missing or unreadable file, which shows an
                        // error snackbar instead of setting the wallpaper.
                        if (bitmap != null) {
                            utill.SetWallpaper(SaveImageActivity.this,bitmap,contentLayout);
                        }else {
                            utill.snackBar(contentLayout,getResources().getString(R.string.something_went_wrong));
                        }
                    }
                })
                .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
    @OnClick(R.id.ivWhatsapp)
    public void ShareWhatsapp(){
        // Sharing goes ahead only when the target package is installed; otherwise a snackbar
        // explains why nothing happened.
        if(utill.isPackageInstalled("com.whatsapp",this)) {
            Uri uri = null;
            // A file-scheme Uri is built from the absolute path because savePath holds a bare
            // path, and the read grant lets the receiving app open it.
            uri = Uri.parse("file://" + new File(savePath).getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM,uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share image File"));
        }else{
            utill.snackBar(contentLayout,getResources().getString(R.string.no_whatsapp_app));
        }

    }
    @OnClick(R.id.ivInsta)
    public void ShareInsta(){
        if(utill.isPackageInstalled("com.instagram.android",this)) {
            Intent shareImage = new Intent(android.content.Intent.ACTION_SEND);
            shareImage.setType("image/*");
            shareImage.putExtra(android.content.Intent.EXTRA_STREAM,savePath);
            shareImage.setPackage("com.instagram.android");
            startActivity(shareImage);
        }else{
            utill.snackBar(contentLayout,getResources().getString(R.string.no_instagram));
        }

    }
    @OnClick(R.id.ivTwitter)
    public void ShareTwiter(){
        if(utill.isPackageInstalled("com.twitter.android",this)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, savePath);
            intent.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(intent, "Share Image"));
        }else{
            utill.snackBar(contentLayout,getResources().getString(R.string.no_twitter));
        }
    }
    @OnClick(R.id.ivFacebook)
    public void ShareFacebook(){
        if(utill.isPackageInstalled("com.facebook.katana",this)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, savePath);
            intent.setPackage("com.facebook.katana");
            startActivity(Intent.createChooser(intent, "Share Image"));
        }else{
            utill.snackBar(contentLayout,getResources().getString(R.string.no_facebook_app));
        }

    }

    /**
     * Chooses what to show after the item at position is removed. Position 0 shows the new first
     * file; any other position shows the file before it, so position 3 shows index 2. Nothing
     * happens when the list is empty.
     */
    public void UpdateImageView(int position){
        if (position == 0 && imageUris.size()>0){
            currentUri = imageUris.get(position);
            savePath = currentUri.toString();
            try {
                displayImage.setImageURI(currentUri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else if (imageUris.size()>0){
            currentUri = imageUris.get(position-1);
            savePath = currentUri.toString();
            try {
                displayImage.setImageURI(currentUri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void UpdateRecyclerView(int position) {
        // The list is reloaded first so that UpdateImageView indexes the new, shorter imageUris.
        GetAlbumList();
        UpdateImageView(position);
    }



    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.recycler_item_delete,menu);
        // The shared multi-mode flag stays set and the toolbar stays hidden while the mode is
        // open; onDestroyActionMode undoes both.
        Constant.isMultiMode=true;
        toolbarLayout.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu needed no update.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                DisplayDeleteDialog();
            break;
            }
        // The delete dialog ends the mode itself, so false is returned even after handling the
        // item.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        // However the mode ends, whether by the back key, the done button or actionMode.finish,
        // the selection is cleared and the toolbar returns.
        albumAdapter.clearSelections();
        Constant.isMultiMode=false;
            toolbarLayout.setVisibility(View.VISIBLE);

    }

    private void DisplayDeleteDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.delete_confirmation))
                .setPositiveButton("delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // These positions index the current imageUris, so they must be read before
                        // GetAlbumList below replaces the list.
                        List<Integer> selectedItemPositions = albumAdapter.getSelectedItems();
                        boolean isRemoved = true;
                        for (int i = 0; i < selectedItemPositions.size(); i++) {
                            File file =  new File(imageUris.get(selectedItemPositions.get(i)).getPath());
                                // Files that are already gone are skipped and do not count as a
                                // failed delete.
                                if (file.exists()) {
                                    /* delete file from disk */
                                    if (!file.delete()) {
                                        isRemoved = false;
                                    }
                                    /* delete file from android Media Database*/
                                    try {
                                        // Scanning the now-missing path lets the media database
                                        // drop its entry for the file.
                                        MediaScannerConnection.scanFile(SaveImageActivity.this,
                                                new String[]{file.getAbsolutePath()},
                                                null,
                                                null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                        }

                        // Reloading before finish means that onDestroyActionMode clears the
                        // selection on the newly built adapter.
                        GetAlbumList();
                        actionMode.finish();

                        // The toast appears only if every file that existed was deleted.
                        if (isRemoved)
                            utill.toast("delete successfully");
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Every touch goes to the detector, but returning false lets the list still scroll and its
        // rows still receive the touch.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            switch (id) {
                // Only taps on an album row count, and only while multi-select is open; showing
                // the tapped image is left to the listener added in GetAlbumList.
                case R.id.ll_single_raw_album_list:
                    int idx = recyclerView.getChildPosition(view);
                    if (actionMode != null) {
                        myToggleSelection(idx);
                        // Deselecting the last item closes the mode, which clears the flag and
                        // shows the toolbar again.
                        if (albumAdapter.getSelectedItemCount() == 0)
                            actionMode.finish();
                    }
                    break;
            }
        }
    }

}

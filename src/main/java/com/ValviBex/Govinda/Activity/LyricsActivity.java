/*
 * Shows one song's lyrics, passed in the launching intent. The user can mark the song as a
 * favourite in the local database, share the lyrics, and attach an audio file from storage to play
 * alongside them. onCreate binds the views, then Declaration reads the intent and creates the
 * helpers, Initialisation fills the text and wires the seek bar, and CheckFavOrNot sets the heart
 * icon. Audio is picked in a full-screen dialog that FeatchFileTask fills after scanning storage,
 * and the pick goes to PrepareMediaPlayer and is saved against the song id. A runnable on the
 * shared handler reposts itself every 20 ms to move the seek bar, and it is removed on pause, back
 * and seek drags.
 */
package com.ValviBex.Govinda.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.AudioListAdapter;
import com.ValviBex.Govinda.Adapter.FileListAdapter;
import com.ValviBex.Govinda.CustomClass.Custom_font_textview;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.AudioModel;
import com.ValviBex.Govinda.GetterSetter.FileModel;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

public class LyricsActivity extends AppCompatActivity {

    @Bind(R.id.tv_lyrics_display)
    Custom_font_textview lyricsDisplay;
    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.iv_search)
    ImageView searchIcon;
    @Bind(R.id.iv_back_home)
    ImageView backHomeIcon;
    @Bind(R.id.iv_play_pause)
    ImageView playPauseIcon;
    @Bind(R.id.tv_songname)
    TextView songNameView;
    @Bind(R.id.seekbar)
    SeekBar seekBar;
    @Bind(R.id.iv_list)
    ImageView listIcon;
    @Bind(R.id.ll_music_player)
    LinearLayout musicPlayerLayout;
    @Bind(R.id.btn_floating)
    FloatingActionButton floatingButton;
    @Bind(R.id.btn_floating_share)
    FloatingActionButton shareButton;
    Utill utility;
    String lyrics;
    /**
     * The searchIcon tag holds the favourite state, and SetFavourite reads it to decide whether to
     * add or delete. The icon image and the tag are always changed together.
     */
    String favTag = "fav";
    String noFavTag = "no_fav";
    Toast toast;
    MySQLiteHelper dbHelper;
    Song song;
    /**
     * Id of the displayed song. It is the key both for the favourites lookup and for the audio
     * track saved for this song.
     */
    int songId = 0;
    Animation progressAnimation;
    ArrayList<Song> favouriteSongs = new ArrayList<>();
    ArrayList<AudioModel> audioList = new ArrayList<>();
    /**
     * Request code shared by the storage permission request and the app-settings screen opened
     * after a permanent denial, so both result callbacks can recognise the retry.
     */
    public int REQUEST_AUDIO_LIST = 24;
    /**
     * Replaced by a fresh instance on every PrepareMediaPlayer call, because a released player
     * cannot be reused.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set by onCreateDialog before the scan task starts; onPostExecute and the permission
     * callbacks look up views inside it.
     */
    Dialog dialog;
    int position;
    ArrayList<FileModel> fileList;
    /**
     * Track length in milliseconds, cached by PrepareMediaPlayer and used as the divisor for every
     * percentage calculation. It stays 0 until a track has been prepared.
     */
    int duration;
    /**
     * Folder shown by the file browser, or the file just tapped. The up button strips its last
     * path segment.
     */
    String currentPath;
    int favoriteBlankIconRes;
    int favoriteIconRes;
    Animation fadeInAnimation;
    /**
     * Last seek bar value on the 0–100 scale that the code treats as a percentage. It is applied
     * only when the drag ends.
     */
    int seekProgress;
    /**
     * Created on the UI thread, so updatetime runs there and may touch views.
     */
    Handler handler = new Handler();

    /**
     * Must run after ButterKnife.bind because it sets searchIcon. The "SongList" extra must hold a
     * Song, since its getters are called here. The icon starts as not favourite, and CheckFavOrNot
     * flips it later if the database says otherwise. The initial MediaPlayer exists so that
     * isPlaying, release and pause calls made before any track is chosen have an object to act on.
     */
    private void Declaration() {
        searchIcon.setImageResource(R.drawable.vac_favorite_blank);
        searchIcon.setTag(noFavTag);
        Intent intent = getIntent();
        position = intent.getIntExtra("Position", 0);
        song = (Song) intent.getSerializableExtra("SongList");
        toast = new Toast(this);
        lyrics = song.getLyrics();
        songId = song.getSId();
        utility = new Utill(this);
        dbHelper = new MySQLiteHelper(this);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        favoriteIconRes = R.drawable.vac_favorite;
        favoriteBlankIconRes = R.drawable.vac_favorite_blank;
        mediaPlayer = new MediaPlayer();
        progressAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate_progress);

    }

    /**
     * Needs song and lyrics from Declaration. The seek bar listener pauses the progress loop while
     * the user drags and applies the new position on release.
     */
    private void Initialisation() {
        headerName.setText(song.getSongName());
        lyricsDisplay.setText(lyrics);
        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    public void onStopTrackingTouch(SeekBar arg0) {

                        try {
                            handler.removeCallbacks(updatetime);
                            // Converts the 0–100 value to milliseconds. For example, seekProgress
                            // 50 with a duration of 240000 ms seeks to 120000 ms, and the loop is
                            // then restarted.
                            mediaPlayer.seekTo(seekProgress * duration / 100);
                            updateprogressbar();
                        } catch (Exception e) {

                        }
                    }

                    // Removing the runnable here keeps it from moving the thumb back under the
                    // user's finger during a drag.
                    public void onStartTrackingTouch(SeekBar arg0) {
                        handler.removeCallbacks(updatetime);
                    }

                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        seekProgress = progress;
                    }
                });
    }

    /**
     * Lists a single directory level, marking each entry as a folder or a file and storing its
     * absolute path. listFiles returns null when the path is not a readable directory, and in that
     * case the result is an empty list. Entries come in whatever order listFiles gives.
     */
    private ArrayList<FileModel> getListFiles(File parentDir) {
        ArrayList<FileModel> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    FileModel fileModel = new FileModel();
                    fileModel.setName(file.getName());
                    fileModel.setPath(file.getAbsolutePath());
                    fileModel.setIsfolder(true);
                    inFiles.add(fileModel);
                } else {
                    FileModel fileModel = new FileModel();
                    fileModel.setName(file.getName());
                    fileModel.setPath(file.getAbsolutePath());
                    fileModel.setIsfolder(false);
                    inFiles.add(fileModel);
                }

            }
        }
        return inFiles;
    }

    /**
     * Accepts only names ending in ".mp3" or ".MP3"; a mixed case such as ".Mp3" is rejected.
     */
    class FileExtensionFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));
        }
    }

    /**
     * Reads every favourite from the database and scans it linearly for a matching song id. On a
     * match it switches the icon and tag to favourite. It never resets them on a miss and relies
     * on the defaults set in Declaration. Any exception leaves the result false.
     */
    public Boolean CheckFavOrNot(){
        Boolean fav = false;
        favouriteSongs = dbHelper.getAllFavouriteSongList();
        try {
            if (favouriteSongs.size() != 0) {
                for (int i = 0; i < favouriteSongs.size(); i++) {
                    if (favouriteSongs.get(i).getSId() == songId) {
                        fav = true;
                        searchIcon.setImageResource(favoriteIconRes);
                        searchIcon.setTag(favTag);
                    }
                }
            }
        } catch (Exception e) {

        }
        return fav;
    }

    public void CheckPlayerSong(){
        // An empty path from the database means no track is saved for this song, and then nothing
        // is prepared.
        String audioPath = dbHelper.getPlayerSongPath(songId);
        String audioTitle = dbHelper.getPlayerSongName(songId);
        if(!audioPath.equals("")){
            PrepareMediaPlayer(audioTitle,audioPath);
        }
    }

    // Collects mp3 files from the storage root and up to four levels of subfolders
    public void DisplayAudioList() {
        // Scanning runs only while the permission is held. Otherwise audioList is left as it is,
        // and the permission and settings callbacks call this method again once access is granted.
        if (Utill.CheckOrRequestPermission(LyricsActivity.this, REQUEST_AUDIO_LIST)) {
            String externalStorageDir = String.valueOf(Environment.getExternalStorageDirectory());
            File root = new File(externalStorageDir);
            // Clearing first keeps repeated scans, such as the one after a permission grant, from
            // duplicating entries.
            audioList.clear();
            try {
                // Results go in pre-order: first the mp3 files directly in the root, then for each
                // child its own mp3 files followed by those of its descendants.
                if (root.listFiles(new LyricsActivity.FileExtensionFilter()).length > 0) {
                    for (File mp3File : root.listFiles(new LyricsActivity.FileExtensionFilter())) {
                        AudioModel model = new AudioModel();
                        // The title keeps the whole file name, extension included, because the
                        // substring spans its full length.
                        model.setAudioTitle(mp3File.getName().substring(0, (mp3File.getName().length())));
                        model.setAudioPath(mp3File.getPath());
                        audioList.add(model);
                    }
                }
                if (root.listFiles().length > 0) {
                    for (File mp3File : root.listFiles()) {
                        try {
                            // listFiles is called on every entry, plain files included. For a file
                            // it yields null, so .length throws. Each level's own try/catch
                            // absorbs that, and the loop moves on to the next sibling instead of
                            // ending the whole scan.
                            if (mp3File.listFiles(new LyricsActivity.FileExtensionFilter()).length > 0) {
                                for (File mp3File1 : mp3File.listFiles(new LyricsActivity.FileExtensionFilter())) {
                                    AudioModel model = new AudioModel();
                                    model.setAudioTitle(mp3File1.getName().substring(0, (mp3File1.getName().length())));
                                    model.setAudioPath(mp3File1.getPath());
                                    audioList.add(model);
                                }
                            }
                            if (mp3File.listFiles().length > 0) {
                                for (File mp3File1 : mp3File.listFiles()) {
                                    try {
                                        if (mp3File1.listFiles(new LyricsActivity.FileExtensionFilter()).length > 0) {
                                            for (File mp3File2 : mp3File1.listFiles(new LyricsActivity.FileExtensionFilter())) {
                                                AudioModel model = new AudioModel();
                                                model.setAudioTitle(mp3File2.getName().substring(0, (mp3File2.getName().length())));
                                                model.setAudioPath(mp3File2.getPath());
                                                audioList.add(model);
                                            }
                                        }
                                        if (mp3File1.listFiles().length > 0) {
                                            for (File mp3File2 : mp3File1.listFiles()) {
                                                try {
                                                    if (mp3File2.listFiles(new LyricsActivity.FileExtensionFilter()).length > 0) {
                                                        for (File mp3File3 : mp3File2.listFiles(new LyricsActivity.FileExtensionFilter())) {
                                                            AudioModel model = new AudioModel();
                                                            model.setAudioTitle(mp3File3.getName().substring(0, (mp3File3.getName().length())));
                                                            model.setAudioPath(mp3File3.getPath());
                                                            audioList.add(model);
                                                        }
                                                    }
                                                    if (mp3File2.listFiles().length > 0) {
                                                        for (File mp3File3 : mp3File2.listFiles()) {
                                                            try {
                                                                if (mp3File3.listFiles(new LyricsActivity.FileExtensionFilter()).length > 0) {
                                                                    for (File mp3File4 : mp3File3.listFiles(new LyricsActivity.FileExtensionFilter())) {
                                                                        AudioModel model = new AudioModel();
                                                                        model.setAudioTitle(mp3File4.getName().substring(0, (mp3File4.getName().length())));
                                                                        model.setAudioPath(mp3File4.getPath());
                                                                        audioList.add(model);
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }

                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Logs the root path followed by the number of tracks found.
            Log.d("######", root.toString() + audioList.size());


        }
    }

    /**
     * Toggles playback according to isPlaying. Starting also restarts the progress loop, and
     * pausing removes it, so the seek bar moves only during playback. The outer catch swallows any
     * failure.
     */
    @OnClick(R.id.iv_play_pause)
    public void PlayPauseMusic() {
        try {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                playPauseIcon.setImageResource(R.drawable.vac_pause);
                updateprogressbar();

            } else {
                try {
                    mediaPlayer.pause();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                playPauseIcon.setImageResource(R.drawable.vac_play);
                handler.removeCallbacks(updatetime);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases the previous player and prepares the new source synchronously on the calling
     * thread. It then starts playback only when the auto-play preference is on. Afterwards it
     * caches the duration and kicks off the progress loop. Only IOException is caught here, so
     * other exceptions reach the caller. The completion listener only resets the icon to play.
     */
    public void PrepareMediaPlayer(String audioTitle, String audioPath) {
        try {
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            if (SaveSharedPreference.getAutoPlay(this)) {
                mediaPlayer.start();
                playPauseIcon.setImageResource(R.drawable.vac_pause);
            } else {
                playPauseIcon.setImageResource(R.drawable.vac_play);

            }
            // Resets the buffering indicator, which has no meaning for a local file.
            seekBar.setSecondaryProgress(0);
            songNameView.setText(audioTitle);
            duration = mediaPlayer.getDuration();
            playPauseIcon.setVisibility(View.VISIBLE);
            primarySeekBarProgressUpdater();
            updateprogressbar();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {

                    playPauseIcon.setImageResource(R.drawable.vac_play);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();

        }

    }


    /**
     * Uses the activity's managed dialogs. The first showDialog(0) calls onCreateDialog, which
     * builds the dialog and starts the storage scan. Later calls reuse that dialog, so the scan is
     * not repeated.
     */
    @OnClick(R.id.iv_list)
    public void SetAudioList() {
        showDialog(0);
    }

    @OnClick(R.id.iv_search)
    public void SetFavourite() {
        try {
            if (searchIcon.getTag().equals(noFavTag)) {
                dbHelper.AddFavouriteSongList(song.getSId(), song.getMId(), song.getSongName(), song.getRelease_date(), song.getArtist(), song.getLyrics(), song.getMovie_name(), song.getLangugae(), song.getMusic(), song.getActors());
                searchIcon.setTag(favTag);
                searchIcon.setImageResource(favoriteIconRes);
            } else if (searchIcon.getTag().equals(favTag)) {
                dbHelper.DeleteFavouriteSongBySongId(song.getSId());
                searchIcon.setImageResource(favoriteBlankIconRes);
                searchIcon.setTag(noFavTag);
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        backHomeIcon.startAnimation(fadeInAnimation);
        onBackPressed();
    }

    @OnClick(R.id.btn_floating)
    public void hideFloatingButton() {
        floatingButton.setVisibility(View.GONE);
        musicPlayerLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, R.id.ll_music_player);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.addRule(RelativeLayout.ALIGN_END);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, 20, 10);
        shareButton.setLayoutParams(params);
        CheckPlayerSong();
    }

    /**
     * Cancels the toast held in the field and then shows a new one through the static makeText.
     * The duration argument 1 equals Toast.LENGTH_LONG.
     */
    public void toast(String msg) {
        toast.cancel();
        toast.makeText(this, msg, 1).show();
    }

    @OnClick(R.id.btn_floating_share)
    public void SocialShare() {
        try {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, lyrics);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
            utility.toastShort(getResources().getString(R.string.no_sharing_app));
        }

    }

    @OnClick(R.id.btn_floating_whatsapp)
    public void whatsappShare() {
        try {

            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, lyrics);
            sharingIntent.setPackage("com.whatsapp");
            startActivity(sharingIntent);
        } catch (Exception e) {
            e.printStackTrace();
            utility.toastShort(getResources().getString(R.string.no_whatsapp_app));
        }
    }


    /**
     * Sets the seek bar once from the current position. For example, 30000 ms into a 120000 ms
     * track gives (30000 / 120000) × 100 = 25. The float cast keeps the division from truncating
     * to 0.
     */
    public void primarySeekBarProgressUpdater() {
        try {
            if (mediaPlayer.isPlaying()) {
                seekBar.setProgress((int) (((float) mediaPlayer
                        .getCurrentPosition() / duration) * 100));
            }
        } catch (Exception e) {
        }


    }

    public void updateprogressbar() {
        // Schedules the first tick 20 ms from now; each tick then schedules the next.
        handler.postDelayed(updatetime, 20);

    }

    private Runnable updatetime = new Runnable() {
        // Reposts itself every 20 ms until removeCallbacks takes it off the handler. If reading
        // the position throws, for example on a player already released, the repost is skipped and
        // the loop ends.
        public void run() {

            try {
                long currentDuration = mediaPlayer.getCurrentPosition();
                seekBar.setProgress((int) (((float) currentDuration / duration) * 100));
                handler.postDelayed(this, 20);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
        CheckFavOrNot();
    }

    /**
     * Runs the storage scan on a worker thread. Back on the UI thread, onPostExecute wires the
     * dialog's two lists, its file-manager toggle and its up button. It depends on dialog already
     * being assigned, which onCreateDialog does before executing the task.
     */
    public class FeatchFileTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            DisplayAudioList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            final ListView audioListView = (ListView) dialog.findViewById(R.id.lv_audio_list);
            final ListView fileListView = (ListView) dialog.findViewById(R.id.lv_file_list);
            final ImageView fileMngrIcon = (ImageView) dialog.findViewById(R.id.iv_filemanager);
            final TextView noAudioText = (TextView) dialog.findViewById(R.id.tv_no_audio);
            final LinearLayout upLayout = (LinearLayout) dialog.findViewById(R.id.llUpLayout);
            final ImageView backDirIcon = (ImageView) dialog.findViewById(R.id.iv_back_dir);
            // The adapter is built over the audioList that the scan just filled.
            AudioListAdapter adapter = new AudioListAdapter(LyricsActivity.this, audioList);
            audioListView.setAdapter(adapter);
            fileMngrIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon toggles between the scanned audio list and a folder browser. Each
                    // time the browser opens, it restarts at the storage root and the listener is
                    // attached again.
                    if (audioListView.getVisibility() == View.VISIBLE) {
                        audioListView.setVisibility(View.GONE);
                        upLayout.setVisibility(View.VISIBLE);
                        fileListView.setVisibility(View.VISIBLE);
                        fileMngrIcon.setImageResource(R.drawable.icon_music);
                        fileList = new ArrayList<>();
                        currentPath = Environment.getExternalStorageDirectory().toString();
                        fileList = getListFiles(new File(currentPath));
                        FileListAdapter adapter = new FileListAdapter(LyricsActivity.this, fileList);
                        fileListView.setAdapter(adapter);
                        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                currentPath = fileList.get(position).getPath();
                                upLayout.setVisibility(View.VISIBLE);
                                // Tapping a folder replaces the listing with that folder's
                                // contents. Tapping a file plays and saves it only when
                                // Utill.isAudio accepts the path; otherwise a toast is shown.
                                if (fileList.get(position).isfolder()) {
                                    // Clearing the old list empties what the previous adapter was
                                    // showing before it is replaced.
                                    fileList.clear();
                                    fileList = getListFiles(new File(currentPath));
                                    FileListAdapter adapter = new FileListAdapter(LyricsActivity.this, fileList);
                                    fileListView.setAdapter(adapter);
                                } else {
                                    if (Utill.isAudio(currentPath)) {
                                        ArrayList<AudioModel> audio = new ArrayList<AudioModel>();
                                        AudioModel model = new AudioModel();
                                        // Takes the text after the last slash, so
                                        // "/storage/emulated/0/Music/song.mp3" gives "song.mp3".
                                        String audioTitle = currentPath.substring(currentPath.lastIndexOf("/") + 1);
                                        model.setAudioPath(currentPath);
                                        model.setAudioTitle(audioTitle);
                                        audio.add(model);
                                        PrepareMediaPlayer(audioTitle, currentPath);
                                        // The pairing of song id and track is stored by insert or,
                                        // when AddPlayerSong returns 0, by UpdatePlayerSong with
                                        // the same values.
                                        int response = dbHelper.AddPlayerSong(songId, audioTitle, currentPath, "");
                                        if (response == 0) {
                                            dbHelper.UpdatePlayerSong(songId, audioTitle, currentPath, "");
                                        }
                                        dismissDialog(0);
                                    } else {
                                        Toast.makeText(LyricsActivity.this, "Not Audio file", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                        });
                    } else {
                        audioListView.setVisibility(View.VISIBLE);
                        upLayout.setVisibility(View.GONE);
                        fileListView.setVisibility(View.GONE);
                        fileMngrIcon.setImageResource(R.drawable.folder);
                    }
                }
            });
            audioListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is dismissed before preparing the track, and the surrounding try
                    // catches any exception from PrepareMediaPlayer or the database.
                    dismissDialog(0);
                    try {
                        PrepareMediaPlayer(audioList.get(position).getAudioTitle(), audioList.get(position).getAudioPath());
                        int response = dbHelper.AddPlayerSong(songId, audioList.get(position).getAudioTitle(), audioList.get(position).getAudioPath(), "");
                        if (response == 0) {
                            dbHelper.UpdatePlayerSong(songId, audioList.get(position).getAudioTitle(), audioList.get(position).getAudioPath(), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            backDirIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the last path segment. "/storage/emulated/0/Music" becomes
                    // "/storage/emulated/0", which still contains a slash, so that folder is
                    // listed. "/storage" becomes "", so only the up row is hidden.
                    String path = currentPath.substring(0, currentPath.lastIndexOf("/"));
                    if (path.contains("/")) {
                        currentPath = path;
                        fileList.clear();
                        fileList = getListFiles(new File(path));
                        FileListAdapter adapter = new FileListAdapter(LyricsActivity.this, fileList);
                        fileListView.setAdapter(adapter);
                    } else {
                        upLayout.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        dialog = null;

        switch (id) {
            case 0:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_layout);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(params);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                new FeatchFileTask().execute();
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.d("#####", uri.toString());
        }

        if (requestCode == REQUEST_AUDIO_LIST && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            DisplayAudioList();
            ((ListView) dialog.findViewById(R.id.lv_audio_list)).setAdapter(new AudioListAdapter(LyricsActivity.this, audioList));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_AUDIO_LIST) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DisplayAudioList();
                ((ListView) dialog.findViewById(R.id.lv_audio_list)).setAdapter(new AudioListAdapter(LyricsActivity.this, audioList));
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(LyricsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(LyricsActivity.this);
                alertDialog.setTitle(getString(R.string.permission))
                        .setMessage(getString(R.string.storage_permission))
                        .setCancelable(true).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, requestCode);
                        Toast.makeText(LyricsActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // A playing track is stopped here, and the player is released in every case.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Stops the progress loop, which would otherwise keep polling the released player.
            handler.removeCallbacks(updatetime);
        } catch(Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        try {
            if (mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                playPauseIcon.setImageResource(R.drawable.vac_play);
            }
            handler.removeCallbacks(updatetime);
        } catch (Exception e) {
        }
        super.onPause();
    }
}

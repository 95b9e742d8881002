/*
 * Builds swipeable cards, one per dialogue, showing Hindi and English text, category, star, movie
 * and year on a background colour cycled from Constant.COLOR_LIST. Card buttons copy both texts to
 * the clipboard, or share the Hindi text through WhatsApp, Facebook or a system chooser. The
 * photo-dialogue button shows a loaded interstitial first. The language chooser
 * (SelectDialoguesDialog) then runs either at once or from onAdClosed via the shared
 * clickedPosition. The chosen full text and the card index go to PhotoActivity. After layout,
 * posted runnables measure each card's scroll view and text box to decide whether scrolling is
 * turned on.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ValviBex.Govinda.Activity.PhotoActivity;
import com.ValviBex.Govinda.CustomClass.MyScrollView;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SwipeStackAdapter extends BaseAdapter {

    String tag = "_Swipe_stack_adapter";
    Utill utill;
    /**
     * Both heights are written by runnables posted from getView. They are shared by all cards, so
     * they hold the values from the card measured last, with 0 meaning not yet measured.
     */
    int scrollViewHeight = 0;
    int layoutHeight = 0;
    float dragOffset = 0;
    float swipeRotation = 30;
    InterstitialAd interstitialAd;
    /**
     * Set when the ad is shown so the ad-closed listener can open the chooser for the same card.
     */
    public int clickedPosition;


    private Context context;
    private ArrayList<DialogModel> dialogArrayList;
    /**
     * @param context  Context
     * @param dialogModels Data to be displayed in card.
     */
    public SwipeStackAdapter(final Context context, ArrayList<DialogModel> dialogModels) {
        this.context = context;
        this.dialogArrayList = dialogModels;
        utill = new Utill(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                requestNewInterstitial();
                // clickedPosition was set when the ad was shown, so the chooser opens for the card
                // that was tapped.
                SelectDialoguesDialog(clickedPosition);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * Offers two choices for one card: item 0 is a Hindi preview and item 1 an English preview,
     * each cut to at most 60 characters with "…" appended even when nothing was cut. For example,
     * a 45-character text shows all 45 characters plus "…", while a 100-character text shows its
     * first 60 plus "…". The position must be a valid index into dialogArrayList.
     */
    public void SelectDialoguesDialog(final int position){

        final CharSequence[] items = {dialogArrayList.get(position).getDia_Hindi().
                substring(0,(dialogArrayList.get(position).getDia_Hindi().length()<60)?
                        dialogArrayList.get(position).getDia_Hindi().length() :60) + "\u2026",
                dialogArrayList.get(position).getDia_English().
                        substring(0,(dialogArrayList.get(position).getDia_English().length()<60)?
                                dialogArrayList.get(position).getDia_English().length() :60) + "\u2026"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.select_dialogues));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Intent intent = new Intent(context, PhotoActivity.class);
                // Only items 0 and 1 exist. The full, untruncated text is sent rather than the
                // preview, together with the card index.
                if (item == 0) {
                    intent.putExtra("selected_dialogue", dialogArrayList.get(position).getDia_Hindi());
                    intent.putExtra("position_for_color", position);
                    context.startActivity(intent);
                }
                if (item == 1) {
                    intent.putExtra("selected_dialogue", dialogArrayList.get(position).getDia_English());
                    intent.putExtra("position_for_color", position);
                    context.startActivity(intent);
                }

            }
        });
        builder.show();

    }

    @Override
    public int getCount() {
        return dialogArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return dialogArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // The recycled view is reused here, so every text, colour and listener below must be set
        // again on each call, or a card would show another card's data.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.card_content, parent, false);

        }

        TextView tv_dia_name = (TextView) view.findViewById(R.id.tv_dialogues_hindi);
        TextView tv_dia_name_english = (TextView) view.findViewById(R.id.tv_dialogues_english);
        TextView tv_actor_name = (TextView) view.findViewById(R.id.tv_actors);
        TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
        TextView tv_category = (TextView) view.findViewById(R.id.tv_category);
        ImageView iv_whatsapp_share = (ImageView) view.findViewById(R.id.iv_whatsapp_share);
        ImageView iv_facebook_share = (ImageView) view.findViewById(R.id.iv_facebook_share);
        ImageView iv_share = (ImageView) view.findViewById(R.id.iv_share);
        TextView tv_photo_dialogues = (TextView) view.findViewById(R.id.tv_photo_dialogues);
        ImageView iv_copy = (ImageView) view.findViewById(R.id.iv_copy);
        final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_single_raw);
        final LinearLayout ll_dialog_box = (LinearLayout) view.findViewById(R.id.ll_dialog_box);
        final MyScrollView scrollView = (MyScrollView) view.findViewById(R.id.scrollView);


        tv_dia_name.setText(dialogArrayList.get(position).getDia_Hindi());
        tv_dia_name_english.setText(dialogArrayList.get(position).getDia_English());
        tv_category.setText("(" + dialogArrayList.get(position).getCategory() + ")");
        tv_movie_name.setText(dialogArrayList.get(position).getStar() + " | " + dialogArrayList.get(position).getMovieName() +
                " (" + utill.getYear_yyyy_mm_dd(dialogArrayList.get(position).getReleaseDate()) + ")");

        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //For Clipboard
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    myClipboard.setText(dialogArrayList.get(position).getDia_Hindi() + ". " + dialogArrayList.get(position).getDia_English());
                } else {
                    android.content.ClipboardManager myClipboard;
                    myClipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Dialogues", dialogArrayList.get(position).getDia_Hindi()
                            + ". " + dialogArrayList.get(position).getDia_English());

                    myClipboard.setPrimaryClip(myClip);
                }

                utill.toast(context.getResources().getString(R.string.copy_message));
            }
        });

        // The colour is chosen by the card index modulo the list size. For example, with 5
        // colours, card 7 uses colour index 2, so colours repeat in order.
        linearLayout.setBackgroundColor(view.getResources().getColor(Constant.COLOR_LIST.get(position % Constant.COLOR_LIST.size())));

        iv_whatsapp_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPackage limits the intent to WhatsApp. If the app is not installed,
                // startActivity throws, the exception is caught here and a toast is shown instead.
                // Only the Hindi text is shared.
                try {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET clears the share screen from the task
                    // when the task is reset, for example when it is relaunched from the launcher.
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(android.content.Intent.EXTRA_TEXT, dialogArrayList.get(position).getDia_Hindi());
                    share.setPackage("com.whatsapp");
                    context.startActivity(share);

                } catch (Exception e) {
                    e.printStackTrace();
                    utill.toastShort(context.getResources().getString(R.string.no_whatsapp_app));
                }
            }
        });
        iv_facebook_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(android.content.Intent.EXTRA_TEXT, dialogArrayList.get(position).getDia_Hindi());
                    // Same pattern as the WhatsApp button, but targeting the Facebook app, with
                    // its own toast when the app is missing.
                    share.setPackage("com.facebook.katana");
                    context.startActivity(share);

                } catch (Exception e) {
                    e.printStackTrace();
                    utill.toastShort(context.getResources().getString(R.string.no_facebook_app));
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, dialogArrayList.get(position).getDia_Hindi());
                    // The chooser lets the user pick any app that handles plain-text sends. A
                    // failure falls back to the no-sharing-app toast.
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    utill.toastShort(context.getResources().getString(R.string.no_sharing_app));
                }

            }
        });
        tv_photo_dialogues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an ad is ready, the chooser is deferred until the ad closes. Otherwise it
                // opens at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else {

                    SelectDialoguesDialog(position);
                }
            }
        });
        // Posting runs the code after layout, when getHeight returns the measured size. Read
        // during getView, the height would still be 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollViewHeight = scrollView.getHeight();
            }
        });
        ll_dialog_box.post(new Runnable() {
            @Override
            public void run() {
                layoutHeight = ll_dialog_box.getHeight();
                // Enable scrolling only when the dialog text is taller than the scroll view
                if ((scrollViewHeight != 0) && (layoutHeight > scrollViewHeight)) {
                    scrollView.setScrolling(true);
                }
            }
        });



        return view;
    }

    /**
     * Called from onAdClosed so the next photo-dialogue tap can show a fresh ad.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}

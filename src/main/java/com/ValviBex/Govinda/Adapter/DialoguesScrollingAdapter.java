/*
 * Shows a list of DialogModel entries as swipeable pages, one inflated card per entry, each
 * showing the Hindi and English text, the category and a "star | movie (year)" line. Buttons on
 * the card copy both texts to the clipboard, share the Hindi text through one fixed app or a
 * chooser, or open a dialog that sends one chosen text to PhotoActivity. Tapping the card body
 * opens SwipeStackActivity at that entry with the whole list and the category. If the interstitial
 * ad loaded in the constructor is ready, it is shown first and the launch waits for its close
 * callback. That callback reads clickedPosition and reloads the ad for the next tap.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ValviBex.Govinda.Activity.PhotoActivity;
import com.ValviBex.Govinda.Activity.SwipeStackActivity;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class DialoguesScrollingAdapter extends PagerAdapter {

    /**
     * Used for inflating, for resources and system services, and as the launcher of every activity
     * started from a card.
     */
    Context context;
    /**
     * The same list backs the page count and every card, and is passed whole to
     * SwipeStackActivity, so positions here match the "Selected_position" extra.
     */
    ArrayList<DialogModel> dialogues;
    String category;
    public Utill utillClass;
    InterstitialAd interstitialAd;
    /**
     * Set by the card tap that shows the ad and read in onAdClosed to pick the starting entry; one
     * field serves all pages, so the latest tap wins.
     */
    public int clickedPosition;

    public DialoguesScrollingAdapter(final Context context, final ArrayList<DialogModel> dialogues, final String category) {

        this.context = context;
        this.dialogues = dialogues;
        utillClass = new Utill(context);
        this.category = category;

        // One interstitial is shared by all pages; its first load starts at the end of the
        // constructor, so a card tap made before it finishes skips the ad.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload before leaving so the next tap can show an ad; the swipe view then opens
                // at clickedPosition, the entry that triggered the ad.
                requestNewInterstitial();
                Intent intent = new Intent(context, SwipeStackActivity.class);
                intent.putExtra("Selected_category", category);
                intent.putExtra("Selected_position", clickedPosition);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("Parcel_key_of_intent", dialogues);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public int getCount() {
        // One page per list entry; an empty list gives a pager with no pages.
        return dialogues.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough to match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching so the view can be added once by hand; destroyItem removes
        // this same object.
        View view = LayoutInflater.from(context).inflate(R.layout.single_raw_dialogues_scrolling, container, false);
        container.addView(view);
        final TextView hindiText = (TextView) view.findViewById(R.id.tv_dialogues_hindi);
        final TextView englishText = (TextView) view.findViewById(R.id.tv_dialogues_english);
        final TextView movieName = (TextView) view.findViewById(R.id.tv_movie_name);
        final TextView categoryText = (TextView) view.findViewById(R.id.tv_category);
        ImageView whatsappShare = (ImageView) view.findViewById(R.id.iv_whatsapp_share);
        ImageView facebookShare = (ImageView) view.findViewById(R.id.iv_facebook_share);
        ImageView share = (ImageView) view.findViewById(R.id.iv_share);
        ImageView photo = (ImageView) view.findViewById(R.id.iv_photo);
        ImageView copy = (ImageView) view.findViewById(R.id.iv_copy);
        LinearLayout dialogBox = (LinearLayout) view.findViewById(R.id.ll_dialog_box);
        LinearLayout singleRaw = (LinearLayout) view.findViewById(R.id.ll_single_raw);

        hindiText.setText(dialogues.get(position).getDia_Hindi());
        englishText.setText(dialogues.get(position).getDia_English());
        categoryText.setText("(" + dialogues.get(position).getCategory() + ")");
        // For example, star "S", movie "M" and a release date whose year is 1995 give "S | M
        // (1995)", assuming getYear_yyyy_mm_dd returns the year part of the date.
        movieName.setText(dialogues.get(position).getStar() + " | " + dialogues.get(position).getMovieName() + " (" + utillClass.getYear_yyyy_mm_dd(dialogues.get(position).getReleaseDate()) + ")");

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 11 only the older text-only clipboard exists. Both branches copy the
                // Hindi text, a period, a newline and the English text, so "A" and "B" become
                // "A.\nB".
                if (Build.VERSION.SDK_INT < 11) {
                    android.text.ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dialogues.get(position).getDia_Hindi() + (".") + "\n" + dialogues.get(position).getDia_English());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Dialogues", dialogues.get(position).getDia_Hindi() + (".") + "\n" + dialogues.get(position).getDia_English());
                    clipboard.setPrimaryClip(clip);
                }
                utillClass.toast(context.getResources().getString(R.string.copy_message));
            }
        });


        // setPackage pins the send intent to one app; if that app is not installed, startActivity
        // throws and the catch shows the no-app toast instead.
        whatsappShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    // All three share buttons send only the Hindi text, as plain text.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getDia_Hindi());
                    shareIntent.setPackage("com.whatsapp");
                    context.startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(context.getResources().getString(R.string.no_whatsapp_app));
                }
            }
        });

        facebookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getDia_Hindi());
                    // Same pattern as the previous button with a different package and toast
                    // message.
                    shareIntent.setPackage("com.facebook.katana");
                    context.startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(context.getResources().getString(R.string.no_facebook_app));
                }
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getDia_Hindi());
                    // Goes through a chooser, so any app that takes text/plain can receive it; the
                    // catch covers the case where none is available.
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(context.getResources().getString(R.string.no_sharing_app));
                }
            }
        });


        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDialoguesDialog(position);
            }
        });

        // Cycles through Constant.COLOR_LIST by position; with 5 colours, page 7 uses index 7 % 5
        // = 2.
        singleRaw.setBackgroundColor(view.getResources().getColor(Constant.COLOR_LIST.get(position % Constant.COLOR_LIST.size())));


        dialogBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both paths end in the same SwipeStackActivity launch with the same extras. When
                // an ad is showing, the launch happens in onAdClosed using clickedPosition instead
                // of this position.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else {
                    Intent intent = new Intent(context, SwipeStackActivity.class);
                    intent.putExtra("Selected_category", category);
                    intent.putExtra("Selected_position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Parcel_key_of_intent", dialogues);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem, keeping the container in step with the
        // pager.
        container.removeView((View) object);
    }


    /**
     * Offers the entry's Hindi and English text as a two-item list. The chosen full text, not the
     * shortened preview, goes to PhotoActivity along with the position as "position_for_color".
     */
    public void SelectDialoguesDialog(final int position) {
        // Each preview keeps at most the first 60 characters and always appends an ellipsis: a
        // 45-character text stays whole plus "…", and a 100-character text is cut to 60 plus "…".
        CharSequence colors[] = new CharSequence[]{dialogues.get(position).getDia_Hindi().substring(0, dialogues.get(position).getDia_Hindi().length() < 60 ? dialogues.get(position).getDia_Hindi().length() : 60) + "\u2026",
                dialogues.get(position).getDia_English().substring(0, dialogues.get(position).getDia_English().length() < 60 ? dialogues.get(position).getDia_English().length() : 60) + "\u2026"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.select_dialogues));
        builder.setItems(colors, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, PhotoActivity.class);
                // Item 0 is the Hindi preview and item 1 the English one, following the order of
                // the array above.
                if (which == 0) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getDia_Hindi());
                    intent.putExtra("position_for_color", position);
                    context.startActivity(intent);
                }
                if (which == 1) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getDia_English());
                    intent.putExtra("position_for_color", position);
                    context.startActivity(intent);
                }
            }
        });
        builder.show();
    }

    /**
     * Starts a fresh load after each close so the next card tap can show an ad; isLoaded stays
     * false until that load completes.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

}

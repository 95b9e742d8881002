/*
 * Feeds rows of dialogue entries showing Hindi and English text, category, star, movie and year,
 * with buttons to copy, share, pick a photo or open a detail pager. Two interstitial ads gate the
 * photo and detail actions. A click shows the loaded ad and records the row in clickedPosition or
 * clickedDialogBoxPosition; that ad's close callback reloads it and runs the action for the
 * recorded row. With no ad loaded, the action runs at once. getFilter can replace dialogModels
 * with matches searched from orig, and row 0 shows a help overlay while a saved flag is unset.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ValviBex.Govinda.Activity.PhotoActivity;
import com.ValviBex.Govinda.Activity.ViewPagerActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.CustomClass.ShowCaseView.ShowcaseViewBuilder;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class DialoguesListAdapter extends BaseAdapter {
    /**
     * Unfiltered source. It is set on the first filtering pass to the dialogModels list held then,
     * and every later pass searches it.
     */
    public List<DialogModel> orig;
    String category;
    /**
     * Rows currently shown. The picker dialog and the pager intent also read this list, so after
     * filtering a position refers to the filtered list and the pager receives only the matches.
     */
    ArrayList<DialogModel> dialogModels;
    Activity activity;
    /**
     * One ad per gated action: interstitialAd before the photo picker, interstitialAdDiaBox before
     * the detail pager. Each is loaded in the constructor and reloaded by its own close callback.
     */
    InterstitialAd interstitialAd,interstitialAdDiaBox;
    public Utill utillClass;
    /**
     * Row positions saved at click time for the ad close callbacks, which run later and receive no
     * position of their own.
     */
    public int clickedPosition,clickedDialogBoxPosition;

    public DialoguesListAdapter(final Activity activity, ArrayList<DialogModel> dialogModels,String category) {
        this.activity = activity;
        this.dialogModels = dialogModels;
        utillClass = new Utill(activity);
        this.category = category;

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
        // After the photo ad closes, the next ad is requested and the picker opens for the row
        // stored in clickedPosition.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Reloading before opening the picker lets a later photo click find an ad ready,
                // if the load has finished by then.
                requestNewInterstitial();
                SelectDialoguesDialog(clickedPosition);

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAdDiaBox = new InterstitialAd(activity);
        interstitialAdDiaBox.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
        // After the detail ad closes, the pager opens at clickedDialogBoxPosition with the whole current
        // list, which may be filtered, passed as parcelables.
        interstitialAdDiaBox.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Reload first so a later detail click can show an ad again; isLoaded stays false
                // until this request completes.
                requestNewInterstitial_DiaBox();
                Intent intent = new Intent(activity, ViewPagerActivity.class);
                intent.putExtra("Selected_category",category);
                intent.putExtra("Selected_position",clickedDialogBoxPosition);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("Parcel_key_of_intent", dialogModels);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        AdRequest adRequestDiaBox = new AdRequest.Builder().build();
        interstitialAdDiaBox.loadAd(adRequestDiaBox);

    }
    /**
     * Shows a two-item chooser for one row: a preview of the Hindi text and one of the English
     * text. Picking an item opens PhotoActivity with that item's full text and the row position,
     * sent under position_for_color.
     */
    public void SelectDialoguesDialog(final int position) {
        // Each preview takes the first min(length, 60) characters and always appends an ellipsis.
        // A 100-character text shows 60 characters plus the ellipsis; a 40-character text shows
        // all 40 plus the ellipsis.
        final CharSequence[] items = {dialogModels.get(position).getDia_Hindi().substring(0,dialogModels.get(position).getDia_Hindi().length()<60?dialogModels.get(position).getDia_Hindi().length():60)+"\u2026",
                dialogModels.get(position).getDia_English().substring(0,dialogModels.get(position).getDia_English().length()<60?dialogModels.get(position).getDia_English().length():60)+"\u2026"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.select_dialogues));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index in items: 0 sends the full Hindi text, 1 sends the
                // full English text.
                if (which == 0) {
                    Intent intent = new Intent(activity, PhotoActivity.class);
                    intent.putExtra("selected_dialogue",dialogModels.get(position).getDia_Hindi());
                    intent.putExtra("position_for_color",position);
                    activity.startActivity(intent); }
                if (which == 1) {
                    Intent intent = new Intent(activity, PhotoActivity.class);
                    intent.putExtra("selected_dialogue",dialogModels.get(position).getDia_English());
                    intent.putExtra("position_for_color",position);
                    activity.startActivity(intent); }
            }
        });
        builder.show();
    }

    @Override
    public int getCount() {
        // If dialogModels is null, the resulting exception is caught and the count is 0, so the
        // list shows no rows.
        try {
            return dialogModels.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,FilterResults results) {
                    // Empty match lists are not published, so a search with no hits keeps the
                    // previous rows visible.
                    if (((ArrayList<DialogModel>) results.values).size() > 0) {
                        dialogModels = (ArrayList<DialogModel>) results.values;
                        notifyDataSetChanged();
                    }

            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                final List<DialogModel> list = new ArrayList<>();
                // The snapshot must be taken before any publishResults replaces dialogModels;
                // otherwise later searches would run over already narrowed results.
                if (orig == null){ orig = dialogModels; }
                // With a null constraint, results.values stays unset. An empty constraint matches
                // every row, since every lowercased field contains the empty string.
                if (constraint != null) {
                if (orig != null && orig.size() > 0) {
                    for (final DialogModel dialogModel : orig) {
                        // A row matches if the constraint appears in the Hindi text, category,
                        // English text, movie name or star. Both the field values and the
                        // constraint are lowercased.
                        if (dialogModel.getDia_Hindi().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                dialogModel.getCategory().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                dialogModel.getDia_English().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                dialogModel.getMovieName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                dialogModel.getStar().toLowerCase().contains(constraint.toString().toLowerCase()))
                            list.add(dialogModel);
                    }
                }
                results.values = list;
            }
            return results;
        }
        };
    }

    @Override
    public View getView(final int position, View mainview, ViewGroup viewGroup) {
        // A fresh row is inflated on each call and mainview is not reused, so every listener below
        // is bound to this call's position.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.single_raw_dialogues_list, viewGroup, false);
        TextView tvHindi = (TextView)convertView.findViewById(R.id.tv_dialogues_hindi);
        TextView tvEnglish = (TextView)convertView.findViewById(R.id.tv_dialogues_english);
        LinearLayout linLayDialogBox = (LinearLayout)convertView.findViewById(R.id.ll_dialog_box);
        TextView tvMovieName = (TextView)convertView.findViewById(R.id.tv_movie_name);
        ImageView ivCopy = (ImageView)convertView.findViewById(R.id.iv_copy);
        TextView tvCategory = (TextView)convertView.findViewById(R.id.tv_category);
        ImageView ivWhatsAppShare = (ImageView) convertView.findViewById(R.id.iv_whatsapp_share);
        ImageView ivFacebookShare = (ImageView)convertView.findViewById(R.id.iv_facebook_share);
        ImageView ivShare = (ImageView) convertView.findViewById(R.id.iv_share);
        ImageView ivSelectImage = (ImageView) convertView.findViewById(R.id.iv_photo);

        tvHindi.setText(dialogModels.get(position).getDia_Hindi());
        tvEnglish.setText(dialogModels.get(position).getDia_English());
        tvCategory.setText("("+dialogModels.get(position).getCategory()+")");
        // The movie line reads star, a bar, the movie name, then, in parentheses, the value
        // getYear_yyyy_mm_dd returns for the release date.
        tvMovieName.setText(dialogModels.get(position).getStar()+" | "+dialogModels.get(position).getMovieName()+" ("+utillClass.getYear_yyyy_mm_dd(dialogModels.get(position).getReleaseDate())+")");

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // API levels below 11 lack ClipData, so the older text ClipboardManager is used
                // there. Both paths copy the Hindi text, a period and a newline, then the English
                // text.
                if (Build.VERSION.SDK_INT < 11) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dialogModels.get(position).getDia_Hindi()+".\n"+dialogModels.get(position).getDia_English());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Dialogues", dialogModels.get(position).getDia_Hindi()+".\n"+dialogModels.get(position).getDia_English());
                    clipboard.setPrimaryClip(clip);
                }
                utillClass.toast(activity.getResources().getString(R.string.copy_message));
            }
        });

        ivWhatsAppShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the Hindi text is sent. setPackage limits the send to one app; if that app
                // is missing, startActivity throws ActivityNotFoundException, which is caught and
                // reported by a short toast.
                try {
                    Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                    whatsAppIntent.setType("text/plain");
                    whatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    whatsAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, dialogModels.get(position).getDia_Hindi());
                    whatsAppIntent.setPackage("com.whatsapp");
                    activity.startActivity(whatsAppIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(activity.getResources().getString(R.string.no_whatsapp_app));
                }
            }
        });

        // Same flow as the previous share button, with a different target package and failure
        // message.
        ivFacebookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                    facebookIntent.setType("text/plain");
                    facebookIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    facebookIntent.putExtra(android.content.Intent.EXTRA_TEXT, dialogModels.get(position).getDia_Hindi());
                    facebookIntent.setPackage("com.facebook.katana");
                    activity.startActivity(facebookIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(activity.getResources().getString(R.string.no_facebook_app));
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, dialogModels.get(position).getDia_Hindi());
                    // The chooser lets any app that handles plain text take the Hindi text; if
                    // startActivity throws, the catch shows a toast instead.
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(activity.getResources().getString(R.string.no_sharing_app));
                }

            }
        });

        ivSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an ad loaded, the picker waits until the ad closes and then reads
                // clickedPosition; otherwise it opens right away for this row.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else
                    SelectDialoguesDialog(position);
            }
        });

        // Same cyclic color choice as the category list: position modulo the color list size, so
        // row n and row n plus the list size share a color.
        linLayDialogBox.setBackgroundColor(convertView.getResources().getColor(Constant.COLOR_LIST.get(position%Constant.COLOR_LIST.size())));
        linLayDialogBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gating as the photo button. The pager opens at once only when no detail ad
                // is loaded, and the intent built here matches the one in the ad close callback.
                if (interstitialAdDiaBox.isLoaded()) {
                    interstitialAdDiaBox.show();
                    clickedDialogBoxPosition = position;
                } else {
                    Intent intent = new Intent(activity, ViewPagerActivity.class);
                    intent.putExtra("Selected_category",category);
                    intent.putExtra("Selected_position",position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Parcel_key_of_intent", dialogModels);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // The help overlay runs only when row 0 is built and the stored flag is false. The flag is
        // saved before the overlay is shown, so rebuilding row 0 does not show it again.
        if (position == 0 && !SaveSharedPreference.GetIsDialoguesShowHelp(activity)) {
            SaveSharedPreference.SetIsDialoguesShowHelp(activity,true);
            final ShowcaseViewBuilder builder = ShowcaseViewBuilder.init(activity);
            // The overlay highlights the photo button. Ring width, left margin and custom view
            // margin are given in dp and converted to pixels for this display.
            builder.setTargetView(ivSelectImage)
                    .setBackgroundOverlayColor(0xee4d4d4d)
                    .setRingColor(0xcc8e8e8e)
                    .setRingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()))
                    .setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics()))
                    .addCustomView(R.layout.description_photo_dialogues, Gravity.BOTTOM)
                    .setHideOnTouchOutside(true)
                    .setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24, activity.getResources().getDisplayMetrics()) )
                    .setOutSideTouchHideListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false leaves the touch unconsumed after the overlay is
                            // hidden.
                            builder.hide();
                            return false;
                        }
                    });

        // The OK view in the custom layout also hides the overlay.
        builder.setClickListenerOnView(R.id.tv_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.hide();
                }
            });
            builder.show();
        }
        return convertView;
    }

    /**
     * Each reload builds a new request. The close callbacks call these methods so the matching ad
     * can be shown on a later click.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    public void requestNewInterstitial_DiaBox() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdDiaBox.loadAd(adRequest);
    }

}

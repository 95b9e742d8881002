package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ValviBex.Govinda.GetterSetter.MoreAppModel;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.CircleTransform;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.DisplayGrid.DisplayArea;
import com.ValviBex.Govinda.Utility.Utill;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Shows a RecyclerView grid of other apps, each with a name, a circular icon loaded with Picasso,
 * and a tap that opens a link for the app's package. An icon comes from a local thumbnail file
 * when that file exists and the cached flag is set; otherwise it is loaded from
 * Constant.MORE_APP_ICON plus the icon name. When no thumbnail exists, a second download writes
 * the bitmap to the thumbnail folder so a later bind can find it.
 */
public class MoreAppRvAdapter extends RecyclerView.Adapter<MoreAppRvAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<MoreAppModel> appList;
    private final TypedValue mTypedValue = new TypedValue();
    /**
     * Resource id of the theme's selectableItemBackground, resolved once in the constructor and
     * applied to each row in onCreateViewHolder.
     */
    private int mBackground;
    /**
     * One field shared by all rows and overwritten on each click.
     */
    String appUrl;
    Utill utill;
    /**
     * Only consulted when the thumbnail file already exists; it then chooses between the local
     * file and the network URL.
     */
    Boolean cached = false;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View myView;

        @Bind(R.id.tv_app_name)
        TextView appName;
        @Bind(R.id.iv_app_image)
        ImageView appImage;

        /**
         * ButterKnife.bind fills appName and appImage through the matching ViewBinder before the
         * root view is kept in myView.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            myView = view;
        }
    }

    public MoreAppRvAdapter(Context mContext, ArrayList<MoreAppModel> appList, final Boolean cached) {
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.mContext = mContext;
        this.appList = appList;
        utill = new Utill(mContext);
        this.cached = cached;


    }

    public int getItemCount() {
        // A null list is treated as empty.
        return appList != null ? appList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MoreAppModel app = appList.get(position);
        final Context context = (holder.myView).getContext();
        holder.appName.setText(app.getApp_Name());

        DisplayArea displayArea = new DisplayArea();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        displayArea.setUIParam(displayMetrics);

        int no_of_column = 0;

        // Integer division: if getWidth() is 1080 and getDensityDpi() is 480, this gives 2.
        no_of_column = displayArea.getWidth() / displayArea.getDensityDpi();

        // Continuing that example, 1080 / 2 = 540, and the next step scales it to 810 pixels for
        // the icon's height.
        int height = displayArea.getWidth() / no_of_column;

        height = (int) (height * 1.5);

        holder.appImage.getLayoutParams().height = height;

        if (displayArea.getWidth() / displayArea.getDensity() > 550 && displayArea.getHeight() / displayArea.getDensity() > 550) {
            displayArea.setHeight((int) Math.round(displayArea.getHeight() * 0.66));
            displayArea.setWidth((int) Math.round(displayArea.getWidth() * 0.66));
            displayArea.setDensityDpi(displayArea.getDensityDpi() * 3);
        }

        // The thumbnail file name is the same icon name that forms the download URL, so the file
        // saved below is found here on a later bind.
        File f = new File(utill.getThmbnailPath(), appList.get(position).getApp_Icon());
        if (f.exists()) {
            // Both branches draw at 200×200 with the circle transformation, centred inside. The
            // network branch shows the launcher icon while loading and turns off the fade.
            if (cached) {
                Picasso.with(context)
                        .load(f)
                        .resize(200, 200)
                        .transform(new CircleTransform())
                        .centerInside()
                        .into(holder.appImage);
            } else {

                Picasso.with(context)
                        .load(Constant.MORE_APP_ICON + appList.get(position).getApp_Icon())
                        .noFade()
                        .placeholder(R.mipmap.ic_launcher)
                        .resize(200, 200)
                        .transform(new CircleTransform())
                        .centerInside()
                        .into(holder.appImage);

            }
        } else {

            // This load only displays the icon; saving it is handled by the separate Target
            // request below.
            Picasso.with(context)
                    .load(Constant.MORE_APP_ICON + appList.get(position).getApp_Icon())
                    .noFade()
                    .placeholder(R.mipmap.ic_launcher)
                    .resize(200, 200)
                    .transform(new CircleTransform())
                    .centerInside()
                    .into(holder.appImage);

            // Download the icon again and cache it as a thumbnail file
            Picasso.with(context)
                    .load(Constant.MORE_APP_ICON + appList.get(position).getApp_Icon())
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                            // The file is looked up again from the position captured by this bind.
                            File file = new File(utill.getThmbnailPath(), appList.get(position).getApp_Icon());

                            try {
                                // Deleting first and then creating gives a new empty file before
                                // the stream writes. Any I/O error is only printed, leaving no
                                // thumbnail or a partial one.
                                if (file.exists()) {
                                    file.delete();
                                }

                                if (!file.exists()) {
                                    file.createNewFile();
                                }

                                FileOutputStream ostream = new FileOutputStream(file);
                                // PNG is lossless, so Bitmap.compress ignores the quality value of
                                // 10.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                                ostream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        }

        holder.myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the rate_us_link string followed by the entry's package name, opened
                // with ACTION_VIEW so any app that handles that link can show it.
                appUrl = context.getString(R.string.rate_us_link) + (appList.get(position).getAssignapp_Package());
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singel_raw_more_app, parent, false);
        // Gives each row the theme's touch feedback background resolved in the constructor.
        v.setBackgroundResource(mBackground);
        return new MyViewHolder(v);
    }

}

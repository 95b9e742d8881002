/*
 * Supplies 16 previews of the same bitmap, each with its own colour effect. Position 0 shows the
 * plain image, position 1 a greyscale version through a colour matrix, and positions 2 to 15 a
 * MULTIPLY tint with one colour resource each. getItem and getItemId both return the position, so
 * the selected index alone identifies the effect. The context must be an Activity, because getView
 * takes its layout inflater from it.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ValviBex.Govinda.R;

public class TintEffectAdapter extends BaseAdapter {
    Bitmap bitmap ;
    Context context;
	public TintEffectAdapter(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
	}

    /**
     * Each of red, green and blue becomes 0.33 times the sum of the three inputs, with alpha kept.
     * For example, a pixel (90, 150, 210) sums to 450, giving about 148 in every channel, which is
     * a grey.
     */
    private void setBlackAndWhite(ImageView img) {
        float[] matrix = new float[] { .33f, .33f, .33f, 0, 0, .33f, .33f,
                .33f, 0, 0, .33f, .33f, .33f, 0, 0, 0, 0, 0, 1, 0 };

        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        img.setColorFilter(colorFilter);
    }

    @Override
    public int getCount() {return 16;}

    @Override
    public Object getItem(int position) {return position;}

    @Override
    public long getItemId(int position) {return position;}
    /**
     * Created anew on every call and never stored on the view, so it only groups the image view
     * for the current call.
     */
    static class MyHolder
    {
        ImageView imageView;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyHolder holder =null;
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // The view passed in is ignored and a new one is inflated each time, so no filter from
        // another position can remain on it.
        view = inflater.inflate(R.layout.single_raw_tint_effect,parent,false);
        if (view!=null)
        {
            try{

                holder = new MyHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.iv_single_raw_effect);
                // With a null bitmap the image view keeps whatever the layout gives it, and the
                // filter below is still applied.
                if (bitmap!=null) {
                    holder.imageView.setImageBitmap(bitmap);
                }
                switch (position) {
                    case 0:
                        holder.imageView.clearColorFilter();
                        break;
                    case 1:
                        setBlackAndWhite(holder.imageView);
                        break;
                    case 2:
                        // MULTIPLY scales each channel by the tint's channel divided by 255. White
                        // areas take the tint colour and black stays black. For example, a channel
                        // of 200 under a tint channel of 128 becomes about 100.
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 3:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 4:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 5:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 6:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 7:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 8:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.gray_effect), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 9:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 10:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 11:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 12:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.blue_effect), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 13:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 14:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 15:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
                        break;
                }
            }
            catch (Exception e){
                // On a failure the stack trace is printed and the view is still returned, possibly
                // without its image or filter.
                e.printStackTrace();
            }
        }
        return view;
    }
}

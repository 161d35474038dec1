/*
 * ImageView that sizes itself to a ratioX:ratioY proportion, read from XML attributes or set with
 * setRatio. onMeasure fills the available width and derives the height when that height fits.
 * Otherwise it fills the height and derives the width. With fitWidth set, the width is always
 * filled, whatever height results.
 */
package org.bridedor.everystudent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.bridedor.everystudent.R;

public class ProportionImageView extends ImageView {

    public static final int DEFAULT_RATIO_X = 1;
    public static final int DEFAULT_RATIO_Y = 1;

    private int ratioX;
    private int ratioY;
    private boolean fitWidth;

    public ProportionImageView(Context context) {
        super(context);
    }

    public ProportionImageView(Context context, AttributeSet attr) {
        super(context, attr);

        readAttributes(context, attr);
    }

    public ProportionImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        readAttributes(context, attr);
    }

    private void readAttributes(Context context, AttributeSet attr) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(attr, R.styleable.ProportionImageView, 0, 0);

        // Unset attributes give 1:1. The one-argument constructor reads nothing, so both ratios stay
        // 0 until setRatio is called.
        this.ratioX = arr.getInt(R.styleable.ProportionImageView_ratioX, DEFAULT_RATIO_X);
        this.ratioY = arr.getInt(R.styleable.ProportionImageView_ratioY, DEFAULT_RATIO_Y);
        this.fitWidth = arr.getBoolean(R.styleable.ProportionImageView_fitWidth, false);

        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // E.g. ratio 16:9 with 300 by 500 available: aspect 1.78, h1 = 168, w2 = 888; 168 fits in
        // 500, so the view measures 300 by 168. With only 100 of height, h1 exceeds it and the
        // view measures 177 by 100.
        float aspectRatio = (float) ratioX / ratioY;

        int h1 = (int) (widthSize / aspectRatio);
        int w2 = (int) (heightSize * aspectRatio);

        // A zero size on the side that would be filled gives no base for the proportion, so
        // measuring falls back to the plain ImageView behaviour.
        if((widthSize == 0 && fitWidth) || (heightSize == 0 && !fitWidth)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Fill the width unless that would exceed the available height
            if(fitWidth || h1 <= heightSize) {
                w2 = widthSize;
                heightSize = h1;
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(w2, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        }
    }

    /**
     * The new ratio takes effect from the next measure pass, since onMeasure reads these fields.
     */
    public void setRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;

        invalidate();
    }
}

/*
 * TextView that measures as a square whose side is the smaller of the available width and height,
 * and measures normally when either size is zero.
 */
package org.bridedor.everystudent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SquareTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if(widthSize == 0 || heightSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // E.g. 200 by 120 available gives a 120 by 120 view.
            int size = widthSize < heightSize ? widthSize : heightSize;

            super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
    }
}

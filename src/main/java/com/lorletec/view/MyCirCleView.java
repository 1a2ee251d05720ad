/*
 * Draws a circular arc with a mileage readout in its middle: the caption "行驶里程", a large value
 * from text and a "km" unit. When isDraw is set, the arc grows by 5 degrees per frame and redraws
 * every 10 ms until it reaches mSweepAngle; otherwise the arc is drawn from mStartAngle in one
 * pass. Size and colors come from layout attributes read in the constructor.
 */
package com.lorletec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorletec.bluetooth.R;

public class MyCirCleView extends View {
    private Paint paint;
    /**
     * Bounds of the arc: a square from (10, 10) to (mWidth, mWidth).
     */
    private RectF oval;
    private int mColor = Color.BLACK;
    private int textColor = Color.BLACK;
    /**
     * In animated mode this serves as the growing sweep length; otherwise it is the start angle.
     */
    private int mStartAngle = 90;
    private String text = "18";
    private boolean isDraw = false;
    private int mSweepAngle = 360;
    private float mWidth = 0;

    public boolean isDraw() {
        return isDraw;
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getmColor() {
        return mColor;
    }

    public void setmColor(int mColor) {
        this.mColor = mColor;
        paint.setColor(mColor);
    }

    public int getmStartAngle() {
        return mStartAngle;
    }

    public void setmStartAngle(int mStartAngle) {
        this.mStartAngle = mStartAngle;
    }

    public int getmSweepAngle() {
        return mSweepAngle;
    }

    public void setmSweepAngle(int mSweepAngle) {
        this.mSweepAngle = mSweepAngle;
    }

    public MyCirCleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads styleable entries by index 0 to 2: a dimension for mWidth, then colors for the arc
        // and the text, defaulting to 0 and black when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCirCleView);
        mWidth = a.getDimension(0, 0);
        mColor = a.getColor(1, Color.BLACK);
        textColor = a.getColor(2, Color.BLACK);
        a.recycle();
        oval = new RectF(100 / 10, 100 / 10, mWidth, mWidth);
        paint = new Paint();
        // paint takes mColor here. setmColor also updates paint after construction.
        paint.setColor(mColor);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE); //空心的
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDraw) {
            // With the defaults 90 and 360, the sweep goes 95, 100 … 355 over 53 frames; the 54th
            // frame reaches 360 and takes the else branch, which stops rescheduling. The arc
            // starts at 90 degrees, measured clockwise from the right, so it begins at the bottom.
            mStartAngle += 5;
            if (mStartAngle < mSweepAngle) {
                canvas.drawArc(oval, 90, mStartAngle, false, paint);
                postInvalidateDelayed(10);
            } else {
                // Once the sweep is reached mStartAngle is held at mSweepAngle, so later draws
                // keep showing the full arc.
                mStartAngle = mSweepAngle;
                if (mStartAngle == mSweepAngle)
                    canvas.drawArc(oval, 90, mSweepAngle, false, paint);
            }
        } else {
            canvas.drawArc(oval, mStartAngle, mSweepAngle, false, paint);
        }
        Paint paint1 = new Paint();
        paint1.setColor(textColor);
        paint1.setTextSize(35);
        // Text positions are offsets from (mWidth + 10) / 2, taken as the circle's center; for
        // example, mWidth 390 puts the center at 200 and the caption's baseline start at (130,
        // 170).
        canvas.drawText("行驶里程", (mWidth + 10) / 2 - 70, (mWidth + 10) / 2 - 30, paint1);


        Paint paint2 = new Paint();
        paint2.setColor(textColor);
        paint2.setTextSize(70);
        paint2.setFakeBoldText(true);
        canvas.drawText(text, (mWidth + 10) / 2 - 50, (mWidth + 10) / 2 + 40, paint2);

        Paint paint3 = new Paint();
        paint3.setColor(textColor);
        paint3.setTextSize(20);
        canvas.drawText("km", (mWidth + 10) / 2 + 30, (mWidth + 10) / 2 + 40, paint3);

    }
}

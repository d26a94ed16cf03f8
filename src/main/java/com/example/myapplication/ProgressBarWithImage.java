/*
 * Custom view that draws a horizontal bar with an image marker whose centre slides along it
 * according to a progress fraction. init decodes the image once and sets up the paint. setProgress
 * stores a new fraction and asks for a redraw, and onDraw sizes both the bar and the marker from
 * the image's dimensions.
 */
package com.example.myapplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ProgressBarWithImage extends View {

    private Paint paint;
    private Bitmap progressImage;
    /**
     * A fraction that is never clamped. Values outside 0 to 1 place the image past the ends of the
     * bar.
     */
    private float progress;

    public ProgressBarWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressBarWithImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        progressImage = BitmapFactory.decodeResource(getResources(), R.mipmap.progress_image);
        progress = 0.5f; // 设置初始进度为50%

        paint.setColor(Color.parseColor("#18181B")); // 设置线条颜色为#18181B
        paint.setStrokeWidth(1); // 设置线条宽度为1像素
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // invalidate schedules onDraw, so the new position appears on the next frame.
        invalidate(); // 刷新显示
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw progress bar line
        canvas.drawRect(progressImage.getWidth()/2, getHeight() / 2 - progressImage.getHeight()/2, getWidth()-progressImage.getWidth()/2, getHeight() / 2 + progressImage.getHeight()/2, paint);

        // Draw progress image
        float imageX = progressImage.getWidth()/2+(getWidth()-progressImage.getWidth()) * progress;
        // imageX is the image's centre. Example: width 300, image 40, progress 0.5 gives
        // imageX = 20 + 260 × 0.5 = 150; the halves use integer division.
        canvas.drawBitmap(progressImage, imageX - progressImage.getWidth()/2, getHeight() / 2 -  progressImage.getHeight()/2, paint);
    }


    /**
     * The cast truncates the result. For example, 3 dp at density 1.5 gives 4.5, which becomes 4
     * px.
     */
    protected int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }
}

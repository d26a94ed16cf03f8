package com.example.myapplication;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressBarWithImageTest {

    @Test
    public void imageIsDrawnWhereTheProgressPutsItAndMovesWithIt() {
        Context context = RuntimeEnvironment.getApplication();
        ProgressBarWithImage bar = new ProgressBarWithImage(context, Robolectric.buildAttributeSet().build());
        bar.layout(0, 0, 300, 100);
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.progress_image);
        for (float progress : new float[] {0.25f, 0.75f}) {
            bar.setProgress(progress);
            int expected = (int) (image.getWidth() / 2 + (bar.getWidth() - image.getWidth()) * progress);
            assertEquals(expected, firstImageColumn(bar, image));
        }
    }

    private static int firstImageColumn(ProgressBarWithImage bar, Bitmap image) {
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int color = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, bar.getHeight() / 2) == color) {
                return x;
            }
        }
        return -1;
    }
}

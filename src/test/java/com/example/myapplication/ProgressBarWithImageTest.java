/*
 * Renders ProgressBarWithImage into a bitmap at two progress values and checks, by reading pixels
 * back, where its image sits and what colour its line has. The image's left edge is found by
 * scanning the middle row for the colour at the image's centre.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes draw() write real pixels, so getPixel returns what the view actually
 * painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressBarWithImageTest {

    @Test
    public void imageIsDrawnOnTheLineWhereTheProgressPutsItAndMovesWithIt() {
        Context context = RuntimeEnvironment.getApplication();
        ProgressBarWithImage bar = new ProgressBarWithImage(context, Robolectric.buildAttributeSet().build());
        // Laying out directly to 300 by 100 gives the view a size without a parent or measure
        // pass.
        bar.layout(0, 0, 300, 100);
        // Decoding the same resource supplies the width and centre colour the expected values are
        // computed from.
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.progress_image);
        for (float progress : new float[] {0.25f, 1f}) {
            bar.setProgress(progress);
            Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
            bar.draw(new Canvas(drawn));
            // At 1 the image ends at the view's right edge instead of overshooting it.
            int expected = (int) ((bar.getWidth() - image.getWidth()) * progress);
            // For example, a 40-pixel-wide image at 0.25 would be expected at (300 - 40) * 0.25 =
            // 65.
            assertEquals(expected, firstImageColumn(drawn, image));
            // The line runs from the image's centre at 0 to its centre at 1.
            assertEquals(Color.parseColor("#18181B"), drawn.getPixel(image.getWidth() / 2, bar.getHeight() / 2));
        }
    }

    private static int firstImageColumn(Bitmap drawn, Bitmap image) {
        // The image's centre pixel serves as its signature; a line or background of the same
        // colour on that row would give a wrong match.
        int color = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, drawn.getHeight() / 2) == color) {
                return x;
            }
        }
        // No match returns -1, which can never equal a non-negative expected column, so the
        // assertion fails.
        return -1;
    }
}

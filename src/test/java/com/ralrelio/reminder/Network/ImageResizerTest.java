/*
 * Checks both resize helpers on a 1000x750 bitmap with a 100,000-pixel limit: the result must fit
 * the limit, keep the 4:3 shape within 0.01 and use more than 99,000 pixels. A 100x50 bitmap
 * (5,000 pixels) is already under its 20,000 limit and must come back as the same object.
 */
package com.ralrelio.reminder.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageResizerTest {

    @Test
    public void shrinksLargeBitmapsWithinTheLimitAndKeepsSmallOnes() {
        Bitmap large = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888);
        for (Bitmap out : Arrays.asList(ImageResizer.reduceBitmapSize(large, 100_000), ImageResizer.generateThumb(large, 100_000))) {
            assertTrue(out.getWidth() * out.getHeight() <= 100_000);
            assertEquals(4.0 / 3, (double) out.getWidth() / out.getHeight(), 0.01);
            // The lower bound rules out needlessly small results; for example, 364x273 gives
            // 99,372 pixels and an exact 4:3 ratio, so it passes all three checks.
            assertTrue(out.getWidth() * out.getHeight() > 99_000);
        }
        Bitmap small = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        assertEquals(small, ImageResizer.reduceBitmapSize(small, 20_000));
        assertEquals(small, ImageResizer.generateThumb(small, 20_000));
    }
}

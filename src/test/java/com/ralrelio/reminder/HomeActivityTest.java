package com.ralrelio.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ralrelio.reminder.CategoryMaster.Show_CategoryActivity;
import com.ralrelio.reminder.Network.ImageResizer;
import com.ralrelio.reminder.ReminderReport.ReminderReportActivity;
import com.ralrelio.reminder.SubCategoryMaster.ShowSubCategoryActivity;
import com.ralrelio.reminder.remindermaster.Show_ReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTileOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> tiles = App.rows(home, R.id.homegrid);
        assertEquals(Arrays.asList("Category master | Open", "SubCategory master | Open", "Reminder Entry | Open",
                "Reminder Report | Open"), tiles);
        List<Class<? extends Activity>> screens = Arrays.asList(Show_CategoryActivity.class,
                ShowSubCategoryActivity.class, Show_ReminderActivity.class, ReminderReportActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = home.findViewById(R.id.homegrid);
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).findViewById(R.id.buttonmaster).performClick();
            assertEquals(screens.get(i).getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void imageResizerShrinksLargeBitmapsAndKeepsSmallOnes() {
        Bitmap large = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888);
        for (Bitmap out : Arrays.asList(ImageResizer.reduceBitmapSize(large, 100_000), ImageResizer.generateThumb(large, 100_000))) {
            assertTrue(out.getWidth() * out.getHeight() <= 100_000);
            assertEquals(4.0 / 3, (double) out.getWidth() / out.getHeight(), 0.01);
            assertTrue(out.getWidth() * out.getHeight() > 99_000);
        }
        Bitmap small = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        assertEquals(small, ImageResizer.reduceBitmapSize(small, 20_000));
        assertEquals(small, ImageResizer.generateThumb(small, 20_000));
    }
}

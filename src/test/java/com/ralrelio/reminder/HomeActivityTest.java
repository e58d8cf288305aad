/*
 * Builds the home screen directly and checks that its grid shows four tiles in a fixed order. It
 * then clicks each tile's button and asserts which activity class that click starts, pairing each
 * tile with a screen by its position.
 */
package com.ralrelio.reminder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralrelio.reminder.CategoryMaster.Show_CategoryActivity;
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
        // Each tile reads as its title followed by its button text, "Open".
        assertEquals(Arrays.asList("Category master | Open", "SubCategory master | Open", "Reminder Entry | Open",
                "Reminder Report | Open"), tiles);
        List<Class<? extends Activity>> screens = Arrays.asList(Show_CategoryActivity.class,
                ShowSubCategoryActivity.class, Show_ReminderActivity.class, ReminderReportActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = home.findViewById(R.id.homegrid);
        // Tile i is matched to screens.get(i), so the two lists must stay in the same order; each
        // getNextStartedActivity call takes one started intent per click.
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).findViewById(R.id.buttonmaster).performClick();
            assertEquals(screens.get(i).getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Tests the sub category screens against the stub server. openList signs in, seeds the categories
 * Bills and Health and any named sub categories of Bills, then opens the second home tile. A row
 * shows "name | status", and its parent category is read from the row's bottom sheet. The form's
 * category spinner loads asynchronously, so tests wait on Categorydata, the selected category's
 * id, before changing or submitting.
 */
package com.ralrelio.reminder.SubCategoryMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrelio.reminder.App;
import com.ralrelio.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryTest {
    private ApiServer server;
    /**
     * Server ids of the two seeded categories, set on each openList call and compared against the
     * form's selected category.
     */
    private int bills, health;

    /** Signs in, files the categories Bills and Health and the given sub categories of Bills, and opens the list. */
    private ShowSubCategoryActivity openList(String... namesOfBills) throws Exception {
        server = App.server();
        com.ralrelio.reminder.HomeActivity home = App.signIn();
        bills = server.categories.add(App.row("UserId", App.userId(), "CgyName", "Bills", "CgyStatus", "Active"));
        health = server.categories.add(App.row("UserId", App.userId(), "CgyName", "Health", "CgyStatus", "Active"));
        for (String name : namesOfBills) {
            // The parent id is stored as a string under CatagoryID.
            server.subCategories.add(App.row("UserId", App.userId(), "CatagoryID", String.valueOf(bills), "SubCatgName", name, "Status", "Active"));
        }
        ShowSubCategoryActivity list = App.openTile(home, 1, ShowSubCategoryActivity.class);
        // Waits until every seeded sub category is listed, or until the list is confirmed empty.
        App.waitFor(() -> App.rows(list, R.id.subCategorylist).size() == namesOfBills.length);
        return list;
    }

    /** The category name that a row's bottom sheet shows. */
    private String categoryOf(ShowSubCategoryActivity list, int row) {
        // The sheet is left through bt_close, but getLatestDialog still returns it, so its address
        // field can be read afterwards.
        App.sheet(list, R.id.subCategorylist, row, R.id.bt_close);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.address)).getText().toString();
    }

    @Test
    public void listsTheUsersSubCategoriesWithTheirCategory() throws Exception {
        ShowSubCategoryActivity list = openList("Water", "Power");
        assertEquals(Arrays.asList("Water | Active", "Power | Active"), App.rows(list, R.id.subCategorylist));
        // Row 1, Power, must also name Bills as its parent.
        assertEquals("Bills", categoryOf(list, 1));
    }

    @Test
    public void addsASubCategoryUnderTheChosenCategory() throws Exception {
        ShowSubCategoryActivity list = openList();
        App.click(list, R.id.addSubCategory);
        SubCategory_MasterActivity form = App.next(SubCategory_MasterActivity.class);
        // The spinner holds the user's two categories once loading ends.
        App.waitFor(() -> form.Categoryspinner.getCount() == 2);
        // Position 1 is Health, and the wait confirms the selection reached Categorydata before
        // submitting.
        form.Categoryspinner.setSelection(1);
        App.waitFor(() -> Integer.valueOf(health).equals(form.Categorydata));
        App.type(form, R.id.NameOfSubCategory, "Dentist");
        App.click(form, R.id.buttonSubmit);
        ShowSubCategoryActivity after = App.next(ShowSubCategoryActivity.class);
        App.waitFor(() -> App.rows(after, R.id.subCategorylist).equals(Collections.singletonList("Dentist | Active")));
        // The new row's sheet must name Health, which shows the chosen category was saved, not
        // just the name.
        assertEquals("Health", categoryOf(after, 0));
    }

    @Test
    public void emptyNameIsRefusedAndNothingIsSent() throws Exception {
        ShowSubCategoryActivity list = openList();
        App.click(list, R.id.addSubCategory);
        SubCategory_MasterActivity form = App.next(SubCategory_MasterActivity.class);
        // The name field is left empty, so the submit must be refused.
        App.click(form, R.id.buttonSubmit);
        assertEquals("Please Enter all Credentials", ShadowToast.getTextOfLatestToast());
        App.waitFor(() -> true);
        assertTrue(server.subCategories.values().stream().noneMatch(s -> s.get("UserId").equals(App.userId())));
    }

    @Test
    public void editsNameAndCategory() throws Exception {
        ShowSubCategoryActivity list = openList("Water");
        App.sheet(list, R.id.subCategorylist, 0, R.id.bt_edit);
        SubCategory_MasterActivity form = App.next(SubCategory_MasterActivity.class);
        assertEquals("Water", ((EditText) form.findViewById(R.id.NameOfSubCategory)).getText().toString());
        // On edit the form must first preselect the saved category, Bills, before the test
        // switches it.
        App.waitFor(() -> Integer.valueOf(bills).equals(form.Categorydata));
        form.Categoryspinner.setSelection(1);
        App.waitFor(() -> Integer.valueOf(health).equals(form.Categorydata));
        App.type(form, R.id.NameOfSubCategory, "Water filter");
        App.click(form, R.id.buttonSubmit);
        ShowSubCategoryActivity after = App.next(ShowSubCategoryActivity.class);
        App.waitFor(() -> App.rows(after, R.id.subCategorylist).equals(Collections.singletonList("Water filter | Active")));
        assertEquals("Health", categoryOf(after, 0));
    }

    @Test
    public void deletesASubCategory() throws Exception {
        ShowSubCategoryActivity list = openList("Water", "Power");
        App.sheet(list, R.id.subCategorylist, 0, R.id.bt_delete);
        App.confirm();
        App.waitFor(() -> "Sub Category deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        ShowSubCategoryActivity after = App.next(ShowSubCategoryActivity.class);
        App.waitFor(() -> App.rows(after, R.id.subCategorylist).equals(Collections.singletonList("Power | Active")));
    }

    /** With the server answering HTTP 500, then with no server: forms say why, and no screen crashes or keeps spinning. */
    @Test
    public void failuresAreShownWithoutACrash() throws Exception {
        for (boolean answering : new boolean[] {true, false}) {
            ShowSubCategoryActivity list = openList("Water");
            String message = App.serverFails(answering);
            App.sheet(list, R.id.subCategorylist, 0, R.id.bt_edit);
            SubCategory_MasterActivity edit = App.next(SubCategory_MasterActivity.class);
            // The form's own category load also fails, so this waits for it to end; the reset
            // below then clears its toast, and the next wait only matches the toast from the
            // submit.
            App.waitFor(() -> edit.progressbar.getVisibility() == View.GONE);
            ShadowToast.reset();
            App.click(edit, R.id.buttonSubmit);
            App.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            App.click(list, R.id.addSubCategory);
            SubCategory_MasterActivity add = App.next(SubCategory_MasterActivity.class);
            App.waitFor(() -> add.progressbar.getVisibility() == View.GONE);
            ShadowToast.reset();
            App.type(add, R.id.NameOfSubCategory, "Power");
            App.click(add, R.id.buttonSubmit);
            App.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            App.sheet(list, R.id.subCategorylist, 0, R.id.bt_delete);
            App.confirm();
            ShowSubCategoryActivity after = App.next(ShowSubCategoryActivity.class);
            App.settle();
            // The reopened list's progress bar must be hidden after the failed delete.
            assertEquals(View.GONE, after.prgruser.getVisibility());
        }
    }
}

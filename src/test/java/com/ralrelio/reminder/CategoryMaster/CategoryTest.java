/*
 * Drives the category screens end to end under Robolectric against the stub API server. Each test
 * signs in, seeds categories for the signed-in user, opens the first home tile and reads the list
 * rows as "name | status" text. Forms are reached from the list's add button or from a row's
 * bottom sheet. After a submit or a delete, the test reads the list screen started next, not the
 * one it already holds. The failure test runs the edit, add and delete calls twice: once with the
 * server answering HTTP 500 and once with no server at all.
 */
package com.ralrelio.reminder.CategoryMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ralrelio.reminder.App;
import com.ralrelio.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /** Signs in, files the given categories (name, status pairs) on the server and opens the list. */
    private Show_CategoryActivity openList(String... namesAndStatuses) throws Exception {
        ApiServer server = App.server();
        com.ralrelio.reminder.HomeActivity home = App.signIn();
        for (int i = 0; i < namesAndStatuses.length; i += 2) {
            // Arguments are read in pairs, so an odd count would index past the end of the array;
            // for example openList("Bills", "Active") seeds one row.
            server.categories.add(App.row("UserId", App.userId(), "CgyName", namesAndStatuses[i], "CgyStatus", namesAndStatuses[i + 1]));
        }
        Show_CategoryActivity list = App.openTile(home, 0, Show_CategoryActivity.class);
        // The list loads asynchronously, so this waits for exactly pairs / 2 rows before any test
        // acts; a call with no arguments waits for an empty list.
        App.waitFor(() -> App.rows(list, R.id.Unitlist).size() == namesAndStatuses.length / 2);
        return list;
    }

    @Test
    public void listsTheUsersCategories() throws Exception {
        // A row owned by another user id is seeded first, so the expected list below shows the
        // screen keeps only the signed-in user's categories.
        App.server().categories.add(App.row("UserId", "999", "CgyName", "Not mine", "CgyStatus", "Active"));
        Show_CategoryActivity list = openList("Bills", "Active", "Health", "Deactive");
        assertEquals(Arrays.asList("Bills | Active", "Health | Deactive"), App.rows(list, R.id.Unitlist));
    }

    @Test
    public void addsACategory() throws Exception {
        Show_CategoryActivity list = openList();
        App.click(list, R.id.addCategory);
        Category_MasterActivity form = App.next(Category_MasterActivity.class);
        // The padded name must come back as "Groceries | Active", so surrounding spaces are
        // expected to be trimmed and a new category is expected to default to Active.
        App.type(form, R.id.NameOfCategory, " Groceries ");
        App.click(form, R.id.buttonSubmit);
        // Submitting starts a fresh list activity, and its rows are read from that new screen
        // rather than from the one opened earlier.
        Show_CategoryActivity after = App.next(Show_CategoryActivity.class);
        App.waitFor(() -> App.rows(after, R.id.Unitlist).equals(Collections.singletonList("Groceries | Active")));
    }

    @Test
    public void emptyNameIsRefusedAndNothingIsSent() throws Exception {
        Show_CategoryActivity list = openList();
        App.click(list, R.id.addCategory);
        Category_MasterActivity form = App.next(Category_MasterActivity.class);
        App.type(form, R.id.NameOfCategory, "   ");
        App.click(form, R.id.buttonSubmit);
        // The toast is asserted right after the click with no wait, so the refusal is expected to
        // happen on the main thread before any request.
        assertEquals("Please Enter all Credentials", ShadowToast.getTextOfLatestToast());
        // An always-true condition only gives queued work a chance to run, so the server check
        // below would see a request if one had been sent.
        App.waitFor(() -> true);
        assertTrue(App.server().categories.values().stream().noneMatch(c -> c.get("UserId").equals(App.userId())));
    }

    @Test
    public void editingOnlyTheNameKeepsTheStatus() throws Exception {
        Show_CategoryActivity list = openList("Bills", "Deactive");
        // Presses edit in row 0's bottom sheet; the form must open prefilled with that row's name.
        App.sheet(list, R.id.Unitlist, 0, R.id.bt_edit);
        Category_MasterActivity form = App.next(Category_MasterActivity.class);
        assertEquals("Bills", ((EditText) form.findViewById(R.id.NameOfCategory)).getText().toString());
        App.type(form, R.id.NameOfCategory, "Utility bills");
        App.click(form, R.id.buttonSubmit);
        Show_CategoryActivity after = App.next(Show_CategoryActivity.class);
        // The status stays Deactive because only the name was changed.
        App.waitFor(() -> App.rows(after, R.id.Unitlist).equals(Collections.singletonList("Utility bills | Deactive")));
    }

    @Test
    public void deletesACategory() throws Exception {
        Show_CategoryActivity list = openList("Bills", "Active", "Health", "Active");
        App.sheet(list, R.id.Unitlist, 0, R.id.bt_delete);
        // The confirm dialog must be accepted before the delete runs; the success toast is
        // expected before the refreshed list is read.
        App.confirm();
        App.waitFor(() -> "Category deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Show_CategoryActivity after = App.next(Show_CategoryActivity.class);
        App.waitFor(() -> App.rows(after, R.id.Unitlist).equals(Collections.singletonList("Health | Active")));
    }

    /** With the server answering HTTP 500, then with no server: forms say why, and no screen crashes or keeps spinning. */
    @Test
    public void failuresAreShownWithoutACrash() throws Exception {
        for (boolean answering : new boolean[] {true, false}) {
            Show_CategoryActivity list = openList("Bills", "Active");
            // The returned text is the toast the app is expected to show for the chosen failure,
            // and it is compared below.
            String message = App.serverFails(answering);
            // Clearing toasts before each action means each wait matches only a toast produced by
            // that action.
            ShadowToast.reset();
            App.sheet(list, R.id.Unitlist, 0, R.id.bt_edit);
            // The edit form is submitted with its prefilled name, so it passes validation and
            // reaches the failing server.
            App.click(App.next(Category_MasterActivity.class), R.id.buttonSubmit);
            App.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            App.click(list, R.id.addCategory);
            Category_MasterActivity add = App.next(Category_MasterActivity.class);
            App.type(add, R.id.NameOfCategory, "Groceries");
            App.click(add, R.id.buttonSubmit);
            App.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            App.sheet(list, R.id.Unitlist, 0, R.id.bt_delete);
            App.confirm();
            Show_CategoryActivity after = App.next(Show_CategoryActivity.class);
            // After the failed delete, the reopened list's progress bar must end up hidden rather
            // than left spinning.
            App.settle();
            assertEquals(View.GONE, after.prgruser.getVisibility());
        }
    }
}

/*
 * Tests the reminder screens against the stub server. openList signs in and seeds Bills with Water
 * and Power, and Health with Dentist. It then seeds the named reminders under Bills/Power and
 * opens the third home tile. Rows read "name | category | date | status". The form fills the
 * category spinner first and the sub category spinner after it, so tests wait on SubCategorydata
 * before acting. The failure test covers delete, the edit form's load and the edit submit under
 * both failure modes.
 */
package com.ralrelio.reminder.remindermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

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
public class ReminderTest {
    private ApiServer server;
    /**
     * Server ids of the seeded categories and sub categories, reset on each openList call.
     */
    private int bills, health, water, power, dentist;

    /** Signs in, files two categories with sub categories and the given reminders of Bills/Power, and opens the list. */
    private Show_ReminderActivity openList(String... namesAndStatuses) throws Exception {
        server = App.server();
        com.ralrelio.reminder.HomeActivity home = App.signIn();
        bills = server.categories.add(App.row("UserId", App.userId(), "CgyName", "Bills", "CgyStatus", "Active"));
        health = server.categories.add(App.row("UserId", App.userId(), "CgyName", "Health", "CgyStatus", "Active"));
        water = server.subCategories.add(App.row("UserId", App.userId(), "CatagoryID", String.valueOf(bills), "SubCatgName", "Water", "Status", "Active"));
        power = server.subCategories.add(App.row("UserId", App.userId(), "CatagoryID", String.valueOf(bills), "SubCatgName", "Power", "Status", "Active"));
        dentist = server.subCategories.add(App.row("UserId", App.userId(), "CatagoryID", String.valueOf(health), "SubCatgName", "Dentist", "Status", "Active"));
        for (int i = 0; i < namesAndStatuses.length; i += 2) {
            // Every seeded reminder sits under Bills/Power and is dated 15-Jan-2027; only its name
            // and status vary.
            server.reminders.add(App.row("userid", App.userId(), "catgid", String.valueOf(bills), "SubCatgid", String.valueOf(power),
                    "ReminderName", namesAndStatuses[i], "ReminderDate", "15-Jan-2027", "Status", namesAndStatuses[i + 1]));
        }
        Show_ReminderActivity list = App.openTile(home, 2, Show_ReminderActivity.class);
        App.waitFor(() -> App.rows(list, R.id.Reminderlist).size() == namesAndStatuses.length / 2);
        return list;
    }

    @Test
    public void listsTheUsersReminders() throws Exception {
        Show_ReminderActivity list = openList("Pay power", "Active", "Meter reading", "Deactive");
        assertEquals(Arrays.asList("Pay power | Bills | 15-Jan-2027 | Active", "Meter reading | Bills | 15-Jan-2027 | Deactive"),
                App.rows(list, R.id.Reminderlist));
    }

    @Test
    public void addsAReminderUnderTheChosenCategoryAndSubCategory() throws Exception {
        Show_ReminderActivity list = openList();
        App.click(list, R.id.addEmployee);
        Reminder_masterActivity form = App.next(Reminder_masterActivity.class);
        // A new form is expected to default to the first category and its first sub category,
        // Water.
        App.waitFor(() -> Integer.valueOf(water).equals(form.SubCategorydata));
        form.Categoryspinner.setSelection(1);
        // Selecting Health reloads the sub categories, so the default moves to Dentist.
        App.waitFor(() -> Integer.valueOf(dentist).equals(form.SubCategorydata));
        App.type(form, R.id.NameOfReminder, "Checkup");
        App.type(form, R.id.NotificationMobile, "5550100");
        App.click(form, R.id.Edt_ReminderDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 1 is February, and the field is expected to show 20-Feb-2027.
        picker.updateDate(2027, 1, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> form.ReminderDate.getText().toString().equals("20-Feb-2027"));
        App.click(form, R.id.buttonSubmit);
        Show_ReminderActivity after = App.next(Show_ReminderActivity.class);
        // A new reminder is expected to be Active and to show Health as its category.
        App.waitFor(() -> App.rows(after, R.id.Reminderlist).equals(Collections.singletonList("Checkup | Health | 20-Feb-2027 | Active")));
        App.sheet(after, R.id.Reminderlist, 0, R.id.bt_close);
        // The notification number shows in the row's bottom sheet in the gstno field.
        assertEquals("5550100", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gstno)).getText().toString());
    }

    @Test
    public void emptyNameOrDateIsRefusedAndNothingIsSent() throws Exception {
        Show_ReminderActivity list = openList();
        App.click(list, R.id.addEmployee);
        Reminder_masterActivity form = App.next(Reminder_masterActivity.class);
        // This waits for the sub categories to load, so the refusal comes from the missing date
        // and not from an unloaded spinner.
        App.waitFor(() -> form.SubCategorydata != null);
        App.type(form, R.id.NameOfReminder, "Checkup");
        App.click(form, R.id.buttonSubmit);
        assertEquals("Please Enter all Credentials", ShadowToast.getTextOfLatestToast());
        App.waitFor(() -> true);
        // No reminder for this user reached the server.
        assertTrue(server.reminders.values().stream().noneMatch(r -> r.get("userid").equals(App.userId())));
    }

    @Test
    public void editsAReminderKeepingItsCategoryAndSubCategory() throws Exception {
        Show_ReminderActivity list = openList("Pay power", "Deactive");
        App.sheet(list, R.id.Reminderlist, 0, R.id.bt_edit);
        Reminder_masterActivity form = App.next(Reminder_masterActivity.class);
        assertEquals("Pay power", ((EditText) form.findViewById(R.id.NameOfReminder)).getText().toString());
        // The form must preselect the saved sub category, Power, not the default Water.
        App.waitFor(() -> Integer.valueOf(power).equals(form.SubCategorydata));
        App.type(form, R.id.NameOfReminder, "Pay power bill");
        App.click(form, R.id.buttonSubmit);
        Show_ReminderActivity after = App.next(Show_ReminderActivity.class);
        App.waitFor(() -> App.rows(after, R.id.Reminderlist).equals(Collections.singletonList("Pay power bill | Bills | 15-Jan-2027 | Deactive")));
        // The saved row keeps Power as its sub category after the name change.
        assertEquals(String.valueOf(power), server.reminders.values().stream()
                .filter(r -> r.get("userid").equals(App.userId())).findFirst().get().get("SubCatgid"));
    }

    @Test
    public void deletesAReminder() throws Exception {
        Show_ReminderActivity list = openList("Pay power", "Active", "Meter reading", "Active");
        App.sheet(list, R.id.Reminderlist, 0, R.id.bt_delete);
        App.confirm();
        App.waitFor(() -> "Reminder deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Show_ReminderActivity after = App.next(Show_ReminderActivity.class);
        App.waitFor(() -> App.rows(after, R.id.Reminderlist).equals(Collections.singletonList("Meter reading | Bills | 15-Jan-2027 | Active")));
    }

    /** With the server answering HTTP 500, then with no server: the form says why, and no screen crashes or keeps spinning. */
    @Test
    public void failuresAreShownWithoutACrash() throws Exception {
        for (boolean answering : new boolean[] {true, false}) {
            Show_ReminderActivity list = openList("Pay power", "Active");
            String message = App.serverFails(answering);
            ShadowToast.reset();
            App.sheet(list, R.id.Reminderlist, 0, R.id.bt_delete);
            App.confirm();
            App.next(Show_ReminderActivity.class);
            // With HTTP 500 no toast at all is expected from the delete or from the list it
            // reopens.
            App.settle();
            // No server: both the delete and the list it reopens say so.
            assertEquals(answering ? 0 : 2, ShadowToast.shownToastCount());
            // openList seeds a fresh set and fetches the server again, so the failure mode is
            // applied once more; the earlier message is reused.
            list = openList("Pay power", "Active");
            App.serverFails(answering);
            ShadowToast.reset();
            App.sheet(list, R.id.Reminderlist, 0, R.id.bt_edit);
            Reminder_masterActivity edit = App.next(Reminder_masterActivity.class);
            // Opening the edit form loads its categories, and that load must fail with the message
            // before any submit.
            App.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            // Submitting the prefilled form must also end in the same message.
            App.click(edit, R.id.buttonSubmit);
            App.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}

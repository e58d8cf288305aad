/*
 * Tests the reminder report screen against the stub server. openReport seeds two categories with
 * one sub category each, plus five reminders for the user. It opens the fourth home tile and waits
 * until Bills is selected with its single sub category loaded. Dates are picked through the real
 * DatePickerDialog, and show() fills a January 2027 range and presses show. Report rows read as
 * "name | category | date | mobile".
 */
package com.ralrelio.reminder.ReminderReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ralrelio.reminder.App;
import com.ralrelio.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReminderReportTest {
    /**
     * Kept so that the failure test can reopen the report from the same home screen.
     */
    private com.ralrelio.reminder.HomeActivity home;

    private ReminderReportActivity openReport() throws Exception {
        ApiServer server = App.server();
        home = App.signIn();
        String user = App.userId();
        // add returns the new row's id, which is turned into a string because the linked rows
        // store ids as text.
        String bills = String.valueOf(server.categories.add(App.row("UserId", user, "CgyName", "Bills", "CgyStatus", "Active")));
        String health = String.valueOf(server.categories.add(App.row("UserId", user, "CgyName", "Health", "CgyStatus", "Active")));
        String water = String.valueOf(server.subCategories.add(App.row("UserId", user, "CatagoryID", bills, "SubCatgName", "Water", "Status", "Active")));
        String dentist = String.valueOf(server.subCategories.add(App.row("UserId", user, "CatagoryID", health, "SubCatgName", "Dentist", "Status", "Active")));
        // The dates straddle a 10 to 20 January range: the 09th and 21st fall just outside, the
        // 10th and 20th sit on the bounds, and the Health reminder on the 15th is inside the range
        // but under another category.
        String[][] reminders = {{bills, water, "Pay water", "10-Jan-2027"}, {bills, water, "Meter", "20-Jan-2027"},
                {bills, water, "Late fee", "21-Jan-2027"}, {bills, water, "Early", "09-Jan-2027"}, {health, dentist, "Checkup", "15-Jan-2027"}};
        for (String[] r : reminders) {
            server.reminders.add(App.row("userid", user, "catgid", r[0], "SubCatgid", r[1], "ReminderName", r[2],
                    "ReminderDate", r[3], "NotificationMobile1", "5550100", "Status", "Active"));
        }
        ReminderReportActivity report = App.openTile(home, 3, ReminderReportActivity.class);
        // Bills is expected as the default category, and it has exactly one sub category, Water.
        App.waitFor(() -> Integer.valueOf(bills).equals(report.Categorydata) && report.SubCategoryspinner.getCount() == 1);
        return report;
    }

    private static void pick(ReminderReportActivity report, int field, int year, int month, int day) {
        App.click(report, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field is filled by the dialog's callback, and waiting for text keeps the next step
        // from reading an empty date.
        App.waitFor(() -> ((EditText) report.findViewById(field)).getText().length() > 0);
    }

    /** Shows the report from one January 2027 day to another. */
    private static void show(ReminderReportActivity report, int fromDay, int toDay) {
        pick(report, R.id.Edt_FromDate, 2027, 0, fromDay);
        pick(report, R.id.Edt_ToDate, 2027, 0, toDay);
        App.click(report, R.id.btn_show);
    }

    @Test
    public void showsTheCategorysRemindersWithinTheDates() throws Exception {
        ReminderReportActivity report = openReport();
        show(report, 10, 20);
        App.waitFor(() -> App.rows(report, R.id.Reminderreportlist).size() == 2);
        // Only the Bills reminders from the 10th to the 20th, both bounds included, appear in
        // seeded order; the Early and Late fee reminders are left out.
        assertEquals(Arrays.asList("Pay water | Bills | 10-Jan-2027 | 5550100", "Meter | Bills | 20-Jan-2027 | 5550100"),
                App.rows(report, R.id.Reminderreportlist));
    }

    @Test
    public void aRangeWithNoRemindersClearsTheList() throws Exception {
        ReminderReportActivity report = openReport();
        show(report, 10, 20);
        App.waitFor(() -> App.rows(report, R.id.Reminderreportlist).size() == 2);
        // The second range holds no reminders, so once loading ends the earlier two rows must be
        // gone, not kept.
        show(report, 22, 25);
        App.waitFor(() -> report.progressbar.getVisibility() == View.GONE);
        assertTrue(App.rows(report, R.id.Reminderreportlist).isEmpty());
    }

    /** With the server answering HTTP 500, then with no server: no call crashes the screen or keeps it spinning. */
    @Test
    public void failuresAreShownWithoutACrash() throws Exception {
        for (boolean answering : new boolean[] {true, false}) {
            ReminderReportActivity report = openReport();
            String message = App.serverFails(answering);
            ShadowToast.reset();
            // Choosing Health starts a sub category load against the failing server.
            report.Categoryspinner.setSelection(1);
            App.settle();
            assertEquals(View.GONE, report.progressbar.getVisibility());
            assertEquals(message, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            show(report, 10, 20);
            App.settle();
            assertEquals(View.GONE, report.progressbar.getVisibility());
            // With HTTP 500 the report call is expected to show no toast, while with no server it
            // shows the message.
            assertEquals(answering ? null : message, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // Reopening the tile loads categories on start, and that load must fail with the
            // message and hide the progress bar.
            ReminderReportActivity again = App.openTile(home, 3, ReminderReportActivity.class);
            App.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()) && again.progressbar.getVisibility() == View.GONE);
        }
    }

    @Test
    public void bothDatesAreRequired() throws Exception {
        ReminderReportActivity report = openReport();
        pick(report, R.id.Edt_FromDate, 2027, 0, 10);
        // Only the From date is set, so show must be refused and the list must stay empty.
        App.click(report, R.id.btn_show);
        assertEquals("Please Enter all Credentials", ShadowToast.getTextOfLatestToast());
        App.waitFor(() -> true);
        assertTrue(App.rows(report, R.id.Reminderreportlist).isEmpty());
    }
}

/*
 * Holds one row of a reminder listing as strings with plain accessors: a reminder id, its name, a
 * category name rather than an id, its date and a single mobile number.
 */
package com.ralrelio.reminder.Model;

public class ReminderReportModel
{
    String RId;
    String ReminderName;
    String CategoryName;
    String ReminderDate;
    String ReminderMobile1;

    public String getRId() {
        return RId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getReminderDate() {
        return ReminderDate;
    }

    public String getReminderMobile1() {
        return ReminderMobile1;
    }

    public String getReminderName() {
        return ReminderName;
    }

    /**
     * The parameter has the same name as the field, so this is required; without it the field
     * would stay null.
     */
    public void setRId(String RId) {
        this.RId = RId;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setReminderDate(String reminderDate) {
        ReminderDate = reminderDate;
    }

    public void setReminderMobile1(String reminderMobile1) {
        ReminderMobile1 = reminderMobile1;
    }

    public void setReminderName(String reminderName) {
        ReminderName = reminderName;
    }
}

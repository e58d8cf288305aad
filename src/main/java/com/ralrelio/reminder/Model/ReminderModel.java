/*
 * Holds one reminder as twenty string fields: an id, category and sub-category ids, a name and
 * date, six day values, three notification emails, three notification mobiles, the owning user id,
 * a type and a status. Each field has a plain getter and setter. Nothing is validated, defaulted
 * or linked between fields, so an unset slot stays null.
 */
package com.ralrelio.reminder.Model;

public class ReminderModel
{
    /**
     * Ids are held as text, so comparing two of them needs equals rather than ==, and numeric
     * order is not preserved.
     */
    String Id;
    /**
     * Unlike its neighbours, this field name starts in lower case, which is why its setter must
     * qualify it with this.
     */
    String catgid;
    String SubCatgid;
    String ReminderName;
    /**
     * The date is free text with no enforced format.
     */
    String ReminderDate;
    /**
     * These are six fixed slots rather than a list, so a seventh day value has nowhere to go, and
     * readers must check each slot for null on its own.
     */
    String ReminderDays1;
    String ReminderDays2;
    String ReminderDays3;
    String ReminderDays4;
    String ReminderDays5;
    String ReminderDays6;
    /**
     * The three email and three mobile slots follow the same fixed-slot pattern, and any of them
     * may be null or empty independently of the others.
     */
    String NotificationEmail1;
    String NotificationEmail2;
    String NotificationEmail3;
    String NotificationMobile1;
    String NotificationMobile2;
    String NotificationMobile3;
    String userid;
    String ReminderType;
    String Status;

    public String getCatgid()
    {
        return catgid;
    }

    public String getId() {
        return Id;
    }

    public String getNotificationEmail1() {
        return NotificationEmail1;
    }

    public String getNotificationEmail2() {
        return NotificationEmail2;
    }

    public String getNotificationEmail3() {
        return NotificationEmail3;
    }

    public String getNotificationMobile1() {
        return NotificationMobile1;
    }

    public String getNotificationMobile2() {
        return NotificationMobile2;
    }

    public String getNotificationMobile3() {
        return NotificationMobile3;
    }

    public String getReminderDate() {
        return ReminderDate;
    }

    public String getReminderDays1() {
        return ReminderDays1;
    }

    public String getReminderDays2() {
        return ReminderDays2;
    }

    public String getReminderDays3() {
        return ReminderDays3;
    }

    public String getReminderDays4() {
        return ReminderDays4;
    }

    public String getReminderDays5() {
        return ReminderDays5;
    }

    public String getReminderDays6() {
        return ReminderDays6;
    }

    public String getReminderName() {
        return ReminderName;
    }

    public String getReminderType() {
        return ReminderType;
    }

    public String getStatus() {
        return Status;
    }

    public String getSubCatgid() {
        return SubCatgid;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * The parameter shadows the field, so without this the assignment would write the parameter to
     * itself and leave catgid null.
     */
    public void setCatgid(String catgid) {
        this.catgid = catgid;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setNotificationEmail1(String notificationEmail1) {
        NotificationEmail1 = notificationEmail1;
    }

    public void setNotificationEmail2(String notificationEmail2) {
        NotificationEmail2 = notificationEmail2;
    }

    public void setNotificationEmail3(String notificationEmail3) {
        NotificationEmail3 = notificationEmail3;
    }

    public void setNotificationMobile1(String notificationMobile1) {
        NotificationMobile1 = notificationMobile1;
    }

    public void setNotificationMobile2(String notificationMobile2) {
        NotificationMobile2 = notificationMobile2;
    }

    public void setNotificationMobile3(String notificationMobile3) {
        NotificationMobile3 = notificationMobile3;
    }

    public void setReminderDate(String reminderDate) {
        ReminderDate = reminderDate;
    }

    public void setReminderDays1(String reminderDays1) {
        ReminderDays1 = reminderDays1;
    }

    public void setReminderDays2(String reminderDays2) {
        ReminderDays2 = reminderDays2;
    }

    public void setReminderDays3(String reminderDays3) {
        ReminderDays3 = reminderDays3;
    }

    public void setReminderDays4(String reminderDays4) {
        ReminderDays4 = reminderDays4;
    }

    public void setReminderDays5(String reminderDays5) {
        ReminderDays5 = reminderDays5;
    }

    public void setReminderDays6(String reminderDays6) {
        ReminderDays6 = reminderDays6;
    }

    public void setReminderName(String reminderName) {
        ReminderName = reminderName;
    }

    public void setReminderType(String reminderType) {
        ReminderType = reminderType;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setSubCatgid(String subCatgid) {
        SubCatgid = subCatgid;
    }

    /**
     * The same shadowing applies here: dropping this would leave userid null.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

}

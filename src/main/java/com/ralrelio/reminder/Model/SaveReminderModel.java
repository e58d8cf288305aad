/*
 * Holds the same twenty string fields as ReminderModel, each with a plain getter and setter:
 * record id, category and sub-category ids, name, date, six day values, three emails, three
 * mobiles, user id, type and status. Nothing is checked or defaulted, so any field that is not set
 * reads as null.
 */
package com.ralrelio.reminder.Model;

public class SaveReminderModel
{
    /**
     * The id is RID here but Id in ReminderModel, and Catgid and Userid differ in case from catgid
     * and userid there. Copying between the two classes by matching names would therefore miss
     * these three pairs.
     */
    String RID;
    String Catgid;
    String SubCatgid;
    String ReminderName;
    /**
     * The date is kept as raw text, and no format is enforced here.
     */
    String ReminderDate;
    /**
     * There are six fixed day slots; each is set and read separately, and an unused slot stays
     * null.
     */
    String ReminderDays1;
    String ReminderDays2;
    String ReminderDays3;
    String ReminderDays4;
    String ReminderDays5;
    String ReminderDays6;
    /**
     * The three email and three mobile slots are independent of each other, and nothing requires
     * earlier slots to be filled before later ones.
     */
    String NotificationEmail1;
    String NotificationEmail2;
    String NotificationEmail3;
    String NotificationMobile1;
    String NotificationMobile2;
    String NotificationMobile3;
    String Userid;
    /**
     * Type and status are free strings, and this class defines no allowed values for them.
     */
    String ReminderType;
    String Status;

    public String getCatgid()
    {
        return Catgid;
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

    public String getRID() {
        return RID;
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
        return Userid;
    }

    /**
     * The field and the parameter differ only in case, so no this is needed here, unlike in
     * setRID.
     */
    public void setCatgid(String catgid) {
        Catgid = catgid;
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

    /**
     * The parameter has exactly the field's name, so this is required; dropping it would assign
     * the parameter to itself and leave RID null.
     */
    public void setRID(String RID) {
        this.RID = RID;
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

    public void setUserid(String userid) {
        Userid = userid;
    }
}

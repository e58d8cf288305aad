/*
 * Holds one contact's name, phone and email as plain strings; the phone and email are not parsed
 * or checked, so any text, empty or null, is kept as given.
 */
package com.ralrelio.reminder.Model;

public class ContactDetailModel
{
    String ContName;
    String ContPhone;
    String ContEmail;

    public String getContName()
    {
        return ContName;
    }

    public String getContPhone() {
        return ContPhone;
    }

    public String getContEmail() {
        return ContEmail;
    }

    public void setContName(String contName) {
        ContName = contName;
    }

    public void setContPhone(String contPhone) {
        ContPhone = contPhone;
    }

    public void setContEmail(String contEmail) {
        ContEmail = contEmail;
    }
}

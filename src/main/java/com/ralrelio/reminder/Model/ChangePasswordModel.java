/*
 * Carries an old password, a new password and a user id as strings; the setters store whatever
 * they get, null included, and nothing here compares or validates the two passwords.
 */
package com.ralrelio.reminder.Model;

public class ChangePasswordModel
{
    String OldPassword;
    String NewPassword;
    String UId;

    public String getNewPassword()
    {
        return NewPassword;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public String getUId() {
        return UId;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }
}

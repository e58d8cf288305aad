/*
 * Holds a category's name, status and owning user id as plain strings, with a getter and setter
 * for each and no checks, so an unset field reads as null.
 */
package com.ralrelio.reminder.Model;

public class CategoryModel
{
    String CgyName;
    String CgyStatus;
    String UserId;

    public String getCgyName()
    {
        return CgyName;
    }

    public String getCgyStatus() {
        return CgyStatus;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCgyName(String cgyName) {
        CgyName = cgyName;
    }

    public void setCgyStatus(String cgyStatus) {
        CgyStatus = cgyStatus;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

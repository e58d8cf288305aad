/*
 * Holds a sub-category's name, parent category id, status and user id as strings. Unlike
 * SaveSubCategoryModel, it has no id of its own, and every field that is not set reads as null.
 */
package com.ralrelio.reminder.Model;

public class SubCategoryModel {
    String UserId;
    String SubCatgName;
    String CatagoryID;
    String Status;

    public String getCatagoryID()
    {
        return CatagoryID;
    }

    public String getStatus() {
        return Status;
    }

    public String getSubCatgName() {
        return SubCatgName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCatagoryID(String catagoryID) {
        CatagoryID = catagoryID;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setSubCatgName(String subCatgName) {
        SubCatgName = subCatgName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

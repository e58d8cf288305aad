/*
 * Carries a sub-category's own id, its parent category id, its name, a status and a user id as
 * strings with plain accessors. Nothing here checks that the parent id refers to an existing
 * category.
 */
package com.ralrelio.reminder.Model;

public class SaveSubCategoryModel
{
    String UserId;
    /**
     * Compared with SubCategoryModel, this class adds the sub-category's own id.
     */
    String SubCatagoryID;
    String CatagoryID;
    String SubCatgName;
    String Status;

    public String getCatagoryID()
    {
        return CatagoryID;
    }

    public String getStatus() {
        return Status;
    }

    public String getSubCatagoryID() {
        return SubCatagoryID;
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

    public void setSubCatagoryID(String subCatagoryID) {
        SubCatagoryID = subCatagoryID;
    }

    public void setSubCatgName(String subCatgName) {
        SubCatgName = subCatgName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

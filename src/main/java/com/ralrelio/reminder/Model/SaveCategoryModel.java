/*
 * Carries a user id, a category id, a category name and a status as strings. Unlike CategoryModel
 * it includes the category id, and its setters accept any value, null included.
 */
package com.ralrelio.reminder.Model;

public class SaveCategoryModel
{
    String UserId;
    String Cid;
    String CatgName;
    String Status;

    public String getCatgName()
    {
        return CatgName;
    }

    public String getCid() {
        return Cid;
    }

    public String getStatus() {
        return Status;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCatgName(String catgName) {
        CatgName = catgName;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

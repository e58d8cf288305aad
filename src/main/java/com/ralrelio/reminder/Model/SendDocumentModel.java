/*
 * Bundles a category id, a user id, a document name and a document path as strings. The path is
 * stored as given, and it is not resolved or checked against an existing file.
 */
package com.ralrelio.reminder.Model;

public class SendDocumentModel
{
    String CagyID;
    String UID;
    String DocName;
    String Docpath;

    public String getCagyID()
    {
        return CagyID;
    }

    public String getDocName() {
        return DocName;
    }

    public String getDocpath() {
        return Docpath;
    }

    public String getUID() {
        return UID;
    }

    public void setCagyID(String cagyID) {
        CagyID = cagyID;
    }

    public void setDocName(String docName) {
        DocName = docName;
    }

    public void setDocpath(String docpath) {
        Docpath = docpath;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}

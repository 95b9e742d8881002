/*
 * Stores one listed app's details: an int Assignapp_ID, name, icon, package, link, entry date,
 * description, priority and an assigned package, all but the ID as text. Public fields are each
 * paired with a getter and setter that simply read or assign them.
 */
package com.ValviBex.Govinda.GetterSetter;

public class MoreAppModel {
    /**
     * A primitive int, so an unset record has ID 0 rather than null.
     */
    public int Assignapp_ID;
    public String App_Name;
    public String App_Icon;
    public String App_Package;
    public String App_Link;
    public String EntryDate;
    public String Description;
    /**
     * PriorityID is a String, so ordering by it as a String is lexical, for example "10" sorts
     * before "9"; numeric order needs parsing first.
     */
    public String PriorityID;
    public String Assignapp_Package;

    public String getApp_Icon() {
        return App_Icon;
    }

    public String getApp_Link() {
        return App_Link;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public String getApp_Package() {
        return App_Package;
    }

    public int getAssignapp_ID() {
        return Assignapp_ID;
    }

    public String getAssignapp_Package() {
        return Assignapp_Package;
    }

    public String getDescription() {
        return Description;
    }

    public String getEntryDate() {
        return EntryDate;
    }
    public String getPriorityID() {
        return PriorityID;
    }

    public void setApp_Icon(String app_Icon) {
        App_Icon = app_Icon;
    }

    public void setApp_Link(String app_Link) {
        App_Link = app_Link;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public void setApp_Package(String app_Package) {
        App_Package = app_Package;
    }

    public void setAssignapp_ID(int assignapp_ID) {
        Assignapp_ID = assignapp_ID;
    }

    public void setAssignapp_Package(String assignapp_Package) {
        Assignapp_Package = assignapp_Package;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public void setPriorityID(String priorityID) {
        PriorityID = priorityID;
    }
}

/*
 * Pairs an item name with an item type as plain text, both public and exposed through getters and
 * setters that assign without checks.
 */
package com.ValviBex.Govinda.GetterSetter;

public class RecentSearch {

    public String ItemName;
    public String ItemType;

    public String getItemName() {
        return ItemName;
    }

    public String getItemType() {
        return ItemType;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }
}

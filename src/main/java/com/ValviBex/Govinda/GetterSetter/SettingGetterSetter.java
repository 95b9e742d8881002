/*
 * Holds an id and a time as text and has no setters, so its fields are assigned directly.
 */
package com.ValviBex.Govinda.GetterSetter;

public class SettingGetterSetter {
    public int Id;
    public String Time;

    public int getId() {
        return Id;
    }

    public String getTime() {
        return Time;
    }
}

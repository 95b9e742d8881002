/*
 * Three public text fields and no methods, so callers read and assign them directly.
 */
package com.ValviBex.Govinda.GetterSetter;

public class VersionCodeModel {

    public String Version_Code;
    public String Version_detail;
    public String App_link;
}

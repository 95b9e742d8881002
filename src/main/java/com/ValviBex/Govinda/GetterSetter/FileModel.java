/*
 * Describes one file-system entry by display name, path and a folder flag; the flag is false until
 * setIsfolder is called, and setPath stores into filePath.
 */
package com.ValviBex.Govinda.GetterSetter;

public class FileModel {

    String name;
    String filePath;
    boolean folder;

    public String getName() {
        return name;
    }

    public String getPath() {
        return filePath;
    }

    public boolean isfolder()
    {
        return folder;
    }

    public void setIsfolder(boolean folder)
    {
        this.folder=folder;
    }


    public void setName(String name) {
        this.name=name;
    }

    public void setPath(String path) {
        this.filePath=path;
    }
}

/*
 * Pairs an audio title with its path; the accessors use Audio-prefixed names over the
 * package-private fields title and path.
 */
package com.ValviBex.Govinda.GetterSetter;

public class AudioModel {

    String path;
    String title;

    public String getAudioTitle(){
        return title;
    }

    public String getAudioPath() {
        return path;
    }

    public void setAudioTitle(String title) {
       this.title=title;
    }

    public void setAudioPath(String path) {
        this.path = path;
    }
}

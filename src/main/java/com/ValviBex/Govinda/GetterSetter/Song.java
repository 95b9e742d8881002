/*
 * Holds one song record as public fields with plain getters and setters. It implements
 * Serializable, so default Java serialization writes every field, two ints and eleven strings,
 * since none is transient or static. Text fields such as Lyrics are stored whole, however long
 * they are.
 */
package com.ValviBex.Govinda.GetterSetter;

import java.io.Serializable;

public class Song implements Serializable {
    /**
     * Defaults to 0 until setSId is called.
     */
    public int SId;
    public String SongName;
    /**
     * Kept as text only, so no Movie object is referenced, and MId is a separate int.
     */
    public String Movie_name;
    public String Lyrics;
    public String Music;
    public String Actors;
    public String Artist;
    public String Langugae;
    public String Modified_date;
    public String Update_date;
    public String Release_date;
    public String Song_modify_date;
    /**
     * A plain int with no link to any Movie instance enforced; it defaults to 0.
     */
    public int MId;

    public String getActors() {
        return Actors;
    }

    public String getArtist() {
        return Artist;
    }

    public String getLangugae() {
        return Langugae;
    }

    public String getLyrics() {
        return Lyrics;
    }

    public int getMId() {
        return MId;
    }

    public String getModified_date() {
        return Modified_date;
    }

    public String getMovie_name() {
        return Movie_name;
    }

    public String getMusic() {
        return Music;
    }

    public String getRelease_date() {
        return Release_date;
    }

    public int getSId() {
        return SId;
    }

    public String getSongName() {
        return SongName;
    }

    public String getSong_modify_date() {
        return Song_modify_date;
    }

    public String getUpdate_date() {
        return Update_date;
    }

    public void setActors(String actors) {
        Actors = actors;
    }

    public void setArtist(String artist) {
        Artist = artist;
    }

    public void setLangugae(String langugae) {
        Langugae = langugae;
    }

    public void setLyrics(String lyrics) {
        Lyrics = lyrics;
    }

    public void setMId(int mId) {
        MId = mId;
    }

    public void setModified_date(String modified_date) {
        Modified_date = modified_date;
    }

    public void setMovie_name(String movie_name) {
        Movie_name = movie_name;
    }

    public void setMusic(String music) {
        Music = music;
    }

    public void setRelease_date(String release_date) {
        Release_date = release_date;
    }

    /**
     * Uses this. because the parameter has the same name as the field.
     */
    public void setSId(int SId) {
        this.SId = SId;
    }

    public void setSongName(String songName) {
        SongName = songName;
    }

    public void setSong_modify_date(String song_modify_date) {
        Song_modify_date = song_modify_date;
    }

    public void setUpdate_date(String update_date) {
        Update_date = update_date;
    }
}

/*
 * Carries one named entry with an int Id, a Type label, first and last movie titles, entry and
 * modification dates as text, and three int tallies of movies, songs and dialogues. Fields are
 * public and each has a getter and setter that only read or assign it.
 */
package com.ValviBex.Govinda.GetterSetter;

public class AllNameModel {
    public int Id;
    public String Name;
    public String Type;
    public String FirstMovie;
    public String LastMovie;
    public String EntryDate;
    public String ModifiedDate;
    /**
     * The three counts are primitive ints, so an entry never filled in reads as 0, the same as a
     * real count of zero; nothing here keeps them non-negative or in step with any list.
     */
    public int MovieCount;
    public int SongCount;
    public int DialogueCount;

    public int getDialogueCount() {
        return DialogueCount;
    }

    public void setDialogueCount(int dialogueCount) {
        DialogueCount = dialogueCount;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getFirstMovie() {
        return FirstMovie;
    }

    public void setFirstMovie(String firstMovie) {
        FirstMovie = firstMovie;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLastMovie() {
        return LastMovie;
    }

    public void setLastMovie(String lastMovie) {
        LastMovie = lastMovie;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public int getMovieCount() {
        return MovieCount;
    }

    public void setMovieCount(int movieCount) {
        MovieCount = movieCount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSongCount() {
        return SongCount;
    }

    public void setSongCount(int songCount) {
        SongCount = songCount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}

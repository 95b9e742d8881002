/*
 * Holds one movie record as public fields with plain accessors, and lets Android pass it between
 * components as a Parcel. writeToParcel flattens the fields in a fixed order: an int, nineteen
 * strings, then an int. CREATOR builds a new instance by reading them back in that same order
 * through the setters. The two sequences form the contract: adding, removing or reordering a field
 * in one without the other shifts every later read onto the wrong value. Every field except the
 * two ints is plain text, so dates, ratings, votes and runtime are never parsed here.
 */
package com.ValviBex.Govinda.GetterSetter;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie implements Parcelable {

    /**
     * Written first and read first by CREATOR, so it must stay at the head of both sequences.
     */
    public int MovieId;
    public String MovieName;
    public String Release_date;
    public String Actors_Actresses;
    public String Modified_date;
    public String Update_date;
    public String Description;
    public String Diector;
    public String Language;
    public String Country;
    public String Awards;
    public String Writer;
    public String Rated;
    public String Runtime;
    public String Gener;
    public String Metascore;
    public String ImdbRating;
    public String ImdbVotes;
    public String WikiLink;
    /**
     * Last string in the parcel order, just before IsByScroll.
     */
    public String Dialogues_uapdate_date;
    /**
     * Stored as a raw int with no range check, and carried as the final value of the parcel.
     */
    public int IsByScroll;

    public String getActors_Actresses() {
        return Actors_Actresses;
    }

    public String getAwards() {
        return Awards;
    }

    public String getCountry() {
        return Country;
    }

    public String getDescription() {
        return Description;
    }

    public String getDialogues_uapdate_date() {
        return Dialogues_uapdate_date;
    }

    public String getDiector() {
        return Diector;
    }

    public String getGener() {
        return Gener;
    }

    public String getImdbRating() {
        return ImdbRating;
    }

    public String getImdbVotes() {
        return ImdbVotes;
    }

    public int getIsByScroll() {
        return IsByScroll;
    }

    public String getLanguage() {
        return Language;
    }

    public String getMetascore() {
        return Metascore;
    }

    public String getModified_date() {
        return Modified_date;
    }

    public int getMovieId() {
        return MovieId;
    }

    public String getMovieName() {
        return MovieName;
    }

    public String getRated() {
        return Rated;
    }

    public String getRelease_date() {
        return Release_date;
    }

    public String getRuntime() {
        return Runtime;
    }

    public String getUpdate_date() {
        return Update_date;
    }

    public String getWikiLink() {
        return WikiLink;
    }

    public String getWriter() {
        return Writer;
    }

    /**
     * Setters assign without checks, so null or empty values pass straight through to the parcel.
     */
    public void setActors_Actresses(String actors_Actresses) {
        Actors_Actresses = actors_Actresses;
    }

    public void setAwards(String awards) {
        Awards = awards;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDialogues_uapdate_date(String dialogues_uapdate_date) {
        Dialogues_uapdate_date = dialogues_uapdate_date;
    }

    public void setDiector(String diector) {
        Diector = diector;
    }

    public void setGener(String gener) {
        Gener = gener;
    }

    public void setImdbRating(String imdbRating) {
        ImdbRating = imdbRating;
    }

    public void setImdbVotes(String imdbVotes) {
        ImdbVotes = imdbVotes;
    }

    public void setIsByScroll(int isByScroll) {
        IsByScroll = isByScroll;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setMetascore(String metascore) {
        Metascore = metascore;
    }

    public void setModified_date(String modified_date) {
        Modified_date = modified_date;
    }

    public void setMovieId(int movieId) {
        MovieId = movieId;
    }

    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    public void setRated(String rated) {
        Rated = rated;
    }

    public void setRelease_date(String release_date) {
        Release_date = release_date;
    }

    public void setRuntime(String runtime) {
        Runtime = runtime;
    }

    public void setUpdate_date(String update_date) {
        Update_date = update_date;
    }

    public void setWikiLink(String wikiLink) {
        WikiLink = wikiLink;
    }

    public void setWriter(String writer) {
        Writer = writer;
    }

    /**
     * Returns 0 because the parcel carries only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must match createFromParcel step for step. For example, MovieName is the
        // first string written and the first readString, and Release_date is the second of each.
        dest.writeInt(MovieId);
        dest.writeString(MovieName);
        dest.writeString(Release_date);
        dest.writeString(Actors_Actresses);
        dest.writeString(Modified_date);
        dest.writeString(Update_date);
        dest.writeString(Description);
        dest.writeString(Diector);
        dest.writeString(Language);
        dest.writeString(Country);
        dest.writeString(Awards);
        dest.writeString(Writer);
        dest.writeString(Rated);
        dest.writeString(Runtime);
        dest.writeString(Gener);
        dest.writeString(Metascore);
        dest.writeString(ImdbRating);
        dest.writeString(ImdbVotes);
        dest.writeString(WikiLink);
        dest.writeString(Dialogues_uapdate_date);
        dest.writeInt(IsByScroll);
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild Movie objects from
     * a Parcel, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<Movie> CREATOR = new Parcelable.Creator<Movie>() {
        public Movie createFromParcel(Parcel in) {
            // Starts from the implicit no-argument constructor, so each field keeps its default
            // until its setter runs below.
            Movie object=new Movie();

            // The reads mirror writeToParcel exactly: one readInt, nineteen readString calls, then
            // a final readInt for IsByScroll.
            object.setMovieId(in.readInt());
            object.setMovieName(in.readString());
            object.setRelease_date(in.readString());
            object.setActors_Actresses(in.readString());
            object.setModified_date(in.readString());
            object.setUpdate_date(in.readString());
            object.setDescription(in.readString());
            object.setDiector(in.readString());
            object.setLanguage(in.readString());
            object.setCountry(in.readString());
            object.setAwards(in.readString());
            object.setWriter(in.readString());
            object.setRated(in.readString());
            object.setRuntime(in.readString());
            object.setGener(in.readString());
            object.setMetascore(in.readString());
            object.setImdbRating(in.readString());
            object.setImdbVotes(in.readString());
            object.setWikiLink(in.readString());
            object.setDialogues_uapdate_date(in.readString());
            object.setIsByScroll(in.readInt());

            return object;
        }

        // Returns an array of nulls of the requested size, which Android uses when unparceling
        // arrays of movies.
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}

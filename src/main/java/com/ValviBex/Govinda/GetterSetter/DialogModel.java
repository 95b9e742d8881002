/*
 * Holds one dialogue record, its text in Hindi and English plus the movie it comes from, and makes
 * it Parcelable so Android can pass it between components. Plain getters and setters wrap public
 * fields; writeToParcel flattens the fields in a fixed order and CREATOR rebuilds a new instance
 * by reading them back in that same order.
 */
package com.ValviBex.Govinda.GetterSetter;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogModel implements Parcelable {
    public int Dia_Id;
    public int MovieId;
    public String MovieName;
    public String MovieType;
    public String Language;
    public String Dia_Hindi;
    public String Dia_English;
    public String Star;
    public String Category;
    public String ReleaseDate;
    /**
     * Count is kept as a String, so it is carried and parcelled as text and never parsed into a
     * number here.
     */
    public String Count;
    public String DialogUpdateDate;

    /**
     * createFromParcel relies on this no-argument constructor and then fills the public fields
     * directly.
     */
    public DialogModel() {
    }
    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getDia_English() {
        return Dia_English;
    }

    public void setDia_English(String dia_English) {
        Dia_English = dia_English;
    }

    public String getDia_Hindi() {
        return Dia_Hindi;
    }

    public void setDia_Hindi(String dia_Hindi) {
        Dia_Hindi = dia_Hindi;
    }

    public int getDia_Id() {
        return Dia_Id;
    }

    public void setDia_Id(int dia_Id) {
        Dia_Id = dia_Id;
    }

    public String getDialogUpdateDate() {
        return DialogUpdateDate;
    }

    public void setDialogUpdateDate(String dialogUpdateDate) {
        DialogUpdateDate = dialogUpdateDate;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public int getMovieId() {
        return MovieId;
    }

    public void setMovieId(int movieId) {
        MovieId = movieId;
    }

    public String getMovieName() {
        return MovieName;
    }

    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    public String getMovieType() {
        return MovieType;
    }

    public void setMovieType(String movieType) {
        MovieType = movieType;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String star) {
        Star = star;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // This method is used to pack up all the data inside our parcelable object
    // this is also synchronized with the order (procedure) with CREATOR method below
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Two ints first, then ten Strings; writeString accepts null and readString gives it back
        // as null, so unset text fields survive the round trip.
        parcel.writeInt(Dia_Id);
        parcel.writeInt(MovieId);
        parcel.writeString(MovieName);
        parcel.writeString(MovieType);
        parcel.writeString(Language);
        parcel.writeString(Dia_Hindi);
        parcel.writeString(Dia_English);
        parcel.writeString(Star);
        parcel.writeString(Category);
        parcel.writeString(ReleaseDate);
        parcel.writeString(Count);
        parcel.writeString(DialogUpdateDate);
    }

    /**
     * Android looks up a public static final field named exactly CREATOR to rebuild the object, so
     * its name and modifiers must stay.
     */
    public static final Parcelable.Creator<DialogModel> CREATOR
            = new Parcelable.Creator<DialogModel>() {
        public DialogModel createFromParcel(Parcel in) {
            DialogModel mItem  = new DialogModel();
            // Reads must match the writes one for one: if a new String were written after MovieId
            // but read last, MovieName would receive the new value and every later field would
            // shift by one.
            mItem.Dia_Id=in.readInt();
            mItem.MovieId=in.readInt();
            mItem.MovieName=in.readString();
            mItem.MovieType=in.readString();
            mItem.Language=in.readString();
            mItem.Dia_Hindi=in.readString();
            mItem.Dia_English=in.readString();
            mItem.Star=in.readString();
            mItem.Category=in.readString();
            mItem.ReleaseDate=in.readString();
            mItem.Count=in.readString();
            mItem.DialogUpdateDate=in.readString();
            return mItem;
        }

        // Used by Parcel to allocate arrays of this type; the entries start null.
        public DialogModel[] newArray(int size) {
            return new DialogModel[size];
        }
    };
}

/*
 * Plain holder for a singer's profile: one int id and thirty-three text fields, each public, each
 * with a matching getter and setter that simply read or assign it. Nothing is validated or
 * converted, so whatever text the caller stores, including null, is exactly what the getters
 * return. Unlike Movie, it implements neither Parcelable nor Serializable.
 */
package com.ValviBex.Govinda.GetterSetter;

public class SingerProfile {
    /**
     * The only numeric field. It stays 0 until setSingerID is called, so an unset id looks the
     * same as an id of 0.
     */
    public int SingerID;
    public String SingerName;
    /**
     * Kept as a plain string, and nothing here checks that it is a well-formed link.
     */
    public String Wiki_Link;
    /**
     * Stored as text exactly as given, and this class never loads or decodes an image.
     */
    public String SingerImage;
    public String NickName;
    public String BirthName;
    public String ActorType;
    /**
     * Like every other date field here it is a string, so comparing or sorting dates means the
     * caller has to parse them first.
     */
    public String DeathDate;
    public String DebutMovie;
    public String EntryDate;
    public String Description;
    public String Biography;
    public String Education;
    public String DateOfBirth;
    public String BrotherName;
    public String SisterName;
    public String ZodiacSign;
    public String HairColor;
    public String EyeColor;
    public String Religion;
    public String PlaceOfBirth;
    public String Nationality;
    /**
     * Height and Weight are text with no unit handling, so a value such as "5 ft 8 in" is kept
     * word for word.
     */
    public String Height;
    public String Weight;
    public String MaritalStatus;
    public String Gender;
    public String Children;
    public String MotherName;
    public String FatherName;
    public String Occupation;
    public String SpouseName;
    public String Residance;
    public String Other;
    /**
     * Text like the other dates, and no ordering between EntryDate and ModifyDate is enforced.
     */
    public String ModifyDate;

    /**
     * Getters return the stored reference as is, so a field that was never set yields null.
     */
    public String getActorType() {
        return ActorType;
    }

    public String getBiography() {
        return Biography;
    }

    public String getBirthName() {
        return BirthName;
    }

    public String getBrotherName() {
        return BrotherName;
    }

    public String getChildren() {
        return Children;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getDeathDate() {
        return DeathDate;
    }

    public String getDebutMovie() {
        return DebutMovie;
    }

    public String getDescription() {
        return Description;
    }

    public String getEducation() {
        return Education;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public String getEyeColor() {
        return EyeColor;
    }

    public String getFatherName() {
        return FatherName;
    }

    public String getGender() {
        return Gender;
    }

    public String getHairColor() {
        return HairColor;
    }

    public String getHeight() {
        return Height;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getMotherName() {
        return MotherName;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getNickName() {
        return NickName;
    }

    public String getOccupation() {
        return Occupation;
    }

    public String getOther() {
        return Other;
    }

    public String getPlaceOfBirth() {
        return PlaceOfBirth;
    }

    public String getReligion() {
        return Religion;
    }

    public String getResidance() {
        return Residance;
    }

    /**
     * Returns the primitive id, which is 0 when nothing was assigned.
     */
    public int getSingerID() {
        return SingerID;
    }

    public String getSingerImage() {
        return SingerImage;
    }

    public String getSingerName() {
        return SingerName;
    }

    public String getSisterName() {
        return SisterName;
    }

    public String getSpouseName() {
        return SpouseName;
    }

    public String getWeight() {
        return Weight;
    }

    public String getWiki_Link() {
        return Wiki_Link;
    }

    public String getZodiacSign() {
        return ZodiacSign;
    }

    /**
     * Setters overwrite the field without any check, and passing null clears it.
     */
    public void setActorType(String actorType) {
        ActorType = actorType;
    }

    public void setBiography(String biography) {
        Biography = biography;
    }

    public void setBirthName(String birthName) {
        BirthName = birthName;
    }

    public void setBrotherName(String brotherName) {
        BrotherName = brotherName;
    }

    public void setChildren(String children) {
        Children = children;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setDeathDate(String deathDate) {
        DeathDate = deathDate;
    }

    public void setDebutMovie(String debutMovie) {
        DebutMovie = debutMovie;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public void setEyeColor(String eyeColor) {
        EyeColor = eyeColor;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setHairColor(String hairColor) {
        HairColor = hairColor;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setOccupation(String occupation) {
        Occupation = occupation;
    }

    public void setOther(String other) {
        Other = other;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        PlaceOfBirth = placeOfBirth;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    public void setResidance(String residance) {
        Residance = residance;
    }

    /**
     * Accepts any int, including negative values, and nothing here keeps ids unique across
     * instances.
     */
    public void setSingerID(int singerID) {
        SingerID = singerID;
    }

    public void setSingerImage(String singerImage) {
        SingerImage = singerImage;
    }

    public void setSingerName(String singerName) {
        SingerName = singerName;
    }

    public void setSisterName(String sisterName) {
        SisterName = sisterName;
    }

    public void setSpouseName(String spouseName) {
        SpouseName = spouseName;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    /**
     * The accessor names copy the field name, underscore included.
     */
    public void setWiki_Link(String wiki_Link) {
        Wiki_Link = wiki_Link;
    }

    public void setZodiacSign(String zodiacSign) {
        ZodiacSign = zodiacSign;
    }
}

/*
 * Holds one actor's profile as a flat record: an int identifier plus thirty-three text attributes
 * covering names, birth and death details, family, appearance, career and record dates. Each field
 * is public and also has a plain getter and setter that read or assign it with no checks or
 * conversion, so writing the field directly and calling the setter have the same effect. Nothing
 * is computed or cross-checked between fields, and no call order is required; a fresh instance has
 * ActorID 0 and every String null until something sets it.
 */
package com.ValviBex.Govinda.GetterSetter;

public class ActorProfile {
    /**
     * The only numeric field; as a primitive int it can't be null, so an unset profile reports 0
     * rather than a missing value.
     */
    public int ActorID;
    public String ActorName;
    /**
     * Held as a String with no format imposed; whether it is a path, a URL or a name is up to
     * whoever sets it.
     */
    public String ActorImage;
    public String BirthName;
    /**
     * DateOfBirth, DeathDate, EntryDate and ModifyDate are plain Strings, so no date parsing
     * happens here; comparing two of them as Strings is lexical, not chronological.
     */
    public String DateOfBirth;
    public String PlaceOfBirth;
    public String DeathDate;
    public String NickName;
    public String ActorType;
    public String DebutMovie;
    public String Gender;
    public String SpouseName;
    /**
     * Children and each sibling field hold a single String, so several names must share one value
     * in whatever form the caller chooses.
     */
    public String Children;
    public String Nationality;
    public String Occupation;
    public String Description;
    public String EntryDate;
    public String ModifyDate;
    public String MaritalStatus;
    public String Residance;
    public String MotherName;
    public String FatherName;
    public String BrotherName;
    public String SisterName;
    public String Biography;
    public String Wiki_Link;
    public String Other;
    public String HairColor;
    public String EyeColor;
    /**
     * Height and Weight are text with no unit or number type, so any arithmetic on them needs
     * parsing by the caller first.
     */
    public String Height;
    public String Weight;
    public String Religion;
    public String Education;
    public String ZodiacSign;

    /**
     * Getters return the stored reference as is, with no default substituted, so callers must
     * handle null for any field never set.
     */
    public int getActorID() {
        return ActorID;
    }

    public String getActorImage() {
        return ActorImage;
    }

    public String getActorName() {
        return ActorName;
    }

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
     * Each setter's parameter differs from its field only by the case of the first letter; Java
     * treats these as different names, so the bare field name on the left assigns the field.
     * Renaming a parameter to the exact field name would shadow the field and turn the line into a
     * self-assignment that leaves the field unchanged.
     */
    public void setActorID(int actorID) {
        ActorID = actorID;
    }

    /**
     * Setters accept any value, including null or empty, and overwrite the previous one; there is
     * no validation or trimming anywhere in the class.
     */
    public void setActorImage(String actorImage) {
        ActorImage = actorImage;
    }

    public void setActorName(String actorName) {
        ActorName = actorName;
    }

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

    public void setSisterName(String sisterName) {
        SisterName = sisterName;
    }

    public void setSpouseName(String spouseName) {
        SpouseName = spouseName;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public void setWiki_Link(String wiki_Link) {
        Wiki_Link = wiki_Link;
    }

    public void setZodiacSign(String zodiacSign) {
        ZodiacSign = zodiacSign;
    }
}

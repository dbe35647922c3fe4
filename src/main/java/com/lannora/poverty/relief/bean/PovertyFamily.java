/*
 * Holds one record of 17 String fields, with a getter and setter per field and a constructor that
 * sets them all. No value is parsed, checked or converted, so a field such as mage stays text and
 * may be null or empty.
 */
package com.lannora.poverty.relief.bean;

public class PovertyFamily {
    /**
     * Fields are package-private, so code in this package can read or write them without going
     * through the accessors.
     */
    String id;
    /**
     * basic_id is stored as a String like id; nothing in this class links it to another record.
     */
    String basic_id;
    String mname;
    String mage;
    String midcard;
    String mrelationship;
    String mnational;
    String mculture;
    String mhealth;
    String landscape;
    /**
     * Flag-like fields such as islabor, is_soldier and is_health_care are Strings, not booleans,
     * so any text the caller passes is kept; compare them as strings.
     */
    String islabor;
    String labor_skills;
    String working_conditions;
    String working_time;
    String is_soldier;
    String is_health_care;
    String msex;

    /**
     * Getters return the stored reference unchanged, null included; setters overwrite it with no
     * checks.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBasic_id() {
        return basic_id;
    }

    public void setBasic_id(String basic_id) {
        this.basic_id = basic_id;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getMage() {
        return mage;
    }

    public void setMage(String mage) {
        this.mage = mage;
    }

    public String getMidcard() {
        return midcard;
    }

    public void setMidcard(String midcard) {
        this.midcard = midcard;
    }

    public String getMrelationship() {
        return mrelationship;
    }

    public void setMrelationship(String mrelationship) {
        this.mrelationship = mrelationship;
    }

    public String getMnational() {
        return mnational;
    }

    public void setMnational(String mnational) {
        this.mnational = mnational;
    }

    public String getMculture() {
        return mculture;
    }

    public void setMculture(String mculture) {
        this.mculture = mculture;
    }

    public String getMhealth() {
        return mhealth;
    }

    public void setMhealth(String mhealth) {
        this.mhealth = mhealth;
    }

    public String getLandscape() {
        return landscape;
    }

    public void setLandscape(String landscape) {
        this.landscape = landscape;
    }

    public String getIslabor() {
        return islabor;
    }

    public void setIslabor(String islabor) {
        this.islabor = islabor;
    }

    public String getLabor_skills() {
        return labor_skills;
    }

    public void setLabor_skills(String labor_skills) {
        this.labor_skills = labor_skills;
    }

    public String getWorking_conditions() {
        return working_conditions;
    }

    public void setWorking_conditions(String working_conditions) {
        this.working_conditions = working_conditions;
    }

    public String getWorking_time() {
        return working_time;
    }

    public void setWorking_time(String working_time) {
        this.working_time = working_time;
    }

    public String getIs_soldier() {
        return is_soldier;
    }

    public void setIs_soldier(String is_soldier) {
        this.is_soldier = is_soldier;
    }

    public String getIs_health_care() {
        return is_health_care;
    }

    public void setIs_health_care(String is_health_care) {
        this.is_health_care = is_health_care;
    }

    public String getMsex() {
        return msex;
    }

    public void setMsex(String msex) {
        this.msex = msex;
    }

    /**
     * The only constructor takes all 17 values, so Java adds no no-argument constructor and a
     * caller must supply every field, even as null. Every parameter is a String, so swapping two
     * arguments still compiles and silently stores values in the wrong fields; keep arguments in
     * the order of the parameter names.
     */
    public PovertyFamily(String id, String basic_id, String mname, String mage, String midcard, String mrelationship,
                         String mnational, String mculture, String mhealth, String landscape, String islabor, String labor_skills,
                         String working_conditions, String working_time, String is_soldier, String is_health_care, String msex) {
        // Each argument is assigned to the field of the same name, one to one, with nothing
        // trimmed or converted.
        this.id = id;
        this.basic_id = basic_id;
        this.mname = mname;
        this.mage = mage;
        this.midcard = midcard;
        this.mrelationship = mrelationship;
        this.mnational = mnational;
        this.mculture = mculture;
        this.mhealth = mhealth;
        this.landscape = landscape;
        this.islabor = islabor;
        this.labor_skills = labor_skills;
        this.working_conditions = working_conditions;
        this.working_time = working_time;
        this.is_soldier = is_soldier;
        this.is_health_care = is_health_care;
        this.msex = msex;
    }
}

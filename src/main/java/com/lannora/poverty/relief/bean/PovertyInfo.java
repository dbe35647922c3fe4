package com.lannora.poverty.relief.bean;

/**
 * Holds one detailed record as 20 String fields, with a getter and setter for each and a
 * constructor that sets them all. Every value, including years, flags and codes, is kept as text
 * exactly as given, with no parsing or validation, so any field can be null, empty or malformed.
 */
public class PovertyInfo {
    String id;
    String fname;
    String fcard;
    String ftelphone;
    /**
     * jyear and out_poverty_year are separate Strings; nothing here compares them or checks their
     * format.
     */
    String jyear;
    String out_poverty_year;
    /**
     * address_content, village_address, town_address and administrative_region are four
     * independent Strings, and none is built from the others.
     */
    String address_content;
    String fbank_name;
    String fbank_card;
    String fbench_mark;
    String farmy_member;
    /**
     * fname_status is kept as raw text; PovertyFragment's list maps a field of the same name on
     * PovertyBean from "1" to "5" to labels, and this class does no such mapping itself.
     */
    String fname_status;
    /**
     * poverty_reason and poverty_reason_des are set separately, so one can be filled while the
     * other is null.
     */
    String poverty_reason;
    String poverty_reason_des;
    String is_only_one;
    /**
     * is_only_one, is_double_child and is_join_cooperationis are text, not booleans, so callers
     * have to compare them as strings.
     */
    String is_double_child;
    String village_address;
    String is_join_cooperationis;
    String administrative_region;
    String town_address;

    /**
     * Getters return the stored value unchanged, null included; setters replace it with no checks.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFcard() {
        return fcard;
    }

    public void setFcard(String fcard) {
        this.fcard = fcard;
    }

    public String getFtelphone() {
        return ftelphone;
    }

    public void setFtelphone(String ftelphone) {
        this.ftelphone = ftelphone;
    }

    public String getJyear() {
        return jyear;
    }

    public void setJyear(String jyear) {
        this.jyear = jyear;
    }

    public String getOut_poverty_year() {
        return out_poverty_year;
    }

    public void setOut_poverty_year(String out_poverty_year) {
        this.out_poverty_year = out_poverty_year;
    }

    public String getAddress_content() {
        return address_content;
    }

    public void setAddress_content(String address_content) {
        this.address_content = address_content;
    }

    public String getFbank_name() {
        return fbank_name;
    }

    public void setFbank_name(String fbank_name) {
        this.fbank_name = fbank_name;
    }

    public String getFbank_card() {
        return fbank_card;
    }

    public void setFbank_card(String fbank_card) {
        this.fbank_card = fbank_card;
    }

    public String getFbench_mark() {
        return fbench_mark;
    }

    public void setFbench_mark(String fbench_mark) {
        this.fbench_mark = fbench_mark;
    }

    public String getFarmy_member() {
        return farmy_member;
    }

    public void setFarmy_member(String farmy_member) {
        this.farmy_member = farmy_member;
    }

    public String getFname_status() {
        return fname_status;
    }

    public void setFname_status(String fname_status) {
        this.fname_status = fname_status;
    }

    public String getPoverty_reason() {
        return poverty_reason;
    }

    public void setPoverty_reason(String poverty_reason) {
        this.poverty_reason = poverty_reason;
    }

    public String getPoverty_reason_des() {
        return poverty_reason_des;
    }

    public void setPoverty_reason_des(String poverty_reason_des) {
        this.poverty_reason_des = poverty_reason_des;
    }

    public String getIs_only_one() {
        return is_only_one;
    }

    public void setIs_only_one(String is_only_one) {
        this.is_only_one = is_only_one;
    }

    public String getIs_double_child() {
        return is_double_child;
    }

    public void setIs_double_child(String is_double_child) {
        this.is_double_child = is_double_child;
    }

    public String getVillage_address() {
        return village_address;
    }

    public void setVillage_address(String village_address) {
        this.village_address = village_address;
    }

    public String getIs_join_cooperationis() {
        return is_join_cooperationis;
    }

    public void setIs_join_cooperationis(String is_join_cooperationis) {
        this.is_join_cooperationis = is_join_cooperationis;
    }

    public String getAdministrative_region() {
        return administrative_region;
    }

    public void setAdministrative_region(String administrative_region) {
        this.administrative_region = administrative_region;
    }

    public String getTown_address() {
        return town_address;
    }

    public void setTown_address(String town_address) {
        this.town_address = town_address;
    }

    /**
     * The only constructor takes all 20 fields, so there is no no-argument constructor. Every
     * parameter is a String, so swapping two arguments compiles and stores values under the wrong
     * names; keep the order of the parameter list.
     */
    public PovertyInfo(String id, String fname, String fcard, String ftelphone, String jyear, String out_poverty_year,
                       String address_content, String fbank_name, String fbank_card,
                       String fbench_mark, String farmy_member, String fname_status, String poverty_reason, String poverty_reason_des, String is_only_one, String is_double_child,
                       String village_address, String is_join_cooperationis, String administrative_region, String town_address) {
        // Each argument goes straight to the field of the same name, with nothing trimmed or
        // converted.
        this.id = id;
        this.fname = fname;
        this.fcard = fcard;
        this.ftelphone = ftelphone;
        this.jyear = jyear;
        this.out_poverty_year = out_poverty_year;
        this.address_content = address_content;
        this.fbank_name = fbank_name;
        this.fbank_card = fbank_card;
        this.fbench_mark = fbench_mark;
        this.farmy_member = farmy_member;
        this.fname_status = fname_status;
        this.poverty_reason = poverty_reason;
        this.poverty_reason_des = poverty_reason_des;
        this.is_only_one = is_only_one;
        this.is_double_child = is_double_child;
        this.village_address = village_address;
        this.is_join_cooperationis = is_join_cooperationis;
        this.administrative_region = administrative_region;
        this.town_address = town_address;

    }
}

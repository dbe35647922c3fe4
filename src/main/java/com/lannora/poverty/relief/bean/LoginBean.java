/*
 * Holds a leader's profile as thirteen package-private string fields, each with a getter and no
 * setter. Values can only be set by code in the same package or by reflection. A field that is
 * never set reads as null.
 */
package com.lannora.poverty.relief.bean;

/**
 * The leader's profile returned by Login/login.json; LoginActivity stores it as JSON under "LoginBean".
 */
public class LoginBean {
    String leader_id;
    String leader_name;
    String leader_photo;
    String leader_phone;
    String leader_education;
    String leader_major;
    String leader_address;
    String unit_name;
    String duty;
    String extra;
    String number;
    String email;
    String device_sn;

    /**
     * Every getter returns the stored string as is, with no trimming or checks.
     */
    public String getLeader_id() {
        return leader_id;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public String getLeader_photo() {
        return leader_photo;
    }

    public String getLeader_phone() {
        return leader_phone;
    }

    public String getLeader_education() {
        return leader_education;
    }

    public String getLeader_major() {
        return leader_major;
    }

    public String getLeader_address() {
        return leader_address;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getDuty() {
        return duty;
    }

    public String getExtra() {
        return extra;
    }

    public String getNumber() {
        return number;
    }

    public String getEmail() {
        return email;
    }

    public String getDevice_sn() {
        return device_sn;
    }
}

/*
 * Holds a household's relocation record as five strings. Getters exist for the flag, the type, the
 * address and the time.
 */
package com.lannora.poverty.relief.bean;

/**
 * One household's relocation record. is_relocation counts "1" as yes.
 */
public class PovertyRelocation {
    String basic_id;
    String is_relocation;
    String relocation_type;
    String relocation_address;
    String relocation_time;

    /**
     * Returns the raw flag string, which the caller compares against "1".
     */
    public String getIs_relocation() {
        return is_relocation;
    }

    public String getRelocation_type() {
        return relocation_type;
    }

    public String getRelocation_address() {
        return relocation_address;
    }

    public String getRelocation_time() {
        return relocation_time;
    }
}

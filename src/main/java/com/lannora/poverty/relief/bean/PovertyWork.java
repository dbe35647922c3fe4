/*
 * Holds a year label and four quarterly texts as strings, each with a getter and no setter, null
 * when unset.
 */
package com.lannora.poverty.relief.bean;

/**
 * One year of a household's work ledger, one text per quarter.
 */
public class PovertyWork {
    String help_year;
    String one_quarter;
    String two_quarter;
    String three_quarter;
    String four_quarter;

    public String getHelp_year() {
        return help_year;
    }

    public String getOne_quarter() {
        return one_quarter;
    }

    public String getTwo_quarter() {
        return two_quarter;
    }

    public String getThree_quarter() {
        return three_quarter;
    }

    public String getFour_quarter() {
        return four_quarter;
    }
}

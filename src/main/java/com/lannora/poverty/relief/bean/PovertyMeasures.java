/*
 * Holds one help measure: two category strings, then the same three values for each of four years.
 * The three values are demand, benefit funds and last time, which makes twelve year fields. Every
 * field is a string with a getter and no setter, so unset values read as null.
 */
package com.lannora.poverty.relief.bean;

/**
 * One help measure of a household with its demand, funds and last time for 2017 to 2020.
 */
public class PovertyMeasures {
    String category_class;
    String category_name;
    /**
     * The year fields come in matching triples named by the year word. Another year would need a
     * new triple and three getters to match.
     */
    String seventeen_proj_demand;
    String seventeen_benefit_funds;
    String seventeen_last_time;
    String eighteen_proj_demand;
    String eighteen_benefit_funds;
    String eighteen_last_time;
    String nineteen_proj_demand;
    String nineteen_benefit_funds;
    String nineteen_last_time;
    String twenty_proj_demand;
    String twenty_benefit_funds;
    String twenty_last_time;

    /**
     * The getters only return stored strings. No sums or comparisons across years are done here.
     */
    public String getCategory_class() {
        return category_class;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getSeventeen_proj_demand() {
        return seventeen_proj_demand;
    }

    public String getSeventeen_benefit_funds() {
        return seventeen_benefit_funds;
    }

    public String getSeventeen_last_time() {
        return seventeen_last_time;
    }

    public String getEighteen_proj_demand() {
        return eighteen_proj_demand;
    }

    public String getEighteen_benefit_funds() {
        return eighteen_benefit_funds;
    }

    public String getEighteen_last_time() {
        return eighteen_last_time;
    }

    public String getNineteen_proj_demand() {
        return nineteen_proj_demand;
    }

    public String getNineteen_benefit_funds() {
        return nineteen_benefit_funds;
    }

    public String getNineteen_last_time() {
        return nineteen_last_time;
    }

    public String getTwenty_proj_demand() {
        return twenty_proj_demand;
    }

    public String getTwenty_benefit_funds() {
        return twenty_benefit_funds;
    }

    public String getTwenty_last_time() {
        return twenty_last_time;
    }
}

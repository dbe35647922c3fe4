/*
 * Holds nine strings about a household's land and living conditions, each with a plain getter and
 * no setter. Nothing here parses or checks a value. A missing key reads as null, and any flag must
 * be compared as a string.
 */
package com.lannora.poverty.relief.bean;

/**
 * Production and living conditions of one household; the yes/no flags come as "1" for yes.
 */
public class PovertyLife {
    String produce_pasture;
    String produce_land;
    String produce_forest_land;
    String life_water;
    String life_water_is_safe;
    String life_electric;
    String is_production_electric;
    String life_house_area;
    String life_wc;

    /**
     * The getters return the raw strings. Callers handle the conversion and the null case.
     */
    public String getProduce_pasture() {
        return produce_pasture;
    }

    public String getProduce_land() {
        return produce_land;
    }

    public String getProduce_forest_land() {
        return produce_forest_land;
    }

    public String getLife_water() {
        return life_water;
    }

    public String getLife_water_is_safe() {
        return life_water_is_safe;
    }

    public String getLife_electric() {
        return life_electric;
    }

    public String getIs_production_electric() {
        return is_production_electric;
    }

    public String getLife_house_area() {
        return life_house_area;
    }

    public String getLife_wc() {
        return life_wc;
    }
}

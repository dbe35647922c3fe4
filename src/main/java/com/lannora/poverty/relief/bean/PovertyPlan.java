/*
 * Holds one plan entry of a household in twelve string fields with getters only. There is an id
 * and three target fields, then a plan value and a done value for each of four years.
 */
package com.lannora.poverty.relief.bean;

import java.io.Serializable;

/**
 * One plan entry of a household; Serializable because PovertyPlanActivity hands it on in a Bundle.
 */
public class PovertyPlan implements Serializable {
    String basic_id;
    String off_quota;
    String bulid_situation;
    String target_val;
    String seventeen_plan;
    String seventeen_done;
    String eighteen_plan;
    String eighteen_done;
    String nineteen_plan;
    String nineteen_done;
    String twenty_plan;
    String twenty_done;

    /**
     * Each getter returns its field as stored, null when unset.
     */
    public String getBasic_id() {
        return basic_id;
    }

    public String getOff_quota() {
        return off_quota;
    }

    public String getBulid_situation() {
        return bulid_situation;
    }

    public String getTarget_val() {
        return target_val;
    }

    public String getSeventeen_plan() {
        return seventeen_plan;
    }

    public String getSeventeen_done() {
        return seventeen_done;
    }

    public String getEighteen_plan() {
        return eighteen_plan;
    }

    public String getEighteen_done() {
        return eighteen_done;
    }

    public String getNineteen_plan() {
        return nineteen_plan;
    }

    public String getNineteen_done() {
        return nineteen_done;
    }

    public String getTwenty_plan() {
        return twenty_plan;
    }

    public String getTwenty_done() {
        return twenty_done;
    }
}

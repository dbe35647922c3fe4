package com.lannora.poverty.relief.bean;

/**
 * One year's result of the help given to a household.
 */
public class PovertyResults {
    String basic_id;
    /**
     * Year and income are text that PovertyResultsActivity prefixes with labels, for example
     * "收入：3000".
     */
    String results_year;
    String results_income;
    String results_content;

    public String getResults_year() {
        return results_year;
    }

    public String getResults_income() {
        return results_income;
    }

    public String getResults_content() {
        return results_content;
    }
}

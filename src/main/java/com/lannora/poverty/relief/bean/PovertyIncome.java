package com.lannora.poverty.relief.bean;

/**
 * Holds one set of income figures as 21 String fields, with a getter and setter per field and a
 * constructor that sets them all. Four amounts come with a matching _source field, as income_wage
 * does with income_wage_source. Values are stored as given, with no parsing, summing or range
 * check, so a figure may be empty, null or non-numeric.
 */
public class PovertyIncome {
    String id;
    /**
     * fname is a plain String here; this class does not tie it to any other record.
     */
    String fname;
    /**
     * income_total_house is not computed from the other fields, so setting a part leaves the total
     * as it was and the two can disagree unless the caller updates both.
     */
    String income_total_house;
    /**
     * Each amount and its _source field are set separately, and nothing keeps a pair consistent;
     * the four pairs are wage, household, transfer and property.
     */
    String income_wage;
    String income_wage_source;
    String income_household;
    String income_household_source;
    String income_transfer;
    String income_transfer_source;
    String income_property;
    String income_property_source;
    /**
     * income_avg_person is stored text as well, not derived from income_total_house or any head
     * count.
     */
    String income_avg_person;
    /**
     * production_expenses and income_production_expend are separate fields, and neither is derived
     * from the other.
     */
    String production_expenses;
    String income_family_planning;
    String income_eco_compensation;
    /**
     * income_production, income_minimum_relief_fund, income_other_transfer, income_five_guarantees
     * and income_endowment_insurance are further stand-alone amounts with no source field.
     */
    String income_production;
    String income_minimum_relief_fund;
    String income_other_transfer;
    String income_five_guarantees;
    String income_production_expend;
    String income_endowment_insurance;

    /**
     * Getters hand back the stored String as is; setters replace it without checks, null included.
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

    public String getIncome_total_house() {
        return income_total_house;
    }

    public void setIncome_total_house(String income_total_house) {
        this.income_total_house = income_total_house;
    }

    public String getIncome_wage() {
        return income_wage;
    }

    public void setIncome_wage(String income_wage) {
        this.income_wage = income_wage;
    }

    public String getIncome_wage_source() {
        return income_wage_source;
    }

    public void setIncome_wage_source(String income_wage_source) {
        this.income_wage_source = income_wage_source;
    }

    public String getIncome_household() {
        return income_household;
    }

    public void setIncome_household(String income_household) {
        this.income_household = income_household;
    }

    public String getIncome_household_source() {
        return income_household_source;
    }

    public void setIncome_household_source(String income_household_source) {
        this.income_household_source = income_household_source;
    }

    public String getIncome_transfer() {
        return income_transfer;
    }

    public void setIncome_transfer(String income_transfer) {
        this.income_transfer = income_transfer;
    }

    public String getIncome_transfer_source() {
        return income_transfer_source;
    }

    public void setIncome_transfer_source(String income_transfer_source) {
        this.income_transfer_source = income_transfer_source;
    }

    public String getIncome_property() {
        return income_property;
    }

    public void setIncome_property(String income_property) {
        this.income_property = income_property;
    }

    public String getIncome_property_source() {
        return income_property_source;
    }

    public void setIncome_property_source(String income_property_source) {
        this.income_property_source = income_property_source;
    }

    public String getIncome_avg_person() {
        return income_avg_person;
    }

    public void setIncome_avg_person(String income_avg_person) {
        this.income_avg_person = income_avg_person;
    }

    public String getProduction_expenses() {
        return production_expenses;
    }

    public void setProduction_expenses(String production_expenses) {
        this.production_expenses = production_expenses;
    }

    public String getIncome_family_planning() {
        return income_family_planning;
    }

    public void setIncome_family_planning(String income_family_planning) {
        this.income_family_planning = income_family_planning;
    }

    public String getIncome_eco_compensation() {
        return income_eco_compensation;
    }

    public void setIncome_eco_compensation(String income_eco_compensation) {
        this.income_eco_compensation = income_eco_compensation;
    }

    public String getIncome_production() {
        return income_production;
    }

    public void setIncome_production(String income_production) {
        this.income_production = income_production;
    }

    public String getIncome_minimum_relief_fund() {
        return income_minimum_relief_fund;
    }

    public void setIncome_minimum_relief_fund(String income_minimum_relief_fund) {
        this.income_minimum_relief_fund = income_minimum_relief_fund;
    }

    public String getIncome_other_transfer() {
        return income_other_transfer;
    }

    public void setIncome_other_transfer(String income_other_transfer) {
        this.income_other_transfer = income_other_transfer;
    }

    public String getIncome_five_guarantees() {
        return income_five_guarantees;
    }

    public void setIncome_five_guarantees(String income_five_guarantees) {
        this.income_five_guarantees = income_five_guarantees;
    }

    public String getIncome_production_expend() {
        return income_production_expend;
    }

    public void setIncome_production_expend(String income_production_expend) {
        this.income_production_expend = income_production_expend;
    }

    public String getIncome_endowment_insurance() {
        return income_endowment_insurance;
    }

    public void setIncome_endowment_insurance(String income_endowment_insurance) {
        this.income_endowment_insurance = income_endowment_insurance;
    }

    /**
     * The only constructor takes all 21 Strings in field order, so Java supplies no no-argument
     * constructor and every value must be passed, null where unknown. Because every parameter has
     * the same type, a swapped pair still compiles: passing income_wage_source's text in
     * income_wage's slot stores it as the wage.
     */
    public PovertyIncome(String id, String fname, String income_total_house, String income_wage, String income_wage_source,
                         String income_household, String income_household_source, String income_transfer, String income_transfer_source, String income_property,
                         String income_property_source, String income_avg_person, String production_expenses, String income_family_planning, String income_eco_compensation,
                         String income_production, String income_minimum_relief_fund, String income_other_transfer, String income_five_guarantees, String income_production_expend, String income_endowment_insurance) {
        // Assignments are one to one by name, with nothing trimmed or converted.
        this.id = id;
        this.fname = fname;
        this.income_total_house = income_total_house;
        this.income_wage = income_wage;
        this.income_wage_source = income_wage_source;
        this.income_household = income_household;
        this.income_household_source = income_household_source;
        this.income_transfer = income_transfer;
        this.income_transfer_source = income_transfer_source;
        this.income_property = income_property;
        this.income_property_source = income_property_source;
        this.income_avg_person = income_avg_person;
        this.production_expenses = production_expenses;
        this.income_family_planning = income_family_planning;
        this.income_eco_compensation = income_eco_compensation;
        this.income_production = income_production;
        this.income_minimum_relief_fund = income_minimum_relief_fund;
        this.income_other_transfer = income_other_transfer;
        this.income_five_guarantees = income_five_guarantees;
        this.income_production_expend = income_production_expend;
        this.income_endowment_insurance = income_endowment_insurance;
    }
}

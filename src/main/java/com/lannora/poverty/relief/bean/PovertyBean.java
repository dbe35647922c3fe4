package com.lannora.poverty.relief.bean;

/**
 * One household in a leader's list; fname_status is the code "1" to "5" that PovertyFragment maps to a label.
 */
public class PovertyBean {
    String id;
    String name;
    /**
     * All three stay strings, the status included, so a status code arrives as text such as "3".
     */
    String fname_status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFname_status() {
        return fname_status;
    }
}

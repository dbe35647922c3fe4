package com.lannora.poverty.relief.bean;

/**
 * One call record of Call/call_list.json; call_from and call_type are "1" or another code.
 */
public class CallBean {
    /**
     * Every field, the call length included, stays the string the server sent; nothing here parses
     * it.
     */
    String call_from;
    String call_type;
    String call_time_length;
    String call_time;

    public String getCall_from() {
        return call_from;
    }

    public String getCall_type() {
        return call_type;
    }

    public String getCall_time_length() {
        return call_time_length;
    }

    public String getCall_time() {
        return call_time;
    }
}

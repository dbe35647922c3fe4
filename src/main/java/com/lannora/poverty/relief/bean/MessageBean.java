/*
 * Holds one message's title, time and content as three strings, read through getters only, each
 * null unless set.
 */
package com.lannora.poverty.relief.bean;

/**
 * One pushed message of Message/message_list.json.
 */
public class MessageBean {
    String push_title;
    String push_time;
    String push_content;

    public String getPush_title() {
        return push_title;
    }

    public String getPush_time() {
        return push_time;
    }

    public String getPush_content() {
        return push_content;
    }
}

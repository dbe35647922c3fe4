package com.lannora.poverty.relief.bean;

/**
 * One sign-in record of a leader, as Sign/sign_list.json returns it; sign_imgs holds the photo URLs joined by "##".
 */
public class SignBean {
    String sign_title;
    String sign_time;
    String sign_content;
    /**
     * For example, "a.jpg##b.jpg" holds two photo URLs.
     */
    String sign_imgs;
    String sign_address;
    String sign_type;

    public String getSign_title() {
        return sign_title;
    }

    public String getSign_time() {
        return sign_time;
    }

    public String getSign_content() {
        return sign_content;
    }

    public String getSign_imgs() {
        return sign_imgs;
    }

    public String getSign_address() {
        return sign_address;
    }

    public String getSign_type() {
        return sign_type;
    }
}

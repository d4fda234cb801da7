package com.lanlaro.girldresssuitphotoeditor;

/**
 * Holds an image resource id paired with a short text label.
 */
public class Randy_Rankin_Data {

    // An image resource id and a short text
    public int imageId;
    public String txt;

    Randy_Rankin_Data(int imageId, String txt) {

        this.imageId = imageId;

        this.txt = txt;

    }
}

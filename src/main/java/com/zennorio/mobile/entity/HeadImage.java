/*
 * Holds a head image record: an int id, an image URL string, an image name string and an avatar
 * string array. It offers an empty constructor, a constructor taking id and URL, and plain
 * accessors.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class HeadImage implements Serializable {

    private int head_image_id;

    private String image_url;
    private String[] avatar;

    public HeadImage() {
        super();
    }

    /**
     * Sets only the id and URL, so image_name and avatar stay null until their setters run.
     */
    public HeadImage(int head_image_id, String image_url) {
        super();
        this.head_image_id = head_image_id;
        this.image_url = image_url;
    }

    public String[] getAvatar() {
        return avatar;
    }

    public int getHead_image_id() {
        return head_image_id;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setAvatar(String[] avatar) {
        this.avatar = avatar;
    }

    public void setHead_image_id(int head_image_id) {
        this.head_image_id = head_image_id;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Declared after the methods, but a Java field is visible to every method in its class
     * whatever its position, so getImage_name and setImage_name above use it normally.
     */
    private String image_name;

}

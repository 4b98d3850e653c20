/*
 * Groups the picture data attached to a game detail: six string arrays, a single pic_file string
 * and an int pic_type. Every accessor stores or returns its field by reference with no checks, and
 * arrays that were never set stay null.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

/**
 * Declares no toString, so when GameDetailEntity.toString prints its pics list, each element shows
 * in Object's default class-name-and-hash form.
 */
public class GameDetailPicEntity implements Serializable {
    private String[] gamecovers;
    private String[] thumbnail;
    private String pic_file;
    /**
     * Reads 0 until setPic_type runs, because the field has no initialiser.
     */
    private int pic_type;
    private String[] controlcpic;
    private String[] screenshot;
    private String[] video;
    private String[] mastermap;

    public String[] getControlcpic() {
        return controlcpic;
    }

    public String[] getGamecovers() {
        return gamecovers;
    }

    public String[] getMastermap() {
        return mastermap;
    }

    public String getPic_file() {
        return pic_file;
    }

    public int getPic_type() {
        return pic_type;
    }

    public String[] getScreenshot() {
        return screenshot;
    }

    public String[] getThumbnail() {
        return thumbnail;
    }

    public String[] getVideo() {
        return video;
    }

    public void setControlcpic(String[] controlcpic) {
        this.controlcpic = controlcpic;
    }

    public void setGamecovers(String[] gamecovers) {
        this.gamecovers = gamecovers;
    }

    public void setMastermap(String[] mastermap) {
        this.mastermap = mastermap;
    }

    public void setPic_file(String pic_file) {
        this.pic_file = pic_file;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    public void setScreenshot(String[] screenshot) {
        this.screenshot = screenshot;
    }

    public void setThumbnail(String[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideo(String[] video) {
        this.video = video;
    }

}

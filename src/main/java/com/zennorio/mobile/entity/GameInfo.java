/*
 * Holds a game record whose autoId is marked with afinal's SQLite @Id annotation, kept alongside a
 * separate string id. Fields are read and set one at a time with no checks. Type starts at 1, and
 * level and save_enabled start at 0, unless a setter changes them. Here status and category are
 * strings, unlike the int fields of the same names in the other game classes.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

public class GameInfo implements Serializable {
    @Id
    private int autoId;
    /**
     * A separate text identifier that no code here ties to autoId.
     */
    private String id;
    private String name;
    private String status;
    private int def_video_width;
    private int def_video_height;
    private int low_bitrate;
    private int mid_bitrate;
    private int high_bitrate;
    private int max_player;
    private int coin;
    private String uploader;
    private String category;
    /**
     * Starts at 1, so an object that never calls setType reports 1 rather than Java's default 0.
     * The capitalised name is reached through getType and setType.
     */
    private int Type = 1;
    /**
     * level and save_enabled below are set to 0 explicitly, matching the int default.
     */
    private int level = 0;
    private int save_enabled = 0;

    public int getAutoId() {
        return autoId;
    }

    public String getCategory() {
        return category;
    }

    public int getCoin() {
        return coin;
    }

    public int getDef_video_height() {
        return def_video_height;
    }

    public int getDef_video_width() {
        return def_video_width;
    }

    public int getHigh_bitrate() {
        return high_bitrate;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getLow_bitrate() {
        return low_bitrate;
    }

    public int getMax_player() {
        return max_player;
    }

    public int getMid_bitrate() {
        return mid_bitrate;
    }

    public String getName() {
        return name;
    }

    public int getSave_enabled() {
        return save_enabled;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return Type;
    }

    public String getUploader() {
        return uploader;
    }

    /**
     * A second reader of autoId beside getAutoId. Both return the same field, so the two spellings
     * always agree.
     */
    public int getautoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDef_video_height(int def_video_height) {
        this.def_video_height = def_video_height;
    }

    public void setDef_video_width(int def_video_width) {
        this.def_video_width = def_video_width;
    }

    public void setHigh_bitrate(int high_bitrate) {
        this.high_bitrate = high_bitrate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLow_bitrate(int low_bitrate) {
        this.low_bitrate = low_bitrate;
    }

    public void setMax_player(int max_player) {
        this.max_player = max_player;
    }

    public void setMid_bitrate(int mid_bitrate) {
        this.mid_bitrate = mid_bitrate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSave_enabled(int save_enabled) {
        this.save_enabled = save_enabled;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    /**
     * Writes the same autoId field as setAutoId, so whichever of the two runs last decides the
     * value.
     */
    public void setautoId(int autoId) {
        this.autoId = autoId;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields, with autoId first.
        return "GameInfo [autoId=" + autoId + ", id=" + id + ", name=" + name
                + ", status=" + status + ", def_video_width="
                + def_video_width + ", def_video_height=" + def_video_height
                + ", low_bitrate=" + low_bitrate + ", mid_bitrate="
                + mid_bitrate + ", high_bitrate=" + high_bitrate
                + ", max_player=" + max_player + ", coin=" + coin
                + ", uploader=" + uploader + ", category=" + category
                + ", Type=" + Type + ", level=" + level + ", save_enabled="
                + save_enabled + "]";
    }

}

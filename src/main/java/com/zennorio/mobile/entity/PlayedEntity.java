/*
 * Holds one played-game entry: the game's ids, names, picture strings, coin and player settings, a
 * long trial_time and two separate end times. Every accessor reads or replaces a single field with
 * no validation, so none depends on another and any call order works. Many of its fields overlap
 * GameEntity, but here trial_time is a long.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class PlayedEntity implements Serializable {


    private int game_id;
    private String game_name;
    private int coin;
    private int max_player;
    private int status;
    private int level;
    private int save_enabled;
    private String title_pic;
    private int controller;
    private long trial_time;
    /**
     * last_end_time and end_time further down are two separate long fields. No code here copies
     * one into the other, so a caller updating one must decide whether the other changes too.
     */
    private long last_end_time;
    private int category;

    private String pic_file;
    private String game_name_en;
    private String game_name_py;
    private String pic_1;
    private String score;
    private long end_time;

    public int getCategory() {
        return category;
    }

    public int getCoin() {
        return coin;
    }

    public int getController() {
        return controller;
    }

    /**
     * Reads 0 until setEnd_time runs, because the field has no initialiser.
     */
    public long getEnd_time() {
        return end_time;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_name_en() {
        return game_name_en;
    }

    public String getGame_name_py() {
        return game_name_py;
    }

    public long getLast_end_time() {
        return last_end_time;
    }

    public int getLevel() {
        return level;
    }

    public int getMax_player() {
        return max_player;
    }

    public String getPic_1() {
        return pic_1;
    }

    public String getPic_file() {
        return pic_file;
    }

    public int getSave_enabled() {
        return save_enabled;
    }

    public String getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    /**
     * Returns a long, so assigning it to GameEntity's int trial_time needs a narrowing cast.
     */
    public long getTrial_time() {
        return trial_time;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setController(int controller) {
        this.controller = controller;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_name_en(String game_name_en) {
        this.game_name_en = game_name_en;
    }

    public void setGame_name_py(String game_name_py) {
        this.game_name_py = game_name_py;
    }

    public void setLast_end_time(long last_end_time) {
        this.last_end_time = last_end_time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMax_player(int max_player) {
        this.max_player = max_player;
    }

    public void setPic_1(String pic_1) {
        this.pic_1 = pic_1;
    }

    public void setPic_file(String pic_file) {
        this.pic_file = pic_file;
    }

    public void setSave_enabled(int save_enabled) {
        this.save_enabled = save_enabled;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public void setTrial_time(long trial_time) {
        this.trial_time = trial_time;
    }

    @Override
    public String toString() {
        // Prints only the first twelve fields and leaves out pic_file, game_name_en, game_name_py,
        // pic_1, score and end_time. As a result, the text shows last_end_time but never end_time.
        return "PlayedEntity [game_id=" + game_id + ", game_name=" + game_name
                + ", coin=" + coin + ", max_player=" + max_player + ", status="
                + status + ", level=" + level + ", save_enabled="
                + save_enabled + ", title_pic=" + title_pic + ", controller="
                + controller + ", trial_time=" + trial_time
                + ", last_end_time=" + last_end_time + ", category=" + category
                + "]";
    }

}

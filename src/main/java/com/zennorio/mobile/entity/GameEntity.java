/*
 * Holds a game summary as mutable fields: ids, the name in three forms, coin and player settings,
 * picture strings, a nested ChargePointsEntity and an int tag array. Every accessor reads or
 * replaces one field with no validation and no derived values. The fields are therefore
 * independent and can be set in any order. References such as chargepoints and tag are stored and
 * returned as given, without copying.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;
import java.util.Arrays;

public class GameEntity implements Serializable {
    private int game_id;
    /**
     * category and catid further down are two separate int fields, and nothing here keeps them
     * equal or links them.
     */
    private int category;
    private String game_name;
    private int coin;
    private int max_player;
    private int status;
    private int level;
    private int save_enabled;
    private String title_pic;
    private int controller;
    /**
     * Stored as int here, while GameDetailEntity and PlayedEntity keep trial_time as long. Moving
     * a value from those classes into setTrial_time needs an explicit cast, which keeps only the
     * low 32 bits of the long.
     */
    private int trial_time;
    /**
     * Explicit 0, the same as Java's default, so an unset deadline reads 0.
     */
    private long deadline_time = 0;
    private String score;
    private String gameTop;
    private String game_name_py;
    private int catid;
    private String game_name_en;
    private String pic_file;
    /**
     * Stays null until setChargepoints runs. Because the class is Serializable, the object placed
     * here must itself be serializable for serialization to succeed.
     */
    private ChargePointsEntity chargepoints;
    /**
     * int[] here, unlike the String[] tag in GameDetailEntity.
     */
    private int[] tag;
    private String pic_1;

    public int getCategory() {
        return category;
    }

    public int getCatid() {
        return catid;
    }

    public ChargePointsEntity getChargepoints() {
        return chargepoints;
    }

    public int getCoin() {
        return coin;
    }

    public int getController() {
        return controller;
    }

    public long getDeadline_time() {
        return deadline_time;
    }

    public String getGameTop() {
        return gameTop;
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

    /**
     * Hands out the stored array itself, so writes through the returned reference change this
     * entity.
     */
    public int[] getTag() {
        return tag;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public int getTrial_time() {
        return trial_time;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public void setChargepoints(ChargePointsEntity chargepoints) {
        this.chargepoints = chargepoints;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setController(int controller) {
        this.controller = controller;
    }

    public void setDeadline_time(long deadline_time) {
        this.deadline_time = deadline_time;
    }

    public void setGameTop(String gameTop) {
        this.gameTop = gameTop;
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

    public void setTag(int[] tag) {
        this.tag = tag;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public void setTrial_time(int trial_time) {
        this.trial_time = trial_time;
    }

    @Override
    public String toString() {
        // Covers all twenty-one fields. tag goes through Arrays.toString, so an array {3, 7}
        // prints as [3, 7] and a null array as null, rather than as an identity hash. chargepoints
        // prints through its own toString, or as null when unset.
        return "GameEntity [game_id=" + game_id + ", category=" + category
                + ", game_name=" + game_name + ", coin=" + coin
                + ", max_player=" + max_player + ", status=" + status
                + ", level=" + level + ", save_enabled=" + save_enabled
                + ", title_pic=" + title_pic + ", controller=" + controller
                + ", trial_time=" + trial_time + ", deadline_time="
                + deadline_time + ", score=" + score + ", gameTop=" + gameTop
                + ", game_name_py=" + game_name_py + ", catid=" + catid
                + ", game_name_en=" + game_name_en + ", pic_file=" + pic_file
                + ", tag=" + Arrays.toString(tag) + ", pic_1=" + pic_1
                + ", chargepoints=" + chargepoints + "]";
    }
}

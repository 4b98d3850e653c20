/*
 * Holds one game's detail record as plain mutable state. It carries numeric settings such as coin,
 * player limit, three bitrates and default video size, along with text fields, nested picture,
 * category and detail objects, and a tag array. Each getter returns its field as stored and each
 * setter replaces it without checks, so no call order is needed. Unset references stay null and
 * unset numbers stay 0. Lists and arrays are handed out by reference, so changes a caller makes to
 * them show up in this object. It is Serializable, so every nested object it holds must be
 * serializable too for the whole record to serialize.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;
import java.util.List;

public class GameDetailEntity implements Serializable {
    private int game_id;
    private String game_name;
    private int coin;
    private int max_player;
    private int status;
    private int level;
    private int save_enabled;
    private String title_pic;
    private int def_video_width;
    private int def_video_height;
    /**
     * Three separate bitrate values that nothing here orders or relates. The order low <= mid <=
     * high holds only if whoever calls the setters keeps it.
     */
    private int low_bitrate;
    private int mid_bitrate;
    private int high_bitrate;
    private String uploader;
    private int category;
    private int controller;
    /**
     * Kept apart from left_trial_time further down, and neither setter derives one from the other.
     * A caller that changes one must update the other itself.
     */
    private long trial_time;
    private String desc;
    private String control_pic;
    /**
     * The list here and the single pic field below share the GameDetailPicEntity type but are
     * independent fields, so setting one leaves the other unchanged.
     */
    private List<GameDetailPicEntity> pics;
    private List<CategoryEntity> cats;
    private GameDetailPicEntity pic;
    private long left_trial_time;
    /**
     * pic_2 and pic_3 are plain strings, unrelated to the pic object above.
     */
    private String pic_2;
    private String pic_3;
    private String score;
    private String content;
    private DetailEntity detail;
    /**
     * Initialised to 0 explicitly, which is also Java's default for int, so an object built
     * without setGamepack_id reads 0. deadline_time below behaves the same way for long.
     */
    private int gamepack_id = 0;
    /**
     * Typed String[] here, while GameEntity keeps tag as int[], so copying tags between the two
     * classes needs a conversion.
     */
    private String[] tag;
    private long deadline_time = 0;

    public int getCategory() {
        return category;
    }

    public List<CategoryEntity> getCats() {
        return cats;
    }

    public int getCoin() {
        return coin;
    }

    public String getContent() {
        return content;
    }

    public String getControl_pic() {
        return control_pic;
    }

    public int getController() {
        return controller;
    }

    public long getDeadline_time() {
        return deadline_time;
    }

    public int getDef_video_height() {
        return def_video_height;
    }

    public int getDef_video_width() {
        return def_video_width;
    }

    public String getDesc() {
        return desc;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getGamepack_id() {
        return gamepack_id;
    }

    public int getHigh_bitrate() {
        return high_bitrate;
    }

    public long getLeft_trial_time() {
        return left_trial_time;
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

    public GameDetailPicEntity getPic() {
        return pic;
    }

    public String getPic_2() {
        return pic_2;
    }

    public String getPic_3() {
        return pic_3;
    }

    /**
     * Returns the stored list itself, or null if setPics was never called, so callers should check
     * before iterating.
     */
    public List<GameDetailPicEntity> getPics() {
        return pics;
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
     * Returns the array held by this object, not a copy, so writing into it changes the entity's
     * tags.
     */
    public String[] getTag() {
        return tag;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public long getTrial_time() {
        return trial_time;
    }

    public String getUploader() {
        return uploader;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCats(List<CategoryEntity> cats) {
        this.cats = cats;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setControl_pic(String control_pic) {
        this.control_pic = control_pic;
    }

    public void setController(int controller) {
        this.controller = controller;
    }

    public void setDeadline_time(long deadline_time) {
        this.deadline_time = deadline_time;
    }

    public void setDef_video_height(int def_video_height) {
        this.def_video_height = def_video_height;
    }

    public void setDef_video_width(int def_video_width) {
        this.def_video_width = def_video_width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGamepack_id(int gamepack_id) {
        this.gamepack_id = gamepack_id;
    }

    public void setHigh_bitrate(int high_bitrate) {
        this.high_bitrate = high_bitrate;
    }

    public void setLeft_trial_time(long left_trial_time) {
        this.left_trial_time = left_trial_time;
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

    public void setPic(GameDetailPicEntity pic) {
        this.pic = pic;
    }

    public void setPic_2(String pic_2) {
        this.pic_2 = pic_2;
    }

    public void setPic_3(String pic_3) {
        this.pic_3 = pic_3;
    }

    public void setPics(List<GameDetailPicEntity> pics) {
        this.pics = pics;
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

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public void setTrial_time(long trial_time) {
        this.trial_time = trial_time;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out pic, pic_2, pic_3, score, content, detail and tag, so
        // those never appear in text built from it. The pics and cats lists print through
        // List.toString, which calls each element's own toString, and a null list prints as null.
        return "GameDetailEntity [game_id=" + game_id + ", game_name="
                + game_name + ", coin=" + coin + ", max_player=" + max_player
                + ", status=" + status + ", level=" + level + ", save_enabled="
                + save_enabled + ", title_pic=" + title_pic
                + ", def_video_width=" + def_video_width + ", def_video_height="
                + def_video_height + ", low_bitrate=" + low_bitrate
                + ", mid_bitrate=" + mid_bitrate + ", high_bitrate="
                + high_bitrate + ", uploader=" + uploader + ", category="
                + category + ", controller=" + controller + ", trial_time="
                + trial_time + ", desc=" + desc + ", control_pic="
                + control_pic + ", pics=" + pics + ", cats=" + cats + ", left_trial_time="
                + left_trial_time + ", gamepack_id=" + gamepack_id
                + ", deadline_time=" + deadline_time + "]";
    }

}

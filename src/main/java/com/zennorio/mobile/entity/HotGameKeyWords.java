/*
 * Pairs a game name with a py string in a small mutable holder, and toString prints both values.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class HotGameKeyWords implements Serializable {

    private String py;
    private String gamename;

    public String getGamename() {
        return gamename;
    }

    public String getPy() {
        return py;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setPy(String py) {
        this.py = py;
    }

    @Override
    public String toString() {
        return "HotGameKeyWords [py=" + py + ", gamename=" + gamename + "]";
    }

}

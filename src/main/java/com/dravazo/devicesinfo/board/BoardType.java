/*
 * Names the board kinds passed to BoardInfoFactory.getBoardInfo.
 */
package com.dravazo.devicesinfo.board;

public enum BoardType {
    RTK, YUNG, GENERIC
}

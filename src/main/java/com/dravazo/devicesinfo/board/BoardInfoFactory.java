package com.dravazo.devicesinfo.board;

public class BoardInfoFactory {
    private static final BoardInfoFactory instance = new BoardInfoFactory();

    public static BoardInfoFactory getInstance() {
        return instance;
    }

    /**
     * Every board type reads its fallback values the same way.
     */
    public BoardInfo getBoardInfo(BoardType type) {
        return BoardInfo.DEFAULT;
    }
}

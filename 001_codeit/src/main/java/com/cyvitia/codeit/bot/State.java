/*
 * Board view relative to our tank; getCell gives one of these codes, NAW when off the board.
 */
package com.cyvitia.codeit.bot;

public interface State {

    int EMPTY = 0;
    int WALL = 1;
    int ENEMY = 2;
    int ME = 3;
    int NAW = 4;

    boolean isOnLine();

    int getDeltaX();

    int getDeltaY();

    boolean[] getTransforms();

    int getCell(int dx, int dy);
}

/*
 * Builds each turn's view from the raw grid: it finds both tanks, records their offset, then
 * mirrors and may transpose the tank positions so the enemy sits at greater or equal x and y and
 * the larger gap runs along y. getCell undoes those steps to read the real grid, and getTransforms
 * hands the same flags to strategies so their moves are undone the same way.
 */
package com.cyvitia.codeit.bot;

import java.awt.Point;
import java.util.ArrayList;

public class StateImpl implements State {

    Character myId;

    int rows;
    int columns;
    ArrayList<ArrayList<Character>> grid;

    Point myTank;
    Point enemyTank;
    Point target;

    boolean invertX = false; // x
    boolean invertY = false; // y
    boolean transpose = false; //xy

    public StateImpl(ArrayList<ArrayList<Character>> grid, Character myId) {

        this.grid = grid;
        this.myId = myId;
        rows = grid.size();
        columns = grid.get(0).size();
        myTank = findMyTank(grid);
        enemyTank = findEnemyTank(grid);
        // target is a new Point made before the flips below, so it keeps the raw offset from our
        // tank to the enemy.
        target = getTarget(myTank, enemyTank);

        if (enemyTank == null) {
            return;
        }

        // Example: with 10 columns, our x 7 and enemy x 3, both are mirrored to 2 and 6, putting
        // the enemy to the right.
        if (enemyTank.x < myTank.x) {
            invertX = true;
            myTank.x = columns - myTank.x - 1;
            enemyTank.x = columns - enemyTank.x - 1;
        }
        if (enemyTank.y < myTank.y) {
            invertY = true;
            myTank.y = rows - myTank.y - 1;
            enemyTank.y = rows - enemyTank.y - 1;
        }
        // Transposing when the horizontal gap is larger leaves the longer distance along y.
        if (Math.abs(enemyTank.x - myTank.x) > Math.abs(enemyTank.y - myTank.y)) {
            int tm = enemyTank.x;
            enemyTank.x = enemyTank.y;
            enemyTank.y = tm;
            tm = myTank.x;
            myTank.x = myTank.y;
            myTank.y = tm;
            transpose = true;
        }
    }

    @Override
    public boolean isOnLine() {
        if (target == null) {
            return false;
        }

        // Tolerance delta is 1 with probability 0.8, 2 with 0.05, 3 with 0.1 and 4 with 0.05.
        // Example: an offset of (5, -2) counts as in line only when delta is 2 or more, about one
        // time in five.
        double random = Math.random();
        int delta;
        if (random < 0.8) {
            delta = 1;
        } else if (random < 0.85) {
            delta = 2;
        } else if (random < 0.95) {
            delta = 3;
        } else {
            delta = 4;
        }

        return Math.abs(target.x) <= delta || Math.abs(target.y) <= delta;
    }

    @Override
    public int getDeltaX() {
        return 0;
    }

    @Override
    public int getDeltaY() {
        return 0;
    }

    @Override
    public boolean[] getTransforms() {
        return new boolean[]{invertX, invertY, transpose};
    }

    @Override
    public int getCell(int dx, int dy) {
        // Offsets are added in the normalized frame, then the transpose is undone before the
        // mirrors, the reverse of the constructor's order.
        int x = myTank.x + dx;
        int y = myTank.y + dy;

        if (transpose) {
            int tmp = x;
            x = y;
            y = tmp;
        }
        if (invertX) {
            x = columns - x - 1;
        }
        if (invertY) {
            y = rows - y - 1;
        }

        if (x < 0 || x >= columns) {
            return State.NAW;
        }
        if (y < 0 || y >= rows) {
            return State.NAW;
        }
        Character c = grid.get(y).get(x);
        if (c.equals(myId)) {
            return State.ME;

        }
        // Space and '*' count as empty and '#' as a wall; any other character is an enemy.
        if (c.equals(' ') || c.equals('*')) {
            return State.EMPTY;
        }
        if (c.equals('#')) {
            return State.WALL;
        }
        return State.ENEMY;
    }

    private Point findMyTank(ArrayList<ArrayList<Character>> grid) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                Character c = grid.get(i).get(j);
                if (c.equals(myId)) {
                    return new Point(j + 1, i + 1);
                }
            }
        }
        // Also reached when myId is null, since no grid cell equals null.
        throw new IllegalStateException("my tank not found");
    }

    private Point findEnemyTank(ArrayList<ArrayList<Character>> grid) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                Character c = grid.get(i).get(j);
                if (!c.equals(' ') && !c.equals('#') && !c.equals('*') && !c.equals(myId)) {
                    return new Point(j + 1, i + 1);
                }
            }
        }
        return null;
    }

    private Point getTarget(Point myTank, Point enemyTank) {
        if (enemyTank == null) {
            return null;
        }
        return new Point(enemyTank.x - myTank.x, enemyTank.y - myTank.y);
    }
}

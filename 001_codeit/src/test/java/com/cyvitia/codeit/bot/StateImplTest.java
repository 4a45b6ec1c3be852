/*
 * Checks how StateImpl picks a frame from where tank 'A' sees the enemy, and how getCell reads
 * cells relative to A's centre through that frame. It returns NAW past the grid edge.
 */
package com.cyvitia.codeit.bot;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class StateImplTest {
    /**
     * Turns each string into one row of characters, so the outer list is indexed by row;
     * TankBotTest imports this helper.
     */
    static ArrayList<ArrayList<Character>> grid(String... rows) {
        return Arrays.stream(rows).map(r -> r.chars().mapToObj(c -> (char) c).collect(Collectors.toCollection(ArrayList::new)))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    @Test
    void mirrorsWhenTheEnemyIsLeftAndAboveAndReadsTheRawGridBack() {
        State state = new StateImpl(grid(
                "#########",
                "#BBB    #",
                "#BBB    #",
                "#BBB    #",
                "#   AAA #",
                "#   AAA #",
                "#   AAA #",
                "#########"), 'A');
        assertArrayEquals(new boolean[]{true, true, false}, state.getTransforms());
        assertEquals(State.ME, state.getCell(0, 0));
        assertEquals(State.ENEMY, state.getCell(3, 3));
        // A's centre is row 5, column 5. With both mirrors on, the first argument runs along the
        // text row in reverse: -2 reads column 7, a space; -3 reads the wall at column 8; -4 lies
        // past the grid.
        assertEquals(State.EMPTY, state.getCell(-2, 0));
        assertEquals(State.WALL, state.getCell(-3, 0));
        assertEquals(State.NAW, state.getCell(-4, 0));
    }

    @Test
    void transposesWhenTheHorizontalGapIsLarger() {
        State state = new StateImpl(grid(
                "###########",
                "#AAA      #",
                "#AAA   BBB#",
                "#AAA   BBB#",
                "#      BBB#",
                "###########"), 'A');
        // A centres at (2,2) and B at (3,8), which is 6 columns apart but 1 row. Transposed, (1,6)
        // is the enemy centre, (0,-2) reaches the wall at column 0, and (-3,0) lies above row 0.
        assertArrayEquals(new boolean[]{false, false, true}, state.getTransforms());
        assertEquals(State.ENEMY, state.getCell(1, 6));
        assertEquals(State.WALL, state.getCell(0, -2));
        assertEquals(State.NAW, state.getCell(-3, 0));
    }
}

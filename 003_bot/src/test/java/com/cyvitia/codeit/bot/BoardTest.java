/*
 * Checks how Board reads a frame: finding this tank and a fully visible enemy by the centres of
 * their 3x3 blocks, telling bullet direction from the previous frame, and computing PathFinder.bfs
 * step counts.
 */
package com.cyvitia.codeit.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class BoardTest {
	static ArrayList<ArrayList<Character>> grid(String... rows) {
		return Arrays.stream(rows).map(r -> r.chars().mapToObj(c -> (char) c).collect(Collectors.toCollection(ArrayList::new)))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	static Board board(String... rows) {
		return new Board(grid(rows), Set.of());
	}

	@Test
	void findMeTakesAFullBlockBeforeAnyOtherTank() {
		Board b = board(
				"###########",
				"#BBB  AAA #",
				"#BBB  AAA #",
				"#BBB  AAA #",
				"###########");
		assertEquals(new Position(2, 7), b.findMe('A', null));
	}

	@Test
	void findMeFindsAPartlyCoveredTankElseKeepsThePreviousPosition() {
		Board b = board(
				"#######",
				"#A*A  #",
				"#AAA  #",
				"#AAA  #",
				"#######");
		// The '*' at (1,2) covers part of A, yet its centre (2,2) is still found. On a board with
		// no A, the given previous position comes back.
		assertEquals(new Position(2, 2), b.findMe('A', null));
		Position prev = new Position(2, 4);
		assertEquals(prev, board("#######", "#     #", "#     #", "#     #", "#######").findMe('A', prev));
	}

	@Test
	void findEnemyGivesTheCentreOfTheFirstFullyVisibleOtherTank() {
		Board b = board(
				"##############",
				"#AAA B*B CCC #",
				"#AAA BBB CCC #",
				"#AAA BBB CCC #",
				"##############");
		// B is partly hidden by the '*' at (1,6), so C's centre (2,10) is the answer.
		assertEquals(new Position(2, 10), b.findEnemy('A'));
	}

	@Test
	void aBulletFliesAwayFromWhereItStoodInThePreviousFrame() {
		Board b = new Board(grid(
				"########",
				"#*    *#",
				"########"), Set.of(new Position(1, 3)));
		// (1,1) lies BULLET_SPEED cells left of the earlier (1,3), so it flies LEFT. (1,6) is
		// three cells away and is expected to be dropped.
		assertEquals(1, b.getBullets().size());
		assertEquals(new Position(1, 1), b.getBullets().get(0).p);
		assertEquals(Direction.LEFT, b.getBullets().get(0).dir);
	}

	@Test
	void bfsCountsTheStepsAroundAWallAndLeavesUnreachableCellsNotVisited() {
		Board b = board(
				"#########",
				"#       #",
				"#       #",
				"#       #",
				"#####   #",
				"#       #",
				"#       #",
				"#       #",
				"#########");
		int[][] d = PathFinder.bfs(b, new Position(2, 2));
		// The block can pass row 4 only when centred on column 6. So (2,2) to (2,6), down to (6,6)
		// and back to (6,2) takes 4+4+4 = 12 steps, where a single cell would need 10.
		assertEquals(12, d[6][2]);
		assertEquals(PathFinder.NOT_VISITED, d[4][2]);
	}
}

/*
 * Computes breadth-first step counts from each tank center position to a target.
 */
package com.cyvitia.codeit.bot;

import java.util.ArrayDeque;
import java.util.Queue;

public class PathFinder {
	public static final int NOT_VISITED = 100500;

	/**
	 * Searches outward from target and marks a cell when it is queued, so each cell is visited
	 * once. Cells that fail tankInside or canFit, or that are cut off, keep NOT_VISITED.
	 */
	public static int[][] bfs(Board board, Position target) {
		Queue<Position> q = new ArrayDeque<>();
		int[][] d = new int[board.height()][board.width()];
		for (int i = 0; i < d.length; ++i) {
			for (int j = 0; j < d[i].length; ++j) {
				d[i][j] = NOT_VISITED;
			}
		}
		q.add(target);
		d[target.row][target.col] = 0;
		while (!q.isEmpty()) {
			Position cur = q.remove();
			int curDist = d[cur.row][cur.col];
			for (Direction dir: Direction.dirs) {
				Position to = cur.add(dir);
				if (to.tankInside(board) && d[to.row][to.col] == NOT_VISITED && board.canFit(to)) {
					q.add(to);
					d[to.row][to.col] = curDist + 1;
				}
			}
		}
		return d;
	}
}

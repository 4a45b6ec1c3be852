package com.cyvitia.codeit.bot;

/**
 * The four ways a tank faces and moves; rows grow downward, columns rightward.
 */
public enum Direction implements Move {
	LEFT(0, -1), UP(-1, 0), RIGHT(0, 1), DOWN(1, 0);

	/**
	 * All four, in the order the bot tries them.
	 */
	public static final Direction[] dirs = values();

	private final int dRow;
	private final int dCol;

	Direction(int dRow, int dCol) {
		this.dRow = dRow;
		this.dCol = dCol;
	}

	@Override
	public int getDRow() {
		return dRow;
	}

	@Override
	public int getDCol() {
		return dCol;
	}

	public Direction opposite() {
		return dirs[(ordinal() + 2) % dirs.length];
	}
}

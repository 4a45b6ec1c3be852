package com.cyvitia.codeit.bot;

/**
 * A cell of the board; for a tank, the centre of its 3x3 block.
 */
public class Position {
	/**
	 * Cells a bullet flies in one tick.
	 */
	public static final int BULLET_SPEED = 2;

	public final int row;
	public final int col;

	public Position(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public Position(Position p) {
		this(p.row, p.col);
	}

	public Position add(Move move) {
		return new Position(row + move.getDRow(), col + move.getDCol());
	}

	/**
	 * Where a bullet standing here and flying dir stands one tick later.
	 */
	public Position addBullet(Direction dir) {
		return new Position(row + dir.getDRow() * BULLET_SPEED, col + dir.getDCol() * BULLET_SPEED);
	}

	public boolean inside(Board board) {
		return row >= 0 && row < board.height() && col >= 0 && col < board.width();
	}

	/**
	 * A tank centred here keeps its whole block on the board.
	 */
	public boolean tankInside(Board board) {
		return row >= 1 && row < board.height() - 1 && col >= 1 && col < board.width() - 1;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Position)) return false;
		Position p = (Position) o;
		return row == p.row && col == p.col;
	}

	@Override
	public int hashCode() {
		return 31 * row + col;
	}

	@Override
	public String toString() {
		return "(" + row + ", " + col + ")";
	}
}

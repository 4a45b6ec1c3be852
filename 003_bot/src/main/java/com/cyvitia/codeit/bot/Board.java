/*
 * Holds one frame of the game grid and answers queries on it by row and column. It treats '#' as a
 * wall, '*' as a bullet and a position as the center of a 3x3 tank body. The constructor pairs the
 * current stars with the previous frame's stars to infer moving bullets, so callers must pass the
 * last frame's star positions.
 */
package com.cyvitia.codeit.bot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Board {
	private final ArrayList<ArrayList<Character>> grid;
	public final List<Bullet> bullets;
	public Board(ArrayList<ArrayList<Character>> grid, Set<Position> prevBulletPositions) {
		super();
		this.grid = grid;
		this.bullets = detectBullets(prevBulletPositions);
	}
	
	// a bullet is one whose position one step back was occupied by a bullet in the previous frame
	private List<Bullet> detectBullets(Set<Position> prevBulletPositions) {
		// A star with several starred neighbors in the last frame yields several bullets, and an
		// empty previous set, as on the first frame, yields none.
		Set<Position> bulletPositions = getBulletPositions();
		List<Bullet> r = new ArrayList<>();
		for (Position p: bulletPositions) {
			for (Direction dir: Direction.dirs) {
				if (prevBulletPositions.contains(p.addBullet(dir))) {
					r.add(new Bullet(p, dir.opposite()));
				}
			}
		}
		return r;
	}
	char get(int i, int j) {
		return grid.get(i).get(j);
	}
	int height() {
		return grid.size();
	}
	int width() {
		return grid.get(0).size();
	}
	/**
	 * The first pass needs all nine cells equal to id, while the second accepts any block free of
	 * spaces and walls, whatever its characters. Both passes stop one cell short of each edge so
	 * the block stays in bounds, and with no match the previous position, possibly null, is
	 * returned.
	 */
	public Position findMe(char id, Position prevMyPosition) {
		for (int row = 1; row < height() - 1; ++row) {
			for (int col = 1; col < width() - 1; ++col) {
				if (tankIsHere(id, row, col, true)) {
					 return new Position(row, col);
				}
			}
		}

		for (int row = 1; row < height() - 1; ++row) {
			for (int col = 1; col < width() - 1; ++col) {
				if (tankIsHere(id, row, col, false)) {
					return new Position(row, col);
				}
			}
		}
		return prevMyPosition;
	}
	/**
	 * Returns the center of the first block, in row-major order, whose nine cells all hold the
	 * same letter or digit other than myId, or null if there is none.
	 */
	public Position findEnemy(char myId) {
		for (int i = 1; i < height() - 1; ++i) {
			for (int j = 1; j < width() - 1; ++j) {
				char ch = get(i, j);
				if (ch != myId && (Character.isDigit(ch) || Character.isAlphabetic(ch))) {
					if (tankIsHere(ch, i, j, true)) {
						return new Position(i, j);
					}
				}
			}
		}
		return null;
	}
	
	private boolean tankIsHere(char id, int row, int col, boolean strict) {
		for (int i = -1; i <= 1; ++i) {
			for (int j = -1; j <= 1; ++j) {
				char ch = get(row+i, col+j);
				if (strict) {
					if (ch != id) return false;
				}
				if (ch == ' ') return false;
				if (ch == '#') return false;
			}
		}
		return true;
	}

	
	public void print() {
		for (int i = 0; i < height(); ++i) {
			for (int j = 0; j < width(); ++j) {
				System.out.print(get(i, j));
			}
			System.out.println();
		}
	}
	public Position getCenter() {
		// For a 21x31 grid this gives (10, 15).
		return new Position(height() / 2, width() / 2);
	}
	/**
	 * Only walls block, and the caller must keep the 3x3 block inside the grid.
	 */
	public boolean canFit(Position to) {
		for (int i = -1; i <= 1; ++i) {
			for (int j = -1; j <= 1; ++j) {
				char ch = get(to.row+i, to.col+j);
				if (ch == '#') return false;
			}
		}
		return true;
	}
	public boolean isWall(Position p) {
		return get(p) == '#';
	}
	private char get(Position p) {
		return get(p.row, p.col);
	}
	public Set<Position> getBulletPositions() {
		Set<Position> r = new HashSet<>();
		for (int i = 0; i < height(); ++i) {
			for (int j = 0; j < width(); ++j) {
				char ch = get(i, j);
				if (ch == '*') {
					r.add(new Position(i, j));
				}
			}
		}
		return r;
	}
	public List<Bullet> getBullets() {
		return bullets;
	}
	
}

/*
 * An immutable bullet: move returns a new one advanced BULLET_SPEED cells through
 * Position.addBullet.
 */
package com.cyvitia.codeit.bot;

public class Bullet {
	public final Position p;
	public final Direction dir;

	public Bullet(Position p, Direction dir) {
		this.p = p;
		this.dir = dir;
	}

	/**
	 * The bullet one tick later.
	 */
	public Bullet move() {
		return new Bullet(p.addBullet(dir), dir);
	}

	@Override
	public String toString() {
		return p + " " + dir;
	}
}

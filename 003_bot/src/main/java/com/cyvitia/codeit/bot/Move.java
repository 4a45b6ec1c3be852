/*
 * A one-step row and column displacement; STOP moves nowhere.
 */
package com.cyvitia.codeit.bot;

public interface Move {
	int getDRow();
	int getDCol();
	Move STOP = new Move() {
		
		@Override
		public int getDRow() {
			return 0;
		}
		
		@Override
		public int getDCol() {
			return 0;
		}
	};
}

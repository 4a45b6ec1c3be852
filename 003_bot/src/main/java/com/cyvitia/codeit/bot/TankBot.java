/*
 * Drives one tank through a remote game controller. Each update call rebuilds a Board from the new
 * grid, finds the own tank and halts it, then aims, fires and moves toward the enemy or the board
 * center. Last, it replaces the move if simulated bullets would hit. Every heading command also
 * records its direction in curMove, so the bullet simulation tests what was actually ordered, and
 * remote failures are rethrown unchecked.
 */
package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class TankBot implements ServerListener {
    static int cnt = 0;
    private GameController controller;
    private char myId;
    private final int index;
    Position prevMyPosition;
    Position me;
    Board board;
    int round = 0;
    Set<Position> prevBulletPositions = new HashSet<>();
    /**
     * Holds the last heading ordered this round, or STOP after a halt; avoidBullets tests it
     * first.
     */
    Move curMove;
	static Move[] POSSIBLE_MOVES = new Move[]{Direction.LEFT, Direction.UP, Direction.RIGHT, Direction.DOWN, Move.STOP};


    public TankBot(GameController controller) {
        this.controller = controller;
        this.index = cnt++;
    }

    public void setId(Character id) {
        System.out.println("myId=" + id);
        this.myId = id;
    }

    @Override
    public void update(ArrayList<ArrayList<Character>> grid) throws RemoteException {
		System.out.println("pbp before = "+this.prevBulletPositions);
        // Built before prevBulletPositions is overwritten below, because bullet inference needs
        // the previous frame.
        board = new Board(grid, this.prevBulletPositions);
        me = board.findMe(myId, prevMyPosition);
        System.out.println("me = " + me);
        // Halting first means that a round with no movement command leaves the tank still and
        // curMove at STOP.
        stop();
		System.out.println(board.getBullets());

        work();

        prevMyPosition = me;
		prevBulletPositions = board.getBulletPositions();
		System.out.println("pbp after = "+this.prevBulletPositions);
		round++;
    }

	private void stop() {
		try {
			controller.stop(this);
			curMove = Move.STOP;
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	private void work() {

		Position enemy = board.findEnemy(myId);

        if (enemy == null) {
			moveToStupid(board.getCenter());
        } else {
        	tryShoot(enemy);
            moveToEnemy(enemy);
		}
		// Runs last so it can replace whatever move the steps above chose.
		avoidBullets();
	}

	private void avoidBullets() {
		// Keeps the planned move if it survives. Otherwise it takes the first safe option in the
		// order LEFT, UP, RIGHT, DOWN, STOP, and it leaves the plan unchanged when none survive.
		if (canEscapeFrom(me, board, curMove)) return;
		System.out.println("danger!");
		for (Move move: POSSIBLE_MOVES) {
			if (canEscapeFrom(me, board, move)) {
				if (move instanceof Direction) {
					turn((Direction)move);
					go();
				} else {
					stop();
				}
				return;
			}
		}
		System.out.println("hopeless");
	}

	private static boolean canEscapeFrom(Position me, Board board, Move move) {
		return canEscape(me, move, board);
	}


	// simulates the next 100 steps of all bullets while repeating the given move
	private static boolean canEscape(Position me, Move escapeMove, Board board) {
		List<Bullet> bullets = board.getBullets();
		// Collision is checked both before and after the bullets advance, and the tank steps only
		// after that, so a bullet passing through the body within one step still counts. Bullets
		// that leave the board drop out.
		for (int i = 0; i < 100; ++i) {
			if (collides(me, bullets)) {
				return false;
			}
			bullets = moveBullets(bullets, board);
			if (collides(me, bullets)) {
				return false;
			}
			me = tryMove(me, escapeMove, board);
		}
		return true;
	}

	private static boolean collides(Position me, List<Bullet> bullets) {
		// A distance of 1 or less puts the bullet inside the 3x3 body, for example center (5,5)
		// with a bullet at (6,4).
		return bullets.stream().anyMatch(b -> maxDist(me, b.p) <= 1);
	}

	private static Position tryMove(Position me, Move move, Board board) {
		Position to = me.add(move);
		// A blocked or out-of-bounds step leaves the tank in place rather than failing.
		if (!to.tankInside(board)) return me;
		if (!board.canFit(to)) return me;
		return to;
	}
	private static List<Bullet> moveBullets(List<Bullet> bullets, Board board) {
		return bullets.stream().map(Bullet::move).filter(b->b.p.inside(board)).collect(Collectors.toList());
	}

	private void tryShoot(Position enemy) {
		// Every direction with a clear line turns and fires. With several, the last one sets the
		// facing. Turning alone leaves the tank halted, so the planned move stays STOP.
		for (Direction dir: Direction.dirs) {
			if (canConnect(dir, enemy)) {
				turn(dir);
				fire();
			}
		}
		curMove = Move.STOP;
	}

	private void turn(Direction dir) {
		switch (dir) {
			case LEFT: left(); break;
			case UP: up(); break;
			case RIGHT: right(); break;
			case DOWN: down(); break;
		}
	}

	private boolean canConnect(Direction dir, Position enemy) {
        Position bulletPos = new Position(me);
		// The walk starts at the own center and stops at the first wall or edge. With me at (5,5)
		// and the enemy at (5,10), reaching (5,9) without a wall succeeds, since that cell is
		// within distance 1 of the enemy center.
		while (bulletPos.inside(board) && !board.isWall(bulletPos)) {
			if (maxDist(bulletPos, enemy) <= 1) {
				return true;
			}
			bulletPos = bulletPos.add(dir);
		}

        return false;
    }

    private void fire() {
        try {
            controller.fire(this);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    private void moveToEnemy(Position target) {
		// When the centers are within 1, each lies inside the other's body, so the tank heads for
		// the board center instead of pathing.
		if (strongOverlap(me, target)) {
			moveToStupid(board.getCenter());
		} else {
			moveToBFS(target);
		}
    }

    private void moveToBFS(Position enemy) {
        int[][] bfs = PathFinder.bfs(board, enemy);
        // Among the neighbors whose body stays inside the board and clear of the enemy's body,
        // this picks the one with the lowest BFS distance. Unreachable cells score NOT_VISITED,
        // and if no neighbor qualifies, get throws NoSuchElementException.
        Position to = Stream.of(Direction.dirs).map(d->me.add(d))
                .filter(p->p.tankInside(board) && !lightOverlap(p, enemy))
                .min(Comparator.comparing(p->bfs[p.row][p.col])).get();
        moveToStupid(to);
    }

    private boolean strongOverlap(Position me, Position target) {
        return maxDist(me, target) <= 1;
    }
    private boolean lightOverlap(Position me, Position target) {
        // At a center distance of 2 or less, the two 3x3 bodies share at least one cell.
        return maxDist(me, target) <= 2;
    }

	private static int maxDist(Position a, Position b) {
		return Math.max(Math.abs(a.row - b.row), Math.abs(a.col - b.col));
	}

	private void moveToStupid(Position target) {
		int rowDist = Math.abs(me.row - target.row);
		int colDist = Math.abs(me.col - target.col);
		// Moves along the axis with the larger gap, and ties go to columns. From (3,4) to (10,6),
		// the row gap of 7 beats 2, so it goes down. When the tank is already at the target, no
		// command is sent.
		if (rowDist > colDist) {
			if (target.row > me.row) {
				down();
				go();
			} else if (target.row < me.row) {
				up();
				go();
			}
		} else {
			if (target.col > me.col) {
				right();
				go();
			} else if (target.col < me.col) {
				left();
				go();
			}
		}
	}

	private void go() {
		try {
			controller.start(this);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
    }

    private void up() {
        try {
            controller.up(this);
            curMove = Direction.UP;
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    private void down() {
        try {
            controller.down(this);
            curMove = Direction.DOWN;
       } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    private void right() {
        try {
            controller.right(this);
            curMove = Direction.RIGHT;
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    private void left() {
        try {
            controller.left(this);
            curMove = Direction.LEFT;
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public String getName() {
        return "TeddyBears";
    }

    /**
     * Joins the game server: looks up its controller, exports and registers this bot, and takes
     * the tank id it answers.
     */
    public static void main(String[] args) throws Exception {
        GameController controller = (GameController) LocateRegistry.getRegistry(HOST, PORT).lookup(STUB_NAME);
        TankBot bot = new TankBot(controller);
        // Port 0 lets RMI choose any free port, and the export comes before registering so the
        // server gets a reference it can call back.
        UnicastRemoteObject.exportObject(bot, 0);
        bot.setId(controller.register(bot, bot.getName()).getKey());
    }

}

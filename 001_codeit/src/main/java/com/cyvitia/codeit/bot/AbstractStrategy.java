/*
 * Base strategy that turns moves named in a normalized board frame into calls on the remote game
 * controller. Subclasses first copy the frame flags from the current state with apply, then call
 * the direction helpers, which undo the transpose and mirror flips so each command acts on the
 * real board. The same listener goes with every call so the server knows which player is acting.
 */
package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;

public class AbstractStrategy implements Strategy {
    private final ServerListener serverListener;
    private final GameController controller;

    /**
     * Frame flags; with all three false, directions pass through unchanged.
     */
    protected boolean invertX = false;
    protected boolean invertY = false;
    protected boolean transpose = false;

    public AbstractStrategy(ServerListener serverListener, GameController controller) {
        this.serverListener = serverListener;
        this.controller = controller;
    }

    public void step(State state) throws RemoteException {
    }

    protected void start() throws RemoteException {
        controller.start(serverListener);
    }

    protected void stop() throws RemoteException {
        controller.stop(serverListener);
    }

    /**
     * In the plain frame, up stays vertical and invertY flips it to down; when transposed it
     * becomes a horizontal move, left unless invertX flips it to right. The other three direction
     * helpers follow the same pattern.
     */
    protected void up() throws RemoteException {
        if (!transpose) {
            if (invertY) {
                controller.down(serverListener);
            } else {
                controller.up(serverListener);
            }
        } else {
            if (invertX) {
                controller.right(serverListener);
            } else {
                controller.left(serverListener);
            }
        }
    }

    protected void down() throws RemoteException {
        if (!transpose) {
            if (invertY) {
                controller.up(serverListener);
            } else {
                controller.down(serverListener);
            }
        } else {
            if (invertX) {
                controller.left(serverListener);
            } else {
                controller.right(serverListener);
            }
        }
    }

    protected void left() throws RemoteException {
        if (transpose) {
            if (invertY) {
                controller.down(serverListener);
            } else {
                controller.up(serverListener);
            }
        } else {
            if (invertX) {
                controller.right(serverListener);
            } else {
                controller.left(serverListener);
            }
        }
    }

    protected void right() throws RemoteException {
        if (transpose) {
            if (invertY) {
                controller.up(serverListener);
            } else {
                controller.down(serverListener);
            }
        } else {
            if (invertX) {
                controller.left(serverListener);
            } else {
                controller.right(serverListener);
            }
        }
    }

    protected void fire() throws RemoteException {
        controller.fire(serverListener);
    }

    /**
     * True only when all three cells two columns ahead, one row above, level with and one row
     * below the tank, are EMPTY; an off-board cell reads as NAW, so this is false near the edge.
     */
    protected boolean canMoveRight(State state) {
        return state.getCell(2, -1) == State.EMPTY && state.getCell(2, 0) == State.EMPTY && state.getCell(2, 1) == State.EMPTY;
    }

    protected boolean canShootWall(State state) {
        return state.getCell(2, 0) == State.WALL;
    }

    /**
     * Expects at least three entries in the order invertX, invertY, transpose, as
     * StateImpl.getTransforms builds them; a shorter array throws.
     */
    protected final void apply(boolean[] transforms) {
        invertX = transforms[0];
        invertY = transforms[1];
        transpose = transforms[2];
    }
}

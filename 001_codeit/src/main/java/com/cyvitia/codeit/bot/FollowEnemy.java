/*
 * Moves toward the enemy in the normalized frame: after start, it steps right and fires when the
 * way right is open or a wall lies two cells ahead, otherwise it steps back left and fires.
 */
package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;

public class FollowEnemy extends AbstractStrategy {
    public FollowEnemy(ServerListener serverListener, GameController controller) {
        super(serverListener, controller);
    }

    @Override
    public void step(State state) throws RemoteException {
        // Must run before any move so right and left map through this turn's frame.
        super.apply(state.getTransforms());
        System.out.println(transpose);
        System.out.println("Follow enemy");
        start();
        if (canMoveRight(state) || canShootWall(state)) {
            System.out.println("Fucking shoot and move");
            right();
            fire();
        } else {
            System.out.println("Step back");
            left();
            fire();
        }
    }
}

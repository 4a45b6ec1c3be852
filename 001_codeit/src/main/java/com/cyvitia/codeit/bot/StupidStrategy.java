/*
 * Random walker: each turn it starts moving, picks left, right, up or down with equal chance, and
 * fires. It never calls apply, so its moves use the real board directions.
 */
package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;

public class StupidStrategy extends AbstractStrategy {
    private final ServerListener serverListener;

    public StupidStrategy(ServerListener serverListener, GameController gameController) {
        super(serverListener, gameController);
        this.serverListener = serverListener;
    }

    @Override
    public void step(State state) throws RemoteException {
        start();

        // Each quarter of the range from 0 to 1 picks one direction.
        double random = Math.random();
        if (random < 0.25) {
            left();
        } else if (random < 0.5) {
            right();
        } else if (random < 0.75) {
            up();
        } else {
            down();
        }
        fire();
    }
}

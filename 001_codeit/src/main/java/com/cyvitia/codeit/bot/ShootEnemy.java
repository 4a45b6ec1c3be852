/*
 * Each turn it fires, turns down in the normalized frame, then stops with probability 0.8 and
 * otherwise keeps moving.
 */
package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;

public class ShootEnemy extends AbstractStrategy {

    public ShootEnemy(ServerListener serverListener, GameController controller) {
        super(serverListener, controller);
    }

    boolean FUUCK_YOU = false;

    @Override
    public void step(State state) throws RemoteException {
        // Flags are set first so down() maps to the real direction.
        apply(state.getTransforms());
        fire();
        down();
        if (Math.random() < 0.8) {
            stop();
        } else {
            start();
        }
    }
}

/*
 * One bot turn: step reads the state and issues controller commands.
 */
package com.cyvitia.codeit.bot;

import java.rmi.RemoteException;

public interface Strategy {

    void step(State state) throws RemoteException;

}

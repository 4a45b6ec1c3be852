/*
 * A remote callback that receives the game field as nested lists of characters, and holds registry
 * name, host and port constants.
 */
package com.cyvitia.codeit.core.control;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

public interface ServerListener extends Remote {
    String STUB_NAME = "GameController";
    String HOST = "localhost";
    int PORT = 2017;

    void update(ArrayList<ArrayList<Character>> field) throws RemoteException;
}

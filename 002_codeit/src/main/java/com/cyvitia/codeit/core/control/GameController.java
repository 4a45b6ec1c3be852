/*
 * The remote interface a client calls to join a game and steer its tank; every command passes the
 * calling listener.
 */
package com.cyvitia.codeit.core.control;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javafx.util.Pair;

public interface GameController extends Remote {
    /**
     * Returns a pair of characters, which Bot stores as its own id and its base id.
     */
    Pair <Character, Character> register(ServerListener client, String name) throws RemoteException;
    void start (ServerListener client) throws RemoteException;
    void stop (ServerListener client) throws RemoteException;
    void up(ServerListener client) throws RemoteException;
    void down(ServerListener client) throws RemoteException;
    void left(ServerListener client) throws RemoteException;
    void right(ServerListener client) throws RemoteException;
    void fire(ServerListener client) throws RemoteException;
    void putMine(ServerListener client) throws RemoteException;
}

/*
 * Remote commands the bot drives: register joins under a name and answers a Character, and each
 * other call takes the listener to identify the acting player. Every call can fail with
 * RemoteException.
 */
package com.cyvitia.codeit.core.control;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface GameController extends Remote {

    Character register(ServerListener listener, String name) throws RemoteException;

    void start(ServerListener listener) throws RemoteException;

    void stop(ServerListener listener) throws RemoteException;

    void up(ServerListener listener) throws RemoteException;

    void down(ServerListener listener) throws RemoteException;

    void left(ServerListener listener) throws RemoteException;

    void right(ServerListener listener) throws RemoteException;

    void fire(ServerListener listener) throws RemoteException;
}

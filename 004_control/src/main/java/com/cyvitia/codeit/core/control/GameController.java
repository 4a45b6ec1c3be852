/*
 * Declares the remote calls a client makes through Java RMI. Every method takes the caller's
 * ServerListener, itself a remote object, and may fail with RemoteException.
 */
package com.cyvitia.codeit.core.control;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface GameController extends Remote {
    /**
     * Only register takes a nickname beside the listener.
     */
    void register (ServerListener game, String nickname) throws RemoteException;
    void start (ServerListener game) throws RemoteException;
    void stop(ServerListener game) throws RemoteException;
    void up(ServerListener game) throws RemoteException;
    void down (ServerListener game) throws RemoteException;
    void left(ServerListener game) throws RemoteException;
    void right(ServerListener game) throws RemoteException;
    void fire(ServerListener game) throws RemoteException;
}

package com.cyvitia.codeit.core.control;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Remote interface, so a listener can be exported and called back by the server.
 */
public interface ServerListener extends Remote {
    /**
     * Функция, вызываемая после каждого такта игры
     * Параметры
     * @param board - состояние игрового поля в данный момент
     * @throws RemoteException
     */
    void update(ArrayList<ArrayList<Character>> board) throws RemoteException;
}

/*
 * Implements GameController so that registration hands back a fixed pair and every other command
 * is accepted and ignored; no call depends on an earlier one, so they may arrive in any order.
 */
package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;

import javafx.util.Pair;

/**
 * Holds no state; start, stop, movement, fire and putMine calls return without effect.
 */
public class GameControllerImpl implements GameController {

	@Override
	public Pair<Character, Character> register(ServerListener client, String playerName) throws RemoteException {
		// Both characters are the literal 'D' whatever client or playerName is passed; neither
		// argument is read or stored, so null is accepted.
		return new Pair<>('D', 'D');
	}

	@Override
	public void start(ServerListener client) throws RemoteException {
		
	}

	@Override
	public void stop(ServerListener client) throws RemoteException {
		
	}

	@Override
	public void up(ServerListener client) throws RemoteException {
		
	}

	@Override
	public void down(ServerListener client) throws RemoteException {
		
	}

	@Override
	public void left(ServerListener client) throws RemoteException {
		
	}

	@Override
	public void right(ServerListener client) throws RemoteException {
		
	}

	@Override
	public void fire(ServerListener client) throws RemoteException {
		
	}

	@Override
	public void putMine(ServerListener client) throws RemoteException {
		
	}

}

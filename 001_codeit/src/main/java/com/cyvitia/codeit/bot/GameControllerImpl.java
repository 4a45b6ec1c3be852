package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;

/**
 * Holds no state; start, stop, movement and fire calls return without effect.
 */
public class GameControllerImpl implements GameController {

	@Override
	public Character register(ServerListener client, String playerName) throws RemoteException {
		// Every caller gets 'D', whatever the client or player name; no registration is recorded.
		return 'D';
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

}

/*
 * Remote listener that plays one tank: the server calls update with each new grid, and the bot
 * wraps it in a StateImpl and hands it to ShootEnemy when the enemy seems in line, or to
 * FollowEnemy otherwise. main connects, exports the bot and stores the id that update needs to
 * find its own tank.
 */
package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;

public class TankBot implements ServerListener {

    /**
     * Both strategies share this bot as listener and the same controller.
     */
    private final FollowEnemy followEnemy;
    private final ShootEnemy shootEnemy;
    private GameController controller;

    private Character id;

    public TankBot(GameController controller) {
        this.controller = controller;
        this.followEnemy = new FollowEnemy(this, controller);
        this.shootEnemy = new ShootEnemy(this, controller);
    }

    public void setId(Character id) {
        this.id = id;
    }

    @Override
    public void update(ArrayList<ArrayList<Character>> grid) throws RemoteException {
        try {
            // A fresh state is built every update; if id is still unset, the constructor finds no
            // tank and throws.
            State state = new StateImpl(grid, id);
            if (state.isOnLine()) {
                shootEnemy.step(state);
            } else {
                followEnemy.step(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public String getName() {
        return "DepthGuru";
    }

    /**
     * Joins the game server: looks up its controller, exports and registers this bot, and takes
     * the tank id it answers.
     */
    public static void main(String[] args) throws Exception {
        GameController controller = (GameController) LocateRegistry.getRegistry(HOST, PORT).lookup(STUB_NAME);
        TankBot bot = new TankBot(controller);
        // Port 0 lets RMI pick any free port for the exported bot.
        UnicastRemoteObject.exportObject(bot, 0);
        bot.setId(controller.register(bot, bot.getName()).getKey());
    }
}

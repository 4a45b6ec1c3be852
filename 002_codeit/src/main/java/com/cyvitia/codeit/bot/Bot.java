/*
 * Drives a tank as an RMI client: main joins the server, and each update callback sends commands
 * back through the shared controller. Every update sends start, right and fire, then uses a call
 * counter for extra actions: a random turn on every fifth call, another shot on every sixth and a
 * mine on every seventh.
 */
package com.cyvitia.codeit.bot;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Random;

import javafx.util.Pair;

public class Bot implements ServerListener {
    private GameController controller;

    public Bot(GameController controller) {
        this.controller = controller;
    }

    private Character id;
    private Character baseId;


    public void setId(Character id) {
        this.id = id;
    }
    public void setBaseId(Character baseId) {
        this.baseId = baseId;
    }

    /**
     * Counts update calls from zero, so the first call matches all three periods; at tick 30, for
     * example, it turns randomly and fires again but lays no mine.
     */
    private int tick = 0;
    @Override
    public void update(ArrayList<ArrayList<Character>> board) throws RemoteException {
        controller.start(this);
        controller.right(this);
        controller.fire(this);
        try {
            if (tick % 5 == 0) {
                randomDirection();
            }

            if (tick % 6 == 0) {
                controller.fire(this);
            }

            if (tick % 7 == 0) {
                controller.putMine(this);
            }

            tick++;
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public String getName() {
        return "TEST_BOT";
    }

    public void randomDirection() throws Exception {
        int directionID;
        Random random = new Random();
        // nextInt(4) yields 0 to 3, so exactly one switch case runs each time.
        directionID = random.nextInt(4);

        switch (directionID) {
            case 0: controller.up(this); break;
            case 1: controller.down(this); break;
            case 2: controller.left(this); break;
            case 3: controller.right(this); break;
        }
    }

    /**
     * Joins the game server: looks up its controller, exports and registers this bot, and takes
     * the tank and base ids it answers.
     */
    public static void main(String[] args) throws Exception {
        GameController controller = (GameController) LocateRegistry.getRegistry(HOST, PORT).lookup(STUB_NAME);
        Bot bot = new Bot(controller);
        // Port 0 lets RMI choose a free port; exporting before register means the server gets a
        // callable stub for update callbacks.
        UnicastRemoteObject.exportObject(bot, 0);
        Pair<Character, Character> ids = controller.register(bot, bot.getName());
        bot.setId(ids.getKey());
        bot.setBaseId(ids.getValue());
    }

}

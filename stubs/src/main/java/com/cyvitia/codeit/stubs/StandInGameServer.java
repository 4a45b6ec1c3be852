/*
 * A stand-in for the game's server, which is not part of this project and is not rebuilt. It
 * simulates no game: it hands out tank ids, plays the frames of a text file to the registered
 * bots, one frame a tick, and prints the commands each bot sends while handling each frame.
 */
package com.cyvitia.codeit.stubs;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javafx.util.Pair;

public class StandInGameServer implements GameController {
    static final long TICK_MILLIS = 500;

    private final Map<ServerListener, String> bots = new LinkedHashMap<>();
    private final Map<ServerListener, List<String>> commands = new HashMap<>();
    private final CountDownLatch awaited;

    StandInGameServer(int awaitedBots) {
        awaited = new CountDownLatch(awaitedBots);
    }

    /**
     * Arguments: the frames file (frames separated by a blank line), then how many bots to await
     * before the first frame (1 if left out).
     */
    public static void main(String[] args) throws Exception {
        List<ArrayList<ArrayList<Character>>> frames = readFrames(Path.of(args[0]));
        StandInGameServer server = new StandInGameServer(args.length > 1 ? Integer.parseInt(args[1]) : 1);
        LocateRegistry.createRegistry(ServerListener.PORT)
                .bind(ServerListener.STUB_NAME, UnicastRemoteObject.exportObject(server, 0));
        System.out.println("stand-in game server: waiting for " + server.awaited.getCount() + " bot(s) on port " + ServerListener.PORT);
        server.awaited.await();
        for (int i = 0; i < frames.size(); i++) {
            // a bot sets its id only after register returns, so each frame waits a tick
            Thread.sleep(TICK_MILLIS);
            server.play(i + 1, frames.get(i));
        }
        System.exit(0);
    }

    private void play(int number, ArrayList<ArrayList<Character>> frame) {
        Map<ServerListener, String> playing;
        synchronized (this) {
            playing = new LinkedHashMap<>(bots);
        }
        for (Map.Entry<ServerListener, String> bot : playing.entrySet()) {
            try {
                bot.getKey().update(frame);
            } catch (Exception e) {
                System.out.println(bot.getValue() + " failed: " + e);
            }
        }
        System.out.println("frame " + number);
        synchronized (this) {
            for (Map.Entry<ServerListener, String> bot : playing.entrySet()) {
                System.out.println("  " + bot.getValue() + ": " + String.join(" ", commands.get(bot.getKey())));
                commands.get(bot.getKey()).clear();
            }
        }
    }

    static List<ArrayList<ArrayList<Character>>> readFrames(Path file) throws IOException {
        List<ArrayList<ArrayList<Character>>> frames = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        List<String> lines = new ArrayList<>(Files.readAllLines(file));
        lines.add("");
        for (String line : lines) {
            if (!line.isBlank()) {
                rows.add(line);
            } else if (!rows.isEmpty()) {
                int width = rows.stream().mapToInt(String::length).max().getAsInt();
                ArrayList<ArrayList<Character>> frame = new ArrayList<>();
                for (String row : rows) {
                    ArrayList<Character> cells = new ArrayList<>();
                    for (char c : String.format("%-" + width + "s", row).toCharArray()) {
                        cells.add(c);
                    }
                    frame.add(cells);
                }
                frames.add(frame);
                rows.clear();
            }
        }
        return frames;
    }

    @Override
    public synchronized Pair<Character, Character> register(ServerListener client, String name) {
        char id = (char) ('A' + bots.size());
        bots.put(client, id + " " + name);
        commands.put(client, new ArrayList<>());
        System.out.println("registered " + name + " as tank " + id);
        awaited.countDown();
        return new Pair<>(id, Character.toLowerCase(id));
    }

    private synchronized void record(ServerListener client, String command) {
        commands.get(client).add(command);
    }

    @Override
    public void start(ServerListener client) {
        record(client, "start");
    }

    @Override
    public void stop(ServerListener client) {
        record(client, "stop");
    }

    @Override
    public void up(ServerListener client) {
        record(client, "up");
    }

    @Override
    public void down(ServerListener client) {
        record(client, "down");
    }

    @Override
    public void left(ServerListener client) {
        record(client, "left");
    }

    @Override
    public void right(ServerListener client) {
        record(client, "right");
    }

    @Override
    public void fire(ServerListener client) {
        record(client, "fire");
    }

    @Override
    public void putMine(ServerListener client) {
        record(client, "putMine");
    }
}

/*
 * Checks Bot's fixed command schedule against a mocked GameController. Each update is expected to
 * send start, a turn and fire, adding an extra turn, shot or mine on ticks of a 5-, 6- or 7-tick
 * cycle. commands() counts what the mock received and then clears it, so each call sees a single
 * tick.
 */
package com.cyvitia.codeit.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javafx.util.Pair;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class BotTest {
    GameController controller = mock(GameController.class);

    /**
     * The commands sent since the last call, counted by name, the four turns counted as "turn".
     */
    Map<String, Integer> commands() {
        Map<String, Integer> counts = new TreeMap<>();
        // register is left out because main calls it and it is not a game command.
        mockingDetails(controller).getInvocations().stream().map(i -> i.getMethod().getName())
                .filter(name -> !name.equals("register"))
                .map(name -> name.matches("up|down|left|right") ? "turn" : name)
                .forEach(name -> counts.merge(name, 1, Integer::sum));
        clearInvocations(controller);
        return counts;
    }

    @Test
    void mainRegistersAndThenStartsFiresTurnsAndLaysAMine() throws Exception {
        Registry registry = LocateRegistry.createRegistry(ServerListener.PORT);
        registry.rebind(ServerListener.STUB_NAME, UnicastRemoteObject.exportObject(controller, 0));
        when(controller.register(any(), any())).thenReturn(new Pair<>('A', 'a'));
        Bot.main(new String[0]);
        ArgumentCaptor<ServerListener> listener = ArgumentCaptor.forClass(ServerListener.class);
        verify(controller).register(listener.capture(), eq("TEST_BOT"));
        // Drains whatever main sent while registering, so the next count holds only the commands
        // from the update.
        commands();
        // The bot is fed an empty grid, and the expected counts are those of tick 1 in the
        // schedule below.
        listener.getValue().update(new ArrayList<>());
        // right every tick, and one random turn
        assertEquals(Map.of("start", 1, "turn", 2, "fire", 2, "putMine", 1), commands());
        UnicastRemoteObject.unexportObject(registry, true);
    }

    @Test
    void turnsEveryFifthTickFiresAgainEverySixthAndLaysAMineEverySeventh() throws Exception {
        Bot bot = new Bot(controller);
        for (int tick = 1; tick <= 14; tick++) {
            bot.update(new ArrayList<>());
            Map<String, Integer> sent = commands();
            assertEquals(1, sent.get("start"));
            // Turns double on ticks 1, 6 and 11, fire doubles on ticks 1, 7 and 13, and a mine
            // comes on ticks 1 and 8.
            assertEquals(tick % 5 == 1 ? 2 : 1, sent.get("turn"), "turns at tick " + tick);
            assertEquals(tick % 6 == 1 ? 2 : 1, sent.get("fire"), "fires at tick " + tick);
            // A command that was never sent has no key in the map, so get yields null rather than
            // 0.
            assertEquals(tick % 7 == 1 ? 1 : null, sent.get("putMine"), "mines at tick " + tick);
        }
    }
}

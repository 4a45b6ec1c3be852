/*
 * Drives TankBot with a mocked GameController and uses InOrder to check the commands it sends for
 * given frames. The cases are registration through an RMI registry, a shot at a lined-up enemy,
 * and turns toward an enemy off its line in the mirrored and transposed frames.
 */
package com.cyvitia.codeit.bot;

import static com.cyvitia.codeit.bot.StateImplTest.grid;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.cyvitia.codeit.core.control.GameController;
import com.cyvitia.codeit.core.control.ServerListener;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javafx.util.Pair;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

class TankBotTest {
    GameController controller = mock(GameController.class);
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh mock and bot.
     */
    TankBot bot = new TankBot(controller);

    TankBotTest() {
        // These tests call update without registering, so the id is set directly to the letter the
        // grids draw for this bot.
        bot.setId('A');
    }

    @Test
    void mainRegistersAndThenShootsTheEnemyItIsLinedUpWith() throws Exception {
        Registry registry = LocateRegistry.createRegistry(ServerListener.PORT);
        // The mock is exported and bound under STUB_NAME on a registry at PORT, so main can reach
        // it as a remote controller.
        registry.rebind(ServerListener.STUB_NAME, UnicastRemoteObject.exportObject(controller, 0));
        // The first letter of the pair matches the A block drawn in the grid below.
        when(controller.register(any(), any())).thenReturn(new Pair<>('A', 'a'));
        TankBot.main(new String[0]);
        ArgumentCaptor<ServerListener> listener = ArgumentCaptor.forClass(ServerListener.class);
        verify(controller).register(listener.capture(), eq("DepthGuru"));
        // A centres at (2,2) and B at (2,8), on the same row with only spaces between.
        listener.getValue().update(grid(
                "###########",
                "#AAA   BBB#",
                "#AAA   BBB#",
                "#AAA   BBB#",
                "###########"));
        // ShootEnemy fires, then goes down in the transposed frame: right on the board
        InOrder order = inOrder(controller);
        order.verify(controller).fire(any());
        order.verify(controller).right(any());
        // Forces the registry to unexport even if calls are still in progress.
        UnicastRemoteObject.unexportObject(registry, true);
    }

    /**
     * A centres at (9,8) and B at (2,2), up and to the left of it, which StateImplTest shows is
     * mirrored on both axes.
     */
    static final String[] MIRRORED = {
            "################",
            "#BBB           #",
            "#BBB           #",
            "#BBB           #",
            "#              #",
            "#              #",
            "#              #",
            "#              #",
            "#      AAA     #",
            "#      AAA     #",
            "#      AAA     #",
            "################"};

    @Test
    void followsAnEnemyOffLineThroughTheMirroredFrameAndStepsBackWhenBlocked() throws Exception {
        bot.update(grid(MIRRORED));
        InOrder order = inOrder(controller);
        order.verify(controller).start(bot);
        order.verify(controller).left(bot);
        order.verify(controller).fire(bot);

        String[] blocked = MIRRORED.clone();
        // Puts a C cell at column 6 of A's middle row, touching A's left side. The same InOrder
        // then expects a second start followed by right, not left.
        blocked[9] = "#     CAAA     #";
        bot.update(grid(blocked));
        order.verify(controller).start(bot);
        order.verify(controller).right(bot);
        order.verify(controller).fire(bot);
    }

    @Test
    void followsAnEnemyOffLineThroughTheTransposedFrame() throws Exception {
        // A centres at (8,2) and B at (2,16). The column gap of 14 exceeds the row gap of 6, so
        // the frame is transposed, and the expected turn is up.
        bot.update(grid(
                "####################",
                "#              BBB #",
                "#              BBB #",
                "#              BBB #",
                "#                  #",
                "#                  #",
                "#                  #",
                "#AAA               #",
                "#AAA               #",
                "#AAA               #",
                "####################"));
        InOrder order = inOrder(controller);
        order.verify(controller).start(bot);
        order.verify(controller).up(bot);
        order.verify(controller).fire(bot);
    }
}

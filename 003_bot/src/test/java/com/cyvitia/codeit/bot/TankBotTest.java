/*
 * Checks the commands TankBot sends to a mocked GameController for one or two frames. The cases
 * are firing along a clear line, stepping around a wall, heading to the board centre when there is
 * no enemy, and dodging a bullet seen across two frames.
 */
package com.cyvitia.codeit.bot;

import static com.cyvitia.codeit.bot.BoardTest.grid;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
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
	TankBot bot = new TankBot(controller);

	TankBotTest() {
		bot.setId('A');
	}

	@Test
	void mainRegistersAndThenTurnsAndFiresAlongAClearLineAtTheEnemy() throws Exception {
		Registry registry = LocateRegistry.createRegistry(ServerListener.PORT);
		registry.rebind(ServerListener.STUB_NAME, UnicastRemoteObject.exportObject(controller, 0));
		when(controller.register(any(), any())).thenReturn(new Pair<>('A', 'a'));
		TankBot.main(new String[0]);
		ArgumentCaptor<ServerListener> listener = ArgumentCaptor.forClass(ServerListener.class);
		verify(controller).register(listener.capture(), eq("TeddyBears"));
		// A centres at (3,3) and B at (3,7) on the same row; stop, right and fire are expected in
		// that order.
		listener.getValue().update(grid(
				"###########",
				"#         #",
				"# AAA BBB #",
				"# AAA BBB #",
				"# AAA BBB #",
				"#         #",
				"###########"));
		InOrder order = inOrder(controller);
		order.verify(controller).stop(any());
		order.verify(controller).right(any());
		order.verify(controller).fire(any());
		UnicastRemoteObject.unexportObject(registry, true);
	}

	@Test
	void stepsTowardTheEnemyByBfsAroundAWall() throws Exception {
		// A at (3,4) and B at (3,8) are split by the wall in column 6, which ends at row 5. The
		// expected step is down toward the open rows, with no turn right and no shot.
		bot.update(grid(
				"#############",
				"#     #     #",
				"#  AAA# BBB #",
				"#  AAA# BBB #",
				"#  AAA# BBB #",
				"#     #     #",
				"#           #",
				"#           #",
				"#           #",
				"#############"));
		verify(controller).down(bot);
		verify(controller).start(bot);
		verify(controller, never()).right(any());
		verify(controller, never()).fire(any());
	}

	@Test
	void withNoEnemyHeadsForTheBoardCentre() throws Exception {
		// A centres at (2,3) on an 11-row board whose centre is (5,3), so the expected move is
		// down.
		bot.update(grid(
				"#######",
				"# AAA #",
				"# AAA #",
				"# AAA #",
				"#     #",
				"#     #",
				"#     #",
				"#     #",
				"#     #",
				"#     #",
				"#######"));
		verify(controller).down(bot);
		verify(controller).start(bot);
	}

	@Test
	void dodgesABulletThatWouldHitIt() throws Exception {
		String[] rows = {
				"###################",
				"#                 #",
				"#                 #",
				"#       AAA       #",
				"#*      AAA       #",
				"#       AAA       #",
				"#                 #",
				"#                 #",
				"###################"};
		// A's centre (4,9) is the middle of the board, and this first frame, with no earlier
		// bullet positions, is expected to send no start.
		bot.update(grid(rows));
		verify(controller, never()).start(any());
		rows[4] = "#  *    AAA       #";
		// The bullet moved from (4,1) to (4,3), two cells right along A's middle row. The bot is
		// expected to turn up, never left, and start.
		bot.update(grid(rows));
		verify(controller, never()).left(any());
		verify(controller).up(bot);
		verify(controller).start(bot);
	}
}

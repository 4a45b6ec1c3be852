package com.cyvitia.codeit.bot;

import static com.cyvitia.codeit.bot.BoardTest.grid;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.cyvitia.codeit.core.control.GameController;

import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class TankBotTest {
	GameController controller = mock(GameController.class);
	TankBot bot = new TankBot(controller);

	TankBotTest() {
		bot.setId('A');
	}

	@Test
	void turnsAndFiresAlongAClearLineAtTheEnemy() throws Exception {
		bot.update(grid(
				"###########",
				"#         #",
				"# AAA BBB #",
				"# AAA BBB #",
				"# AAA BBB #",
				"#         #",
				"###########"));
		InOrder order = inOrder(controller);
		order.verify(controller).stop(bot);
		order.verify(controller).right(bot);
		order.verify(controller).fire(bot);
	}

	@Test
	void stepsTowardTheEnemyByBfsAroundAWall() throws Exception {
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
		bot.update(grid(rows));
		verify(controller, never()).start(any());
		rows[4] = "#  *    AAA       #";
		bot.update(grid(rows));
		verify(controller, never()).left(any());
		verify(controller).up(bot);
		verify(controller).start(bot);
	}
}

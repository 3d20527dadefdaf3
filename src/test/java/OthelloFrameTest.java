/*
 * Tests frame-level behaviour by driving a game and frame through Play on the event thread.
 * Starting the game paints the title banner and marks White's legal moves, and loadImage returns
 * null for a missing file and for one no reader accepts. Clicks on the status line pass the turn
 * while a game runs and do nothing once the game is over and its banner has gone.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class OthelloFrameTest
{
	@Test
	void startShowsTheTitleAndMarksWhitesMoves() throws Exception
	{
		Play play = new Play(8);
		// invokeAndWait blocks until start has run on the event thread, so the board can be read
		// right after.
		EventQueue.invokeAndWait(play.game::start);
		// One top-centre pixel of the painted board is matched against the title image's corner
		// pixel.
		assertEquals(Pics.title.getRGB(0, 0), play.banner());
		assertEquals(Play.rows(
			"........",
			"........",
			"...+....",
			"..+BW...",
			"...WB+..",
			"....+...",
			"........",
			"........"), play.board());
		// An image that is missing, or that no reader accepts, loads as null.
		assertNull(Pics.loadImage("missing.png"));
		assertNull(Pics.loadImage("notAnImage.png"));
	}

	@Test
	void clickOnTheStatusLineForfeitsTheTurnWhileTheGameRuns() throws Exception
	{
		Play play = new Play(8);
		play.hover(3, 2);
		// Releasing the left button on the status label passes White's turn: the markers move to
		// Black's four moves and the status names Black.
		play.mouse(play.game.getStatus(), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 5, 5);
		assertEquals("(BLACK's turn, click here to forfit turn)", play.game.getStatus().getText());
		assertEquals(Play.rows(
			"........",
			"........",
			"....+...",
			"...BW+..",
			"..+WB...",
			"...+....",
			"........",
			"........"), play.board());

		Play ended = new Play(4);
		// These twelve moves fill the 4 by 4 board and end the game. The same sequence elsewhere
		// ends on the tie banner.
		ended.click(3, 2, 3, 1, 3, 0, 3, 3, 0, 1, 2, 0, 1, 3, 0, 2, 1, 0, 0, 0, 2, 3, 0, 3);
		// Once the end banner is gone, nothing shows it again.
		Thread.sleep(3100);
		String board = ended.board();
		String status = ended.game.getStatus().getText();
		// A status click after the end changes neither the board nor the status text.
		ended.mouse(ended.game.getStatus(), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 5, 5);
		assertEquals(board, ended.board());
		assertEquals(status, ended.game.getStatus().getText());
		assertNotEquals(Pics.tie.getRGB(0, 0), ended.banner());
	}
}

/*
 * Tests game rules and mouse input by playing through Play. Hovering swaps a move marker for a
 * different object and back. A left click on a marked square plays and passes the turn. A player
 * with no move is skipped, and other buttons undo. A full board shows its banner and the next
 * click restarts. Captures take closed runs in all eight directions. Where a move flips discs, the
 * tests sleep for twice ANIMATION_DURATION so the exchanges finish before the board is read.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class OthelloGameTest
{
	@Test
	void hoverTurnsAMarkerIntoTheMoveMarkerAndBack() throws Exception
	{
		Play play = new Play(8);
		GamePiece marker = play.at(3, 2);
		play.hover(3, 2);
		// Hovering a marked square puts a different object there, and moving off restores the very
		// same marker. An empty square stays null.
		assertNotSame(marker, play.at(3, 2));
		play.hover(0, 0);
		assertSame(marker, play.at(3, 2));
		assertNull(play.at(0, 0));
	}

	@Test
	void leftClickOnAMarkedSquarePlaysThereAndPassesTheTurn() throws Exception
	{
		Play play = new Play(8);
		String start = play.board();
		// A click on an unmarked square changes nothing.
		play.click(0, 0);
		assertEquals(start, play.board());
		play.click(3, 2);
		Thread.sleep(2 * PieceExchange.ANIMATION_DURATION);
		// White played at column 3 row 2 and flipped the disc below it, so Black's three moves are
		// now marked.
		assertEquals(Play.rows(
			"........",
			"........",
			"..+W+...",
			"...WW...",
			"..+WB...",
			"........",
			"........",
			"........"), play.board());
		assertEquals("(BLACK's turn, click here to forfit turn)", play.game.getStatus().getText());
	}

	@Test
	void aPlayerWithNoMoveIsSkipped() throws Exception
	{
		Play play = new Play(4);
		// After these four moves White cannot flank any black disc, since all sit on the left
		// edge. The turn comes back to Black.
		play.click(0, 1, 0, 2, 2, 3, 0, 0);
		assertSame(OthelloGamePieceColor.Black, play.game.currentPlayer);
		assertEquals(Play.rows(
			"B.+.",
			"BWW+",
			"BWW+",
			"..W+"), play.board());
	}

	@Test
	void anyOtherButtonUndoesTheLastMove() throws Exception
	{
		Play play = new Play(8);
		String start = play.board();
		// Undo with no move made leaves the board as it was.
		play.undo(0, 0);
		assertEquals(start, play.board());
		play.click(3, 2);
		Thread.sleep(2 * PieceExchange.ANIMATION_DURATION);
		play.undo(0, 0);
		assertEquals(start, play.board());
		assertEquals("(WHITE's turn, click here to forfit turn)", play.game.getStatus().getText());
	}

	@Test
	void aFullBoardEndsWithTheBannerAndTheNextClickRestarts() throws Exception
	{
		Play play = new Play(4);
		// Twelve clicks fill the 12 empty squares. The thirteenth restarts the game with White's
		// markers while the tie banner still shows.
		play.click(3, 2, 3, 1, 3, 0, 3, 3, 0, 1, 2, 0, 1, 3, 0, 2, 1, 0, 0, 0, 2, 3, 0, 3, 0, 0);
		assertEquals(Pics.tie.getRGB(0, 0), play.banner());
		assertEquals(Play.rows(
			".+..",
			"+BW.",
			".WB+",
			"..+."), play.board());
	}

	@Test
	void theLastMovesCapturedDiscsCountForTheWinner() throws Exception
	{
		Play play = new Play(4);
		play.click(0, 1, 2, 0, 3, 3, 2, 3, 3, 1, 0, 0, 1, 0, 0, 2, 0, 3, 1, 3, 3, 0);
		assertEquals(Pics.blackWins.getRGB(0, 0), play.banner());
	}

	@Test
	void aMoveCapturesClosedRunsInAllEightDirectionsOnly() throws Exception
	{
		Play play = new Play(8);
		// The row and column through the new disc and both diagonals each hold black runs closed
		// by a white disc, and all of them flip.
		play.lay(
			"........",
			".W.W.W..",
			"..BBB...",
			".WB+BBW.",
			"..BBB...",
			".W.W.W..");
		play.click(3, 3);
		assertEquals(Play.rows(
			"........",
			".W.W.W..",
			"..WWW...",
			".WWWWWW.",
			"..WWW...",
			".W.W.W..",
			"........",
			"........"), play.board());

		Play open = new Play(8);
		// West the run reaches the edge, and east it ends on an empty square, so neither flips.
		// Only the southern disc, closed by white, turns.
		open.lay(
			"........",
			"........",
			"........",
			"BBB+B.W.",
			"...B....",
			"...W....");
		open.click(3, 3);
		assertEquals(Play.rows(
			"........",
			"........",
			"........",
			"BBBWB.W.",
			"...W....",
			"..+W+...",
			"........",
			"........"), open.board());
	}

	@Test
	void clicksAndDragsOffTheSquaresAreIgnored() throws Exception
	{
		Play play = new Play(8);
		play.click(3, 2);
		String played = play.board();
		int edge = play.frame.gameBoard.getWidth() - 1;
		// A right-button release, which undoes on a square, does nothing at the board's last
		// pixel.
		play.mouse(play.frame.gameBoard, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, edge, edge);
		assertEquals(played, play.board());
		// Dragged out past the left edge, then released above the top edge.
		play.mouse(play.frame.gameBoard, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, -60, 175);
		play.mouse(play.frame.gameBoard, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 125, -60);
		assertEquals(played, play.board());
	}
}

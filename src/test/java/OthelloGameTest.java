import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OthelloGameTest
{
	@Test
	void aFullBoardEndsWithTheBannerAndTheNextClickRestarts() throws Exception
	{
		Play play = new Play(4);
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
}

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;

import org.junit.jupiter.api.Test;

class OthelloFrameTest
{
	@Test
	void startShowsTheTitleAndMarksWhitesMoves() throws Exception
	{
		Play play = new Play(8);
		EventQueue.invokeAndWait(play.game::start);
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
	}
}

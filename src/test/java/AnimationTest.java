/*
 * Tests two animations by setting their public delay field directly instead of waiting. The banner
 * is painted onto a white image and its centre pixel is sampled, and the piece exchange is checked
 * against a new game's board before and after it finishes. shown fills a 300 by 100 image white,
 * renders the banner into the whole area and reads the red channel at the centre pixel.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class AnimationTest
{
	/**
	 * The red of the banner's middle, drawn in black over white: 0 opaque, 255 faded out.
	 */
	private static int shown(BannerAnimation banner)
	{
		BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 100);
		banner.render(g, new Rectangle(0, 0, 300, 100));
		return new Color(image.getRGB(150, 50)).getRed();
	}

	@Test
	void bannerStaysOpaqueForFourFifthsThenFades()
	{
		BannerAnimation banner = new BannerAnimation(Pics.blackWins, new Rectangle(0, 0, 300, 100));
		// At a delay of -2100 the centre reads fully black. At -2700 red reads 128 within 25,
		// about half faded.
		banner.delay = -2100;
		assertEquals(0, shown(banner));
		banner.condiderItPainted();
		// Once marked painted, a banner that is still opaque does not ask to be repainted.
		assertFalse(banner.needsRepaint());
		banner.delay = -2700;
		assertEquals(128, shown(banner), 25);
		assertTrue(banner.needsRepaint());
	}

	@Test
	void exchangeHoldsThePlaceholderUntilDone()
	{
		OthelloGame game = new OthelloGame(8);
		Point square = new Point(3, 3);
		OthelloGamePiece white = new OthelloGamePiece(OthelloGamePieceColor.White);
		PieceExchange exchange = new PieceExchange(0, game, square, white, new Rectangle(0, 0, 50, 50));
		// Building the exchange puts the piece's placeholder on the square at once.
		assertSame(white.getPlaceHolder(), game.getGamePiece(square));
		assertFalse(exchange.isDone());
		// One past ANIMATION_DURATION counts as done, and the real piece then replaces the
		// placeholder.
		exchange.delay = -PieceExchange.ANIMATION_DURATION - 1;
		assertTrue(exchange.isDone());
		assertSame(white, game.getGamePiece(square));
	}
}

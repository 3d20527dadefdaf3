/*
 * Fills its square with one solid color, one pixel wider and taller than the given size.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

public class HighlightPiece extends GamePiece
{
	Color color;

	public HighlightPiece(Color color)
	{
		this.color = color;
	}

	public void paintPiece(int x, int y, int w, int h, Graphics2D graphics, ImageObserver observer)
	{
		graphics.setColor(color);
		graphics.fillRect(x,y,w+1,h+1);
	}

}

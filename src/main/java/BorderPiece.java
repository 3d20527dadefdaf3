/*
 * Paints a one-color frame inside a square as four filled bars; the thickness field divides the
 * square's size and is not a pixel count.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

public class BorderPiece extends GamePiece
{
	int thickness;
	Color color;

	public BorderPiece(int thickness, Color color)
	{
		this.thickness = thickness;
		this.color = color;
	}

	public void paintPiece(int x, int y, int w, int h, Graphics2D graphics, ImageObserver observer)
	{
		graphics.setColor(color);
		// A 60 by 48 square with thickness 10 gives 6 px side bars and 4 px top and bottom bars.
		int a = w/thickness;
		int b = h/thickness;
		// top
		graphics.fillRect(x,y,w+1, b);
		// bottom
		graphics.fillRect(x,y+h - b + 1, w+1, b);
		// left side
		graphics.fillRect(x,y+b,a,h-2*b+1);
		// right side
		graphics.fillRect(x+w-a+1,y+b,a,h-2*b+1);
	}

}

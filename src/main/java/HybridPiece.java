/*
 * Layers two pieces in one square, painting the bottom piece first so the top one draws over it.
 * Both must be set before painting, since the no-argument constructor leaves them null.
 */
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

public class HybridPiece extends GamePiece
{
	GamePiece topPiece;
	GamePiece bottomPiece;

	public HybridPiece()
	{
	}

	public HybridPiece(GamePiece topPiece, GamePiece bottomPiece)
	{
		this.topPiece = topPiece;
		this.bottomPiece = bottomPiece;
	}

	public void paintPiece(int x, int y, int w, int h, Graphics2D graphics, ImageObserver observer)
	{
		bottomPiece.paintPiece(x,y,w,h,graphics, observer);
		topPiece.paintPiece(x,y,w,h,graphics, observer);
	}

}

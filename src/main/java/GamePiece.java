/*
 * Abstract drawable for one board square, painted into the rectangle it is given. deriveAlpha
 * wraps this piece in a new piece that draws it with SRC_OVER at the given alpha and then restores
 * the previous composite. The wrapper keeps a reference to this piece, so later changes to this
 * piece show through it.
 */
import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

public abstract class GamePiece
{

	public abstract void paintPiece( int x, int y, int w, int h, Graphics2D graphics, ImageObserver observer );

	public GamePiece deriveAlpha( final float alpha )
	{
		return new GamePiece()
		{

			private GamePiece deriveFromPiece = GamePiece.this;

			public void paintPiece( int x, int y, int w, int h, Graphics2D graphics, ImageObserver observer )
			{
				Composite old = graphics.getComposite();
				graphics.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, alpha ) );
				deriveFromPiece.paintPiece( x, y, w, h, graphics, observer );
				graphics.setComposite( old );
			}

		};
	}

}

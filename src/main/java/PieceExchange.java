/*
 * Cross-fades one square from its current piece to a new piece over 300 ms, with a delay. For a
 * PlaceHolderMaintainer, the square holds the placeholder during the fade and gets the real piece
 * when isDone first reports true.
 */
import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class PieceExchange extends Animation
{
	private GamePiece oldPiece;
	private GamePiece newPiece;
	public static final long ANIMATION_DURATION = 300;
	private Game game;
	private Point pieceLocation;

	public PieceExchange(int delay, Game game, Point pieceLocation, GamePiece newPiece, Rectangle rectangle)
	{
		super(rectangle,ANIMATION_DURATION);
		this.game = game;
		this.pieceLocation = pieceLocation;
		oldPiece = game.getGamePiece(pieceLocation);
		this.newPiece = newPiece;
		this.delay = delay;
		if(this.newPiece instanceof PlaceHolderMaintainer)
			this.game.setGamePiece(this.pieceLocation,((PlaceHolderMaintainer)newPiece).getPlaceHolder());
	}
	
	public boolean isDone()
	{
		// isDone has a side effect here, so it must be polled for the square to receive its final
		// piece.
		boolean result = super.isDone();
		if(result && newPiece instanceof PlaceHolderMaintainer)
			game.setGamePiece(pieceLocation, newPiece);
		return result;
	}
	
	public Rectangle renderAnimation(Graphics2D g, Rectangle viewPort)
	{			
		Composite old = g.getComposite();
		// The two alphas always sum to one. At 25% done, the old piece draws at 0.75 and the new
		// one at 0.25.
		float p = (float)getPercentDone();
		
		g.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 1.0f-p));
		oldPiece.paintPiece((int)r.getX(), (int)r.getY(), (int)r.getWidth(), (int)r.getHeight(), g, null);

		g.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, p));
		newPiece.paintPiece((int)r.getX(), (int)r.getY(), (int)r.getWidth(), (int)r.getHeight(), g, null);

		g.setComposite(old);
		return r;
	}

}

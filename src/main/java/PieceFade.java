/*
 * Fades a single piece out to transparency over 500 ms, with the given delay.
 */
import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class PieceFade extends Animation
{
	GamePiece gamePiece;
	public static final long ANIMATION_DURATION = 500;

	public PieceFade(int delay, GamePiece gamePiece, Rectangle rectangle)
	{
		super(rectangle,ANIMATION_DURATION);
		this.delay = delay;
		this.gamePiece = gamePiece;
	}

	public Rectangle renderAnimation(Graphics2D g, Rectangle viewPort)
	{			
		Composite old = g.getComposite();
		float p = (float)getPercentDone();
		// Alpha falls from 1 to 0 as progress rises. The old composite is restored afterwards, so
		// later drawing is unaffected.
		g.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 1.0f-p));
		gamePiece.paintPiece((int)r.getX(), (int)r.getY(), (int)r.getWidth(), (int)r.getHeight(), g, null);
		g.setComposite(old);
		return r;
	}

}

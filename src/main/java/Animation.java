/*
 * Base for timed overlay animations. The start time is taken at construction, and elapsed time
 * minus the delay gives a progress fraction clamped to 0..1. render forwards to the subclass's
 * renderAnimation. isDone and needsRepaint let the board's repaint loop decide when to redraw an
 * animation or drop it.
 */
import java.awt.Graphics2D;
import java.awt.Rectangle;

public abstract class Animation
{
	private long time;

	private void construct()
	{
		this.time = System.currentTimeMillis();
	}

	protected long animationDuration;

	protected long delay = 0;

	protected Rectangle r;

	public Animation(Rectangle viewPort
		, long animationDuration)
	{
		construct();
		this.r = viewPort;
		this.animationDuration = animationDuration;
	}

	protected long getElapsedTime()
	{
		return System.currentTimeMillis() - time;
	}

	protected double getPercentDone()
	{
		double e = getElapsedTime() - delay;
		// The elapsed time is a double here, so the division is floating point: with a duration of
		// 3000 ms, no delay and 1500 ms elapsed, this returns 0.5.
		return Math.max( 0, Math.min( 1, e / animationDuration ) );
	}

	public Rectangle render( Graphics2D g
		, Rectangle viewPort )
	{
		return renderAnimation( g, viewPort );
	}

	protected abstract Rectangle renderAnimation( Graphics2D g, Rectangle viewPort );

	protected boolean needsRepaint()
	{
		return getElapsedTime() > delay && !isDone();
	}

	public Rectangle getRectangle()
	{
		return r;
	}

	public boolean isDone()
	{
		final long e = getElapsedTime();
		return e > delay + animationDuration;
	}

	/**
	 *
	 * Makes animation consider it has been painted already. Subclasses override it.
	 *
	 */
	public void condiderItPainted()
	{

	}

}

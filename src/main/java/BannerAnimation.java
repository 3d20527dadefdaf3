/*
 * Shows an image for 3000 ms, centered horizontally and 20 px below the top of the viewport. It
 * stays fully opaque for the first 80% of that time, then fades linearly to transparent over the
 * last 20%. needsRepaint is overridden so the repaint loop asks for one redraw while the image is
 * opaque, until condiderItPainted marks it, and then one on every tick while it fades.
 */
import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class BannerAnimation extends Animation
{

	BufferedImage bannerImage;

	private static final double TIME_TO_REMAIN_OPAQUE = .8;
	private static final double TIME_TO_NOT_BE_OPAQUE = .2;

	private boolean initialPaintDone = false;

	public BannerAnimation( BufferedImage bannerImage
		, Rectangle viewPort )
	{
		super( getBannerRectangle( bannerImage, viewPort ), 3000 );
		this.bannerImage = bannerImage;
	}

	public static Rectangle getBannerRectangle( BufferedImage bannerImage
		, Rectangle viewPort )
	{
		// The width cast applies before the division, so both halves are integer: a 640 px
		// viewport and a 200 px image give x = 320 - 100 = 220.
		int x = ( int ) viewPort.getWidth() / 2 - bannerImage.getWidth( null ) / 2;
		int y = 20;
		int w = bannerImage.getWidth( null );
		int h = bannerImage.getHeight( null );
		return new Rectangle( x, y, w, h );
	}

	public Rectangle renderAnimation( Graphics2D g
		, Rectangle viewPort )
	{
		if( shouldBeOpaque() )
		{
			g.drawImage( bannerImage, null, ( int ) r.getX(), ( int ) r.getY() );
		}
		else
		{
			Composite old = g.getComposite();

			// At 90% done this is 1 - 0.1 * 5 = 0.5, and it reaches 0 at 100%.
			final float alpha = 1 -
				( float ) ( ( getPercentDone() - TIME_TO_REMAIN_OPAQUE ) * ( 1 / TIME_TO_NOT_BE_OPAQUE ) );
			g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, alpha ) );

			g.drawImage( bannerImage, null, ( int ) r.getX(), ( int ) r.getY() );

			// Restoring the composite keeps later drawing on the shared Graphics opaque.
			g.setComposite( old );
		}

		return r;
	}

	protected boolean needsRepaint()
	{
		return !shouldBeOpaque() || !initialPaintDone;
	}

	public void condiderItPainted()
	{
		initialPaintDone = true;
	}

	private boolean shouldBeOpaque()
	{
		return getPercentDone() < TIME_TO_REMAIN_OPAQUE;
	}
}

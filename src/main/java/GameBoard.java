/*
 * Swing panel that draws a Game as a checkered grid scaled to the panel's size, with one layer of
 * animations beneath the grid and one above it. Mouse releases and moves are converted to square
 * coordinates and passed to the game, whose return value decides whether to repaint. A Swing timer
 * ticks about 85 times per second. On each tick the Repainter drops finished animations and
 * requests repaints of the areas that need them. paint then renders only the squares and
 * animations that intersect the clip. The game's start event puts a title banner on the top layer.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public class GameBoard extends JPanel
{
	private Collection<Animation> animationsOnBottom = new ArrayList<Animation>();
	private Collection<Animation> animationsOnTop = new ArrayList<Animation>();

	Color evenColor;
	Color oddColor;
	Color lineColor;
	/**
	 * Square last under the pointer; -1 means none yet, so the first move sends no exit call.
	 */
	int lastx = -1;
	int lasty = -1;
	int boardSize;
	Game game;

	/**
	 * Squares are sized from this image's dimensions.
	 */
	private static final Dimension PIECE_SIZE =
		new Dimension( Pics.blackPiece.getWidth(), Pics.blackPiece.getHeight() );

	public GameBoard( Color evenColor, Color oddColor, Color lineColor,
		final Game game )
	{
		this.evenColor = evenColor;
		this.oddColor = oddColor;
		this.lineColor = lineColor;
		this.game = game;
		this.game.attachGameBoard( this );
		boardSize = game.getSize();

		setBorder( BorderFactory.createLineBorder( this.lineColor, 1 ) );
		// By operator precedence this is the image size times boardSize plus one pixel per grid
		// line: 50 px images on an 8-square board give 400 + 9 = 409.
		Dimension frameSize = new Dimension( PIECE_SIZE.width * boardSize + 1
			* ( boardSize + 1 ), PIECE_SIZE.height * boardSize + 1
			* ( boardSize + 1 ) );
		// Only the height is checked; a board taller than the screen ends the process after the
		// message.
		if( Toolkit.getDefaultToolkit().getScreenSize().height < frameSize
			.getHeight() )
		{
			JOptionPane.showMessageDialog( this,
				"Sorry, your resolution is too low to play.",
				"Resolution Too Low", JOptionPane.INFORMATION_MESSAGE );
			System.out
				.println( "Sorry, your resolution is too low to play." );
			System.exit( 1 );
		}

		// Minimum, preferred and maximum sizes are all set so that layouts keep the board at
		// exactly this size.
		super.setMinimumSize( frameSize );
		super.setPreferredSize( frameSize );
		super.setMaximumSize( frameSize );

		addComponentListener( new ComponentListener()
		{
			public void componentResized( ComponentEvent e )
			{
				repaint();
			}

			public void componentMoved( ComponentEvent e )
			{
			}

			public void componentShown( ComponentEvent e )
			{
				repaint();
			}

			public void componentHidden( ComponentEvent e )
			{
			}
		} );
		addMouseListener( new MouseListener()
		{
			public void mouseReleased( MouseEvent e )
			{
				// Square size uses integer division, so leftover pixels at the right and bottom
				// map past the last square and are ignored, as are releases left of or above the
				// board after a drag.
				int w = getWidth() / boardSize;
				int h = getHeight() / boardSize;
				int x = e.getX() / w;
				int y = e.getY() / h;
				if( e.getX() < 0 || e.getY() < 0 || x > boardSize - 1 || y > boardSize - 1 )
				{
					return;
				}
				if( game.squareMouseReleased( x, y, e ) )
					repaint();
			}

			public void mouseClicked( MouseEvent e )
			{
			}

			public void mousePressed( MouseEvent e )
			{
			}

			public void mouseEntered( MouseEvent e )
			{
			}

			public void mouseExited( MouseEvent e )
			{
			}
		} );
		addMouseMotionListener( new MouseMotionListener()
		{

			public void mouseDragged( MouseEvent e )
			{
				// Dragging is handled as movement, so highlighting follows the pointer during a
				// drag.
				mouseMoved( e );
			}

			// do highlighting
			public void mouseMoved( MouseEvent e )
			{
				int w = getWidth() / boardSize;
				int h = getHeight() / boardSize;
				int x = e.getX() / w;
				int y = e.getY() / h;
				if( e.getX() < 0 || e.getY() < 0 || x > boardSize - 1 || y > boardSize - 1 )
				{
					return;
				}
				// Enter and exit fire only when the pointer crosses into a new square, and only
				// the affected squares' pixel areas are repainted.
				if( lastx != x || lasty != y )
				{
					if( lastx != -1
						&& game.squareMouseExit( lastx, lasty ) )
						repaint( lastx * w, lasty * h, w, h );
					if( game.squareMouseEnter( x, y ) )
						repaint( x * w, y * h, w, h );
					lastx = x;
					lasty = y;
				}
			}
		} );

		setDoubleBuffered( true );

		game.addGameListener( new GameListener()
		{
			public void gameStarted( Game source )
			{
				addTopAnimation( new BannerAnimation( Pics.title, GameBoard.this.getBounds() ) );
				repaint();
			}

		} );

		// Timer logic (drives animation ticks)
		Timer timer = new Timer( 0 /*time delay between ticks */, new ActionListener()
		{

			private Repainter repainter = new GameBoard.Repainter();

			public void actionPerformed( ActionEvent e )
			{
				repainter.repaint();
			}

		} );
		// Integer division gives 1000 / 85 = 11 ms between ticks.
		timer.setDelay( MILISECONDS_PER_SECOND / FRAMES_PER_SECOND );
		timer.setRepeats( true );
		timer.start();
	}

	public void addTopAnimation( Animation animation )
	{
		animationsOnTop.add( animation );
	}

	public void addBottomAnimation( Animation animation )
	{
		animationsOnBottom.add( animation );
	}

	public void paint( Graphics graphics )
	{
		Graphics2D g = ( Graphics2D ) graphics;

		// Bottom animations are drawn first, so squares filled inside the clip afterwards cover
		// them.
		drawAnimations( g, animationsOnBottom );

		int w = getWidth() / boardSize;
		int h = getHeight() / boardSize;

		Rectangle b = graphics.getClipBounds();
		// The clip is converted to a range of squares: clip x 130 and width 60 with 50 px squares
		// give columns 2 to 3. The end is clamped because the clip can reach leftover pixels past
		// the last full square.
		int clipXStart = ( int ) ( b.getX() / w );
		int clipXEnd = ( int ) ( ( b.getX() + b.getWidth() ) / w );
		int clipYStart = ( int ) ( b.getY() / h );
		int clipYEnd = ( int ) ( ( b.getY() + b.getHeight() ) / h );
		if( clipXEnd >= boardSize )
		{
			clipXEnd = boardSize - 1;
		}
		if( clipYEnd >= boardSize )
		{
			clipYEnd = boardSize - 1;
		}
		for( int x = clipXStart; x <= clipXEnd; x++ )
		{
			for( int y = clipYStart; y <= clipYEnd; y++ )
			{
				// x and y have the same parity
				if( x % 2 == 0 && y % 2 == 0 || x % 2 == 1 && y % 2 == 1 )
				{
					graphics.setColor( evenColor );
				}
				else
				{
					graphics.setColor( oddColor );
				}
				graphics.fillRect( x * w, y * h + 1, w, h );

				// The piece is inset by one pixel on each side so it does not cover the grid
				// lines; getSquareRectangle reports the same inset.
				game.drawSquare( x, y, x * w + 1, y * h + 1, w - 2, h - 2, g, this );
			}
		}

		graphics.setColor( lineColor );
		// Lines are drawn after the squares so they stay visible. There are boardSize + 1 lines in
		// each direction, ending at boardSize times the square size rather than at the panel edge.
		for( int x = 0; x < boardSize + 1; x++ )
		{
			graphics.drawLine( x * w, 0, x * w, boardSize * h );
			graphics.drawLine( 0, x * h, boardSize * w, x * h );
		}

		drawAnimations( g, animationsOnTop );

	}

	private void drawAnimations( Graphics2D g, Collection<Animation> animations )
	{
		for( Iterator iterator = animations.iterator(); iterator.hasNext(); )
		{
			Animation animation = ( Animation ) iterator.next();

			// Animations outside the clip are skipped, and each one drawn is given the panel
			// bounds as its viewport.
			if( g.getClipBounds().intersects( animation.getRectangle() ) )
			{
				animation.render( g, getBounds() );
			}
		}
	}

	private void populateContainedRectanglesInAnimations(
		Rectangle containingRectangle
		, Collection<Rectangle> containedAnimations
		, Collection<Animation> possiblyContainedAnimations )
	{
		for( Iterator iterator = possiblyContainedAnimations.iterator(); iterator.hasNext(); )
		{
			Animation animation = ( Animation ) iterator.next();
			Rectangle rectangle = animation.getRectangle();
			// A finished animation is removed but still checked below in the same pass. An
			// override such as BannerAnimation's, which returns true while fading, therefore gets
			// one last repaint that clears it from the screen.
			if( animation.isDone() )
			{
				iterator.remove();
			}
			if( animation.needsRepaint() && containingRectangle.intersects( rectangle ) )
			{
				// It is marked painted when the repaint is requested, before paint actually runs.
				animation.condiderItPainted();
				containedAnimations.add( rectangle );
			}
		}
	}

	/**
	 * Pixel area of a square's interior, matching the one-pixel inset that paint uses for pieces.
	 */
	public Rectangle getSquareRectangle( Point point )
	{
		int w = getWidth() / boardSize;
		int h = getHeight() / boardSize;
		return new Rectangle( point.x * w + 1, point.y * h + 1, w - 2, h - 2 );
	}

	private class Repainter
	{

		Collection<Rectangle> rectanglesToRepaint =
			new ArrayList<Rectangle>();

		public void repaint()
		{
			rectanglesToRepaint.clear();

			// The board's own area, in the same coordinates as the animations' rectangles.
			Rectangle r = new Rectangle( GameBoard.this.getSize() );

			if( r == null )
			{
				return;
			}

			// Top animations are collected before bottom ones; overlapping rectangles are each
			// requested, and Swing may merge the pending repaints.
			populateContainedRectanglesInAnimations( r, rectanglesToRepaint, animationsOnTop );
			populateContainedRectanglesInAnimations( r, rectanglesToRepaint, animationsOnBottom );

			for( Rectangle rectangle : rectanglesToRepaint )
			{
				GameBoard.this.repaint( rectangle );
			}

		}
	}

	private static final int FRAMES_PER_SECOND = 85;

	private static final int MILISECONDS_PER_SECOND = 1000;

}

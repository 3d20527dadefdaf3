/*
 * Main window for an 8x8 Othello game. It builds a non-resizable frame that stacks the GameBoard
 * above the game's status component, packs it and centers it on the screen. main shows the frame
 * and then starts the game, which makes the title banner appear. A mouse release on the status
 * component forfeits the current turn and repaints the board, and hiding the window ends the
 * process.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class OthelloFrame extends JFrame implements ComponentListener, MouseListener
{

	GameBoard gameBoard;

	OthelloGame game;

	public OthelloFrame(OthelloGame game) throws HeadlessException
	{
		super("Othello");
		this.game = game;

		// Even and odd squares get the same color, so the board is uniform, and the grid lines are
		// one shade darker.
		Color squareColor = Color.green.darker().darker();
		gameBoard = new GameBoard(squareColor, squareColor, squareColor.darker(), this.game);

		addComponentListener(this);

		this.setResizable(false);

		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		contentPane.setBackground(Color.red);
		contentPane.add(gameBoard);
		contentPane.add(game.getStatus());
		game.getStatus().addMouseListener(this);

		this.setContentPane(contentPane);

		// pack runs first so that centerThisOn sees the laid-out size.
		pack();
		centerThisOn(this, null);
	}

	public static void main(String[] args)
	{
		OthelloGame game = new OthelloGame(8);
		new OthelloFrame(game).setVisible(true);
		// start runs after the board is built, so the board's listener is already registered and
		// adds the title banner.
		game.start();
	}

	/**
	 *
	 * Centers a frame on another visible frame, or on the screen if there is
	 * none or the frame would not fit.
	 *
	 * @param frameToBeCentered
	 */
	public static void centerThisOn(final JFrame frameToBeCentered
			, final JFrame frameToBeCenteredIn)
	{
		Dimension fSize = frameToBeCentered.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// is there a basis frame or is it not visible
		Point centerPoint = null;
		if (frameToBeCenteredIn != null && frameToBeCenteredIn.isVisible())
		{
			final Point inLoc = frameToBeCenteredIn.getLocation();
			final Dimension inSize = frameToBeCenteredIn.getSize();
			int x = inLoc.x + inSize.width / 2;
			int y = inLoc.y + inSize.height / 2;
			centerPoint = new Point(x, y);
		}

		// if there is no basis source frame then center on screen
		if (centerPoint == null ||
				// or if the destination frame cannot fit with in bounds
				centerPoint.x - fSize.width / 2 < 0 ||
				centerPoint.x + fSize.width / 2 > screenSize.width ||
				centerPoint.y - fSize.height / 2 < 0 ||
				centerPoint.y + fSize.height / 2 > screenSize.height)
		{
			// Falls back to the screen center: a 1280 by 1024 screen and a 409 by 450 frame give a
			// top-left corner at 640 - 204 = 436 and 512 - 225 = 287.
			int x = screenSize.width / 2;
			int y = screenSize.height / 2;
			centerPoint = new Point(x, y);
		}

		int x = centerPoint.x - fSize.width / 2;
		int y = centerPoint.y - fSize.height / 2;

		frameToBeCentered.setLocation(new Point(x, y));
	}

	public void componentResized(final ComponentEvent e)
	{
	}

	public void componentMoved(final ComponentEvent e)
	{
	}

	public void componentShown(final ComponentEvent e)
	{
	}

	public void componentHidden(final ComponentEvent e)
	{
		// A JFrame hides by default when closed, so closing the window ends the process here.
		System.exit(0);
	}

	public void mouseReleased(final MouseEvent e)
	{
		// Any mouse release on the status component forfeits the current turn.
		game.forfeitTurn();
		gameBoard.repaint();
	}

	public void mouseClicked(final MouseEvent e)
	{
	}

	public void mousePressed(final MouseEvent e)
	{
	}

	public void mouseEntered(final MouseEvent e)
	{
	}

	public void mouseExited(final MouseEvent e)
	{
	}

}

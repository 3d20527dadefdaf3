/*
 * Test helper: an OthelloGame in an OthelloFrame, joined as main joins them, played by mouse
 * events dispatched to the board on the event thread, so the board's own listeners turn pixels
 * into squares. Boards are read and laid as rows of text: W and B discs, + a move marker, . empty.
 */
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

class Play
{
	OthelloGame game;
	OthelloFrame frame;

	Play(int size) throws Exception
	{
		EventQueue.invokeAndWait(() ->
		{
			game = new OthelloGame(size);
			frame = new OthelloFrame(game);
		});
	}

	/**
	 * Dispatches one event at each x, y pair of pixels, all in one run of the event thread, so no
	 * animation tick falls between them.
	 */
	void mouse(Component target, int id, int button, int... pixels) throws Exception
	{
		EventQueue.invokeAndWait(() ->
		{
			for(int i = 0; i < pixels.length; i += 2)
			{
				target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, pixels[i], pixels[i + 1], 1,
					false, button));
			}
		});
	}

	/**
	 * The pixels at the middle of each square of the given x, y pairs.
	 */
	int[] centres(int... squares)
	{
		int w = frame.gameBoard.getWidth() / game.getSize();
		int[] pixels = new int[squares.length];
		for(int i = 0; i < squares.length; i++)
		{
			pixels[i] = squares[i] * w + w / 2;
		}
		return pixels;
	}

	void click(int... squares) throws Exception
	{
		mouse(frame.gameBoard, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, centres(squares));
	}

	void undo(int x, int y) throws Exception
	{
		mouse(frame.gameBoard, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, centres(x, y));
	}

	void hover(int x, int y) throws Exception
	{
		mouse(frame.gameBoard, MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON, centres(x, y));
	}

	GamePiece at(int x, int y)
	{
		return game.getGamePieces()[x][y];
	}

	String board()
	{
		StringBuilder rows = new StringBuilder();
		for(int y = 0; y < game.getSize(); y++)
		{
			for(int x = 0; x < game.getSize(); x++)
			{
				GamePiece piece = at(x, y);
				rows.append(piece instanceof OthelloGamePiece ? ((OthelloGamePiece)piece).getColor().toString().charAt(0)
					: piece instanceof HybridPiece ? '+' : '.');
			}
			rows.append('\n');
		}
		return rows.toString();
	}

	/**
	 * Lays out a position for the player to move, whose marker it takes from the board.
	 */
	void lay(String... rows)
	{
		GamePiece marker = null;
		for(int x = 0; x < game.getSize(); x++)
		{
			for(int y = 0; y < game.getSize(); y++)
			{
				marker = at(x, y) instanceof HybridPiece ? at(x, y) : marker;
			}
		}
		for(int y = 0; y < rows.length; y++)
		{
			for(int x = 0; x < rows[y].length(); x++)
			{
				char c = rows[y].charAt(x);
				game.getGamePieces()[x][y] = c == 'W' ? new OthelloGamePiece(OthelloGamePieceColor.White)
					: c == 'B' ? new OthelloGamePiece(OthelloGamePieceColor.Black) : c == '+' ? marker : null;
			}
		}
	}

	/**
	 * The colour the board paints at the top centre, where banners show.
	 */
	int banner() throws Exception
	{
		GameBoard board = frame.gameBoard;
		BufferedImage image = new BufferedImage(board.getWidth(), board.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() ->
		{
			Graphics2D g = image.createGraphics();
			g.setClip(0, 0, image.getWidth(), image.getHeight());
			board.paint(g);
		});
		return image.getRGB(image.getWidth() / 2, 50);
	}

	static String rows(String... rows)
	{
		return String.join("\n", rows) + "\n";
	}
}

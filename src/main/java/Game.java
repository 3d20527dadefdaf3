/*
 * Abstract board-game model holding a square grid of pieces indexed [x][y], where a null cell
 * draws nothing. Subclasses supply the size and the mouse handling. The board panel calls
 * drawSquare for each visible cell and forwards square releases, entries and exits, repainting
 * when a handler returns true. The grid helpers loop over boardSize, so subclasses must set
 * boardSize and gamePieces before using them. start notifies the listeners registered through
 * addGameListener.
 */
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class Game
{
	/**
	 * The copy-on-write set ignores duplicate listeners, and a listener may add or remove
	 * listeners during fireGameStarted without breaking the loop.
	 */
	private Collection<GameListener> gameListeners =
		new CopyOnWriteArraySet<GameListener>();
	int boardSize;
	protected GameBoard gameBoard;
	GamePiece[][] gamePieces;

	abstract public int getSize();

	public void drawSquare(int pieceX, int peiceY, int x, int y, int w, int h, Graphics2D graphics, ImageObserver observer)
	{
		if( gamePieces[pieceX][peiceY] != null )
		{
			gamePieces[pieceX][peiceY].paintPiece(x,y,w,h, graphics, observer);
		}
	}

	abstract public boolean squareMouseReleased(int x, int y, MouseEvent event);

	abstract public boolean squareMouseEnter(int x, int y);

	abstract public boolean squareMouseExit(int x, int y);

	public GamePiece[][] getGamePieces()
	{
		return gamePieces;
	}

	public GamePiece getGamePiece( Point point )
	{
		return getGamePieces()[( int ) point.getX()][( int ) point.getY()];
	}

	public void setGamePiece( Point point, GamePiece gamePiece )
	{
		getGamePieces()[( int ) point.getX()][( int ) point.getY()] = gamePiece;
	}

	/**
	 * @param piecesToHighlight
	 *            A collection of points
	 * @param gamePiece
	 *            A game piece
	 */
	protected void setGamePieces( ArrayList piecesToHighlight,
		GamePiece gamePiece )
	{
		// The list is raw, so any element that is not a Point fails the cast.
		Iterator iterator = piecesToHighlight.iterator();
		while( iterator.hasNext() )
		{
			Point p = ( Point ) iterator.next();
			gamePieces[p.x][p.y] = gamePiece;
		}
	}

	protected void unsetPieces(GamePiece gamePiece)
	{
		resetPieces(gamePiece, null);
	}

	protected void resetPieces(GamePiece gamePieceFrom, GamePiece gamePieceTo)
	{
		for (int x = 0; x < boardSize; x++)
		{
			for (int y = 0; y < boardSize; y++)
			{
				// Matching is by reference, so only cells holding this exact instance change;
				// passing null as the source fills every empty cell.
				if (gamePieces[x][y] == gamePieceFrom)
				{
					gamePieces[x][y] = gamePieceTo;
				}
			}
		}
	}

	protected int countPieces(GamePiece piece)
	{
		int piecesFound = 0;
		for (int x = 0; x < boardSize; x++)
		{
			for (int y = 0; y < boardSize; y++)
			{
				if (gamePieces[x][y] == piece)
				{
					piecesFound++;
				}
			}
		}
		return piecesFound;
	}

	public void attachGameBoard(GameBoard gameBoard)
	{
		this.gameBoard = gameBoard;
	}

	protected GamePiece[][] copyOfGamePieces()
	{
		// Shallow copy: the array is new, but the pieces are shared with the original grid.
		GamePiece[][] copy = new GamePiece[boardSize][boardSize];
		for(int x=0;x<boardSize;x++)
		{
			for(int y=0;y<boardSize;y++)
			{
				copy[x][y] = gamePieces[x][y];
			}
		}
		return copy;
	}

	public void start()
	{
		fireGameStarted();
	}

	private void fireGameStarted()
	{
		for( GameListener gameListener : gameListeners )
		{
			gameListener.gameStarted( this );
		}
	}

	public void addGameListener( GameListener gameListener )
	{
		gameListeners.add( gameListener );
	}

	public void remoteGameListener( GameListener gameListener )
	{
		gameListeners.remove( gameListener );
	}

}

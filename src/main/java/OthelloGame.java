/*
 * Plays Othello on a square grid, driven by the board's mouse callbacks. Legal moves are shown by
 * placing shared marker pieces in gamePieces, so validity and hover checks compare squares to
 * those exact instances. Each accepted move pushes the board and the player to move onto two
 * parallel stacks, which any non-left click pops to undo. After a move the turn passes, a player
 * with no move is skipped, and the game ends on a full board or when neither side can move; the
 * next click then restarts it.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.JTextPane;

public class OthelloGame extends Game
{
	int maxPieceCount;
	/**
	 * Starts at 4 and rises by one per move. Undo lowers it again.
	 */
	private int pieceCount;
	private boolean gameOver;
	OthelloGamePieceColor currentPlayer;
	private JTextPane status;
	
	/**
	 * Squares hold these very objects and are compared by reference, so a copy would not be
	 * recognised as a marker.
	 */
	private static final HighlightPiece whiteHighlightPiece = new HighlightPiece(new Color(255,255,255,30));
	private static final HighlightPiece blackHighlightPiece = new HighlightPiece(new Color(0,0,0,30));
	private static final OthelloGamePiece whitePiece =  new OthelloGamePiece(OthelloGamePieceColor.White);
	private static final OthelloGamePiece blackPiece = new OthelloGamePiece(OthelloGamePieceColor.Black);
	private static final GamePiece whitePossibleMovePiece = new HybridPiece(whitePiece.deriveAlpha(0.15f), whiteHighlightPiece);
	private static final GamePiece blackPossibleMovePiece = new HybridPiece(blackPiece.deriveAlpha(0.25f), blackHighlightPiece);
	
	private static final HybridPiece whiteMovePiece = new HybridPiece(whitePiece.deriveAlpha(0.5f), whiteHighlightPiece);
	private static final HybridPiece blackMovePiece = new HybridPiece(blackPiece.deriveAlpha(0.7f), blackHighlightPiece);

	/**
	 * Always pushed and popped together, so both stacks stay the same size.
	 */
	Stack  historyPieces = new Stack();
	Stack historyPlayer = new Stack();
	
	public OthelloGame(int boardSize)
	{
		this.boardSize = boardSize;
		// boardSize must be at least 2 for the four centre squares to exist.
		maxPieceCount = boardSize*boardSize;
		status = new JTextPane();
		status.setEditable(false);
		resetGame();
	}

	private void resetGame()
	{
		gamePieces = new GamePiece[boardSize][boardSize];
		// For size 8 this puts black on (3,3) and (4,4) and white on (4,3) and (3,4). White moves
		// first.
		gamePieces[boardSize/2-1][boardSize/2-1] = blackPiece;
		gamePieces[boardSize/2][boardSize/2-1] = whitePiece;
		gamePieces[boardSize/2-1][boardSize/2] = whitePiece;
		gamePieces[boardSize/2][boardSize/2] = blackPiece;
		pieceCount = 4;
		gameOver = false;
		currentPlayer = OthelloGamePieceColor.White;
		historyPieces.clear();
		historyPlayer.clear();
		highlightCurrentPlayersPossibleMoves();
		status.setText(getTurnString());
	}
	
	private void recordHistory()
	{
		historyPieces.push(copyOfGamePieces());
		historyPlayer.push(currentPlayer);
	}
	
	public int getSize()
	{
		return boardSize;
	}

	public boolean squareMouseReleased(int x, int y, MouseEvent e)
	{
		if (gameOver)
		{
			resetGame();
			return true;
		}
		if (e.getButton()==MouseEvent.BUTTON1)
		{
			//if the square was a valid move
			if(gamePieces[x][y] == getPlayerMovePiece(currentPlayer) || gamePieces[x][y] == getPlayerPossibleMovePiece(currentPlayer))
			{
				// Only squares holding the current player's marker or hover marker get here. This
				// call and the snapshot come before the markers are removed, so an undo brings the
				// markers back.
				resetPieces(getPlayerMovePiece(currentPlayer),getPlayerPossibleMovePiece(currentPlayer));
				//record history
				recordHistory();
				//get rid of possible move pieces
				unsetPieces(getPlayerPossibleMovePiece(currentPlayer));
				
				//set the piece on the map
				gamePieces[x][y] = getPlayerPiece(currentPlayer);
				
				
				//get affected pieces
				ArrayList<Point> affected = getAffectedFromPlay(x, y, currentPlayer);
				//add fading animations
				//set the affected pieces to the current players color
				placeFadeAnimations(affected, getPlayerPiece(getOtherPlayer(currentPlayer)));
				// The animations are queued first because each PieceExchange captures the square's
				// still-unflipped piece as the one it fades out.
				setGamePieces(affected, getPlayerPiece(currentPlayer));
				//increment pieceCount, check game over flag
				pieceCount++;
				if(pieceCount == maxPieceCount)
				{
					gameOver = true;
					printWinner();
				}
				else
				{
					passTurn();
				}
				return true;
			}
			// A left click on any other square changes nothing.
			return false;
		}
		else
		{
			// Any other button undoes one move. With empty history the board stays as it is.
			undo();
			//re-apply the hover piece on the square under the cursor after an undo
			squareMouseEnter(x,y);
		}
		return true;
	}

	/**
	 * Queues one exchange per captured square with delays of 0, 50, 100 ms and so on, so the flips
	 * ripple. It returns the final delay step plus 500; for example, 3 squares give 150 + 500 =
	 * 650. The argument is the opponent's disc, so the disc faded in is the other colour.
	 */
	private long placeFadeAnimations(ArrayList<Point> affectedFromPlay, OthelloGamePiece opponentPiece)
	{
		int delay = 0;
		for (Iterator iterator = affectedFromPlay.iterator(); iterator.hasNext();)
		{
			Point point = (Point) iterator.next();
			gameBoard.addTopAnimation(new PieceExchange(delay,this,point,getPlayerPiece(getOtherPlayer(opponentPiece.getColor())),gameBoard.getSquareRectangle(point)));
			delay+=50;
		}
		return delay + 500L;
	}


	private void undo()
	{
		if(historyPlayer.size() > 0)
		{
			// pieceCount drops by one, matching the single disc the undone move added.
			gamePieces = (GamePiece[][])historyPieces.pop();
			currentPlayer = (OthelloGamePieceColor)historyPlayer.pop();
			pieceCount--;
			status.setText(getTurnString());
		}
	}
	
	private void printWinner()
	{
		// Shows a banner for the side with more discs, or the tie banner when the counts are
		// equal.
		if(countPieces(getPlayerPiece(OthelloGamePieceColor.White)) > countPieces(getPlayerPiece(OthelloGamePieceColor.Black)))
		{
			gameBoard.addTopAnimation(new BannerAnimation(Pics.whiteWins,gameBoard.getBounds()));
		}
		else if(countPieces(getPlayerPiece(OthelloGamePieceColor.Black)) > countPieces(getPlayerPiece(OthelloGamePieceColor.White)))
		{
			gameBoard.addTopAnimation(new BannerAnimation(Pics.blackWins,gameBoard.getBounds()));
		}
		else
		{
			gameBoard.addTopAnimation(new BannerAnimation(Pics.tie,gameBoard.getBounds()));
		}
	}

	private OthelloGamePiece getPlayerPiece(OthelloGamePieceColor player)
	{
		if(player == OthelloGamePieceColor.Black)
			return blackPiece;
		return whitePiece;
	}

	private GamePiece getPlayerPossibleMovePiece(OthelloGamePieceColor player)
	{
		if(player == OthelloGamePieceColor.Black)
			return blackPossibleMovePiece;
		return whitePossibleMovePiece;
	}
	
	private HybridPiece getPlayerMovePiece(OthelloGamePieceColor player)
	{
		if(player == OthelloGamePieceColor.Black)
			return blackMovePiece;
		return whiteMovePiece;
	}

	/**
	 * A square qualifies when it holds no disc (it is empty or carries a marker) and playing there
	 * would capture at least one disc.
	 */
	private ArrayList<Point> findPossibleMoves(OthelloGamePieceColor color)
	{
		ArrayList<Point> result = new ArrayList<Point>();
		for (int x = 0; x < boardSize; x++)
		{
			for (int y = 0; y < boardSize; y++)
			{
				if (!(gamePieces[x][y] instanceof OthelloGamePiece)
						&& getAffectedFromPlay(x, y, color).size() > 0)
					result.add(new Point(x, y));
			}
		}
		return result;
	}

	/**
	 * A false result tells the caller to skip this player's turn.
	 */
	private boolean highlightCurrentPlayersPossibleMoves()
	{
		ArrayList possibleMovesForCurrentPlayer = findPossibleMoves(currentPlayer);
		if(possibleMovesForCurrentPlayer.size() > 0)
		{
			setGamePieces(possibleMovesForCurrentPlayer , getPlayerPossibleMovePiece(currentPlayer));
			return true;
		}
		return false; //didnt highlight
	}

	public boolean squareMouseEnter(int x, int y)
	{
		// Only a square with the current possible-move marker in a running game switches to the
		// hover marker.
		if(!gameOver && gamePieces[x][y] == getPlayerPossibleMovePiece(currentPlayer))
		{
			gamePieces[x][y] = getPlayerMovePiece(currentPlayer);
			return true;
		}
		return false;
	}

	public boolean squareMouseExit(int x, int y)
	{
		// Both marker kinds are HybridPiece, so leaving any marked square rechecks the move. The
		// square gets its marker back or is cleared.
		if (gamePieces[x][y] instanceof HybridPiece)
		{
			if (getAffectedFromPlay(x, y, currentPlayer).size() > 0)
				gamePieces[x][y] = getPlayerPossibleMovePiece(currentPlayer);
			else
				gamePieces[x][y] = null;
			return true;
		}
		return false;
	}

	private String getTurnString()
	{
		return "(" + (currentPlayer == OthelloGamePieceColor.Black ? "BLACK" : "WHITE") + "'s turn, click here to forfit turn)";
	}


	/**
	 * The eight rays from one origin never overlap, so no square is listed twice.
	 */
	private ArrayList<Point> getAffectedFromPlay(int playX, int playY,OthelloGamePieceColor color)
	{
		ArrayList<Point> affectedPieces = new ArrayList<Point>();
		affectedPieces.addAll(getAffectedPiecesInDirection(playX, playY, 1, -1, color));
		affectedPieces.addAll(getAffectedPiecesInDirection(playX, playY, 1, 0, color));
		affectedPieces.addAll(getAffectedPiecesInDirection(playX, playY, 1, 1, color));
		affectedPieces.addAll(getAffectedPiecesInDirection(playX, playY, 0, 1, color));
		affectedPieces.addAll(getAffectedPiecesInDirection(playX, playY, -1, 1, color));
		affectedPieces.addAll(getAffectedPiecesInDirection(playX, playY, -1, 0, color));
		affectedPieces.addAll(getAffectedPiecesInDirection(playX, playY, -1,-1, color));
		affectedPieces.addAll(getAffectedPiecesInDirection(playX, playY, 0, -1, color));
		return affectedPieces;
	}

	/**
	 * Walks outward from the origin's neighbour, gathering opponent discs until a disc of color
	 * closes the run. Reaching an empty or marked square, or the board edge, yields an empty list.
	 * For example, white at (2,3) heading (1,0) past black (3,3) to white (4,3) yields [(3,3)].
	 */
	private ArrayList<Point> getAffectedPiecesInDirection(int originX, int originY, int xOffset, int yOffset, OthelloGamePieceColor color)
	{
		ArrayList<Point> possiblyAffected = new ArrayList<Point>();
		for(int y = originY + yOffset, x = originX + xOffset; y>=0 && x>=0 && y < boardSize && x < boardSize; x+=xOffset, y+=yOffset)
		{
			GamePiece currentPiece = gamePieces[x][y];
			if(!(currentPiece instanceof OthelloGamePiece))
				return new ArrayList<Point>();
			OthelloGamePiece currentOthelloPiece = (OthelloGamePiece)currentPiece;
			if(currentOthelloPiece.getColor() == color)
				return possiblyAffected;
			possiblyAffected.add(new Point(x,y));
		}
	
		return new ArrayList<Point>();
	}

	private void passTurn()
	{
		// If the new player has no move, the turn comes back. If the mover has none
		// either, the game ends.
		nextPlayer();
		//try to highlight possible moves, if no possible moves
		//call next player
		if(!highlightCurrentPlayersPossibleMoves())
		{
			nextPlayer();
			if(!highlightCurrentPlayersPossibleMoves())
			{
				gameOver = true;
				printWinner();
			}
		}
		status.setText(getTurnString());
	}

	/**
	 * A click on the status line hands the turn to the other player; after the game has ended it
	 * changes nothing.
	 */
	public void forfeitTurn()
	{
		if(!gameOver)
		{
			unsetPieces(getPlayerMovePiece(currentPlayer));
			unsetPieces(getPlayerPossibleMovePiece(currentPlayer));
			passTurn();
		}
	}

	public JTextPane getStatus()
	{
		return status;
	}

	private void nextPlayer()
	{
		currentPlayer = getOtherPlayer(currentPlayer);
	}
	
	private OthelloGamePieceColor getOtherPlayer(OthelloGamePieceColor  player)
	{
		return player == OthelloGamePieceColor.Black ? OthelloGamePieceColor.White : OthelloGamePieceColor.Black;
	}
}

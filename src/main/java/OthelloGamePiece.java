/*
 * A board disc whose colour can be flipped and which paints the matching image from Pics. It also
 * creates, lazily and only once, a placeholder of its colour that PieceExchange puts on the square
 * while a flip animates.
 */
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

public class OthelloGamePiece extends GamePiece implements PlaceHolderMaintainer
{
	OthelloGamePieceColor color;
	OthelloGamePiecePlaceHolder placeHolder;

	public OthelloGamePiece(OthelloGamePieceColor color)
	{
		this.color = color;
	}
	
	public void flip()
	{
		this.color = color == OthelloGamePieceColor.Black ? OthelloGamePieceColor.White : OthelloGamePieceColor.Black;
	}

	public void paintPiece(int x, int y, int w, int h, Graphics2D graphics, ImageObserver observer)
	{
		if(color == OthelloGamePieceColor.Black )
		{
			graphics.drawImage(Pics.blackPiece, x, y, w, h, observer);
		}
		else
		{
			graphics.drawImage(Pics.whitePiece, x,y,w,h,observer);
		}
	}

	public OthelloGamePieceColor getColor()
	{
		return color;
	}
	
	public String toString()
	{
		return color.toString();
	}

	public GamePiece getPlaceHolder()
	{
		// The placeholder keeps the colour from its first request. A later flip does not change
		// it.
		if(placeHolder == null)
			placeHolder = new OthelloGamePiecePlaceHolder(color);
		return placeHolder;
	}
}

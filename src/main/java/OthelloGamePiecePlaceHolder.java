/*
 * A coloured disc that draws nothing, so its square stays occupied by that colour while an
 * animation paints over it.
 */
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

public class OthelloGamePiecePlaceHolder extends OthelloGamePiece
{
	OthelloGamePieceColor color;

	public OthelloGamePiecePlaceHolder(OthelloGamePieceColor color)
	{
		super(color);
		this.color = color;
	}
	
	public void paintPiece(int x, int y, int w, int h, Graphics2D graphics, ImageObserver observer)
	{
	}
}

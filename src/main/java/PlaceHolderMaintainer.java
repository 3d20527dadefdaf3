/**
 * Pieces that can supply a substitute to occupy their square while PieceExchange animates them in.
 */
public interface PlaceHolderMaintainer
{

	public GamePiece getPlaceHolder();

}

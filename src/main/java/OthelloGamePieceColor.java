/**
 * Two colours, with a private constructor, so White and Black are the only instances and can be
 * compared with ==.
 */
public class OthelloGamePieceColor
{
	public static final OthelloGamePieceColor White = new OthelloGamePieceColor("WHITE");
	public static final OthelloGamePieceColor Black = new OthelloGamePieceColor("BLACK");

	private final String myName;
	
	private OthelloGamePieceColor(String name)
	{
		this.myName = name;
	}
	
	public String toString()
	{
		return myName;
	}
}

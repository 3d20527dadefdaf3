/**
 * Notified by Game.start, which passes the started game to gameStarted.
 */
public interface GameListener
{
	void gameStarted( Game source );
}

/*
 * Loads the game's images from /images/ on the classpath once, when the class is first used.
 */
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class Pics
{
	/**
	 * Read directly by pieces and banners. Any of these is null if its load failed.
	 */
	public static BufferedImage whitePiece = loadImage("whitePiece.png");
	public static BufferedImage blackPiece = loadImage("blackPiece.png");
	public static BufferedImage title = loadImage("title.png");
	public static BufferedImage whiteWins = loadImage("whiteWins.png");
	public static BufferedImage blackWins = loadImage("blackWins.png");
	public static BufferedImage tie = loadImage("tie.png");
	
	public static BufferedImage loadImage(String path)
	{
		// Reads image 0 with the first reader ImageIO finds, and closes both streams. An
		// IOException, a missing resource or an image no reader accepts is printed, and null is
		// returned instead of an image.
		try (InputStream is = Pics.class.getResourceAsStream("/images/" + path);
	        ImageInputStream in = ImageIO.createImageInputStream(is))
		{
	        Iterator readers = ImageIO.getImageReaders(in);
	        ImageReader reader = (ImageReader) readers.next();
	        reader.setInput(in, false);
	        BufferedImage image = reader.read(0);
	        reader.dispose();
	        return image;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException | IllegalArgumentException | NoSuchElementException e)
		{
			e.printStackTrace();
		}
		return null;
	}
}

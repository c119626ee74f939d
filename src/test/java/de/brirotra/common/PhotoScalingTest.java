/*
 * Builds PNG photos in memory and checks the thumbnail and scaled content that Photo derives from
 * them. The thumbnail is a JPEG of fixed size, while scaled content keeps the aspect ratio and the
 * original format. A small photo is enlarged for its thumbnail, but content asked for in a larger
 * box comes back unchanged.
 */
package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;

class PhotoScalingTest {

	/**
	 * The image is ARGB with one pixel set. The photo records the PNG byte count as its size and
	 * gets its bytes through setContent, since the last constructor argument is null.
	 */
	private static Photo photo(int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0x80FF0000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		Photo photo = new Photo(null, null, 1L, "PERSON", out.size(), PhotoFormat.PNG, width, height, null);
		photo.setContent(out.toByteArray());
		return photo;
	}


	/**
	 * Detects the format from the bytes themselves, using the first ImageIO reader that accepts
	 * them, and lower-cases its name, as in png or jpeg.
	 */
	private static String formatOf(byte[] bytes) throws Exception {
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			return reader.getFormatName().toLowerCase();
		}
	}


	@Test
	void thumbnailAndScaledContentHaveTheExpectedSize() throws Exception {
		Photo photo = photo(300, 200);

		// A 300 by 200 source gives a thumbnail of exactly MAX_THUMBNAIL_WIDTH by
		// MAX_THUMBNAIL_HEIGHT, in JPEG although the source is PNG.
		photo.calculateThumbnail();
		BufferedImage thumbnail = ImageIO.read(new ByteArrayInputStream(photo.getThumbnail()));
		assertEquals(Photo.MAX_THUMBNAIL_WIDTH, thumbnail.getWidth());
		assertEquals(Photo.MAX_THUMBNAIL_HEIGHT, thumbnail.getHeight());
		assertEquals("jpeg", formatOf(photo.getThumbnail()));

		// scaled into 100x100 keeping 3:2, still PNG
		byte[] scaled = photo.getContent(100, 100);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(scaled));
		assertEquals(100, image.getWidth());
		// 200 × 100 / 300 = 66.67, rounded to 67.
		assertEquals(67, image.getHeight());
		assertEquals("png", formatOf(scaled));

		// a null bound leaves that side free: only the height is limited here
		image = ImageIO.read(new ByteArrayInputStream(photo.getContent(null, 50)));
		// A height of 50 out of 200 is a factor of 0.25, so the width becomes 300 × 0.25 = 75.
		assertEquals(75, image.getWidth());
	}


	@Test
	void smallPhotoIsScaledUpForTheThumbnailButNotForContent() throws Exception {
		Photo photo = photo(30, 40);
		photo.calculateThumbnail();
		BufferedImage thumbnail = ImageIO.read(new ByteArrayInputStream(photo.getThumbnail()));
		// 30 by 40 scaled up to a height of 100 is a factor of 2.5, which gives a width of 75.
		assertEquals(75, thumbnail.getWidth());
		assertEquals(100, thumbnail.getHeight());

		// The 600 by 600 box is larger than the photo, so the original bytes come back rather than
		// an enlarged copy.
		assertArrayEquals(photo.getContent(), photo.getContent(600, 600));
	}

}

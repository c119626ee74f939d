/*
 * Wraps one decoded BufferedImage. The constructor decodes bytes. scaleIntoBorder replaces the
 * image with a resized copy and returns this. toImageBytes encodes the current image without
 * changing it. Calls can therefore be chained, and each scaling works on the result of the
 * previous one.
 */
package com.gallabex.util.image;

import com.gallabex.util.exception.ErrorMessageException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.invoke.MethodHandles;

import javax.imageio.ImageIO;

/**
 * Decodes, scales and encodes an image with javax.imageio. The scaling methods change this
 * object and return it, so calls can be chained:
 * <code>new ImageUtil(bytes).scaleIntoBorder(150, 100).toImageBytes(ImageFormat.JPG)</code>.
 */
public class ImageUtil {

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	private BufferedImage image;


	/**
	 * @param imageContent an encoded image in a format javax.imageio reads (JPG, PNG, GIF, BMP)
	 * @throws ErrorMessageException if the content is null or cannot be decoded
	 */
	public ImageUtil(byte[] imageContent) throws ErrorMessageException {
		if (imageContent == null) {
			throw new ErrorMessageException("No image content");
		}
		try {
			// ImageIO.read returns null rather than throwing when no reader knows the format,
			// hence the null check below.
			this.image = ImageIO.read(new ByteArrayInputStream(imageContent));
		}
		catch (IOException e) {
			throw new ErrorMessageException("Cannot read image: " + e.getMessage());
		}
		if (this.image == null) {
			throw new ErrorMessageException("Unknown image format");
		}
	}


	/**
	 * Scales the image so that it fits into maxWidth x maxHeight and touches at least one of the
	 * borders, keeping the aspect ratio. A smaller image is scaled up. Each side keeps at least
	 * one pixel.
	 */
	public ImageUtil scaleIntoBorder(int maxWidth, int maxHeight) {
		int width = image.getWidth();
		int height = image.getHeight();
		// The smaller factor keeps both sides in bounds. 400x200 into 150x100: min(0.375, 0.5) =
		// 0.375, giving 150x75. 50x50 into the same box: factor 2, giving 100x100.
		double factor = Math.min((double) maxWidth / width, (double) maxHeight / height);
		// For 1000x1 into 100x100 the height rounds to 0 and is raised to 1. Zero or negative
		// bounds end at 1x1.
		int newWidth = Math.max(1, (int) Math.round(width * factor));
		int newHeight = Math.max(1, (int) Math.round(height * factor));

		// An image already at the target size is kept as it is, with its original type.
		if (newWidth != width || newHeight != height) {
			// ARGB keeps any transparency of the source; after a resize the image is always of
			// this type.
			BufferedImage scaled = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = scaled.createGraphics();
			try {
				g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g.drawImage(image, 0, 0, newWidth, newHeight, null);
			}
			finally {
				g.dispose();
			}
			image = scaled;
		}
		return this;
	}


	/**
	 * Encodes the image. JPG has no transparency, so for JPG transparent pixels are drawn on white.
	 *
	 * @throws ErrorMessageException if the image cannot be encoded
	 */
	public byte[] toImageBytes(ImageFormat format) throws ErrorMessageException {
		BufferedImage output = image;
		// Every type other than TYPE_INT_RGB is redrawn, opaque types included, so the JPG writer
		// always receives an image without an alpha channel.
		if (format == ImageFormat.JPG && image.getType() != BufferedImage.TYPE_INT_RGB) {
			output = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = output.createGraphics();
			try {
				// The white background colour fills transparent pixels instead of leaving the
				// black of the fresh RGB image.
				g.drawImage(image, 0, 0, Color.WHITE, null);
			}
			finally {
				g.dispose();
			}
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// ImageIO.write returns false when no writer fits the format name and image; that case
			// is reported like a write failure.
			if (!ImageIO.write(output, format.getImageIOName(), out)) {
				throw new ErrorMessageException("No image writer for " + format);
			}
		}
		catch (IOException e) {
			throw new ErrorMessageException("Cannot write image as " + format + ": " + e.getMessage());
		}
		return out.toByteArray();
	}

}

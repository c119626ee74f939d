/*
 * Lists the encodings ImageUtil can write, each paired with the format name ImageIO.write looks
 * up.
 */
package com.gallabex.util.image;

/**
 * Encodings {@link ImageUtil} can write.
 */
public enum ImageFormat {

	JPG("jpg"),
	PNG("png");


	/**
	 * The format name known to javax.imageio.
	 */
	private final String imageIOName;


	private ImageFormat(String imageIOName) {
		this.imageIOName = imageIOName;
	}


	public String getImageIOName() {
		return imageIOName;
	}

}

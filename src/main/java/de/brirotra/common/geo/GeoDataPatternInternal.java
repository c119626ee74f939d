/*
 * Formats a coordinate pair in the internal signed decimal form through one shared stateless
 * instance.
 */
package de.brirotra.common.geo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The internal form of a coordinate pair: latitude and longitude as plain decimal degrees with
 * {@link GeoData#DEGREE_SCALE} fraction digits, separated by a comma, e.g.
 * "48.137154,11.575382". South and west are negative.
 */
public class GeoDataPatternInternal {

	private static final GeoDataPatternInternal INSTANCE = new GeoDataPatternInternal();

	public static final String SEPARATOR = ",";


	private GeoDataPatternInternal() {
	}


	public static GeoDataPatternInternal getInstance() {
		return INSTANCE;
	}


	/**
	 * Returns null if either value is null.
	 */
	public String format(BigDecimal latitude, BigDecimal longitude) {
		if (latitude == null || longitude == null) {
			return null;
		}
		// Each value is rounded HALF_UP to DEGREE_SCALE and keeps its sign. toPlainString avoids
		// exponent notation, which BigDecimal.toString would use for very small values such as
		// 1E-7.
		return latitude.setScale(GeoData.DEGREE_SCALE, RoundingMode.HALF_UP).toPlainString()
			+ SEPARATOR
			+ longitude.setScale(GeoData.DEGREE_SCALE, RoundingMode.HALF_UP).toPlainString();
	}

}

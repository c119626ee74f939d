/*
 * Formats a latitude and longitude pair as unsigned decimal degrees followed by the hemisphere
 * letter, through one shared stateless instance.
 */
package de.brirotra.common.geo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal degrees with the hemisphere, e.g. "48.137154° N, 11.575382° E" or
 * "33.868820° S, 151.209296° E".
 */
public class GeoDataPatternDD {

	/**
	 * The class holds no state, so the one instance can be shared.
	 */
	private static final GeoDataPatternDD INSTANCE = new GeoDataPatternDD();


	private GeoDataPatternDD() {
	}


	public static GeoDataPatternDD getInstance() {
		return INSTANCE;
	}


	/**
	 * Returns null if either value is null.
	 */
	public String format(BigDecimal latitude, BigDecimal longitude) {
		if (latitude == null || longitude == null) {
			return null;
		}
		return format(latitude, 'N', 'S') + ", " + format(longitude, 'E', 'W');
	}


	private static String format(BigDecimal value, char positive, char negative) {
		// The absolute value is rounded HALF_UP to DEGREE_SCALE, and the sign becomes the letter.
		// Zero gets the positive letter. A tiny negative value such as -0.0000001 can round to all
		// zeros and still get S or W, because signum is taken before rounding.
		return value.abs().setScale(GeoData.DEGREE_SCALE, RoundingMode.HALF_UP).toPlainString()
			+ "° " + (value.signum() < 0 ? negative : positive);
	}

}

/*
 * Formats a latitude and longitude pair as whole degrees plus decimal minutes with a hemisphere
 * letter, through one shared stateless instance.
 */
package de.brirotra.common.geo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Degrees and decimal minutes with the hemisphere, e.g. "48° 8.22924' N, 11° 34.56744' E".
 * Minutes have {@link GeoData#MINUTE_SCALE} fraction digits.
 */
public class GeoDataPatternDDM {

	private static final GeoDataPatternDDM INSTANCE = new GeoDataPatternDDM();


	private GeoDataPatternDDM() {
	}


	public static GeoDataPatternDDM getInstance() {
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
		// The minutes of the whole value are rounded first, so 47.99999999 gives 48° 0.00000', not
		// 47° 60.00000'.
		BigDecimal minutes = value.abs().multiply(GeoData.BD_60).setScale(GeoData.MINUTE_SCALE, RoundingMode.HALF_UP);
		// Whole degrees come from the already rounded minutes, truncated. For example, 48.137154
		// gives 2888.22924 minutes, which is 48 degrees.
		BigDecimal degree = minutes.divide(GeoData.BD_60, 0, RoundingMode.DOWN);
		// The rest stays in minutes and keeps MINUTE_SCALE digits. For the same example,
		// 2888.22924 minus 2880 gives 8.22924.
		BigDecimal minute = minutes.subtract(degree.multiply(GeoData.BD_60));
		// The sign is taken from the unrounded input. Zero gets N or E.
		return degree.toPlainString() + "° " + minute.toPlainString() + "' " + (value.signum() < 0 ? negative : positive);
	}

}

/*
 * Checks GeoData's distance in whole metres, its internal, DD and DDM text forms, equality that
 * ignores scale, and the range checks on latitude and longitude. A point holds BigDecimal
 * coordinates and an optional description, and a point without coordinates has no text forms.
 */
package de.brirotra.common.geo;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * Distances between points, the formats of a point and the limits of its coordinates.
 */
class GeoDataTest {

	private static final GeoData BERLIN = new GeoData(new BigDecimal("52.520008"), new BigDecimal("13.404954"), "Berlin");
	private static final GeoData MUNICH = new GeoData(new BigDecimal("48.137154"), new BigDecimal("11.576124"));
	private static final GeoData SYDNEY = new GeoData(new BigDecimal("-33.86882"), new BigDecimal("151.209296"));


	@Test
	void distanceBetweenTwoPoints() {
		// The distance is symmetric and returned as a whole number of metres.
		assertEquals(504301, BERLIN.distanceTo(MUNICH));
		assertEquals(504301, MUNICH.distanceTo(BERLIN));
		// One degree along a meridian from the equator: 6,371,000 × π / 180 ≈ 111,194.9, rounded
		// to 111,195, which matches a sphere with a mean radius of 6,371 km.
		assertEquals(111195, new GeoData(0, 0).distanceTo(new GeoData(1, 0)));
		assertEquals(16094504, SYDNEY.distanceTo(BERLIN));
		assertEquals(0, BERLIN.distanceTo(BERLIN.clone()));
		// A missing latitude makes the distance calculation throw IllegalArgumentException rather
		// than return a value.
		assertThrows(IllegalArgumentException.class, () -> BERLIN.distanceTo(new GeoData(null, BigDecimal.ONE)));
	}


	@Test
	void pointInTheInternalDdAndDdmFormats() {
		// Internal and DD forms use six decimals, as the padded -33.868820 for Sydney shows. DD
		// replaces the sign with a hemisphere letter.
		assertEquals("48.137154,11.576124", MUNICH.toInternal());
		assertEquals("48.137154° N, 11.576124° E", MUNICH.toDD());
		// DDM keeps whole degrees and turns the fraction into minutes with five decimals: 0.137154
		// × 60 = 8.22924 and 0.576124 × 60 = 34.56744.
		assertEquals("48° 8.22924' N, 11° 34.56744' E", MUNICH.toDDM());

		assertEquals("-33.868820,151.209296", SYDNEY.toInternal());
		assertEquals("33.868820° S, 151.209296° E", SYDNEY.toDD());
		assertEquals("33° 52.12920' S, 151° 12.55776' E", SYDNEY.toDDM());
		// toString is a separate form that keeps the signed value with the scale as given, behind
		// fixed N and E letters.
		assertEquals("N-33.86882°, E151.209296°", SYDNEY.toString());
		// minutes rounded up to a full degree carry over into the degrees
		assertEquals("48° 0.00000' N, 11° 59.99999' W",
			new GeoData(new BigDecimal("47.99999999"), new BigDecimal("-11.99999983")).toDDM());

		// With only a description, toInternal and toDDM give null instead of failing.
		GeoData onlyDescription = new GeoData(null, null, "somewhere");
		assertNull(onlyDescription.toInternal());
		assertNull(onlyDescription.toDDM());
	}


	@Test
	void equalPointsOfDifferentScaleHaveEqualHashCodes() {
		// 48.1 and 48.100000 differ in scale, yet equals and hashCode treat them alike, as
		// hash-based collections need.
		GeoData a = new GeoData(new BigDecimal("48.1"), new BigDecimal("11.5"));
		GeoData b = new GeoData(new BigDecimal("48.100000"), new BigDecimal("11.50"));
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
	}


	@Test
	void outOfRangeCoordinatesAreRefused() {
		// Values just past 90 latitude, below -90, or below -180 longitude all throw, the last one
		// also through the setter, while exactly -90 and 180 are accepted.
		assertThrows(IllegalArgumentException.class, () -> new GeoData(new BigDecimal("90.000001"), BigDecimal.ZERO));
		assertThrows(IllegalArgumentException.class, () -> new GeoData(-91, 0));
		assertThrows(IllegalArgumentException.class, () -> MUNICH.clone().setLongitude(new BigDecimal("-180.5")));
		GeoData pole = new GeoData(new BigDecimal("-90.000"), new BigDecimal("180"), " South Pole ");
		assertDoesNotThrow(pole::validate);
		// The description comes back without its surrounding spaces, and -90.000 is shown as
		// 90.000000° S.
		assertEquals("South Pole", pole.getDescription());
		assertEquals("90.000000° S, 180.000000° E", pole.toDD());
	}

}

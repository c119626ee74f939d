/*
 * Checks that validate on hotel, contingent and offering VOs passes for data made by the builders.
 * Once rules are broken, it gathers every error into one InvalidValuesException, whose count is
 * the number of broken rules. The builders' numeric arguments are passed on as they stand.
 */
package com.gallabex.messeinfo.hotel.data;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import de.brirotra.test.builder.HotelBuilder;
import de.brirotra.test.builder.HotelContingentBuilder;
import de.brirotra.test.builder.HotelOfferingBuilder;

import org.junit.jupiter.api.Test;

class HotelValidationTest {

	@Test
	void goodHotelContingentAndOfferingPassAndErrorsAreCollected() throws Exception {
		HotelVO hotelVO = HotelBuilder.buildHotel(1);
		HotelContingentVO contingentVO = HotelContingentBuilder.buildBigHotelContingent(1, 10L, 20L, 30L);
		HotelOfferingVO offeringVO = HotelOfferingBuilder.buildBigHotelOffering(1, 40L, 50L, 60L);
		offeringVO.setEventPK(10L);
		assertDoesNotThrow(hotelVO::validate);
		assertDoesNotThrow(contingentVO::validate);
		assertDoesNotThrow(offeringVO::validate);

		// Hotel: geo description too long and no city in the main address give two errors in one
		// exception.
		hotelVO = HotelBuilder.buildHotel(1);
		// One character over the maximum length is enough for an error.
		hotelVO.getGeoData().setDescription(StringHelper.times("x", HotelVO.MAX_LENGTH_GEO_DATA_DESCRIPTION + 1));
		hotelVO.getMainAddressVO().setCity(null);
		InvalidValuesException hotelErrors = assertThrows(InvalidValuesException.class, hotelVO::validate);
		assertEquals(2, hotelErrors.count(), hotelErrors.toString());

		// Contingent: missing hotel and a minimum stay below 1.
		contingentVO.setHotelPK(null);
		contingentVO.setMinimumStay(0);
		// A null hotel key and a minimum stay of 0 count as two separate errors.
		assertEquals(2, assertThrows(InvalidValuesException.class, contingentVO::validate).count());

		// Offering: the default payment condition must be switched on, and the bed count is limited.
		offeringVO.setDefaultPaymentCondition(HotelBookingPaymentCondition.DEPOSIT);
		// DEPOSIT as the default while deposit is switched off is one error, and a bed count over
		// MAX_BEDCOUNT is the second.
		offeringVO.setPaymentConditionDeposit(false);
		offeringVO.setBedCount(HotelOfferingVO.MAX_BEDCOUNT + 1);
		InvalidValuesException offeringErrors = assertThrows(InvalidValuesException.class, offeringVO::validate);
		assertEquals(2, offeringErrors.count(), offeringErrors.toString());
		// isValid follows the same rules as validate, so it is false after the failed call.
		assertTrue(!offeringVO.isValid());
	}


	@Test
	void contingentWithoutPositionIsInvalid() {
		HotelContingentVO contingentVO = HotelContingentBuilder.buildBigHotelContingent(1, 10L, 20L, 30L);
		contingentVO.setPosition(null);
		assertThrows(InvalidValuesException.class, contingentVO::validate);
	}


	@Test
	void validatedHotelIsCheckedAgainAfterItsMainAddressChanged() throws Exception {
		HotelVO hotelVO = HotelBuilder.buildHotel(1);
		// A validate that passed is not remembered, so the next call checks the changed address
		// again and throws.
		hotelVO.validate();
		hotelVO.getMainAddressVO().setCity(null);
		assertThrows(InvalidValuesException.class, hotelVO::validate);
	}

}

/*
 * Checks that hotel and room properties keep their flags as bit strings while they pass between
 * HotelVO and Hotel, through copyFrom, and through a clone of RoomDefinitionVO. A short string
 * fills the leading flags, and getBitString pads the rest with zeros to the full length.
 */
package com.gallabex.messeinfo.hotel.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.gallabex.messeinfo.hotel.Hotel;
import com.gallabex.messeinfo.hotel.HotelProperties;
import com.gallabex.messeinfo.hotel.HotelProperty;
import com.gallabex.messeinfo.hotel.RoomProperties;

import de.brirotra.test.builder.HotelBuilder;

import org.junit.jupiter.api.Test;

class HotelPropertiesTest {

	@Test
	void hotelAndRoomPropertiesGoThroughTheBitString() {
		HotelVO hotelVO = HotelBuilder.buildHotel(5);
		hotelVO.getHotelProperties().setValues("1011");
		// The expected string is as long as the HotelProperty enum, with every flag past the
		// fourth read as 0.
		String bits = "1011" + "0".repeat(HotelProperty.values().length - 4);

		Hotel hotel = hotelVO.getHotel();
		assertEquals(bits, hotel.getHotelProperties().getBitString());
		// The Hotel holds its own properties object, not the one in the VO, so later edits to one
		// do not reach the other.
		assertNotSame(hotelVO.getHotelProperties(), hotel.getHotelProperties());
		assertEquals(bits, hotel.getHotelVO().getHotelProperties().getBitString());

		// copyFrom updates the properties object already held by the target hotel.
		Hotel other = new HotelVO().getHotel();
		HotelProperties held = other.getHotelProperties();
		other.copyFrom(hotel);
		// copyFrom writes into the properties object the target already holds, so references kept
		// to it see the new flags.
		assertEquals(bits, held.getBitString());

		RoomDefinitionVO roomDefinitionVO = new RoomDefinitionVO();
		roomDefinitionVO.setRoomProperties(new RoomProperties(new boolean[] { false, true, true }));
		RoomDefinitionVO clone = roomDefinitionVO.clone();
		// setValues replaces all flags, not just the first one: the original reads 1000…, while
		// the clone keeps 0110…. Room bit strings are 14 long.
		roomDefinitionVO.getRoomProperties().setValues("1");
		assertEquals("01100000000000", clone.getRoomProperties().getBitString());
		assertEquals("10000000000000", roomDefinitionVO.getRoomProperties().getBitString());
	}

}

/*
 * Builds room definition value objects for tests from a hotel key and an int, with the name, size,
 * guest count, type and room properties all derived from that int.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.hotel.RoomProperties;
import com.gallabex.messeinfo.hotel.data.RoomDefinitionVO;
import com.gallabex.messeinfo.hotel.data.RoomType;
import com.gallabex.util.BitHelper;

public class RoomDefinitionBuilder {

	public static RoomDefinitionVO buildRoomDefinition(Long hotelPK, int i) {
		RoomDefinitionVO roomDefinitionVO = new RoomDefinitionVO();

		roomDefinitionVO.setHotelPK(hotelPK);
		roomDefinitionVO.setName(new LanguageString("de", "Deluxe" + i));
		roomDefinitionVO.setDescription(new LanguageString("de", "Schicker Raum"));
		// Cycles 1, 2, 3: i = 5 gives 3.
		roomDefinitionVO.setGuestQuantity(1+ (i%3));
		// i = 5 gives 15; the size wraps at 999.
		roomDefinitionVO.setRoomSize((10 + i) % 999);
		// Cycles through the room types; a negative i gives a negative array index.
		roomDefinitionVO.setRoomType(RoomType.values()[ i % RoomType.values().length ]);

		roomDefinitionVO.setRoomProperties(getRoomProperties(i));

		return roomDefinitionVO;
	}



	/**
	 * Converts i with int2ReverseBooleanArray and wraps the array in RoomProperties, so the
	 * properties vary with i like the other fields.
	 */
	public static RoomProperties getRoomProperties(int i) {
		boolean[] booleanArray = BitHelper.int2ReverseBooleanArray(i);
		RoomProperties roomProperties = new RoomProperties(booleanArray);
		return roomProperties;
	}

}

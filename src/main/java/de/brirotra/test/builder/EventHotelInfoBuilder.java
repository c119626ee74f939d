/*
 * Builds EventHotelInfoVO test objects that link an event and a hotel by their keys.
 * buildBigEventHotelInfo starts from buildSmallEventHotelInfo's object and adds room credit, four
 * label/text pairs, and five cancellation tiers each for the hotel and for the hotel group, with
 * values derived from i.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.hotel.data.EventHotelInfoVO;
import com.gallabex.time.I18NDate;

import java.math.BigDecimal;

public class EventHotelInfoBuilder {

	/**
	 * Sets only the two keys as given; neither is checked, so a null key stays null in the object.
	 */
	public static EventHotelInfoVO buildSmallEventHotelInfo(int i, Long eventPK, Long hotelPK) {
		EventHotelInfoVO hotelHotelInfoVO = new EventHotelInfoVO();
		hotelHotelInfoVO.setEventPK(eventPK);
		hotelHotelInfoVO.setHotelPK(hotelPK);

		return hotelHotelInfoVO;
	}

	public static EventHotelInfoVO buildBigEventHotelInfo(int i, Long eventPK, Long hotelPK) {
		EventHotelInfoVO eventHotelInfoVO = buildSmallEventHotelInfo(i, eventPK, hotelPK);

		// The room credit limit is 40 + i and the amount 80 + i in EUR, e.g. 42 and 82 for i = 2.
		eventHotelInfoVO.setRoomCreditLimit(40 + i);
		eventHotelInfoVO.setRoomCreditAmount(new BigDecimal(80 + i));
		eventHotelInfoVO.setRoomCreditCurrency("EUR");
		// The German labels and texts are passed in alternating label and text order, numbered 1
		// to 4 with i appended.
		eventHotelInfoVO.setLabelTextCombinationVO(new LabelTextCombinationsVO(
				new LanguageString("de", "label1-" + i),
				new LanguageString("de", "text1-" + i),
				new LanguageString("de", "label2-" + i),
				new LanguageString("de", "text2-" + i),
				new LanguageString("de", "label3-" + i),
				new LanguageString("de", "text3-" + i),
				new LanguageString("de", "label4-" + i),
				new LanguageString("de", "text4-" + i)
			)
		);


		// Cancellation conditions with HotelVO

		eventHotelInfoVO.setCancelDateWithHotel1(I18NDate.of(2014, 1, 1 + i % 27));
		// The days are 1+i to 5+i, so i must be at least 0. The fifth date must stay within the
		// month, so i is taken modulo 27 here and modulo 24 for the February dates below.
		eventHotelInfoVO.setCancelDateWithHotel2(I18NDate.of(2014, 1, 2 + i % 27));
		eventHotelInfoVO.setCancelDateWithHotel3(I18NDate.of(2014, 1, 3 + i % 27));
		eventHotelInfoVO.setCancelDateWithHotel4(I18NDate.of(2014, 1, 4 + i % 27));
		eventHotelInfoVO.setCancelDateWithHotel5(I18NDate.of(2014, 1, 5 + i % 27));

		// Each percentage is the tier digit, then 1 for the hotel tiers, then i as decimals: i = 3
		// gives 11.3 up to 51.3, and i = 25 gives 11.25 up to 51.25.
		eventHotelInfoVO.setCancelPercentWithHotel1(new BigDecimal("11." + i));
		eventHotelInfoVO.setCancelPercentWithHotel2(new BigDecimal("21." + i));
		eventHotelInfoVO.setCancelPercentWithHotel3(new BigDecimal("31." + i));
		eventHotelInfoVO.setCancelPercentWithHotel4(new BigDecimal("41." + i));
		eventHotelInfoVO.setCancelPercentWithHotel5(new BigDecimal("51." + i));

		// Each note names its field and ends in i.
		eventHotelInfoVO.setCancelNoteWithHotel1("cancelNoteWithHotel1-" + i);
		eventHotelInfoVO.setCancelNoteWithHotel2("cancelNoteWithHotel2-" + i);
		eventHotelInfoVO.setCancelNoteWithHotel3("cancelNoteWithHotel3-" + i);
		eventHotelInfoVO.setCancelNoteWithHotel4("cancelNoteWithHotel4-" + i);
		eventHotelInfoVO.setCancelNoteWithHotel5("cancelNoteWithHotel5-" + i);

		// Cancellation conditions with HotelGroupVO

		eventHotelInfoVO.setCancelDateWithGroup1(I18NDate.of(2014, 2, 1 + i % 24));
		// i = 23 gives days 24 to 28, ending on the last day of February 2014.
		eventHotelInfoVO.setCancelDateWithGroup2(I18NDate.of(2014, 2, 2 + i % 24));
		eventHotelInfoVO.setCancelDateWithGroup3(I18NDate.of(2014, 2, 3 + i % 24));
		eventHotelInfoVO.setCancelDateWithGroup4(I18NDate.of(2014, 2, 4 + i % 24));
		eventHotelInfoVO.setCancelDateWithGroup5(I18NDate.of(2014, 2, 5 + i % 24));

		// The group tiers follow the hotel pattern with 2 as the second digit, so i = 3 gives 12.3
		// up to 52.3.
		eventHotelInfoVO.setCancelPercentWithGroup1(new BigDecimal("12." + i));
		eventHotelInfoVO.setCancelPercentWithGroup2(new BigDecimal("22." + i));
		eventHotelInfoVO.setCancelPercentWithGroup3(new BigDecimal("32." + i));
		eventHotelInfoVO.setCancelPercentWithGroup4(new BigDecimal("42." + i));
		eventHotelInfoVO.setCancelPercentWithGroup5(new BigDecimal("52." + i));

		eventHotelInfoVO.setCancelNoteWithGroup1("cancelNoteWithGroup1-" + i);
		eventHotelInfoVO.setCancelNoteWithGroup2("cancelNoteWithGroup2-" + i);
		eventHotelInfoVO.setCancelNoteWithGroup3("cancelNoteWithGroup3-" + i);
		eventHotelInfoVO.setCancelNoteWithGroup4("cancelNoteWithGroup4-" + i);
		eventHotelInfoVO.setCancelNoteWithGroup5("cancelNoteWithGroup5-" + i);

		return eventHotelInfoVO;
	}

}

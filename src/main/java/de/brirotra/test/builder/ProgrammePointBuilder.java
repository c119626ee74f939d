/*
 * Builds programme point value objects for tests with every field derived from an int index and
 * the given keys. buildSmallProgrammePoint sets the event, name, position and warn email status.
 * buildBigProgrammePoint starts from that result and adds location, type, article group, sixteen
 * flags taken from a precomputed table row, texts, times relative to a fixed start date, limits
 * and stream settings.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.email.EmailStatus;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.participant.data.StreamProvider;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;
import com.gallabex.xml.XMLContainer;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class ProgrammePointBuilder {

	/**
	 * Matches the sixteen flags read in buildBigProgrammePoint, positions 0 to 15.
	 */
	public static final int BOOLEAN_COUNT = 16;

	/**
	 * Rows are picked by index modulo the table length, so each row needs at least BOOLEAN_COUNT
	 * entries.
	 */
	public static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);


	public static ProgrammePointVO buildSmallProgrammePoint(int index, Long eventPK) {
		ProgrammePointVO vo = new ProgrammePointVO();

		vo.setEventPK(eventPK);

		vo.setName(new LanguageString().put("de", "Name de " + index));

		vo.setPosition((100 + index) % 9999);

		// Cycles through all enum constants as index grows; a negative index gives a negative
		// array index.
		vo.setWarnEmailStatus( EmailStatus.values()[ index % EmailStatus.values().length ] );

		return vo;
	}


	public static ProgrammePointVO buildBigProgrammePoint(int index, Long eventPK, Long locationPK, Long programmePointTypePK, Long articleGroupId) {

		ProgrammePointVO vo = buildSmallProgrammePoint(index, eventPK);

		vo.setLocationPK(locationPK);
		vo.setTypePK(programmePointTypePK);
		vo.setArticleGroupPK(articleGroupId);
		vo.setExternalId("ExternalID-" + index);

		// A negative index gives a negative remainder and so an out-of-range row index.
		boolean[] boolCombi = booleanCombinations[ index % booleanCombinations.length ];

		vo.setReverseCharge(boolCombi[0]);
		vo.setPhysical(boolCombi[1]);
		vo.setVirtual(boolCombi[2]);
		vo.setOpen(boolCombi[3]);
		vo.setRequiredAll(boolCombi[4]);
		vo.setRequiredGroup(boolCombi[5]);
		vo.setWithNote(boolCombi[6]);
		vo.setWithVoucher(boolCombi[7]);
		vo.setRegistration(boolCombi[8]);
		vo.setDemandsWorkGroup(boolCombi[9]);
		vo.setWaitList(boolCombi[10]);
		vo.setAutoMoveUp(boolCombi[11]);
		vo.setLiveStreamAvailable(boolCombi[12]);
		vo.setLiveStreamFree(boolCombi[13]);
		vo.setVideoStreamAvailable(boolCombi[14]);
		vo.setVideoStreamFree(boolCombi[15]);

		vo.setInfo(new LanguageString().put("de", "Info de " + index));
		vo.setOnlineInfo(new LanguageString().put("de", "Online Info de " + index));
		vo.setMeetingPoint(new LanguageString().put("de", "Meeting Point de " + index));
		vo.setEndPoint(new LanguageString().put("de", "End Point de " + index));
		vo.setVoucherText1("Voucher Text 1." + index);
		vo.setVoucherText2("Voucher Text 2." + index);
		vo.setVoucherText3("Voucher Text 3." + index);
		vo.setVoucherText4("Voucher Text 4." + index);
		vo.setVoucherText5("Voucher Text 5." + index);

		// The day runs from 1 to 30. Index 4 gives 5 September 2004 at 10:00.
		Date startTime = DateHelper.getDate(2004, Calendar.SEPTEMBER, 1 + index % 30, 10, 0);
		vo.setStartTime(startTime);
		// All later times are relative to the start: for index 4 (10:00) the end is 12:00,
		// entrance 09:00, exit 13:00, real start 10:15 and real end 12:20.
		vo.setEndTime( DateHelper.addHours(startTime, 2) );
		vo.setEntranceTime( DateHelper.addHours(startTime, -1) );
		vo.setExitTime( DateHelper.addHours(startTime, 3) );
		vo.setRealStartTime( DateHelper.addMinutes(startTime, 15) );
		vo.setRealEndTime( DateHelper.addMinutes(startTime, 140) );

		// For index 4 the minimum is 4, the maximum 124 and the warn number 109, so for small
		// indices the warn number lies between them.
		vo.setMinNumber(index % 99999999);
		vo.setMaxNumber((120 + index) % 99999999);
		vo.setWarnNumber((105 + index) % 99999999);

		vo.setWarnEmail("test" + index +"@testmail.example");
		// Repeats the status already set by buildSmallProgrammePoint with the same value.
		vo.setWarnEmailStatus( EmailStatus.values()[ index % EmailStatus.values().length ] );
		vo.setWarnEmailMessage( "WarnEmailMessage - " + index );

		vo.setLeadPolicyXML(new XMLContainer("<leadPolicy checkDirection=\"no\" test=\"" + index + "\"/>"));

		// Index 4 gives 40 when MAX_CREDIT_POINTS is larger; the remainder keeps the value below
		// that bound.
		vo.setCreditPoints(new BigDecimal(index*10).remainder(ProgrammePointVO.MAX_CREDIT_POINTS));
		// Multiplication binds before the modulo, so index 4 gives 60 % 9999, which is 60.
		vo.setCreditDuration((index+2)*10 % 9999);
		vo.setCmeEventNo("cmeEventNo" + index);

		vo.setLabelTextCombinationVO(new LabelTextCombinationsVO(
			new LanguageString("de", "label1-" + index),
			new LanguageString("de", "text1-" + index),
			new LanguageString("de", "label2-" + index),
			new LanguageString("de", "text2-" + index),
			new LanguageString("de", "label3-" + index),
			new LanguageString("de", "text3-" + index),
			new LanguageString("de", "label4-" + index),
			new LanguageString("de", "text4-" + index)
		) );

		vo.setLiveStreamProvider( StreamProvider.values()[ (index+0) % StreamProvider.values().length ] );
		vo.setLiveStreamUrl("http://live.stream.provider.net/" + index);

		// The provider is offset by one against the live stream, so the two differ whenever the
		// enum has more than one constant.
		vo.setVideoStreamProvider( StreamProvider.values()[ (index+1) % StreamProvider.values().length ] );
		vo.setVideoStreamUrl("http://video.stream.provider.net/" + index);
		// Minutes wrap at 60: index 55 gives minute 5 for the start and 15 for the end.
		vo.setVideoStreamAvailableFrom( I18NDateMinute.of(2020, 5, 1, 10, (10 + index) % 60) );
		vo.setVideoStreamAvailableUntil( I18NDateMinute.of(2020, 6, 30, 20, (20 + index) % 60) );
		vo.setVideoStreamDuration( 60 + index );

		return vo;
	}




}

/*
 * Builds test hotel contingents and their daily volumes. The small contingent holds only keys,
 * name, position and web flag. The big variant starts from it and fills provision, dates, texts,
 * the four label/text pairs, type and article group. The volume methods create either one volume
 * dated i days from now with every size at DEFAULT_VOLUME_SIZE, or one volume per day of a list or
 * date range, with true and book size set to the given size.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentType;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.BitHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.DateHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class HotelContingentBuilder {

	public final static int BOOLEAN_COUNT = 1;

	private final static boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	public final static int DEFAULT_VOLUME_SIZE = 100;

	// ----------------------------------------------------------------------------

	public static HotelContingentVO buildSmallHotelContingent(int i, Long eventPK, Long hotelPK) {
		// Cycles through the precomputed flag arrays; a negative i would give an invalid index.
		final boolean[] booleans = booleanCombinations[i % booleanCombinations.length];

		HotelContingentVO hotelContingentVO = new HotelContingentVO();
		hotelContingentVO.setEventPK(eventPK);
		hotelContingentVO.setHotelPK(hotelPK);
		hotelContingentVO.setName("Test" + i);
		// Position wraps so it stays below 9999, e.g. i = 9998 gives 0.
		hotelContingentVO.setPosition((i + 1) % 9999);
		hotelContingentVO.setWeb(booleans[i % booleans.length]);

		return hotelContingentVO;
	}


	public static HotelContingentVO buildBigHotelContingent(int i, Long eventPK, Long hotelPK, Long articleGroupId) {
		HotelContingentVO hotelContingentVO = buildSmallHotelContingent(i, eventPK, hotelPK);

		// Taking the remainder keeps provision below MAX_PROVISION, e.g. i = 4 gives 5 when the
		// maximum is larger than 5.
		hotelContingentVO.setProvision( new BigDecimal( (i + 1) % HotelContingentVO.MAX_PROVISION.intValue() ) );

		// The due date moves one day later per index, counting from the current time.
		hotelContingentVO.setDepositDueDate( DateHelper.addDays(new Date(), 50 + i) );
		hotelContingentVO.setParticipantInfo(  new LanguageString("de", "Participant Info " + i));
		hotelContingentVO.setHotelInfo( new String("Hotel Info " + i) );
		hotelContingentVO.setNote( new String ("Note "+ i ) );

		// Fills the label/text object the contingent already holds, in place, instead of setting a
		// new one.
		LabelTextCombinationsVO labelTextCombinationsVO = hotelContingentVO.getLabelTextCombinationsVO();
		labelTextCombinationsVO.setLabel1( new LanguageString("de", "label1-" + i ) );
		labelTextCombinationsVO.setText1( new LanguageString("de", "text1-" + i ) );
		labelTextCombinationsVO.setLabel2( new LanguageString("de", "label2-" + i ) );
		labelTextCombinationsVO.setText2( new LanguageString("de", "text2-" + i ) );
		labelTextCombinationsVO.setLabel3( new LanguageString("de", "label3-" + i ) );
		labelTextCombinationsVO.setText3( new LanguageString("de", "text3-" + i ) );
		labelTextCombinationsVO.setLabel4( new LanguageString("de", "label4-" + i ) );
		labelTextCombinationsVO.setText4( new LanguageString("de", "text4-" + i ) );

		// Cycles through all contingent types in declaration order by index.
		hotelContingentVO.setType( HotelContingentType.values()[ i % HotelContingentType.values().length] );
		hotelContingentVO.setArticleGroupPK(articleGroupId);

		return hotelContingentVO;
	}

	public static VolumeVO buildVolume(int i, Long eventPK, Long hotelContingentPK) {
		// The day is today plus i days, so consecutive indices give consecutive days.
		VolumeVO volumeVO = new VolumeVO(
			hotelContingentPK,
			eventPK,
			I18NDate.now().plusDays( i ),
			false,
			DEFAULT_VOLUME_SIZE,
			DEFAULT_VOLUME_SIZE,
			DEFAULT_VOLUME_SIZE,
			0
		);
		return volumeVO;
	}

	public static List<VolumeVO> buildVolumes(List<I18NDate> dateList, int size) {
		// The list is presized to the date count and keeps the input order; an empty date list
		// yields an empty result.
		List<VolumeVO> volumeVOs	= CollectionsHelper.createArrayList( dateList.size() );

		for (I18NDate date : dateList) {
			VolumeVO volumeVO = new VolumeVO();
			volumeVO.setDay( date );
			volumeVO.setTrueSize( size );
			volumeVO.setBookSize( size );
			volumeVOs.add(volumeVO);
		}

		return volumeVOs;
	}

	public static List<VolumeVO> buildVolumes(I18NDate firstDay, I18NDate lastDay, int size) {
		// DateHelper.getDays decides which days the range contains, and each of them becomes one
		// volume.
		I18NDate[] days	= DateHelper.getDays(firstDay, lastDay);
		return buildVolumes( CollectionsHelper.createArrayList(days), size);
	}

	/**
	 * Uses DEFAULT_VOLUME_SIZE for both true and book size.
	 */
	public static List<VolumeVO> buildVolumes(I18NDate firstDay, I18NDate lastDay) {
		return buildVolumes(firstDay, lastDay, DEFAULT_VOLUME_SIZE);
	}

}

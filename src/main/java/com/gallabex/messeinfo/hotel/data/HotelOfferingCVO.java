/*
 * Pairs a HotelOfferingVO with its optionally loaded contingent and builds display labels from
 * both. The short label starts with the contingent name when one is loaded and appends the VO
 * description, in parentheses only if a name came first. The long label takes a fresh short label
 * and adds the formatted gross currency amount of the VO. The night-count flags are read straight
 * from the VO.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.invoice.data.OfferingCVO;
import com.gallabex.util.CurrencyAmount;

/**
 * Client class of the Hotel Offering, which wraps the value object and adds the hotel contingent
 * it belongs to.
 */
public class HotelOfferingCVO extends OfferingCVO<HotelOfferingVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * The contingent of this offering, may be null if not loaded.
	 */
	protected HotelContingentCVO hotelContingentCVO;


	public HotelOfferingVO getHotelOfferingVO() {
		return getVO();
	}

	public void setHotelOfferingVO(HotelOfferingVO value) {
		setVO(value);
	}

	public HotelContingentCVO getHotelContingentCVO() {
		return hotelContingentCVO;
	}

	public void setHotelContingentCVO(HotelContingentCVO hotelContingentCVO) {
		this.hotelContingentCVO = hotelContingentCVO;
	}

	public boolean isCalcAdd1PriceWithNightCount() {
		return getVO().isCalcAdd1PriceWithNightCount();
	}

	public boolean isCalcAdd2PriceWithNightCount() {
		return getVO().isCalcAdd2PriceWithNightCount();
	}


	/**
	 * @return the contingent name with the description, e.g. "Fair Hotels (Double room)"
	 */
	@Override
	public I18NPattern getShortLabel() {
		I18NPattern result = new I18NPattern();

		// Without a loaded contingent the label starts with the description alone.
		if (hotelContingentCVO != null && hotelContingentCVO.getName() != null) {
			result.add(hotelContingentCVO.getName());
		}
		if (getVO().getDescription() != null) {
			// With name "Fair Hotels" and description "Double room" the pieces give "Fair Hotels
			// (Double room)". With no name only "Double room" is added, and with neither the
			// pattern stays empty.
			if (!result.isEmpty()) {
				result.add(" (");
				result.add(getVO().getDescription().clone());
				result.add(")");
			}
			else {
				result.add(getVO().getDescription().clone());
			}
		}
		return result;
	}


	/**
	 * @return the short label followed by the gross amount of one night
	 */
	@Override
	public I18NPattern getLongLabel() {
		// getShortLabel builds a new pattern on each call, so appending here changes no other
		// label.
		I18NPattern result = getShortLabel();

		CurrencyAmount currencyAmount = getVO().getCurrencyAmountGross();
		if (currencyAmount != null) {
			// The separator follows only existing text, so without a short label the result is the
			// formatted amount alone.
			if (!result.isEmpty()) {
				result.add(", ");
			}
			result.add(currencyAmount.format());
		}
		return result;
	}

}

/*
 * Pairs a HotelContingentVO with an optional loaded HotelCVO. getHotelPK, getName and getPosition
 * read straight from the wrapped VO, and the comparator sorts by getPosition and getName. All
 * three require a VO to be set.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

/**
 * Client class of a hotel contingent, which wraps the {@link HotelContingentVO} and adds the hotel
 * it belongs to.
 */
public class HotelContingentCVO extends AbstractCVO<Long, HotelContingentVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * The hotel of the contingent, may be null if not loaded.
	 */
	protected HotelCVO hotelCVO;


	public HotelContingentVO getHotelContingentVO() {
		return getVO();
	}

	public void setHotelContingentVO(HotelContingentVO hotelContingentVO) {
		setVO(hotelContingentVO);
	}

	public HotelCVO getHotelCVO() {
		return hotelCVO;
	}

	public void setHotelCVO(HotelCVO hotelCVO) {
		this.hotelCVO = hotelCVO;
	}

	/**
	 * The hotel key is read from the VO, so it is known even when the hotel itself is not loaded.
	 */
	public Long getHotelPK() {
		// Calls getVO() without a null check, so a CVO with no VO set throws a
		// NullPointerException here.
		return getVO().getHotelPK();
	}

	public String getName() {
		return getVO().getName();
	}

	public Integer getPosition() {
		return getVO().getPosition();
	}

}

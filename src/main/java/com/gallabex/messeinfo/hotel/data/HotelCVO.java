/*
 * Binds a HotelVO to the generic AbstractCVO keyed by Long; the typed getter and setter only
 * forward to getVO() and setVO().
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

/**
 * Client class of a hotel, which wraps the {@link HotelVO}.
 */
public class HotelCVO extends AbstractCVO<Long, HotelVO> {

	private static final long serialVersionUID = 1L;


	public HotelCVO() {
	}


	public HotelVO getHotelVO() {
		return getVO();
	}

	public void setHotelVO(HotelVO hotelVO) {
		setVO(hotelVO);
	}

}

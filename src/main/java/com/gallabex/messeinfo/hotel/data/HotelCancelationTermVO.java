package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.invoice.data.CancelationTermVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;

import java.util.Date;

/**
 * Cancellation term of a hotel offering. Its price is either a flat price or a price per night of
 * the cancelled booking.
 */
public class HotelCancelationTermVO extends CancelationTermVO {

	private static final long serialVersionUID = 1L;

	/**
	 * If true the price is charged per night of the booking, otherwise once.
	 */
	protected boolean pricePerNight;


	public HotelCancelationTermVO() {
		super();
	}

	public HotelCancelationTermVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Long hotelOfferingPK,
		Date startTime,
		Date endTime,
		boolean isPriceEditable,
		PriceVO priceVO,
		boolean pricePerNight) {

		super(newTime, editTime, newUser, editUser, id, hotelOfferingPK, startTime, endTime, isPriceEditable, priceVO);
		this.pricePerNight = pricePerNight;
	}


	@Override
	public HotelCancelationTermVO clone() {
		return (HotelCancelationTermVO) super.clone();
	}

	public boolean isPricePerNight() {
		return pricePerNight;
	}

	public void setPricePerNight(boolean pricePerNight) {
		this.pricePerNight = pricePerNight;
	}

}

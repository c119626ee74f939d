/*
 * Extends CancelationTermVO by a single primitive flag, so clone() needs only the superclass copy
 * and a cast to the own type. The flag starts as false, which charges the price once.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.invoice.data.CancelationTermVO;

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

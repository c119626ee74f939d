/*
 * Checks how an offering prices a stay from its parts. Lodging is charged per night and breakfast
 * per guest per night, and the bed count stands for the guests. One extra is scaled by guests only
 * and the other by nights only. A with-flag switches each part on or off. The gross figures are
 * plain sums. The net figures equal each unit price converted to net and rounded first, then
 * multiplied.
 */
package com.gallabex.messeinfo.hotel.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.messeinfo.invoice.data.PriceVO;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class HotelOfferingVOTest {

	private static PriceVO gross(String amount, int taxRate) {
		return new PriceVO(new BigDecimal(amount), "EUR", BigDecimal.valueOf(taxRate), true);
	}

	/**
	 * Room 100 (7%), breakfast 15 per guest (19%), extra 1 of 10 per guest, extra 2 of 5 per night
	 * (both 19%), two beds.
	 */
	private static HotelOfferingVO offering() {
		HotelOfferingVO vo = new HotelOfferingVO();
		vo.setLodgePriceVO(gross("100", 7));
		vo.setWithBfPrice(true);
		vo.setBfPriceVO(gross("15", 19));
		vo.setWithAdd1Price(true);
		vo.setAdd1PriceVO(gross("10", 19));
		// Scaled by guests only, so 2 * 10 is charged once per stay, for one night or three.
		vo.setCalcAdd1PriceWithGuestCount(true);
		vo.setWithAdd2Price(true);
		vo.setAdd2PriceVO(gross("5", 19));
		vo.setCalcAdd2PriceWithNightCount(true);
		vo.setBedCount(2);
		return vo;
	}

	@Test
	void priceOfAStayForOneAndThreeNights() {
		HotelOfferingVO vo = offering();

		// 100 + 2 * 15 + 2 * 10 + 5
		assertEquals(new BigDecimal("155.00"), vo.getAmountGross(1));
		// 100 / 1.07 = 93.46, 15 / 1.19 = 12.61, 10 / 1.19 = 8.40, 5 / 1.19 = 4.20; so 93.46 + 2 *
		// 12.61 + 2 * 8.40 + 4.20 = 139.68, and 155.00 - 139.68 = 15.32 tax.
		assertEquals(new BigDecimal("139.68"), vo.getAmountNet(1));
		assertEquals(new BigDecimal("15.32"), vo.getAmountTax(1));

		// 3 * 100 + 3 * 2 * 15 + 2 * 10 + 3 * 5
		assertEquals(new BigDecimal("425.00"), vo.getAmountGross(3));
		// 3 * 93.46 + 6 * 12.61 + 2 * 8.40 + 3 * 4.20 = 280.38 + 75.66 + 16.80 + 12.60 = 385.44.
		assertEquals(new BigDecimal("385.44"), vo.getAmountNet(3));
		assertEquals(new BigDecimal("39.56"), vo.getAmountTax(3));
		// The total gross must equal the sum of the four part amounts.
		assertEquals(vo.getAmountGross(3), vo.getLodgeAmountGross(3).add(vo.getBfAmountGross(3))
			.add(vo.getAdd1AmountGross(3)).add(vo.getAdd2AmountGross(3)));
	}

	@Test
	void pricesSwitchedOffAndZeroBedsAddNothing() {
		HotelOfferingVO vo = offering();
		// With no beds: 3 * 100 + 0 + 0 + 3 * 5 = 315.
		vo.setBedCount(0);
		// Breakfast and the guest-scaled extra drop to 0, the per-night extra stays.
		assertEquals(new BigDecimal("315.00"), vo.getAmountGross(3));

		vo.setWithBfPrice(false);
		vo.setWithAdd1Price(false);
		vo.setWithAdd2Price(false);
		assertEquals(new BigDecimal("300.00"), vo.getAmountGross(3));
		// A part that is switched off gives BigDecimal.ZERO with scale 0. assertEquals on
		// BigDecimal compares the scale too, so 0.00 would fail here.
		assertEquals(BigDecimal.ZERO, vo.getBfAmountGross(3));
	}

}

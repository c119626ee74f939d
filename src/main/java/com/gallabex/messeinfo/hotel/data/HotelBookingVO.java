/*
 * Extends the generic booking with a hotel stay: required arrival and departure, optional edit
 * times and hotel text, five PriceVOs and four original amounts. Every setter clears a validity
 * flag. validate() sets that flag again only after it has collected the parent's errors and all
 * own field, nested price, currency and gross errors into one InvalidValuesException. The lodging
 * price leads: its getter creates it on demand, the other four getters create missing prices with
 * its currency and gross flag, and the booking-level currency, gross and VAT setters write to all
 * five. Totals, isZero and the tax-rate map iterate over all five prices, which creates any
 * missing ones.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.BookingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.EqualsHelper;

import java.math.BigDecimal;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * A booking of a hotel offering from arrival to departure. The booking holds its prices for the
 * whole stay: lodging, breakfast, two additional prices and a cancellation fee. Currency, gross
 * flag and VAT settings are read from the lodging price and written through to all five prices.
 */
public class HotelBookingVO extends BookingVO {

	private static final long serialVersionUID = 1L;

	/**
	 * Each FIELD_ name labels a field in validation errors, and each NULL_ALLOWED_ flag is the
	 * rule passed to InvalidValue.checkNull. Of all fields, only arrival and departure are
	 * declared non-null.
	 */
	public static final String FIELD_ARRIVAL = "arrival";
	public static final boolean NULL_ALLOWED_ARRIVAL = false;

	public static final String FIELD_DEPARTURE = "departure";
	public static final boolean NULL_ALLOWED_DEPARTURE = false;

	public static final String FIELD_ARRIVAL_EDIT_TIME = "arrivalEditTime";
	public static final boolean NULL_ALLOWED_ARRIVAL_EDIT_TIME = true;

	public static final String FIELD_DEPARTURE_EDIT_TIME = "departureEditTime";
	public static final boolean NULL_ALLOWED_DEPARTURE_EDIT_TIME = true;

	public static final String FIELD_OFFERING_EDIT_TIME = "offeringEditTime";
	public static final boolean NULL_ALLOWED_OFFERING_EDIT_TIME = true;

	public static final String FIELD_HOTEL_INFO = "hotelInfo";
	/**
	 * Upper bound passed to InvalidValue.checkString for hotelInfo; it applies to the text after
	 * validate() has trimmed it.
	 */
	public static final int MAX_LENGTH_HOTEL_INFO = 4000;
	public static final boolean NULL_ALLOWED_HOTEL_INFO = true;

	public static final String FIELD_LODGE_PRICE = "lodgePrice";
	public static final boolean NULL_ALLOWED_LODGE_PRICE = true;

	/**
	 * The four original amounts are checked against PriceVO.MAX_AMOUNT and PriceVO.MIN_AMOUNT. All
	 * four must be set before the original-amount totals return anything but null.
	 */
	public static final String FIELD_LODGE_AMOUNT_ORIG = "lodgeAmountOrig";
	public static final boolean NULL_ALLOWED_LODGE_AMOUNT_ORIG = true;

	public static final String FIELD_BF_PRICE = "bfPrice";
	public static final boolean NULL_ALLOWED_BF_PRICE = true;

	public static final String FIELD_BF_AMOUNT_ORIG = "bfAmountOrig";
	public static final boolean NULL_ALLOWED_BF_AMOUNT_ORIG = true;

	public static final String FIELD_ADD1_PRICE = "add1Price";
	public static final boolean NULL_ALLOWED_ADD1_PRICE = true;

	public static final String FIELD_ADD1_AMOUNT_ORIG = "add1AmountOrig";
	public static final boolean NULL_ALLOWED_ADD1_AMOUNT_ORIG = true;

	public static final String FIELD_ADD2_PRICE = "add2Price";
	public static final boolean NULL_ALLOWED_ADD2_PRICE = true;

	public static final String FIELD_ADD2_AMOUNT_ORIG = "add2AmountOrig";
	public static final boolean NULL_ALLOWED_ADD2_AMOUNT_ORIG = true;

	public static final String FIELD_CANCEL_FEE_PRICE = "cancelFeePrice";
	public static final boolean NULL_ALLOWED_CANCEL_FEE_PRICE = true;


	/**
	 * True only after validate() passed for this class and BookingVO. Every setter clears it.
	 */
	private boolean valid = false;

	/**
	 * Required; validate() also reports an error on the departure field unless the arrival lies
	 * before the departure.
	 */
	protected I18NDate arrival;

	protected I18NDate departure;

	/**
	 * Times of the last change of arrival, departure and the booked offering.
	 */
	protected Date arrivalEditTime;

	protected Date departureEditTime;

	protected Date offeringEditTime;

	/**
	 * Information for the hotel about this booking.
	 */
	protected String hotelInfo;

	/**
	 * Price of the lodging for the whole stay.
	 */
	protected PriceVO lodgePriceVO;

	/**
	 * Amount of the lodging as originally booked, regardless of the current booking status.
	 */
	protected BigDecimal lodgeAmountOrig;

	/**
	 * Price of the breakfast for the whole stay.
	 */
	protected PriceVO bfPriceVO;

	/**
	 * Amount of the breakfast as originally booked, regardless of the current booking status.
	 */
	protected BigDecimal bfAmountOrig;

	/**
	 * Price of the first additional price for the whole stay.
	 */
	protected PriceVO add1PriceVO;

	/**
	 * Amount of the first additional price as originally booked, regardless of the current booking status.
	 */
	protected BigDecimal add1AmountOrig;

	/**
	 * Price of the second additional price for the whole stay.
	 */
	protected PriceVO add2PriceVO;

	/**
	 * Amount of the second additional price as originally booked, regardless of the current booking status.
	 */
	protected BigDecimal add2AmountOrig;

	/**
	 * Cancellation fee price. Unlike the other four prices it has no original amount, so it enters
	 * the current totals, isZero and the tax-rate map but never the original-amount totals.
	 */
	protected PriceVO cancelFeePriceVO;


	public HotelBookingVO() {
		super();
	}


	@Override
	public HotelBookingVO clone() {
		// The price objects and dates are copied, so changes to a clone do not reach this booking.
		HotelBookingVO clone = (HotelBookingVO) super.clone();
		// Only the edit times and the prices get copies here. Arrival, departure, hotelInfo and
		// the original amounts keep whatever super.clone() assigned, and a null price stays null
		// instead of being created.
		clone.arrivalEditTime = (this.arrivalEditTime != null) ? (Date) this.arrivalEditTime.clone() : null;
		clone.departureEditTime = (this.departureEditTime != null) ? (Date) this.departureEditTime.clone() : null;
		clone.offeringEditTime = (this.offeringEditTime != null) ? (Date) this.offeringEditTime.clone() : null;
		clone.lodgePriceVO = (this.lodgePriceVO != null) ? this.lodgePriceVO.clone() : null;
		clone.bfPriceVO = (this.bfPriceVO != null) ? this.bfPriceVO.clone() : null;
		clone.add1PriceVO = (this.add1PriceVO != null) ? this.add1PriceVO.clone() : null;
		clone.add2PriceVO = (this.add2PriceVO != null) ? this.add2PriceVO.clone() : null;
		clone.cancelFeePriceVO = (this.cancelFeePriceVO != null) ? this.cancelFeePriceVO.clone() : null;
		return clone;
	}

	@Override
	public boolean isValid() {
		// The parent's isValid() is combined with the own flag, so this booking counts as valid
		// only when both levels have passed validation.
		if (super.isValid() && this.valid) {
			return true;
		}
		return false;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// An already valid booking returns at once, so the checks and the trim of hotelInfo run
		// only after a flag has been cleared.
		if (!this.isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// Parent errors are caught and merged instead of thrown, so one exception reports the
			// problems of both levels. The parent is skipped when it is already valid.
			if (!super.isValid()) {
				try {
					super.validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			// The own checks run only while the own flag is false, which any setter of this class
			// causes.
			if (!this.valid) {
				InvalidValue.checkNull(ive, this.arrival, FIELD_ARRIVAL, NULL_ALLOWED_ARRIVAL);
				InvalidValue.checkNull(ive, this.departure, FIELD_DEPARTURE, NULL_ALLOWED_DEPARTURE);
				// A stay has at least one night, so the departure must lie after the arrival.
				if (this.arrival != null && this.departure != null) {
					// The null guard keeps a missing date from being reported twice, once by
					// checkNull and again by the comparison. The ordering error is attached to
					// FIELD_DEPARTURE.
					InvalidValue.checkDateBefore(ive, this.arrival, this.departure, FIELD_DEPARTURE);
				}
				InvalidValue.checkNull(ive, this.arrivalEditTime, FIELD_ARRIVAL_EDIT_TIME, NULL_ALLOWED_ARRIVAL_EDIT_TIME);
				InvalidValue.checkNull(ive, this.departureEditTime, FIELD_DEPARTURE_EDIT_TIME, NULL_ALLOWED_DEPARTURE_EDIT_TIME);
				InvalidValue.checkNull(ive, this.offeringEditTime, FIELD_OFFERING_EDIT_TIME, NULL_ALLOWED_OFFERING_EDIT_TIME);

				// The result of trim is stored back into the field, so validation itself can
				// change what getHotelInfo returns. The length limit applies to the trimmed text.
				this.hotelInfo = trim(this.hotelInfo);
				InvalidValue.checkString(ive, this.hotelInfo, FIELD_HOTEL_INFO, NULL_ALLOWED_HOTEL_INFO, MAX_LENGTH_HOTEL_INFO);

				// Each price follows the same pattern. First comes a null check, then the price's
				// own validate() with its errors merged into ive, then the matching original
				// amount is checked against the PriceVO amount limits.
				InvalidValue.checkNull(ive, this.lodgePriceVO, FIELD_LODGE_PRICE, NULL_ALLOWED_LODGE_PRICE);
				if (this.lodgePriceVO != null) {
					try {
						this.lodgePriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}
				InvalidValue.checkBigDecimal(ive, this.lodgeAmountOrig, FIELD_LODGE_AMOUNT_ORIG, NULL_ALLOWED_LODGE_AMOUNT_ORIG,
						PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));

				InvalidValue.checkNull(ive, this.bfPriceVO, FIELD_BF_PRICE, NULL_ALLOWED_BF_PRICE);
				if (this.bfPriceVO != null) {
					try {
						this.bfPriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}
				InvalidValue.checkBigDecimal(ive, this.bfAmountOrig, FIELD_BF_AMOUNT_ORIG, NULL_ALLOWED_BF_AMOUNT_ORIG,
						PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));

				InvalidValue.checkNull(ive, this.add1PriceVO, FIELD_ADD1_PRICE, NULL_ALLOWED_ADD1_PRICE);
				if (this.add1PriceVO != null) {
					try {
						this.add1PriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}
				InvalidValue.checkBigDecimal(ive, this.add1AmountOrig, FIELD_ADD1_AMOUNT_ORIG, NULL_ALLOWED_ADD1_AMOUNT_ORIG,
						PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));

				InvalidValue.checkNull(ive, this.add2PriceVO, FIELD_ADD2_PRICE, NULL_ALLOWED_ADD2_PRICE);
				if (this.add2PriceVO != null) {
					try {
						this.add2PriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}
				InvalidValue.checkBigDecimal(ive, this.add2AmountOrig, FIELD_ADD2_AMOUNT_ORIG, NULL_ALLOWED_ADD2_AMOUNT_ORIG,
						PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, Integer.valueOf(2));

				InvalidValue.checkNull(ive, this.cancelFeePriceVO, FIELD_CANCEL_FEE_PRICE, NULL_ALLOWED_CANCEL_FEE_PRICE);
				if (this.cancelFeePriceVO != null) {
					try {
						this.cancelFeePriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}

				// All prices must share the currency and gross flag of the lodging price. The
				// getters create missing prices with these values, so a missing price passes.
				String currency = this.getLodgePriceVO().getCurrency();
				boolean gross = this.getLodgePriceVO().isGross();
				// Only the first mismatch is reported. With lodging in EUR, breakfast in EUR and
				// both additional prices in USD, the loop adds one currency error at add1 and
				// breaks.
				for (PriceVO priceVO : this.getOtherPriceVOs()) {
					if (!EqualsHelper.isEqual(currency, priceVO.getCurrency())) {
						ive.add(new InvalidValue("The currencies of all prices have to be the same like the one of the lodging price."));
						break;
					}
				}
				// The gross check is a separate loop, so one pass can report both a currency error
				// and a gross error.
				for (PriceVO priceVO : this.getOtherPriceVOs()) {
					if (priceVO.isGross() != gross) {
						ive.add(new InvalidValue("The value of gross of all prices has to be the same like the one of the lodging price."));
						break;
					}
				}
			}

			// Any collected error leaves the own flag false, so the next validate() call repeats
			// the own checks.
			if (ive.count() != 0) {
				throw ive;
			}

			this.valid = true;
		}
	}


	/**
	 * The prices other than the lodging price, in the order breakfast, add1, add2, cancellation fee.
	 */
	private PriceVO[] getOtherPriceVOs() {
		// Returns a new array on each call. Building it calls the getters, so any missing price is
		// created and stored as a side effect.
		return new PriceVO[] {
			this.getBfPriceVO(), this.getAdd1PriceVO(), this.getAdd2PriceVO(), this.getCancelFeePriceVO()
		};
	}

	/**
	 * All five prices, the lodging price first.
	 */
	private PriceVO[] getPriceVOs() {
		// The lodging getter runs first in the initializer, so the lodging price exists before the
		// others are created from its currency and gross flag.
		return new PriceVO[] {
			this.getLodgePriceVO(), this.getBfPriceVO(), this.getAdd1PriceVO(), this.getAdd2PriceVO(), this.getCancelFeePriceVO()
		};
	}


	public I18NDate getArrival() {
		return this.arrival;
	}

	public void setArrival(I18NDate arrival) {
		this.valid = false;
		this.arrival = arrival;
	}

	public I18NDate getDeparture() {
		return this.departure;
	}

	public void setDeparture(I18NDate departure) {
		this.valid = false;
		this.departure = departure;
	}

	/**
	 * The nights between arrival and departure, e.g. 3 for arrival on the 1st and departure on the
	 * 4th. Null while arrival or departure is missing.
	 */
	public Integer getNumberOfNights() {
		// ChronoUnit.DAYS.between counts calendar days between the two local dates and is negative
		// when departure precedes arrival; nothing here checks that order. The long result is
		// narrowed to int.
		Integer numberOfNights = null;
		if (this.arrival != null && this.departure != null) {
			numberOfNights = (int) ChronoUnit.DAYS.between(this.arrival.toLocalDate(), this.departure.toLocalDate());
		}
		return numberOfNights;
	}

	public Date getArrivalEditTime() {
		return this.arrivalEditTime;
	}

	public void setArrivalEditTime(Date arrivalEditTime) {
		this.valid = false;
		this.arrivalEditTime = arrivalEditTime;
	}

	public Date getDepartureEditTime() {
		return this.departureEditTime;
	}

	public void setDepartureEditTime(Date departureEditTime) {
		this.valid = false;
		this.departureEditTime = departureEditTime;
	}

	public Date getOfferingEditTime() {
		return this.offeringEditTime;
	}

	public void setOfferingEditTime(Date offeringEditTime) {
		this.valid = false;
		this.offeringEditTime = offeringEditTime;
	}

	public String getHotelInfo() {
		return this.hotelInfo;
	}

	public void setHotelInfo(String hotelInfo) {
		this.valid = false;
		this.hotelInfo = hotelInfo;
	}

	public PriceVO getLodgePriceVO() {
		// A missing lodging price is created with PriceVO's no-argument constructor and stored, so
		// this getter never returns null. Prices created later copy that default currency.
		if (this.lodgePriceVO == null) {
			this.lodgePriceVO = new PriceVO();
		}
		return this.lodgePriceVO;
	}

	public void setLodgePriceVO(PriceVO priceVO) {
		this.valid = false;
		this.lodgePriceVO = priceVO;
	}

	/**
	 * A new price with the currency and gross flag of the lodging price.
	 */
	private PriceVO newPriceVOLikeLodging() {
		// Only currency and gross flag are copied. The tax rate, VAT country and recipient-country
		// flag of the new price stay as PriceVO's constructor leaves them.
		PriceVO priceVO = new PriceVO(this.getLodgePriceVO().getCurrency());
		priceVO.setGross(this.getLodgePriceVO().isGross());
		return priceVO;
	}

	public BigDecimal getLodgeAmountOrig() {
		return this.lodgeAmountOrig;
	}

	public void setLodgeAmountOrig(BigDecimal amountOrig) {
		this.valid = false;
		this.lodgeAmountOrig = amountOrig;
	}

	/**
	 * A missing price is created with the currency and gross flag of the lodging price.
	 */
	public PriceVO getBfPriceVO() {
		if (this.bfPriceVO == null) {
			this.bfPriceVO = this.newPriceVOLikeLodging();
		}
		return this.bfPriceVO;
	}

	public void setBfPriceVO(PriceVO priceVO) {
		this.valid = false;
		this.bfPriceVO = priceVO;
	}

	public BigDecimal getBfAmountOrig() {
		return this.bfAmountOrig;
	}

	public void setBfAmountOrig(BigDecimal amountOrig) {
		this.valid = false;
		this.bfAmountOrig = amountOrig;
	}

	/**
	 * A missing price is created with the currency and gross flag of the lodging price.
	 */
	public PriceVO getAdd1PriceVO() {
		if (this.add1PriceVO == null) {
			this.add1PriceVO = this.newPriceVOLikeLodging();
		}
		return this.add1PriceVO;
	}

	public void setAdd1PriceVO(PriceVO priceVO) {
		this.valid = false;
		this.add1PriceVO = priceVO;
	}

	public BigDecimal getAdd1AmountOrig() {
		return this.add1AmountOrig;
	}

	public void setAdd1AmountOrig(BigDecimal amountOrig) {
		this.valid = false;
		this.add1AmountOrig = amountOrig;
	}

	/**
	 * A missing price is created with the currency and gross flag of the lodging price.
	 */
	public PriceVO getAdd2PriceVO() {
		if (this.add2PriceVO == null) {
			this.add2PriceVO = this.newPriceVOLikeLodging();
		}
		return this.add2PriceVO;
	}

	public void setAdd2PriceVO(PriceVO priceVO) {
		this.valid = false;
		this.add2PriceVO = priceVO;
	}

	public BigDecimal getAdd2AmountOrig() {
		return this.add2AmountOrig;
	}

	public void setAdd2AmountOrig(BigDecimal amountOrig) {
		this.valid = false;
		this.add2AmountOrig = amountOrig;
	}

	/**
	 * A missing price is created with the currency and gross flag of the lodging price.
	 */
	@Override
	public PriceVO getCancelFeePriceVO() {
		if (this.cancelFeePriceVO == null) {
			this.cancelFeePriceVO = this.newPriceVOLikeLodging();
		}
		return this.cancelFeePriceVO;
	}

	public void setCancelFeePriceVO(PriceVO cancelFeePriceVO) {
		this.valid = false;
		this.cancelFeePriceVO = cancelFeePriceVO;
	}


	/**
	 * Currency, gross, recipient-country flag and VAT country are read from the lodging price
	 * alone, while their setters write to all five prices. A price replaced through its own setter
	 * can therefore differ until the next booking-level set.
	 */
	@Override
	public String getCurrency() {
		return this.getLodgePriceVO().getCurrency();
	}

	@Override
	public void setCurrency(String currency) {
		// Iterating getPriceVOs creates any missing price first, so afterwards all five exist and
		// share the given currency.
		this.valid = false;
		for (PriceVO priceVO : this.getPriceVOs()) {
			priceVO.setCurrency(currency);
		}
	}

	@Override
	public boolean isGross() {
		return this.getLodgePriceVO().isGross();
	}

	@Override
	public void setGross(boolean gross) {
		this.valid = false;
		for (PriceVO priceVO : this.getPriceVOs()) {
			priceVO.setGross(gross);
		}
	}

	@Override
	public boolean isTaxRateOfRecipientCountry() {
		return this.getLodgePriceVO().isTaxRateOfRecipientCountry();
	}

	@Override
	public void setTaxRateOfRecipientCountry(boolean taxRateOfRecipientCountry) {
		this.valid = false;
		for (PriceVO priceVO : this.getPriceVOs()) {
			priceVO.setTaxRateOfRecipientCountry(taxRateOfRecipientCountry);
		}
	}

	@Override
	public String getVatCountryCode() {
		return this.getLodgePriceVO().getVatCountryCode();
	}

	@Override
	public void setVatCountryCode(String vatCountryCode) {
		this.valid = false;
		for (PriceVO priceVO : this.getPriceVOs()) {
			priceVO.setVatCountryCode(vatCountryCode);
		}
	}

	@Override
	public boolean isZero() {
		// True only when every one of the five prices is zero. Checking them creates any missing
		// prices.
		for (PriceVO priceVO : this.getPriceVOs()) {
			if (!priceVO.isZero()) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Sum of all five prices, the cancellation fee included.
	 */
	@Override
	public BigDecimal getTotalAmountGross() {
		// All four totals run sum over the five prices with one PriceVO amount getter each. For
		// example, lodging 300 plus breakfast 45 plus a cancellation fee of 50, with the rest
		// zero, gives 395.
		return sum(this.getPriceVOs(), PriceVO::getAmountGross);
	}

	@Override
	public BigDecimal getTotalAmountNet() {
		return sum(this.getPriceVOs(), PriceVO::getAmountNet);
	}

	@Override
	public BigDecimal getTotalAmountTax() {
		return sum(this.getPriceVOs(), PriceVO::getAmountTax);
	}

	@Override
	public BigDecimal getTotalAmount() {
		return sum(this.getPriceVOs(), PriceVO::getAmount);
	}

	/**
	 * Only prices with an invoice number range are counted, all as gross amounts.
	 */
	@Override
	public BigDecimal getInvoicedAmount() {
		// A price without an invoice number range adds nothing. Lodging 300 with a range and
		// breakfast 45 without one gives 300.
		BigDecimal result = BigDecimal.ZERO;
		for (PriceVO priceVO : this.getPriceVOs()) {
			if (priceVO.getInvoiceNoRangePK() != null) {
				result = result.add(priceVO.getAmountGross());
			}
		}
		return result;
	}


	/**
	 * The original amounts of lodging, breakfast and the two additional prices, each taken with
	 * the booking's gross flag and the tax rate of its current price. Null unless all four original
	 * amounts are set.
	 */
	private PriceVO[] getOrigPriceVOs() {
		// Any missing original amount makes the whole result null rather than a partial sum.
		PriceVO[] origPriceVOs = null;
		if (this.lodgeAmountOrig != null && this.bfAmountOrig != null && this.add1AmountOrig != null && this.add2AmountOrig != null) {
			BigDecimal[] amounts = { this.lodgeAmountOrig, this.bfAmountOrig, this.add1AmountOrig, this.add2AmountOrig };
			PriceVO[] currentPriceVOs = { this.getLodgePriceVO(), this.getBfPriceVO(), this.getAdd1PriceVO(), this.getAdd2PriceVO() };
			origPriceVOs = new PriceVO[amounts.length];
			// Index i pairs each original amount with the current price of the same kind to borrow
			// its tax rate. An original lodging amount of 300 with a current lodging rate of 19
			// becomes a price of 300 at rate 19.
			for (int i = 0; i < amounts.length; i++) {
				origPriceVOs[i] = new PriceVO();
				// The booking's gross flag, which is the lodging price's, applies to all four, so
				// the stored amounts are all read as gross or all as net.
				origPriceVOs[i].setGross(this.isGross());
				origPriceVOs[i].setAmount(amounts[i]);
				origPriceVOs[i].setTaxRate(currentPriceVOs[i].getTaxRate());
			}
		}
		return origPriceVOs;
	}

	/**
	 * The sum of one amount of each of the prices.
	 */
	private static BigDecimal sum(PriceVO[] priceVOs, Function<PriceVO, BigDecimal> amount) {
		// Starts at zero, so an empty array yields zero. Every amount the function returns must be
		// non-null for BigDecimal.add.
		BigDecimal result = BigDecimal.ZERO;
		for (PriceVO priceVO : priceVOs) {
			result = result.add(amount.apply(priceVO));
		}
		return result;
	}

	@Override
	public BigDecimal getAmountOrigGross() {
		PriceVO[] origPriceVOs = this.getOrigPriceVOs();
		// Null passes through when an original amount is missing, so callers of all three
		// original-amount getters must handle null.
		return origPriceVOs == null ? null : sum(origPriceVOs, PriceVO::getAmountGross);
	}

	@Override
	public BigDecimal getAmountOrigNet() {
		PriceVO[] origPriceVOs = this.getOrigPriceVOs();
		return origPriceVOs == null ? null : sum(origPriceVOs, PriceVO::getAmountNet);
	}

	@Override
	public BigDecimal getAmountOrigTax() {
		PriceVO[] origPriceVOs = this.getOrigPriceVOs();
		return origPriceVOs == null ? null : sum(origPriceVOs, PriceVO::getAmountTax);
	}


	/**
	 * Maps each tax rate to the sum of the amounts of all prices with that rate.
	 */
	@Override
	public Map<BigDecimal, BigDecimal> getTaxRatesToAmountMap() {
		// A price whose rate is already in the map adds its amount to that entry; otherwise it
		// starts a new entry. With lodging 300 and add1 20 at rate 19 and breakfast 45 at rate 7,
		// those prices give 320 under 19 and 45 under 7. BigDecimal.equals compares scale, so 19
		// and 19.00 become separate keys.
		Map<BigDecimal, BigDecimal> taxRatesToAmountMap = new HashMap<BigDecimal, BigDecimal>();
		for (PriceVO priceVO : this.getPriceVOs()) {
			BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
			if (amount == null) {
				amount = priceVO.getAmount();
			} else {
				amount = amount.add(priceVO.getAmount());
			}
			taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
		}
		return taxRatesToAmountMap;
	}


	@Override
	public String toString() {
		// Shows only id, arrival and departure, so the output stays short and contains no prices.
		StringBuilder builder = new StringBuilder(256);
		builder.append(this.getClass().getSimpleName());
		builder.append(" [id=").append(this.id);
		builder.append(", arrival=").append(this.arrival);
		builder.append(", departure=").append(this.departure);
		builder.append("]");
		return builder.toString();
	}
}

/*
 * Hotel data object that adds hotel-specific fields to an Organisation and uses a private valid
 * flag to track whether those fields have passed validation. Every setter clears the flag.
 * validate() rechecks the superclass and this class's fields, gathers all failures into one
 * InvalidValuesException, and sets the flag again only when none were found. Instances are built
 * from a full argument list or from a HotelVO. They can be turned back into a HotelVO, deep-copied
 * with clone(), or overwritten in place with copyFrom().
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.CreditCardAlias;
import com.gallabex.messeinfo.contact.Organisation;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelStars;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.util.StringHelper;

import de.brirotra.common.geo.GeoData;

import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.util.Date;

public class Hotel extends Organisation {

	private static final long serialVersionUID = 1L;
	
	public static String TABLE_NAME = "HOTEL";

	/**
	 * Starts false and is cleared by each setter. It is set true only by a successful validate()
	 * and is taken over from the source in copyFrom.
	 */
	private boolean valid = false;

	protected String description;

	protected LanguageString guestInfo;

	protected Date checkInTime;

	protected Date checkOutTime;

	protected Long hotelChainPK;

	protected HotelStars hotelStars;

	protected GeoData geoData;

	private HotelProperties hotelProperties;


	public Hotel() {
	}

	public Hotel(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,

		Long id,
		Long personLink,
		String syncId,
		String note,
		String language,

		String customerAccountNumber,
		String taxId,
		String vatId,
		boolean vatRegisteredCompany,

		Bank bank,
		CreditCard creditCard,
		CreditCardAlias creditCardAlias,
		Communication communication,

		int mainAddressNumber,
		int invoiceAddressNumber,
		Address address1,
		Address address2,
		Address address3,
		Address address4,

		String name1,
		String name2,
		String name3,
		String name4,

		String description,

		LanguageString guestInfo,

		Date checkInTime,
		Date checkOutTime,

		Long hotelChainPK,

		HotelStars hotelStars,

		GeoData geoData,

		HotelProperties hotelProperties
	) {
		super(
			newTime,
			editTime,
			newUser,
			editUser,

			id,
			personLink,
			syncId,
			note,
			language,

			customerAccountNumber,
			taxId,
			vatId,
			vatRegisteredCompany,

			bank,
			creditCard,
			creditCardAlias,
			communication,

			mainAddressNumber,
			invoiceAddressNumber,
			address1,
			address2,
			address3,
			address4,

			name1,
			name2,
			name3,
			name4
		);

		// Routing through the setters keeps valid false, so a freshly built hotel counts as
		// unvalidated until validate() succeeds.
		this.setDescription(description);
		this.setGuestInfo(guestInfo);
		this.setCheckInTime(checkInTime);
		this.setCheckOutTime(checkOutTime);
		this.setHotelChainPK(hotelChainPK);
		this.setHotelStars(hotelStars);
		this.setGeoData(geoData);
		this.setHotelProperties(hotelProperties);
	}

	public Hotel(HotelVO hotelVO) {

		super(hotelVO);

		this.setDescription(hotelVO.getDescription());

		this.setGuestInfo(hotelVO.getGuestInfo());

		this.setCheckInTime(hotelVO.getCheckInTime());
		this.setCheckOutTime(hotelVO.getCheckOutTime());

		this.setHotelChainPK(hotelVO.getHotelChainPK());

		this.setHotelStars(hotelVO.getHotelStars());

		this.setGeoData(hotelVO.getGeoData());

		// getHotelProperties() is dereferenced here, so the value object must supply non-null
		// properties. Cloning keeps this hotel from sharing them with the value object.
		this.hotelProperties = hotelVO.getHotelProperties().clone();

		// Delete time and user are taken after super(hotelVO), so isDeleted() reflects the value
		// object.
		this.setDeleteTime(hotelVO.getDeleteTime());
		this.setDeleteUser(hotelVO.getDeleteUser());

	}

	public void copyFrom(Hotel hotel) {

		super.copyFrom(hotel);

		// The source's valid flag is taken as is, because fields here are assigned directly rather
		// than through the setters that would clear it.
		this.valid = hotel.valid;

		this.description = hotel.description;

		// guestInfo gets its own LanguageString built from the source, while the dates, chain key
		// and stars stay shared references.
		this.guestInfo = new LanguageString(hotel.guestInfo);

		this.checkInTime = hotel.getCheckInTime();
		this.checkOutTime = hotel.getCheckOutTime();

		this.hotelChainPK = hotel.getHotelChainPK();

		this.hotelStars = hotel.getHotelStars();

		// getGeoData() creates an empty GeoData on the source if it had none, and this hotel then
		// shares that same instance.
		this.geoData = hotel.getGeoData();

		// Existing properties are updated in place, so holders of this hotel's properties object
		// keep a live reference. Otherwise the source's properties are cloned, or stay null if it
		// has none.
		if (this.hotelProperties != null) {
			this.hotelProperties.copyFrom(hotel.getHotelProperties());
		}
		else {
			this.hotelProperties = hotel.getHotelProperties();
			if (this.hotelProperties != null) {
				this.hotelProperties = this.hotelProperties.clone();
			}
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.valid = false;
		this.description = description;
	}

	public LanguageString getGuestInfo() {
		return guestInfo;
	}

	public void setGuestInfo(LanguageString guestInfo) {
		this.valid = false;
		this.guestInfo = guestInfo;
	}

	public Date getCheckInTime() {
		return checkInTime;
	}

	public void setCheckInTime(Date checkInTime) {
		this.valid = false;
		this.checkInTime = checkInTime;
	}

	public Date getCheckOutTime() {
		return checkOutTime;
	}

	public void setCheckOutTime(Date checkOutTime) {
		this.valid = false;
		this.checkOutTime = checkOutTime;
	}

	public Long getHotelChainPK() {
		return hotelChainPK;
	}

	public void setHotelChainPK(Long hotelChainPK) {
		this.valid = false;
		this.hotelChainPK = hotelChainPK;
	}

	public HotelStars getHotelStars() {
		return hotelStars;
	}

	public void setHotelStars(HotelStars hotelStars) {
		this.valid = false;
		this.hotelStars = hotelStars;
	}

	public GeoData getGeoData() {
		// Lazily creates an empty GeoData without clearing valid, so callers always get an object.
		// validate() reads the field directly and sees null if this getter was never called.
		if (geoData == null) {
			geoData = new GeoData();
		}
		return geoData;
	}

	public void setGeoData(GeoData geoData) {
		this.valid = false;
		this.geoData = geoData;
	}

	public HotelProperties getHotelProperties() {
		return hotelProperties;
	}

	public void setHotelProperties(HotelProperties hotelProperties) {
		this.valid = false;
		this.hotelProperties = hotelProperties;
	}

	public boolean isDeleted() {
		if (this.getDeleteTime() != null) {
			return true;
		}
		return false;
	}

	@Override
	@Transient
	public boolean isValid() {
		// Both the superclass state and this class's own flag must hold for the hotel to count as
		// valid.
		if (super.isValid() && valid) {
			return true;
		}
		return false;
	}

	@Override
	public void validate() throws InvalidValuesException {

		// Does nothing when already valid, so repeated calls do no work until a setter clears the
		// flag.
		if (!isValid()) {

			InvalidValuesException ive = new InvalidValuesException();

			if (!super.isValid()) {
				// Superclass failures are caught and merged, so they are reported together with
				// this class's checks in one exception.
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if (!this.valid) {
				// The trimmed description is written back, so a successful validation also
				// normalizes the stored field.
				this.description = StringHelper.trim(this.description);
				InvalidValue.checkString(ive, this.description, "description", true);
				InvalidValue.checkLanguageString(ive, this.guestInfo, "guestinfo", true);
				InvalidValue.checkNull(ive, this.checkInTime, "checkInTime", true);
				InvalidValue.checkNull(ive, this.checkOutTime, "checkOutTime", true);
				InvalidValue.checkNull(ive, this.hotelChainPK, "hotelChainPK", true);


				InvalidValue.checkNull(ive, this.hotelStars, "hotelStars", true);

				BigDecimal geoDataLatitude = null;
				BigDecimal geoDataLongitude = null;
				String geoDataDescription = null;
				// When geoData is null, all three values stay null and are checked as such. The
				// description is trimmed only for the check and is not written back.
				if (geoData != null) {
					geoDataLatitude = geoData.getLatitude();
					geoDataLongitude = geoData.getLongitude();
					geoDataDescription = StringHelper.trim(geoData.getDescription());
				}

				InvalidValue.checkNull(ive, geoDataLatitude, "geoDataLatitude", true);
				InvalidValue.checkNull(ive, geoDataLongitude, "geoDataLongitude", true);
				InvalidValue.checkString(ive, geoDataDescription, "geoDataDescription", true, HotelVO.MAX_LENGTH_GEO_DATA_DESCRIPTION);


			}

			// The flag is set only when no check added an entry; any failure leaves valid false
			// and throws the collected exception.
			if (ive.count() != 0) {
				System.err.println("Participant throws InvalidValuesException (PK = " + this.id + ")");
				throw ive;
			}

			this.valid = true;
		}

	}

	@Override
	public Hotel clone() {
		// The result of super.clone() is given its own copies of guestInfo, geoData and
		// hotelProperties, so changing those in the clone does not touch this hotel.
		Hotel clone = (Hotel) super.clone();
		clone.guestInfo = this.guestInfo != null ? this.guestInfo.clone() : null;
		clone.geoData = this.geoData != null ? this.geoData.clone() : null;
		clone.hotelProperties = this.hotelProperties != null ? this.hotelProperties.clone() : null;
		return clone;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);
		sb.append(this.getClass().getSimpleName()).append(" [");
		sb.append("id=").append(id).append(", ");
		sb.append("name1=").append(name1).append(", ");
		sb.append("country1=").append(this.getAddress1().getCountryPK()).append(", ");
		sb.append("city1=").append(this.getAddress1().getCity());
		sb.append("]");
		return sb.toString();

	}

	@Transient
	public HotelVO getHotelVO() {
		HotelVO hotelVO = new HotelVO(this);
		return hotelVO;
	}

}

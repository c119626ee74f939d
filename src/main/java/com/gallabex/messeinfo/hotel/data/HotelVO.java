/*
 * Holds a hotel's organisation data together with hotel-specific fields: description, guest info,
 * check-in and check-out times, chain key, stars, map position and properties. The FIELD_ and
 * NULL_ALLOWED_ constants describe these fields, and validate() checks them. The valid flag caches
 * a successful validation and is cleared by every hotel setter except setHotelProperties.
 * validate() re-runs all checks whenever isValid() is false, merges the parent's failures with
 * this class's own into a single InvalidValuesException, and sets the flag only when nothing
 * failed. Every constructor routes hotel fields through those setters, and the one taking a Hotel
 * rebuilds the address list from the bean after chaining.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.data.OrganisationVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.Hotel;
import com.gallabex.messeinfo.hotel.HotelProperties;

import de.brirotra.common.geo.GeoData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class HotelVO extends OrganisationVO {

	private static final long serialVersionUID = 1L;

	/**
	 * Cached result of the last successful validate(); it starts false and is reset by the
	 * setters, and isValid() also requires the parent's state to be valid.
	 */
	private boolean valid = false;

	/**
	 * Each FIELD_ name is passed to an InvalidValue check so that a failure can name its field,
	 * and the matching NULL_ALLOWED_ flag tells the check whether null passes.
	 */
	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	public static final String FIELD_GUESTINFO = "guestinfo";
	public static final boolean NULL_ALLOWED_GUESTINFO = true;


	public static final String FIELD_CHECK_IN_TIME = "checkInTime";
	public static final boolean NULL_ALLOWED_CHECK_IN_TIME = true;

	public static final String FIELD_CHECK_OUT_TIME = "checkOutTime";
	public static final boolean NULL_ALLOWED_CHECK_OUT_TIME = true;

	public static final String FIELD_HOTEL_CHAIN = "hotelChainPK";
	public static final boolean NULL_ALLOWED_HOTEL_CHAIN = true;

	public static final String FIELD_HOTEL_STARS = "hotelStars";
	public static final boolean NULL_ALLOWED_HOTEL_STARS = true;

	// Geo Data (map)
	public static final String FIELD_GEO_DATA_LATITUDE = "geoDataLatitude";
	public static final boolean NULL_ALLOWED_GEO_DATA_LATITUDE = true;

	public static final String FIELD_GEO_DATA_LONGITUDE = "geoDataLongitude";
	public static final boolean NULL_ALLOWED_GEO_DATA_LONGITUDE = true;

	public static final String FIELD_GEO_DATA_DESCRIPTION = "geoDataDescription";
	/**
	 * Upper length bound passed to checkString for the trimmed geo description.
	 */
	public static final int MAX_LENGTH_GEO_DATA_DESCRIPTION = 4000;
	public static final boolean NULL_ALLOWED_GEO_DATA_DESCRIPTION = true;

	public static final String FIELD_HOTEL_PROPERTIES = "hotelProperties";
	public static final boolean NULL_ALLOWED_HOTEL_PROPERTIES = true;

	public static final String FIELD_MAIN_ADDRESS = "mainAddress";
	/**
	 * The main address and its city and country are the only hotel-level values whose null-allowed
	 * flag is false, so a hotel without them never validates.
	 */
	public static final boolean NULL_ALLOWED_MAIN_ADDRESS = false;

	public static final String FIELD_MAIN_CITY = "mainCity";
	public static final boolean NULL_ALLOWED_MAIN_CITY = false;

	public static final String FIELD_MAIN_COUNTRY = "mainCountry";
	public static final boolean NULL_ALLOWED_MAIN_COUNTRY = false;


	/**
	 * The Hotel's description
	 */
	protected String description;

	/**
	 * Information for an invitation to a hotel
	 */
	protected LanguageString guestInfo;

	/**
	 * The Hotel' Standard check-in time. Only the time is relevant for this attribute,
	 * i.e. the date is usually set to the beginning of epoche (January 1, 1970)
	 */
	protected Date checkInTime;

	/**
	 * The Hotel Chain
	 */
	protected Long hotelChainPK;

	/**
	 * The Hotel' Standard check-out time.  Only the time is relevant for this attribute,
	 * i.e. the date is usually set to the beginning of epoche (January 1, 1970)
	 */
	protected Date checkOutTime;

	/**
	 * The Hotel Stars
	 */
	protected HotelStars hotelStars;

	/**
	 * The Hotel's geo data (map position)
	 */
	protected GeoData geoData;

	/**
	 * The Hotel Properties, i.e. spa, swimming pool, ...
	 */
	protected HotelProperties hotelProperties;


	/**
	 * Leaves every hotel field null and valid false, so validate() must run before isValid() can
	 * return true.
	 */
	public HotelVO() {
	}


	/**
	 * Takes the address list as one ready-made list and hands it unchanged to the parent
	 * constructor.
	 */
	public HotelVO(
			Date newTime,
			Date editTime,
			String newUser,
			String editUser,
			Long ID,
			Long personPK,
			String syncID,
			String note,
			String language,

			String customerAccountNumber,
			String taxId,
			String vatId,
			boolean isVatRegisteredCompany,
			BankVO bankVO,
			CreditCardVO creditCardVO,
			CreditCardAliasVO creditCardAliasVO,

			CommunicationVO communicationVO,
			int mainAddressNumber,
			int invoiceAddressNumber,
			ArrayList<AddressVO> addressVOs,
			String name1,
			String name2,
			String name3,
			String name4,

			String description,
			LanguageString guestinfo,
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
				ID,
				personPK,
				syncID,
				note,
				language,

				customerAccountNumber,
				taxId,
				vatId,
				isVatRegisteredCompany,
				bankVO,
				creditCardVO,
				creditCardAliasVO,

				communicationVO,
				mainAddressNumber,
				invoiceAddressNumber,
				addressVOs,
				name1,
				name2,
				name3,
				name4);

		// The setters are used instead of direct assignment so each value goes through the same
		// path as later edits, which also clears valid.
		setDescription(description);
		setGuestInfo(guestinfo);
		setCheckInTime(checkInTime);
		setCheckOutTime(checkOutTime);
		setHotelChainPK(hotelChainPK);
		setHotelStars(hotelStars);
		setGeoData(geoData);
		setHotelProperties(hotelProperties);
	}

	/**
	 * Takes up to four separate addresses; an empty list with room for four is given to the parent
	 * and filled in the body.
	 */
	public HotelVO(
			Date newTime,
			Date editTime,
			Date deleteTime,

			String newUser,
			String editUser,
			String deleteUser,

			Long ID,
			Long personPK,
			String syncID,
			String note,
			String language,

			String customerAccountNumber,
			String taxId,
			String vatId,
			boolean isVatRegisteredCompany,

			BankVO bankVO,
			CreditCardVO creditCardVO,
			CreditCardAliasVO creditCardAliasVO,

			CommunicationVO communicationVO,
			int mainAddressNumber,
			int invoiceAddressNumber,
			AddressVO address1VO,
			AddressVO address2VO,
			AddressVO address3VO,
			AddressVO address4VO,

			String name1,
			String name2,
			String name3,
			String name4,

			String description,
			LanguageString guestinfo,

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
				deleteTime,
				newUser,
				editUser,
				deleteUser,
				ID,
				personPK,
				syncID,
				note,
				language,

				customerAccountNumber,
				taxId,
				vatId,
				isVatRegisteredCompany,
				bankVO,
				creditCardVO,
				creditCardAliasVO,

				communicationVO,
				mainAddressNumber,
				invoiceAddressNumber,
				new ArrayList<AddressVO>(4),
				name1,
				name2,
				name3,
				name4);

		// The inherited list is cleared before adding, so it ends with exactly these four entries
		// in this order, nulls included; address1VO sits at index 0.
		addressVOs.clear();
		addressVOs.add(address1VO);
		addressVOs.add(address2VO);
		addressVOs.add(address3VO);
		addressVOs.add(address4VO);

		setDescription(description);
		setGuestInfo(guestinfo);

		setCheckInTime(checkInTime);
		setCheckOutTime(checkOutTime);
		setHotelChainPK(hotelChainPK);

		setHotelStars(hotelStars);
		setGeoData(geoData);
		setHotelProperties(hotelProperties);
	}

	/**
	 * This constructor generates a Data Transfer Object from a Hibernate Bean.
	 * The following simple relations will be resolved themselves by recursively
	 * calling the constructors: bank, creditCard, creditCardAlias, communication, addresses
	 *
	 * @param hotel
	 */
	public HotelVO(Hotel hotel) {
		// Chains with four null addresses, which are discarded below, and wraps the bean's bank,
		// credit card, alias and communication in new value objects.
		this(
				hotel.getNewTime(),
				hotel.getEditTime(),
				hotel.getDeleteTime(),

				hotel.getNewUser(),
				hotel.getEditUser(),
				hotel.getDeleteUser(),

				hotel.getID(),
				hotel.getPersonLink(),
				hotel.getSyncId(),
				hotel.getNote(),
				hotel.getLanguageCode(),

				hotel.getCustomerAccountNumber(),
				hotel.getTaxId(),
				hotel.getVatId(),
				hotel.isVatRegisteredCompany(),

				new BankVO(hotel.getBank()),
				new CreditCardVO(hotel.getCreditCard()),
				new CreditCardAliasVO(hotel.getCreditCardAlias()),

				new CommunicationVO( hotel.getCommunication() ),
				hotel.getMainAddressNumber(),
				hotel.getInvoiceAddressNumber(),
				(AddressVO) null,
				(AddressVO) null,
				(AddressVO) null,
				(AddressVO) null,

				hotel.getName1(),
				hotel.getName2(),
				hotel.getName3(),
				hotel.getName4(),

				hotel.getDescription(),
				hotel.getGuestInfo(),
				hotel.getCheckInTime(),
				hotel.getCheckOutTime(),
				hotel.getHotelChainPK(),

				hotel.getHotelStars(),
				hotel.getGeoData(),
				hotel.getHotelProperties()
				);

		// Replaces the inherited list with one entry per element of the bean's address list, in
		// the same order. A null element stays null so positions are kept, for example [a, null,
		// c] becomes [AddressVO(a), null, AddressVO(c)].
		this.addressVOs = new ArrayList<AddressVO>(4);
		for (Address adr : hotel.getAddressList()) {
			AddressVO addressVO = null;
			if (adr != null) {
				addressVO = new AddressVO(adr);
			}
			this.addressVOs.add(addressVO);
		}
	}

	/**
	 * Builds a new Hotel from this object on every call; nothing is cached.
	 */
	public Hotel getHotel() {
		Hotel hotel = new Hotel(this);
		return hotel;
	}



	@Override
	public HotelVO clone() {
		// guestInfo, geoData and hotelProperties are replaced by their own clones, so changing
		// them on the copy leaves this object untouched; every other field keeps whatever
		// super.clone() gave it.
		HotelVO clone = (HotelVO) super.clone();

		clone.guestInfo = guestInfo != null ? guestInfo.clone() : null;
		clone.geoData = geoData != null ? geoData.clone() : null;

		clone.hotelProperties = hotelProperties != null ? hotelProperties.clone() : null;

		return clone;
	}



	@Override
	public boolean isValid() {
		// Both this class's flag and the parent's state must be valid.
		return valid && super.isValid();
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Skips all checks when nothing changed since the last successful run.
		if (isValid()) {
			return;
		}
		// Inherited data (such as the main address) may have changed, so every check runs again.
		valid = false;

		// Collects every failure so the caller gets them all at once instead of only the first.
		InvalidValuesException ive = new InvalidValuesException();

		// The parent's validation runs only when the parent is not already valid, and its failures
		// are merged into the same exception.
		if (!super.isValid()) {
			try {
				super.validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
		}

		if (!valid) {
			// The trimmed value is stored back, so validation also normalizes the description
			// field itself.
			description = trim(description);
			InvalidValue.checkString(ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION);

			InvalidValue.checkLanguageString(ive, guestInfo, FIELD_GUESTINFO, NULL_ALLOWED_GUESTINFO);

			InvalidValue.checkNull(ive, checkInTime, FIELD_CHECK_IN_TIME, NULL_ALLOWED_CHECK_IN_TIME);

			InvalidValue.checkNull(ive, checkOutTime, FIELD_CHECK_OUT_TIME, NULL_ALLOWED_CHECK_OUT_TIME);

			InvalidValue.checkNull(ive, hotelChainPK, FIELD_HOTEL_CHAIN, NULL_ALLOWED_HOTEL_CHAIN);

			InvalidValue.checkNull(ive, hotelStars, FIELD_HOTEL_STARS, NULL_ALLOWED_HOTEL_STARS);

			// the main address with its city and country is required
			AddressVO mainAddressVO = getMainAddressVO();
			InvalidValue.checkNull(ive, mainAddressVO, FIELD_MAIN_ADDRESS, NULL_ALLOWED_MAIN_ADDRESS);
			// City and country are checked only when a main address exists, so a missing address
			// yields one failure instead of three.
			if (mainAddressVO != null) {
				InvalidValue.checkNull(ive, mainAddressVO.getCity(), FIELD_MAIN_CITY, NULL_ALLOWED_MAIN_CITY);
				InvalidValue.checkNull(ive, mainAddressVO.getCountryPK(), FIELD_MAIN_COUNTRY, NULL_ALLOWED_MAIN_COUNTRY);
			}

			// The fields start null and geoData is read directly rather than through getGeoData(),
			// so a missing map position is not replaced by an empty one and the checks see null,
			// which they allow.
			BigDecimal geoDataLatitude = null;
			BigDecimal geoDataLongitude = null;
			String geoDataDescription = null;
			if (this.geoData != null) {
				geoDataLatitude = geoData.getLatitude();
				geoDataLongitude = geoData.getLongitude();
				// Unlike the hotel description, the trimmed geo description is only used for the
				// length check and is not written back to geoData.
				geoDataDescription = trim(geoData.getDescription());
			}
			InvalidValue.checkNull(ive, geoDataLatitude, FIELD_GEO_DATA_LATITUDE, NULL_ALLOWED_GEO_DATA_LATITUDE);
			InvalidValue.checkNull(ive, geoDataLongitude, FIELD_GEO_DATA_LONGITUDE, NULL_ALLOWED_GEO_DATA_LONGITUDE);
			InvalidValue.checkString(ive, geoDataDescription, FIELD_GEO_DATA_DESCRIPTION, NULL_ALLOWED_GEO_DATA_DESCRIPTION, MAX_LENGTH_GEO_DATA_DESCRIPTION);

			InvalidValue.checkNull(ive, hotelProperties, FIELD_HOTEL_PROPERTIES, NULL_ALLOWED_HOTEL_PROPERTIES);

		}

		// Any failure leaves valid false, so the next validate() runs every check again.
		if (ive.count() != 0) {
			throw ive;
		}

		// Reached only when both the parent's checks and this class's checks produced no failure.
		this.valid = true;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Each setter clears valid so the next validate() re-checks the changed value.
	 */
	public void setDescription(String pDescription) {
		valid = false;
		this.description = pDescription;
	}

	public LanguageString getGuestInfo() {
		return this.guestInfo;
	}

	/**
	 * Returns null when no guest info is set; otherwise the lookup is delegated to the
	 * LanguageString.
	 */
	public String getGuestInfo(String language) {
		String s = null;
		if (guestInfo != null) {
			s = guestInfo.getString(language);
		}
		return s;
	}

	public void setGuestInfo(LanguageString pGuestInfo) {
		valid = false;
		this.guestInfo = pGuestInfo;
	}


	public Date getCheckInTime() {
		return checkInTime;
	}

	public void setCheckInTime(Date checkInTime) {
		valid = false;
		this.checkInTime = checkInTime;
	}

	public Date getCheckOutTime() {
		return checkOutTime;
	}

	public void setCheckOutTime(Date checkOutTime) {
		valid = false;
		this.checkOutTime = checkOutTime;
	}


	public Long getHotelChainPK() {
		return hotelChainPK;
	}

	public void setHotelChainPK(Long hotelChainPK) {
		valid = false;
		this.hotelChainPK = hotelChainPK;
	}


	public HotelStars getHotelStars() {
		return this.hotelStars;
	}

	public void setHotelStars(HotelStars pHotelStars) {
		valid = false;
		this.hotelStars = pHotelStars;
	}


	public GeoData getGeoData() {
		// Creates and stores an empty GeoData on first access, so this getter never returns null
		// and later calls return the same object. It does not clear valid.
		if (geoData == null) {
			geoData = new GeoData();
		}
		return geoData;
	}

	public void setGeoData(GeoData geoData) {
		valid = false;
		this.geoData = geoData;
	}


	public HotelProperties getHotelProperties() {
		// Like getGeoData(), stores an empty HotelProperties on first access so callers always get
		// an object to fill in.
		if (hotelProperties == null) {
			hotelProperties = new HotelProperties();
		}
		return hotelProperties;
	}

	public void setHotelProperties(HotelProperties hotelProperties) {
		// Unlike the other setters, this leaves valid unchanged, so an already validated object
		// stays valid after this call.
		this.hotelProperties = hotelProperties;
	}

	@Override
	public String toString() {
		// Shows the id, the first name line and the country key and city taken from getAddress1().
		return new StringBuilder(256)
				.append(this.getClass().getSimpleName())
				.append(" [id=").append(id).append(", ")
				.append("name1=").append(name1).append(", ")
				.append("country1=").append(getAddress1().getCountryPK()).append(", ")
				.append("city1=").append(getAddress1().getCity())
				.append("]")
				.toString();
	}

}

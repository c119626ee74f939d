/*
 * Describes one kind of room in a hotel: the hotel's key, a multilingual name and description,
 * guest count, size, room type and room properties, with id as the primary key. validate() checks
 * each field against the FIELD_, NULL_ALLOWED_, MIN_ and MAX_ constants and collects all failures
 * into one InvalidValuesException. A success is cached in valid, which every setter except
 * setRoomProperties clears again. The full constructor assigns most fields directly.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.RoomProperties;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

public class RoomDefinitionVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static String TABLE_NAME = "ROOM_DEFINITION";


	/**
	 * Cached result of the last successful validate(); a new object starts unvalidated.
	 */
	private boolean valid = false;

	public static final String FIELD_HOTEL = "hotelPK";
	public static final boolean NULL_ALLOWED_HOTEL = false;

	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	public static final String FIELD_GUEST_QUANTITY = "guestQuantity";
	/**
	 * Guest quantity bounds and a non-null rule, passed together to checkInteger in validate().
	 */
	public static final int MIN_GUEST_QUANTITY = 1;
	public static final int MAX_GUEST_QUANTITY = 99;
	public static final boolean NULL_ALLOWED_GUEST_QUANTITY = false;

	public static final String FIELD_ROOM_SIZE = "roomSize";
	/**
	 * Room size bounds; unlike guest quantity, a null size is accepted.
	 */
	public static final int MIN_ROOM_SIZE = 1;
	public static final int MAX_ROOM_SIZE = 999;
	public static final boolean NULL_ALLOWED_ROOM_SIZE = true;

	public static final String FIELD_ROOM_TYPE = "roomType";
	public static final boolean NULL_ALLOWED_ROOM_TYPE = false;

	public static final String FIELD_ROOM_PROPERTIES = "roomProperties";
	public static final boolean NULL_ALLOWED_ROOM_PROPERTIES = true;

	/**
	 * Primary key, returned by both getPrimaryKey() and getID().
	 */
	protected Long id;

	protected Long hotelPK;

	protected LanguageString name;

	/**
	 * The RoomDefinition's description
	 */
	protected LanguageString description;

	/**
	 * The number of guests
	 */
	protected Integer guestQuantity;

	protected Integer roomSize;

	/**
	 * The Room Type
	 */
	protected RoomType roomType;

	/**
	 * Concrete Room Properties, i.e. balcony, bathTub, ...
	 */
	protected RoomProperties roomProperties;

	public RoomDefinitionVO() {
	}


	/**
	 * Passes only the audit times and users to the parent; the other values are stored here.
	 */
	public RoomDefinitionVO(
		Date newTime,
		Date editTime,
		Date deleteTime,

		String newUser,
		String editUser,
		String deleteUser,

		Long PK,

		Long hotelPK,
		LanguageString name,
		LanguageString description,
		Integer guestQuantity,
		Integer roomSize,
		RoomType roomType,
		RoomProperties roomProperties) {

		super(
			newTime,
			editTime,
			deleteTime,
			newUser,
			editUser,
			deleteUser);

		// The PK argument becomes the id field.
		this.id = PK;

		this.hotelPK = hotelPK;
		this.name = name;
		this.description = description;
		this.guestQuantity = guestQuantity;
		this.roomSize = roomSize;
		this.roomType = roomType;
		// roomProperties goes through its setter, while the other fields are assigned directly.
		setRoomProperties(roomProperties);
	}


	@Override
	public Long getPrimaryKey() {
		return this.id;
	}


	@Override
	public RoomDefinitionVO clone() {
		// name, description and roomProperties are cloned so the copy can be edited independently;
		// guestQuantity and roomSize are immutable Integer values, and roomType is an enum
		// constant.
		RoomDefinitionVO clone = (RoomDefinitionVO) super.clone();

		clone.name = name != null ? name.clone() : null;
		clone.description = description != null ? description.clone() : null;
		clone.roomProperties = roomProperties != null ? roomProperties.clone() : null;

		return clone;
	}


	public boolean isValid() {
		// Reports only this object's own cached flag.
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Skips the checks while nothing has changed since the last successful run.
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, hotelPK, FIELD_HOTEL, NULL_ALLOWED_HOTEL);
		InvalidValue.checkLanguageString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME);
		InvalidValue.checkLanguageString(ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION);
		// checkInteger takes the maximum before the minimum, the same order used for roomSize on
		// the next line.
		InvalidValue.checkInteger(ive, guestQuantity, FIELD_GUEST_QUANTITY, NULL_ALLOWED_GUEST_QUANTITY, MAX_GUEST_QUANTITY, MIN_GUEST_QUANTITY);
		InvalidValue.checkInteger(ive, roomSize, FIELD_ROOM_SIZE, NULL_ALLOWED_ROOM_SIZE, MAX_ROOM_SIZE, MIN_ROOM_SIZE);
		InvalidValue.checkNull(ive, roomType, FIELD_ROOM_TYPE, NULL_ALLOWED_ROOM_TYPE);
		InvalidValue.checkNull(ive, roomProperties, FIELD_ROOM_PROPERTIES, NULL_ALLOWED_ROOM_PROPERTIES);

		// Throws only when at least one check failed, so valid stays false for the next call.
		if (ive.count() > 0) {
			throw ive;
		}

		this.valid = true;
	}



	// ------------------------------------------------------------------------
	// Setter / Getter + related Code
	// ------------------------------------------------------------------------
	/**
	 *
	 * id ***************************************************************************************
	 */
	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		// Changing the id clears valid even though validate() never checks id.
		this.valid = false;
		this.id = id;
	}


	/**
	 *
	 * hotelPK ***************************************************************************************
	 */
	public Long getHotelPK() {
		return hotelPK;
	}

	public void setHotelPK(Long hotelPK) {
		this.valid = false;
		this.hotelPK = hotelPK;
	}


	/**
	 *
	 * name ***************************************************************************************
	 */
	public LanguageString getName() {
		return name;
	}

	/**
	 * Returns null when no name is set; otherwise the LanguageString resolves the language.
	 */
	public String getName(String language) {
		String strName = null;
		if (name != null) {
			strName = name.getString(language);
		}
		return strName;
	}

	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}



	/**
	 *
	 * description ***************************************************************************************
	 */
	public LanguageString getDescription() {
		return this.description;
	}

	public String getDescription(String language) {
		String strDesc = null;
		if (description != null) {
			strDesc = description.getString(language);
		}
		return strDesc;
	}

	public void setDescription(LanguageString pDescription) {
		this.valid = false;
		this.description = pDescription;
	}


	/**
	 *
	 * guestQuantity ***************************************************************************************
	 */
	public Integer getGuestQuantity() {
		return this.guestQuantity;
	}

	public void setGuestQuantity(Integer value) {
		this.valid = false;
		this.guestQuantity = value;
	}

	public Integer getRoomSize() {
		return roomSize;
	}

	public void setRoomSize(Integer value) {
		this.valid = false;
		this.roomSize = value;
	}

	/**
	 *
	 * roomType ***************************************************************************************
	 */
	public RoomType getRoomType() {
		return this.roomType;
	}

	public void setRoomType(RoomType roomType) {
		this.valid = false;
		this.roomType = roomType;
	}

	/**
	 * roomProperties
	 */
	public RoomProperties getRoomProperties() {
		// Stores a new empty RoomProperties on first access, so the getter never returns null.
		if (roomProperties == null) {
			roomProperties = new RoomProperties();
		}
		return roomProperties;
	}

	public void setRoomProperties(RoomProperties roomProperties) {
		// Leaves valid unchanged, unlike the other setters.
		this.roomProperties = roomProperties;
	}

	// ------------------------------------------------------------------------------------------------------------
	@Override
	public String toString() {
		// name is appended through the LanguageString's own toString().
		return new StringBuilder(256)
				.append(this.getClass().getSimpleName())
				.append(" [id=").append(id).append(", ")
				.append("name=").append(name).append(", ")
				.append("guestQuantity=").append(guestQuantity).append(", ")
				.append("roomType=").append(roomType)
				.append("]")
				.toString();
	}


	/**
	 * Aliases of getName() and getDescription().
	 */
	public LanguageString getRoomDefinitionName() {
		// Alias of getName(), used as a method reference by RoomDefinition_Name_Comparator.
		return getName();
	}

	public LanguageString getRoomDefinitionDescription() {
		return getDescription();
	}

}

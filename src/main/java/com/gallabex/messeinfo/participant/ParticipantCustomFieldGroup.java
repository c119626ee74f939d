/*
 * Holds a custom field group as a validatable value object with a multilingual name and a display
 * location. validate() requires both and caches success in the valid flag until a setter changes a
 * field. clone() passes the name through LanguageString.cloneIfNotNull instead of keeping the
 * reference that super.clone() copied.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

/**
 * A named group of participant custom fields of an event and the place where it is shown.
 */
public class ParticipantCustomFieldGroup extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_LOCATION = "location";
	public static final boolean NULL_ALLOWED_LOCATION = false;

	/**
	 * Caches a successful validate(). Every setter resets it.
	 */
	private boolean valid = false;

	protected Long id;
	protected LanguageString name;
	/**
	 * Defaults to TAB_1, so a new group passes the location check; validate() reports the location
	 * only after an explicit setLocation(null).
	 */
	protected ParticipantCustomFieldGroupLocation location = ParticipantCustomFieldGroupLocation.TAB_1;


	public ParticipantCustomFieldGroup() {
	}


	public boolean isValid() {
		return valid;
	}


	@Override
	public void validate() throws InvalidValuesException {
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		trim(name);

		InvalidValue.checkLanguageString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME);
		InvalidValue.checkNull(ive, location, FIELD_LOCATION, NULL_ALLOWED_LOCATION);

		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	public Long getID() {
		return id;
	}


	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}


	public LanguageString getName() {
		return name;
	}


	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}


	public ParticipantCustomFieldGroupLocation getLocation() {
		return location;
	}


	public void setLocation(ParticipantCustomFieldGroupLocation location) {
		this.valid = false;
		this.location = location;
	}


	@Override
	public ParticipantCustomFieldGroup clone() {
		ParticipantCustomFieldGroup clone = (ParticipantCustomFieldGroup) super.clone();
		// The name is the only field not left as super.clone() copied it; the Long id and the enum
		// location can be shared because neither can be changed.
		clone.name = LanguageString.cloneIfNotNull(name);
		return clone;
	}

}

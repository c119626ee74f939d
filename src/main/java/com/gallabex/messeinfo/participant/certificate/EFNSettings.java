/*
 * Holds one set of EFN options: three flags, the participant types it applies to and a custom
 * field condition, which CertificatePolicy uses to pick the settings for a participant. The
 * XML-reading constructor loads every value from attributes of the wrapped element into fields,
 * and the getters return those fields. The copy constructor rebuilds a new instance through the
 * setters. Equality and hashing compare the flags and custom field values only.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom2.Element;

/**
 * Settings for one "efnSettings" element, or for the policy root when used as the default. The
 * three flags, the participant type IDs and the custom field values are written to XML attributes
 * by their setters.
 */
public class EFNSettings extends XMLParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Joins the participant type IDs into one attribute value, e.g. 3,5.
	 */
	private static final String PK_LIST_SEPARATOR = ",";

	public static final String ROOT_NAME = "efnSettings";

	public static String ACCEPT_EFN_ATTRIBUTE = "acceptEFN";
	public static String ASK_FOR_EFN_ATTRIBUTE = "askForEFN";
	public static String DEMANDS_EFN_ATTRIBUTE = "demandsEFN";

	public static String PARTICIPANT_TYPE_IDS_ATTRIBUTE = "participantTypeIDs";

	private boolean acceptEFN = false;
	private boolean askForEFN = false;
	private boolean demandsEFN = false;

	/**
	 * Null when no participant types are set; the getter passes that null through.
	 */
	private List<Long> participantTypeIDs = null;

	private String customFieldName;
	private Operator customFieldOperator;
	private String customFieldValue;

	public EFNSettings() {
	}

	public EFNSettings(XMLContainer xmlContainer, Element element) {
		super(xmlContainer, element);

		// A missing attribute reads as false for each of the three flags.
		this.acceptEFN = this.getRootAttributeAsBoolean(ACCEPT_EFN_ATTRIBUTE, false);
		this.askForEFN = this.getRootAttributeAsBoolean(ASK_FOR_EFN_ATTRIBUTE, false);
		this.demandsEFN = this.getRootAttributeAsBoolean(DEMANDS_EFN_ATTRIBUTE, false);

		String strParticipantTypeIDs = getRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE);
		// The attribute is expected as IDs joined by PK_LIST_SEPARATOR, the form
		// setParticipantTypeIDs writes.
		List<Long> longList = TypeHelper.toLongList(strParticipantTypeIDs, PK_LIST_SEPARATOR);
		this.participantTypeIDs = longList;

		this.customFieldName = getRootAttribute(CUSTOM_FIELD_NAME_ATTRIBUTE);
		String operatorStr = getRootAttribute(CUSTOM_FIELD_OPERATOR_ATTRIBUTE);
		if (operatorStr != null) {
			// Upper-cased so the attribute matches an Operator constant regardless of case;
			// Enum.valueOf throws IllegalArgumentException for a name that is no constant, which
			// aborts construction. A missing attribute leaves the operator null.
			this.customFieldOperator = Operator.valueOf(operatorStr.toUpperCase());
		}
		this.customFieldValue = getRootAttribute(CUSTOM_FIELD_VALUE_ATTRIBUTE);
	}

	/**
	 * Every value goes through the setters, so the copy's fields and its own attributes are both
	 * set.
	 */
	public EFNSettings(EFNSettings efnSettings) {
		setAcceptEFN(efnSettings.acceptEFN);
		setAskForEFN(efnSettings.askForEFN);
		setDemandsEFN(efnSettings.demandsEFN);

		// A fresh list, so the copy does not share the source's list; a null source list becomes
		// an empty list, written as an empty attribute value.
		this.participantTypeIDs = new ArrayList<Long>();
		if (efnSettings.participantTypeIDs != null) {
			this.participantTypeIDs.addAll(efnSettings.participantTypeIDs);
		}
		setParticipantTypeIDs(this.participantTypeIDs);

		setCustomFieldName(efnSettings.customFieldName);
		setCustomFieldOperator(efnSettings.customFieldOperator);
		setCustomFieldValue(efnSettings.customFieldValue);
	}

	@Override
	public String getRootName() {
		return ROOT_NAME;
	}

	public boolean isAcceptEFN() {
		return acceptEFN;
	}

	public void setAcceptEFN(boolean value) {
		this.acceptEFN = value;
		this.setRootAttribute(ACCEPT_EFN_ATTRIBUTE, value);
	}

	public boolean isAskForEFN() {
		return askForEFN;
	}

	public void setAskForEFN(boolean value) {
		this.askForEFN = value;
		this.setRootAttribute(ASK_FOR_EFN_ATTRIBUTE, value);
	}

	public boolean isDemandsEFN() {
		return demandsEFN;
	}

	public void setDemandsEFN(boolean value) {
		this.demandsEFN = value;
		this.setRootAttribute(DEMANDS_EFN_ATTRIBUTE, value);
	}

	/**
	 * @return unmodifiable list, or null if no participant types are set
	 */
	public List<Long> getParticipantTypeIDs() {
		if (this.participantTypeIDs == null) {
			return null;
		}
		return Collections.unmodifiableList(this.participantTypeIDs);
	}

	public void setParticipantTypeIDs(List<Long> participantTypeIDs) {
		// The given list is stored as is, not copied, so the caller keeps sharing it; null clears
		// the field but leaves any existing attribute untouched.
		this.participantTypeIDs = participantTypeIDs;
		if (participantTypeIDs != null) {
			// A capacity of 20 characters per ID covers any long value with its separator; e.g.
			// [3, 5] is joined to 3,5 and an empty list to an empty string.
			StringBuilder sb = new StringBuilder(participantTypeIDs.size() * 20);
			for (Long pk : participantTypeIDs) {
				if (sb.length() > 0) {
					sb.append(PK_LIST_SEPARATOR);
				}
				sb.append(pk);
			}

			this.setRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE, sb.toString());
		}
	}

	public String getCustomFieldName() {
		return customFieldName;
	}

	public void setCustomFieldName(String customFieldName) {
		this.customFieldName = customFieldName;
		this.setRootAttribute(CUSTOM_FIELD_NAME_ATTRIBUTE, customFieldName);
	}

	public Operator getCustomFieldOperator() {
		return customFieldOperator;
	}

	public void setCustomFieldOperator(Operator operator) {
		this.customFieldOperator = operator;
		// Stored by constant name, the upper-case form the XML constructor parses back; a null
		// operator passes null on.
		this.setRootAttribute(CUSTOM_FIELD_OPERATOR_ATTRIBUTE, operator == null ? null : operator.name());
	}

	public String getCustomFieldValue() {
		return customFieldValue;
	}

	public void setCustomFieldValue(String customFieldValue) {
		this.customFieldValue = customFieldValue;
		this.setRootAttribute(CUSTOM_FIELD_VALUE_ATTRIBUTE, customFieldValue);
	}

	@Override
	public String toString() {
		// The participant type IDs are not included in the text.
		StringBuilder sb = new StringBuilder(256);
		sb.append("EFNSettings [");
		sb.append("acceptEFN=").append(this.acceptEFN);
		sb.append(", askForEFN=").append(this.askForEFN);
		sb.append(", demandsEFN=").append(this.demandsEFN);
		if (this.customFieldName != null) {
			sb.append(", customFieldName=").append(this.customFieldName);
		}
		if (this.customFieldOperator != null) {
			sb.append(", customFieldOperator=").append(this.customFieldOperator);
		}
		if (this.customFieldValue != null) {
			sb.append(", customFieldValue=").append(this.customFieldValue);
		}
		sb.append("]");
		return sb.toString();
	}

	@Override
	public int hashCode() {
		// Participant type IDs and inherited state are left out, in line with equals.
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (this.acceptEFN ? 1231 : 1237);
		result = prime * result + (this.askForEFN ? 1231 : 1237);
		result = prime * result + (this.demandsEFN ? 1231 : 1237);
		result = prime * result + ((this.customFieldName == null) ? 0 : this.customFieldName.hashCode());
		result = prime * result + ((this.customFieldOperator == null) ? 0 : this.customFieldOperator.hashCode());
		result = prime * result + ((this.customFieldValue == null) ? 0 : this.customFieldValue.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// instanceof rather than an exact class check, so a subclass instance can equal an
		// EFNSettings.
		if (!(obj instanceof EFNSettings)) {
			return false;
		}
		EFNSettings other = (EFNSettings) obj;
		if (this.acceptEFN != other.acceptEFN) {
			return false;
		}
		if (this.askForEFN != other.askForEFN) {
			return false;
		}
		if (this.demandsEFN != other.demandsEFN) {
			return false;
		}
		if (this.customFieldName == null) {
			if (other.customFieldName != null) {
				return false;
			}
		}
		else if (!this.customFieldName.equals(other.customFieldName)) {
			return false;
		}
		if (this.customFieldOperator == null) {
			if (other.customFieldOperator != null) {
				return false;
			}
		}
		else if (!this.customFieldOperator.equals(other.customFieldOperator)) {
			return false;
		}
		if (this.customFieldValue == null) {
			if (other.customFieldValue != null) {
				return false;
			}
		}
		else if (!this.customFieldValue.equals(other.customFieldValue)) {
			return false;
		}
		// Participant type IDs are not compared, so settings that differ only in the types they
		// apply to are equal.
		return true;
	}

}

/*
 * Wraps a badgeSettings XML element and mirrors its attributes in fields: the XML constructor
 * reads each attribute once, and every setter updates the field and writes the same value back to
 * the element, so the two stay in step as long as changes go through the setters. The attributes
 * say whether a badge is required, which participant type ids apply as a comma-separated list, and
 * an optional custom field condition made of a name, an Operator and a value. The copy constructor
 * builds a fresh instance through those same setters. Equality and hashing use the badge flag and
 * the three custom field values only.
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

public class BadgeSettings extends XMLParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Joins and splits the participantTypeIDs attribute, so the list [3, 7] is stored as "3,7".
	 */
	private static final String PK_LIST_SEPARATOR = ",";

	public static final String ROOT_NAME = "badgeSettings";
	
	public String getRootName() {
		return ROOT_NAME;
	}

	public static String DEMANDS_BADGE_ATTRIBUTE = "demandsBadge";
	public static String PARTICIPANT_TYPE_IDS_ATTRIBUTE = "participantTypeIDs";
	public static String CUSTOM_FIELD_NAME_ATTRIBUTE = "cfName";
	public static String CUSTOM_FIELD_OPERATOR_ATTRIBUTE = "cfOperator";
	public static String CUSTOM_FIELD_VALUE_ATTRIBUTE = "cfValue";

	private boolean demandsBadge = false;
	private List<Long> participantTypeIDs = null;
	private String customFieldName;
	private Operator customFieldOperator;
	private String customFieldValue;

	public BadgeSettings() {
		super();
	}

	public BadgeSettings(XMLContainer xmlContainer, org.jdom2.Element element) {
		super(xmlContainer, element);
		demandsBadge = getRootAttributeAsBoolean(DEMANDS_BADGE_ATTRIBUTE, false);

		String strParticipantTypeIDs = getRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE);
		List<Long> longList = TypeHelper.toLongList(strParticipantTypeIDs, PK_LIST_SEPARATOR);
		participantTypeIDs = longList;

		customFieldName = getRootAttribute(CUSTOM_FIELD_NAME_ATTRIBUTE);

		String operatorStr = getRootAttribute(CUSTOM_FIELD_OPERATOR_ATTRIBUTE);
		if (operatorStr != null) {
			// The stored text is upper-cased before lookup, so any letter case matches the
			// constant's name; text matching no Operator makes Enum.valueOf throw
			// IllegalArgumentException and the constructor fails.
			customFieldOperator = Operator.valueOf(operatorStr.toUpperCase());
		}

		customFieldValue = getRootAttribute(CUSTOM_FIELD_VALUE_ATTRIBUTE);
	}
	
	public BadgeSettings(BadgeSettings badgeSettings) {
		super();
		this.setDemandsBadge(badgeSettings.demandsBadge);

		// The ids are copied into a new list so later changes to either instance's list stay
		// separate; a null source list becomes an empty list, which writes an empty
		// participantTypeIDs attribute.
		participantTypeIDs = new ArrayList<>();
		if (badgeSettings.participantTypeIDs != null) {
			participantTypeIDs.addAll(badgeSettings.participantTypeIDs);
		}
		this.setParticipantTypeIDs(participantTypeIDs);

		this.setCustomFieldName(badgeSettings.customFieldName);
		this.setCustomFieldOperator(badgeSettings.customFieldOperator);
		this.setCustomFieldValue(badgeSettings.customFieldValue);
	}

	public boolean isDemandsBadge() {
		return demandsBadge;
	}

	public void setDemandsBadge(boolean value) {
		this.demandsBadge = value;
		setRootAttribute(DEMANDS_BADGE_ATTRIBUTE, value);
	}
	

	public List<Long> getParticipantTypeIDs() {
		// A null list is passed on as null; otherwise callers get a read-only view and must use
		// setParticipantTypeIDs to replace the ids and keep the attribute current.
		if (participantTypeIDs == null) {
			return null;
		}
		return Collections.unmodifiableList(participantTypeIDs);
	}

	public void setParticipantTypeIDs(List<Long> participantTypeIDs) {
		this.participantTypeIDs = participantTypeIDs;
		// A null list clears the field but leaves the XML attribute as it was.
		if (participantTypeIDs != null) {
			// Allows 20 characters per id, the longest a long prints, as in -9223372036854775808.
			StringBuilder sb = new StringBuilder(participantTypeIDs.size() * 20);
			for (Long pk : participantTypeIDs) {
				if (sb.length() > 0) {
					sb.append(PK_LIST_SEPARATOR);
				}
				sb.append(pk);
			}
			setRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE, sb.toString());
		}
	}

	public String getCustomFieldName() {
		return customFieldName;
	}

	public void setCustomFieldName(String customFieldName) {
		this.customFieldName = customFieldName;
		setRootAttribute(CUSTOM_FIELD_NAME_ATTRIBUTE, customFieldName);
	}

	public Operator getCustomFieldOperator() {
		return customFieldOperator;
	}

	public void setCustomFieldOperator(Operator operator) {
		this.customFieldOperator = operator;
		// Stored by constant name, which the XML constructor reads back after upper-casing.
		setRootAttribute(CUSTOM_FIELD_OPERATOR_ATTRIBUTE, operator == null ? null : operator.name());
	}

	public String getCustomFieldValue() {
		return customFieldValue;
	}

	public void setCustomFieldValue(String customFieldValue) {
		this.customFieldValue = customFieldValue;
		setRootAttribute(CUSTOM_FIELD_VALUE_ATTRIBUTE, customFieldValue);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("BadgeSettings");
		sb.append(" [");
		// Only the badge flag and the custom field values are printed, and null custom fields are
		// left out.
		sb.append(", demandsBadge=").append(demandsBadge);
		if (customFieldName != null) {
			sb.append(", customFieldName=").append(customFieldName);
		}
		if (customFieldOperator != null) {
			sb.append(", customFieldOperator=").append(customFieldOperator);
		}
		if (customFieldValue != null) {
			sb.append(", customFieldValue=").append(customFieldValue);
		}
		sb.append("]");
		return sb.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (demandsBadge ? 1231 : 1237);
		result = prime * result + ((customFieldName == null) ? 0 : customFieldName.hashCode());
		result = prime * result + ((customFieldOperator == null) ? 0 : customFieldOperator.hashCode());
		result = prime * result + ((customFieldValue == null) ? 0 : customFieldValue.hashCode());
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
		if (!(obj instanceof BadgeSettings)) {
			return false;
		}
		// participantTypeIDs are not compared, so settings that differ only in their ids are
		// equal, in line with hashCode.
		BadgeSettings other = (BadgeSettings) obj;
		if (demandsBadge != other.demandsBadge) {
			return false;
		}
		if (customFieldName == null) {
			if (other.customFieldName != null) {
				return false;
			}
		} else if (!customFieldName.equals(other.customFieldName)) {
			return false;
		}
		if (customFieldOperator == null) {
			if (other.customFieldOperator != null) {
				return false;
			}
		} else if (!customFieldOperator.equals(other.customFieldOperator)) {
			return false;
		}
		if (customFieldValue == null) {
			if (other.customFieldValue != null) {
				return false;
			}
		} else if (!customFieldValue.equals(other.customFieldValue)) {
			return false;
		}
		return true;
	}



}

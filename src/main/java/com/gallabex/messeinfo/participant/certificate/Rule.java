/*
 * Holds one rule read from an XML element: the constructor copies each root attribute into a typed
 * field, and each setter updates both the field and the matching attribute, so the element stays
 * in step with the object. The getters only return the cached fields and never re-read the XML.
 * The participant type ID list is built from a comma-separated attribute plus an optional
 * single-ID attribute. Equality and hashing compare the cached field values, not the element
 * itself.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.util.EqualsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom2.Element;

/**
 * All attribute access goes through the root-attribute helpers inherited from XMLParameter. The
 * constructor runs the superclass constructor first, so the element is available before any field
 * is read.
 */
public class Rule extends XMLParameter implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Used to split the ID lists in the constructor and to join the single ID in
	 * setParticipantTypeID, so both directions share one delimiter.
	 */
	private static final String PK_LIST_SEPARATOR = ",";

	/**
	 * These names key both the reads in the constructor and the writes in the setters, so renaming
	 * one changes the XML format on both sides.
	 */
	public static String ROOT_ELEMENT = "rule";
	public static String RESULT_ATTRIBUTE = "result";
	public static String ONLY_ONE_CERTIFICATE_ATTRIBUTE = "onlyOneCertificate";
	public static String TIME_AFTER_ATTRIBUTE = "timeAfter";
	public static String TIME_BEFORE_ATTRIBUTE = "timeBefore";
	public static String CERTIFICATE_PRINT_BEFORE_ATTRIBUTE = "certificatePrintBefore";
	public static String PARTICIPANT_TYPE_ID_ATTRIBUTE = "participantTypeID";
	public static String PARTICIPANT_TYPE_IDS_ATTRIBUTE = "participantTypeIDs";
	public static String NOT_PARTICIPANT_TYPE_IDS_ATTRIBUTE = "notParticipantTypeIDs";
	public static String PROGRAMME_POINT_ATTRIBUTE = "programmePointID";
	public static String CREATE_LEAD_ATTRIBUTE = "createLead";
	public static String CREATE_EIV_ATTRIBUTE = "createEIV";
	public static String HAS_BOOKING_ATTRIBUTE = "hasBooking";
	public static String HAS_PAID_BOOKING_ATTRIBUTE = "hasPaidBooking";
	public static String HAS_LEAD_ATTRIBUTE = "hasLead";
	public static String DEMANDS_EFN_ATTRIBUTE = "demandsEFN";
	public static String DEMANDS_BADGE_ATTRIBUTE = "demandsBadge";

	/**
	 * Stays null when the element has no result attribute, and equals and hashCode treat null as a
	 * value of its own.
	 */
	private Result result;
	private boolean onlyOneCertificate;
	private Date timeAfter;
	private Date timeBefore;
	private Date certificatePrintBefore;
	/**
	 * Can be null when neither participant type attribute is present; the constructor checks for
	 * null before adding a single ID.
	 */
	private List<Long> participantTypeIDs;
	private List<Long> notParticipantTypeIDs;
	private Long programmePointID;

	private boolean createLead;
	private boolean createEIV;

	private boolean hasBooking;
	private boolean hasPaidBooking;
	private boolean hasLead;

	private boolean demandsEFN;
	private boolean demandsBadge;
	
	private String customFieldName;
	private Operator customFieldOperator;
	private String customFieldValue;


	public Rule(XMLContainer xmlContainer, Element element) {
		super(xmlContainer, element);

		// The text is upper-cased before valueOf, so "accept" and "ACCEPT" map to the same
		// constant. Text that matches no constant makes valueOf throw, and the constructor fails
		// with it.
		final String resultStr = this.getRootAttribute(Rule.RESULT_ATTRIBUTE);
		if (resultStr != null) {
			this.result = Result.valueOf(resultStr.toUpperCase());
		}

		// Every boolean attribute defaults to false when it is absent, so a bare rule element sets
		// no flags.
		this.onlyOneCertificate =
			this.getRootAttributeAsBoolean(Rule.ONLY_ONE_CERTIFICATE_ATTRIBUTE, false);

		this.timeAfter = this.getRootAttributeAsDate(Rule.TIME_AFTER_ATTRIBUTE);
		this.timeBefore = this.getRootAttributeAsDate(Rule.TIME_BEFORE_ATTRIBUTE);
		this.certificatePrintBefore = this.getRootAttributeAsDate(Rule.CERTIFICATE_PRINT_BEFORE_ATTRIBUTE);

		final String strParticipantTypeIDs = this.getRootAttribute(Rule.PARTICIPANT_TYPE_IDS_ATTRIBUTE);
		this.participantTypeIDs = TypeHelper.toLongList(strParticipantTypeIDs, PK_LIST_SEPARATOR);

		// The legacy single ID is appended after any listed IDs rather than replacing them. For
		// example, participantTypeIDs="3,7" with participantTypeID="9" gives [3, 7, 9]. Duplicates
		// are kept, so "3" in both places gives [3, 3].
		final Long participantTypeID = this.getRootAttributeAsLong(Rule.PARTICIPANT_TYPE_ID_ATTRIBUTE);
		if (participantTypeID != null) {
			// Creates a one-element list only when the list attribute produced none, so adding the
			// single ID cannot hit a null list.
			if (this.participantTypeIDs == null) {
				this.participantTypeIDs = new ArrayList<Long>(1);
			}
			this.participantTypeIDs.add(participantTypeID);
		}

		final String strNotParticipantTypeIDs = this.getRootAttribute(Rule.NOT_PARTICIPANT_TYPE_IDS_ATTRIBUTE);
		this.notParticipantTypeIDs = TypeHelper.toLongList(strNotParticipantTypeIDs, PK_LIST_SEPARATOR);

		this.programmePointID = this.getRootAttributeAsLong(Rule.PROGRAMME_POINT_ATTRIBUTE);

		this.createLead = this.getRootAttributeAsBoolean(Rule.CREATE_LEAD_ATTRIBUTE, false);
		this.createEIV = this.getRootAttributeAsBoolean(Rule.CREATE_EIV_ATTRIBUTE, false);

		this.hasBooking = this.getRootAttributeAsBoolean(Rule.HAS_BOOKING_ATTRIBUTE, false);
		this.hasPaidBooking = this.getRootAttributeAsBoolean(Rule.HAS_PAID_BOOKING_ATTRIBUTE, false);
		this.hasLead = this.getRootAttributeAsBoolean(Rule.HAS_LEAD_ATTRIBUTE, false);
		this.demandsEFN = this.getRootAttributeAsBoolean(Rule.DEMANDS_EFN_ATTRIBUTE, false);
		this.demandsBadge = this.getRootAttributeAsBoolean(Rule.DEMANDS_BADGE_ATTRIBUTE, false);

		this.customFieldName = this.getRootAttribute(XMLParameter.CUSTOM_FIELD_NAME_ATTRIBUTE);
		// Parsed the same way as the result, upper-cased before valueOf. A missing attribute
		// leaves the operator null.
		final String operatorStr = this.getRootAttribute(XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE);
		if (operatorStr != null) {
			this.customFieldOperator = Operator.valueOf(operatorStr.toUpperCase());
		}
		this.customFieldValue = this.getRootAttribute(XMLParameter.CUSTOM_FIELD_VALUE_ATTRIBUTE);
	}

	public Result getResult() {
		return this.result;
	}

	/**
	 * result must not be null here, because name() is called on it to write the attribute.
	 */
	public void setResult(Result result) {
		this.result = result;
		this.setRootAttribute(RESULT_ATTRIBUTE, result.name());
	}

	public boolean isOnlyOneCertificate() {
		return this.onlyOneCertificate;
	}

	public void setOnlyOneCertificate(boolean value) {
		this.onlyOneCertificate = value;
		this.setRootAttribute(ONLY_ONE_CERTIFICATE_ATTRIBUTE, value);
	}

	public Date getTimeAfter() {
		return this.timeAfter;
	}

	/**
	 * The Date goes to an overload of setRootAttribute, which decides how it is written, so it
	 * round-trips only if that format matches getRootAttributeAsDate.
	 */
	public void setTimeAfter(Date value) {
		this.timeAfter = value;
		this.setRootAttribute(TIME_AFTER_ATTRIBUTE, value);
	}

	public Date getTimeBefore() {
		return this.timeBefore;
	}

	public void setTimeBefore(Date value) {
		this.timeBefore = value;
		this.setRootAttribute(TIME_BEFORE_ATTRIBUTE, value);
	}

	public Date getCertificatePrintBefore() {
		return this.certificatePrintBefore;
	}

	public void setCertificatePrintBefore(Date value) {
		this.certificatePrintBefore = value;
		this.setRootAttribute(CERTIFICATE_PRINT_BEFORE_ATTRIBUTE, value);
	}

	public List<Long> getParticipantTypeIDs() {
		return this.participantTypeIDs;
	}

	/**
	 * The caller's list is stored as given. Its contents go to the List overload of
	 * setRootAttribute, unlike setParticipantTypeID, which joins the IDs itself.
	 */
	public void setParticipantTypeIDs(List<Long> value) {
		this.participantTypeIDs = value;
		this.setRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE, value);
	}

	/**
	 * Replaces the whole list with the one ID instead of appending it. Only the plural attribute
	 * is written.
	 */
	public void setParticipantTypeID(Long value) {
		// Old style single "participantTypeID" is saved as PARTICIPANT_TYPE_IDS_ATTRIBUTE
		this.participantTypeIDs = new ArrayList<Long>(1);
		this.participantTypeIDs.add(value);

		// Joining a one-element list yields just that ID as text, e.g. 9 becomes "9", which the
		// constructor's list parsing reads back as [9].
		final String separatedStr = TypeHelper.getSeparatedString(this.participantTypeIDs, PK_LIST_SEPARATOR);
		this.setRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE, separatedStr);
	}

	public List<Long> getNotParticipantTypeIDs() {
		return this.notParticipantTypeIDs;
	}

	public void setNotParticipantTypeIDs(List<Long> value) {
		this.notParticipantTypeIDs = value;
		this.setRootAttribute(NOT_PARTICIPANT_TYPE_IDS_ATTRIBUTE, value);
	}

	public Long getProgrammePointID() {
		return this.programmePointID;
	}

	/**
	 * A null value is passed through to the attribute writer. A missing attribute reads back as
	 * null in the constructor.
	 */
	public void setProgrammePointID(Long value) {
		this.programmePointID = value;
		this.setRootAttribute(PROGRAMME_POINT_ATTRIBUTE, value);
	}

	public boolean isCreateLead() {
		return this.createLead;
	}

	public void setCreateLead(boolean value) {
		this.createLead = value;
		this.setRootAttribute(CREATE_LEAD_ATTRIBUTE, value);
	}

	public boolean isCreateEIV() {
		return this.createEIV;
	}

	public void setCreateEIV(boolean value) {
		this.createEIV = value;
		this.setRootAttribute(CREATE_EIV_ATTRIBUTE, value);
	}

	public boolean isHasBooking() {
		return this.hasBooking;
	}

	public void setHasBooking(boolean value) {
		this.hasBooking = value;
		this.setRootAttribute(HAS_BOOKING_ATTRIBUTE, value);
	}

	public boolean isHasPaidBooking() {
		return this.hasPaidBooking;
	}

	public void setHasPaidBooking(boolean value) {
		this.hasPaidBooking = value;
		this.setRootAttribute(HAS_PAID_BOOKING_ATTRIBUTE, value);
	}

	public boolean isHasLead() {
		return this.hasLead;
	}

	public void setHasLead(boolean value) {
		this.hasLead = value;
		this.setRootAttribute(HAS_LEAD_ATTRIBUTE, value);
	}


	public boolean isDemandsEFN() {
		return this.demandsEFN;
	}

	public void setDemandsEFN(boolean demandsEFN) {
		this.demandsEFN = demandsEFN;
		this.setRootAttribute(DEMANDS_EFN_ATTRIBUTE, demandsEFN);
	}



	public boolean isDemandsBadge() {
		return this.demandsBadge;
	}

	public void setDemandsBadge(boolean demandsBadge) {
		this.demandsBadge = demandsBadge;
		this.setRootAttribute(DEMANDS_BADGE_ATTRIBUTE, demandsBadge);
	}


	public String getCustomFieldName() {
		return this.customFieldName;
	}

	public void setCustomFieldName(String customFieldName) {
		this.customFieldName = customFieldName;
		this.setRootAttribute(XMLParameter.CUSTOM_FIELD_NAME_ATTRIBUTE, customFieldName);
	}

	public Operator getCustomFieldOperator() {
		return this.customFieldOperator;
	}

	/**
	 * Unlike setResult, this accepts null and passes a null attribute value instead of calling
	 * name() on it.
	 */
	public void setCustomFieldOperator(Operator operator) {
		this.customFieldOperator = operator;
		this.setRootAttribute(XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE, operator == null ? null : operator.name());
	}

	public String getCustomFieldValue() {
		return this.customFieldValue;
	}

	public void setCustomFieldValue(String customFieldValue) {
		this.customFieldValue = customFieldValue;
		this.setRootAttribute(XMLParameter.CUSTOM_FIELD_VALUE_ATTRIBUTE, customFieldValue);
	}


	/**
	 * Covers the same fields that equals compares, so rules that are equal get the same hash.
	 * Booleans add 1231 or 1237, the same values Boolean.hashCode uses. List hashes depend on
	 * element order, so [3, 7] and [7, 3] hash differently.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.certificatePrintBefore == null) ? 0 : this.certificatePrintBefore.hashCode());
		result = prime * result + (this.createEIV ? 1231 : 1237);
		result = prime * result + (this.createLead ? 1231 : 1237);
		result = prime * result + (this.hasBooking ? 1231 : 1237);
		result = prime * result + (this.hasPaidBooking ? 1231 : 1237);
		result = prime * result + (this.hasLead ? 1231 : 1237);
		result = prime * result + (this.demandsEFN ? 1231 : 1237);
		result = prime * result + (this.demandsBadge ? 1231 : 1237);
		result = prime * result + (this.onlyOneCertificate ? 1231 : 1237);
		result = prime * result + ((this.participantTypeIDs == null) ? 0 : this.participantTypeIDs.hashCode());
		result = prime * result + ((this.notParticipantTypeIDs == null) ? 0 : this.notParticipantTypeIDs.hashCode());
		result = prime * result + ((this.programmePointID == null) ? 0 : this.programmePointID.hashCode());
		result = prime * result + ((this.result == null) ? 0 : this.result.hashCode());
		result = prime * result + ((this.timeAfter == null) ? 0 : this.timeAfter.hashCode());
		result = prime * result + ((this.timeBefore == null) ? 0 : this.timeBefore.hashCode());
		result = prime * result + ((this.customFieldName == null) ? 0 : this.customFieldName.hashCode());
		result = prime * result + ((this.customFieldOperator == null) ? 0 : this.customFieldOperator.hashCode());
		result = prime * result + ((this.customFieldValue == null) ? 0 : this.customFieldValue.hashCode());
		return result;
	}

	/**
	 * The instanceof check accepts subclasses of Rule. Only the cached fields are compared, so two
	 * rules built from different elements are equal when their parsed values match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof Rule)) {
			return false;
		}
		final Rule other = (Rule) obj;
		if (this.certificatePrintBefore == null) {
			if (other.certificatePrintBefore != null) {
				return false;
			}
		} else if (!this.certificatePrintBefore.equals(other.certificatePrintBefore)) {
			return false;
		}
		if (this.createEIV != other.createEIV) {
			return false;
		}
		if (this.createLead != other.createLead) {
			return false;
		}
		if (this.hasBooking != other.hasBooking) {
			return false;
		}
		if (this.hasPaidBooking != other.hasPaidBooking) {
			return false;
		}
		if (this.hasLead != other.hasLead) {
			return false;
		}
		if (this.demandsEFN != other.demandsEFN) {
			return false;
		}
		if (this.demandsBadge != other.demandsBadge) {
			return false;
		}
		if (this.onlyOneCertificate != other.onlyOneCertificate) {
			return false;
		}
		// The ID lists are compared through EqualsHelper rather than List.equals. Any change to
		// this comparison has to stay consistent with the list hashing in hashCode.
		if (!EqualsHelper.isEqual(this.participantTypeIDs, other.participantTypeIDs)) {
			return false;
		}
		if (!EqualsHelper.isEqual(this.notParticipantTypeIDs, other.notParticipantTypeIDs)) {
			return false;
		}
		if (this.programmePointID == null) {
			if (other.programmePointID != null) {
				return false;
			}
		} else if (!this.programmePointID.equals(other.programmePointID)) {
			return false;
		}
		// Enum constants could be compared by identity, but equals gives the same answer here and
		// keeps the null handling uniform with the other fields.
		if (this.result == null) {
			if (other.result != null) {
				return false;
			}
		} else if (!this.result.equals(other.result)) {
			return false;
		}
		if (this.timeAfter == null) {
			if (other.timeAfter != null) {
				return false;
			}
		} else if (!this.timeAfter.equals(other.timeAfter)) {
			return false;
		}
		if (this.timeBefore == null) {
			if (other.timeBefore != null) {
				return false;
			}
		} else if (!this.timeBefore.equals(other.timeBefore)) {
			return false;
		}
		if (this.customFieldName == null) {
			if (other.customFieldName != null) {
				return false;
			}
		} else if (!this.customFieldName.equals(other.customFieldName)) {
			return false;
		}
		if (this.customFieldOperator == null) {
			if (other.customFieldOperator != null) {
				return false;
			}
		} else if (!this.customFieldOperator.equals(other.customFieldOperator)) {
			return false;
		}
		if (this.customFieldValue == null) {
			if (other.customFieldValue != null) {
				return false;
			}
		} else if (!this.customFieldValue.equals(other.customFieldValue)) {
			return false;
		}
		return true;
	}


}

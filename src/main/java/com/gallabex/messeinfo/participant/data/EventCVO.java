/*
 * Wraps an EventVO and adds data that is kept outside it: participant type keys, custom field
 * groups and fields, programme points, hotel contingents, invoice number ranges and participant
 * counts. The wrapped VO is set and read through setVO and getVO from the parent class, and most
 * getters further down simply pass through to it. Those extra fields are filled by callers and
 * only stored here; copyTransientValuesFrom moves them between two wrappers of the same event,
 * either replacing them or only filling gaps. convertEventVO2CVO wraps a whole list of VOs in one
 * step.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldGroup_Name_Comparator;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.time.I18NDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The type parameters bind the key type to Long and the wrapped object to EventVO, which fixes the
 * return types of getVO and of the passthrough getters.
 */
public class EventCVO extends AbstractCVO<Long, EventVO> {

	private static final long serialVersionUID = 1L;

	// ##### TRANSIENT FIELDS #####
	protected List<Long> participantTypePKs;
	/**
	 * These lists are stored by reference; a setter keeps the caller's list, so changes made
	 * through either one show up in both.
	 */
	protected List<ParticipantCustomFieldGroup> participantCustomFieldGroups;
	protected List<ParticipantCustomField> participantCustomFields;
	protected List<ProgrammePointCVO> programmePointCVOs;
	protected List<HotelContingentCVO> hotelContingentCVOs;
	protected List<InvoiceNoRangeCVO> invoiceNoRangeCVOs;

    /** Number of non-deleted participants */
    protected Integer participantQuantity;

    /** Number of deleted participants */
    protected Integer deletedParticipantQuantity;

    /** Total number of participants */
    protected Integer participantQuantityTotal;


	/**
	 * Produces one wrapper per VO, in the same order, with all extra fields left null; a null list
	 * throws NullPointerException at size(), and a null element is wrapped anyway.
	 */
	public static List<EventCVO> convertEventVO2CVO(List<EventVO> eventVOs) {

		// Sizing the list up front to the input size means no regrowth while the loop adds
		// elements.
		List<EventCVO> eventCVOs = new ArrayList<EventCVO>(eventVOs.size());

		for ( EventVO eventVO : eventVOs ) {

			EventCVO eventCVO = new EventCVO();
			// setEventVO only forwards to setVO, so each wrapper reads its data from the VO passed
			// in here.
			eventCVO.setEventVO(eventVO);
			eventCVOs.add(eventCVO);
		}

		return eventCVOs;
	}

	// ##### GETTER / SETTER #####
	public EventVO getEventVO() {
		return this.getVO();
	}


	public void setEventVO(EventVO eventVO) {
		this.setVO(eventVO);
	}


	public List<Long> getParticipantTypePKs() {
		return participantTypePKs;
	}


	public void setParticipantTypePKs(List<Long> participantTypePKs) {
		this.participantTypePKs = participantTypePKs;
	}


	public List<ParticipantCustomFieldGroup> getParticipantCustomFieldGroups() {
		return this.participantCustomFieldGroups;
	}


	public void setParticipantCustomFieldGroups(List<ParticipantCustomFieldGroup> participantCustomFieldGroups) {
		this.participantCustomFieldGroups = participantCustomFieldGroups;
	}


	/**
	 * Sorts the stored list in place with the shared name comparator, so any other holder of the
	 * same list sees the new order; a null list is left alone.
	 */
	public void sortParticipantCustomFieldGroupsByName() {
		if (this.participantCustomFieldGroups != null) {
			Collections.sort(this.participantCustomFieldGroups, CustomFieldGroup_Name_Comparator.getInstance());
		}
	}


	public List<ParticipantCustomField> getParticipantCustomFields() {
		return participantCustomFields;
	}


	public void setParticipantCustomFields(List<ParticipantCustomField> participantCustomFields) {
		this.participantCustomFields = participantCustomFields;
	}


	public List<ProgrammePointCVO> getProgrammePointCVOs() {
		return programmePointCVOs;
	}


	public void setProgrammePointCVOs(List<ProgrammePointCVO> programmePointCVOs) {
		this.programmePointCVOs = programmePointCVOs;
	}


	// ##### OTHER #####

	public List<HotelContingentCVO> getHotelContingentCVOs() {
		return hotelContingentCVOs;
	}


	public void setHotelContingentCVOs(List<HotelContingentCVO> hotelContingentCVOs) {
		this.hotelContingentCVOs = hotelContingentCVOs;
	}


	public List<InvoiceNoRangeCVO> getInvoiceNoRangeCVOs() {
		return invoiceNoRangeCVOs;
	}

	public void setInvoiceNoRangeCVOs(List<InvoiceNoRangeCVO> collection) {
		this.invoiceNoRangeCVOs = collection;
	}

	public Integer getDeletedParticipantQuantity() {
		return deletedParticipantQuantity;
	}


	public void setDeletedParticipantQuantity(Integer deletedParticipantQuantity) {
		this.deletedParticipantQuantity = deletedParticipantQuantity;
	}


	public Integer getParticipantQuantity() {
		return participantQuantity;
	}


	public void setParticipantQuantity(Integer participantQuantity) {
		this.participantQuantity = participantQuantity;
	}


	public Integer getParticipantQuantityTotal() {
		return participantQuantityTotal;
	}


	public void setParticipantQuantityTotal(Integer participantQuantityTotal) {
		this.participantQuantityTotal = participantQuantityTotal;
	}


	/**
	 * With overwrite true every field is taken from other, even where other's value is null; with
	 * overwrite false only fields that are null here are filled. For example, a local
	 * participantQuantity of 5 and another of 7 keeps 5 when overwrite is false and becomes 7 when
	 * it is true. A null other changes nothing, and lists are shared by reference rather than
	 * copied.
	 */
	public void copyTransientValuesFrom(EventCVO other, boolean overwrite ) {
		if ( other != null ) {

			// Each field is decided separately, so a partly filled wrapper keeps its own non-null
			// values and takes only the missing ones.
			if ( overwrite || participantTypePKs == null ) {
				participantTypePKs = other.participantTypePKs;
			}

			if ( overwrite || participantCustomFieldGroups == null ) {
				participantCustomFieldGroups = other.participantCustomFieldGroups;
			}

			if ( overwrite || participantCustomFields == null ) {
				participantCustomFields = other.participantCustomFields;
			}

			if ( overwrite || programmePointCVOs == null ) {
				programmePointCVOs =  other.programmePointCVOs;
			}

			if ( overwrite || hotelContingentCVOs == null ) {
				hotelContingentCVOs =  other.hotelContingentCVOs;
			}

			if ( overwrite || invoiceNoRangeCVOs == null ) {
				invoiceNoRangeCVOs =	other.invoiceNoRangeCVOs;
			}

			if ( overwrite || participantQuantity == null ) {
				participantQuantity = other.participantQuantity;
			}

			if ( overwrite || deletedParticipantQuantity == null ) {
				deletedParticipantQuantity = other.deletedParticipantQuantity;
			}

			if ( overwrite || participantQuantityTotal == null ) {
				participantQuantityTotal = other.participantQuantityTotal;
			}
		}
	}


	// #####################################################################
	// ########################## From Model Layer #########################
	// #####################################################################

	// #####################################################################
	// ############################# Getter ################################
	// #####################################################################

	// ========== Flags ==================================================
	public boolean isClosed() {
		// The getters from here on call getVO(), so they rely on an EventVO having been set first.
		return getVO().isClosed();
	}


	// ========== Relations ==============================================
	public Long getEventGroupPK() {
		return getVO().getEventGroupPK();
	}


	// ========== Strings ================================================
	public LanguageString getName() {
		return getVO().getName();
	}


	public String getName(String lang) {
		return getVO().getName(lang);
	}


	public String getName(Locale locale) {
		return getVO().getName(locale);
	}


	public String getDescription() {
		return getVO().getDescription();
	}


	public String getMnemonic() {
		return getVO().getMnemonic();
	}


	public LanguageString getLabel() {
		return getVO().getLabel();
	}


	public String getLabel(String lang) {
		return getVO().getLabel(lang);
	}


	public String getLabel(Locale locale) {
		return getVO().getLabel(locale);
	}


	public String getEventNo() {
		return getVO().getEventNo();
	}


	public I18NDate getBeginDate() {
		return getVO().getBeginDate();
	}


	/**
	 * Both this and getEndTime return a plain Date; getBeginDate and getEndDate give the I18NDate
	 * form.
	 */
	@Deprecated
	public Date getStartTime() {
		return getVO().getStartTime();
	}


	public I18NDate getEndDate() {
		return getVO().getEndDate();
	}


	@Deprecated
	public Date getEndTime() {
		return getVO().getEndTime();
	}


	public String getDatePeriod() {
		return getVO().getDatePeriod();
	}


	public String getLocation() {
		return getVO().getLocation();
	}


	public String getCity() {
		return getVO().getCity();
	}


	public String getNote() {
		return getVO().getNote();
	}


	public String getLanguage() {
		return getVO().getLanguage();
	}

	public List<String> getLanguages() {
		return getVO().getLanguages();
	}


	// ##### FIBU INFORMATIONS ##############################################
	public String getCustomerAccountNo() {
		// Generate String out of number
		if (getVO().getCustomerAccountNo() != null) {
			// getVO() is called twice, once for the null check and once for the conversion; a
			// missing account number returns null rather than the text "null".
			return getVO().getCustomerAccountNo().toString();
		}
		else {
			return null;
		}
	}


	public boolean isBadgeDemandsFullPaymentAsBenefitRecipient() {
		return getVO().isBadgeDemandsFullPaymentAsBenefitRecipient();
	}


	public boolean isBadgeDemandsFullPaymentAsInvoiceRecipient() {
		return getVO().isBadgeDemandsFullPaymentAsInvoiceRecipient();
	}


	public boolean isBadgeDemandsRegistration() {
		return getVO().isBadgeDemandsRegistration();
	}


	public BankVO getBank() {
		return getVO().getBankVO();
	}


	// ##### ACCOUNTING ###################################################
	public String getDefaultCurrency() {
		return getVO().getDefaultCurrency();
	}


	public String[] getCustomFieldNames() {
		return getVO().getCustomFieldNames();
	}


	// ##### OTHER ##########################################################
	@Override
	public String toString() {
		// The name is chosen by the JVM's default locale language, so the same event can print
		// differently on machines with different locale settings.
		return this.getName(Locale.getDefault().getLanguage());
	}


	@Override
	public EventCVO clone() {
		// Overridden only to narrow the return type, so callers get an EventCVO without casting.
		return (EventCVO) super.clone();
	}
}

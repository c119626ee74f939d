/*
 * Abstract base for the components that can sit in a section's component list, holding the fields
 * they share: a generated id, an HTML id, a render value, and a visibility condition with its
 * description. Subclasses supply the display label, set the id in their own factories, and extend
 * clone for any mutable fields they add. The XmlSeeAlso list registers the concrete subclasses
 * with JAXB, so a context built from Section or Component knows them. equals and hashCode depend
 * only on id and exact class.
 */
package de.brirotra.portal.component;

import com.gallabex.util.EqualsHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.HtmlId;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.IdProvider;
import de.brirotra.portal.component.co2emission.KlimApiComponent;
import de.brirotra.portal.component.co2emission.MyClimateComponent;
import de.brirotra.portal.component.dashboard.EventFilterComponent;
import de.brirotra.portal.component.dashboard.LeadStatisticsComponent;
import de.brirotra.portal.component.dashboard.PaginationComponent;
import de.brirotra.portal.component.dashboard.ParticipantTableComponent;
import de.brirotra.portal.component.dashboard.ReportComponent;
import de.brirotra.portal.component.group.GroupMemberTableComponent;
import de.brirotra.portal.component.hotel.EditBookingComponent;
import de.brirotra.portal.component.hotel.HotelBookingComponent;
import de.brirotra.portal.component.hotel.HotelBookingTableComponent;
import de.brirotra.portal.component.hotel.HotelDetailsComponent;
import de.brirotra.portal.component.hotel.HotelSearchCriteriaComponent;
import de.brirotra.portal.component.hotel.HotelSearchFilterComponent;
import de.brirotra.portal.component.hotel.HotelSearchResultComponent;
import de.brirotra.portal.component.hotel.HotelTotalAmountComponent;
import de.brirotra.portal.component.hotelspeaker.SpeakerArrivalDepartureComponent;
import de.brirotra.portal.component.hotelspeaker.SpeakerRoomTypeComponent;
import de.brirotra.portal.component.membership.eaap.EaapMembershipComponent;
import de.brirotra.portal.component.membership.eao.EaoMembershipComponent;
import de.brirotra.portal.component.membership.eau.EauMembershipComponent;
import de.brirotra.portal.component.membership.ecfs.EcfsMembershipComponent;
import de.brirotra.portal.component.membership.efic.EficMembershipComponent;
import de.brirotra.portal.component.membership.enets.EnetsMembershipComponent;
import de.brirotra.portal.component.membership.esicm.EsicmMembershipComponent;
import de.brirotra.portal.component.membership.esra.EsraMembershipComponent;
import de.brirotra.portal.component.membership.esska.EsskaMembershipComponent;
import de.brirotra.portal.component.membership.fens.FensMembershipComponent;
import de.brirotra.portal.component.membership.ifla.IflaMembershipComponent;
import de.brirotra.portal.component.membership.ilts.IltsMembershipComponent;
import de.brirotra.portal.component.membership.ispad.IspadMembershipComponent;
import de.brirotra.portal.component.membership.memberleap.MemberLeapMembershipComponent;
import de.brirotra.portal.component.membership.neurosciences.NeurosciencesMembershipComponent;
import de.brirotra.portal.component.membership.woocommerce.WooCommerceMembershipComponent;
import de.brirotra.portal.component.react.certificate.CertificateComponent;
import de.brirotra.portal.component.react.profile.CreateHotelBookingComponent;
import de.brirotra.portal.component.react.profile.DocumediasAbstractPaymentComponent;
import de.brirotra.portal.component.react.profile.DocumediasAbstractSubmissionComponent;
import de.brirotra.portal.component.react.profile.DocumediasAbstractTableComponent;
import de.brirotra.portal.component.react.profile.DocumediasAbstractTextComponent;
import de.brirotra.portal.component.react.profile.ManageAbstractPaymentComponent;
import de.brirotra.portal.component.react.profile.ManageAbstractSubmissionComponent;
import de.brirotra.portal.component.react.profile.ManageAbstractTableComponent;
import de.brirotra.portal.component.react.profile.ManageAbstractTextComponent;
import de.brirotra.portal.component.react.profile.RegistrationBookingTableComponent;
import de.brirotra.portal.component.react.profile.RegistrationComponent;
import de.brirotra.portal.component.react.profile.RegistrationStatusTextComponent;
import de.brirotra.portal.component.wikonect.profile.CertificateTableComponent;
import de.brirotra.portal.component.wikonect.profile.InvoiceTableComponent;
import de.brirotra.portal.component.wikonect.profile.MyUploadsComponent;
import de.brirotra.portal.component.wikonect.profile.PortalTableComponent;
import de.brirotra.portal.component.wikonect.profile.TileComponent;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;

@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({
	// A subclass missing from this list is unknown to a JAXB context built from Component and is
	// not recognised when a section's list is unmarshalled, so each new component class needs an
	// entry here.
	DigitalEventComponent.class,
	FieldComponent.class,
	EmailComponent.class,
	ProfileFieldComponent.class,
	ParticipantFieldComponent.class,
	UserFieldComponent.class,
	FileComponent.class,
	PaymentComponent.class,
	PaymentWithFeeComponent.class,
	PrintComponent.class,
	ProgrammeBookingComponent.class,
	ProgrammeBookingOverviewComponent.class,
	AdditionalProgrammeBookingComponent.class,
	SendLetterOfInvitationComponent.class,
	SendRegistrationConfirmationComponent.class,
	StreamComponent.class,
	SummaryComponent.class,
	TextComponent.class,
	OpenAmountComponent.class,
	ScriptComponent.class,
	TotalAmountComponent.class,
	UploadComponent.class,
	PhotoUploadComponent.class,
	TermAndConditionComponent.class,

	// co2 emission
	KlimApiComponent.class,
	MyClimateComponent.class,

	GroupMemberTableComponent.class,
	EventFilterComponent.class,
	ParticipantTableComponent.class,
	PaginationComponent.class,
	ReportComponent.class,
	LeadStatisticsComponent.class,
	PortalTableComponent.class,
	InvoiceTableComponent.class,
	MyUploadsComponent.class,
	CertificateTableComponent.class,
	TileComponent.class,
	HotelSearchCriteriaComponent.class,
	HotelSearchFilterComponent.class,
	HotelSearchResultComponent.class,
	HotelDetailsComponent.class,
	HotelBookingComponent.class,
	HotelBookingTableComponent.class,
	EditBookingComponent.class,
	HotelTotalAmountComponent.class,
	SpeakerArrivalDepartureComponent.class,
	SpeakerRoomTypeComponent.class,
	RegistrationComponent.class,
	RegistrationBookingTableComponent.class,
	RegistrationStatusTextComponent.class,
	CreateHotelBookingComponent.class,
	ManageAbstractSubmissionComponent.class,
	ManageAbstractPaymentComponent.class,
	ManageAbstractTextComponent.class,
	ManageAbstractTableComponent.class,
	DocumediasAbstractSubmissionComponent.class,
	DocumediasAbstractPaymentComponent.class,
	DocumediasAbstractTextComponent.class,
	DocumediasAbstractTableComponent.class,
	CertificateComponent.class,

	// memberships
	EaapMembershipComponent.class,
	EaoMembershipComponent.class,
	EauMembershipComponent.class,
	EcfsMembershipComponent.class,
	EficMembershipComponent.class,
	EnetsMembershipComponent.class,
	EsicmMembershipComponent.class,
	EsraMembershipComponent.class,
	EsskaMembershipComponent.class,
	FensMembershipComponent.class,
	IflaMembershipComponent.class,
	IltsMembershipComponent.class,
	IspadMembershipComponent.class,
	MemberLeapMembershipComponent.class,
	NeurosciencesMembershipComponent.class,
	WooCommerceMembershipComponent.class,
})
public abstract class Component
implements IdProvider, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// Resolves to Component, so the constants below refer to the base class fields even when used
	// through a subclass.
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// Field names held as strings that repeat the declarations below, so they need updating
	// whenever a field is renamed.
	public static final FieldMetadata HTML_ID = new FieldMetadata(CLASS, "htmlId");
	public static final FieldMetadata RENDER = new FieldMetadata(CLASS, "render");
	public static final FieldMetadata VISIBLE_CONDITION = new FieldMetadata(CLASS, "visibleCondition");
	public static final FieldMetadata VISIBLE_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "visibleConditionDescription");


	//****************************************************************************************************************
	// FIELDS
	//

	@NotNull
	@XmlAttribute
	protected String id;


	// Required and checked by the HtmlId constraint; Section.getComponent finds components by
	// comparing this value.
	@NotNull
	@XmlAttribute
	@HtmlId
	protected String htmlId;


	@XmlElement
	protected String render;


	// Stored as plain text; nothing in this class evaluates it.
	@XmlElement
	protected String visibleCondition;


	@XmlElement
	protected String visibleConditionDescription;

	//****************************************************************************************************************
	// FACTORY METHODS
	//

	protected Component() {
		// Noop
	}


	// Sets only htmlId. The id stays null until a subclass factory or setId assigns it, and until
	// then the NotNull constraint on id is not met.
	protected Component(String htmlId) {
		this.htmlId = htmlId;
	}


	//****************************************************************************************************************
	// GETTER & SETTER
	//

	@Override
	public String getId() {
		return id;
	}


	// Changing the id changes equals and hashCode, so do not change it while the component is held
	// in a hash-based collection.
	public void setId(String id) {
		this.id = id;
	}


	public String getHtmlId() {
		return htmlId;
	}


	// Changing it affects which component Section.getComponent returns for a given value.
	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}


	public String getRender() {
		return render;
	}


	public void setRender(String render) {
		this.render = render;
	}


	public String getVisibleCondition() {
		return visibleCondition;
	}


	public void setVisibleCondition(String condition) {
		this.visibleCondition = condition;
	}


	public String getVisibleConditionDescription() {
		return visibleConditionDescription;
	}


	public void setVisibleConditionDescription(String description) {
		this.visibleConditionDescription = description;
	}


	/**
	 * @return A Label for display in user interfaces.
	 */
	public abstract String getDisplayLabel();


	//****************************************************************************************************************
	// PUBLIC METHODS
	//

	/**
	 * Validates the values of this instance based on the annotations
	 * @throws InvalidValuesException
	 */
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	//****************************************************************************************************************
	// OVERRIDDEN METHODS
	//

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash from the id alone, to agree with equals; for example, a null id yields 31 * 1 + 0 =
		// 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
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
		// Exact class check: two components of different subclasses that share an id are not
		// equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Component other = (Component) obj;
		// No other field is compared, htmlId included, so two components with the same id and
		// class are equal even if their content differs.
		if (!EqualsHelper.isEqual(this.id, other.id)) {
			return false;
		}
		return true;
	}


	@Override
	public Component clone() {
		try {
			// Shallow copy: every field is shared with the original. For the base fields this
			// causes no problem because they are Strings, but mutable fields added by a subclass
			// stay shared unless that subclass's clone replaces them.
			Component clone = (Component) super.clone();

			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Not expected, since the class implements Cloneable; wrapping the checked exception
			// lets clone and its overrides declare no throws clause.
			throw new RuntimeException(e);
		}
	}


	@Override
	public String toString() {
		// Shows only the simple class name and htmlId; the id and the visibility settings are left
		// out.
		return new StringBuilder()
			.append(this.getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append( getHtmlId() )
			.append("]")
			.toString();
	}

}

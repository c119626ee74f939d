/*
 * Holds the configuration of a portal component that lets a user pick programme points and book
 * them: currency, the chosen programme point IDs, offering filters, cancel permissions,
 * booking-count limits and rule texts, and which table columns to show and what to label them.
 * Instances are built through the static build overloads, which give the object a random UUID and
 * fill every column label with a multi-language default. JAXB reads and writes the annotated
 * fields directly. Mutable members are deep-copied by clone so that copies can be edited on their
 * own. Getters for step size and the two column-content enums replace a null with a default and
 * store it, so reading them can change the object.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringImpl;
import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CloneHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.ProgrammeBookingProvider;
import de.brirotra.portal.ProgrammePointIdListProvider;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Component to provide a portal user to select programme points and book them.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({AdditionalProgrammeBookingComponent.class})
public class ProgrammeBookingComponent extends Component implements ProgrammePointIdListProvider, ProgrammeBookingProvider {

	private static final long serialVersionUID = 1L;

	// Both defaults are the first constant of their enum, so reordering the enum constants changes
	// the default that new and unmarshalled components get.
	public static final ProgrammeBookingComponentProgrammeContent PROGRAMME_COLUMN_CONTENT_DEFAULT = ProgrammeBookingComponentProgrammeContent.values()[0];
	public static final ProgrammeBookingComponentDetailContent DETAIL_COLUMN_CONTENT_DEFAULT = ProgrammeBookingComponentDetailContent.values()[0];


	// lookupClass resolves to the class in which this line is compiled, so CLASS stays
	// ProgrammeBookingComponent even when the code runs for a subclass. The field metadata and the
	// bundle name below therefore always refer to this class.
	static private final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// Field metadata
	public static final FieldMetadata FIELD_CURRENCY = new FieldMetadata(CLASS, "currency");
	// Each string repeats the name of a field declared below and should be kept in step with it
	// when a field is renamed. getDisplayLabel and build read labels and defaults from these
	// constants through getString and getDefault.
	public static final FieldMetadata FIELD_PROGRAMME_POINT_LIST = new FieldMetadata(CLASS, "programmePointIdList");
	public static final FieldMetadata FIELD_ONLY_ONLINE_AVAILABLE_OFFERINGS = new FieldMetadata(CLASS, "onlyOnlineAvailableOfferings");
	public static final FieldMetadata FIELD_OFFERING_FILTER = new FieldMetadata(CLASS, "offeringFilter");
	public static final FieldMetadata FIELD_OFFERING_FILTER_DESCRIPTION = new FieldMetadata(CLASS, "offeringFilterDescription");
	public static final FieldMetadata FIELD_ENABLE_CANCEL_OF_UNINVOICED_BOOKIGNS = new FieldMetadata(CLASS, "enableCancelUninvoiced");
	public static final FieldMetadata FIELD_ENABLE_CANCEL_OF_INVOICED_BOOKIGNS = new FieldMetadata(CLASS, "enableCancelInvoiced");
	public static final FieldMetadata FIELD_SHOW_FULLY_BOOKED_PROGRAMME_POINTS = new FieldMetadata(CLASS, "showFullyBookedProgrammePoints");
	public static final FieldMetadata FIELD_PRICE_EDITABLE = new FieldMetadata(CLASS, "priceEditable");
	public static final FieldMetadata FIELD_COUNT_WIDGET = new FieldMetadata(CLASS, "countWidget");
	public static final FieldMetadata FIELD_STEP_SIZE = new FieldMetadata(CLASS, "stepSize");
	public static final FieldMetadata FIELD_MIN_BOOK_COUNT = new FieldMetadata(CLASS, "minBookCount");
	public static final FieldMetadata FIELD_MAX_BOOK_COUNT = new FieldMetadata(CLASS, "maxBookCount");
	public static final FieldMetadata FIELD_MAX_BOOK_PER_PP_COUNT = new FieldMetadata(CLASS, "maxBookPerPpCount");
	public static final FieldMetadata FIELD_MIN_BOOK_COUNT_MESSAGE = new FieldMetadata(CLASS, "minBookCountMessage");
	public static final FieldMetadata FIELD_MAX_BOOK_COUNT_MESSAGE = new FieldMetadata(CLASS, "maxBookCountMessage");
	public static final FieldMetadata FIELD_BOOKING_RULES = new FieldMetadata(CLASS, "bookingRules");
	public static final FieldMetadata FIELD_BOOKING_RULES_MESSAGE = new FieldMetadata(CLASS, "bookingRulesMessage");
	public static final FieldMetadata FIELD_BOOKING_RULES_DESCRIPTION = new FieldMetadata(CLASS, "bookingRulesDescription");
	public static final FieldMetadata FIELD_PROGRAMME_COLUMN_CONTENT = new FieldMetadata(CLASS, "programmeColumnContent");
	public static final FieldMetadata FIELD_DETAIL_COLUMN_CONTENT = new FieldMetadata(CLASS, "detailColumnContent");
	public static final FieldMetadata FIELD_SHOW_DETAIL_COLUMN = new FieldMetadata(CLASS, "showDetailColumn");
	public static final FieldMetadata FIELD_SHOW_AVAILABLE_SEATS_COLUMN = new FieldMetadata(CLASS, "showAvailableSeatsColumn");
	public static final FieldMetadata FIELD_SHOW_NET_AMOUNT_COLUMN = new FieldMetadata(CLASS, "showNetAmountColumn");
	public static final FieldMetadata FIELD_SHOW_TAX_RATE_COLUMN = new FieldMetadata(CLASS, "showTaxRateColumn");
	public static final FieldMetadata FIELD_SHOW_TAX_AMOUNT_COLUMN = new FieldMetadata(CLASS, "showTaxAmountColumn");
	public static final FieldMetadata FIELD_SHOW_GROSS_AMOUNT_COLUMN = new FieldMetadata(CLASS, "showGrossAmountColumn");
	public static final FieldMetadata FIELD_SHOW_SUBTOTAL_COLUMN = new FieldMetadata(CLASS, "showSubtotalColumn");
	public static final FieldMetadata FIELD_BOOK_COLUMN_NAME = new FieldMetadata(CLASS, "bookColumnName");
	public static final FieldMetadata FIELD_PROGRAMME_COLUMN_NAME = new FieldMetadata(CLASS, "programmeColumnName");
	public static final FieldMetadata FIELD_DETAIL_COLUMN_NAME = new FieldMetadata(CLASS, "detailColumnName");
	public static final FieldMetadata FIELD_AVAILABLE_SEATS_COLUMN_NAME = new FieldMetadata(CLASS, "availableSeatsColumnName");
	public static final FieldMetadata FIELD_NET_AMOUNT_COLUMN_NAME = new FieldMetadata(CLASS, "netAmountColumnName");
	public static final FieldMetadata FIELD_TAX_RATE_COLUMN_NAME = new FieldMetadata(CLASS, "taxRateColumnName");
	public static final FieldMetadata FIELD_TAX_AMOUNT_COLUMN_NAME = new FieldMetadata(CLASS, "taxAmountColumnName");
	public static final FieldMetadata FIELD_GROSS_AMOUNT_COLUMN_NAME = new FieldMetadata(CLASS, "grossAmountColumnName");
	public static final FieldMetadata FIELD_SUBTOTAL_COLUMN_NAME = new FieldMetadata(CLASS, "subtotalColumnName");
	public static final FieldMetadata FIELD_FULLY_BOOKED_LABEL = new FieldMetadata(CLASS, "fullyBookedLabel");

	// Message bundle
	private static final String BUNDLE_NAME = CLASS.getName();

	// Messages
	public static final I18NString MIN_BOOK_COUNT_GREATER_THAN_STEP_SIZE_MESSAGE = new I18NStringImpl(BUNDLE_NAME, "MIN_BOOK_COUNT_GREATER_THAN_STEP_SIZE_MESSAGE", CLASS);
	// The three messages share one bundle named after this class, and each key equals its
	// constant's name.
	public static final I18NString MAX_BOOK_COUNT_SMALLER_THAN_STEP_SIZE_MESSAGE = new I18NStringImpl(BUNDLE_NAME, "MAX_BOOK_COUNT_SMALLER_THAN_STEP_SIZE_MESSAGE", CLASS);
	public static final I18NString MAX_BOOK_PER_PP_COUNT_SMALLER_THAN_STEP_SIZE_MESSAGE = new I18NStringImpl(BUNDLE_NAME, "MAX_BOOK_PER_PP_COUNT_SMALLER_THAN_STEP_SIZE_MESSAGE", CLASS);

	// The only bean-validation constraint declared in this class. The build overload that takes
	// just languages leaves currency null, so such a component needs setCurrency before it is
	// validated.
	@NotNull
	@XmlElement
	protected String currency;

	/**
	 * The currently selected programme point IDs.
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "programmePointList")
	protected List<Long> programmePointIdList;

	/**
	 * Flag, whether only currently online bookable offerings should be shown to the portal user.
	 */
	@XmlElement
	protected boolean onlyOnlineAvailableOfferings;

	@XmlElement
	protected String offeringFilter;

	@XmlElement
	protected String offeringFilterDescription;

	/**
	 * Flag, whether the portal user is allowed to cancel programme points that have not been invoiced yet.
	 */
	@XmlElement
	protected boolean enableCancelUninvoiced;

	/**
	 * Flag, whether the portal user is allowed to cancel programme points that have already been invoiced.
	 */
	@XmlElement
	protected boolean enableCancelInvoiced;

	/**
	 * Flag, whether fully booked programme points should be shown to the portal user.
	 */
	@XmlElement
	protected boolean showFullyBookedProgrammePoints;

	/**
	 * Flag, whether the price of the programme points is editable to be chosen by the booker.
	 */
	@XmlElement
	protected boolean priceEditable;

	@XmlElement
	protected ProgrammeBookingComponentCountWidget countWidget;

	/**
	 * The count of programme points that are booked (reserved) in a single step.
	 * Default is 1.
	 */
	@XmlElement
	protected Integer stepSize;

	/**
	 * The minimum count of programme points that should be booked (reserved) at the same time.
	 */
	@XmlElement
	protected Integer minBookCount;

	/**
	 * The maximum count of programme points that can be booked (reserved) at the same time.
	 */
	@XmlElement
	protected Integer maxBookCount;

	/**
	 * The maximum count of a programme point that can be booked (reserved) at the same time.
	 */
	@XmlElement
	protected Integer maxBookPerPpCount;

	// The LanguageString fields are written to XML through LanguageStringAdapter. Unlike the
	// column labels, the count and rule messages get no default from build and stay null until
	// set.
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString minBookCountMessage;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString maxBookCountMessage;

	// bookingRules is a single plain string. Its user-facing text lives in the separate
	// multi-language bookingRulesMessage.
	@XmlElement
	protected String bookingRules;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString bookingRulesMessage;

	/**
	 * Description of the content of the field {@link ProgrammeBookingComponent#bookingRules}.
	 */
	@XmlElement
	protected String bookingRulesDescription;

	// The field starts with the default, so an unmarshalled XML document that omits this element
	// keeps the default. The getter still guards against null.
	@XmlElement
	protected ProgrammeBookingComponentProgrammeContent programmeColumnContent = PROGRAMME_COLUMN_CONTENT_DEFAULT;

	@XmlElement
	protected ProgrammeBookingComponentDetailContent detailColumnContent = DETAIL_COLUMN_CONTENT_DEFAULT;

	// The show-column flags are primitives that default to false, and build does not set them, so
	// a freshly built component shows none of these optional columns even though their labels are
	// filled.
	@XmlElement
	protected boolean showDetailColumn;

	@XmlElement
	protected boolean showAvailableSeatsColumn;

	@XmlElement
	protected boolean showNetAmountColumn;

	@XmlElement
	protected boolean showTaxRateColumn;

	@XmlElement
	protected boolean showTaxAmountColumn;

	@XmlElement
	protected boolean showGrossAmountColumn;

	@XmlElement
	protected boolean showSubtotalColumn;

	// build gives each of these ten label fields a value for every requested language.
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString bookColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString programmeColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString detailColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString availableSeatsColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString netAmountColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString taxRateColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString taxAmountColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString grossAmountColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString subtotalColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString fullyBookedLabel;



	/**
	 * Needed for JAXB.
	 */
	protected ProgrammeBookingComponent() {
	}


	// Creates a component with a random UUID as id and default labels for each language in the
	// collection, with "en" as the default language. htmlId and currency remain null, and every
	// boolean flag remains false.
	public static ProgrammeBookingComponent build(Collection<String> languages) {
		ProgrammeBookingComponent component = new ProgrammeBookingComponent();

		// id is inherited from Component. A random UUID gives each built component a distinct id
		// without any registry.
		component.id = UUID.randomUUID().toString();

		// create multi language strings
		String defaultLanguage = "en";
		// Every label below is built by this one builder, so all labels cover the same language
		// set.
		LanguageStringBuilder builder = new LanguageStringBuilder(defaultLanguage, languages);

		component.setBookColumnName(builder.build(FIELD_BOOK_COLUMN_NAME.getDefault()));
		component.setProgrammeColumnName(builder.build(FIELD_PROGRAMME_COLUMN_NAME.getDefault()));
		component.setDetailColumnName(builder.build(FIELD_DETAIL_COLUMN_NAME.getDefault()));
		component.setAvailableSeatsColumnName(builder.build(FIELD_AVAILABLE_SEATS_COLUMN_NAME.getDefault()));
		component.setNetAmountColumnName(builder.build(FIELD_NET_AMOUNT_COLUMN_NAME.getDefault()));
		component.setTaxRateColumnName(builder.build(FIELD_TAX_RATE_COLUMN_NAME.getDefault()));
		component.setTaxAmountColumnName(builder.build(FIELD_TAX_AMOUNT_COLUMN_NAME.getDefault()));
		component.setGrossAmountColumnName(builder.build(FIELD_GROSS_AMOUNT_COLUMN_NAME.getDefault()));
		component.setSubtotalColumnName(builder.build(FIELD_SUBTOTAL_COLUMN_NAME.getDefault()));
		component.setFullyBookedLabel(builder.build(FIELD_FULLY_BOOKED_LABEL.getDefault()));

		return component;
	}


	// Runs build(languages) first so the id and labels are set, then fills the two fields that
	// overload leaves empty.
	public static ProgrammeBookingComponent build(Collection<String> languages, String htmlId, String currency) {
		ProgrammeBookingComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;

		return component;
	}


	// Joins the programme-point-list field label with the htmlId in brackets. For htmlId "pb1" the
	// result is the label followed by " (pb1)". A null htmlId is appended as the text "null".
	@Override
	public String getDisplayLabel() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(FIELD_PROGRAMME_POINT_LIST.getString());
		sb.append(" (").append(htmlId).append(")");
		return sb.toString();
	}


	// All checking is done by ValidationHelper on the whole object. No step-size or booking-count
	// checks are coded in this class.
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	// super.clone copies every field by reference. The ID list and every LanguageString are then
	// replaced with copies, so that editing them on the clone leaves the original unchanged.
	// Integers, strings, enums and primitives are immutable or copied by value. countWidget is not
	// reassigned here and stays the same reference in both objects.
	@Override
	public ProgrammeBookingComponent clone() {
		// The cast holds because super.clone copies the runtime class of this object.
		ProgrammeBookingComponent clone = (ProgrammeBookingComponent) super.clone();
		// deep clone programmePointIdList
		clone.programmePointIdList = CloneHelper.deepCloneList(programmePointIdList);
		// clone message strings
		clone.minBookCountMessage = LanguageString.cloneIfNotNull(minBookCountMessage);
		clone.maxBookCountMessage = LanguageString.cloneIfNotNull(maxBookCountMessage);
		clone.bookingRulesMessage = LanguageString.cloneIfNotNull(bookingRulesMessage);

		clone.bookColumnName = LanguageString.cloneIfNotNull(bookColumnName);
		clone.programmeColumnName = LanguageString.cloneIfNotNull(programmeColumnName);
		clone.detailColumnName = LanguageString.cloneIfNotNull(detailColumnName);
		clone.availableSeatsColumnName = LanguageString.cloneIfNotNull(availableSeatsColumnName);
		clone.netAmountColumnName = LanguageString.cloneIfNotNull(netAmountColumnName);
		clone.taxRateColumnName = LanguageString.cloneIfNotNull(taxRateColumnName);
		clone.taxAmountColumnName = LanguageString.cloneIfNotNull(taxAmountColumnName);
		clone.grossAmountColumnName = LanguageString.cloneIfNotNull(grossAmountColumnName);
		clone.subtotalColumnName = LanguageString.cloneIfNotNull(subtotalColumnName);
		clone.fullyBookedLabel = LanguageString.cloneIfNotNull(fullyBookedLabel);

		return clone;
	}


	// Shows only the runtime class name and htmlId, for example "ProgrammeBookingComponent
	// [htmlId=pb1]". A subclass instance prints its own simple name.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb
			.append( getClass().getSimpleName() )
			.append( " [" )
			.append( "htmlId=" ).append( getHtmlId() )
			.append( "]" );

		return sb.toString();
	}


	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	// Returns the stored list itself, not a copy, so changes made by the caller change this
	// component. The value is null until it is set or unmarshalled.
	@Override
	public List<Long> getProgrammePointIdList() {
		return programmePointIdList;
	}


	// Stores the caller's list by reference. Only clone makes a separate copy.
	@Override
	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		this.programmePointIdList = programmePointIdList;
	}


	public boolean isOnlyOnlineAvailableOfferings() {
		return onlyOnlineAvailableOfferings;
	}


	public void setOnlyOnlineAvailableOfferings(boolean onlyOnlineAvailableOfferings) {
		this.onlyOnlineAvailableOfferings = onlyOnlineAvailableOfferings;
	}


	public String getOfferingFilter() {
		return offeringFilter;
	}


	public void setOfferingFilter(String offeringFilter) {
		this.offeringFilter = offeringFilter;
	}


	public String getOfferingFilterDescription() {
		return offeringFilterDescription;
	}


	public void setOfferingFilterDescription(String offeringFilterDescription) {
		this.offeringFilterDescription = offeringFilterDescription;
	}


	public boolean isEnableCancelUninvoiced() {
		return enableCancelUninvoiced;
	}


	public void setEnableCancelUninvoiced(boolean enableCancelUninvoiced) {
		this.enableCancelUninvoiced = enableCancelUninvoiced;
	}


	public boolean isEnableCancelInvoiced() {
		return enableCancelInvoiced;
	}


	public void setEnableCancelInvoiced(boolean enableCancelInvoiced) {
		this.enableCancelInvoiced = enableCancelInvoiced;
	}


	public boolean isShowFullyBookedProgrammePoints() {
		return showFullyBookedProgrammePoints;
	}


	public void setShowFullyBookedProgrammePoints(boolean showFullyBookedProgrammePoints) {
		this.showFullyBookedProgrammePoints = showFullyBookedProgrammePoints;
	}


	public boolean isPriceEditable() {
		return priceEditable;
	}


	public void setPriceEditable(boolean priceEditable) {
		this.priceEditable = priceEditable;
	}


	// countWidget is the one reference-type member that clone does not copy.
	public ProgrammeBookingComponentCountWidget getCountWidget() {
		return countWidget;
	}


	public void setCountWidget(ProgrammeBookingComponentCountWidget countWidget) {
		this.countWidget = countWidget;
	}


	// A null step size, for example from XML without a stepSize element, is read as 1 and written
	// back into the field. From then on the object holds 1 even though nothing set it.
	public Integer getStepSize() {
		// default is 1
		if (stepSize == null) {
			stepSize = 1;
		}

		return stepSize;
	}


	// Maps null to 1, so setStepSize(null) followed by getStepSize() returns 1.
	public void setStepSize(Integer stepSize) {
		// default is 1
		if (stepSize == null) {
			stepSize = 1;
		}
		this.stepSize = stepSize;
	}


	// minBookCount, maxBookCount and maxBookPerPpCount may be null, and their setters accept any
	// value. No check against stepSize or against each other is made in this class.
	public Integer getMinBookCount() {
		return minBookCount;
	}


	public void setMinBookCount(Integer minBookCount) {
		this.minBookCount = minBookCount;
	}


	public Integer getMaxBookCount() {
		return maxBookCount;
	}


	public void setMaxBookCount(Integer maxBookCount) {
		this.maxBookCount = maxBookCount;
	}


	public Integer getMaxBookPerPpCount() {
		return maxBookPerPpCount;
	}


	public void setMaxBookPerPpCount(Integer maxBookPerPpCount) {
		this.maxBookPerPpCount = maxBookPerPpCount;
	}


	// These messages can be null. clone copies them only when they are present.
	public LanguageString getMinBookCountMessage() {
		return minBookCountMessage;
	}


	public void setMinBookCountMessage(LanguageString minBookCountMessage) {
		this.minBookCountMessage = minBookCountMessage;
	}


	public LanguageString getMaxBookCountMessage() {
		return maxBookCountMessage;
	}


	public void setMaxBookCountMessage(LanguageString maxBookCountMessage) {
		this.maxBookCountMessage = maxBookCountMessage;
	}


	public String getBookingRules() {
		return bookingRules;
	}


	public void setBookingRules(String bookingRules) {
		this.bookingRules = bookingRules;
	}


	public LanguageString getBookingRulesMessage() {
		return bookingRulesMessage;
	}


	public void setBookingRulesMessage(LanguageString bookingRulesMessage) {
		this.bookingRulesMessage = bookingRulesMessage;
	}


   public String getBookingRulesDescription() {
      return bookingRulesDescription;
   }


   public void setBookingRulesDescription(String bookingRulesDescription) {
      this.bookingRulesDescription = bookingRulesDescription;
   }


	// The label getters and setters from here on override interface methods, so other code can
	// read and change labels without depending on this class.
	@Override
	public LanguageString getBookColumnName() {
		return bookColumnName;
	}


	@Override
	public void setBookColumnName(LanguageString bookColumnName) {
		this.bookColumnName = bookColumnName;
	}


	@Override
	public LanguageString getProgrammeColumnName() {
		return programmeColumnName;
	}


	@Override
	public void setProgrammeColumnName(LanguageString programmeColumnName) {
		this.programmeColumnName = programmeColumnName;
	}


	// A null field, for example from XML that holds an empty value, is replaced with the default
	// and stored, so this getter never returns null.
	@Override
	public ProgrammeBookingComponentProgrammeContent getProgrammeColumnContent() {
		if (programmeColumnContent == null) {
			programmeColumnContent = PROGRAMME_COLUMN_CONTENT_DEFAULT;
		}
		return programmeColumnContent;
	}


	@Override
	public void setProgrammeColumnContent(ProgrammeBookingComponentProgrammeContent programmeColumnContent) {
		// Throws NullPointerException on null, so only JAXB can leave this field null, and the
		// getter then restores the default.
		Objects.requireNonNull(programmeColumnContent);
		this.programmeColumnContent = programmeColumnContent;
	}


	@Override
	public boolean isShowDetailColumn() {
		return showDetailColumn;
	}


	@Override
	public void setShowDetailColumn(boolean showDetailColumn) {
		this.showDetailColumn = showDetailColumn;
	}


	@Override
	public LanguageString getDetailColumnName() {
		return detailColumnName;
	}


	@Override
	public void setDetailColumnName(LanguageString detailColumnName) {
		this.detailColumnName = detailColumnName;
	}


	// Works like getProgrammeColumnContent: a null field is replaced with
	// DETAIL_COLUMN_CONTENT_DEFAULT, that value is stored, and it is returned.
	@Override
	public ProgrammeBookingComponentDetailContent getDetailColumnContent() {
		if (detailColumnContent == null) {
			detailColumnContent = DETAIL_COLUMN_CONTENT_DEFAULT;
		}
		return detailColumnContent;
	}


	@Override
	public void setDetailColumnContent(ProgrammeBookingComponentDetailContent detailColumnContent) {
		// Rejects null with NullPointerException. The field is left unchanged when the call fails.
		Objects.requireNonNull(detailColumnContent);
		this.detailColumnContent = detailColumnContent;
	}


	@Override
	public boolean isShowAvailableSeatsColumn() {
		return showAvailableSeatsColumn;
	}


	@Override
	public void setShowAvailableSeatsColumn(boolean showAvailableSeatsColumn) {
		this.showAvailableSeatsColumn = showAvailableSeatsColumn;
	}


	@Override
	public LanguageString getAvailableSeatsColumnName() {
		return availableSeatsColumnName;
	}


	@Override
	public void setAvailableSeatsColumnName(LanguageString availableSeatsColumnName) {
		this.availableSeatsColumnName = availableSeatsColumnName;
	}


	@Override
	public boolean isShowNetAmountColumn() {
		return showNetAmountColumn;
	}


	@Override
	public void setShowNetAmountColumn(boolean showNetAmountColumn) {
		this.showNetAmountColumn = showNetAmountColumn;
	}


	@Override
	public LanguageString getNetAmountColumnName() {
		return netAmountColumnName;
	}


	@Override
	public void setNetAmountColumnName(LanguageString netAmountColumnName) {
		this.netAmountColumnName = netAmountColumnName;
	}



	@Override
	public boolean isShowTaxRateColumn() {
		return showTaxRateColumn;
	}


	@Override
	public void setShowTaxRateColumn(boolean showTaxRateColumn) {
		this.showTaxRateColumn = showTaxRateColumn;
	}


	@Override
	public LanguageString getTaxRateColumnName() {
		return taxRateColumnName;
	}


	@Override
	public void setTaxRateColumnName(LanguageString taxRateColumnName) {
		this.taxRateColumnName = taxRateColumnName;
	}


	@Override
	public boolean isShowTaxAmountColumn() {
		return showTaxAmountColumn;
	}


	@Override
	public void setShowTaxAmountColumn(boolean showTaxAmountColumn) {
		this.showTaxAmountColumn = showTaxAmountColumn;
	}


	@Override
	public LanguageString getTaxAmountColumnName() {
		return taxAmountColumnName;
	}


	@Override
	public void setTaxAmountColumnName(LanguageString taxAmountColumnName) {
		this.taxAmountColumnName = taxAmountColumnName;
	}


	@Override
	public boolean isShowGrossAmountColumn() {
		return showGrossAmountColumn;
	}


	@Override
	public void setShowGrossAmountColumn(boolean showGrossAmountColumn) {
		this.showGrossAmountColumn = showGrossAmountColumn;
	}


	@Override
	public LanguageString getGrossAmountColumnName() {
		return grossAmountColumnName;
	}


	@Override
	public void setGrossAmountColumnName(LanguageString grossAmountColumnName) {
		this.grossAmountColumnName = grossAmountColumnName;
	}


	@Override
	public boolean isShowSubtotalColumn() {
		return showSubtotalColumn;
	}


	@Override
	public void setShowSubtotalColumn(boolean showSubtotalColumn) {
		this.showSubtotalColumn = showSubtotalColumn;
	}


	@Override
	public LanguageString getSubtotalColumnName() {
		return subtotalColumnName;
	}


	@Override
	public void setSubtotalColumnName(LanguageString subtotalColumnName) {
		this.subtotalColumnName = subtotalColumnName;
	}


	@Override
	public LanguageString getFullyBookedLabel() {
		return fullyBookedLabel;
	}


	// Like every label setter, this one stores the given reference without copying it. Passing
	// null removes the default that build set.
	@Override
	public void setFullyBookedLabel(LanguageString fullyBookedLabel) {
		this.fullyBookedLabel = fullyBookedLabel;
	}

}

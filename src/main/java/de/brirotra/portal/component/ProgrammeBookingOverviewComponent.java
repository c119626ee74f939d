/*
 * Holds the settings of a page component that shows a table of programme points. It stores which
 * programme point ids it lists, the currency, which optional columns appear, what the programme
 * and detail columns show, and localized headings for every column plus a fully-booked label. New
 * instances come from the static build factories, which give each one a random id and fill every
 * heading from the defaults of the matching FieldMetadata constants. JAXB reads and writes only
 * the annotated fields, validate hands the whole object to ValidationHelper, and clone copies the
 * list and the heading objects. The FieldMetadata constants at the end name each property by
 * string, so those strings must stay equal to the field names.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NStringHelper;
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
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.NONE)
public class ProgrammeBookingOverviewComponent
extends Component
implements ProgrammePointIdListProvider, ProgrammeBookingProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * Each default is the first declared constant of its enum (NAME for the programme content), so
	 * reordering either enum changes the default of new components.
	 */
	public static final ProgrammeBookingComponentProgrammeContent PROGRAMME_COLUMN_CONTENT_DEFAULT = ProgrammeBookingComponentProgrammeContent.values()[0];
	public static final ProgrammeBookingComponentDetailContent DETAIL_COLUMN_CONTENT_DEFAULT = ProgrammeBookingComponentDetailContent.values()[0];

	// - Fields ----------------------------------------------------------------------
	
	@NotNull
	@XmlElement
	protected String currency;
	

	/**
	 * Written as a wrapper element holding one id element per entry, for example
	 * <programmePointList><id>5</id><id>7</id></programmePointList>.
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "programmePointList")
	protected List<Long> programmePointIdList;


	/**
	 * Starts at the default; getProgrammeColumnContent also puts the default back if it finds this
	 * field null.
	 */
	@XmlElement
	protected ProgrammeBookingComponentProgrammeContent programmeColumnContent = PROGRAMME_COLUMN_CONTENT_DEFAULT;

	
	@XmlElement
	protected ProgrammeBookingComponentDetailContent detailColumnContent = DETAIL_COLUMN_CONTENT_DEFAULT;
	
	
	/**
	 * Like the other show flags, this starts false and stays false until its setter is called with
	 * true.
	 */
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
	
	
	/**
	 * Each heading is a LanguageString mapped through LanguageStringAdapter; build fills this
	 * field and the other nine LanguageString fields with defaults.
	 */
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


	// - Constructors ----------------------------------------------------------------

	private ProgrammeBookingOverviewComponent() {
	}

	
	/**
	 * Creates an instance with a random UUID as id and default headings. The programme point list,
	 * currency and htmlId stay unset, and every show flag stays false.
	 */
	public static ProgrammeBookingOverviewComponent build(Collection<String> languages) {
		ProgrammeBookingOverviewComponent component = new ProgrammeBookingOverviewComponent();
		
		component.id = UUID.randomUUID().toString();

		// One builder, created with "en" and the given languages, turns the default held by each
		// heading's FieldMetadata constant into a LanguageString.
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);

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
	
	
	public static ProgrammeBookingOverviewComponent build(Collection<String> languages, String htmlId, String currency) {
		ProgrammeBookingOverviewComponent component = ProgrammeBookingOverviewComponent.build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}
	
	
	// - Super class overrides -------------------------------------------------------
	
	@Override
	public String getDisplayLabel() {
		// Looks up the key "name" in the bundle named after this class, using this class's loader;
		// the text does not depend on any instance field.
		return I18NStringHelper.getString(ProgrammeBookingOverviewComponent.class.getName(), "name", this.getClass().getClassLoader());
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// All checks are left to ValidationHelper, which reports failures as
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}
	

	@Override
	public ProgrammeBookingOverviewComponent clone() {
		// super.clone copies fields shallowly, so the lines below give the clone its own list and
		// heading objects instead of sharing the original's. Enums, booleans and Strings are left
		// shared.
		ProgrammeBookingOverviewComponent clone = (ProgrammeBookingOverviewComponent) super.clone();
		
		clone.programmePointIdList = CloneHelper.deepCloneList(programmePointIdList);
		
		// cloneIfNotNull lets a null heading stay null in the clone instead of failing.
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
	

	@Override
	public String toString() {
		// Shows only the class name and htmlId, for example ProgrammeBookingOverviewComponent
		// [htmlId=booking1].
		return  getClass().getSimpleName()
				+ " [" + "htmlId=" + getHtmlId() + "]";
	}
	
	
	// - Getters & Setters of simple Fields ------------------------------------------

	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	@Override
	public List<Long> getProgrammePointIdList() {
		// Returns the stored list itself, not a copy, so changes made by callers alter this
		// component; the list is null until a list is set, since build never assigns one.
		return programmePointIdList;
	}

	@Override
	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		// Stores the caller's list reference as is, so later changes the caller makes to that list
		// show up here.
		this.programmePointIdList = programmePointIdList;
	}

	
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

	
	@Override
	public ProgrammeBookingComponentProgrammeContent getProgrammeColumnContent() {
		// Replaces a null field with the default and stores it, so callers never receive null from
		// this getter.
		if (programmeColumnContent == null) {
			programmeColumnContent = PROGRAMME_COLUMN_CONTENT_DEFAULT;
		}
		return programmeColumnContent;
	}


	@Override
	public void setProgrammeColumnContent(ProgrammeBookingComponentProgrammeContent programmeColumnContent) {
		// Null is rejected here with NullPointerException; the getter's repair covers a null that
		// reaches the field some other way.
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


	@Override
	public ProgrammeBookingComponentDetailContent getDetailColumnContent() {
		// Same lazy repair as getProgrammeColumnContent, using the detail column default.
		if (detailColumnContent == null) {
			detailColumnContent = DETAIL_COLUMN_CONTENT_DEFAULT;
		}
		return detailColumnContent;
	}


	@Override
	public void setDetailColumnContent(ProgrammeBookingComponentDetailContent detailColumnContent) {
		// Null is rejected for the same reason as in setProgrammeColumnContent.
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
	
	
	@Override
	public void setFullyBookedLabel(LanguageString fullyBookedLabel) {
		this.fullyBookedLabel = fullyBookedLabel;
	}


	// - Names of Properties ---------------------------------------------------------
	
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each constant pairs this class with a field name given as a string. Nothing checks at
	 * compile time that the string matches the field, so renaming a field requires changing its
	 * string here as well.
	 */
	public static final FieldMetadata FIELD_CURRENCY =
			new FieldMetadata(CLASS, "currency");

	/**
	 * The constant's name leaves out "Id", but the string it holds is the real field name
	 * programmePointIdList.
	 */
	public static final FieldMetadata FIELD_PROGRAMME_POINT_LIST =
			new FieldMetadata(CLASS, "programmePointIdList");

	public static final FieldMetadata FIELD_PROGRAMME_COLUMN_CONTENT =
			new FieldMetadata(CLASS, "programmeColumnContent");
	
	public static final FieldMetadata FIELD_DETAIL_COLUMN_CONTENT =
			new FieldMetadata(CLASS, "detailColumnContent");

	/**
	 * build reads no default from the show-flag constants; the false starting value comes from the
	 * boolean fields themselves.
	 */
	public static final FieldMetadata FIELD_SHOW_DETAIL_COLUMN =
			new FieldMetadata(CLASS, "showDetailColumn");
	
	public static final FieldMetadata FIELD_SHOW_AVAILABLE_SEATS_COLUMN =
			new FieldMetadata(CLASS, "showAvailableSeatsColumn");

	public static final FieldMetadata FIELD_SHOW_NET_AMOUNT_COLUMN =
			new FieldMetadata(CLASS, "showNetAmountColumn");
	
	public static final FieldMetadata FIELD_SHOW_TAX_RATE_COLUMN =
			new FieldMetadata(CLASS, "showTaxRateColumn");
	
	public static final FieldMetadata FIELD_SHOW_TAX_AMOUNT_COLUMN =
			new FieldMetadata(CLASS, "showTaxAmountColumn");

	public static final FieldMetadata FIELD_SHOW_GROSS_AMOUNT_COLUMN =
			new FieldMetadata(CLASS, "showGrossAmountColumn");

	public static final FieldMetadata FIELD_SHOW_SUBTOTAL_COLUMN =
			new FieldMetadata(CLASS, "showSubtotalColumn");

	/**
	 * build takes the default heading text from this constant's getDefault, as it does for each of
	 * the nine constants that follow.
	 */
	public static final FieldMetadata FIELD_BOOK_COLUMN_NAME =
			new FieldMetadata(CLASS, "bookColumnName");
	
	public static final FieldMetadata FIELD_PROGRAMME_COLUMN_NAME =
			new FieldMetadata(CLASS, "programmeColumnName");
	
	public static final FieldMetadata FIELD_DETAIL_COLUMN_NAME =
			new FieldMetadata(CLASS, "detailColumnName");
	
	public static final FieldMetadata FIELD_AVAILABLE_SEATS_COLUMN_NAME =
			new FieldMetadata(CLASS, "availableSeatsColumnName");

	public static final FieldMetadata FIELD_NET_AMOUNT_COLUMN_NAME =
			new FieldMetadata(CLASS, "netAmountColumnName");

	public static final FieldMetadata FIELD_TAX_RATE_COLUMN_NAME =
			new FieldMetadata(CLASS, "taxRateColumnName");
	
	public static final FieldMetadata FIELD_TAX_AMOUNT_COLUMN_NAME =
			new FieldMetadata(CLASS, "taxAmountColumnName");
	
	public static final FieldMetadata FIELD_GROSS_AMOUNT_COLUMN_NAME =
			new FieldMetadata(CLASS, "grossAmountColumnName");
	
	public static final FieldMetadata FIELD_SUBTOTAL_COLUMN_NAME =
			new FieldMetadata(CLASS, "subtotalColumnName");
	
	/**
	 * build fills the fully-booked label from this default, like the column headings.
	 */
	public static final FieldMetadata FIELD_FULLY_BOOKED_LABEL =
			new FieldMetadata(CLASS, "fullyBookedLabel");
	
}

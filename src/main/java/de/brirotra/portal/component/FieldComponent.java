package de.brirotra.portal.component;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.StringHelper;
import com.gallabex.util.csv.CsvLineBuilder;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;

/**
 * This class wraps UI Component information required by fields of a portal form.
 *
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso( {
	// This class is abstract, so JAXB learns the concrete subclasses from this list. A new
	// subclass must be added here, or it cannot be bound through a FieldComponent reference.
	ProfileFieldComponent.class,
	ParticipantFieldComponent.class
})
public abstract class FieldComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Supply our own CSV Line builder to have it used for most classes using the data.
	 * @return a builder using the desired settings
	 */
	public static CsvLineBuilder buildCsvLineBuilder() {
		// Builds lines separated by commas with double quotes as text delimiter. An embedded quote
		// is escaped by doubling it, e.g. a"b becomes "a""b". Empty text is not forced into
		// quotes.
		final CsvLineBuilder csvLineBuilder = new CsvLineBuilder();
		csvLineBuilder.setSeparator(CSV_SEPARATOR);
		csvLineBuilder.setTextDelimiter(CSV_TEXT_DELIMITER, CSV_TEXT_DELIMITER_ESCAPE);
		csvLineBuilder.setEnforceDelimiterForTextWithoutContent(false);

		return csvLineBuilder;
	}


	// These are compile-time constants, so they are usable in buildCsvLineBuilder() even though
	// they are declared below it.
	private static final String CSV_SEPARATOR = ","; //$NON-NLS-1$
	private static final String CSV_TEXT_DELIMITER = "\""; //$NON-NLS-1$
	private static final String CSV_TEXT_DELIMITER_ESCAPE = CSV_TEXT_DELIMITER + CSV_TEXT_DELIMITER;


	// Attribute names
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// CLASS is not a compile-time constant, so it must stay declared above these fields or they
	// would see null. lookupClass() yields FieldComponent itself, so all metadata is keyed on this
	// class, never on a subclass.
	public static final FieldMetadata FIELD_ID = new FieldMetadata(CLASS, "fieldId"); //$NON-NLS-1$

	public static final FieldMetadata FIELD_TYPE = new FieldMetadata(CLASS, "fieldType"); //$NON-NLS-1$

	public static final FieldMetadata FIELD_LAYOUT = new FieldMetadata(CLASS, "fieldLayout"); //$NON-NLS-1$

	public static final FieldMetadata FIELD_AUTOCOMPLETE = new FieldMetadata(CLASS, "autocomplete"); //$NON-NLS-1$

	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label"); //$NON-NLS-1$

	public static final FieldMetadata PLACEHOLDER = new FieldMetadata(CLASS, "placeholder"); //$NON-NLS-1$

	public static final FieldMetadata TOOLTIP = new FieldMetadata(CLASS, "tooltip"); //$NON-NLS-1$

	public static final FieldMetadata FIXED_VALUES = new FieldMetadata(CLASS, "fixedValues"); //$NON-NLS-1$

	public static final FieldMetadata REQUIRED_MESSAGE = new FieldMetadata(CLASS, "requiredMessage"); //$NON-NLS-1$

	public static final FieldMetadata REQUIRED_CONDITION = new FieldMetadata(CLASS, "requiredCondition"); //$NON-NLS-1$

	public static final FieldMetadata REQUIRED_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "requiredConditionDescription"); //$NON-NLS-1$

	public static final FieldMetadata READ_ONLY_CONDITION = new FieldMetadata(CLASS, "readOnlyCondition"); //$NON-NLS-1$

	public static final FieldMetadata READ_ONLY_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "readOnlyConditionDescription"); //$NON-NLS-1$


	// Data attributes
	@NotNull
	@XmlElement
	protected String fieldId;

	// The accessor type is NONE, so JAXB binds only fields annotated with @XmlElement. A new field
	// without it is not marshalled.
	@NotNull
	@XmlElement
	protected FieldType fieldType;

	@XmlElement
	protected FieldLayout fieldLayout;

	@XmlElement
	protected String autocomplete;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;

	/**
	 * Representation of the placeholder.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString placeholder;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tooltip;

	/**
	 * Joined representation of the fixed values.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString fixedValues;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString requiredMessage;

	@XmlElement
	protected String requiredCondition;

	@XmlElement
	protected String requiredConditionDescription;

	@XmlElement
	protected String readOnlyCondition;

	@XmlElement
	protected String readOnlyConditionDescription;


	// Required for JAXB
	protected FieldComponent() {
		super();
	}


	@Override
	public String getDisplayLabel() {
		// Starts with the text of the FIELD_ID metadata. ": " and the label are appended only when
		// the label is non-null and non-empty in the current language.
		final StringBuilder displayLabel = new StringBuilder(128);

		String currentLangLabel = null;
		if (label != null) {
			currentLangLabel = label.getString();
		}

		displayLabel.append(FIELD_ID.getString());
		if (StringHelper.isNotEmpty(currentLangLabel)) {
			displayLabel.append(": "); //$NON-NLS-1$
			displayLabel.append(currentLangLabel);
		}

		return displayLabel.toString();
	}

	public I18NString getI18NDisplayLabel() {
		final I18NPattern displayLabel = new I18NPattern();
		displayLabel.append( FIELD_ID );
		// Same layout as getDisplayLabel(), but kept as a pattern so the language is chosen when
		// it is rendered.
		if ( ! LanguageString.isEmpty( label) ) {
			displayLabel.append(": "); //$NON-NLS-1$
			displayLabel.append( label);
		}

		return displayLabel;
	}

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}



	@Override
	public FieldComponent clone() {
		// After the copy from super.clone(), each LanguageString field gets its own instance via
		// cloneIfNotNull. The String and enum fields stay shared; they are immutable. A new
		// LanguageString field needs a line here too, or it keeps the reference super.clone()
		// gives it.
		FieldComponent clone = (FieldComponent) super.clone();
		clone.label                = LanguageString.cloneIfNotNull(this.label);
		clone.placeholder          = LanguageString.cloneIfNotNull(this.placeholder);
		clone.tooltip              = LanguageString.cloneIfNotNull(this.tooltip);
		clone.fixedValues          = LanguageString.cloneIfNotNull(this.fixedValues);
		clone.requiredMessage      = LanguageString.cloneIfNotNull(this.requiredMessage);

		return clone;
	}



	@Override
	public String toString() {
		// Only htmlId, fieldId, fieldType, fieldLayout and label appear. fieldType and fieldLayout
		// print their localized text.
		return new StringBuilder().append( getClass().getSimpleName()).append( " [").append( "FieldComponent [") //$NON-NLS-1$
					.append( "htmlId="      ).append( getHtmlId()           ).append(", ") //$NON-NLS-1$
					.append( "fieldId="     ).append( getFieldId()          ).append(", ") //$NON-NLS-1$
					.append( "fieldType="   ).append( getFieldType()        ).append(", ") //$NON-NLS-1$
					.append( "fieldLayout=" ).append( getFieldLayout()      ).append(", ") //$NON-NLS-1$
					.append( "label="       ).append( getLabel()            ).append( "]") //$NON-NLS-1$
					.toString();
	}


	// Getter / Setter

	/**
	 * Return the ID that can be used to map the component field to the field when getting the actual return data.
	 * @return The ID of the field.
	 */
	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public FieldType getFieldType() {
		return fieldType;
	}

	public void setFieldType( final FieldType fieldType) {
		this.fieldType = fieldType;
	}

	public FieldComponent fieldType( final FieldType fieldType) {
		setFieldType( fieldType);
		return this;
	}

	public FieldLayout getFieldLayout() {
		return fieldLayout;
	}

	public void setFieldLayout(FieldLayout fieldLayout) {
		this.fieldLayout = fieldLayout;
	}

	public FieldComponent fieldLayout( final FieldLayout fieldLayout) {
		setFieldLayout( fieldLayout);
		return this;
	}

	public String getAutocomplete() {
		return autocomplete;
	}

	public void setAutocomplete(String defaultAutocompletion) {
		this.autocomplete = defaultAutocompletion;
	}

	public FieldComponent autocomplete( final String autocomplete) {
		setAutocomplete( autocomplete);
		return this;
	}

	public LanguageString getLabel() {
		return label;
	}

	public void setLabel(LanguageString label) {
		this.label = label;
	}

	public FieldComponent label( final LanguageString label) {
		setLabel( label);
		return this;
	}

	public LanguageString getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(LanguageString placeholder) {
		this.placeholder = placeholder;
	}

	public FieldComponent placeholder( final LanguageString placeholder) {
		setPlaceholder( placeholder);
		return this;
	}

	public LanguageString getTooltip() {
		return tooltip;
	}

	public void setTooltip(LanguageString tooltip) {
		this.tooltip = tooltip;
	}

	public FieldComponent tooltip( final LanguageString tooltip) {
		setTooltip( tooltip);
		return this;
	}

	public LanguageString getFixedValues() {
		return fixedValues;
	}

	public void setFixedValues(LanguageString fixedValues) {
		this.fixedValues = fixedValues;
	}

	public FieldComponent fixedValues( final LanguageString fixedValues) {
		setFixedValues( fixedValues);
		return this;
	}

	public LanguageString getRequiredMessage() {
		return requiredMessage;
	}

	public void setRequiredMessage(LanguageString requiredMessage) {
		this.requiredMessage = requiredMessage;
	}

	public FieldComponent requiredMessage( final LanguageString requiredMessage) {
		setRequiredMessage( requiredMessage);
		return this;
	}

	public String getRequiredCondition() {
		return requiredCondition;
	}

	public void setRequiredCondition( final String requiredCondition ) {
		this.requiredCondition = requiredCondition;
	}

	public FieldComponent requiredCondition( final String requiredCondition) {
		setRequiredCondition( requiredCondition);
		return this;
	}

	public String getRequiredConditionDescription() {
		return requiredConditionDescription;
	}

	public void setRequiredConditionDescription( final String description ) {
		this.requiredConditionDescription = description;
	}

	public FieldComponent requiredConditionDescription( final String description) {
		setRequiredConditionDescription( description);
		return this;
	}


	public String getReadOnlyCondition() {
		return readOnlyCondition;
	}

	public void setReadOnlyCondition(String readOnlyCondition) {
		this.readOnlyCondition = readOnlyCondition;
	}

	public FieldComponent readOnlyCondition( final String readOnlyCondition) {
		setReadOnlyCondition( readOnlyCondition);
		return this;
	}

	public String getReadOnlyConditionDescription() {
		return readOnlyConditionDescription;
	}

	public void setReadOnlyConditionDescription( final String description ) {
		this.readOnlyConditionDescription = description;
	}

	public FieldComponent readOnlyConditionDescription( final String description) {
		setReadOnlyConditionDescription( description);
		return this;
	}

	/**
	 * Fluent API access method for the id.
	 * @param id The value to set.
	 * @return This instance to allow fluent API access.
	 */
	public FieldComponent id( final String id ) {
		setId( id);
		return this;
	}

	/**
	 * Fluent API access method for the HTML id.
	 * @param htmlId The value to set.
	 * @return This instance to allow fluent API access.
	 */
	public FieldComponent htmlId( final String htmlId) {
		setHtmlId( htmlId);
		return this;
	}

	/**
	 * Fluent API access method for the render definition.
	 * @param render The value to set.
	 * @return This instance to allow fluent API access.
	 */
	public FieldComponent render( final String render) {
		setRender( render);
		return this;
	}

	/**
	 * Fluent API access method for visible condition.
	 * @param condition The value to set.
	 * @return This instance to allow fluent API access.
	 */
	public FieldComponent visibleCondition( final String condition) {
		setVisibleCondition(condition);
		return this;
	}

	/**
	 * Fluent API access method for visible condition description.
	 * @param visibleConditionDescription The value to set.
	 * @return This instance to allow fluent API access.
	 */
	public FieldComponent visibleConditionDescription( final String visibleConditionDescription) {
		setVisibleConditionDescription( visibleConditionDescription);
		return this;
	}
}

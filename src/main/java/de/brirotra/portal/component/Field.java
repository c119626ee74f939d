package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Concrete field within a profile or registration component.
 * It contains all the definitions that can be passed to the client as well as the binding between the field and the
 * fieldId.
 *
 */
public class Field implements Serializable {

	private static final long serialVersionUID = 1L;


	// ========================================================================
	// Binding
	// ========================================================================

	/**
	 * The unique identifier for the field.
	 */
	private String fieldId;

	/**
	 * The original Java type of the field.
	 */
	private Class<?> type;

	/**
	 * The property path of the field. It is built from the properties of a chain of field metadata, joined by dots,
	 * e.g. emergencyContact.name.
	 */
	private String property;

	// ========================================================================
	// Field definition and capabilities
	// ========================================================================

	/**
	 * The field types indicate which kinds of field can be shown in the portal for this property.
	 */
	private List<FieldType> fieldTypes;

	/**
	 * HTML autocomplete value, e.g. {@code given-name} for the first name field.
	 */
	private String defaultAutocomplete;

	/**
	 * A label that can be used when the field shows up within a combo box.
	 */
	private I18NString comboLabel;

	/**
	 * The field label can be used for the label to be shown in text before the field on the page. The field label can
	 * be used for the heading on the column in the case of a table.
	 */
	private I18NString defaultLabel;

	/**
	 * The default description of the field.
	 */
	private I18NString defaultDescription;

	/**
	 * The labels of the fixed values that can be used for combo boxes or options in the UI.
	 */
	private List<I18NString> fixedValuesLabelList; // i18n

	/**
	 * The fixed values that can be used for combo boxes or options in the UI.
	 */
	private I18NString fixedValues; // i18n

	/**
	 * The minimum size of the value, e.g. the minimum length of a String.
	 */
	private Integer minSize;

	/**
	 * The maximum size of the value, e.g. the maximum length of a String.
	 */
	private Integer maxSize;

	/**
	 * The minimum value.
	 */
	private BigDecimal min;

	/**
	 * The maximum value.
	 */
	private BigDecimal max;

	/**
	 * Whether the min value is inclusive.
	 */
	private boolean minInclusive;

	/**
	 * Whether the max value is inclusive.
	 */
	private boolean maxInclusive;

	/**
	 * The integer digits can be used for determining the maximum number of possible integer digits, e.g. 4, used in building
	 * the pattern.
	 */
	private Integer integerDigits;

	/**
	 * The fractional digits can be used for determining the maximum number of possible fractional digits, e.g. 2, used in building
	 * the pattern.
	 */
	private Integer fractionDigits;

	// ========================================================================
	// Standard Java methods
	// ========================================================================


	public Field() {
	}

	/**
	 * Constructor to create a field based on a chain of field metadata.
	 *
	 * @param fieldMetadataArray
	 */
	public Field(FieldMetadata... fieldMetadataArray) {
		// The property path is built from every entry in the chain, but type, labels and limits
		// come only from the last entry. An empty array fails with ArrayIndexOutOfBoundsException
		// on the next line.
		property(fieldMetadataArray);

		// The last entry describes the leaf property. For the path emergencyContact.name it is the
		// metadata of name.
		final FieldMetadata lastFieldMetadata = fieldMetadataArray[(fieldMetadataArray.length - 1)];
		setType( lastFieldMetadata.getPropertyClass() );
		// Combo label and default label start out the same. Call comboLabel(...) or
		// defaultLabel(...) afterwards to let them differ.
		setComboLabel(lastFieldMetadata.getI18NLabel());
		setDefaultLabel(lastFieldMetadata.getI18NLabel());
		setDefaultDescription(lastFieldMetadata.getI18NDescription());

		// The size and value limits are copied unchanged from the metadata, including null values.
		setMinSize(lastFieldMetadata.getMinLength());
		setMaxSize(lastFieldMetadata.getMaxLength());
		setMin(lastFieldMetadata.getMin());
		setMax(lastFieldMetadata.getMax());
		setMinInclusive( lastFieldMetadata.isMinInclusive());
		setMaxInclusive( lastFieldMetadata.isMaxInclusive());

		setIntegerDigits( lastFieldMetadata.getIntegerDigits());
		setFractionDigits( lastFieldMetadata.getFractionDigits());
	}

	// ========================================================================
	// getter + setter
	// ========================================================================


	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId( final String fieldId ) {
		this.fieldId = fieldId;
	}

	public Field fieldId( final String fieldId) {
		setFieldId( fieldId);
		return this;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType( final Class<?> type ) {
		this.type = type;
	}

	public Field type( final Class<?> type) {
		setType( type);
		return this;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty( final String property ) {
		this.property = property;
	}

	public Field property( final String property) {
		setProperty( property);
		return this;
	}

	/**
	 * Joins getProperty() of each entry with dots, e.g. [emergencyContact, name] gives
	 * "emergencyContact.name". A dot is added only once the builder already holds text.
	 */
	private Field property( final FieldMetadata[] fieldMetadataArray) {
		// generate the property chain
		final StringBuilder property = new StringBuilder( 256);
		for ( FieldMetadata fieldMetadata : fieldMetadataArray) {
			if ( property.length() > 0) {
				property.append( ".");
			}
			property.append( fieldMetadata.getProperty());
		}

		// Goes through the public fluent setter, so any property set earlier is replaced.
		return property( property.toString());
	}

	public List<FieldType> getFieldTypes() {
		return fieldTypes;
	}

	public void setFieldTypes(List<FieldType> fieldTypes) {
		this.fieldTypes = fieldTypes;
	}

	public Field fieldTypes( final List<FieldType> fieldTypes) {
		setFieldTypes( fieldTypes);
		return this;
	}

	public Field fieldTypes( final FieldType... fieldTypes) {
		// The varargs form stores an unmodifiable list, so getFieldTypes() cannot be modified in
		// that case. A list passed to setFieldTypes(List) is stored as given.
		return fieldTypes( CollectionsHelper.createUnmodifiableList(fieldTypes));
	}

	public String getDefaultAutocomplete() {
		return defaultAutocomplete;
	}

	/**
	 * Sets the autocomplete value.
	 * @param defaultAutocomplete The value from the HTML autofill field definitions.
	 */
	public void setDefaultAutocomplete(String defaultAutocomplete) {
		this.defaultAutocomplete = defaultAutocomplete;
	}

	public Field defaultAutocomplete(String defaultAutocomplete) {
		this.setDefaultAutocomplete( defaultAutocomplete);
		return this;
	}

	public I18NString getComboLabel() {
		return comboLabel;
	}

	public void setComboLabel( final I18NString comboLabel ) {
		this.comboLabel = comboLabel;
	}

	public Field comboLabel( final I18NString comboLabel) {
		setComboLabel( comboLabel);
		return this;
	}

	public I18NString getDefaultLabel() {
		return defaultLabel;
	}

	public void setDefaultLabel( final I18NString defaultLabel ) {
		this.defaultLabel = defaultLabel;
	}

	public Field defaultLabel( final I18NString defaultLabel) {
		setDefaultLabel( defaultLabel);
		return this;
	}

	/**
	 * Sets the combo label and the default label to the same value.
	 */
	public Field labels( final I18NString defaultLabel) {
		setComboLabel( defaultLabel);
		setDefaultLabel( defaultLabel);
		return this;
	}

	public I18NString getDefaultDescription() {
		return defaultDescription;
	}

	public void setDefaultDescription( final I18NString defaultDescription ) {
		this.defaultDescription = defaultDescription;
	}

	public Field defaultDescription( final I18NString defaultDescription) {
		setDefaultDescription( defaultDescription);
		return this;
	}

	public List<I18NString> getFixedValuesLabelList() {
		return fixedValuesLabelList;
	}

	public void setFixedValuesLabelList(List<I18NString> fixedValuesLabelList) {
		this.fixedValuesLabelList = fixedValuesLabelList;
	}

	public Field fixedValuesLabelList(List<I18NString> fixedValuesLabelList) {
		this.setFixedValuesLabelList(fixedValuesLabelList);
		return this;
	}

	public I18NString getFixedValues() {
		return fixedValues;
	}

	public void setFixedValues(I18NString fixedValues) {
		this.fixedValues = fixedValues;
	}

	public Integer getMinSize() {
		return minSize;
	}

	public void setMinSize( final Integer minSize ) {
		this.minSize = minSize;
	}

	public Field minSize( final Integer minSize) {
		setMinSize( minSize);
		return this;
	}

	public Integer getMaxSize() {
		return maxSize;
	}

	public void setMaxSize( final Integer maxSize ) {
		this.maxSize = maxSize;
	}

	public Field maxSize( final Integer maxSize) {
		setMaxSize( maxSize);
		return this;
	}


	public BigDecimal getMin() {
		return min;
	}

	public void setMin(BigDecimal min) {
		this.min = min;
	}

	public Field min(BigDecimal min) {
		this.setMin( min);
		return this;
	}

	public BigDecimal getMax() {
		return max;
	}

	public void setMax(BigDecimal max) {
		this.max = max;
	}

	public Field max(BigDecimal max) {
		this.setMax(max);
		return this;
	}

	public boolean isMinInclusive() {
		return minInclusive;
	}

	public void setMinInclusive( final boolean minInclusive ) {
		this.minInclusive = minInclusive;
	}

	public Field minInclusive( final boolean minInclusive) {
		setMinInclusive( minInclusive );
		return this;
	}

	public boolean isMaxInclusive() {
		return maxInclusive;
	}

	public void setMaxInclusive( final boolean maxInclusive ) {
		this.maxInclusive = maxInclusive;
	}

	public Field maxInclusive( final boolean maxInclusive) {
		setMaxInclusive( maxInclusive );
		return this;
	}


	public Integer getIntegerDigits() {
		return integerDigits;
	}

	public void setIntegerDigits(Integer integerDigits) {
		this.integerDigits = integerDigits;
	}

	public Field integerDigits(Integer integerDigits) {
		this.setIntegerDigits(integerDigits);
		return this;
	}

	public Integer getFractionDigits() {
		return fractionDigits;
	}

	public void setFractionDigits(Integer fractionDigits) {
		this.fractionDigits = fractionDigits;
	}

	public Field fractionDigits(Integer fractionDigits) {
		this.setFractionDigits(fractionDigits);
		return this;
	}

	// ========================================================================
	// Derived methods
	// ========================================================================

	@Override
	public int hashCode() {
		// Hash and equality depend only on fieldId. Two fields with the same id but different
		// property, type or limits are equal, and two null ids are equal. Changing fieldId while
		// the field is in a hash-based set or map makes it unreachable there.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fieldId == null) ? 0 : fieldId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if ( this == obj ) return true;
		if ( obj == null ) return false;
		// Compares exact classes, so an instance of a subclass is never equal to a plain Field,
		// even with the same fieldId.
		if ( getClass() != obj.getClass() ) return false;
		Field other = (Field) obj;
		if ( fieldId == null ) {
			if ( other.fieldId != null ) return false;
		}
		else if ( !fieldId.equals(other.fieldId) ) return false;
		return true;
	}


}

/*
 * Configures a CO2 compensation element bound to XML through JAXB. It holds a single programme
 * point id, a price per CO2 ton and a localized label for the calculate button. build(languages)
 * assigns a random id and fills that label from its field default. validate() runs Bean
 * Validation, and clone() gives the copy its own label object.
 */
package de.brirotra.portal.component.co2emission;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class MyClimateComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() resolves to MyClimateComponent, so the FieldMetadata below is tied to this
	 * class and not to Component.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata PROGRAMME_POINT_ID = new FieldMetadata(CLASS, "programmePointId");
	public static final FieldMetadata PRICE_PER_CO2T = new FieldMetadata(CLASS, "pricePerCO2T");
	public static final FieldMetadata CALCULATE_BUTTON_LABEL = new FieldMetadata(CLASS, "calculateButtonLabel");


	/**
	 * Unlike KlimApiComponent's id list, this refers to exactly one programme point, and it may be
	 * null.
	 */
	@XmlElement
	protected Long programmePointId;
	
	
	@XmlElement
	protected BigDecimal pricePerCO2T;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString calculateButtonLabel;


	/**
	 * The id is a random UUID, and only calculateButtonLabel gets a default, so programmePointId
	 * and pricePerCO2T start as null.
	 */
	public static MyClimateComponent build(Collection<String> languages) {
		MyClimateComponent component = new MyClimateComponent();
		component.id = UUID.randomUUID().toString();
		component.setDefaultValues(languages);
		return component;
	}


	private void setDefaultValues(Collection<String> languages) {
		// The label text is the default that CALCULATE_BUTTON_LABEL supplies, passed with the
		// languages and "en" to the LanguageString constructor.
		calculateButtonLabel = new LanguageString(CALCULATE_BUTTON_LABEL.getDefault(), languages, "en");
	}


	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);
		displayLabel.append( PortalI18N.MyClimateComponent.getString() );
		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Bean Validation
		ValidationHelper.validate(this);
	}


	@Override
	public Component clone() {
		// programmePointId and pricePerCO2T are not reassigned, so the clone keeps the values
		// super.clone() gave it, and only the label is replaced.
		MyClimateComponent clone = (MyClimateComponent) super.clone();

		clone.calculateButtonLabel = LanguageString.cloneIfNotNull(calculateButtonLabel);

		return clone;
	}


	@Override
	public String toString() {
		return this.getClass().getSimpleName() +
			" [" +
				"htmlId=" + getHtmlId() +
			"]";
	}

	// getter / setter ////////////////////

	public Long getProgrammePointId() {
		return programmePointId;
	}


	public void setProgrammePointId(Long programmePointId) {
		this.programmePointId = programmePointId;
	}

	
	public BigDecimal getPricePerCO2T() {
		return pricePerCO2T;
	}


	public void setPricePerCO2T(BigDecimal pricePerCO2T) {
		this.pricePerCO2T = pricePerCO2T;
	}


	public LanguageString getCalculateButtonLabel() {
		return calculateButtonLabel;
	}


	public void setCalculateButtonLabel(LanguageString calculateButtonLabel) {
		this.calculateButtonLabel = calculateButtonLabel;
	}

}

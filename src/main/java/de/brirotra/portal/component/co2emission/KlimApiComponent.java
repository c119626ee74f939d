/*
 * Configures a CO2-emission calculation element that is bound to XML through JAXB. It holds a list
 * of programme point ids, exposed through ProgrammePointIdListProvider, three average emission
 * values and a localized label for the calculate button. build(languages) assigns a random id and
 * fills that label from its field default. validate() hands the instance to Bean Validation, and
 * clone() gives the copy its own label object.
 */
package de.brirotra.portal.component.co2emission;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.ProgrammePointIdListProvider;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class KlimApiComponent extends Component implements ProgrammePointIdListProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields KlimApiComponent, so each FieldMetadata below is keyed to this class
	 * and to a field name declared here.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata AVERAGE_CO2_EMISSIONS_FOR_ACCOMMODATION = new FieldMetadata(CLASS, "averageCO2EmissionsForAccommodation");
	public static final FieldMetadata AVERAGE_CO2_EMISSIONS_FOR_LOCAL_TRANSPORTATION = new FieldMetadata(CLASS, "averageCO2EmissionsForLocalTransportation");
	public static final FieldMetadata AVERAGE_CO2_EMISSIONS_FOR_VENUE = new FieldMetadata(CLASS, "averageCO2EmissionsForVenue");
	public static final FieldMetadata CALCULATE_BUTTON_LABEL = new FieldMetadata(CLASS, "calculateButtonLabel");


	/**
	 * Ids are written as <programmePointList><id>…</id>…</programmePointList>. The list is handed
	 * out and taken in by reference through the provider getter and setter.
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "programmePointList")
	protected List<Long> programmePointIdList;

	
	/**
	 * The three averages have no constraint annotations and no defaults, so they stay null until
	 * they are set, and validate() accepts them as null.
	 */
	@XmlElement
	protected BigDecimal averageCO2EmissionsForAccommodation;
	
	@XmlElement
	protected BigDecimal averageCO2EmissionsForLocalTransportation;

	@XmlElement
	protected BigDecimal averageCO2EmissionsForVenue;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString calculateButtonLabel;


	/**
	 * Only the calculate button label gets a default, and the languages collection is used just
	 * for building it.
	 */
	public static KlimApiComponent build(Collection<String> languages) {
		KlimApiComponent component = new KlimApiComponent();
		component.id = UUID.randomUUID().toString();
		component.setDefaultValues(languages);
		return component;
	}


	private void setDefaultValues(Collection<String> languages) {
		// The text comes from the default that CALCULATE_BUTTON_LABEL supplies. The languages and
		// "en" are passed to the LanguageString constructor along with it.
		calculateButtonLabel = new LanguageString(CALCULATE_BUTTON_LABEL.getDefault(), languages, "en");
	}


	@Override
	public String getDisplayLabel() {
		// The caption is always the PortalI18N.KlimApiComponent text alone, whatever the
		// configured values are.
		StringBuilder displayLabel = new StringBuilder(128);
		displayLabel.append( PortalI18N.KlimApiComponent.getString() );
		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Bean Validation
		ValidationHelper.validate(this);
	}


	@Override
	public Component clone() {
		// The cast holds only if super.clone() returns an instance of this runtime class. The id
		// list and the BigDecimal values are not reassigned here.
		KlimApiComponent clone = (KlimApiComponent) super.clone();

		clone.calculateButtonLabel = LanguageString.cloneIfNotNull(calculateButtonLabel);

		return clone;
	}


	@Override
	public String toString() {
		// Only the HTML id is printed, so two components that differ just in their emission values
		// print the same.
		return this.getClass().getSimpleName() +
			" [" +
				"htmlId=" + getHtmlId() +
			"]";
	}

	// getter / setter ////////////////////

	@Override
	public List<Long> getProgrammePointIdList() {
		return programmePointIdList;
	}

	@Override
	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		this.programmePointIdList = programmePointIdList;
	}

	
	public BigDecimal getAverageCO2EmissionsForAccommodation() {
		return averageCO2EmissionsForAccommodation;
	}


	public void setAverageCO2EmissionsForAccommodation(BigDecimal averageCO2EmissionsForAccommodation) {
		this.averageCO2EmissionsForAccommodation = averageCO2EmissionsForAccommodation;
	}


	public BigDecimal getAverageCO2EmissionsForLocalTransportation() {
		return averageCO2EmissionsForLocalTransportation;
	}


	public void setAverageCO2EmissionsForLocalTransportation(BigDecimal averageCO2EmissionsForLocalTransportation) {
		this.averageCO2EmissionsForLocalTransportation = averageCO2EmissionsForLocalTransportation;
	}


	public BigDecimal getAverageCO2EmissionsForVenue() {
		return averageCO2EmissionsForVenue;
	}


	public void setAverageCO2EmissionsForVenue(BigDecimal averageCO2EmissionsForVenue) {
		this.averageCO2EmissionsForVenue = averageCO2EmissionsForVenue;
	}


	public LanguageString getCalculateButtonLabel() {
		return calculateButtonLabel;
	}


	public void setCalculateButtonLabel(LanguageString calculateButtonLabel) {
		this.calculateButtonLabel = calculateButtonLabel;
	}

}

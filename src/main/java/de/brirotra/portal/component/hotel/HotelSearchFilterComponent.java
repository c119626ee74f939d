package de.brirotra.portal.component.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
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
import java.util.Collection;
import java.util.UUID;

/**
 * Filters the result of a hotel search.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelSearchFilterComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata HEADER_LABEL = new FieldMetadata(CLASS, "headerLabel");
	public static final FieldMetadata PRICE_LABEL = new FieldMetadata(CLASS, "priceLabel");
	public static final FieldMetadata DISTANCE_LABEL = new FieldMetadata(CLASS, "distanceLabel");
	public static final FieldMetadata RESET_BUTTON_LABEL = new FieldMetadata(CLASS, "resetButtonLabel");


	// ---------- Instance Fields ----------

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString headerLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString priceLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString distanceLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString resetButtonLabel;


	private HotelSearchFilterComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static HotelSearchFilterComponent build(Collection<String> languages) {
		HotelSearchFilterComponent component = new HotelSearchFilterComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.headerLabel = builder.build(HEADER_LABEL.getDefault());
		component.priceLabel = builder.build(PRICE_LABEL.getDefault());
		component.distanceLabel = builder.build(DISTANCE_LABEL.getDefault());
		component.resetButtonLabel = builder.build(RESET_BUTTON_LABEL.getDefault());
		return component;
	}


	public static HotelSearchFilterComponent build(Collection<String> languages, String htmlId) {
		HotelSearchFilterComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.HotelSearchFilterComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public HotelSearchFilterComponent clone() {
		HotelSearchFilterComponent clone = (HotelSearchFilterComponent) super.clone();
		clone.headerLabel = LanguageString.cloneIfNotNull(this.headerLabel);
		clone.priceLabel = LanguageString.cloneIfNotNull(this.priceLabel);
		clone.distanceLabel = LanguageString.cloneIfNotNull(this.distanceLabel);
		clone.resetButtonLabel = LanguageString.cloneIfNotNull(this.resetButtonLabel);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getHeaderLabel() {
		return headerLabel;
	}


	public void setHeaderLabel(LanguageString headerLabel) {
		this.headerLabel = headerLabel;
	}


	public LanguageString getPriceLabel() {
		return priceLabel;
	}


	public void setPriceLabel(LanguageString priceLabel) {
		this.priceLabel = priceLabel;
	}


	public LanguageString getDistanceLabel() {
		return distanceLabel;
	}


	public void setDistanceLabel(LanguageString distanceLabel) {
		this.distanceLabel = distanceLabel;
	}


	public LanguageString getResetButtonLabel() {
		return resetButtonLabel;
	}


	public void setResetButtonLabel(LanguageString resetButtonLabel) {
		this.resetButtonLabel = resetButtonLabel;
	}

}

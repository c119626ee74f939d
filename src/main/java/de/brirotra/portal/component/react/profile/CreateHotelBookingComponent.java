package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

/**
 * Leads the user of the profile portal to the booking of a hotel room.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class CreateHotelBookingComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");
	public static final FieldMetadata HOTEL_PORTAL_URL = new FieldMetadata(CLASS, "hotelPortalUrl");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabel;

	@XmlElement
	protected String hotelPortalUrl;


	private CreateHotelBookingComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static CreateHotelBookingComponent build(Collection<String> languages) {
		CreateHotelBookingComponent component = new CreateHotelBookingComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.buttonLabel = builder.build(BUTTON_LABEL.getDefault());
		return component;
	}


	public static CreateHotelBookingComponent build(Collection<String> languages, String htmlId) {
		CreateHotelBookingComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.CreateHotelBookingComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public CreateHotelBookingComponent clone() {
		CreateHotelBookingComponent clone = (CreateHotelBookingComponent) super.clone();
		clone.buttonLabel = LanguageString.cloneIfNotNull(this.buttonLabel);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getButtonLabel() {
		return buttonLabel;
	}


	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}


	public String getHotelPortalUrl() {
		return hotelPortalUrl;
	}


	public void setHotelPortalUrl(String hotelPortalUrl) {
		this.hotelPortalUrl = hotelPortalUrl;
	}

}

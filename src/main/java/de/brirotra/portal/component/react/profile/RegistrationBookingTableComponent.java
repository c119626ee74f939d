package de.brirotra.portal.component.react.profile;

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
 * Table of the bookings of the registration.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class RegistrationBookingTableComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata BOOKING_COLUMN_LABEL = new FieldMetadata(CLASS, "bookingColumnLabel");
	public static final FieldMetadata AMOUNT_COLUMN_LABEL = new FieldMetadata(CLASS, "amountColumnLabel");
	public static final FieldMetadata NO_BOOKINGS_MESSAGE = new FieldMetadata(CLASS, "noBookingsMessage");


	// ---------- Instance Fields ----------

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString bookingColumnLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString amountColumnLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString noBookingsMessage;


	private RegistrationBookingTableComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static RegistrationBookingTableComponent build(Collection<String> languages) {
		RegistrationBookingTableComponent component = new RegistrationBookingTableComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.bookingColumnLabel = builder.build(BOOKING_COLUMN_LABEL.getDefault());
		component.amountColumnLabel = builder.build(AMOUNT_COLUMN_LABEL.getDefault());
		component.noBookingsMessage = builder.build(NO_BOOKINGS_MESSAGE.getDefault());
		return component;
	}


	public static RegistrationBookingTableComponent build(Collection<String> languages, String htmlId) {
		RegistrationBookingTableComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.RegistrationBookingTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public RegistrationBookingTableComponent clone() {
		RegistrationBookingTableComponent clone = (RegistrationBookingTableComponent) super.clone();
		clone.bookingColumnLabel = LanguageString.cloneIfNotNull(this.bookingColumnLabel);
		clone.amountColumnLabel = LanguageString.cloneIfNotNull(this.amountColumnLabel);
		clone.noBookingsMessage = LanguageString.cloneIfNotNull(this.noBookingsMessage);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getBookingColumnLabel() {
		return bookingColumnLabel;
	}


	public void setBookingColumnLabel(LanguageString bookingColumnLabel) {
		this.bookingColumnLabel = bookingColumnLabel;
	}


	public LanguageString getAmountColumnLabel() {
		return amountColumnLabel;
	}


	public void setAmountColumnLabel(LanguageString amountColumnLabel) {
		this.amountColumnLabel = amountColumnLabel;
	}


	public LanguageString getNoBookingsMessage() {
		return noBookingsMessage;
	}


	public void setNoBookingsMessage(LanguageString noBookingsMessage) {
		this.noBookingsMessage = noBookingsMessage;
	}

}

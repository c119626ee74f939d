/*
 * Holds the three localized texts of an arrival and departure form element. The static build
 * methods are the only creation path. They give each instance a random UUID id and fill every text
 * from its FieldMetadata default through one LanguageStringBuilder. JAXB stores the annotated
 * texts, validate checks the object, and clone gives the copy its own text objects.
 */
package de.brirotra.portal.component.hotelspeaker;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SpeakerArrivalDepartureComponent extends Component {

	private static final long serialVersionUID = 1L;


	/**
	 * lookupClass() on the current lookup returns this class, so the FieldMetadata constants name
	 * their owner without a class literal.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each metadata string equals the name of a field declared below, and build reads its default
	 * text, so renaming a field means changing its string too.
	 */
	public final static FieldMetadata ARRIVAL_LABEL = new FieldMetadata(CLASS, "arrivalLabel"); //$NON-NLS-1$

	public final static FieldMetadata DEPARTURE_LABEL = new FieldMetadata(CLASS, "departureLabel"); //$NON-NLS-1$

	public final static FieldMetadata INVALID_MESSAGE = new FieldMetadata(CLASS, "invalidMessage"); //$NON-NLS-1$


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	@NotNull
	protected LanguageString arrivalLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	@NotNull
	protected LanguageString departureLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	@NotNull
	protected LanguageString invalidMessage;


	/**
	 * Constructor without parameters only for JAXB, otherwise use static build()
	 */
	private SpeakerArrivalDepartureComponent() {
	}


	/**
	 * All three texts come from one builder made with "en" and the given languages, so they share
	 * the same language setup; the id is a new random UUID on each call.
	 */
	public static SpeakerArrivalDepartureComponent build(Collection<String> languages) {
		SpeakerArrivalDepartureComponent component = new SpeakerArrivalDepartureComponent();
		component.id = UUID.randomUUID().toString();
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages); //$NON-NLS-1$

		component.setArrivalLabel(builder.build(ARRIVAL_LABEL.getDefault()));
		component.setDepartureLabel(builder.build(DEPARTURE_LABEL.getDefault()));
		component.setInvalidMessage(builder.build(INVALID_MESSAGE.getDefault()));

		return component;
	}

	/**
	 * Runs build(languages) first and sets htmlId afterwards, so the given htmlId is the one the
	 * returned component keeps.
	 */
	public static SpeakerArrivalDepartureComponent build(Collection<String> languages, String htmlId) {
		SpeakerArrivalDepartureComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.SpeakerArrivalDepartureComponent.getString();
	}

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	/**
	 * super.clone copies the shared component state, then each text is replaced by
	 * LanguageString.cloneIfNotNull, so editing a text on the copy does not change the original.
	 */
	@Override
	public SpeakerArrivalDepartureComponent clone() {
		SpeakerArrivalDepartureComponent clone = (SpeakerArrivalDepartureComponent)super.clone();
		clone.arrivalLabel = LanguageString.cloneIfNotNull(arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(departureLabel);
		clone.invalidMessage = LanguageString.cloneIfNotNull(invalidMessage);
		return clone;
	}


	/**
	 * Shows only the class name and htmlId, for example SpeakerArrivalDepartureComponent
	 * [htmlId=stay]; a null htmlId prints as null.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append(this.getClass().getSimpleName())
			.append(" [") //$NON-NLS-1$
			.append("htmlId=").append(getHtmlId()) //$NON-NLS-1$
			.append("]") //$NON-NLS-1$
			.toString();
	}


	public LanguageString getArrivalLabel() {
		return arrivalLabel;
	}

	public void setArrivalLabel(LanguageString arrivalLabel) {
		this.arrivalLabel = arrivalLabel;
	}

	public LanguageString getDepartureLabel() {
		return departureLabel;
	}

	public void setDepartureLabel(LanguageString departureLabel) {
		this.departureLabel = departureLabel;
	}

	public LanguageString getInvalidMessage() {
		return invalidMessage;
	}

	public void setInvalidMessage(LanguageString invalidMessage) {
		this.invalidMessage = invalidMessage;
	}
}

/*
 * Holds the single localized room type label of a form element. build assigns a random UUID id and
 * fills the label from its FieldMetadata default through a LanguageStringBuilder made with "en"
 * and the given languages. An optional second build argument sets htmlId afterwards. JAXB stores
 * the label, validate hands the object to ValidationHelper, and clone copies the label.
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
public class SpeakerRoomTypeComponent extends Component {

	private static final long serialVersionUID = 1L;


	/**
	 * lookupClass() yields this class, so ROOM_TYPE_LABEL points at this class's field named by
	 * the string.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public final static FieldMetadata ROOM_TYPE_LABEL = new FieldMetadata(CLASS, "roomTypeLabel"); //$NON-NLS-1$

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	@NotNull
	protected LanguageString roomTypeLabel;


	/**
	 * Constructor without parameters only for JAXB, otherwise use static build()
	 */
	private SpeakerRoomTypeComponent() {
	}


	/**
	 * Each call makes a new random UUID id; the label's languages come from the collection passed
	 * here.
	 */
	public static SpeakerRoomTypeComponent build(Collection<String> languages) {
		SpeakerRoomTypeComponent component = new SpeakerRoomTypeComponent();
		component.id = UUID.randomUUID().toString();
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages); //$NON-NLS-1$

		component.setRoomTypeLabel(builder.build(ROOM_TYPE_LABEL.getDefault()));

		return component;
	}

	/**
	 * htmlId is set after the base build, so it is the value the caller gets back.
	 */
	public static SpeakerRoomTypeComponent build(Collection<String> languages, String htmlId) {
		SpeakerRoomTypeComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.SpeakerRoomTypeComponent.getString();
	}

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	/**
	 * The label is swapped for a LanguageString.cloneIfNotNull copy, so the clone does not keep
	 * the label object taken over by super.clone.
	 */
	@Override
	public SpeakerRoomTypeComponent clone() {
		SpeakerRoomTypeComponent clone = (SpeakerRoomTypeComponent)super.clone();
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(roomTypeLabel);
		return clone;
	}


	/**
	 * Only class name and htmlId appear, for example SpeakerRoomTypeComponent [htmlId=room].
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


	public LanguageString getRoomTypeLabel() {
		return roomTypeLabel;
	}

	public void setRoomTypeLabel(LanguageString roomTypeLabel) {
		this.roomTypeLabel = roomTypeLabel;
	}
}

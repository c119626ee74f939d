/*
 * Field component for a participant's value. build() sets a random UUID id, and the three-argument
 * build adds the HTML id, field id and field type; validation and cloning come from
 * FieldComponent.
 */
package de.brirotra.portal.component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * Input field of a value of the participant, e.g. a standard field or a custom field.
 * Only instances from build() carry an id.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ParticipantFieldComponent extends FieldComponent {

	private static final long serialVersionUID = 1L;

	protected ParticipantFieldComponent() {
		// use factory method instead
	}

	public static ParticipantFieldComponent build() {
		ParticipantFieldComponent component = new ParticipantFieldComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}

	public static ParticipantFieldComponent build(String htmlId, String fieldId, FieldType fieldType) {
		// Delegates to build() for the id, then stores the three values as given.
		ParticipantFieldComponent component = build();
		component.htmlId = htmlId;
		component.fieldId = fieldId;
		component.fieldType = fieldType;
		return component;
	}

}

/*
 * Field component bound to the logged-in user's profile. build() gives it a random UUID id, and
 * the three-argument build also sets the HTML id, field id and field type inherited from
 * FieldComponent.
 */
package de.brirotra.portal.component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * Input field of a value of the profile of the logged in user.
 * Only instances from build() carry an id.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ProfileFieldComponent extends FieldComponent {

	private static final long serialVersionUID = 1L;

	protected ProfileFieldComponent() {
		// use factory method instead
	}

	public static ProfileFieldComponent build() {
		ProfileFieldComponent component = new ProfileFieldComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}

	public static ProfileFieldComponent build(String htmlId, String fieldId, FieldType fieldType) {
		// Runs build() first so the id is set; none of the three values is checked for null.
		ProfileFieldComponent component = build();
		component.htmlId = htmlId;
		component.fieldId = fieldId;
		component.fieldType = fieldType;
		return component;
	}

}

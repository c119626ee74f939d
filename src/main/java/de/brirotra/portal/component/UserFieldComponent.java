/*
 * Provides the factories for a field component tied to a user field. build() assigns a random UUID
 * as id, and the three-argument overload also sets the HTML id, the field id and the field type
 * inherited from FieldComponent.
 */
package de.brirotra.portal.component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class UserFieldComponent extends FieldComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor is protected rather than private, so subclasses can still be created, while
	 * callers outside the hierarchy are pointed to build().
	 */
	protected UserFieldComponent() {
		// use factory method instead
	}

	public static UserFieldComponent build() {
		UserFieldComponent component = new UserFieldComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}

	public static UserFieldComponent build(String htmlId, String fieldId, FieldType fieldType) {
		UserFieldComponent component = build();
		component.htmlId = htmlId;
		component.fieldId = fieldId;
		component.fieldType = fieldType;
		return component;
	}

}

/*
 * Defines a component type that adds no state to Component. build() gives a new instance a random
 * UUID string as id, and build(htmlId) additionally assigns the HTML id. getDisplayLabel uses this
 * type's PortalI18N constant. validate delegates to ValidationHelper, and toString prints only
 * class name and HTML id.
 */
package de.brirotra.portal.component.react.profile;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * Text telling the user whether he is registered.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class RegistrationStatusTextComponent extends Component {

	/**
	 * Fixed serialization version; previously serialized instances stay readable only while it is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;


	private RegistrationStatusTextComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static RegistrationStatusTextComponent build() {
		RegistrationStatusTextComponent component = new RegistrationStatusTextComponent();
		// A random 36-character UUID string, so separately built instances practically never share
		// an id.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static RegistrationStatusTextComponent build(String htmlId) {
		// Delegates to build() so the id is set before the HTML id is assigned.
		RegistrationStatusTextComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label is looked up through this type's PortalI18N constant.
		return PortalI18N.RegistrationStatusTextComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// All checking is done by ValidationHelper, and InvalidValuesException propagates
		// unchanged.
		ValidationHelper.validate(this);
	}


	@Override
	public RegistrationStatusTextComponent clone() {
		// The covariant return type saves callers a cast.
		return (RegistrationStatusTextComponent) super.clone();
	}


	@Override
	public String toString() {
		// Prints no id. With build("st") the result is "RegistrationStatusTextComponent
		// [htmlId=st]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

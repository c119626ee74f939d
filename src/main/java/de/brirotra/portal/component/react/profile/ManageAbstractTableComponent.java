/*
 * Defines a component type with no own fields. build() assigns a random UUID string as id, and
 * build(htmlId) adds the HTML id. getDisplayLabel uses this type's PortalI18N constant. validate
 * hands the object to ValidationHelper, and toString reports class name and HTML id only.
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
 * Table of the abstracts the user submitted in the abstract management system.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ManageAbstractTableComponent extends Component {

	/**
	 * Fixed serialization version; previously serialized instances stay readable only while it is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;


	private ManageAbstractTableComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static ManageAbstractTableComponent build() {
		ManageAbstractTableComponent component = new ManageAbstractTableComponent();
		// A random 36-character UUID string; built instances practically never share an id.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static ManageAbstractTableComponent build(String htmlId) {
		// Calls build() first so the id is already set when htmlId is assigned.
		ManageAbstractTableComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label is read through this type's PortalI18N constant.
		return PortalI18N.ManageAbstractTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// ValidationHelper does the checking, and its InvalidValuesException propagates to the
		// caller.
		ValidationHelper.validate(this);
	}


	@Override
	public ManageAbstractTableComponent clone() {
		// The covariant return type spares a cast.
		return (ManageAbstractTableComponent) super.clone();
	}


	@Override
	public String toString() {
		// Leaves out the id. For example, build("tbl") gives "ManageAbstractTableComponent
		// [htmlId=tbl]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

/*
 * Defines a component type that holds nothing beyond Component. build() sets a random UUID string
 * as id, and build(htmlId) layers the HTML id on top. getDisplayLabel uses this type's PortalI18N
 * constant. validate hands the object to ValidationHelper, and toString prints class name and HTML
 * id only.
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
 * Table of the abstracts the user submitted in the Documedias abstract system.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DocumediasAbstractTableComponent extends Component {

	/**
	 * Pinned serialization version, so previously serialized instances remain readable while it
	 * stays the same.
	 */
	private static final long serialVersionUID = 1L;


	private DocumediasAbstractTableComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static DocumediasAbstractTableComponent build() {
		DocumediasAbstractTableComponent component = new DocumediasAbstractTableComponent();
		// A random 36-character UUID string; separately built instances practically never receive
		// the same id.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static DocumediasAbstractTableComponent build(String htmlId) {
		// Goes through build() so the id is already set when the HTML id is assigned.
		DocumediasAbstractTableComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label is taken from this type's PortalI18N constant.
		return PortalI18N.DocumediasAbstractTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// ValidationHelper does all checking, and its InvalidValuesException is passed on to the
		// caller.
		ValidationHelper.validate(this);
	}


	@Override
	public DocumediasAbstractTableComponent clone() {
		// The covariant return type avoids casts at call sites.
		return (DocumediasAbstractTableComponent) super.clone();
	}


	@Override
	public String toString() {
		// Leaves out the id. For example, build("tbl") prints "DocumediasAbstractTableComponent
		// [htmlId=tbl]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

/*
 * Defines a component type with no fields of its own. build() assigns a random UUID string as id,
 * and build(htmlId) additionally sets the HTML id. getDisplayLabel reads this type's PortalI18N
 * constant. validate delegates to ValidationHelper, and toString reports only the class name and
 * HTML id.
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
 * Text shown on the abstract pages of the Documedias abstract system.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DocumediasAbstractTextComponent extends Component {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;


	private DocumediasAbstractTextComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static DocumediasAbstractTextComponent build() {
		DocumediasAbstractTextComponent component = new DocumediasAbstractTextComponent();
		// UUID.randomUUID gives a random 36-character string, so built instances practically never
		// share an id.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static DocumediasAbstractTextComponent build(String htmlId) {
		// Delegates to build() so the random id is in place before htmlId is set.
		DocumediasAbstractTextComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Only the PortalI18N constant distinguishes this label.
		return PortalI18N.DocumediasAbstractTextComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Delegates validation to ValidationHelper; InvalidValuesException reaches the caller
		// unchanged.
		ValidationHelper.validate(this);
	}


	@Override
	public DocumediasAbstractTextComponent clone() {
		// Returns the inherited copy typed as this class.
		return (DocumediasAbstractTextComponent) super.clone();
	}


	@Override
	public String toString() {
		// Prints no id. With build("txt") the result is "DocumediasAbstractTextComponent
		// [htmlId=txt]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

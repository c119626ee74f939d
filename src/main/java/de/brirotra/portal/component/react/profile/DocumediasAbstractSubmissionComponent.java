/*
 * Defines a component type with no state beyond Component. build() gives each instance a random
 * UUID string as id, and build(htmlId) then sets the HTML id too. getDisplayLabel draws on this
 * type's PortalI18N constant. validate passes the object to ValidationHelper, and toString shows
 * only class name and HTML id.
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
 * Leads the user to the submission of abstracts in the Documedias abstract system.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DocumediasAbstractSubmissionComponent extends Component {

	/**
	 * Fixed serialization version; keeping it unchanged keeps previously serialized instances
	 * readable.
	 */
	private static final long serialVersionUID = 1L;


	private DocumediasAbstractSubmissionComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static DocumediasAbstractSubmissionComponent build() {
		DocumediasAbstractSubmissionComponent component = new DocumediasAbstractSubmissionComponent();
		// UUID.randomUUID yields a random 36-character string, so ids of separately built
		// instances practically never clash.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static DocumediasAbstractSubmissionComponent build(String htmlId) {
		// build() runs first, so the random id exists before htmlId is assigned.
		DocumediasAbstractSubmissionComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Only this PortalI18N constant sets the label apart from the other profile components.
		return PortalI18N.DocumediasAbstractSubmissionComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Validation is fully delegated; InvalidValuesException from ValidationHelper propagates
		// unchanged.
		ValidationHelper.validate(this);
	}


	@Override
	public DocumediasAbstractSubmissionComponent clone() {
		// Narrows the inherited copy to this class.
		return (DocumediasAbstractSubmissionComponent) super.clone();
	}


	@Override
	public String toString() {
		// The id is not printed. For example, build("sub") gives
		// "DocumediasAbstractSubmissionComponent [htmlId=sub]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

/*
 * Page component showing a summary of values entered on earlier pages. It adds nothing to
 * Component, and build() or build(htmlId) create it with a random UUID id.
 */
package de.brirotra.portal.component;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * Summary of the values entered on the previous pages.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SummaryComponent extends Component {

	private static final long serialVersionUID = 1L;


	private SummaryComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static SummaryComponent build() {
		SummaryComponent component = new SummaryComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static SummaryComponent build(String htmlId) {
		SummaryComponent component = build();
		// The id comes from build() first, then the HTML id is stored as given.
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.SummaryComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Checks are whatever ValidationHelper applies to this object; it may throw
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}


	@Override
	public SummaryComponent clone() {
		// The copy by Component.clone suffices, as this class has no fields.
		return (SummaryComponent) super.clone();
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

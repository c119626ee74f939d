/*
 * Page component offering a file download, with no state beyond the inherited id and HTML id.
 * Instances come from the static build methods, which give each one a fresh random UUID as id.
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
 * Link to download a file of the page.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class FileComponent extends Component {

	private static final long serialVersionUID = 1L;


	private FileComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static FileComponent build() {
		FileComponent component = new FileComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static FileComponent build(String htmlId) {
		// Reuses build(), so a component built with an HTML id still gets a random id first.
		FileComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Looks up the localized label from the PortalI18N entry named after this class.
		return PortalI18N.FileComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public FileComponent clone() {
		return (FileComponent) super.clone();
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

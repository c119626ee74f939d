/*
 * Page component showing programme-point streams, with one setting, titleContent, that decides
 * what each stream's title shows. build() assigns a random UUID id and leaves titleContent at
 * NAME. Instances that JAXB reads keep NAME too when the XML has no titleContent element, since
 * the field initializer runs in the constructor. TITLE_CONTENT names that field by string for
 * metadata use.
 */
package de.brirotra.portal.component;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

/**
 * Shows the streams of programme points.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class StreamComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to StreamComponent.class, so TITLE_CONTENT refers to this class; the string
	 * titleContent must keep matching the field name.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata TITLE_CONTENT = new FieldMetadata(CLASS, "titleContent");


	// ---------- Instance Fields ----------

	/**
	 * What the title of each stream shows.
	 */
	@NotNull
	@XmlElement
	protected StreamComponentTitleContent titleContent = StreamComponentTitleContent.NAME;


	private StreamComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static StreamComponent build() {
		StreamComponent component = new StreamComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static StreamComponent build(String htmlId) {
		StreamComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.StreamComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public StreamComponent clone() {
		// titleContent is an enum constant, so the shallow copy of super.clone() is enough.
		return (StreamComponent) super.clone();
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public StreamComponentTitleContent getTitleContent() {
		// Returns NAME unless a setter call or the XML gave another value.
		return titleContent;
	}


	public void setTitleContent(StreamComponentTitleContent titleContent) {
		this.titleContent = titleContent;
	}

}

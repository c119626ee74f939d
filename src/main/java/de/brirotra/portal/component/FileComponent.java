package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

/**
 * Link to download a file of the page.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class FileComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata FILE_ID = new FieldMetadata(CLASS, "fileId");
	public static final FieldMetadata LINK_LABEL = new FieldMetadata(CLASS, "linkLabel");


	// ---------- Instance Fields ----------

	/**
	 * Id of the file, which is one of the files of the page.
	 */
	@NotNull
	@XmlElement
	protected Long fileId;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString linkLabel;


	private FileComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static FileComponent build(Collection<String> languages) {
		FileComponent component = new FileComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.linkLabel = builder.build(LINK_LABEL.getDefault());
		return component;
	}


	public static FileComponent build(Collection<String> languages, String htmlId, Long fileId) {
		FileComponent component = build(languages);
		component.htmlId = htmlId;
		component.fileId = fileId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.FileComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public FileComponent clone() {
		FileComponent clone = (FileComponent) super.clone();
		clone.linkLabel = LanguageString.cloneIfNotNull(this.linkLabel);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public Long getFileId() {
		return fileId;
	}


	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}


	public LanguageString getLinkLabel() {
		return linkLabel;
	}


	public void setLinkLabel(LanguageString linkLabel) {
		this.linkLabel = linkLabel;
	}

}

/*
 * Describes a configurable file upload element for the portal and maps it to XML through JAXB,
 * with Bean Validation checks on top. The build() factories are the only way to create an
 * instance, and each one assigns a fresh random id. The annotated fields hold the labels, size
 * limit, allowed extensions and required-state texts. getDisplayLabel() turns the button label
 * into a short plain-text caption, and clone() gives the copy its own LanguageString objects. The
 * static helpers convert between a list of extensions and one comma-separated string.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.persistence.Transient;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class UploadComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() resolves to UploadComponent itself, so each FieldMetadata below pairs this
	 * class with a name spelled as one of the fields declared here.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");
	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");
	public static final FieldMetadata TOOLTIP = new FieldMetadata(CLASS, "tooltip");
	public static final FieldMetadata DOCUMENT_NAME = new FieldMetadata(CLASS, "documentName");
	public static final FieldMetadata MAX_FILE_SIZE = new FieldMetadata(CLASS, "maxFileSize");
	public static final FieldMetadata VALID_FILE_EXTENSIONS = new FieldMetadata(CLASS, "validFileExtensions");
	public static final FieldMetadata REQUIRED_MESSAGE = new FieldMetadata(CLASS, "requiredMessage");
	public static final FieldMetadata REQUIRED_CONDITION = new FieldMetadata(CLASS, "requiredCondition");
	public static final FieldMetadata REQUIRED_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "requiredConditionDescription");



	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	@NotNull
	protected LanguageString buttonLabel;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tooltip;


	@XmlElement
	protected String documentName;


	@XmlElement
	@Min(1)
	protected Integer maxFileSize;


	/**
	 * The wrapper and element names give XML such as
	 * <validFileExtensions><extension>pdf</extension><extension>png</extension></validFileExtensions>.
	 */
	@XmlElement(name = "extension")
	@XmlElementWrapper(name = "validFileExtensions")
	protected List<String> validFileExtensions;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString requiredMessage;


	@XmlElement
	protected String requiredCondition;


	@XmlElement
	protected String requiredConditionDescription;


	/**
	 * The constructor is private so instances come only from the build() factories, which set the
	 * id.
	 */
	private UploadComponent() {
		// use factory method instead
	}


	public static UploadComponent build() {
		// Every other field stays null until it is set explicitly.
		UploadComponent component = new UploadComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static UploadComponent build(String htmlId, LanguageString buttonLabel) {
		// The id comes from build(), so this overload only adds the HTML id and the button label.
		UploadComponent component = build();
		component.htmlId = htmlId;
		component.buttonLabel = buttonLabel;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The caption is the KernelLabel.Upload text, followed by ": " and the button text only
		// when that text is non-empty.
		StringBuilder displayLabel = new StringBuilder(128);
		String s = null;
		if (buttonLabel != null) {
			String html = buttonLabel.getString();
			if (html != null) {
				// The label is HTML, so it is turned into plain text and stripped of line breaks
				// before its length is checked.
				s = HtmlHelper.html2Text(html);
				s = StringHelper.removeLineBreak(s);
				// Text longer than 50 characters is cut. For example, a 60-character text keeps
				// its first 50 characters plus '…', so it becomes 51 characters long.
				if (s != null && s.length() > 50) {
					s = s.substring(0, 50) + '\u2026';
				}
			}
		}

		displayLabel.append( KernelLabel.Upload.getString() );
		if (StringHelper.isNotEmpty(s)) {
			displayLabel.append(": ");
			displayLabel.append(s);
		}
		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Bean Validation
		ValidationHelper.validate(this);
	}


	/**
	 * buttonLabel, label, tooltip and requiredMessage are re-cloned through cloneIfNotNull, so a
	 * null value stays null in the clone.
	 */
	@Override
	public UploadComponent clone() {
		// Only the four LanguageString fields are reassigned below, so documentName, maxFileSize,
		// validFileExtensions and the condition strings hold whatever super.clone() left in them.
		UploadComponent clone = (UploadComponent) super.clone();

		clone.buttonLabel = LanguageString.cloneIfNotNull(buttonLabel);
		clone.label = LanguageString.cloneIfNotNull(label);
		clone.tooltip = LanguageString.cloneIfNotNull(tooltip);

		clone.requiredMessage = LanguageString.cloneIfNotNull(requiredMessage);

		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() +
			" [" +
				"htmlId="    + getHtmlId() +
				", buttonLabel=" + getButtonLabel() +
			"]";
	}

	// getter / setter ////////////////////

	public LanguageString getButtonLabel() {
		return buttonLabel;
	}

	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}


	public LanguageString getLabel() {
		return label;
	}

	public void setLabel(LanguageString label) {
		this.label = label;
	}

	public LanguageString getTooltip() {
		return tooltip;
	}

	public void setTooltip(LanguageString tooltip) {
		this.tooltip = tooltip;
	}


	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}


	public Integer getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(Integer maxFileSize) {
		this.maxFileSize = maxFileSize;
	}


	public List<String> getValidFileExtensions() {
		return validFileExtensions;
	}


	@Transient
	public String getValidFileExtensionsAsString() {
		return StringHelper.concatIfNotEmpty(", ", validFileExtensions);
	}

	public void setValidFileExtensions(List<String> validFileExtensions) {
		this.validFileExtensions = validFileExtensions;
	}


	public void setValidFileExtensionsAsString(String validFileExtensionsString) {
		// The input goes through extensionsStringToList, so the stored entries are lowercased. For
		// example, "PDF, Png" is stored as "pdf" and "png".
		this.validFileExtensions = UploadComponent.extensionsStringToList(validFileExtensionsString);
	}



	public LanguageString getRequiredMessage() {
		return requiredMessage;
	}

	public void setRequiredMessage(LanguageString requiredMessage) {
		this.requiredMessage = requiredMessage;
	}


	public String getRequiredCondition() {
		return requiredCondition;
	}

	public void setRequiredCondition(String requiredCondition) {
		this.requiredCondition = requiredCondition;
	}


	/**
	 * @return the requiredConditionDescription
	 */
	public String getRequiredConditionDescription() {
		return requiredConditionDescription;
	}


	/**
	 * @param description the requiredConditionDescription to set
	 */
	public void setRequiredConditionDescription(String description) {
		this.requiredConditionDescription = description;
	}


	// Helper Methods ////////////////////////////////////////////////////////////////////////////////////////////////////

	public static String extensionsListToString(List<String> extensionsList) {
		String extensionsString = StringHelper.concatIfNotEmpty(", ", extensionsList);
		return extensionsString;
	}


	public static List<String> extensionsStringToList(String extensionsString) {
		// The list returned by getSegments is changed in place through its iterator, so that list
		// must allow set().
		List<String> extensionsList = StringHelper.getSegments(extensionsString);

		// convert list entries to lowercase
		ListIterator<String> it = extensionsList.listIterator();
		while (it.hasNext()) {
			String extension = it.next();
			extension = extension.toLowerCase();	// convert to lowercase
			// it.set replaces the current entry without changing the list's size or order.
			it.set(extension);
		}

		return extensionsList;
	}
}

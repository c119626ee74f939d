/*
 * Describes a photo-upload component and how it is configured. It holds localized labels for seven
 * buttons (select file, apply, rotate right and left, zoom in and out, reset), an optional label
 * and tooltip, a maximum file size, a list of allowed file extensions, and a required message with
 * its condition text. Instances come only from build(languages), which assigns a random UUID id
 * and fills the seven button labels from their FieldMetadata defaults. Because of
 * XmlAccessType.NONE, JAXB reads and writes only the fields annotated with @XmlElement. Static
 * helpers convert between comma-separated extension text and the extension list, lower-casing each
 * entry when parsing. clone() copies every LanguageString field and leaves the remaining fields to
 * super.clone().
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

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
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PhotoUploadComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class without naming it and serves as the owning class passed to every
	 * FieldMetadata below.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// -------------------------------------------------------------------------
	// F I E L D   M E T A D A T A
	public final static FieldMetadata SELECT_FILE_BUTTON_LABEL = new FieldMetadata(CLASS, "selectFileButtonLabel");
	/**
	 * The second argument of each FieldMetadata matches the name of the field it describes;
	 * setDefaultValues reads getDefault() from the seven button-label entries.
	 */
	public final static FieldMetadata APPLY_BUTTON_LABEL       = new FieldMetadata(CLASS, "applyButtonLabel");
	public final static FieldMetadata ROTATE_RIGHT_BUTTON_LABEL= new FieldMetadata(CLASS, "rotateRightButtonLabel");
	public final static FieldMetadata ROTATE_LEFT_BUTTON_LABEL = new FieldMetadata(CLASS, "rotateLeftButtonLabel");
	public final static FieldMetadata ZOOM_IN_BUTTON_LABEL     = new FieldMetadata(CLASS, "zoomInButtonLabel");
	public final static FieldMetadata ZOOM_OUT_BUTTON_LABEL    = new FieldMetadata(CLASS, "zoomOutButtonLabel");
	public final static FieldMetadata RESET_BUTTON_LABEL       = new FieldMetadata(CLASS, "resetButtonLabel");

	/**
	 * These optional fields get no default in setDefaultValues, so they stay null after build().
	 */
	public final static FieldMetadata LABEL              = new FieldMetadata(CLASS, "label");
	public final static FieldMetadata TOOLTIP            = new FieldMetadata(CLASS, "tooltip");
	public final static FieldMetadata DOCUMENT_NAME      = new FieldMetadata(CLASS, "documentName");
	public final static FieldMetadata MAX_FILE_SIZE      = new FieldMetadata(CLASS, "maxFileSize");
	public final static FieldMetadata VALID_FILE_EXTENSIONS = new FieldMetadata(CLASS, "validFileExtensions");

	/**
	 * The required-message fields also get no default; requiredCondition and
	 * requiredConditionDescription are plain Strings, not LanguageStrings.
	 */
	public final static FieldMetadata REQUIRED_MESSAGE              = new FieldMetadata(CLASS, "requiredMessage");
	public final static FieldMetadata REQUIRED_CONDITION            = new FieldMetadata(CLASS, "requiredCondition");
	public final static FieldMetadata REQUIRED_CONDITION_DESCRIPTION= new FieldMetadata(CLASS, "requiredConditionDescription");


	// -------------------------------------------------------------------------
	// S T A T I C   F A C T O R Y   M E T H O D S   ( B U I L D E R S )

	// no public build() method without any argument,
	// because we need to know the Languages for a LanguageString
	// and also the generated id must have a random in it

	private PhotoUploadComponent() {
		// only allow construction through the static build method
	}


	/**
	 * The id is set before the defaults are filled, and it differs on every call. The languages
	 * collection is passed unchanged to every LanguageString constructor. Label, tooltip,
	 * maxFileSize, validFileExtensions and the required fields remain null.
	 */
	public static PhotoUploadComponent build(Collection<String> languages) {
		PhotoUploadComponent component = new PhotoUploadComponent();
		component.id = UUID.randomUUID().toString();
		component.setDefaultValues(languages);
		return component;
	}


	/**
	 * Each of the seven button labels is built from its metadata default, the same languages
	 * collection and the fixed "en" argument, so all seven share one language set.
	 */
	private void setDefaultValues(Collection<String> languages) {
		selectFileButtonLabel = new LanguageString(SELECT_FILE_BUTTON_LABEL.getDefault(), languages, "en");
		applyButtonLabel = new LanguageString(APPLY_BUTTON_LABEL.getDefault(), languages, "en");
		rotateRightButtonLabel = new LanguageString(ROTATE_RIGHT_BUTTON_LABEL.getDefault(), languages, "en");
		rotateLeftButtonLabel = new LanguageString(ROTATE_LEFT_BUTTON_LABEL.getDefault(), languages, "en");
		zoomInButtonLabel = new LanguageString(ZOOM_IN_BUTTON_LABEL.getDefault(), languages, "en");
		zoomOutButtonLabel = new LanguageString(ZOOM_OUT_BUTTON_LABEL.getDefault(), languages, "en");
		resetButtonLabel = new LanguageString(RESET_BUTTON_LABEL.getDefault(), languages, "en");
	}


	/**
	 * Returns the localized component name, followed by ": " and the plain text of the select-file
	 * label when that text is non-empty. If selectFileButtonLabel or its string is null, only the
	 * localized name is returned, with no colon.
	 */
	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);
		String uploadButtonLabel = null;
		if (selectFileButtonLabel != null) {
			String html = selectFileButtonLabel.getString();
			if (html != null) {
				// remove HTML tags
				uploadButtonLabel = HtmlHelper.html2Text(html);
				// Line breaks are removed after the HTML tags are stripped, so the shortened label
				// stays on one line.
				uploadButtonLabel = StringHelper.removeLineBreak(uploadButtonLabel);
				// Example: 60 characters of plain text keep their first 50 characters plus "…",
				// which gives 51 characters in total. Text of exactly 50 characters stays
				// unchanged.
				if (uploadButtonLabel != null && uploadButtonLabel.length() > 50) {
					uploadButtonLabel = uploadButtonLabel.substring(0, 50) + "…";
				}
			}
		}

		displayLabel.append( PortalI18N.PhotoUploadComponent.getString() );

		// This skips the separator when the label is missing or becomes empty after the tags are
		// stripped.
		if ( StringHelper.isNotEmpty(uploadButtonLabel)) {
			displayLabel.append(": ");
			displayLabel.append(uploadButtonLabel);
		}

		return displayLabel.toString();
	}



	// -------------------------------------------------------------------------
	// F I E L D S

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString selectFileButtonLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString applyButtonLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString rotateRightButtonLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString rotateLeftButtonLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString zoomInButtonLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString zoomOutButtonLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString resetButtonLabel;

	/**
	 * An optional label of the component.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;


	/**
	 * An optional tooltip of the component.A tooltip is displayed when the mouse is hovering over the component.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tooltip;


	/**
	 * The maximal file size
	 * Minimal value = 1, because a value of 0 does not make any sense
	 */
    @XmlElement
	@Min(1)
	protected Integer maxFileSize;


	/**
	 * In XML the list is written as a validFileExtensions wrapper element containing one extension
	 * element per entry.
	 */
	@XmlElement(name = "extension")
	@XmlElementWrapper(name = "validFileExtensions")
	protected List<String> validFileExtensions;

	/**
	 * This is the only optional LanguageString apart from label and tooltip; clone() copies it the
	 * same way.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
    protected LanguageString requiredMessage;

	@XmlElement
	protected String requiredCondition;

	@XmlElement
	protected String requiredConditionDescription;



	// -------------------------------------------------------------------------
	// G 'n' S

	public LanguageString getSelectFileButtonLabel() {
		return selectFileButtonLabel;
	}

	public void setSelectFileButtonLabel(LanguageString selectFileButtonLabel) {
		this.selectFileButtonLabel = selectFileButtonLabel;
	}

	public LanguageString getApplyButtonLabel() {
		return applyButtonLabel;
	}

	public void setApplyButtonLabel(LanguageString applyButtonLabel) {
		this.applyButtonLabel = applyButtonLabel;
	}

	public LanguageString getRotateRightButtonLabel() {
		return rotateRightButtonLabel;
	}

	public void setRotateRightButtonLabel(LanguageString rotateRightButtonLabel) {
		this.rotateRightButtonLabel = rotateRightButtonLabel;
	}

	public LanguageString getRotateLeftButtonLabel() {
		return rotateLeftButtonLabel;
	}

	public void setRotateLeftButtonLabel(LanguageString rotateLeftButtonLabel) {
		this.rotateLeftButtonLabel = rotateLeftButtonLabel;
	}

	public LanguageString getZoomInButtonLabel() {
		return zoomInButtonLabel;
	}

	public void setZoomInButtonLabel(LanguageString zoomInButtonLabel) {
		this.zoomInButtonLabel = zoomInButtonLabel;
	}

	public LanguageString getZoomOutButtonLabel() {
		return zoomOutButtonLabel;
	}

	public void setZoomOutButtonLabel(LanguageString zoomOutButtonLabel) {
		this.zoomOutButtonLabel = zoomOutButtonLabel;
	}

	public LanguageString getResetButtonLabel() {
		return resetButtonLabel;
	}

	public void setResetButtonLabel(LanguageString resetButtonLabel) {
		this.resetButtonLabel = resetButtonLabel;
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

	public Integer getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(Integer maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it change this
	 * component.
	 */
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

	/**
	 * Replaces the whole list with the parsed result. Entries are lower-cased, so a getter/setter
	 * round trip does not keep the original case.
	 */
	public void setValidFileExtensionsAsString(String validFileExtensionsString) {
		this.validFileExtensions = extensionsStringToList(validFileExtensionsString);
	}

	public LanguageString getRequiredMessage() {
		return this.requiredMessage;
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

	public String getRequiredConditionDescription() {
		return requiredConditionDescription;
	}

	public void setRequiredConditionDescription(String description) {
		this.requiredConditionDescription = description;
	}


	// -------------------------------------------------------------------------
	// H E L P E R

	// see also getValidFileExtensionsAsString()
	// and setValidFileExtensionsAsString(String validFileExtensionsString)
	// but these methods are not static

	public static String extensionsListToString(List<String> extensionsList) {
		// Uses the same separator as getValidFileExtensionsAsString, so both produce matching text
		// for the same list.
		String extensionsString = StringHelper.concatIfNotEmpty(", ", extensionsList);
		return extensionsString;
	}

	public static List<String> extensionsStringToList(String extensionsString) {
		// getSegments splits the text into entries. Because ListIterator.set below writes each
		// value back in place, the returned list must allow element replacement.
		List<String> extensionsList = StringHelper.getSegments(extensionsString);

		// make all Extensions lower-case
		ListIterator<String> it = extensionsList.listIterator();
		while (it.hasNext()) {
			String extension = it.next();
			// Example: "JPG" is stored as "jpg"; an entry that is already lower-case is written
			// back unchanged.
			extension = extension.toLowerCase();
			it.set(extension);
		}

		return extensionsList;
	}


	// -------------------------------------------------------------------------
	// V A L I D A T E

    @Override
	public void validate() throws InvalidValuesException {
		// Delegates to ValidationHelper with this instance; per the signature, a failure surfaces
		// as InvalidValuesException.
		ValidationHelper.validate(this);
	}


	// -------------------------------------------------------------------------
	// C L O N E

	@Override
	public PhotoUploadComponent clone() {
		// The cast relies on super.clone() returning the runtime class. The LanguageString fields
		// are then copied one by one, so edits to the clone's labels do not reach this instance.
		PhotoUploadComponent clone = (PhotoUploadComponent) super.clone();

		clone.selectFileButtonLabel = LanguageString.cloneIfNotNull(this.selectFileButtonLabel);
		clone.applyButtonLabel = LanguageString.cloneIfNotNull(this.applyButtonLabel);
		clone.rotateRightButtonLabel = LanguageString.cloneIfNotNull(this.rotateRightButtonLabel);
		clone.rotateLeftButtonLabel = LanguageString.cloneIfNotNull(this.rotateLeftButtonLabel);
		clone.zoomInButtonLabel = LanguageString.cloneIfNotNull(this.zoomInButtonLabel);
		clone.zoomOutButtonLabel = LanguageString.cloneIfNotNull(this.zoomOutButtonLabel);
		clone.resetButtonLabel = LanguageString.cloneIfNotNull(this.resetButtonLabel);
		clone.requiredMessage = LanguageString.cloneIfNotNull(requiredMessage);
		clone.label = LanguageString.cloneIfNotNull(this.label);
		clone.tooltip = LanguageString.cloneIfNotNull(this.tooltip);

		// validFileExtensions is a List of Strings, therefore we don't have to clone the items.
		return clone;
	}

	// -------------------------------------------------------------------------
	// T O   S T R I N G

	@Override
	public String toString() {
		// Prints htmlId and the seven button labels only; the select-file label appears under the
		// name uploadButtonLabel. Label, tooltip, size, extensions and the required fields are
		// omitted.
		return getClass().getSimpleName() + " ["
			+ "htmlId=" + getHtmlId()
			+ ", uploadButtonLabel=" + getSelectFileButtonLabel()
			+ ", applyButtonLabel=" + getApplyButtonLabel()
			+ ", rotateRightButtonLabel=" + getRotateRightButtonLabel()
			+ ", rotateLeftButtonLabel=" + getRotateLeftButtonLabel()
			+ ", zoomInButtonLabel=" + getZoomInButtonLabel()
			+ ", zoomOutButtonLabel=" + getZoomOutButtonLabel()
			+ ", resetButtonLabel=" + getResetButtonLabel()
			+ "]";
	}

}

/*
 * Defines an XML-bound portal component that holds four multilingual labels: a name column header,
 * an external-path column header, and download and delete button tooltips. Construction goes
 * through the static build factories. These assign a random id and create every label from its
 * FieldMetadata default with one LanguageStringBuilder, and the two-argument form also sets
 * htmlId. The @XmlElement label fields are what this class adds to the XML form. validate() passes
 * the object to ValidationHelper, and clone() passes each of the four labels through
 * LanguageString.cloneIfNotNull after the inherited copy.
 */
package de.brirotra.portal.component.wikonect.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class MyUploadsComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class at class-initialisation time, before the FieldMetadata constants
	 * below use it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each FieldMetadata pairs this class with one field name. The strings must match the four
	 * label fields exactly.
	 */
	public static final FieldMetadata FIELD_NAME_COLUMN_LABEL = new FieldMetadata(CLASS, "nameColumnLabel");
	public static final FieldMetadata FIELD_EXTERNAL_PATH_COLUMN_LABEL = new FieldMetadata(CLASS, "externalPathColumnLabel");
	public static final FieldMetadata FIELD_DOWNLOAD_BUTTON_TOOLTIP_LABEL = new FieldMetadata(CLASS, "downloadButtonTooltipLabel");
	public static final FieldMetadata FIELD_DELETE_BUTTON_TOOLTIP_LABEL = new FieldMetadata(CLASS, "deleteButtonTooltipLabel");

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nameColumnLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString externalPathColumnLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString downloadButtonTooltipLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString deleteButtonTooltipLabel;


	/**
	 * Default No-Arg Constructor need by JAXB
	 */
	private MyUploadsComponent() {}

	/**
	 * Build a {@link MyUploadsComponent} instance with a random {@code id} and the other properties initialized
	 * to default values.
	 */
	public static MyUploadsComponent build(Collection<String> languages) {
		MyUploadsComponent component = new MyUploadsComponent();

		// UUID.toString() gives the usual 36-character hyphenated form, and each call to build
		// produces a new value.
		component.id = UUID.randomUUID().toString();

		// initialize properties in all languages with default values
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		// Four labels are built here, one per FieldMetadata constant. A fifth label field would
		// need a constant, a field, a setter and a line here to get a default.
		component.setNameColumnLabel( builder.build(FIELD_NAME_COLUMN_LABEL.getDefault()) );
		component.setExternalPathColumnLabel( builder.build(FIELD_EXTERNAL_PATH_COLUMN_LABEL.getDefault()) );
		component.setDownloadButtonTooltipLabel( builder.build(FIELD_DOWNLOAD_BUTTON_TOOLTIP_LABEL.getDefault()) );
		component.setDeleteButtonTooltipLabel( builder.build(FIELD_DELETE_BUTTON_TOOLTIP_LABEL.getDefault()) );

		return component;
	}

	public static MyUploadsComponent build(Collection<String> languages, String htmlId) {
		// Starting from the one-argument build keeps the random id and defaults, and htmlId is
		// then overwritten with the caller's value, including null.
		MyUploadsComponent component = MyUploadsComponent.build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.MyUploadsComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// The label fields carry @NotNull, and these are the constraints this class adds for
		// ValidationHelper.
		ValidationHelper.validate(this);
	}


	@Override
	public Component clone() {
		// This relies on super.clone() returning an instance of this runtime class, otherwise the
		// cast throws ClassCastException.
		MyUploadsComponent clone = (MyUploadsComponent) super.clone();

		// The four label fields are reassigned one by one. If any is omitted, the clone keeps the
		// value super.clone() put in it.
		clone.nameColumnLabel = LanguageString.cloneIfNotNull(nameColumnLabel);
		clone.externalPathColumnLabel = LanguageString.cloneIfNotNull(externalPathColumnLabel);
		clone.downloadButtonTooltipLabel = LanguageString.cloneIfNotNull(downloadButtonTooltipLabel);
		clone.deleteButtonTooltipLabel = LanguageString.cloneIfNotNull(deleteButtonTooltipLabel);

		return clone;
	}


	@Override
	public String toString() {
		// Only the simple class name and htmlId appear, for example MyUploadsComponent
		// [htmlId=uploads]. A missing htmlId would print as null.
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append(getHtmlId())
			.append("]")
			.toString();
	}


	public LanguageString getNameColumnLabel() {
		return nameColumnLabel;
	}
	public void setNameColumnLabel(LanguageString nameColumnLabel) {
		this.nameColumnLabel = nameColumnLabel;
	}

	public LanguageString getExternalPathColumnLabel() {
		return externalPathColumnLabel;
	}
	public void setExternalPathColumnLabel(LanguageString externalPathColumnLabel) {
		this.externalPathColumnLabel = externalPathColumnLabel;
	}

	public LanguageString getDownloadButtonTooltipLabel() {
		return downloadButtonTooltipLabel;
	}
	public void setDownloadButtonTooltipLabel(LanguageString downloadButtonTooltipLabel) {
		this.downloadButtonTooltipLabel = downloadButtonTooltipLabel;
	}

	public LanguageString getDeleteButtonTooltipLabel() {
		return deleteButtonTooltipLabel;
	}
	public void setDeleteButtonTooltipLabel(LanguageString deleteButtonTooltipLabel) {
		this.deleteButtonTooltipLabel = deleteButtonTooltipLabel;
	}
}

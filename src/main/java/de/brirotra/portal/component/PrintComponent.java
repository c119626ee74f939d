package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

/**
 * This component prints
 *
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PrintComponent extends Component {

	private static final long serialVersionUID = 1L;

	// -------------------------------------------------------------------------
	// F I E L D S   M E T A D A T A
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public final static FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");


	// -------------------------------------------------------------------------
	// S T A T I C   F A C T O R Y   M E T H O D S   ( B U I L D E R S )

	private PrintComponent() {
		// only allow construction through the static build methods
	}



	/**
	 * Sets only a random UUID id. buttonLabel stays null, so validate() fails until a label is
	 * set.
	 */
	public static PrintComponent build() {
		PrintComponent component = new PrintComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}



	/**
	 * Builds on build() to get the random id. The given label is stored by reference, not copied.
	 */
	public static PrintComponent build(String htmlId, LanguageString buttonLabel) {
		PrintComponent component = PrintComponent.build();
		component.htmlId = htmlId;
		component.buttonLabel = buttonLabel;
		return component;
	}



	/**
	 * Same rules as the photo upload component: HTML and line breaks removed, cut to 50 characters
	 * plus "…". Without a usable label the result is just the localized "Print".
	 */
	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);
		String uploadButtonLabel = null;
		if (buttonLabel != null) {
			String html = buttonLabel.getString();
			if (html != null) {
				// remove HTML tags
				uploadButtonLabel = HtmlHelper.html2Text(html);
				uploadButtonLabel = StringHelper.removeLineBreak(uploadButtonLabel);
				if (uploadButtonLabel != null && uploadButtonLabel.length() > 50) {
					uploadButtonLabel = uploadButtonLabel.substring(0, 50) + "…";
				}
			}
		}

		displayLabel.append( KernelLabel.Print.getString() );

		if ( StringHelper.isNotEmpty(uploadButtonLabel)) {
			displayLabel.append(": ");
			displayLabel.append(uploadButtonLabel);
		}

		return displayLabel.toString();
	}



	// -------------------------------------------------------------------------
	// F I E L D S

	/**
	 * label for button
	 * == text of button
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabel;


	// -------------------------------------------------------------------------
	// G E T T E R S   /   S E T T E R S

	public LanguageString getButtonLabel() {
		return buttonLabel;
	}

	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}



	// -------------------------------------------------------------------------
	// V A L I D A T E

    @Override
	public void validate() throws InvalidValuesException {
		// Fails while buttonLabel is null (@NotNull).
		ValidationHelper.validate(this);
	}


	// -------------------------------------------------------------------------
	// C L O N E

	@Override
	public PrintComponent clone() {
		// buttonLabel is copied so the clone and this instance do not share it.
		PrintComponent clone = (PrintComponent) super.clone();
		clone.buttonLabel = LanguageString.cloneIfNotNull(this.buttonLabel);
		return clone;
	}



	// -------------------------------------------------------------------------
	// T O   S T R I N G

	@Override
	public String toString() {
		return getClass().getSimpleName() + " ["
			+ "htmlId=" + getHtmlId()
			+ ", buttonLabel=" + getButtonLabel()
			+ "]";
	}

}

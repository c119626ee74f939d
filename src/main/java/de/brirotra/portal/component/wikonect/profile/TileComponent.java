package de.brirotra.portal.component.wikonect.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;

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
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class TileComponent extends Component {

	private static final long serialVersionUID = 1L;
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata	LINK			= new FieldMetadata(CLASS, "link");
	public static final FieldMetadata	HEADER_TEXT		= new FieldMetadata(CLASS, "headerText");
	public static final FieldMetadata	DESCRIPTION		= new FieldMetadata(CLASS, "description");
	public static final FieldMetadata	OPEN_IN_NEW_TAB	= new FieldMetadata(CLASS, "openInNewTab");


	/**
	 * Both link and headerText must be non-null for validate() to pass. build() without arguments
	 * leaves them null, so such a tile fails validation until both are set.
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString link;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString headerText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString description;

	@XmlElement
	protected boolean openInNewTab;




	/**
	 * Use build() to create instance.
	 */
	private TileComponent() {
	}


	/**
     * Build a new {@link TileComponent}. Default values are used for all its attributes.
     *
     * @return The new {@link TileComponent}. Never <code>null</code>.
     */
	public static TileComponent build() {
		TileComponent component = new TileComponent();
		component.id = UUID.randomUUID().toString();

		// The field already defaults to false. This sets it explicitly; the Boolean is unboxed.
		component.setOpenInNewTab( Boolean.FALSE );

		return component;
	}


	/**
	 * Build a new {@link TileComponent} with the provided field values. The rest of its attributes get default
	 * values.
	 *
	 * @param htmlId			The HTML id of the component
	 * @param link				The link of the tile
	 * @param headerText		The header text of the tile
	 * @return The new {@link TileComponent}. Never <code>null</code>.
	 */
	public static TileComponent build(
			String htmlId,
			LanguageString link,
			LanguageString headerText
	) {
		// Calls build() first so the id and defaults are set before the given values. The
		// LanguageStrings are stored without copying.
		TileComponent component = build();

		component.htmlId = htmlId;
		component.link = link;
		component.headerText = headerText;

		return component;
	}

	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		// The value `title` is used to build up a longer `displayLabel`
		String title = null;
		if (headerText != null) {
			String html = headerText.getString();
			if (html != null) {
				// Convert HTML to plain text
				title = HtmlHelper.html2Text(html);
				// Remove line breaks
				title = StringHelper.removeLineBreak(title);
				// Use only 50 chars for the `title`
				if (title != null && title.length() > 50) {
					// Caps the title at 50 characters plus an ellipsis. For example, a
					// 60-character header text becomes 50 characters followed by "…", 51 in all.
					title = title.substring(0, 50) + '\u2026';
				}
			}
		}

		// Add `title` to displayLabel
		displayLabel.append(PortalI18N.TileComponent.getString());
		// A null or empty title leaves only the fixed tile label, with no ": " separator.
		if (StringHelper.isNotEmpty(title)) {
			displayLabel.append(": ");
			displayLabel.append(title);
		}

		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public TileComponent clone() {
		// openInNewTab is a primitive and is already copied by super.clone(); only the
		// LanguageStrings need their own copies.
		TileComponent clone = (TileComponent) super.clone();

		clone.link = LanguageString.cloneIfNotNull(link);
		clone.headerText = LanguageString.cloneIfNotNull(headerText);
		clone.description = LanguageString.cloneIfNotNull(description);

		return clone;
	}


	@Override
	public String toString() {
		// Includes headerText as produced by its own toString(), which may be null.
		return new StringBuilder()
		.append(this.getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append(getHtmlId())
		.append(", headerText=").append(getHeaderText())
		.append("]")
		.toString();
	}


	// BEGIN SORT TOKEN F7K4293GJD
	public LanguageString getLink() {
		return link;
	}

	public void setLink(LanguageString link) {
		this.link = link;
	}

	public LanguageString getHeaderText() {
		return headerText;
	}

	public void setHeaderText(LanguageString headerText) {
		this.headerText = headerText;
	}

	public LanguageString getDescription() {
		return description;
	}

	public void setDescription(LanguageString description) {
		this.description = description;
	}

	public boolean isOpenInNewTab() {
		return openInNewTab;
	}

	public void setOpenInNewTab(boolean openInNewTab) {
		this.openInNewTab = openInNewTab;
	}
	// END SORT TOKEN F7K4293GJD

}

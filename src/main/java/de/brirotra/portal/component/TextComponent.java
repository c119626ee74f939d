/*
 * Form component that shows a block of localized text, which may hold HTML. It is built only
 * through the static builders, which give a random UUID id and optionally an html id and the text.
 * getDisplayLabel makes a short plain-text summary for lists: the TEXT metadata label, then a
 * colon and a shortened snippet of the text. validate applies the @NotNull constraint on text, and
 * clone gives the copy its own text.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class TextComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata TEXT = new FieldMetadata(CLASS, "text");
	public static final FieldMetadata TEXT_BLOCK_HEIGHT = new FieldMetadata(CLASS, "textBlockHeight");

	// ---------- Instance Fields ----------

	/**
	 * The text shown as a block, e.g. a description.
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString text;

	@XmlElement
	protected Integer textBlockHeight;


	private TextComponent() {
		// This is private to enforce the usage of the static builder.
	}


	// ---------- Business methods ----------

	public static TextComponent build() {
		TextComponent component = new TextComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static TextComponent build(String htmlId, LanguageString text) {
		TextComponent component = build();
		component.htmlId = htmlId;
		component.text = text;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		final StringBuilder displayLabel = new StringBuilder(128);
		String s = null;
		if (text != null) {
			// Only the text's default string, the one with no language argument, is used for the
			// snippet.
			String html = text.getString();
			if (html != null) {
				// HTML is turned into plain text and line breaks are removed, so the snippet fits
				// on one line.
				s = HtmlHelper.html2Text(html);
				s = StringHelper.removeLineBreak(s);
				// The null check guards against a null result from the helpers. For example, 80
				// characters of plain text become the first 50 plus "…", 51 characters in all,
				// while 50 or fewer are kept whole.
				if (s != null && s.length() > 50) {
					s = s.substring(0, 50) + "…";
				}
			}
		}
		// The label always appears. With a null or empty text no colon follows, so the result is
		// just the TEXT label.
		displayLabel.append(TEXT.getString());
		if (StringHelper.isNotEmpty(s)) {
			displayLabel.append(": ");
			displayLabel.append(s);
		}
		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public TextComponent clone() {
		TextComponent clone = (TextComponent) super.clone();
		clone.text = LanguageString.cloneIfNotNull(this.text);
		return clone;
	}


	@Override
	public String toString() {
		// Only htmlId and text are listed. The id and textBlockHeight are left out.
		StringBuilder buf = new StringBuilder(256);
		buf.append(getClass().getSimpleName()).append(" [");
		buf.append("htmlId=").append(this.getHtmlId());
		buf.append(", text=").append(this.getText());
		buf.append("]");
		return buf.toString();
	}


	// ---------- Getters/Setters ----------

	public LanguageString getText() {
		return text;
	}


	public void setText(LanguageString text) {
		this.text = text;
	}


	/**
	 * Neither builder sets textBlockHeight, so it is null until assigned. clone does not need to
	 * copy it, because Integer is immutable.
	 */
	public Integer getTextBlockHight() {
		return this.textBlockHeight;
	}


	public void setTextBlockHight(Integer textBlockHight) {
		this.textBlockHeight = textBlockHight;
	}

}

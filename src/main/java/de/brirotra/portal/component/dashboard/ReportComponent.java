/*
 * Defines a dashboard component that holds three localized labels for a report table: a name
 * column, a format column and a download button tooltip. Instances come only from build, which
 * assigns a random id and fills every label from its FieldMetadata default through one shared
 * LanguageStringBuilder; the two-argument build also sets htmlId. With XmlAccessType.NONE, JAXB
 * binds only annotated members, here the three label fields. clone reassigns each label of the
 * copy through LanguageString.cloneIfNotNull.
 */
package de.brirotra.portal.component.dashboard;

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
import java.util.Locale;
import java.util.UUID;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.NONE)
public class ReportComponent extends Component {
	
	private static final long serialVersionUID = 1L;
	/**
	 * lookupClass returns the class this line is compiled in, so CLASS is ReportComponent.class
	 * without naming it again.
	 */
	private static final Class<?> CLASS =  MethodHandles.lookup().lookupClass();

	/**
	 * Pairs this class with the field name nameColumnLabel; build feeds its getDefault() value to
	 * the LanguageStringBuilder to make the starting label.
	 */
	public static final FieldMetadata FIELD_NAME_COLUMN_LABEL = new FieldMetadata(CLASS, "nameColumnLabel");
	
	public static final FieldMetadata FIELD_FORMAT_COLUMN_LABEL = new FieldMetadata(CLASS, "formatColumnLabel");
	
	public static final FieldMetadata FIELD_DOWNLOAD_BUTTON_TOOLTIP_LABEL = new FieldMetadata(CLASS, "downloadButtonTooltipLabel");
	
	/**
	 * A Jakarta validation constraint: the setter still accepts null, and only validate reports
	 * it.
	 */
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nameColumnLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString formatColumnLabel;
	
	@NotNull
	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString downloadButtonTooltipLabel;
	
	
	/**
	 * Private, so code outside this class can obtain instances only through the build methods.
	 */
	private ReportComponent() {}
	
	
	/**
	 * Each call creates one builder from the English language code and the given languages and
	 * reuses it for all three labels, so they are built against the same settings; the id is a new
	 * random UUID string, so two calls never share an id.
	 */
	public static ReportComponent build(Collection<String> languages) {
		ReportComponent component = new ReportComponent();
		component.id = UUID.randomUUID().toString();
		LanguageStringBuilder builder = new LanguageStringBuilder(Locale.ENGLISH.getLanguage(), languages);
		component.setNameColumnLabel(builder.build(FIELD_NAME_COLUMN_LABEL.getDefault()));
		component.setFormatColumnLabel(builder.build(FIELD_FORMAT_COLUMN_LABEL.getDefault()));
		component.setDownloadButtonTooltipLabel(builder.build(FIELD_DOWNLOAD_BUTTON_TOOLTIP_LABEL.getDefault()));
		return component;
	}
	
	
	/**
	 * Calls build(languages) first, so the result already has its fresh id and default labels
	 * before htmlId is stored as given, null included.
	 */
	public static ReportComponent build(Collection<String> languages, String htmlId) {
		ReportComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}
	

	@Override
	public String getDisplayLabel() {
		return PortalI18N.ReportComponent.getString();
	}
	
	
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	
	@Override
	public Component clone() {
		// Every LanguageString field needs its own line here; one left out keeps whatever
		// super.clone set. The declared return type is Component, so callers must cast to reach
		// the label getters.
		ReportComponent clone = (ReportComponent) super.clone();
		clone.nameColumnLabel = LanguageString.cloneIfNotNull(nameColumnLabel);
		clone.formatColumnLabel = LanguageString.cloneIfNotNull(formatColumnLabel);
		clone.downloadButtonTooltipLabel = LanguageString.cloneIfNotNull(downloadButtonTooltipLabel);
		return clone;
	}

	
	@Override
	public String toString() {
        // Only the class name and htmlId appear: htmlId "report" gives ReportComponent
        // [htmlId=report], and labels and id are left out.
        StringBuilder sb = new StringBuilder()
        	.append(getClass().getSimpleName())
        	.append(" [")
			.append("htmlId=").append(getHtmlId())
        	.append("]");
        return sb.toString();
	}


	public LanguageString getNameColumnLabel() {
		return nameColumnLabel;
	}


	public void setNameColumnLabel(LanguageString nameColumnLabel) {
		this.nameColumnLabel = nameColumnLabel;
	}


	public LanguageString getFormatColumnLabel() {
		return formatColumnLabel;
	}


	public void setFormatColumnLabel(LanguageString formatColumnLabel) {
		this.formatColumnLabel = formatColumnLabel;
	}


	public LanguageString getDownloadButtonTooltipLabel() {
		return downloadButtonTooltipLabel;
	}


	public void setDownloadButtonTooltipLabel(LanguageString downloadButtonTooltipLabel) {
		this.downloadButtonTooltipLabel = downloadButtonTooltipLabel;
	}
	
}

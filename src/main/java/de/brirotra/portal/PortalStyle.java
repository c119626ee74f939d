/*
 * Describes one style offered by a portal type as an immutable value. The template is located by a
 * class and a file name, which getStyleTemplate combines into the form a page layout stores.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import java.io.Serializable;
import java.util.Objects;

/**
 * A style a portal type offers: an id, a name and a description, and the style template, which is
 * a file loaded as resource of the template class. The style composite class edits the style
 * parameters and is named by a string.
 */
public class PortalStyle implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;

	private final LanguageString name;

	private final LanguageString description;

	private final Class<?> templateClass;

	private final String templateFileName;

	private final String styleCompositeClassName;


	public PortalStyle(
		String id,
		LanguageString name,
		LanguageString description,
		Class<?> templateClass,
		String templateFileName,
		String styleCompositeClassName
	) {
		// Id, template class and file name are required and fail fast when null; name, description
		// and composite class name may be null.
		this.id = Objects.requireNonNull(id);
		this.name = name;
		this.description = description;
		this.templateClass = Objects.requireNonNull(templateClass);
		this.templateFileName = Objects.requireNonNull(templateFileName);
		this.styleCompositeClassName = styleCompositeClassName;
	}


	public String getId() {
		return id;
	}


	public LanguageString getName() {
		return name;
	}


	public LanguageString getDescription() {
		return description;
	}


	public Class<?> getTemplateClass() {
		return templateClass;
	}


	public String getTemplateFileName() {
		return templateFileName;
	}


	public String getStyleCompositeClassName() {
		return styleCompositeClassName;
	}


	/**
	 * @return The style template as stored in {@link PageLayout#getStyleTemplate()}: the class name
	 * and the file name separated by a slash.
	 */
	public String getStyleTemplate() {
		// Example: class a.b.Styles with file default.css gives "a.b.Styles/default.css"; a nested
		// class contributes its binary name with a dollar sign.
		return templateClass.getName() + "/" + templateFileName;
	}


	@Override
	public String toString() {
		// Leaves out name and description, printing only the id and template.
		return getClass().getSimpleName() + " [id=" + id + ", template=" + getStyleTemplate() + "]";
	}

}

package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.FileHelper;
import com.gallabex.util.StreamHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.File;
import de.brirotra.common.FileFinder;
import de.brirotra.common.FileSummary;
import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.util.XmlHelper;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.ConstraintMode;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.ForeignKey;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import org.hibernate.annotations.BatchSize;

/**
 * Persistent layout of a portal. Most columns are mapped by field, but the links are stored as one
 * XML column through the getLinksXml/setLinksXml property pair.
 */
@Entity
@Table(name = "PORTAL_PAGE_LAYOUT")
@Access(AccessType.FIELD)
public class PageLayout extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// **********************************************************************
	// *                       Fields for Validation Properties
	// **********************************************************************

	public static final FieldMetadata PORTAL = new FieldMetadata(CLASS, "portalId");

	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");

	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");

	public static final FieldMetadata MENU_TEXT = new FieldMetadata(CLASS, "menuText");

	public static final FieldMetadata HEADER_IMAGE_ALT_TEXT = new FieldMetadata(CLASS, "headerImageAlternativeText");

	public static final FieldMetadata FOOTER_IMAGE_ALT_TEXT = new FieldMetadata(CLASS, "footerImageAlternativeText");

	public static final FieldMetadata HEADER_TEXT = new FieldMetadata(CLASS, "headerText");

	public static final FieldMetadata FOOTER_TEXT = new FieldMetadata(CLASS, "footerText");

	public static final FieldMetadata STYLE_TEMPLATE = new FieldMetadata(CLASS, "styleTemplate");

	public static final FieldMetadata STYLE_PARAMETERS = new FieldMetadata(CLASS, "styleParameters");

	public static final FieldMetadata STYLE = new FieldMetadata(CLASS, "style");

	public static final FieldMetadata STANDARD = new FieldMetadata(CLASS, "standard");

	// **********************************************************************
	// *                       Fields
	// **********************************************************************

	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	/**
	 * This is the writable side of FK_PORTAL. Because the column is not updatable, changing it
	 * after insert is never written. The portal relation below maps the same column read-only.
	 */
	@NotNull
	@Column(name = "FK_PORTAL", updatable = false)
	protected Long portalId;


	/**
	 * Used for reading the Portal which can't be changed after creation.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PORTAL", insertable = false, updatable = false)
	protected Portal portal;


	/**
	 * Required and limited to 100 characters by bean validation.
	 */
	@Column
	@NotNull
	@Size(max=100)
	protected String name;


	@Column
	protected String description;


	/**
	 * A {@link LanguageString} used as caption of a main menu item for this {@link PageLayout}.
	 */
	@Column(name = "MENU_TEXT")
	protected LanguageString menuText;


	/**
	 * A {@link LanguageString} used as alternative text of the header image. The alternative text is used in the {@code alt} attribute of the {@code img} HTML tag.
	 */
	@Column(name = "HEADER_IMAGE_ALT_TEXT")
	protected LanguageString headerImageAlternativeText;


	/**
	 * A {@link LanguageString} used as alternative text of the footer image. The alternative text is used in the {@code alt} attribute of the {@code img} HTML tag.
	 */
	@Column(name = "FOOTER_IMAGE_ALT_TEXT")
	protected LanguageString footerImageAlternativeText;


	@Column(name = "HEADER_TEXT")
	protected LanguageString headerText;


	@Column(name = "FOOTER_TEXT")
	protected LanguageString footerText;


	/**
	 * The style template, given as class name and file name separated by a slash.
	 * The file is loaded as resource of that class.
	 */
	@Column(name = "STYLE_TEMPLATE")
	protected String styleTemplate;


	/**
	 * The parameters for the style template.
	 */
	@Column(name = "STYLE_PARAMETERS")
	protected Properties styleParameters;


	/**
	 * The content of the style.
	 */
	@Column(name = "STYLE")
	protected String style;


	/**
	 * Optional URL of a web font.
	 */
	@Column(name = "WEBFONT_URL")
	protected String webfontUrl;


	/**
	 * List of {@link File}s. Among other things also contains the file with {@link PageLayoutFile#FAVICON_IMAGE}.
	 */
	@OneToMany(fetch=FetchType.LAZY)
	@JoinColumn(name = "REF_ID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	@BatchSize(size=100)
	protected Set<File> fileSet;


	/**
	 * List of {@link FileSummary}s. Among other things also contains the file with {@link PageLayoutFile#FAVICON_IMAGE}.
	 */
	@OneToMany(fetch=FetchType.LAZY)
	@JoinColumn(name = "REF_ID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	@BatchSize(size=100)
	protected Set<FileSummary> fileSummarySet;


	/**
	 * Flag indicating if the {@link PageLayout} is standard.
	 */
	@Column(updatable = false)
	protected boolean standard;


	/**
	 * Not a column itself. It is persisted as XML in LINKS_XML by getLinksXml and filled back by
	 * setLinksXml.
	 */
	@Transient
	protected List<PageLayoutLink> linkList = new ArrayList<>();


	// **********************************************************************
	// *                       Constructors & Methods
	// **********************************************************************

	/**
	 * Default constructor.
	 */
	public PageLayout() {
	}


	/**
	 * Create a new PageLayout for a Portal.
	 */
	public PageLayout(Long portalId, String name) {
		// The id is left null so it is generated on insert.
		this.portalId = portalId;
		this.name = name;
	}


	// **********************************************************************
	// *                       Getters & Setters
	// **********************************************************************

	@Override
	public Long getId() {
		return id;
	}


	public Long getPortalId() {
		return portalId;
	}

	/**
	 * Only takes effect before the first insert, because FK_PORTAL is not updatable.
	 */
	public void setPortalId(Long portalId) {
		this.portalId = portalId;
	}

	/**
	 * @see #portal
	 */
	public Portal getPortal() {
		return portal;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * @see #menuText
	 */
	public LanguageString getMenuText() {
		return menuText;
	}

	/**
	 * @see #menuText
	 */
	public void setMenuText(LanguageString menuText) {
		this.menuText = menuText;
	}


	/**
	 * @see #headerImageAlternativeText
	 */
	public LanguageString getHeaderImageAlternativeText() {
		return headerImageAlternativeText;
	}

	/**
	 * @see #headerImageAlternativeText
	 */
	public void setHeaderImageAlternativeText(LanguageString headerImageAlternativeText) {
		this.headerImageAlternativeText = headerImageAlternativeText;
	}


	/**
	 * @see #footerImageAlternativeText
	 */
	public LanguageString getFooterImageAlternativeText() {
		return footerImageAlternativeText;
	}

	/**
	 * @see #footerImageAlternativeText
	 */
	public void setFooterImageAlternativeText(LanguageString footerImageAlternativeText) {
		this.footerImageAlternativeText = footerImageAlternativeText;
	}


	public LanguageString getHeaderText() {
		return headerText;
	}

	public void setHeaderText(LanguageString headerText) {
		this.headerText = headerText;
	}


	public LanguageString getFooterText() {
		return footerText;
	}

	public void setFooterText(LanguageString footerText) {
		this.footerText = footerText;
	}


	/**
	 * @see #styleTemplate
	 */
	public String getStyleTemplate() {
		return styleTemplate;
	}

	/**
	 * @see #styleTemplate
	 */
	public void setStyleTemplate(String styleTemplate) {
		this.styleTemplate = styleTemplate;
	}


	/**
	 * @see #styleParameters
	 */
	public Properties getStyleParameters() {
		// Never returns null. An empty Properties is created on first access, and changes made to
		// the returned object change this layout's parameters.
		if (styleParameters == null) {
			styleParameters = new Properties();
		}
		return styleParameters;
	}

	/**
	 * @see #styleParameters
	 */
	public void setStyleParameters(Properties styleParameters) {
		this.styleParameters = styleParameters;
	}


	/**
	 * @see #style
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @see #style
	 */
	public void setStyle(String style) {
		this.style = style;
	}


	/**
	 * @see #webfontUrl
	 */
	public String getWebfontUrl() {
		return webfontUrl;
	}

	/**
	 * @see #webfontUrl
	 */
	public void setWebfontUrl(String webfontUrl) {
		this.webfontUrl = webfontUrl;
	}


	/**
	 * Supports file with {@link PageLayoutFile#FAVICON_IMAGE}.
	 */
	@Transient
	public File getFaviconImageFile() {
		// A null language asks for a language-independent match.
		return getBestMatchingFile(PageLayoutFile.FAVICON_IMAGE, null);
	}


	/**
	 * Supports file summary with {@link PageLayoutFile#FAVICON_IMAGE}.
	 */
	@Transient
	public FileSummary getFaviconImageFileSummary() {
		return getBestMatchingFileSummary(PageLayoutFile.FAVICON_IMAGE, null);
	}


	/**
	 * Returns the file with {@link PageLayoutFile#BACKGROUND_IMAGE}.
	 */
	@Transient
	public File getBackgroundImageFile() {
		return getBestMatchingFile(PageLayoutFile.BACKGROUND_IMAGE, null);
	}


	/**
	 * Returns the file summary with {@link PageLayoutFile#BACKGROUND_IMAGE}.
	 */
	@Transient
	public FileSummary getBackgroundImageFileSummary() {
		return getBestMatchingFileSummary(PageLayoutFile.BACKGROUND_IMAGE, null);
	}


	/**
	 * language sensitive. Supports file with {@link PageLayoutFile#HEADER_IMAGE}.
	 */
	@Transient
	public File getHeaderImageFile(String language) {
		// The language is passed to FileFinder to choose the best match among header images in
		// several languages.
		return getBestMatchingFile(PageLayoutFile.HEADER_IMAGE, language);
	}

	/**
	 * language sensitive. Supports file summary with {@link PageLayoutFile#HEADER_IMAGE}.
	 */
	@Transient
	public FileSummary getHeaderImageFileSummary(String language) {
		return getBestMatchingFileSummary(PageLayoutFile.HEADER_IMAGE, language);
	}


	/**
	 * language sensitive. Supports file with {@link PageLayoutFile#FOOTER_IMAGE}.
	 */
	@Transient
	public File getFooterImageFile(String language) {
		return getBestMatchingFile(PageLayoutFile.FOOTER_IMAGE, language);
	}


	/**
	 * language sensitive. Supports file summary with {@link PageLayoutFile#FOOTER_IMAGE}.
	 */
	@Transient
	public FileSummary getFooterImageFileSummary(String language) {
		return getBestMatchingFileSummary(PageLayoutFile.FOOTER_IMAGE, language);
	}


	/**
	 * @see #standard
	 */
	public boolean isStandard() {
		return standard;
	}

	/**
	 * @see #standard
	 */
	public void _setStandard(boolean standard) {
		this.standard = standard;
	}


	@Valid
	public List<PageLayoutLink> getPageLayoutLinkList() {
		// Never returns null. The returned list is the live list that getLinksXml serializes.
		if (linkList == null) {
			linkList = new ArrayList<>();
		}
		return linkList;
	}

	public void setPageLayoutLinkList(List<PageLayoutLink> pageLayoutLinkList) {
		this.linkList = pageLayoutLinkList;
	}


	// **********************************************************************
	// *                       Persistence
	// **********************************************************************

	@Column(name = "LINKS_XML")
	@Access(AccessType.PROPERTY)
	@SuppressWarnings("unused")
	protected String getLinksXml() {
		String xml = null;
		xml = XmlHelper.toXML( new PageLayoutLinkList(linkList) );
		return xml;
	}


	@SuppressWarnings("unused")
	protected void setLinksXml(String xml) throws ErrorMessageException {
		// A null column leaves linkList as it is, which is the initial empty list on a freshly
		// loaded entity, so links are never null after loading.
		if (xml != null) {
			linkList = XmlHelper.createFromXML(xml, PageLayoutLinkList.class).getList();
		}
	}


	// **********************************************************************
	// *                       Other
	// **********************************************************************

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PageLayout clone() {
		// super.clone copies fields shallowly. The language strings, style parameters, file sets
		// and links are then replaced so that edits on the clone do not reach this instance's
		// objects.
		PageLayout clone = (PageLayout) super.clone();

		if (menuText != null) {
			clone.menuText = menuText.clone();
		}

		if (headerImageAlternativeText != null) {
			clone.headerImageAlternativeText = headerImageAlternativeText.clone();
		}

		if (footerImageAlternativeText != null) {
			clone.footerImageAlternativeText = footerImageAlternativeText.clone();
		}

		if (headerText != null) {
			clone.headerText = headerText.clone();
		}

		if (footerText != null) {
			clone.footerText = footerText.clone();
		}

		if (styleParameters != null) {
			// A new Properties is filled so the clone gets its own table. Keys and values are
			// still shared, which is harmless for immutable strings.
			clone.styleParameters = new Properties();
			clone.styleParameters.putAll(styleParameters);
		}

		// clone Files
		clone.fileSet = CloneHelper.cloneSet(fileSet);

		// clone FileSummaries
		clone.fileSummarySet = CloneHelper.cloneSet(fileSummarySet);

		// clone List<PageLayoutLinks>
		clone.linkList = CloneHelper.deepCloneList(linkList);

		return clone;
	}


	/**
	 * Create a copy without id and tracking values.
	 */
	public PageLayout copy() {
		// Clearing the id and the tracking values makes persisting the copy insert a new row
		// instead of updating this one.
		PageLayout copy = clone();

		copy.id = null;

		copy.deleteTrackingValues();

		return copy;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return new StringBuilder(256)
			.append( getClass().getSimpleName() )
			.append(" [id=").append(id).append(", ")
			.append("name=").append(name)
			.append("]")
			.toString();
	}



	// **********************************************************************
	// *                       Files
	// **********************************************************************

	/**
	 * @return the {@link Collection} of {@link File}s associated with this {@link PageLayout}.
	 * The returned {@link Collection} is unmodifiable.
	 */
	public Collection<File> getFiles() {
		// fileSet must be loaded; Collections.unmodifiableCollection throws NullPointerException
		// on null. Calling size() on the view initializes the lazy collection.
		return Collections.unmodifiableCollection(fileSet);
	}


	/**
	 * @return the {@link Collection} of {@link FileSummary}s associated with this {@link PageLayout}.
	 * The returned {@link Collection} is unmodifiable.
	 */
	public Collection<FileSummary> getFileSummaries() {
		return Collections.unmodifiableCollection(fileSummarySet);
	}

	/**
	 * Returns the {@link File} of the given {@link PageLayoutFile} that matches the language best.
	 */
	private File getBestMatchingFile(PageLayoutFile pageLayoutFile, String language) {
		Objects.requireNonNull(pageLayoutFile);

		FileFinder<File> fileFinder = new FileFinder<>( fileSet );
		File file = fileFinder.getBestMatchingFile(pageLayoutFile.getFileType(), language);
		return file;
	}

	/**
	 * Returns the {@link FileSummary} of the given {@link PageLayoutFile} that matches the language best.
	 */
	private FileSummary getBestMatchingFileSummary(PageLayoutFile pageLayoutFile, String language) {
		// Summaries are preferred. When only the files were loaded, a match among them is
		// converted to a summary. Returns null when neither set is present or nothing matches.
		Objects.requireNonNull(pageLayoutFile);

		FileSummary fileSummary = null;
		if (fileSummarySet != null) {
			FileFinder<FileSummary> fileSummaryFinder = new FileFinder<>(fileSummarySet);
			fileSummary = fileSummaryFinder.getBestMatchingFile(pageLayoutFile.getFileType(), language);
		}
		else if (fileSet != null) {
			File file = getBestMatchingFile(pageLayoutFile, language);
			if (file != null) {
				fileSummary = file.toFileSummary();
			}
		}
		return fileSummary;
	}

	// **********************************************************************
	// *                       Template
	// **********************************************************************

	/**
	 * Returns the Class containing the resource that is determined by the {@link #styleTemplate} string.
	 */
	public Class<?> getStyleTemplateClass() throws ClassNotFoundException {
		// styleTemplate has the form "className/fileName", e.g. "a.b.Style/layout.html" gives
		// class a.b.Style. Without a slash, or with a slash at position 0, the result is null. An
		// unknown class name raises ClassNotFoundException.
		Class<?> systemTemplateClass = null;

		if (styleTemplate != null) {
			int slashIdx = styleTemplate.indexOf("/");
			if (slashIdx > 0) {
				String className = styleTemplate.substring(0, slashIdx);
				systemTemplateClass = Class.forName(className);
			}
		}

		return systemTemplateClass;
	}


	/**
	 * Returns the file name of the style template of this {@link PageLayout}
	 * without the preceding class name.
	 */
	public String getStyleTemplateFileName() throws ClassNotFoundException {
		String fileName = null;

		if (styleTemplate != null) {
			int slashIdx = styleTemplate.indexOf("/");
			// Returns everything after the first slash, e.g. "a.b.Style/css/layout.html" gives
			// "css/layout.html".
			if (slashIdx > 0 && styleTemplate.length() > slashIdx) {
				fileName = styleTemplate.substring( slashIdx + 1 );
			}
		}

		return fileName;
	}


	/**
	 * Return the content of the style template of this {@link PageLayout}.
	 */
	public String getStyleTemplateContent() throws ClassNotFoundException, IOException {
		String content = null;

		Class<?> styleTemplateClass = getStyleTemplateClass();
		String styleTemplateFileName = getStyleTemplateFileName();

		if (styleTemplateClass != null && styleTemplateFileName != null) {
			// A name without a leading slash is resolved relative to the package of the template
			// class. A missing resource yields null content rather than an exception.
			InputStream inputStream = styleTemplateClass.getResourceAsStream(styleTemplateFileName);
			if (inputStream != null) {
				content = StreamHelper.getString(inputStream);
			}
		}

		return content;
	}


	/**
	 * Returns the default parameters of the style template of this {@link PageLayout}.
	 */
	public Properties getDefaultParameters() throws ClassNotFoundException, IOException {
		Properties defaultProperties = new Properties();

		Class<?> systemTemplateClass = getStyleTemplateClass();
		String systemTemplateFileName = getStyleTemplateFileName();

		if (systemTemplateClass != null && systemTemplateFileName != null) {
			// The defaults file sits next to the template with ".properties" appended, e.g.
			// "layout.html" becomes "layout.html.properties".
			String defaultPropertiesFileName = systemTemplateFileName + ".properties";

			InputStream inputStream = systemTemplateClass.getResourceAsStream(defaultPropertiesFileName);
			if (inputStream != null) {
				try (InputStream in = inputStream) {
					defaultProperties.load(in);
				}
			}
		}

		// Never null. It is empty when there is no template or no defaults file.
		return defaultProperties;
	}


	public String getDefaultCSS() throws ClassNotFoundException, IOException {
		String defaultCss = null;

		Class<?> systemTemplateClass = getStyleTemplateClass();
		String systemTemplateFileName = getStyleTemplateFileName();

		if (systemTemplateClass != null && systemTemplateFileName != null) {
			// The default CSS file is named after the template name without its extension,
			// followed by ".default.css". A missing file yields null.
			String systemTemplateBaseFileName = FileHelper.getNameWithoutExtension(systemTemplateFileName);
			String defaultCssFileName = systemTemplateBaseFileName + ".default.css";

			InputStream inputStream = systemTemplateClass.getResourceAsStream(defaultCssFileName);
			if (inputStream != null) {
				defaultCss = StreamHelper.getString(inputStream);
			}
		}

		return defaultCss;
	}

}

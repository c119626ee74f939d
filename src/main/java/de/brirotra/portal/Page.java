/*
 * A JPA entity for one portal page, stored in PORTAL_PAGE, with its portal and layout references,
 * navigation position, localized titles and texts. It also holds a link list and a section list
 * that are persisted as XML text columns. Each list shares state with its XML string: a load
 * stores the text and nulls the list, the first getter call parses the text and drops it, and the
 * persistence getters serialize the current list. Attached files are found by type through
 * FileFinder. validate merges superclass errors with PageValidator's, and copy builds a fresh,
 * untracked duplicate from clone.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.File;
import de.brirotra.common.FileFinder;
import de.brirotra.common.FileSummary;
import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValue;
import de.brirotra.exception.InvalidValuesException;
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

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name = "PORTAL_PAGE")
@Access(AccessType.FIELD)
public class Page extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;
	/**
	 * CLASS is Page itself; each FieldMetadata below refers to a field by string and must follow
	 * renames.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public final static FieldMetadata PORTAL = new FieldMetadata(CLASS, "portalId");
	public final static FieldMetadata PAGE_LAYOUT = new FieldMetadata(CLASS, "pageLayoutId");
	public final static FieldMetadata KEY = new FieldMetadata(CLASS, "key");
	public final static FieldMetadata POS = new FieldMetadata(CLASS, "pos");
	public final static FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public final static FieldMetadata URL_PATH = new FieldMetadata(CLASS, "urlPath");
	public final static FieldMetadata STATIC_ACCESS = new FieldMetadata(CLASS, "staticAccess");
	public final static FieldMetadata FIXED_STRUCTURE = new FieldMetadata(CLASS, "fixedStructure");
	public final static FieldMetadata WINDOW_TITLE = new FieldMetadata(CLASS, "windowTitle");
	public final static FieldMetadata STEP_TITLE = new FieldMetadata(CLASS, "stepTitle");
	public final static FieldMetadata ARTICLE_HEADER = new FieldMetadata(CLASS, "articleHeader");
	public final static FieldMetadata ARTICLE_DESCRIPTION = new FieldMetadata(CLASS, "articleDescription");
	public final static FieldMetadata ASIDE = new FieldMetadata(CLASS, "aside");
	
	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	/**
	 * portalId is the only writable mapping of FK_PORTAL, and updatable=false fixes it after
	 * insert; portal maps the same column read-only and lazily, so setPortalId never changes the
	 * portal field.
	 */
	@Column(name = "FK_PORTAL", updatable = false)
	@NotNull
	protected Long portalId;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PORTAL", insertable = false, updatable = false)
	protected Portal portal;
	
	/**
	 * Same pattern for FK_PAGE_LAYOUT, except pageLayoutId stays updatable, so a saved page can be
	 * moved to another layout.
	 */
	@Column(name = "FK_PAGE_LAYOUT")
	@NotNull
	protected Long pageLayoutId;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PAGE_LAYOUT", insertable = false, updatable = false)
	protected PageLayout pageLayout;

	/** Unique identifier of the application instance in the given portal */
	@Column(name = "KEY", updatable = false)
	@NotNull
	@Size(max=100)
	protected String key;

	/** Position of the page in the main navigation. */
	@Column(name = "POS")
	@NotNull
	protected int pos;
	
	/** Name of the application instance, which appears in the main navigation. */
	@Column(name = "NAME")
	@NotNull
	protected LanguageString name;

	@Column(name = "URL_PATH")
	@NotNull
	@Size(max=100)
	protected String urlPath;
	
	@Column(name = "STATIC_ACCESS")
	protected boolean staticAccess;
	
	/**
	 * Fixed structure means that the order of segments is not customizable.
	 */ 
	@Column(name = "FIXED_STRUCTURE")
	protected boolean fixedStructure;
	
	@Column(name = "COMPANION_CONTEXT")
	protected boolean companionContext;
	
	@Column(name = "WINDOW_TITLE")
	@NotNull
	protected LanguageString windowTitle;
	
	@Column(name = "STEP_TITLE")
	@NotNull
	protected LanguageString stepTitle;
	
	@Column(name = "ARTICLE_HEADER")
	protected LanguageString articleHeader;
	
	@Column(name = "ARTICLE_DESCRIPTION")
	protected LanguageString articleDescription;
	
	@Column(name = "ASIDE")
	protected LanguageString aside;
	
	/**
	 * Transient because LINKS_XML is mapped through the getLinksXml/setLinksXml property pair;
	 * after a load it holds the stored text while pageLinkList is null.
	 */
	@Transient
	protected String linksXml = null;

	/**
	 * Starting with an empty list means a new page writes an XML list, not a null column.
	 */
	@Transient
	protected List<PageLink> pageLinkList = new ArrayList<>();
	
	/**
	 * Same list/XML pairing as the links, for SECTIONS_XML and sectionList.
	 */
	@Transient
	protected String sectionsXml = null;

	@Transient
	protected List<Section> sectionList = new ArrayList<>();
	
	/** Files for this Page */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "REF_ID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	@BatchSize(size = 100)
	protected Set<File> fileSet;
	
	/** Only metadata of file(s) for this Page */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "REF_ID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	@BatchSize(size = 100)
	protected Set<FileSummary> fileSummarySet;
	
	public Page() {
	}
	
	/**
	 * The single title seeds both windowTitle and stepTitle; pos, the flags and the optional texts
	 * keep their defaults of 0, false and null.
	 */
	public Page(Long portalId, Long pageLayoutId, String key, LanguageString name, String urlPath, LanguageString title) {
		this.portalId = portalId;
		this.pageLayoutId = pageLayoutId;
		this.key = key;
		this.name = name;
		this.urlPath = urlPath;
		this.windowTitle = title;
		this.stepTitle = title;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Errors from the superclass and PageValidator are gathered into one exception, so the
		// caller sees every invalid value at once.
		InvalidValuesException exception = null;
		
		try {
			super.validate();
		}
		catch (InvalidValuesException e) {
			exception = e;
		}
		
		// Validate this object itself
		List<InvalidValue> invalidValues = new PageValidator(this).validate();
		if (CollectionsHelper.notEmpty(invalidValues)) {
			// A new exception is made only if the superclass passed and the validator found
			// problems; a superclass exception holding 1 value plus 2 validator values is thrown
			// as one exception with 3.
			if (exception == null) {
				exception = new InvalidValuesException();
			}

			for (InvalidValue invalidValue : invalidValues) {
				exception.add(invalidValue);
			}
		}
		
		if (exception != null) {
			throw exception;
		}
	}
	
	@Override
	public Long getId() {
		return id;
	}

	public Long getPortalId() {
		return portalId;
	}

	public void setPortalId(Long id) {
		this.portalId = id;
	}

	public Portal getPortal() {
		return portal;
	}

	public Long getPageLayoutId() {
		return pageLayoutId;
	}

	public void setPageLayoutId(Long id) {
		this.pageLayoutId = id;
	}

	public PageLayout getPageLayout() {
		return pageLayout;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		this.name = name;
	}

	public String getUrlPath() {
		return urlPath;
	}

	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}

	public boolean isStaticAccess() {
		return staticAccess;
	}

	public void setStaticAccess(boolean staticAccess) {
		this.staticAccess = staticAccess;
	}

	public boolean isFixedStructure() {
		return fixedStructure;
	}

	public void setFixedStructure(boolean fixedStructure) {
		this.fixedStructure = fixedStructure;
	}
	
	public boolean isCompanionContext() {
		return companionContext;
	}
	
	public void setCompanionContext(boolean companionContext) {
		this.companionContext = companionContext;
	}

	public LanguageString getWindowTitle() {
		return windowTitle;
	}

	public void setWindowTitle(LanguageString windowTitle) {
		this.windowTitle = windowTitle;
	}

	public LanguageString getStepTitle() {
		return stepTitle;
	}

	public void setStepTitle(LanguageString stepTitle) {
		this.stepTitle = stepTitle;
	}

	public LanguageString getArticleHeader() {
		return articleHeader;
	}

	public void setArticleHeader(LanguageString articleHeader) {
		this.articleHeader = articleHeader;
	}

	public LanguageString getArticleDescription() {
		return articleDescription;
	}

	public void setArticleDescription(LanguageString articleDescription) {
		this.articleDescription = articleDescription;
	}

	public LanguageString getAside() {
		return aside;
	}

	public void setAside(LanguageString aside) {
		this.aside = aside;
	}
	
	@Valid
	public List<PageLink> getPageLinkList() {
		try {
			// Parse the list lazily from its XML representation
			if (pageLinkList == null && linksXml != null) {
				// Clearing linksXml leaves the parsed list as the only source; a parse failure is
				// rethrown unchecked, so getters called during validation need no checked
				// handling.
				pageLinkList = XmlHelper.createFromXML(linksXml, PageLinkList.class).getList();
				linksXml = null;
			}
			return pageLinkList;
		} 
		catch (ErrorMessageException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public void setPageLinkList(List<PageLink> linkList) {
		// A null argument becomes an empty list, so the field stays non-null and getLinksXml
		// always serializes it; clearing linksXml discards stored text that was never parsed.
		if (linkList == null ) {
			linkList = new ArrayList<>();
		}
		this.pageLinkList = linkList;
		linksXml = null;
	}
	
	@Column(name = "LINKS_XML")
	@Access(AccessType.PROPERTY)
	protected String getLinksXml() {
		// Serializes only when the list exists; if it was never parsed since loading, the stored
		// text is returned unchanged, so an untouched page writes back exactly what it read.
		if (pageLinkList != null ) {
			linksXml = XmlHelper.toXML(new PageLinkList(pageLinkList));
		}
		return linksXml;
	}

	/**
	 * Called by persistence with the column value; nulling the list defers parsing until
	 * getPageLinkList.
	 */
	protected void setLinksXml(String linksXml) throws ErrorMessageException {
		this.linksXml = linksXml;
		pageLinkList = null;
	}

	@Valid
	public List<Section> getSectionList() {
		try {
			// Parse the list lazily from its XML representation
			if (sectionList == null && sectionsXml != null) {
				sectionList = XmlHelper.createFromXML(sectionsXml, SectionList.class).getList();
				sectionsXml = null;
			}
			return sectionList;
		}
		catch (ErrorMessageException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same null handling as setPageLinkList, keeping sectionList non-null after any set.
	 */
	public void setSectionList(List<Section> sectionList) {
		if (sectionList == null) {
			sectionList = new ArrayList<>();
		}
		this.sectionList = sectionList;
		sectionsXml = null;
	}
	
	@Column(name = "SECTIONS_XML")
	@Access(AccessType.PROPERTY)
	protected String getSectionsXml() {
		// As with the links, unparsed stored text is returned as read and is not regenerated.
		if (sectionList != null) {
			sectionsXml = XmlHelper.toXML(new SectionList(sectionList));
		}
		return sectionsXml;
	}
	
	protected void setSectionsXml(String sectionsXml) throws ErrorMessageException {
		this.sectionsXml = sectionsXml;
		sectionList = null;
	}
	
	@Transient
	public Section getSection(String htmlId) {
		// Returns the first section whose htmlId equals the argument exactly, or null when none
		// matches.
		Objects.requireNonNull(htmlId);
		// getSectionList() parses sections read from XML first
		if (getSectionList() != null) {
			// The field is read directly because the getSectionList call above has just parsed any
			// stored XML into it.
			for (Section section : sectionList) {
				if (section.getHtmlId().equals(htmlId)) {
					return section;
				}
			}
		}
		return null;
	}

	
	@Transient
	public File getIconFile() {
		// ICON's file type is "portal.page." plus "icon", so this looks up "portal.page.icon" with
		// no language given.
		return this.getBestMatchingFile(PageFile.ICON, null);
	}

	@Transient
	public FileSummary getIconFileSummary() {
		// Goes through the summary lookup, which uses the metadata-only set when it is loaded.
		return this.getBestMatchingFileSummary(PageFile.ICON, null);
	}

	
	public Collection<File> getFiles() {
		// Collections.unmodifiableCollection throws NullPointerException on null, so this needs
		// fileSet to be set, as it is not on a page built with a constructor.
		return Collections.unmodifiableCollection(this.fileSet);
	}


	public Collection<FileSummary> getFileSummaries() {
		return Collections.unmodifiableCollection(this.fileSummarySet);
	}

	
	private File getBestMatchingFile(final PageFile pageFile, final String language) {
		Objects.requireNonNull(pageFile);
		
		FileFinder<File> fileFinder = new FileFinder<>(this.fileSet);
		return fileFinder.getBestMatchingFile(pageFile.getFileType(), language);
	}


	/**
	 * Optimized version of the method getBestMatchingFile(): In contrast to 
	 * the mentioned method it uses the already loaded fileSummarySet whenever 
	 * possible.
	 */
	private FileSummary getBestMatchingFileSummary(final PageFile pageFile, final String language) {
		Objects.requireNonNull(pageFile);
		
		FileSummary fileSummary = null;
		
		// The metadata set is tried first; only when it is null is the full File set searched and
		// the match converted to a summary; with neither set, null is returned.
		if (this.fileSummarySet != null) {
			FileFinder<FileSummary> fileSummaryFinder = new FileFinder<>(this.fileSummarySet);
			fileSummary = fileSummaryFinder.getBestMatchingFile(pageFile.getFileType(), language);
		}
		else if (this.fileSet != null) {
			File file = getBestMatchingFile(pageFile, language);
			if (file != null) {
				fileSummary = file.toFileSummary();
			}
		}
		
		return fileSummary;
	} 

	
	@Override
	public Page clone() {
		// Each non-null LanguageString is cloned on its own, so editing the clone's texts leaves
		// this page's texts as they were.
		Page clone = (Page) super.clone();
		if (name != null) {
			clone.name = name.clone();
		}
		if (windowTitle != null) {
			clone.windowTitle = windowTitle.clone();
		}
		if (stepTitle != null) {
			clone.stepTitle = stepTitle.clone();
		}
		if (articleHeader != null) {
			clone.articleHeader = articleHeader.clone();
		}
		if (articleDescription != null) {
			clone.articleDescription = articleDescription.clone();
		}
		if (aside != null) {
			clone.aside = aside.clone();
		}
		// The lists and file sets get new collections, so adding or removing entries on the clone
		// does not change this page's collections.
		clone.pageLinkList = CloneHelper.deepCloneList(pageLinkList);
		clone.sectionList = CloneHelper.deepCloneList(sectionList);
		clone.fileSet = CloneHelper.cloneSet(fileSet);
		clone.fileSummarySet = CloneHelper.cloneSet(fileSummarySet);
		return clone;
	}
	
	/**
	 * Get a clone of this entity without its id and tracking values.
	 */
	public Page copy() {
		// The id is cleared so the generator assigns a new one when the copy is persisted, and
		// deleteTrackingValues drops the superclass edit tracking data.
		Page copy = clone();
		
		copy.id = null;
		
		copy.deleteTrackingValues();
		
		return copy;
	}

	@Override
	public String toString() {
		// Only id, key and name are printed, so toString triggers no lazy loading of portal,
		// layout or files and no XML parsing.
		return new StringBuilder(256)
		.append(getClass().getSimpleName())
		.append(" [id=")
		.append(id)
		.append(", ")
		.append("key=")
		.append(key)
		.append(", ")
		.append("name=")
		.append(name)		
		.append("]")
		.toString();
	}
}

/*
 * Value object for a user report: a localized name and description, an optional external template
 * path, ids of a base report and a report directory, a completeness flag and an XML report request
 * kept as its source string. Most setters clear a cached validity flag that validate sets.
 * initXmlRequest rebuilds the XML request as a fresh default request that keeps only language and
 * format and carries this report's id. getXMLRequest and setXMLRequest convert between the stored
 * string and an XMLContainer, treating empty as absent.
 */
package com.gallabex.messeinfo.report.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.report.ReportLabel;
import com.gallabex.report.od.DocumentFormat;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

public class UserReportVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String PREFIX = "userReport.";


	// name
	public static final String FIELD_NAME = "userReport.name";
	public static final boolean NULL_ALLOWED_NAME = false;

	// extFilePath
	public static final int MAX_LENGTH_EXT_FILE_PATH = 1000;
	public static final String FIELD_EXT_FILE_PATH = "userReport.extFilePath";
	public static final boolean NULL_ALLOWED_EXT_FILE_PATH = true;

	// description
	public static final String FIELD_DESCRIPTION = "userReport.description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	// baseReport
	public static final String FIELD_BASE_REPORT = "userReport.baseReport";
	public static final boolean NULL_ALLOWED_BASE_REPORT = false;

	// userReportDir
	public static final String FIELD_USER_REPORT_DIR = "userReport.userReportDir";
	public static final boolean NULL_ALLOWED_USER_REPORT_DIR = false;

	// xmlRequestSource
	public static final String FIELD_XML_REQUEST = "userReport.xmlRequest";
	public static final boolean NULL_ALLOWED_XML_REQUEST = true;

	// complete
	public static final String FIELD_COMPLETE = "userReport.complete";


	/**
	 * Cached outcome of validate; cleared by every setter except setHasIndividualTemplate, whose
	 * field is not validated.
	 */
	private boolean valid = false;

	// Field Declarations

	protected Long id;

	//name
	protected LanguageString name;

	//extFilePath

	/**
	 * Path to external template.
	 */
	protected String extFilePath;

	//description
	protected LanguageString description;

	// baseReportID
	protected Long baseReportID;

	// userReportDirID
	protected Long userReportDirID;

	//xmlRequest
	protected String xmlRequestSource;

	// signals if this UserReport is considered complete
	protected boolean complete;

	// signals if this report has an individual template
	protected boolean hasIndividualTemplate;


	// Constructors

	/** default constructor */
	public UserReportVO() {
	}


	/** full constructor */
	public UserReportVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		// Wrapped attributes
		Long id,
		LanguageString name,
		String extFilePath,
		LanguageString description,
		Long baseReportID,
		Long userReportDirID,
		String xmlRequestSource,
		boolean complete
		) {

		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.name = name;
		this.extFilePath = extFilePath;
		this.description = description;
		this.baseReportID = baseReportID;
		this.userReportDirID = userReportDirID;
		this.xmlRequestSource = xmlRequestSource;
		this.complete = complete;
	}


	public UserReportVO(LanguageString name, Long baseReportId, Long userReportDirID) {
		this(
			null,
			null,
			null,
			null,
			null,
			name,
			null,
			null,
			baseReportId,
			userReportDirID,
			null,
			false
			);
		// The object starts with no id, timestamps, path, description or request and with complete
		// false, so initXmlRequest finds the source null and stores a fresh default request with
		// no report PK, because id is still null.
		initXmlRequest();
	}


	// Methods

	/**
	 * Overwrites all fields with the fields of the <code>source</code> object.
	 *
	 * @param source  the instance which values will be used.
	 */
	public void copyFrom(UserReportVO source) {
		// Copies field by field, including valid, so the target's validity matches the source's;
		// name and description become shared references here, unlike clone, which gives each copy
		// its own.
		super.copyFrom(source);
		this.valid = source.valid;
		this.id = source.id;
		this.name = source.name;
		this.extFilePath = source.extFilePath;
		this.description = source.description;
		this.baseReportID = source.baseReportID;
		this.userReportDirID = source.userReportDirID;
		this.xmlRequestSource = source.xmlRequestSource;
		this.complete = source.complete;
		this.hasIndividualTemplate=source.hasIndividualTemplate;
	}


	public void initXmlRequest() {
		// read from encapsulated source and set in encapsulated source
		XMLContainer xmlRequest = null;
		// Null and empty sources both lead to initXmlRequest(null), that is, a request built from
		// defaults only.
		if (xmlRequestSource != null && !xmlRequestSource.isEmpty()) {
			xmlRequest = new XMLContainer(xmlRequestSource);
		}

		initXmlRequest(xmlRequest);
	}


	public void initXmlRequest(XMLContainer xmlRequest) {
		// get language and format from old XML request
		String language = null;
		String languageDesc = null;
		DocumentFormat format = null;
		String formatDesc = null;
		// Only language, format and their descriptions are read from the old request; any other
		// parameter it holds is not carried into the new one.
		if (xmlRequest != null && !xmlRequest.isEmpty()) {
			DefaultReportParameter oldReportParameter  = new DefaultReportParameter(xmlRequest);
			language = oldReportParameter.getLanguage();
			languageDesc = oldReportParameter.getDescription("language");
			format = oldReportParameter.getFormat();
			formatDesc = oldReportParameter.getDescription("format");
		}

		// create new default XML request
		DefaultReportParameter newReportParameter = new DefaultReportParameter();


		// The report PK is written only once an id exists, so calling this before the report has
		// an id leaves it out; for example with id 42 and an old request naming a language and
		// format, the result holds PK 42 plus that language and format.
		if (this.id != null) {
			newReportParameter.setUserReportPK(this.id);
		}
		if (language != null) {
			newReportParameter.setLanguage(language);
			newReportParameter.setDescription("language", languageDesc);
		}
		if (format != null) {
			newReportParameter.setFormat(format);
			newReportParameter.setDescription("format", formatDesc);
		}


		// Serializing the new parameter object replaces whatever source was stored before.
		XMLContainer xmlContainer = newReportParameter.getXMLContainer();

		// fill request source with new XML request
		this.xmlRequestSource = xmlContainer.getSource();
	}


	public Long getPrimaryKey() {
		return id;
	}


	public UserReportVO clone() {
		// Only name and description are deep-copied, giving the clone independent localized texts;
		// the remaining fields keep what super.clone() gave them.
		UserReportVO clone = (UserReportVO) super.clone();
		if (this.name != null) {
			clone.name = this.name.clone();
		}
		if (this.description != null) {
			clone.description = this.description.clone();
		}
		return clone;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Returns without rechecking while valid is set; any new setter must clear valid to keep
		// this shortcut correct.
		if (isValid()) {
			return;
		}

		// The trimmed path is written back before its 1000-character check.
		this.extFilePath = trim(this.extFilePath);

		InvalidValuesException ive = new InvalidValuesException();
		// Failures accumulate in ive so one exception lists every invalid field with its
		// ReportLabel text; baseReportID and userReportDirID are required, while path, description
		// and request may be null.
		InvalidValue.checkLanguageString(ive, name, ReportLabel.userReport_name.getString(), NULL_ALLOWED_NAME);
		InvalidValue.checkString(ive, this.extFilePath, ReportLabel.userReport_extFilePath.getString(), NULL_ALLOWED_EXT_FILE_PATH, MAX_LENGTH_EXT_FILE_PATH);
		InvalidValue.checkLanguageString(ive, this.description, ReportLabel.userReport_description.getString(), NULL_ALLOWED_DESCRIPTION);
		InvalidValue.checkNull(ive, this.baseReportID, ReportLabel.userReport_baseReport.getString(), NULL_ALLOWED_BASE_REPORT);
		InvalidValue.checkNull(ive, this.userReportDirID, ReportLabel.userReport_userReportDir.getString(), NULL_ALLOWED_USER_REPORT_DIR);

		XMLContainer xmlContainer = getXMLRequest();
		DefaultReportParameter reportParameter = null;
		if(xmlContainer != null && !xmlContainer.isEmpty()){
			reportParameter = new DefaultReportParameter(xmlContainer);
		}else{
			reportParameter = new DefaultReportParameter();
		}
		reportParameter.setUserReportPK(this.id);

		// keep the request source in sync with the XML request
		if (xmlContainer != null) {
			this.xmlRequestSource = xmlContainer.getSource();
		}

		// valid becomes true only with no failures; otherwise it stays false and the exception is
		// thrown after the request handling above.
		if (ive.count() == 0) {
			valid = true;
		}else{
			throw ive;
		}
	}


	public boolean isValid() {
		return valid;
	}


	@Override
	public Long getId() {
		return id;
	}


	/**
	 * gets the primary key
	 */
	public Long getID() {
		return this.id;
	}


	/**
	 * sets the primary key
	 *
	 * @param id the new primary key
	 */
	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}


	//baseReportPK
	public Object getBaseReportPK() {
		return this.baseReportID;
	}
	public Long getBaseReportID() {
		return this.baseReportID;
	}

	public void setBaseReportID(Long baseReportID) {
		this.valid = false;
		this.baseReportID = baseReportID;
	}


	//userReportDirPK
	public Long getUserReportDirID() {
		return this.userReportDirID;
	}
	public void setUserReportDirID(Long userReportDirID) {
		this.valid = false;
		this.userReportDirID = userReportDirID;
	}


	//complete
	public boolean isComplete() {
		return complete;
	}
	public void setComplete(boolean isComplete) {
		this.valid = false;
		this.complete = isComplete;
	}


	//description
	public LanguageString getDescription() {
		return description;
	}
	public void setDescription(LanguageString description) {
		this.valid = false;
		this.description = description;
	}


	//name
	public LanguageString getName() {
		return name;
	}
	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}

	//extFilePath
	public String getExtFilePath() {
		return extFilePath;
	}
	public void setExtFilePath(String extFilePath) {
		this.valid = false;
		this.extFilePath = extFilePath;
	}


	//xmlRequest
	public XMLContainer getXMLRequest() {
		// Parses a new container from the source on every call, so edits to the returned container
		// do not reach this object until passed to setXMLRequest; a null or empty source gives
		// null.
		XMLContainer xmlContainer = null;
		if (this.xmlRequestSource != null && !this.xmlRequestSource.isEmpty()) {
			xmlContainer = new XMLContainer(this.xmlRequestSource);
		}
		return xmlContainer;
	}
	public void setXMLRequest(XMLContainer xmlRequest) {
		this.valid = false;
		// An empty container is stored as null, so a later getXMLRequest returns null, not an
		// empty container.
		if (xmlRequest != null && !xmlRequest.isEmpty()) {
			this.xmlRequestSource = xmlRequest.getSource();
		}
		else {
			this.xmlRequestSource = null;
		}
	}

	public String getXMLRequestSource() {
		return this.xmlRequestSource;
	}
	public void setXMLRequestSource(String xmlSource) {
		// Stores the string unparsed; an empty string is kept as is but treated like null by
		// getXMLRequest and initXmlRequest.
		this.valid = false;
		this.xmlRequestSource = xmlSource;
	}


	//hasIndividualTemplate
	public boolean isHasIndividualTemplate() {
		return this.hasIndividualTemplate;
	}

	/**
	 * Does not clear valid, since validate does not check this flag.
	 */
	public void setHasIndividualTemplate(boolean hasIndividualTemplate) {
		this.hasIndividualTemplate = hasIndividualTemplate;
	}

	public String getCopyInfo() {
		StringBuilder sb = new StringBuilder(64);
		// Yields for example "Report Definition [id=5, name=...]" with the name in its string
		// form; an unsaved report shows id=null.
		sb.append("Report Definition [");
		sb.append("id=");
		sb.append(this.id);
		sb.append(", ");
		sb.append("name=");
		sb.append(this.name);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		sb.append("id: ");
		sb.append(this.id);

		sb.append("\nname: ");
		sb.append(this.name);

		sb.append("\nextFilePath: ");
		sb.append(this.extFilePath);

		sb.append("\ndescription: ");
		sb.append(this.description);

		sb.append("\nbaseReportID: ");
		sb.append(this.baseReportID);

		sb.append("\nuserReportDirID: ");
		sb.append(this.userReportDirID);

		sb.append("\nxmlRequestSource: ");
		sb.append(this.xmlRequestSource);

		sb.append("\ncomplete: ");
		sb.append(this.complete);

		sb.append("\nhasIndividualTemplate: ");
		sb.append(this.hasIndividualTemplate);

		return sb.toString();
	}

}

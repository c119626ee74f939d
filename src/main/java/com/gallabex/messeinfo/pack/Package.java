/*
 * Models a bookable package of programme offerings for one event as a JPA entity whose mapping
 * sits on the getters, so the persistence provider reads and writes state through them. Name and
 * description are held as LanguageString objects but stored as their data strings through the
 * nameSource and descriptionSource properties. A private valid flag caches a successful validate()
 * run: setID, setName, setNameSource, setDescription and setDescriptionSource clear it, while the
 * other setters leave it as it is. The package's elements hang off it in an eagerly loaded
 * one-to-many list that cascades saves and deletes to them.
 */
package com.gallabex.messeinfo.pack;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "PACKAGE")
public class Package extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by a validate() run that finds no errors; isValid() is marked transient, so the
	 * flag is never a column.
	 */
	private boolean valid = false;

	protected Long id;
	protected Long eventPK; // FK
	protected Long participantPK; // FK
	protected Long participantTypePK; // FK
	protected LanguageString name;
	protected LanguageString description;
	protected Integer maxNumber;
	protected boolean useOnline;

	/**
	 * Inverse side of the association: the getter's mappedBy names the element's package property
	 * as the owner, so the FK_PACKAGE column is written from each element.
	 */
	protected List<ProgrammePackageElement> programmePackageElementList;


	public Package() {
	}


	public Package(Long id, Date newTime, Date editTime, String newUser, String editUser, Long eventPK, Long participantPK, Long participantTypePK, LanguageString name,
			LanguageString description,
			Integer maxNumber, boolean useOnline) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.eventPK = eventPK;
		this.participantPK = participantPK;
		this.participantTypePK = participantTypePK;
		this.name = name;
		this.description = description;
		this.maxNumber = maxNumber;
		this.useOnline = useOnline;
	}


	@Override
	@Transient
	public Long getPrimaryKey() {
		return id;
	}


	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		return id;
	}


	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}


	@Column(name = "FK_EVENT", nullable = false, scale = 16)
	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(Long eventPK) {
		this.eventPK = eventPK;
	}


	@Column(name = "FK_PARTICIPANT", nullable = true, scale = 16)
	public Long getParticipantPK() {
		return participantPK;
	}

	
	public void setParticipantPK(Long participantPK) {
		this.participantPK = participantPK;
	}


	@Column(name = "FK_PARTICIPANT_TYPE", nullable = true, scale = 16)
	public Long getParticipantTypePK() {
		return participantTypePK;
	}

	
	public void setParticipantTypePK(Long participantTypePK) {
		this.participantTypePK = participantTypePK;
	}


	@Column(name = "NAME", nullable = false)
	public String getNameSource() {
		// A missing name yields null rather than an empty string for the NAME column.
		String source = null;
		if (name != null)
			source = name.getDataString();
		return source;
	}


	public void setNameSource(String source) {
		this.valid = false;
		// Null and empty input both clear the name, so reading the source back gives null, not an
		// empty string; any other text is parsed into a new LanguageString.
		if (source != null && source.length() > 0)
			this.name = new LanguageString(source);
		else
			this.name = null;
	}


	@Transient
	public LanguageString getName() {
		return name;
	}


	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}


	@Transient
	public String getName(String language) {
		// Without a name, no language lookup is made and null comes back.
		if (name == null)
			return null;
		return name.getString(language);
	}


	@Column(name = "DESCRIPTION", nullable = true)
	public String getDescriptionSource() {
		String source = null;
		if (description != null)
			source = description.getDataString();
		return source;
	}


	public void setDescriptionSource(String source) {
		this.valid = false;
		if (source != null && source.length() > 0)
			this.description = new LanguageString(source);
		else
			this.description = null;
	}


	@Transient
	public LanguageString getDescription() {
		return description;
	}


	public void setDescription(LanguageString description) {
		this.valid = false;
		this.description = description;
	}


	@Transient
	public String getDescription(String language) {
		if (description == null)
			return null;
		return description.getString(language);
	}


	@Column(name = "MAX_NUMBER", nullable = true, scale = 9)
	public Integer getMaxNumber() {
		return maxNumber;
	}


	public void setMaxNumber(Integer maxNumber) {
		this.maxNumber = maxNumber;
	}


	@Column(name = "USE_ONLINE", nullable = false, scale = 1)
	@NotNull
	public boolean isUseOnline() {
		return useOnline;
	}


	public void setUseOnline(boolean useOnline) {
		this.useOnline = useOnline;
	}


	@OneToMany(mappedBy = "package", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Cascade({
		org.hibernate.annotations.CascadeType.SAVE_UPDATE,
		org.hibernate.annotations.CascadeType.DELETE,
		org.hibernate.annotations.CascadeType.MERGE,
		org.hibernate.annotations.CascadeType.PERSIST,
		org.hibernate.annotations.CascadeType.DELETE_ORPHAN
	})
	public List<ProgrammePackageElement> getProgrammePackageElementList() {
		// Created on first access, so callers and addProgrammePackageElement never see null, even
		// before the provider has filled the list.
		if (null == programmePackageElementList) {
			programmePackageElementList = new ArrayList<>();
		}
		return programmePackageElementList;
	}


	public void setProgrammePackageElementList(List<ProgrammePackageElement> programmePackageElementList) {
		this.programmePackageElementList = programmePackageElementList;
	}


	public void addProgrammePackageElement(ProgrammePackageElement programmePackageElement) {
		// Goes through the getter so that adding to a fresh package also gets the lazily created
		// list.
		getProgrammePackageElementList().add(programmePackageElement);
	}


	@Transient
	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Already-valid objects skip all checks, so a second call after success does nothing until
		// a resetting setter runs.
		if (!this.isValid()) {
			// Trimming comes first so the source checks below see the trimmed texts.
			LanguageString.trim(this.name);
			LanguageString.trim(this.description);

			// Every check adds its findings to this one exception, so all problems are reported
			// together instead of stopping at the first.
			InvalidValuesException ive = new InvalidValuesException();

			InvalidValue.checkNull(ive, this, "eventPK");
			InvalidValue.checkNull(ive, this, "participantPK");
			InvalidValue.checkNull(ive, this, "participantTypePK");

			InvalidValue.checkLanguageStringSource(ive, this, "nameSource");
			InvalidValue.checkLanguageStringSource(ive, this, "descriptionSource");

			InvalidValue.checkInteger(ive, this, "maxNumber");

			if (ive.count() != 0) {
				throw ive;
			}

			// Reached only when no check failed, which caches the result for later calls.
			this.valid = true;
		}
	}


	public static int getLength(String fieldName) {
		// Passes this class to the inherited static helper so the lookup is made against Package's
		// fields.
		return getLength(Package.class, fieldName);
	}


	@Override
	public Package clone() {
		Package clone = (Package) super.clone();
		// The two LanguageString fields are cloned so changes to the copy's texts do not reach
		// this object.
		clone.name = name != null ? name.clone() : null;
		clone.description = description != null ? description.clone() : null;

		return clone;
	}
}

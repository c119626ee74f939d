/*
 * Maps one row linking a portal to an e-mail template. The embedded key holds both foreign key
 * values and is the only writable copy of them. The two lazy references map the same columns
 * read-only, so they may be unloaded and are never written. A new link gets its portal id later
 * through setPortalId, once the portal is saved.
 */
package de.brirotra.portal;

import com.gallabex.messeinfo.email.EmailTemplate;

import de.brirotra.core.AbstractEntity;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * Link between a {@link Portal} and an {@link EmailTemplate} the portal sends.
 */
@Entity
@Access(AccessType.FIELD)
@Table(name = "PORTAL_EMAIL_TEMPLATE")
public class PortalEmailTemplate extends AbstractEntity<PortalEmailTemplateId> {

	private static final long serialVersionUID = 1L;

	/**
	 * Composite key of portal id and e-mail template id; equals and hashCode use only this.
	 */
	@EmbeddedId
	protected PortalEmailTemplateId id;

	/**
	 * Read-only side of FK_PORTAL; the key holds the writable value.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PORTAL", insertable = false, updatable = false)
	protected Portal portal;

	/**
	 * Read-only side of FK_EMAIL_TEMPLATE; the key holds the writable value.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_EMAIL_TEMPLATE", insertable = false, updatable = false)
	protected EmailTemplate emailTemplate;


	/**
	 * Required by JPA.
	 */
	protected PortalEmailTemplate() {
	}


	/**
	 * Sets only the key; the two references stay null on an instance built here.
	 */
	public PortalEmailTemplate(Long portalId, Long emailTemplateId) {
		this.id = new PortalEmailTemplateId(portalId, emailTemplateId);
	}


	@Override
	public PortalEmailTemplateId getId() {
		return id;
	}


	public Long getPortalId() {
		// Reads through the key, so it needs an id, which the JPA-only constructor leaves to JPA
		// to set.
		return id.getPortalId();
	}


	/**
	 * Called by {@link Portal#copyPortalPKToSubordinatedEntities()} once the portal has its id.
	 */
	public void setPortalId(Long portalId) {
		id.setPortalId(portalId);
	}


	public Long getEmailTemplateId() {
		return id.getEmailTemplateId();
	}


	/**
	 * @return The e-mail template, or null if it is not loaded.
	 */
	public EmailTemplate getEmailTemplate() {
		return emailTemplate;
	}


	@Override
	public String toString() {
		// Prints ids only, so no lazy reference is loaded.
		return new StringBuilder(128)
			.append(getClass().getSimpleName())
			.append(" [portalId=").append(getPortalId())
			.append(", emailTemplateId=").append(getEmailTemplateId())
			.append("]")
			.toString();
	}

}

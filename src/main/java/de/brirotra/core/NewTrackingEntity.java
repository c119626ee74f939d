/*
 * Base entity that records when and by whom a row was created. On insert JPA calls prePersist,
 * which fills only the missing creation fields: the time comes from I18NTimestamp.now() and the
 * user from the CurrentUser bean found through JNDI. The columns are not updatable, so later
 * updates never rewrite them. Subclasses chain onto the copy and delete hooks to move or clear
 * further tracking fields together with these.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.auth.CurrentUser;
import de.brirotra.auth.DisplayUser;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PrePersist;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Module internal superclass for Entity classes. It contains two extra fields with tracking information.
 *
 * @param <PK> the primary key type
 */
@MappedSuperclass
public abstract class NewTrackingEntity<PK> extends AbstractEntity<PK> implements INewTrackingEntity {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public final static FieldMetadata NEW_TIME =  new FieldMetadata(CLASS, "newTime");
	public final static FieldMetadata NEW_USER =  new FieldMetadata(CLASS, "newUser");

	/**
	 * Not persisted; when false, prePersist leaves newTime and newUser as they are, even if they
	 * are null.
	 */
	@Transient
	protected boolean doPrePersist = true;

	@Column(name= "NEW_TIME", updatable = false)
	protected I18NTimestamp newTime;

	@Size(max = 200)
	@Column(name= "NEW_USER", updatable = false)
	protected String newUser;


	protected NewTrackingEntity() {
	}


	protected void copyTrackingValuesFrom(AbstractEntity<?> sourceEntity) {
		// A source of another entity type is ignored, so the fields keep their current values.
		if (sourceEntity instanceof NewTrackingEntity) {
			copyNewTrackingValuesFrom( (NewTrackingEntity<?>) sourceEntity );
		}
	}


	private void copyNewTrackingValuesFrom(NewTrackingEntity<?> sourceEntity) {
		newTime = sourceEntity.newTime;
		newUser = sourceEntity.newUser;
	}


	protected void copyTrackingValuesTo(AbstractEntity<?> targetEntity) {
		if (targetEntity instanceof NewTrackingEntity) {
			copyNewTrackingValuesTo( (NewTrackingEntity<?>) targetEntity );
		}
	}


	private void copyNewTrackingValuesTo(NewTrackingEntity<?> targetEntity) {
		targetEntity.newTime = newTime;
		targetEntity.newUser = newUser;
	}


	protected void deleteTrackingValues() {
		newTime = null;
		newUser = null;
	}


	@Override
	public I18NTimestamp getNewTime() {
		return newTime;
	}


	@Override
	public String getNewUser() {
		return newUser;
	}


	@Transient
	public DisplayUser getNewDisplayUser() {
		DisplayUser displayUser = null;
		if (newUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(newUser);
		}
		return displayUser;
	}


	@Transient
	public String getNewDisplayUserStr() {
		// Returns an empty string rather than null when no creator is recorded, so callers can
		// print the result directly.
		String result = "";
		DisplayUser displayUser = getNewDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}


	/*
	 * Looks up the CurrentUser bean via JNDI.
	 */
	@SuppressWarnings("deprecation")
	protected CurrentUser getCurrentUserBean() {
		// A fresh InitialContext is built on every call, and nothing is cached between calls.
		try {
			Hashtable<String, String> jndiProperties = new Hashtable<String, String>();
			jndiProperties.put(Context.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
			Context context = new InitialContext(jndiProperties);

			// For example, this builds "java:module/CurrentUser!de.brirotra.auth.CurrentUser".
			final StringBuilder lookupName = new StringBuilder(256);
			// module-scoped JNDI name: java:module/<simple name>!<fully qualified class name>
			lookupName.append("java:module/");
			lookupName.append(CurrentUser.class.getSimpleName());
			lookupName.append("!");
			lookupName.append(CurrentUser.class.getName());

			// A bound object of another type raises ClassCastException, and a failed lookup
			// surfaces as a RuntimeException wrapping the NamingException.
			CurrentUser currentUserBean = (CurrentUser) context.lookup(lookupName.toString());
			return currentUserBean;
		}
		catch (NamingException e) {
			throw new RuntimeException(e);
		}
	}


	@PrePersist
	public void prePersist() {
		if (doPrePersist) {
			// Only null fields are filled, so values copied in beforehand through
			// copyTrackingValuesFrom survive the insert.
			if (newTime == null) {
				newTime = I18NTimestamp.now();
			}

			if (newUser == null) {
				// The user is stored in its encoded form, which getNewDisplayUser decodes again.
				newUser = getCurrentUserBean().getEncodedDisplayUser();
			}
		}
	}

}

/*
 * Indexes a user's fields by their field id, holding at most one field per id, and every lookup,
 * addition and removal goes through that id.
 */
package de.brirotra.portal.user;

import de.brirotra.portal.component.Field;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PortalUserFields implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Field> fieldMap = new HashMap<>();


	public PortalUserFields(Collection<Field> fields) {
		if (fields != null) {
			for (Field field : fields) {
				// A repeated id keeps the last field given, and a null element in the collection
				// throws when its id is read.
				fieldMap.put(field.getFieldId(), field);
			}
		}
	}


	public void addField(Field field) {
		fieldMap.put(field.getFieldId(), field);
	}


	public void removeField(Field field) {
		if (field != null) {
			fieldMap.remove(field.getFieldId());
		}
	}


	public Collection<Field> getFields() {
		// The view is read-only but live, so later adds and removals show through it.
		return Collections.unmodifiableCollection(fieldMap.values());
	}


	public Field getFieldById(String fieldId) {
		return fieldMap.get(fieldId);
	}

}

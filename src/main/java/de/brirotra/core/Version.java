/*
 * JPA entity for the VERSION table, holding one row per numbered entry with a timestamp, an ok
 * flag and a note, each exposed through plain getters and setters.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.lang.invoke.MethodHandles;

@Entity
@Table(name="VERSION")
public class Version extends AbstractEntity<Integer>  {
	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
    
    
	@Id
    protected Integer no;
    
    @Column
    protected I18NTimestamp time;

    @Column
    protected boolean ok;
    
    @Column
    protected String note;


	/**
	 * The number is the primary key, so getId returns it directly.
	 */
	@Override
	public Integer getId() {
		return no;
	}


	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}


	public I18NTimestamp getTime() {
		return time;
	}

	public void setTime(I18NTimestamp time) {
		this.time = time;
	}


	public String getNote() {
		return note;
	}


	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public void setNote(String note) {
		this.note = note;
	}


	@Override
	public String toString() {
		// The time field is left out of this text.
		return new StringBuilder(256)
				.append( getClass().getSimpleName() )
				.append(" [no=").append(no)
				.append(", ")
				.append("ok=").append(ok)
				.append(", ")
				.append("note=").append(note)
				.append("]")
				.toString();
	}

}

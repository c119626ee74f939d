/*
 * Links one programme offering into a package at a given position with a money amount, as a JPA
 * entity mapped through its getters. Its package reference is the owning side of the association
 * that Package exposes as its element list, so the FK_PACKAGE column is written from here.
 * validate() gathers all missing or bad values into one InvalidValuesException and caches success
 * in the valid flag, which only setID clears.
 */
package com.gallabex.messeinfo.pack;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;
import java.util.Date;

@Entity
@Table(name = "PROGRAMME_PACKAGE_ELEMENT")
public class ProgrammePackageElement extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 1L;

	private boolean valid = false;

	protected Long id;
	/**
	 * The field is named myPackage, but the mapped property is package, which is the name
	 * Package's mappedBy refers to.
	 */
	protected Package myPackage; // FK
	protected Long programmeOfferingPK; // FK
	protected Integer position;
	protected BigDecimal amount;


	public ProgrammePackageElement() {
	}


	public ProgrammePackageElement(Long id, Date newTime, Date editTime, String newUser, String editUser, Package aPackage, Long programmeOfferingPK, Integer position, BigDecimal amount) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.myPackage = aPackage;
		this.programmeOfferingPK = programmeOfferingPK;
		this.position = position;
		this.amount = amount;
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


	/**
	 * Loaded lazily and required: optional = false and nullable = false both forbid an element
	 * without a package.
	 */
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "FK_PACKAGE", nullable = false)
	@NotNull
	public Package getPackage() {
		return myPackage;
	}


	public void setPackage(Package aPackage) {
		this.myPackage = aPackage;
	}


	@Column(name = "FK_PROGRAMME_OFFERING", nullable = false, scale = 16)
	public Long getProgrammeOfferingPK() {
		return programmeOfferingPK;
	}


	public void setProgrammeOfferingPK(Long programmeOfferingPK) {
		this.programmeOfferingPK = programmeOfferingPK;
	}


	@Column(name = "POSITION", nullable = false, scale = 8)
	public Integer getPosition() {
		return position;
	}


	public void setPosition(Integer position) {
		this.position = position;
	}


	/**
	 * Precision 12 with scale 2 allows ten digits before the point and two after, for example
	 * 9999999999.99.
	 */
	@Column(name = "AMOUNT", nullable = false, precision = 12, scale = 2)
	public BigDecimal getAmount() {
		return amount;
	}


	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}


	@Transient
	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Once validation has passed, later calls skip the checks even if the package, position or
		// amount changed.
		if (!this.isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			if (valid == false) {

				// Checks the field by its name myPackage, not by the mapped property name.
				InvalidValue.checkNull(ive, this, "myPackage");
				InvalidValue.checkNull(ive, this, "programmeOfferingPK");
				InvalidValue.checkInteger(ive, this, "position");
				InvalidValue.checkBigDecimal(ive, this, "amount");

			}

			if (ive.count() != 0) {
				throw ive;
			}

			this.valid = true;
		}
	}


	public static int getLength(String fieldName) {
		return getLength(ProgrammePackageElement.class, fieldName);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ProgrammePackageElement [id=");
		builder.append(id);
		builder.append(", programmeOfferingPK=");
		builder.append(programmeOfferingPK);
		builder.append(", position=");
		builder.append(position);
		builder.append(", amount=");
		builder.append(amount);
		builder.append("]");
		return builder.toString();
	}

}

/*
 * Holds bank account details as six strings, along with a cached validity flag. Each setter clears
 * the flag. validate trims every field, checks it against its Bank field definition, and sets the
 * flag only when no errors were added. A later validate with no change in between therefore
 * returns at once. copyFrom carries the flag over from its source, while equals and hashCode look
 * only at the six strings.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import java.io.Serializable;
import java.util.Objects;

public class BankVO implements Cloneable, Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Set by validate(ive) when no errors were found, or copied by copyFrom; every setter resets it
    * to false.
    */
   private boolean valid = false;

   protected String bankOwner;
   protected String bankName;
   protected String bankIdentifierCode;
   protected String bankAccountNumber;
   protected String iban;
   protected String bic;


   public BankVO() {
   }

   public BankVO(String bankOwner, String bankName, String bankIdentifierCode,
                 String bankAccountNumber,
                 String iban, String bic) {
      this.bankOwner = bankOwner;
      this.bankName = bankName;
      this.bankIdentifierCode = bankIdentifierCode;
      this.bankAccountNumber = bankAccountNumber;
      this.iban = iban;
      this.bic = bic;
   }

   /**
    * Leaves the bank identifier code and account number null.
    */
   public BankVO(String bankOwner, String bankName, String iban, String bic) {
      this(bankOwner, bankName, null, null, iban, bic);
   }

   /**
    * Copies the six values but not the validity, so the new object starts unvalidated, whereas
    * copyFrom(Bank) takes over bank.isValid().
    */
   public BankVO(Bank bank) {
      this(bank.getBankOwner(), bank.getBankName(), bank.getBankIdentifierCode(), bank.getBankAccountNumber(),
            bank.getIban(), bank.getBic());
   }

   @Override
   public BankVO clone() {
      try {
         // all fields are immutable, so the shallow copy of the super class
         // is sufficient
         return (BankVO) super.clone();
      } catch (CloneNotSupportedException e) {
         // this will never happen, since Cloneable is implemented
         return null;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof BankVO)) {
         return false;
      }
      BankVO that = (BankVO) other;
      // Compares all six strings through EqualsHelper and ignores valid, so a validated object and
      // an unvalidated one with the same values are equal.
      if (EqualsHelper.isEqual(this.bankOwner, that.bankOwner)
            && EqualsHelper.isEqual(this.bankName, that.bankName)
            && EqualsHelper.isEqual(this.bankIdentifierCode, that.bankIdentifierCode)
            && EqualsHelper.isEqual(this.bankAccountNumber, that.bankAccountNumber)
            && EqualsHelper.isEqual(this.iban, that.iban)
            && EqualsHelper.isEqual(this.bic, that.bic)) {
         return true;
      } else {
         return false;
      }
   }


   @Override
   public int hashCode() {
      // Hashes the same six fields that equals compares, so objects that are equal get equal hash
      // codes.
      return Objects.hash(this.bankOwner, this.bankName, this.bankIdentifierCode, this.bankAccountNumber, this.iban, this.bic);
   }


   public void copyFrom(BankVO bankVO) {
      // Takes over the source's validity, so a copy of an already validated object is not checked
      // again by its next validate call.
      this.valid = bankVO.valid;

      this.bankOwner = bankVO.bankOwner;
      this.bankName = bankVO.bankName;
      this.bankIdentifierCode = bankVO.bankIdentifierCode;
      this.bankAccountNumber = bankVO.bankAccountNumber;
      this.iban = bankVO.iban;
      this.bic = bankVO.bic;
   }

   public void copyFrom(Bank bank) {
      // The flag comes from bank.isValid(), so this object is trusted exactly as far as the Bank
      // reported.
      this.valid = bank.isValid();

      this.bankOwner = bank.getBankOwner();
      this.bankName = bank.getBankName();
      this.bankIdentifierCode = bank.getBankIdentifierCode();
      this.bankAccountNumber = bank.getBankAccountNumber();
      this.iban = bank.getIban();
      this.bic = bank.getBic();
   }


   public String getBankOwner() {
      return this.bankOwner;
   }

   public void setBankOwner(String value) {
      this.valid = false;
      this.bankOwner = value;
   }

   public String getBankName() {
      return this.bankName;
   }

   public void setBankName(String value) {
      this.valid = false;
      this.bankName = value;
   }
   
   public String getBankIdentifierCode() {
      return this.bankIdentifierCode;
   }

   public void setBankIdentifierCode(String value) {
      this.valid = false;
      this.bankIdentifierCode = value;
   }
   
   public String getBankAccountNumber() {
      return this.bankAccountNumber;
   }

   public void setBankAccountNumber(String value) {
      this.valid = false;
      this.bankAccountNumber = value;
   }

   public String getIban() {
      return this.iban;
   }

   public void setIban(String value) {
      this.valid = false;
      this.iban = value;
   }

   public String getBic() {
      return this.bic;
   }

   public void setBic(String value) {
      this.valid = false;
      this.bic = value;
   }

   public boolean isValid() {
      return valid;
   }

   /**
    * Collects the errors into a new exception and throws it only if at least one error was added;
    * with no errors, validate(ive) has already marked the object valid.
    */
   public void validate() throws InvalidValuesException {
      InvalidValuesException ive = new InvalidValuesException();
      this.validate(ive);
      if (ive.count() > 0) {
         throw ive;
      }
   }

   /**
    * Adds errors to the caller's exception instead of throwing, so several objects can report into
    * one exception. If the object is already valid, it returns without trimming or checking and
    * leaves ive untouched.
    */
   public void validate(InvalidValuesException ive) {
      if (this.isValid()) {
         return;
      }

      // *** Remove whitespace before and after the value
      this.bankOwner = StringHelper.trim(this.bankOwner);
      this.bankName = StringHelper.trim(this.bankName);
      this.bankIdentifierCode = StringHelper.trim(this.bankIdentifierCode);
      this.bankAccountNumber = StringHelper.trim(this.bankAccountNumber);
      this.iban = StringHelper.trim(this.iban);
      this.bic = StringHelper.trim(this.bic);

      // *** Check each value against its field definition and add errors to the ive object

      InvalidValue.checkString(ive, bankOwner, Bank.BANK_OWNER);
      InvalidValue.checkString(ive, bankName, Bank.BANK_NAME);
      InvalidValue.checkString(ive, bankIdentifierCode, Bank.BANK_IDENTIFIER_CODE);
      InvalidValue.checkString(ive, bankAccountNumber, Bank.BANK_ACCOUNT_NUMBER);
      InvalidValue.checkString(ive, iban, Bank.IBAN);
      InvalidValue.checkString(ive, bic, Bank.BIC);

      // Counts every error in ive, not just those added here. If the caller passes an ive that
      // already holds errors from other objects, this object stays unvalidated even when its own
      // fields pass.
      if (ive.count() == 0) {
         this.valid = true;
      }

   }

   public boolean isEmpty() {

      // Returns false as soon as any field has at least one character. A value made only of spaces
      // has nonzero length, so it counts as content here.
      if ((this.bankOwner != null && this.bankOwner.length() != 0)
            || (this.bankName != null && this.bankName.length() != 0)
            || (this.bankIdentifierCode != null && this.bankIdentifierCode.length() != 0)
            || (this.bankAccountNumber != null && this.bankAccountNumber.length() != 0)
            || (this.iban != null && this.iban.length() != 0)
            || (this.bic != null && this.bic.length() != 0)) {
         return false;
      }
      return true;

   }

   @Override
   public String toString() {
      return "bankName: " + this.getBankName() + "\n" +
             "iban: " + this.getIban();
   }
}
